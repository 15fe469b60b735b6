/*
 * Shows the nearby complaints map only while fine location is granted. If permission is already
 * held, the map fragment is added at once; a denial shows a toast and closes the screen. When the
 * screen was opened with is_notification, up starts a new dashboard instead of going back.
 */
package com.renlalix.collectoricrrs.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.fragments.NearByComplaintsMapFragment;
import com.renlalix.collectoricrrs.helper.Helper;

/**
 * Shows NearByComplaintsMapFragment once location permission is granted.
 */
public class NearByComplaintsActivity extends BaseActivity {

    private static final int REQUEST_LOCATION = 401;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_host);
        getSupportActionBar().setTitle(R.string.nav_near_by);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the restored map fragment is kept and no new permission prompt is
        // raised.
        if (savedInstanceState == null) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                showMap();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
            }
        }
    }

    private void showMap() {
        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new NearByComplaintsMapFragment()).commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showMap();
            } else {
                // A denial, or an empty result from an interrupted prompt, closes the screen after
                // the toast.
                Helper.showShortToast(this, R.string.location_permission_needed);
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // With this flag set, the dashboard is started and this screen finished, so up always
            // lands on the dashboard.
            if (getIntent().getBooleanExtra("is_notification", false)) {
                startActivity(new Intent(this, DashboardActivity.class));
                finish();
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
