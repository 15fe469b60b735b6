/*
 * Builds the drawer menu from five fixed entries and a profile header, and shows the complaints
 * dashboard as the start page. A drawer tap either swaps a fragment into the content frame or
 * starts a separate activity. Entries are matched back to actions by their title string, so
 * onCreate and onItemClicked must use the same string resources. Each creation also checks fine
 * location and starts the background location service once it is granted.
 */
package com.renlalix.collectoricrrs.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.adapters.HomeMenuAdapter;
import com.renlalix.collectoricrrs.adapters.OnItemClickListener;
import com.renlalix.collectoricrrs.fragments.ComplaintsDashboardFragment;
import com.renlalix.collectoricrrs.fragments.DashBoardFragment;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.HomeNavData;
import com.renlalix.collectoricrrs.model.ProfileDetails;
import com.renlalix.collectoricrrs.service.BackgroundLocationService;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the dashboard and the navigation drawer, and starts the nearby alert once location
 * permission is granted.
 */
public class DashboardActivity extends BaseActivity implements OnItemClickListener<HomeNavData> {

    private static final int REQUEST_LOCATION = 400;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        HomeMenuAdapter menuAdapter = new HomeMenuAdapter(this, this);
        List<HomeNavData> items = new ArrayList<>();
        items.add(new HomeNavData(getString(R.string.nav_dashboard), R.drawable.app_icon));
        items.add(new HomeNavData(getString(R.string.nav_department_wise), R.drawable.doc_txt_1));
        items.add(new HomeNavData(getString(R.string.nav_pinned), R.drawable.btn_add_to_my_pinned_view_2));
        items.add(new HomeNavData(getString(R.string.nav_near_by), R.drawable.red_point));
        items.add(new HomeNavData(getString(R.string.nav_notifications), R.drawable.ic_notification_new));
        menuAdapter.addItems(items);
        RecyclerView navList = findViewById(R.id.nav_list);
        navList.setLayoutManager(new LinearLayoutManager(this));
        // The header is inflated against navList without attaching, so the adapter places it; the
        // profile shown is the one LoginActivity saved under "profile".
        menuAdapter.addHeader(LayoutInflater.from(this).inflate(R.layout.profile_header, navList, false));
        menuAdapter.addProfile(SettingsPreferences.getObject(this, "profile", ProfileDetails.class));
        navList.setAdapter(menuAdapter);

        // After recreation the fragment manager restores whichever page was showing, so the
        // dashboard is put in only on first creation.
        if (savedInstanceState == null) {
            showFragment(new ComplaintsDashboardFragment());
        }
        // Runs on every creation, rotation included, so the check repeats and the service is
        // started again whenever permission is held.
        startLocationAlert();
    }

    private void showFragment(Fragment fragment) {
        // replace rather than add, so switching pages leaves exactly one fragment in the frame.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    @Override
    public void onItemClicked(RecyclerView.ViewHolder holder, HomeNavData item) {
        // The header row has no action and leaves the drawer open.
        if (item.type == HomeNavData.HEADER) {
            return;
        }
        getDrawer().closeDrawer(GravityCompat.START);
        String title = item.getTitle();
        // Matching is by localized title, because an item holds only a title and an icon; a
        // renamed or duplicated string would send taps to the wrong branch or to none.
        if (getString(R.string.nav_dashboard).equals(title)) {
            showFragment(new ComplaintsDashboardFragment());
        } else if (getString(R.string.nav_department_wise).equals(title)) {
            showFragment(new DashBoardFragment());
        } else if (getString(R.string.nav_pinned).equals(title)) {
            Intent intent = new Intent(this, ComplaintsListActivity.class);
            // pinned_view reaches ComplaintsListFragment as an argument through
            // ComplaintsListActivity, and title becomes that screen's action bar title.
            intent.putExtra("pinned_view", true);
            intent.putExtra("title", title);
            startActivity(intent);
        } else if (getString(R.string.nav_near_by).equals(title)) {
            startActivity(new Intent(this, NearByComplaintsActivity.class));
        } else if (getString(R.string.nav_notifications).equals(title)) {
            startActivity(new Intent(this, NotificationActivity.class));
        }
    }

    private void startLocationAlert() {
        // If permission is already granted, the service starts at once; otherwise the answer
        // arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, BackgroundLocationService.class));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked because only fine location is requested; a denial
        // leaves the service unstarted and shows nothing.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startService(new Intent(this, BackgroundLocationService.class));
        }
    }
}
