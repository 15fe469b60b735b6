package com.renlalix.collectoricrrs.fcm;

import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives the complaint service's push messages and hands each one to OmnikonnectNotification,
 * which shows it, stores it and tells open screens to refresh. Messages arrive here on a worker
 * thread, which the notification's blocking image loads need.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Every data key goes into the bundle, title and desc included, so the screens the
        // notification opens see the whole payload among their extras.
        Bundle data = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            data.putString(entry.getKey(), entry.getValue());
        }
        OmnikonnectNotification.handleNotification(getApplicationContext(),
                new NotificationResponse(data.getString("title"), data.getString("desc"), data));
    }
}
