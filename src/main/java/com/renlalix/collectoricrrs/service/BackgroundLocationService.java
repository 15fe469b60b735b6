/*
 * Listens for device location changes while started, records each new position in
 * PushDeviceStatus, and asks the REST API for complaints near that point. If any come back, it
 * posts a notification giving how many there are. onCreate builds the location request, sets up
 * the callback and then starts updates, and onDestroy removes that same callback. Updates are
 * requested only when fine or coarse location permission has been granted; otherwise the service
 * stops itself. Binding is not supported, and START_STICKY lets the system recreate the service
 * after it is killed.
 */
package com.renlalix.collectoricrrs.service;

import android.Manifest;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.NearByComplaintsActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.common.mdm.PushDeviceStatus;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundLocationService extends Service {

    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * The same instance is passed to both requestLocationUpdates and removeLocationUpdates, so it
     * must not be replaced while updates are running or they can no longer be removed.
     */
    private LocationCallback mLocationCallback;
    private LocationRequest mLocationRequest;



    @Override
    public void onCreate() {
        super.onCreate();

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // Must run before startLocationUpdates, which passes mLocationRequest to the provider.
        createLocationRequest();

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (locationResult.getLocations().isEmpty())
                    return;

                // Only the first location in a batch is used; the rest are ignored.
                Location location = locationResult.getLocations().get(0);
                PushDeviceStatus.setLatitude(location.getLatitude());
                PushDeviceStatus.setLongitude(location.getLongitude());

                String sLatitude = String.valueOf(location.getLatitude());
                String sLongitude = String.valueOf(location.getLongitude());

                // The coordinates are sent as strings. enqueue makes the call asynchronous, so the
                // notification is built in the response callback rather than here.
                RestApi.getInstance().getService().getNearestComplaints("50", sLatitude, sLongitude).enqueue(new Callback<List<ComplaintsListBean>>() {
                    @Override
                    public void onResponse(Call<List<ComplaintsListBean>> call, Response<List<ComplaintsListBean>> response) {
                        // Unsuccessful HTTP responses are dropped without posting anything.
                        if (response.isSuccessful()) {
                            List<ComplaintsListBean> list = response.body();
                            createNotification(list);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<ComplaintsListBean>> call, Throwable t) {

                    }
                });
            }
        };

        // Started last so that mLocationCallback is already assigned before any result can arrive.
        startLocationUpdates();
    }

    /**
     * With both intervals at 0, delivery is limited by movement rather than time: a new fix is
     * reported only after the device has moved at least 500 metres.
     */
    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(0);
        mLocationRequest.setFastestInterval(0);
        mLocationRequest.setSmallestDisplacement(500);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    private void startLocationUpdates() {
        // Either permission is enough. The service stops itself only when both are missing, and
        // then no updates are requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            stopSelf();
            return;
        }
        // With a null looper, callbacks arrive on the calling thread's looper, which is the main
        // thread in a service's onCreate.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopLocationUpdates();
    }

    private void stopLocationUpdates() {
        mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }


    /**
     * Returns early on an empty list. Otherwise it posts a notification that opens
     * NearByComplaintsActivity with the is_notification extra set to true.
     */
    private void createNotification(List<ComplaintsListBean> list) {

        if (list.isEmpty()){
            Log.i("LocationService", "createNotification: list empty");
            return;
        }

        Intent intent = new Intent(this, NearByComplaintsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra("is_notification", true);
        // Because the request code 200 is fixed and FLAG_UPDATE_CURRENT is set, a later call
        // updates the extras of the existing pending intent instead of creating another one.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 200 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String channelId = "near_by_complaints";
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle("Collector ICRRS")
                .setContentText(list.size() + " Complaints around you.")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setLights(Color.WHITE, 500, 500)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The ID is fixed, so each new result replaces the previous notification instead of
        // stacking. For example, a list of 3 shows "3 Complaints around you."
        int NOTIFICATION_ID = 200;
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // All the work starts in onCreate, so this only asks the system to restart the service if
        // it is killed.
        return START_STICKY;
    }
}
