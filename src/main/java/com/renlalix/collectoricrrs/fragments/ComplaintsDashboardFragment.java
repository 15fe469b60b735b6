/*
 * Shows a complaints dashboard: a profile header, assigned and escalated counts, and one half-pie
 * card per row returned by the dashboard count request. The profile is read from stored settings
 * in onCreate and re-read in onResume. Its fields feed every request and the header text, so it
 * must be present before the view is built. Loads start in onActivityCreated and run again on a
 * pull-to-refresh or a local refresh broadcast. Each card or slice tap opens the complaints list
 * with extras built from the row and the slice label.
 */
package com.renlalix.collectoricrrs.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.Target;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.ComplaintsListActivity;
import com.renlalix.collectoricrrs.activities.UpdateProfileActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ProfileDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsDashboardFragment extends BaseFragment implements OnChartValueSelectedListener {


    private static final String TAG = "DashboardFragment";
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_all)
    TextView txt_all;
    @BindView(R.id.txt_pending)
    TextView txt_pending;
    /**
     * Rows used for the last card build. prepareDashBoard compares new results against it to skip
     * identical rebuilds, and it is reset to null after a failed build so the next result always
     * rebuilds.
     */
    List<Map<String, String>> cacheResult;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    private LinearLayout linearLayout;
    private ProfileDetails details;
    /**
     * Fires on the local refresh broadcast: it shows the spinner first so a refresh not started by
     * a swipe still shows progress.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshLayout.setRefreshing(true);
            performRefresh();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        details = SettingsPreferences.getObject(getActivity(), "profile", ProfileDetails.class);
        // Registered here and unregistered in onDestroy, so broadcasts are received while the
        // fragment exists, even when its view is gone.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(receiver, new IntentFilter("com.renlalix.collectoricrrs.helper.REFRESH_ACTION"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(receiver);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_complaints_dashboard,
                container,
                false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public String getFragmentTitle() {
        return getString(R.string.dashboard_call_ur_collector);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Holds the dashboard cards; prepareDashBoard clears and refills it.
        linearLayout = getView().findViewById(R.id.container);

        getView().findViewById(R.id.ll_escalated).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ComplaintsListActivity.class);
                intent.putExtra("title", getString(R.string.escalted_complaints));
                intent.putExtra("escalated", true);
                startActivity(intent);
            }
        });
        setProfileImage();
        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), UpdateProfileActivity.class);
                startActivity(intent);
            }
        });
        // Joins the profile fields with " / ", leaving out an empty jurisdiction: officer "A",
        // designation "B" and no jurisdiction give "A / B"; with jurisdiction "C" it gives "A / B
        // / C".
        txt_name.setText(String.format("%s / %s%s",
                details.getOfficerName(),
                details.getDesignation(),
                TextUtils.isEmpty(details.getJurisDiction()) ? "" : " / " + details.getJurisDiction()));
        loadComplaintsCount();
        loadCriticalComplaints();
        loadEscalationsCount();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                performRefresh();
            }
        });
    }

    /**
     * Only enqueues the two count requests and asks any child list fragments to refresh. The
     * spinner is turned off right after, before those responses arrive.
     */
    private void performRefresh() {
        loadComplaintsCount();
        loadEscalationsCount();
        CriticalFragment criticalFragment = (CriticalFragment) getChildFragmentManager()
                .findFragmentById(R.id.critical_complaint);
        OurTeamFragment fragment = (OurTeamFragment) getChildFragmentManager()
                .findFragmentById(R.id.fl_our_team);

        if (criticalFragment != null) criticalFragment.refresh();
        if (fragment != null) fragment.refresh();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the profile so changes saved elsewhere, such as from the profile screen opened
        // by the icon, reach later requests and the image.
        ProfileDetails newDetails = SettingsPreferences.getObject(getActivity(), "profile", ProfileDetails.class);
        this.details = newDetails;
        if (newDetails != null) {
            // Both branches store the new URL and reload the image, so the image reloads on every
            // resume that finds a stored profile.
            if (profileImageUrl != null && !profileImageUrl.equalsIgnoreCase(newDetails.getImageUrl())) {
                profileImageUrl = details.getImageUrl();
                setProfileImage();
            } else {
                profileImageUrl = details.getImageUrl();
                setProfileImage();
            }
        }
    }

    private String profileImageUrl;

    private void setProfileImage() {
        // An empty image URL loads the placeholder drawable instead. A light grey colour shows
        // while loading, and the result is cropped to a circle and kept in the disk cache.
        Glide.with(getActivity())
                .load(TextUtils.isEmpty(details.getImageUrl()) ? R.drawable.placeholder_bg : details.getImageUrl())
                .placeholder(new ColorDrawable(Color.parseColor("#f4f4f4")))
                .error(R.drawable.placeholder_bg)
                .fitCenter()
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .bitmapTransform(new CropCircleTransformation(Glide.get(getActivity()).getBitmapPool()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivIcon);
    }


    private void loadEscalationsCount() {
        // Asks for counts by officer ID. On success the assigned count goes to txt_all and the
        // escalated count to txt_pending; a failure leaves the previous text.
        RestApi.getInstance().getService().getEscalatedCount(
                details.getOfficerID())
                .enqueue(new Callback<Map<String, String>>() {
                    @Override
                    public void onResponse(Call<Map<String, String>> call, Response<Map<String, String>> response) {
                        if (response.isSuccessful()) {
                            String assignedCount = response.body().get("AssignedCount");
                            String escalatedCount = response.body().get("EscalatedCount");
                            txt_all.setText(assignedCount);
                            txt_pending.setText(escalatedCount);
                        }
                    }

                    @Override
                    public void onFailure(Call<Map<String, String>> call, Throwable t) {

                    }
                });
    }

    private void loadCriticalComplaints() {
        // Child fragments restored with the fragment (after a rotation) are kept, not added again.
        if (getChildFragmentManager().findFragmentById(R.id.critical_complaint) == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.critical_complaint, new CriticalFragment())
                    .commit();
        }

        // The team list is added only when the role is not "admin", compared without case.
        if (!"admin".equalsIgnoreCase(details.getRole())) {
            if (getChildFragmentManager().findFragmentById(R.id.fl_our_team) == null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .add(R.id.fl_our_team, new OurTeamFragment())
                        .commit();
            }
        } else {
            Log.i(TAG, "OurTeam List not loaded for Admin Role.");
        }
    }


    /**
     * Builds one half-pie card per result row. If the new result holds the same rows as the last
     * build and its cards are still on screen, the rebuild is skipped and the existing cards stay.
     */
    private void prepareDashBoard(List<Map<String, String>> result) {
        // The skip check runs only when there is a non-empty cache of the same size and cards are
        // showing. If every card was skipped for a zero total, the container is empty and the
        // result always rebuilds.
        if (cacheResult != null && cacheResult.size() != 0 && cacheResult.size() == result.size()
                && linearLayout.getChildCount() != 0) {
            boolean upToDate = false;
            // Each cached row must equal some new row, which for maps means the same keys and
            // values. For example, cached [X, Y] against new [Y, X] keeps the cards, while [X, Z]
            // breaks at Y and rebuilds.
            for (Map<String, String> map : cacheResult) {
                upToDate = result.contains(map);

                Log.e("Dashboard", "prepareDashBoard: cache result - " + upToDate);
                if (!upToDate) break;
            }
            if (upToDate) {
                Log.i("Dashboard", "prepareDashBoard: list is up to date.");
                return;
            }
        }
        cacheResult = result;
        linearLayout.removeAllViews();
        for (Map<String, String> map : result) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dashboard_half_pie_chart_item, null);
            PieChart pieChart = view.findViewById(R.id.chart);
            TextView textView = view.findViewById(R.id.txt_title);
            final String title, ctype;
            // ComplaintStatus picks the card title and the ctype sent to the list screen. ThisWeek
            // maps to WeekTotal, MyComplaints to my_complaints, and Total to AllTotal.
            if ("ThisWeek".equalsIgnoreCase(map.get("ComplaintStatus"))) {
                title = "This Week";
                ctype = "WeekTotal";
                textView.setText(title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateComplaint(title, ctype, null);
                    }
                });
            } else if ("MyComplaints".equalsIgnoreCase(map.get("ComplaintStatus"))) {
                ctype = "my_complaints";
                title = getString(R.string.my_complaints);
                textView.setText(title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateComplaint(getString(R.string.my_complaints), ctype, null);
                    }
                });
            } else if ("Total".equalsIgnoreCase(map.get("ComplaintStatus"))) {
                title = getString(R.string.total_complaints);
                ctype = "AllTotal";
                textView.setText(title);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        navigateComplaint(title, ctype, null);
                    }
                });
            } else {
                // Any other status still builds a chart with type AllTotal, but its title text is
                // not set and the card has no click listener; only slice taps navigate.
                ctype = "AllTotal";
                title = getString(R.string.complaints);
            }

            // Rows whose TotalCount is exactly "0" are inflated but never added, so they take no
            // space.
            if ("0".equalsIgnoreCase(map.get("TotalCount"))) {
                //if no data found then hide dashboard chart view
                Log.i("Dashboard", "prepareDashBoard empty null : " + map.get("ComplaintStatus"));
                continue;
            }
            populateChart(title, ctype, map, pieChart);
            linearLayout.addView(view);
        }

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * The filter is null for a card tap and a slice label for a slice tap.
     */
    private void navigateComplaint(String title, String ctype, String filter) {

        Intent intent = new Intent(getActivity(), ComplaintsListActivity.class);
        intent.putExtra("deptId", details.getDepartment());
        intent.putExtra("title", title);
        intent.putExtra("ctype", ctype);
        // A filter equal to "escalated", ignoring case, is sent as the boolean extra
        // escalated=true instead of a filter string. The "Escalated" slice label therefore arrives
        // as that flag, while "Closed", "Pending" and "Reopen" arrive as the filter extra.
        if ("escalated".equalsIgnoreCase(filter))
            intent.putExtra("escalated", "escalated".equalsIgnoreCase(filter));
        else intent.putExtra("filter", filter);
        startActivity(intent);
    }

    private void populateChart(final String title,
                               final String ctype,
                               Map<String, String> map,
                               PieChart pieChart) {
        pieChart.setBackgroundColor(Color.WHITE);
        moveOffScreen(pieChart);
        pieChart.setUsePercentValues(false);
        pieChart.getDescription().setEnabled(false);
        // The hole shows the row's total count as given by the server.
        pieChart.setCenterText(map.get("TotalCount"));


        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        pieChart.setHoleRadius(48f);
        pieChart.setTransparentCircleRadius(51f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        pieChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(final Entry e, Highlight h) {
                Log.i("CDashboardFragment", "onValueSelected: " + e.toString());

                Handler handler = new Handler();
                // Navigation runs 300 ms after the tap, passing the tapped slice's label as the
                // filter.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        String label = ((PieEntry) e).getLabel();
                        navigateComplaint(title, ctype, label);
                    }
                }, 300);


            }

            @Override
            public void onNothingSelected() {

            }
        });

        // A 180-degree max angle starting at 180 degrees draws only the upper half of the ring.
        // The centre text is lifted by 20 so it sits inside that half.
        pieChart.setMaxAngle(180f);
        pieChart.setRotationAngle(180f);
        pieChart.setCenterTextOffset(0, -20);


        setData(pieChart, map);
        pieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        //  entry label styling
        pieChart.setEntryLabelColor(Color.BLACK);
        // Loads the light font from assets on every card build; it throws if the asset named by
        // the string resource is absent.
        pieChart.setEntryLabelTypeface(Typeface.createFromAsset(getActivity().getAssets(), getResources().getString(R.string.font_light)));
        pieChart.setEntryLabelTextSize(12f);
        pieChart.setDrawSliceText(false);

    }

    private void moveOffScreen(PieChart pieChart) {
        // Takes a 300dp height in pixels and pulls the chart's bottom margin up by 35% of it. At
        // density 2.0 that is 600 px and a margin of -210 px, cutting off part of the empty lower
        // half. The chart's parent must be a RelativeLayout, or the cast throws.
        int height = (int) (300 * getResources().getDisplayMetrics().density);
        int offset = (int) (height * 0.35); /* percent to move */

        RelativeLayout.LayoutParams rlParams =
                (RelativeLayout.LayoutParams) pieChart.getLayoutParams();
        rlParams.setMargins(0, 0, 0, -offset);
        pieChart.setLayoutParams(rlParams);
    }

    private void setData(PieChart pieChart, Map<String, String> map) {


        // Slices are added in a fixed order because colours are matched by index. Closed is green,
        // Pending orange, Reopen red-orange, and the server's "Unattended" count, labelled
        // Escalated, blue-grey.
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Integer.valueOf throws on a missing or non-numeric count. That exception is caught in
        // loadComplaintsCount's onResponse and ends the rebuild partway through, leaving the cards
        // added before it until the next load.
        entries.add(new PieEntry(Integer.valueOf(map.get("ClosedCount")), "Closed"));
        entries.add(new PieEntry(Integer.valueOf(map.get("PendingCount")), "Pending"));
        entries.add(new PieEntry(Integer.valueOf(map.get("ReOpenCount")), "Reopen"));
        entries.add(new PieEntry(Integer.valueOf(map.get("Unattended")), "Escalated"));

        PieDataSet dataSet = new PieDataSet(entries, "");

        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#38b549"));
        colors.add(Color.parseColor("#f7941e"));
        colors.add(Color.parseColor("#f05829"));
        colors.add(getResources().getColor(R.color.blue_grey));

        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);
        pieData.setDrawValues(true);
        pieData.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // Drops the fraction so a slice value of 12.0 shows as "12".
                return "" + (int) value;
            }
        });

        pieData.setValueTextSize(16);
        pieData.setValueTextColor(Color.WHITE);


        pieChart.setData(pieData);
        pieChart.invalidate();
    }


    private void loadComplaintsCount() {
        // Sends the account ID, role, department and officer ID; the returned list drives
        // prepareDashBoard.
        RestApi.getInstance().getService().getDashboardComplaintsCount(
                details.getUserAccountID(),
                details.getRole(),
                details.getDepartment(),
                details.getOfficerID())
                .enqueue(new Callback<List<Map<String, String>>>() {
                    @Override
                    public void onResponse(Call<List<Map<String, String>>> call, Response<List<Map<String, String>>> response) {
                        if (response.isSuccessful()) {
                            // Catching here keeps a malformed row from crashing the response
                            // callback. The cards built before the bad row stay on screen, and the
                            // next load rebuilds them.
                            try {
                                prepareDashBoard(response.body());


                            } catch (Exception ex) {
                                // Clearing the cache makes the next result fail the skip check and
                                // rebuild the cards. A successful response with a null body also
                                // ends here, after the container may already have been cleared.
                                cacheResult = null;
                                ex.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<List<Map<String, String>>> call, Throwable t) {
                        // Only a network-level failure shows this toast; an unsuccessful HTTP
                        // status is ignored.
                        Helper.showShortToast(getActivity(), "Data is not available");
                    }
                });
    }

}
