/*
 * Binds stored notifications to notification_item rows, showing a capitalized title, the
 * description and how long ago each was posted.
 */
package com.renlalix.collectoricrrs.adapters;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.db.notifications.Notification;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.NotificationViewHolder;

public class NotificationsListAdapter extends BaseRecycleAdapter<Notification> {
    private Context mContext;

    public NotificationsListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.notification_item, parent, false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only ever creates NotificationViewHolder rows.
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        viewHolder.getTitleView().setText(Helper.capitalize(getItem(position).getTitle()));
        viewHolder.getDescView().setText(getItem(position).getDesc());
        // Formats the timestamp relative to now, such as "5 minutes ago", or "in 2 hours" for a
        // future time, with seconds as the smallest unit shown.
        String time = DateUtils.getRelativeTimeSpanString(
                getItem(position).getTimestamp(),
                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS
        ).toString();

        viewHolder.getTimeView().setText(time);
        // Hides the icon view on each bind, so no notification row shows one.
        viewHolder.getIcon().setVisibility(View.GONE);
    }

}
