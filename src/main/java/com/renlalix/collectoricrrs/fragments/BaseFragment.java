/*
 * Common base for the app's fragments. On create it enables the host's toolbar, casting the host
 * to BaseActivity. On each resume it updates the toolbar, but only for the two dashboard
 * fragments: it shows the title and logo and sets a menu icon that opens the navigation drawer.
 * Subclasses may override getFragmentTitle, which defaults to the app name, and isBackPressHandle,
 * which defaults to false.
 */
package com.renlalix.collectoricrrs.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.BaseActivity;
import com.renlalix.collectoricrrs.db.AppDatabase;

public class BaseFragment extends Fragment {

    private String fragmentTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).enableToolBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarTitle(this);
    }

    public void setActionBarTitle(Fragment fragment) {
        // Hosts that are not a BaseActivity, including a null one, are left untouched.
        if (!(getActivity() instanceof BaseActivity)) {
            return;
        }
        final BaseActivity activity = (BaseActivity) getActivity();

        // Other fragments leave the toolbar as the previous screen set it.
        if (fragment instanceof DashBoardFragment||fragment instanceof ComplaintsDashboardFragment) {
            activity.nav_title.setVisibility(View.VISIBLE);
            activity.nav_logo.setVisibility(View.VISIBLE);
            activity.nav_title.setText(getFragmentTitle());

            activity.toolbar.setNavigationIcon(R.drawable.menu_icon);
            activity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.getDrawer().openDrawer(GravityCompat.START);
                }
            });

        }
    }

    private void enableBackAndSetTitle(final BaseActivity activity, final String title) {
    }

    public String getFragmentTitle() {
        return getString(R.string.app_name);
    }

    public boolean isBackPressHandle() {
        return false;
    }

    protected AppDatabase getDataBase() {
        // Returns null when detached or hosted by anything other than a BaseActivity, since
        // instanceof is false for null.
        return (getActivity() instanceof BaseActivity) ? ((BaseActivity) getActivity()).getDataBase() : null;
    }


}
