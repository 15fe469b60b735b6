package com.renlalix.collectoricrrs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.renlalix.collectoricrrs.activities.BaseActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import complaintservice.ComplaintService;
import mapstandin.StandInMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric, the app's host, for the start command and the tests:
 * launches the activities and services the app starts, lets the stand-in's answers arrive on the
 * main looper, reads or pictures what a screen shows, and does the device's part: files on shared
 * storage, the camera and image picker, location fixes, a map (stubs/maps), FCM messages and taps
 * on notifications.
 */
public class ScreenDriver {

    private Activity current;
    private final Deque<Activity> stack = new ArrayDeque<>();
    /** A request that a device screen answers (the camera or an image picker). */
    private Intent pending;
    private final Map<Class<?>, Service> services = new LinkedHashMap<>();
    private final Map<Fragment, StandInMap> maps = new HashMap<>();
    private final Set<Object> answeredPermissions = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * The complaint service the app talks to: collector.base_url when set, else the stand-in in
     * stubs/, started once per JVM on 127.0.0.1.
     */
    public static String serverUrl() throws IOException {
        if (System.getProperty("collector.base_url") == null) {
            ComplaintService.shared();
        }
        return System.getProperty("collector.base_url");
    }

    /** The stand-in with its seed data fresh, as tests begin. */
    public static void resetServer() throws IOException {
        serverUrl();
        ComplaintService.shared().reset();
    }

    /** Saves the officer's profile as the launcher does on signing in. */
    public static void saveProfile(String user, String password) throws IOException {
        SettingsPreferences.saveObject(RuntimeEnvironment.getApplication(), "profile",
                RestApi.getInstance().getService().login(user, password).execute().body());
    }

