/*
 * Shows a single upload-progress notification on the "upload" channel and changes it as an upload
 * moves forward. The constructor posts an indeterminate "Start uploading..." notification and
 * fixes its ID. The update, fail and success methods each change the shared builder and post it
 * again under that ID. deleteNotification cancels it and drops the builder, after which the fail
 * and success methods only cancel.
 */
package com.renlalix.collectoricrrs.service;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class FileUploadNotification {

    Context context;
    FileUploadNotification fileUploadNotification;

    /**
     * The starting value is always overwritten in the constructor.
     */
    private int notificationId = 111;
    NotificationManager mNotificationManager;
    NotificationCompat.Builder builder;

    public FileUploadNotification(Context context) {
        mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context, "upload");

        builder.setContentTitle("Start uploading...")
                .setContentText("")
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setProgress(100, 0, true)
                .setAutoCancel(false);
        // The current time in milliseconds, cast to int, gives each instance its own ID, so
        // separate uploads usually show separate notifications.
        notificationId = (int) System.currentTimeMillis();
        mNotificationManager.notify(notificationId, builder.build());

    }

    /**
     * percent must parse as an integer: "40" shows "40%" and a bar at 40 of 100. A parse failure
     * is caught and logged, and nothing is posted.
     */
    public void updateNotification(String percent, String title, String message, boolean indeterminate) {
        try {
            Log.i("FileUploadNotification", "Percent: " + percent);
            // Being ongoing keeps the notification from being swiped away while the upload is
            // running.
            builder.setContentText(message)
                    .setContentTitle(title)
                    .setOngoing(true)
                    .setAutoCancel(false)
                    .setContentInfo(percent + "%")
                    .setProgress(100, Integer.parseInt(percent), indeterminate);

            mNotificationManager.notify(notificationId, builder.build());
        } catch (Exception ex) {
            Log.e("Error...Notification.", ex.getMessage() + ".....");
            ex.printStackTrace();
        }
    }

    public void failUploadNotification() {
        if (builder != null) {
            // Ending the ongoing state and turning on auto-cancel lets the user dismiss the
            // result.
            builder.setContentTitle("Uploading Failed")
                    .setContentText("")
                    .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                    .setAutoCancel(true)
                    .setOngoing(false);
            mNotificationManager.notify(notificationId, builder.build());
        } else
            mNotificationManager.cancel(notificationId);
    }

    public void successUploadNotification() {
        if (builder != null) {
            builder.setContentTitle("Uploading Finished")
                    .setSmallIcon(android.R.drawable.stat_sys_upload_done)
                    .setAutoCancel(true)
                    .setOngoing(false);
            mNotificationManager.notify(notificationId, builder.build());
        } else
            mNotificationManager.cancel(notificationId);
    }

    public void deleteNotification() {
        mNotificationManager.cancel(notificationId);
        builder = null;
    }
}
