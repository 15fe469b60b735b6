/*
 * Runs one pass of OmniKonnectService under Robolectric and returns how many
 * OMNIKONNECT_DATA_UPDATE broadcasts reached a receiver registered on the application. The service
 * is started through the application. Its recorded start intent is then taken back and handed to a
 * built IntentService. The main looper is drained before the receiver is removed and the count is
 * read.
 */
package com.renlalix.cmslibrary;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Starts OmniKonnectService as a caller does and counts the OMNIKONNECT_DATA_UPDATE broadcasts. */
final class CmsSync {
    private CmsSync() {
    }

    static int run() {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array, because the anonymous receiver can only capture effectively final
        // locals but still has to increment the count.
        final int[] updates = {0};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updates[0]++;
            }
        };
        app.registerReceiver(receiver, new IntentFilter(OmniKonnectService.OMNIKONNECT_DATA_UPDATE));
        app.startService(new Intent(app, OmniKonnectService.class));
        // The host records started services; the recorded intent is handed to the service here.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(OmniKonnectService.class, started).create().handleIntent().destroy();
        // Delivers any broadcasts still queued on the main looper, so they are counted before the
        // receiver is unregistered.
        shadowOf(Looper.getMainLooper()).idle();
        app.unregisterReceiver(receiver);
        return updates[0];
    }
}
