/*
 * Shows complaint groups as group_view rows in a RecyclerView, filling each row with the
 * department name and its total, closed and pending complaint counts, and supplies the
 * department-name match used when the list is filtered.
 */
package com.renlalix.collectoricrrs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.helper.GroupViewViewHolder;
import com.renlalix.collectoricrrs.model.ComplaintsGroup;

public class GroupViewAdapter extends BaseRecycleAdapter<ComplaintsGroup>{

    public GroupViewAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.group_view,parent,false);
        return new GroupViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (holder instanceof GroupViewViewHolder){
            ComplaintsGroup data = getItem(position);
            GroupViewViewHolder groupViewViewHolder = (GroupViewViewHolder) holder;
            // Trims the department name so stray leading or trailing spaces do not show in the
            // title.
            groupViewViewHolder.getTitleView().setText(data.getDepartmentName().trim());
            groupViewViewHolder.getTxtAllView().setText(data.getTotalComplaintsCount());
            groupViewViewHolder.getTxtClosedView().setText(data.getClosedComplaintsCount());
            groupViewViewHolder.getTxtPendingView().setText(data.getPendingComplaintsCount());
        }
    }

    @Override
    protected boolean hasFilter(ComplaintsGroup item, String query) {
        // Matches when the query appears anywhere in the department name, ignoring case, so "wat"
        // matches "Water Supply"; an empty query matches every group.
        return item.getDepartmentName().toLowerCase().contains(query.toLowerCase());
    }
}
