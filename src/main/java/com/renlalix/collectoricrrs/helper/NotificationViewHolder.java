/*
 * Looks up the row's four views once, when the holder is created, and hands them out through
 * getters, so each rebinding of the row reuses them instead of searching the layout again.
 */
package com.renlalix.collectoricrrs.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renlalix.collectoricrrs.R;

/**
 * One stored notification row (layout notification_item): title, description, relative time and
 * a type icon.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.txt_desc)
    TextView descView;
    @BindView(R.id.txt_time)
    TextView timeView;
    @BindView(R.id.iv_icon)
    ImageView icon;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        // Fills the four annotated fields from itemView; every id is required, so a layout lacking
        // one throws here rather than later.
        ButterKnife.bind(this, itemView);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getDescView() {
        return descView;
    }

    public TextView getTimeView() {
        return timeView;
    }

    public ImageView getIcon() {
        return icon;
    }
}
