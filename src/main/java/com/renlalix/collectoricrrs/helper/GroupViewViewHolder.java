/*
 * Caches the four text views of one group row: the title and the views with ids txt_closed,
 * txt_all and txt_pending. ButterKnife.bind in the constructor assigns the package-private fields,
 * and the getters return them unchanged.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlalix.collectoricrrs.R;

public class GroupViewViewHolder extends RecyclerView.ViewHolder {

    /**
     * Each id here must exist in the row layout as a TextView, because the matching binder looks
     * up all four as required.
     */
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.txt_closed)
    TextView txtClosedView;
    @BindView(R.id.txt_all)
    TextView txtAllView;
    @BindView(R.id.txt_pending)
    TextView txtPendingView;

    public TextView getTxtClosedView() {
        return txtClosedView;
    }

    public TextView getTxtAllView() {
        return txtAllView;
    }

    public TextView getTxtPendingView() {
        return txtPendingView;
    }

    public GroupViewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public TextView getTitleView() {
        return titleView;
    }
}
