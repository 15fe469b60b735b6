/*
 * Turns an incoming push message's data bundle into a system notification, then stores it in the
 * local database and tells open screens to refresh. handleNotification reads keys such as cType,
 * age, refno and mobile from the bundle, picks a title suffix and icon by message type, and for
 * any type that sets an icon points the tap intent at ComplaintDetailsActivity with a
 * ComplaintsListBean built from the same bundle. "Buzz" messages get a custom RemoteViews layout
 * whose circular profile pictures come from getBitmapfromCircleUrl, a blocking Glide load. After
 * posting, a local REFRESH_ACTION broadcast is sent and savePushNotification writes the title,
 * description and string extras as an unread row.
 */
package com.renlalix.collectoricrrs.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.Target;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.ComplaintDetailsActivity;
import com.renlalix.collectoricrrs.activities.DashboardActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.db.AppDatabase;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class OmnikonnectNotification {


    private static final int NOTIFICATION_ID = 200;

    /**
     * Loads the image at url through Glide at its source size, crops it to a circle and blocks the
     * calling thread on get() until the load finishes. Any exception is printed and null is
     * returned, so callers must accept a null bitmap.
     */
    private static Bitmap getBitmapfromCircleUrl(Context context, String url) {

        Bitmap aBitmap = null;
        try {

            aBitmap = Glide.with(context)
                    .load(url)
                    .asBitmap().fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aBitmap;
    }

    /**
     * Builds and shows a notification for the received FCM message and stores it locally.
     */
    static void handleNotification(Context context, NotificationResponse response) {
        Bundle data = response.getData();
        // cType may be absent. It is replaced by "None" below, which matches no type branch, so
        // the icon stays -1 and the tap opens the dashboard.
        String cType = response.getData().getString("cType");
        String mobile = response.getData().getString("mobile");

        // The tap target starts as DashboardActivity with every bundle extra plus is_notification.
        // It is switched to ComplaintDetailsActivity only when a type branch sets an icon.
        Intent intent = new Intent(context, DashboardActivity.class);
        // CLEAR_TOP reuses an existing activity of that class by clearing those above it. NEW_TASK
        // lets the launch come from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(response.getData());
        intent.putExtra("is_notification", true);

        // Uses its own request code, 12345, so it stays apart from the content PendingIntent
        // below, which uses the time. It is attached only for "New" complaints that have a mobile number.
        PendingIntent pCallIntent = PendingIntent.getActivity(context, 12345, new Intent(Intent.ACTION_CALL,
                Uri.parse("tel:" + mobile)), PendingIntent.FLAG_UPDATE_CURRENT);
        String title = response.getTitle();
        String desc = response.getDesc();
        String age = data.getString("age");

        Bitmap bitMap = null;
        if (cType == null) {
            cType = "None";
        }
        // Suffix worked through: age "-1" with refno "42" gives "(#42)", age "3" gives "(Age :3)",
        // and a missing or empty age falls back to "(#42)".
        String msg = "";
        if (!TextUtils.isEmpty(age)) {
            if ("-1".equalsIgnoreCase(age)) {
                msg = "(#" + data.getString("refno") + ")";
            } else {
                msg = "(Age :" + data.getString("age") + ")";
            }
        } else {
            msg = "(#" + data.getString("refno") + ")";
        }
        // Stays -1 for an unrecognised type, which fails the icon > 0 check below and skips the
        // details setup.
        int icon = -1;
        if ("Update".equalsIgnoreCase(cType)) {
            title = title + " has updated complaint." + msg;
            icon = R.drawable.ic_notification_pending;
        } else if ("Pending".equalsIgnoreCase(cType)) {
            // Pending and Buzz keep the title from the response without a suffix.
            bitMap = null;
            icon = R.drawable.ic_notification_pending;
        } else if ("Closed".equalsIgnoreCase(cType)) {
            title = title + " Closed a complaint. " + msg;
            icon = R.drawable.ic_notification_closed;
        } else if ("Re-Open".equalsIgnoreCase(cType) || "ReOpen".equalsIgnoreCase(cType)) {
            title = title + " Re-Open a complaint. " + msg;
            icon = R.drawable.ic_notification_re_open;
        } else if ("Buzz".equalsIgnoreCase(cType)) {
            icon = R.drawable.ic_notification_buzz;
        } else if ("New".equalsIgnoreCase(cType)) {
            // New always shows the reference number and ignores age, unlike the branches that
            // append msg.
            title = title + " Raised a Complaint. (#" + data.getString("refno") + ")";
            icon = R.drawable.ic_notification_new;
        }
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Only for a recognised type: the type icon becomes the large icon, and the intent carries
        // a bean so the details screen can open without a fetch. The bean's status is always
        // "Open". lid goes to the mandal field only when ltype is "Mandal" (any case). Any other
        // value, null included, puts it in the municipality field.
        if (icon > 0) {
            bitMap = BitmapFactory.decodeResource(context.getResources(), icon);
            intent.setClass(context, ComplaintDetailsActivity.class);

            ComplaintsListBean item = new ComplaintsListBean();
            item.setCallerName(response.getTitle());
            item.setCallerMobileNo(data.getString("mobile"));
            item.setOthers(response.getDesc());
            item.setComplaintID(data.getString("cid"));
            String lType = data.getString("ltype");
            if ("Mandal".equalsIgnoreCase(lType)) {
                item.setMandalID(data.getString("lid"));
            } else {
                item.setMunicipality(data.getString("lid"));
            }
            item.setComplaintCategoryID(data.getString("ccid"));
            item.setReferenceNo(data.getString("refno"));
            item.setComplaintStatus("Open");
            intent.putExtra("data", item);
        }
        RemoteViews remoteViews = null;
        // Buzz builds a custom view. With title "A" and refno "42" the heading reads "A Buzzed on
        // Complaint #42", and a null title drops the name. The body uses buzzremarks when it is
        // non-empty, otherwise the description.
        if ("Buzz".equalsIgnoreCase(cType)) {
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification_layout);
            String txtBuzzTitle = title == null ? "" : title + " ";
            txtBuzzTitle += "Buzzed on Complaint #" + data.getString("refno");
            remoteViews.setTextViewText(R.id.txt_buzz_title, txtBuzzTitle);
            String buzzMessage = "";
            if (!TextUtils.isEmpty(data.getString("buzzremarks"))) {
                buzzMessage = data.getString("buzzremarks");
            } else {
                buzzMessage = desc;
            }

            remoteViews.setTextViewText(R.id.txt_title, buzzMessage);
            // Any exception, such as malformed RespondingProfiles JSON, is printed and leaves the
            // views filled so far. The notification is still posted.
            try {

                Bitmap bitmapBuzzBy = getBitmapfromCircleUrl(context, RestApi.BASE_ROOT_URL + data.getString("BuzzProfile"));
                remoteViews.setImageViewBitmap(R.id.iv_profile, bitmapBuzzBy);
                // RespondingProfiles is a JSON array string. Each entry with ImageContent adds one
                // small circular image into ll_profile, and entries without it are skipped.
                JSONArray respondingProfiles = new JSONArray(data.getString("RespondingProfiles"));
                for (int i = 0; i < respondingProfiles.length(); i++) {
                    JSONObject jsonObject = respondingProfiles.getJSONObject(i);
                    if (jsonObject.has("ImageContent")) {
                        Bitmap bitmap = getBitmapfromCircleUrl(context, RestApi.BASE_ROOT_URL + jsonObject.getString("ImageContent"));
                        RemoteViews another = new RemoteViews(context.getPackageName(), R.layout.notification_extra_images);
                        another.setImageViewBitmap(R.id.iv_icon, bitmap);
                        remoteViews.addView(R.id.ll_profile, another);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The request code is the low 32 bits of the current time, so each notification gets its
        // own PendingIntent instead of overwriting an earlier one's extras. ONE_SHOT lets it fire
        // only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis() /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);
        // The large icon is used only when there is no custom view. The builder's channel id is
        // the package name, matching the channel created below.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, context.getPackageName())
                .setSmallIcon(R.drawable.ic_stat_spalsh_logo)
                .setLargeIcon(remoteViews == null ? bitMap : null)
                .setContentTitle(title)
                .setContentText(desc)
                .setContent(remoteViews)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(desc))
                .setAutoCancel(true)
                .setSound(soundUri)
                .setPriority(Notification.PRIORITY_MAX)
                .setContentIntent(pendingIntent);


        // The call action is added only for New complaints with a non-empty mobile number. It
        // dials through the fixed-request-code pCallIntent.
        if ("New".equalsIgnoreCase(cType) && !TextUtils.isEmpty(mobile)) {
            notificationBuilder.addAction(R.drawable.profile_phone, "Call (" + mobile + ")", pCallIntent);
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification notification = notificationBuilder.build();

        // For Buzz, the same custom view is also used as the expanded layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && remoteViews != null) {
            notification.bigContentView = remoteViews;
        }
        // On Android 8 and later, a channel keyed by the package name is created on every call.
        // Re-creating an existing id does not reset the importance the user chose.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(context.getPackageName(), context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            notificationBuilder.setChannelId(context.getPackageName());
        }

        // The id is in seconds, so notifications from different seconds stack. Two within the same
        // second share an id and the later one replaces the earlier.
        int notificationId = (int) (System.currentTimeMillis() / 1000L);
        notificationManager.notify(notificationId, notification);
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.renlalix.collectoricrrs.helper.REFRESH_ACTION"));
        savePushNotification(context, response);
    }

    /**
     * Stores the message as an unread row with its arrival time. The row is written on the calling
     * thread. Bundle keys "source", "from" and "google.message_id" are skipped, and only String
     * values are kept. For example, {cid:"5", count:3 (int), from:"x"} is stored as {"cid":"5"}.
     */
    private static void savePushNotification(Context context, NotificationResponse response) {

        AppDatabase database = AppDatabase.getDatabase(context.getApplicationContext());
        com.renlalix.collectoricrrs.db.notifications.Notification notification = new com.renlalix.collectoricrrs.db.notifications.Notification();
        notification.setTitle(response.getTitle());
        notification.setDesc(response.getDesc());
        notification.setRead(0);
        Bundle data = response.getData();

        JSONObject extras = new JSONObject();
        List<String> ignoreList = Arrays.asList("source", "from", "google.message_id");
        for (String key : response.getData().keySet()) {
            if (ignoreList.contains(key)) {
                continue;
            }
            Object value = data.get(key);
            if (value instanceof String) {
                try {
                    extras.put(key, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        notification.setExtras(extras.toString());
        notification.setTimestamp(System.currentTimeMillis());

        database.notificationDao().insertNotification(notification);
    }

    /**
     * Fetches the complaint synchronously, blocking the caller, and returns the first list
     * element. Any exception, including a null or empty body, is printed and yields null.
     */
    private static ComplaintsListBean getComplaintsBean(String cid) {
        ComplaintsListBean bean = null;
        try {
            Response<List<ComplaintsListBean>> listResponse = RestApi.getInstance().getService().getComplaintByID(cid).execute();
            List<ComplaintsListBean> complaintsBeans = listResponse.body();
            return complaintsBeans.get(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Loads a drawable resource asynchronously, crops it to a circle and puts it into viewId of
     * remoteViews. The NotificationTarget then re-posts the given notification under id 100.
     */
    private static void setImage(Context context, RemoteViews remoteViews, Notification notification, int viewId, int iconRes) {
        NotificationTarget notificationTarget = new NotificationTarget(context, remoteViews, viewId, notification, 100);
        Glide.with(context.getApplicationContext())
                .load(iconRes)
                .asBitmap()
                .transform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                .into(notificationTarget);

    }

    /**
     * Same as the resource overload, but loads from a URL or path string.
     */
    private static void setImage(Context context, RemoteViews remoteViews, Notification notification, int viewId, String iconRes) {
        NotificationTarget notificationTarget = new NotificationTarget(context, remoteViews, viewId, notification, 100);
        Glide.with(context.getApplicationContext())
                .load(iconRes)
                .asBitmap()
                .transform(new CropCircleTransformation(Glide.get(context).getBitmapPool()))
                .into(notificationTarget);

    }

}