    public <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        T activity = Robolectric.buildActivity(activityClass, intent).setup().get();
        current = activity;
        stack.push(activity);
        settle();
        return activity;
    }

    public Activity current() {
        return current;
    }

    /**
     * Runs the main looper until it stays quiet, so that server answers are handled, then opens an
     * activity the screen started (or keeps a device screen's request for camera and pick), runs
     * the services it started, hands its map fragments a map, and returns from a finished screen
     * to the one below with its result.
     */
    public void settle() {
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 8 && System.currentTimeMillis() < end) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            quiet = busy ? 0 : quiet + 1;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        if (current == null) {
            startServices();
            return;
        }
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            start(type(next, Activity.class), next);
            return;
        }
        if (next != null) {
            pending = next;
        }
        startServices();
        handMaps();
        if (current.isFinishing()) {
            returnToScreenBelow();
        }
    }

    private static <T> Class<? extends T> type(Intent intent, Class<T> kind) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(kind);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates each service the app started (once, as the system does) and hands it the intent. */
    private void startServices() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
            service(type(intent, Service.class), intent).onStartCommand(intent, 0, 1);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Service service(Class<? extends Service> type, Intent intent) {
        Service service = services.get(type);
        if (service == null || shadowOf(service).isStoppedBySelf()) {
            service = Robolectric.buildService(type, intent).create().get();
            services.put(type, service);
        }
        return service;
    }

    /** Hands a map to each fragment of the screen that waits for one, as Play services would. */
    private void handMaps() {
        for (Fragment fragment : fragments()) {
            if (fragment instanceof OnMapReadyCallback && fragment.getView() != null && !maps.containsKey(fragment)) {
                StandInMap map = new StandInMap(current);
                maps.put(fragment, map);
                ((OnMapReadyCallback) fragment).onMapReady(map.map());
            }
        }
    }

    /** The map shown on the current screen, or null. */
    public StandInMap map() {
        for (Fragment fragment : fragments()) {
            if (maps.containsKey(fragment)) {
                return maps.get(fragment);
            }
        }
        return null;
    }

    /** The current screen's fragments, none when it is not a FragmentActivity. */
    private List<Fragment> fragments() {
        return current instanceof FragmentActivity
                ? ((FragmentActivity) current).getSupportFragmentManager().getFragments() : new ArrayList<>();
    }

    /** "complaint | title | icon" of each marker on the current screen's map. */
    public List<String> markers() {
        return map() == null ? new ArrayList<>() : map().describe(tag -> tag instanceof ComplaintsListBean
                ? ((ComplaintsListBean) tag).getComplaintID() : String.valueOf(tag));
    }

    /** Taps marker n on the current screen's map, which opens its info window. */
    public void tapMarker(int n) {
        map().tap(n);
        settle();
    }

    /**
     * Delivers a location fix to the fused-location callbacks of the running services and of the
     * current screen's fragments, as Play services' fused provider does.
     */
    public void location(double latitude, double longitude) throws IllegalAccessException {
        Location fix = new Location("fused");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        List<Object> owners = new ArrayList<>();
        for (Service service : services.values()) {
            if (!shadowOf(service).isStoppedBySelf()) {
                owners.add(service);
            }
        }
        owners.addAll(fragments());
        for (Object owner : owners) {
            for (Field field : owner.getClass().getDeclaredFields()) {
                if (LocationCallback.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    LocationCallback callback = (LocationCallback) field.get(owner);
                    if (callback != null) {
                        callback.onLocationResult(LocationResult.create(Collections.singletonList(fix)));
                    }
                }
            }
        }
        settle();
    }

    /** Delivers an FCM data message to the app's messaging service, on a worker thread as FCM does. */
    public void push(Map<String, String> data) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        String name = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        Intent intent = new Intent(event).setClassName(app, name);
        FirebaseMessagingService service = (FirebaseMessagingService) service(type(intent, Service.class), intent);
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        RemoteMessage message = new RemoteMessage(bundle);
        Thread worker = new Thread(() -> service.onMessageReceived(message));
        worker.start();
        while (worker.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            worker.join(20);
        }
        settle();
    }

    private static List<StatusBarNotification> posted() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<StatusBarNotification> posted = new ArrayList<>();
        Collections.addAll(posted, manager.getActiveNotifications());
        posted.sort(Comparator.comparingLong(p -> p.getNotification().when)); // in the order posted
        return posted;
    }

    /** "title | text | action..." of each posted notification (a custom view's texts when it has one). */
    public static List<String> notifications() {
        List<String> lines = new ArrayList<>();
        for (StatusBarNotification posted : posted()) {
            Notification notification = posted.getNotification();
            List<String> texts = new ArrayList<>();
            if (notification.contentView != null) {
                Application app = RuntimeEnvironment.getApplication();
                for (TextView view : textViews(notification.contentView.apply(app, new FrameLayout(app)))) {
                    texts.add(view.getText().toString());
                }
            } else {
                texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
                texts.add(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
            for (Notification.Action action : notification.actions == null ? new Notification.Action[0] : notification.actions) {
                texts.add(String.valueOf(action.title));
            }
            lines.add(String.join(" | ", texts));
        }
        return lines;
    }

    /** Taps posted notification n: its content intent is sent, and an auto-cancel one goes away. */
    public void openNotification(int n) throws PendingIntent.CanceledException {
        StatusBarNotification posted = posted().get(n);
        posted.getNotification().contentIntent.send();
        if ((posted.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            ((NotificationManager) current.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(posted.getTag(), posted.getId());
        }
        settle();
    }

    /** A path on the device's shared storage (absolute paths are kept). */
    public static File storageFile(String path) {
        return path.startsWith("/") ? new File(path) : new File(Environment.getExternalStorageDirectory(), path);
    }

    /** Puts a file on shared storage: a 320x240 picture for .jpg and .png, a few bytes otherwise. */
    public static File putFile(String path) throws IOException {
        File file = storageFile(path);
        file.getParentFile().mkdirs();
        String type = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (type.equals("jpg") || type.equals("png")) {
            ImageIO.write(picture(), type, file);
        } else {
            Files.write(file.toPath(), ("file " + file.getName() + "\n").getBytes());
        }
        return file;
    }

    private static BufferedImage picture() {
        BufferedImage picture = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D graphics = picture.createGraphics();
        graphics.setColor(new java.awt.Color(0x3F51B5));
        graphics.fillRect(0, 0, 320, 240);
        graphics.dispose();
        return picture;
    }

    /** Answers the screen's camera request: a JPEG is written to the output the app asked for. */
    public void camera() throws IOException {
        Uri output = pending == null ? null : pending.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (output == null) {
            throw new IllegalStateException("no camera request on " + current.getClass().getSimpleName());
        }
        try (OutputStream out = current.getContentResolver().openOutputStream(output)) {
            ImageIO.write(picture(), "jpg", out);
        }
        answer(Activity.RESULT_OK, null);
    }

    /** Answers the screen's image request with a file, as the system's picker does. */
    public void pick(String path) {
        File file = storageFile(path);
        if (!file.isFile()) {
            throw new IllegalArgumentException("no file " + file);
        }
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Ends the pending camera or picker request with the given result. */
    public void answer(int resultCode, Intent data) {
        if (pending == null) {
            throw new IllegalStateException("no request waits on " + current.getClass().getSimpleName());
        }
        Intent request = pending;
        pending = null;
        shadowOf(current).receiveResult(request, resultCode, data);
        settle();
    }

    /**
     * Allows location, camera and storage, and answers the screen's open permission request, as a
     * user does when asked.
     */
    public void grant() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowActivity.PermissionsRequest asked = shadowOf(current).getLastRequestedPermission();
        if (asked != null && answeredPermissions.add(asked)) {
            int[] results = new int[asked.requestedPermissions.length];
            for (int i = 0; i < results.length; i++) {
                results[i] = app.checkSelfPermission(asked.requestedPermissions[i]);
            }
            current.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        }
        settle();
    }

    /** The root view of the latest dialog showing over the current screen, or the screen's. */
    public View root() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Dialog dialog = dialogs.get(i);
            if (dialog.isShowing() && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == current)) {
                return dialog.getWindow().getDecorView();
            }
        }
        return current.getWindow().getDecorView();
    }

    public <V extends View> V view(String idName) {
        int id = current.getResources().getIdentifier(idName, "id", current.getPackageName());
        V view = root().findViewById(id);
        if (view == null) {
            view = current.findViewById(id);
        }
        if (view == null) {
            throw new IllegalArgumentException("no view " + idName + " on " + current.getClass().getSimpleName());
        }
        return view;
    }

    public void type(String idName, String text) {
        EditText editText = view(idName);
        editText.setText(text);
        settle();
    }

    public void click(String idName) {
        view(idName).performClick();
        settle();
    }

    /**
     * Clicks the first shown view whose text is the given one, or its clickable parent; a text of
     * an open map info window taps that window.
     */
    public void clickText(String text) {
        if (map() != null && map().infoWindowTexts().contains(text)) {
            map().tapInfoWindow();
            settle();
            return;
        }
        for (TextView view : textViews(root())) {
            if (text.equals(view.getText().toString())) {
                View target = view;
                while (!target.isClickable() && target.getParent() instanceof View) {
                    if (target.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) target.getParent();
                        int position = list.getPositionForView(target);
                        list.performItemClick(target, position, list.getItemIdAtPosition(position));
                        settle();
                        return;
                    }
                    target = (View) target.getParent();
                }
                target.performClick();
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no text " + text + " on " + current.getClass().getSimpleName());
    }

    /** Opens the navigation drawer of the current screen, as its menu button does. */
    public void openDrawer() {
        ((BaseActivity) current).getDrawer().openDrawer(GravityCompat.START, false);
        settle();
    }

    /** Lets n frames of 16 ms pass on the screen, so its drawer slides and animations run, then settles. */
    public void frames(BaseActivity screen, int n) {
        for (int i = 0; i < n; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.getDrawer().computeScroll();
        }
        settle();
    }

    /** Taps the screen's toolbar menu button, which slides its drawer open. */
    public void pressMenuButton(BaseActivity screen) {
        for (int i = 0; i < screen.toolbar.getChildCount(); i++) {
            if (screen.toolbar.getChildAt(i) instanceof ImageButton) {
                screen.toolbar.getChildAt(i).performClick();
            }
        }
        frames(screen, 40);
    }

    /** Taps the item of the screen's open drawer. */
    public void tapDrawerItem(BaseActivity screen, String item) {
        RecyclerView list = screen.findViewById(R.id.nav_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.textViewName);
            if (name != null && item.contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        frames(screen, 40);
    }

    /** Presses back; when the screen finishes, the one below it comes back with its result. */
    public void back() {
        current.onBackPressed();
        settle();
    }

    private void returnToScreenBelow() {
        Activity finished = current;
        while (!stack.isEmpty() && stack.peek().isFinishing()) {
            stack.pop();
        }
        if (stack.isEmpty()) {
            return;
        }
        current = stack.peek();
        try {
            shadowOf(current).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notStartedForResult) {
            // nothing waits for a result
        }
        settle();
    }

    /** The texts (or hints of empty fields) of the shown views, in layout order. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (TextView view : textViews(root())) {
            CharSequence text = view.getText().length() == 0 ? view.getHint() : view.getText();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        return texts;
    }

    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<TextView> textViews(View view) {
        List<TextView> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(textViews(group.getChildAt(i)));
            }
        }
        return found;
    }

    /** Saves a picture of the screen as a PNG. */
    public void screenshot(File file) throws IOException {
        View view = root();
        int width = view.getWidth() > 0 ? view.getWidth() : 480;
        int height = view.getHeight() > 0 ? view.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
