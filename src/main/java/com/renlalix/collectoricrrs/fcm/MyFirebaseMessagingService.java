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
        handleMessage(remoteMessage);
    }

    private void handleMessage(RemoteMessage remoteMessage) {
        Map<String, String> payload = remoteMessage.getData();
        // Every data key goes into the bundle as a string, title and desc included, so the
        // screens the notification opens see the whole payload among their extras.
        Bundle data = new Bundle();
        if (payload != null) {
            for (Map.Entry<String, String> entry : payload.entrySet()) {
                data.putString(entry.getKey(), entry.getValue());
            }
        }
        String title = data.getString("title");
        String desc = data.getString("desc");
        // A message sent with a notification payload instead of title / desc data keys.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            if (title == null) {
                title = notification.getTitle();
            }
            if (desc == null) {
                desc = notification.getBody();
            }
        }
        OmnikonnectNotification.handleNotification(getApplicationContext(), new NotificationResponse(title, desc, data));
    }
}
