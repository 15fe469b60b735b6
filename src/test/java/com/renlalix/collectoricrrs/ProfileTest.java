/*
 * Robolectric tests of UpdateProfileActivity: showing the saved profile, picking a photo through
 * the cropper, uploading it from the Done menu item, failing for an unknown account, and removing
 * the photo. setUp saves a signed-in profile and opens the screen, so each test begins on it.
 * Helpers poll the main looper because image loading and uploads finish asynchronously. saved
 * reads the profile kept in preferences, and serverPicture logs in again to read the server's
 * copy, so tests can compare the two.
 */
package com.renlalix.collectoricrrs;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;

import com.renlalix.collectoricrrs.activities.UpdateProfileActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.helper.SettingsPreferences;
import com.renlalix.collectoricrrs.model.ProfileDetails;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import javax.imageio.ImageIO;
import java.net.URL;
import java.util.function.*;



import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final ScreenDriver d = new ScreenDriver();
    private Application app;
    private UpdateProfileActivity a;

    @Before
    public void setUp() throws Exception {
        ScreenDriver.resetServer();
        app = RuntimeEnvironment.getApplication();
        ScreenDriver.saveProfile("kumar", "kumar123");
        a = d.start(UpdateProfileActivity.class, new Intent());
    }

    /**
     * Idles the main looper every 20 ms for up to 10 s until the condition holds. It returns
     * quietly on timeout, so callers assert afterwards.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; Thread.sleep(20))
            shadowOf(Looper.getMainLooper()).idle();
    }

    private String saved() {
        return SettingsPreferences.getObject(app, "profile", ProfileDetails.class).getImageUrl();
    }

    private static String serverPicture() throws Exception {
        return RestApi.getInstance().getService().login("kumar", "kumar123").execute().body().getImageUrl();
    }

    private boolean doneShown() {
        return shadowOf(a).getOptionsMenu().findItem(R.id.menu_done).isVisible();
    }

    private void icon(String size) throws Exception {
        ImageView v = a.findViewById(R.id.iv_icon);
        // Compares the drawable's intrinsic size as "WxH", which tells the placeholder from a
        // loaded picture.
        Supplier<String> shown = () -> v.getDrawable().getIntrinsicWidth() + "x" + v.getDrawable().getIntrinsicHeight();
        until(() -> size.equals(shown.get()));
        assertEquals(size, shown.get());
    }

    /** Taps the photo button (and item of its menu, when one shows); the cropper's picker gets path (null: cancelled). */
    private void pickPhoto(int item, String path) {
        // Keeps the latest dialog from before the tap; a different one afterwards means the button
        // showed a menu. An item of -1 asserts that no menu appears.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        a.findViewById(R.id.floating).performClick();
        assertEquals(item >= 0, menu != ShadowAlertDialog.getLatestAlertDialog());
        if (item >= 0) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        d.settle();
        Activity crop = d.current();
        assertTrue(crop instanceof CropImageActivity);
        // Either way, the cropper must finish and leave the profile screen on top.
        if (path == null) d.answer(Activity.RESULT_CANCELED, null);
        else d.pick(path);
        assertTrue(crop.isFinishing());
        assertSame(a, d.current());
    }

    private String picture() throws Exception {
        // Writes a picture for the picker to be given; the relative path is returned for
        // pickPhoto.
        ScreenDriver.putFile("Pictures/picked.png");
        return "Pictures/picked.png";
    }

    @Test
    public void profileShowsAndNewPhotoReachesTheServer() throws Exception {
        assertEquals(asList("S. Kumaravel", "Executive Engineer", "Zone: Central Zone", "E-mail", "-", "Mobile", "9443000201", "My Profile"), d.texts());
        // Done stays hidden until a new photo is picked.
        assertFalse(doneShown());
        pickPhoto(0, picture());
        // The picked picture shows at 320x180.
        icon("320x180");
        assertTrue(doneShown());
        shadowOf(a).clickMenuItem(R.id.menu_done);
        // Waits for the saved URL to become a .jpg, which shows the server accepted the upload and
        // the profile was updated.
        until(() -> saved().endsWith(".jpg"));
        assertEquals(saved(), serverPicture());
        BufferedImage shown = ImageIO.read(new URL(serverPicture()));
        // The server copy is 711x400, the same 16:9 shape as the 320x180 shown (711/400 ≈ 320/180
        // ≈ 1.78).
        assertEquals("711x400", shown.getWidth() + "x" + shown.getHeight());
        assertFalse(doneShown());
    }

    @Test
    public void failedUploadIsTold() throws Exception {
        ProfileDetails gone = SettingsPreferences.getObject(app, "profile", ProfileDetails.class);
        gone.setUserAccountID("0"); // an account the server no longer knows
        SettingsPreferences.saveObject(app, "profile", gone);
        // Restarts the screen so that it reads the edited profile.
        a = d.start(UpdateProfileActivity.class, new Intent());
        pickPhoto(0, picture());
        shadowOf(a).clickMenuItem(R.id.menu_done);
        until(() -> "Uploading profile pic failed".equals(ScreenDriver.latestToast()));
        assertEquals("Uploading profile pic failed", ScreenDriver.latestToast());
    }

    @Test
    public void removedPhotoBringsThePlaceholderBackAndDoneAsksForAPicture() throws Exception {
        // Before any pick the placeholder shows at 48x48.
        icon("48x48");
        pickPhoto(0, picture());
        a.findViewById(R.id.floating).performClick();
        // Item 1 of the photo menu removes the picture, which clears both the saved URL and the
        // server's picture.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        until(() -> saved() == null);
        d.settle();
        // After removal the placeholder shows at 96x96, unlike the 48x48 shown at start.
        icon("96x96");
        assertNull(serverPicture());
        // With no picture, Done shows a toast instead of uploading.
        shadowOf(a).clickMenuItem(R.id.menu_done);
        assertEquals("Please Select Image", ScreenDriver.latestToast());
        pickPhoto(-1, null);
    }
}
