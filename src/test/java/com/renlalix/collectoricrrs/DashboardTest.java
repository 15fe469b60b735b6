/*
 * Signs in through LoginActivity before each test and then exercises DashboardActivity. The tests
 * cover its counts and per-row cards, pie slice taps, pull-to-refresh and the refresh broadcast,
 * the critical and team pagers, the navigation drawer, and the location permission flow. Taps on
 * the half pie are computed from the chart's size and density, and animations are advanced by a
 * given number of frames through the driver. Server state is changed through the API between
 * steps, so that reloads can be checked against it.
 */
package com.renlalix.collectoricrrs;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.renlalix.collectoricrrs.activities.ComplaintDetailsActivity;
import com.renlalix.collectoricrrs.activities.ComplaintsListActivity;
import com.renlalix.collectoricrrs.activities.DashboardActivity;
import com.renlalix.collectoricrrs.activities.LoginActivity;
import com.renlalix.collectoricrrs.activities.NearByComplaintsActivity;
import com.renlalix.collectoricrrs.activities.NotificationActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.fragments.ComplaintsDashboardFragment;
import com.renlalix.collectoricrrs.fragments.DashBoardFragment;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.service.BackgroundLocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;


import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    final ScreenDriver d = new ScreenDriver();
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set from the driver's current activity after login, and replaced when a test starts a new
     * dashboard.
     */
    DashboardActivity dash;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.resetServer();
        d.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        d.type("et_user_name", "kumar");
        d.type("et_password", "kumar123");
        d.click("btn_login");
        dash = (DashboardActivity) d.current();
    }

    /**
     * Asserts the current screen is exactly this type and returns the intent it was started with,
     * so callers can check its extras.
     */
    Intent opened(Class<?> type) {
        assertEquals(type, d.current().getClass());
        return d.current().getIntent();
    }

    String text(int id) {
        return ((TextView) dash.findViewById(id)).getText().toString();
    }

    void frames(int n) {
        d.frames(dash, n);
    }

    /**
     * Sends a status update for the complaint with the given action and officer; the test fails
     * unless the server answers with success.
     */
    void update(String id, String action, String officer) throws Exception {
        assertTrue(RestApi.getInstance().getService().updateStatus(id, action, "201", officer, "by test", null).execute().isSuccessful());
    }

    /** Taps the half pie at an angle (degrees from its left end) in the middle of its ring. */
    void tapSlice(View chart, double angle) {
        float dp = chart.getResources().getDisplayMetrics().density, w = chart.getWidth(), h = chart.getHeight();
        // Mirrors the chart's geometry as this test assumes it: the ring sits 12 dp below the top,
        // and its radius is half the smaller of the width and the remaining height, less 5 dp.
        float top = 12 * dp, r = Math.min(w, h - top) / 2 - 5 * dp;
        // Adding 180 degrees starts at the left end, and because screen y points down, angles run
        // clockwise over the top; for example 90 gives 270 degrees, with cos 0 and sin -1, which
        // is straight up.
        double a = Math.toRadians(180 + angle);
        // Three quarters of the radius lands inside the ring; the centre's y is the midpoint of
        // top and h, for example 212 px for h = 400 px and top = 24 px.
        float x = (float) (w / 2 + .75 * r * Math.cos(a)), y = (float) ((top + h) / 2 + .75 * r * Math.sin(a));
        // A down and an up at the same point, 50 ms apart, make a tap; the 20 frames that follow
        // let the chart react and any new screen open.
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        frames(20);
    }

    /** Opens the drawer with the toolbar's menu button and taps the item. */
    void nav(String item) {
        // The drawer must be open before an item in it can be tapped.
        d.pressMenuButton(dash);
        assertTrue(dash.getDrawer().isDrawerOpen(android.view.Gravity.START));
        d.tapDrawerItem(dash, item);
    }

    @Test
    public void dashboardShowsCountsAndOneCardPerNonEmptyRowThatOpensItsList() {
        assertTrue(d.texts().contains("S. Kumaravel / Executive Engineer / Coimbatore Corporation"));
        // In the reset data txt_all is 0 and txt_pending is 2; the refresh test shows txt_all
        // rising to 1 after complaint 1001 is updated with officer OF201.
        assertEquals("0", text(R.id.txt_all));
        assertEquals("2", text(R.id.txt_pending));
        ViewGroup cards = dash.findViewById(R.id.container);
        // Only two cards are shown and My Complaints is absent; it appears as a third card once
        // the refresh test gives this officer a complaint.
        assertEquals(2, cards.getChildCount());
        assertFalse(d.texts().contains("My Complaints"));
        d.clickText("Total Complaints");
        assertEquals("AllTotal", opened(ComplaintsListActivity.class).getStringExtra("ctype"));
        assertTrue(d.texts().contains("3 Record(s) found."));
    }

    @Test
    public void sliceOpensFilteredListAndEscalatedOnesOpenTheEscalatedList() {
        View chart = ((ViewGroup) dash.findViewById(R.id.container)).getChildAt(1).findViewById(R.id.chart);
        // In the reset data, 36 degrees from the left end hits the slice that opens the Pending
        // filter, and 150 degrees hits the one that opens the escalated list.
        tapSlice(chart, 36);
        Intent i = opened(ComplaintsListActivity.class);
        assertEquals("Pending", i.getStringExtra("filter"));
        assertEquals("AllTotal", i.getStringExtra("ctype"));
        assertTrue(d.texts().contains("2 Record(s) found."));
        tapSlice(chart, 150);
        i = opened(ComplaintsListActivity.class);
        assertTrue(i.getBooleanExtra("escalated", false));
        // The escalated list opens without a status filter.
        assertNull(i.getStringExtra("filter"));
        dash.findViewById(R.id.ll_escalated).performClick();
        d.settle();
        assertEquals("Escalated Complaints", opened(ComplaintsListActivity.class).getStringExtra("title"));
        assertTrue(d.texts().containsAll(java.util.Arrays.asList("#CBE2024002", "#SLM2024004", "2 Record(s) found.")));
    }

    @Test
    public void pullToRefreshAndRefreshBroadcastShowChangedData() throws Exception {
        update("1001", "Pending", "OF201");
        // What SwipeRefreshLayout calls when a pull ends (its spinner animation never ends under Robolectric).
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so reflection has to make it readable before it can be read.
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(dash.findViewById(R.id.refreshLayout))).onRefresh();
        d.settle();
        assertEquals("1", text(R.id.txt_all));
        assertEquals(3, ((ViewGroup) dash.findViewById(R.id.container)).getChildCount());
        assertTrue(d.texts().contains("My Complaints"));
        // Changes the data again, this time triggering a reload through the local refresh
        // broadcast instead of a pull.
        update("1002", "Closed", "OF203");
        LocalBroadcastManager.getInstance(dash).sendBroadcast(new Intent("com.renlalix.collectoricrrs.helper.REFRESH_ACTION"));
        d.settle();
        assertEquals("1", text(R.id.txt_pending));
        assertTrue(d.texts().contains("Critical Complaints (1/1)"));
        // sendBroadcastSync delivers at once, so the dashboard has started its requests before the
        // fragment is replaced; only d.settle then lets the answers arrive, and the new fragment
        // must still show normally.
        LocalBroadcastManager.getInstance(dash).sendBroadcastSync(new Intent("com.renlalix.collectoricrrs.helper.REFRESH_ACTION"));
        // the officer leaves the dashboard before the answers arrive
        dash.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new DashBoardFragment()).commitNow();
        d.settle();
        assertTrue(d.texts().contains("Public Works"));
    }

    @Test
    public void criticalPagerCountsCardsAndOpensDetails() {
        // A second dashboard is built and recreated as on rotation; afterwards its critical and
        // team containers must each hold a single child, not duplicates.
        ActivityController<DashboardActivity> rotated = Robolectric.buildActivity(DashboardActivity.class).setup();
        rotated.recreate();
        d.settle();
        assertEquals(1, ((ViewGroup) rotated.get().findViewById(R.id.critical_complaint)).getChildCount());
        assertEquals(1, ((ViewGroup) rotated.get().findViewById(R.id.fl_our_team)).getChildCount());
        assertTrue(d.texts().contains("Critical Complaints (1/2)"));
        ((RecyclerView) dash.findViewById(R.id.critical_complaint).findViewById(R.id.recyclerView)).smoothScrollToPosition(1);
        frames(100);
        assertTrue(d.texts().contains("Critical Complaints (2/2)"));
        d.clickText("#SLM2024004");
        // The SLM2024004 card opens details with complaint 1004 as the data extra.
        assertEquals("1004", ((ComplaintsListBean) opened(ComplaintDetailsActivity.class).getParcelableExtra("data")).getComplaintID());
        assertTrue(d.texts().contains("Road caved in near the market."));
    }

    @Test
    public void myTeamCardsOpenTheOfficersComplaintsButNotForAdmin() throws Exception {
        assertTrue(d.texts().contains("My Team (1/2)"));
        RecyclerView team = dash.findViewById(R.id.fl_our_team).findViewById(R.id.recyclerView);
        View card = team.getChildAt(0);
        // The first team card's name and its closed, pending and reopen counts, joined with
        // spaces.
        assertEquals("M. Priya 0 1 1", String.join(" ", ((TextView) card.findViewById(R.id.txt_name)).getText(),
                ((TextView) card.findViewById(R.id.txt_closed)).getText(), ((TextView) card.findViewById(R.id.txt_pending)).getText(),
                ((TextView) card.findViewById(R.id.txt_reopen)).getText()));
        team.smoothScrollToPosition(1);
        frames(100);
        assertTrue(d.texts().contains("My Team (2/2)"));
        d.clickText("T. Ravi");
        Intent i = opened(ComplaintsListActivity.class);
        assertEquals("OF203", i.getStringExtra("officerId"));
        assertTrue(i.getBooleanExtra("myteam", false));
        assertTrue(d.texts().contains("#CBE2024002"));
        // Re-saving the profile as admin and starting a new dashboard gives three critical
        // complaints and no team cards.
        ScreenDriver.saveProfile("admin", "admin123");
        dash = d.start(DashboardActivity.class, new Intent());
        assertTrue(d.texts().contains("Critical Complaints (1/3)"));
        assertEquals(0, ((ViewGroup) dash.findViewById(R.id.fl_our_team)).getChildCount());
    }

    @Test
    public void drawerItemsOpenTheirScreens() {
        // Department Wise and Dashboard swap the fragment in content_frame, while the other items
        // start activities.
        nav("Department Wise");
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DashBoardFragment);
        nav("Dashboard");
        assertTrue(dash.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof ComplaintsDashboardFragment);
        nav("Pinned Complaints");
        assertTrue(opened(ComplaintsListActivity.class).getBooleanExtra("pinned_view", false));
        nav("Near By Complaints");
        opened(NearByComplaintsActivity.class);
        nav("Notifications");
        opened(NotificationActivity.class);
    }

    @Test
    public void locationAlertStartsOnceLocationPermissionIsGranted() {
        // No service is started before the location permission is granted.
        assertNull(shadowOf(app).getNextStartedService());
        ShadowActivity.PermissionsRequest req = shadowOf(dash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grants the permission and reports it with the request's own code; 0 is
        // PackageManager.PERMISSION_GRANTED.
        dash.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{0});
        assertEquals(BackgroundLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // A dashboard created while the permission is already granted starts the service on setup,
        // without needing a new result callback.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        assertEquals(BackgroundLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
