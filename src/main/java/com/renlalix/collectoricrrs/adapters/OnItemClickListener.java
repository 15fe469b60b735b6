/*
 * Callback receiving a clicked row's view holder and its item.
 */
package com.renlalix.collectoricrrs.adapters;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemClickListener<T> {
    void onItemClicked(RecyclerView.ViewHolder holder, T item);
}
