/*
 * Launches the login screen under Robolectric and replays a script of user and device steps from
 * the actions system property, picturing and printing the screen after each. ScreenDriver carries
 * all state between steps (the current activity, a pending camera or picker request, started
 * services and maps), so each step acts on whatever screen the previous one left. show numbers
 * pictures from 0 for the start screen and writes them to target/screens, overwriting pictures
 * with the same numbers from an earlier run.
 */
package com.renlalix.collectoricrrs;

import android.content.Intent;

import com.renlalix.collectoricrrs.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's start: its launcher activity run in Robolectric, the host. Prints what each screen
 * shows and saves its picture under target/screens/. -Dactions takes steps separated by ';':
 * type:id=text, click:id, text:shown text, drawer,
 * grant (allows location, camera and storage), back, and the device's part: file:path,
 * camera, pick:path, location:lat,lng, marker:n, push:key=value|key=value, notification:n.
 * Not part of the test run:
 * mvn -q test -Dtest=AppStart -Dactions="type:et_user_name=...;..."
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Complaint service: " + ScreenDriver.serverUrl());
        ScreenDriver driver = new ScreenDriver();
        driver.start(LoginActivity.class, new Intent(Intent.ACTION_MAIN));
        show(driver, 0, "start");
        String actions = System.getProperty("actions", "");
        int step = 1;
        // The default empty property gives one empty piece, so only the start screen is shown;
        // blank pieces such as one after a trailing ';' are skipped.
        for (String action : actions.split(";")) {
            if (action.trim().isEmpty()) {
                continue;
            }
            // Splitting at the first ':' only keeps colons inside the argument, so
            // 'type:et_note=at 10:30' types 'at 10:30'.
            String[] parts = action.trim().split(":", 2);
            String argument = parts.length > 1 ? parts[1] : "";
            if ("type".equals(parts[0])) {
                String[] field = argument.split("=", 2);
                // Without '=' the field is set to the empty string.
                driver.type(field[0], field.length > 1 ? field[1] : "");
            } else if ("click".equals(parts[0])) {
                driver.click(argument);
            } else if ("text".equals(parts[0])) {
                driver.clickText(argument);
            } else if ("grant".equals(parts[0])) {
                driver.grant();
            } else if ("file".equals(parts[0])) {
                System.out.println("   put " + ScreenDriver.putFile(argument));
            } else if ("camera".equals(parts[0])) {
                driver.camera();
            } else if ("pick".equals(parts[0])) {
                driver.pick(argument);
            } else if ("location".equals(parts[0])) {
                // 'location:12.97, 77.59' gives 12.97 and 77.59; the trim allows spaces after the
                // comma.
                String[] position = argument.split(",");
                driver.location(Double.parseDouble(position[0].trim()), Double.parseDouble(position[1].trim()));
            } else if ("marker".equals(parts[0])) {
                driver.tapMarker(Integer.parseInt(argument.trim()));
            } else if ("push".equals(parts[0])) {
                // 'push:title=Hi|body=x' becomes {title=Hi, body=x}, kept in the given order.
                Map<String, String> data = new LinkedHashMap<>();
                for (String pair : argument.split("\\|")) {
                    String[] field = pair.split("=", 2);
                    data.put(field[0], field.length > 1 ? field[1] : "");
                }
                driver.push(data);
            } else if ("notification".equals(parts[0])) {
                driver.openNotification(Integer.parseInt(argument.trim()));
            } else if ("drawer".equals(parts[0])) {
                driver.openDrawer();
            } else if ("back".equals(parts[0])) {
                driver.back();
            } else {
                // An unknown step ends the run; the pictures of the steps before it are already
                // saved.
                throw new IllegalArgumentException("unknown step " + action);
            }
            // The step number rises only for steps actually run, so picture numbers match the
            // printed step numbers.
            show(driver, step++, action.trim());
        }
    }

    private static void show(ScreenDriver driver, int step, String action) throws Exception {
        File picture = new File("target/screens/screen-" + step + ".png");
        driver.screenshot(picture);
        System.out.println("== " + step + ": " + action + " -> " + driver.current().getClass().getSimpleName() + " (" + picture + ")");
        for (String text : driver.texts()) {
            System.out.println("   " + text);
        }
        List<String> markers = driver.markers();
        for (int i = 0; i < markers.size(); i++) {
            System.out.println("   [marker " + i + "] " + markers.get(i));
        }
        if (driver.map() != null && !driver.map().infoWindowTexts().isEmpty()) {
            System.out.println("   [info window] " + String.join(" / ", driver.map().infoWindowTexts()));
        }
        // Notifications are listed at every step while they stay posted, not only when they are
        // new.
        List<String> notifications = ScreenDriver.notifications();
        for (int i = 0; i < notifications.size(); i++) {
            System.out.println("   [notification " + i + "] " + notifications.get(i));
        }
        if (ScreenDriver.latestToast() != null) {
            System.out.println("   [toast] " + ScreenDriver.latestToast());
            // Clearing the toast record keeps the same toast from being printed again after the
            // next step.
            ShadowToast.reset();
        }
    }
}
