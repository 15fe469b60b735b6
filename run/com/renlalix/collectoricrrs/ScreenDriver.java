package com.renlalix.collectoricrrs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.renlalix.collectoricrrs.activities.BaseActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import complaintservice.ComplaintService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app's screens under Robolectric, the app's host, for the start command and the tests:
 * launches the activities the app starts, lets the stand-in's answers arrive on the main looper,
 * and reads or pictures what a screen shows.
 */
public class ScreenDriver {

    private Activity current;
    private final Deque<Activity> stack = new ArrayDeque<>();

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
     * activity the screen started.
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
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null && next.getComponent() != null) {
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                start(type, next);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The showing dialog's root view, or the current activity's. */
    public View root() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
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

    /** Clicks the first shown view whose text is the given one, or its clickable parent. */
    public void clickText(String text) {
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

    /** Presses back; when the screen finishes, the one below it comes back with its result. */
    public void back() {
        current.onBackPressed();
        settle();
        if (!current.isFinishing()) {
            return;
        }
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
