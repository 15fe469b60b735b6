/*
 * Robolectric tests of location features. NearByComplaintsActivity places complaint markers around
 * a location fix and shows an Info dialog when it is offline or nothing is near. Opening
 * DashboardActivity starts an alert that turns each fix into a single "N Complaints around you."
 * notification. setUp grants fine location and saves a signed-in profile, so screens start past
 * permission and login checks. alert polls the main looper because notifications arrive
 * asynchronously.
 */
package com.renlalix.collectoricrrs;

import android.app.*;
import android.content.*;
import android.net.*;
import android.os.Looper;

import com.renlalix.collectoricrrs.activities.*;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.service.BackgroundLocationService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.util.*;


import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    private final ScreenDriver d = new ScreenDriver();
    private Application app;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.resetServer();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        ScreenDriver.saveProfile("kumar", "kumar123");
    }

    private Activity openMap(double lat, double lon) throws Exception {
        // The fix is delivered after start, so the activity is already up and listening when it
        // arrives.
        Activity a = d.start(NearByComplaintsActivity.class, new Intent());
        d.location(lat, lon);
        return a;
    }

    @Test
    public void nearbyMapShowsComplaintsAroundTheFixAndOpensDetails() throws Exception {
        // Closing 1002 first lets the map show both marker kinds: the open 1001 as red_point and
        // the closed 1002 as green_point, after the user's own point.
        RestApi.getInstance().getService().updateStatus("1002", "Closed", "201", null, "fixed", null).execute();
        openMap(11.0200, 76.9580);
        assertEquals(asList("- | - | user_point", "1001 | ramesh kumar | red_point", "1002 | public | green_point"), d.markers());
        d.tapMarker(1);
        // The info window capitalises the name shown in lower case on the marker ("ramesh kumar"
        // becomes "Ramesh Kumar") and appends the mobile number in brackets; tapping it opens
        // details for 1001.
        assertEquals("Ramesh Kumar (9876500001)", d.map().infoWindowTexts().get(0));
        d.clickText("Ramesh Kumar (9876500001)");
        assertEquals("1001", ((ComplaintsListBean) d.current().getIntent().getParcelableExtra("data")).getComplaintID());
        assertTrue(d.texts().toString().contains("large pothole"));
    }

    /** Play services' own "not supported" dialog may show too. */
    private static AlertDialog info() {
        // Scans every shown dialog for a showing AlertDialog titled Info, so another dialog shown
        // later doesn't hide it.
        for (Dialog x : ShadowDialog.getShownDialogs())
            if (x.isShowing() && x instanceof AlertDialog && "Info".equals(String.valueOf(shadowOf((AlertDialog) x).getTitle()))) return (AlertDialog) x;
        throw new AssertionError("no Info dialog");
    }

    @Test
    public void noComplaintsNearbyShowsInfoThatClosesTheScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network info the screen toasts the network alert and places only the
        // user's point.
        shadowOf(cm).setActiveNetworkInfo(null);
        openMap(11.0200, 76.9580);
        assertEquals(app.getString(R.string.network_alert), ScreenDriver.latestToast());
        assertEquals(asList("- | - | user_point"), d.markers());
        info().dismiss();
        shadowOf(cm).setActiveNetworkInfo(online);
        // At (12.0, 77.5) no complaint is near, so Info carries the no-complaints message, and its
        // OK button finishes the screen.
        Activity screen = openMap(12.0, 77.5);
        assertEquals(asList("- | - | user_point"), d.markers());
        AlertDialog info = info();
        assertEquals(app.getString(R.string.no_complaints_available_nearby), shadowOf(info).getMessage().toString());
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        d.settle();
        assertFalse(info.isShowing());
        assertTrue(screen.isFinishing());
    }

    /** The posted notifications once one is (re)posted, or after 3 s. */
    private List<String> alert(double lat, double lon) throws Exception {
        // Takes a snapshot before the fix, then returns once the list differs or 3 s pass; a list
        // unchanged after the timeout means nothing was posted.
        List<String> before = ScreenDriver.notifications();
        d.location(lat, lon);
        for (long end = System.currentTimeMillis() + 3000; before.equals(ScreenDriver.notifications()) && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        return ScreenDriver.notifications();
    }

    @Test
    public void dashboardStartsTheAlertWhoseNotificationOpensTheMap() throws Exception {
        d.start(DashboardActivity.class, new Intent());
        assertEquals(asList("Collector ICRRS | 2 Complaints around you."), alert(11.0200, 76.9580));
        // Opening the notification starts the map with is_notification set and removes the
        // notification.
        d.openNotification(0);
        assertEquals(NearByComplaintsActivity.class, d.current().getClass());
        assertTrue(d.current().getIntent().getBooleanExtra("is_notification", false));
        assertEquals(asList(), ScreenDriver.notifications());
    }

    @Test
    public void locationServiceCountsWithin50KmInOneNotification() throws Exception {
        d.start(DashboardActivity.class, new Intent());
        // From (12.0, 77.5) nothing lies within 50 km, so nothing is posted. (11.2, 77.35) reaches
        // three complaints and (11.02, 77.23) two, and each count replaces the last rather than
        // adding a notification.
        assertEquals(asList(), alert(12.0, 77.5));
        assertEquals(asList("Collector ICRRS | 3 Complaints around you."), alert(11.2, 77.35));
        assertEquals(asList("Collector ICRRS | 2 Complaints around you."), alert(11.02, 77.23));
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION);
        // Without the permission the service stops itself as soon as it starts.
        assertTrue(shadowOf(Robolectric.setupService(BackgroundLocationService.class)).isStoppedBySelf());
    }
}
