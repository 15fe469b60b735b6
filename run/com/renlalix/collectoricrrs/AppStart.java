package com.renlalix.collectoricrrs;

import android.Manifest;
import android.content.Intent;

import com.renlalix.collectoricrrs.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: its launcher activity run in Robolectric, the host. Prints what each screen
 * shows and saves its picture under target/screens/. -Dactions takes steps separated by ';':
 * type:id=text, click:id, text:shown text, drawer,
 * grant (allows location, camera and storage), back. Not part of the test run:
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
        for (String action : actions.split(";")) {
            if (action.trim().isEmpty()) {
                continue;
            }
            String[] parts = action.trim().split(":", 2);
            String argument = parts.length > 1 ? parts[1] : "";
            if ("type".equals(parts[0])) {
                String[] field = argument.split("=", 2);
                driver.type(field[0], field.length > 1 ? field[1] : "");
            } else if ("click".equals(parts[0])) {
                driver.click(argument);
            } else if ("text".equals(parts[0])) {
                driver.clickText(argument);
            } else if ("grant".equals(parts[0])) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
            } else if ("drawer".equals(parts[0])) {
                driver.openDrawer();
            } else if ("back".equals(parts[0])) {
                driver.back();
            } else {
                throw new IllegalArgumentException("unknown step " + action);
            }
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
        if (ScreenDriver.latestToast() != null) {
            System.out.println("   [toast] " + ScreenDriver.latestToast());
            ShadowToast.reset();
        }
    }
}
