/*
 * Lists the notifications stored in the local database and opens complaint details for a tapped
 * one. The list is reloaded in onResume, so it is current each time the screen comes back into
 * view. A tap parses the notification's JSON extras for the complaint id and sends it on in a
 * complaint object, together with the notification title and the is_notification flag.
 */
package com.renlalix.collectoricrrs.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.adapters.NotificationsListAdapter;
import com.renlalix.collectoricrrs.adapters.OnItemClickListener;
import com.renlalix.collectoricrrs.db.notifications.Notification;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.widgets.RecyclerViewEmptySupport;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the stored push notifications, newest first; a tap opens the complaint it names.
 */
public class NotificationActivity extends BaseActivity implements OnItemClickListener<Notification> {

    private NotificationsListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        getSupportActionBar().setTitle(R.string.nav_notifications);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        RecyclerViewEmptySupport recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(findViewById(R.id.emptyView));
        adapter = new NotificationsListAdapter(this);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.clear();
        // Reloaded on every resume, so notifications stored while the screen was away appear.
        adapter.addItems(mDb.notificationDao().getAllNotifications());
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, Notification item) {
        try {
            JSONObject extras = new JSONObject(item.getExtras());
            // Only the complaint id is set; every other field keeps its default.
            ComplaintsListBean complaint = new ComplaintsListBean();
            // getString throws if "cid" is missing, so a notification without it, or with extras
            // that are not JSON, is only logged and nothing opens.
            complaint.setComplaintID(extras.getString("cid"));
            Intent intent = new Intent(this, ComplaintDetailsActivity.class);
            intent.putExtra("data", complaint);
            intent.putExtra("title", item.getTitle());
            intent.putExtra("is_notification", true);
            startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
