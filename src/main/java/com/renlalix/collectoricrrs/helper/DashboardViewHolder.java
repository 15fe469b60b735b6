/*
 * Holds the title TextView and icon ImageView of one dashboard tile. The constructor binds both
 * through ButterKnife, so the adapter reads them through the getters, and a missing id fails when
 * the holder is built.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlalix.collectoricrrs.R;

public class DashboardViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.textViewName)
    TextView titleView;
    @BindView(R.id.icon)
    ImageView icon;

    public TextView getTitleView() {
        return titleView;
    }

    public ImageView getIconView() {
        return icon;
    }

    public DashboardViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
