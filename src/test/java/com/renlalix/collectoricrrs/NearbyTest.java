package com.renlalix.collectoricrrs;

import android.app.*;
import android.content.*;
import android.location.Location;
import android.net.*;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.dynamic.*;
import com.google.android.gms.internal.maps.zze;
import com.google.android.gms.internal.maps.zzt;
import com.google.android.gms.location.*;
import com.google.android.gms.maps.*;
import com.google.android.gms.maps.internal.*;
import com.google.android.gms.maps.internal.zzab;
import com.google.android.gms.maps.internal.zzh;
import com.google.android.gms.maps.model.*;
import com.renlalix.collectoricrrs.activities.*;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.fragments.NearByComplaintsMapFragment;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;
import com.renlalix.collectoricrrs.service.BackgroundLocationService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.function.BiFunction;


import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    private final ScreenDriver d = new ScreenDriver();
    private final List<Object[]> markers = new ArrayList<>(); // options, marker, tag, removed
    private Object infoClick, infoAdapter;
    private Application app;
    private NotificationManager nm;

    @SuppressWarnings("unchecked")
    static <T> T proxy(Class<T> type, BiFunction<String, Object[], Object> f) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Object[] args = a == null ? new Object[0] : a;
            String n = m.getName();
            Object r = m.getDeclaringClass() == Object.class ? (n.equals("equals") ? p == args[0] : n.equals("hashCode") ? 1 : "") : f.apply(n, args);
            Class<?> t = m.getReturnType();
            return r != null || !t.isPrimitive() || t == void.class ? r : Array.get(Array.newInstance(t, 1), 0);
        });
    }

    @Before
    public void setUp() throws Exception {
        ScreenDriver.resetServer();
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION);
        ScreenDriver.saveProfile("kumar", "kumar123");
        BitmapDescriptorFactory.zza(proxy(zze.class, (m, a) -> ObjectWrapper.wrap(a.length > 0 ? a[0] : m)));
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (m, a) -> ObjectWrapper.wrap(m)));
    }

    private GoogleMap map() {
        return new GoogleMap(proxy(IGoogleMapDelegate.class, (m, a) -> {
            if (m.equals("setOnInfoWindowClickListener")) infoClick = a[0];
            if (m.equals("setInfoWindowAdapter")) infoAdapter = a[0];
            if (!m.equals("addMarker")) return null;
            Object[] s = {a[0], null, ObjectWrapper.wrap(null), false};
            s[1] = proxy(zzt.class, (n, b) -> {
                if (n.equals("zze")) s[2] = b[0];
                if (n.equals("remove")) s[3] = true;
                return n.equals("getPosition") ? ((MarkerOptions) s[0]).getPosition() : n.equals("zzk") ? s[2] : n.equals("zzj") && b.length == 1 ? s[1] == b[0] : null;
            });
            markers.add(s);
            return s[1];
        }));
    }

    private zzt marker(int i) {
        return (zzt) markers.get(i)[1];
    }

    private static void fix(Object target, double lat, double lon) throws Exception {
        Field f = target.getClass().getDeclaredField("mLocationCallback");
        f.setAccessible(true);
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(lon);
        ((LocationCallback) f.get(target)).onLocationResult(LocationResult.create(asList(l)));
    }

    /** "complaint id:icon" of each marker shown ("user": untagged). */
    private List<String> shown() {
        List<String> out = new ArrayList<>();
        for (Object[] s : markers) {
            Object icon = ObjectWrapper.unwrap(((MarkerOptions) s[0]).getIcon().zzb());
            Object tag = ObjectWrapper.unwrap((IObjectWrapper) s[2]);
            if (!(boolean) s[3]) out.add((tag == null ? "user" : ((ComplaintsListBean) tag).getComplaintID()) + ":"
                    + (icon instanceof Integer ? app.getResources().getResourceEntryName((Integer) icon) : "default"));
        }
        return out;
    }

    private void openMap(double lat, double lon) throws Exception {
        NearByComplaintsActivity a = d.start(NearByComplaintsActivity.class, new Intent());
        NearByComplaintsMapFragment f = (NearByComplaintsMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        f.onMapReady(map());
        fix(f, lat, lon);
        d.settle();
    }

    @Test
    public void nearbyMapShowsComplaintsAroundTheFixAndOpensDetails() throws Exception {
        RestApi.getInstance().getService().updateStatus("1002", "Closed", "201", null, "fixed", null).execute();
        openMap(11.0200, 76.9580);
        assertEquals(asList("user:user_point", "1001:red_point", "1002:green_point"), shown());
        View window = (View) ObjectWrapper.unwrap(((zzh) infoAdapter).zzh(marker(1)));
        assertEquals("Ramesh Kumar (9876500001)", ((TextView) window.findViewById(R.id.txt_title)).getText().toString());
        ((zzab) infoClick).zze(marker(1));
        d.settle();
        assertEquals("1001", ((ComplaintsListBean) d.current().getIntent().getParcelableExtra("data")).getComplaintID());
        assertTrue(d.texts().toString().contains("large pothole"));
    }

    /** Play services' own "not supported" dialog may show too. */
    private static AlertDialog info() {
        for (Dialog x : ShadowDialog.getShownDialogs())
            if (x.isShowing() && x instanceof AlertDialog && "Info".equals(String.valueOf(shadowOf((AlertDialog) x).getTitle()))) return (AlertDialog) x;
        throw new AssertionError("no Info dialog");
    }

    @Test
    public void noComplaintsNearbyShowsInfoThatClosesTheScreen() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        openMap(11.0200, 76.9580);
        assertEquals(app.getString(R.string.network_alert), ScreenDriver.latestToast());
        assertEquals(asList("user:user_point"), shown());
        info().dismiss();
        markers.clear();
        shadowOf(cm).setActiveNetworkInfo(online);
        openMap(12.0, 77.5);
        assertEquals(asList("user:user_point"), shown());
        AlertDialog info = info();
        assertEquals(app.getString(R.string.no_complaints_available_nearby), shadowOf(info).getMessage().toString());
        info.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        d.settle();
        assertFalse(info.isShowing());
        assertTrue(d.current().isFinishing());
    }

    /** Texts of the notifications once one is (re)posted, or after 3 s. */
    private List<String> alert(BackgroundLocationService s, double lat, double lon) throws Exception {
        List<Notification> before = new ArrayList<>(shadowOf(nm).getAllNotifications());
        fix(s, lat, lon);
        for (long end = System.currentTimeMillis() + 3000; before.equals(shadowOf(nm).getAllNotifications()) && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
        List<String> out = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) out.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
        return out;
    }

    @Test
    public void locationServicePostsNearbyCountOpeningTheMap() throws Exception {
        assertEquals(asList("2 Complaints around you."), alert(Robolectric.setupService(BackgroundLocationService.class), 11.0200, 76.9580));
        Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(NearByComplaintsActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("is_notification", false));
    }

    @Test
    public void locationServiceCountsWithin50KmInOneNotification() throws Exception {
        BackgroundLocationService s = Robolectric.setupService(BackgroundLocationService.class);
        assertEquals(asList(), alert(s, 12.0, 77.5));
        assertEquals(asList("3 Complaints around you."), alert(s, 11.2, 77.35));
        assertEquals(asList("2 Complaints around you."), alert(s, 11.02, 77.23));
        shadowOf(app).denyPermissions(ACCESS_FINE_LOCATION);
        assertTrue(shadowOf(Robolectric.setupService(BackgroundLocationService.class)).isStoppedBySelf());
    }
}
