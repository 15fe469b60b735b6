/*
 * Runs one CMS sync end to end under Robolectric. A local CMS server is started and CMSApi is
 * pointed at it. OmniKonnectService is started and its work is awaited through the
 * OMNIKONNECT_DATA_UPDATE broadcast. The rows that OmniKonnectDbHelper then holds are printed. The
 * server is stopped in finally, so a failed sync does not leave it running for later tests.
 */
package com.renlalix.cmslibrary;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.renlalix.cmslibrary.lib.CMSApi;
import com.renlalix.cmslibrary.model.ContentDetails;

import cmsserver.CmsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example of cmslibrary: syncs the CMS content of OmniKonnectService.APP_ID from the CMS stand-in
 * (stubs/cms-server) and prints what OmniKonnectDbHelper then holds.
 * Run: mvn -q test -Dtest=CmsExample
 */
@RunWith(RobolectricTestRunner.class)
public class CmsExample {

    @Test
    public void syncAndPrint() throws Exception {
        CmsServer.start(0);
        try {
            // BASE_URL is a static field, so it must be set before the service starts, and it
            // stays set for later code in the same JVM.
            CMSApi.BASE_URL = CmsServer.getBaseUrl();
            Application app = RuntimeEnvironment.getApplication();
            // A one-element array is used because the anonymous receiver can only capture
            // effectively final locals but must still report back.
            final boolean[] updated = {false};
            app.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    updated[0] = true;
                }
            }, new IntentFilter(OmniKonnectService.OMNIKONNECT_DATA_UPDATE));

            app.startService(new Intent(app, OmniKonnectService.class));
            // Robolectric records started services instead of running them: start the recorded
            // one, which handles it on its own worker thread as on a device.
            Intent started = shadowOf(app).getNextStartedService();
            Robolectric.buildIntentService(OmniKonnectService.class, started).create().startCommand(0, 1);

            // Broadcasts reach the receiver only when the main looper is idled, so it is run every
            // 20 ms until the update arrives or 20 seconds pass; a timeout is printed, not thrown.
            long end = System.currentTimeMillis() + 20000;
            while (!updated[0] && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            System.out.println(updated[0] ? "OMNIKONNECT_DATA_UPDATE received" : "no OMNIKONNECT_DATA_UPDATE within 20 s");

            OmniKonnectDbHelper db = new OmniKonnectDbHelper(app);
            System.out.println("content_details ids: " + db.getAllContentDetailsIds());
            // The cast picks the String overload for the null argument.
            for (ContentDetails d : db.getContentDetailsContentName((String) null)) {
                System.out.println("  " + d.getCategoryName() + " / " + d.getContentDescription() + " / "
                        + d.getPropertyName() + " = " + d.getPropertyValue()
                        + " (" + d.getPropertyDescription() + ", updated " + d.getLastDateOfUpdation() + ")");
            }
        } finally {
            CmsServer.stop();
        }
    }
}
