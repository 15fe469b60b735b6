/*
 * Shows complaints near the device on a map. Once the embedded map is ready, one location fix is
 * taken and the device is marked. Complaints around that point are then fetched and drawn as
 * coloured markers, and tapping a marker's info window opens a details screen. Control runs from
 * onViewCreated through getMapAsync, onMapReady, requestCurrentLocation, mLocationCallback,
 * showLocationMarker and callNearByComplaints to populateMarkers. googleMap and
 * mFusedLocationClient are set in onMapReady and must exist before the later steps run. An empty
 * or failed lookup ends in a dialog that closes the host activity.
 */
package com.renlalix.collectoricrrs.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.renlalix.collectoricrrs.R;
import com.renlalix.collectoricrrs.activities.ComplaintDetailsActivity;
import com.renlalix.collectoricrrs.api.RestApi;
import com.renlalix.collectoricrrs.common.mdm.PushDeviceStatus;
import com.renlalix.collectoricrrs.helper.Helper;
import com.renlalix.collectoricrrs.model.ComplaintsListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NearByComplaintsMapFragment extends BaseFragment implements OnMapReadyCallback,
        GoogleMap.OnInfoWindowCloseListener {

    private MapView mMapView;
    private GoogleMap googleMap;
    List<ComplaintsListBean> dataList = new ArrayList<>();
    /**
     * Complaint markers keyed by complaint ID as a string. populateMarkers removes every marker
     * held here before drawing new ones, and it checks whether the map is empty before fitting the
     * camera.
     */
    Map<String, Marker> markerMap = new HashMap<>();
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * The device's own marker. It carries no tag, so the info-window handlers treat it apart from
     * complaint markers.
     */
    Marker locationMarker;
    private Button btn_recenter;

    public NearByComplaintsMapFragment() {

        // Required empty public constructor
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The MapView is told of destruction by hand. Location updates are removed here as well,
        // because the callback only removes itself after a non-empty result.
        mMapView.onDestroy();
        if (mFusedLocationClient != null)
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return LayoutInflater.from(getActivity())
                .inflate(R.layout.frag_map_info, null, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        mMapView = view.findViewById(R.id.map);
        btn_recenter = view.findViewById(R.id.btn_recenter);
        // The MapView must get onCreate before getMapAsync. onResume is forwarded straight away so
        // the map renders, since the fragment's own onResume does not forward it.
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();
        try {
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataList.clear();

        mMapView.getMapAsync(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Stops updates as soon as a non-empty batch arrives, so the request works as a one-shot fix.
     * Empty batches are ignored and updates keep running until a location comes in.
     */
    private LocationCallback mLocationCallback = new LocationCallback() {

        @Override
        public void onLocationResult(LocationResult locationResult) {
            if (!locationResult.getLocations().isEmpty()) {
                mFusedLocationClient.removeLocationUpdates(this);
                // Only the first fix is used; it drives the marker and the nearby lookup
                Location location = locationResult.getLocations().get(0);
                // storing location details
                PushDeviceStatus.setLatitude(location.getLatitude());
                PushDeviceStatus.setLongitude(location.getLongitude());
                try {
                    showLocationMarker(location);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        try {
            // Must be created before requestCurrentLocation, which uses the client without a null
            // check.
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
            requestCurrentLocation();

            googleMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    // Only complaint markers carry a ComplaintsListBean tag, so taps on the device
                    // marker do nothing. The bean is passed as the "data" extra and its department
                    // name as "title".
                    if (marker.getTag() instanceof ComplaintsListBean) {


                            Intent intent=new Intent(getActivity(), ComplaintDetailsActivity.class);
                            intent.putExtra("data",(ComplaintsListBean)marker.getTag());
                            intent.putExtra("title",((ComplaintsListBean)marker.getTag()).getDepartmentName());
                            startActivity(intent);

                    }
                }
            });

            googleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                // Builds the whole info window for complaint markers. The title is the caller name
                // in capitalised words with the mobile number in brackets, and the body is the
                // capitalised getOthers text. Returning null for untagged markers hands them to
                // getInfoContents, which also returns null, so the map's default rendering is
                // used.
                @Override
                public View getInfoWindow(Marker marker) {

                    // Getting view from the layout file shrine_info_highlight_window
                    View v = ((LayoutInflater) new ContextThemeWrapper(getActivity(), R.style.Transparent)
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                            .inflate(R.layout.shrine_info_highlight_window, null);

                    TextView txt_title = v.findViewById(R.id.txt_title);
                    TextView txt_desc = v.findViewById(R.id.txt_desc);


                    if (marker.getTag() instanceof ComplaintsListBean) {
                        ComplaintsListBean markerDetails = (ComplaintsListBean) marker.getTag();
                        txt_title.setText(Helper.toCapWords(markerDetails.getCallerName())
                                + " (" + markerDetails.getCallerMobileNo() + ")");
                        txt_desc.setText(Helper.toCapWords(markerDetails.getOthers()));
                    }
                    else return null;
                    // Returning the view containing InfoWindow contents
                    return v;

                }

                @Override
                public View getInfoContents(Marker marker) {
                    return null;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void requestCurrentLocation() {
        // Balanced-power updates every 10 s, at most every 5 s, and only after a move of 100 m or
        // more. The callback cancels them after the first result.
        LocationRequest mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(10000);
        mLocationRequest.setFastestInterval(5000);
        mLocationRequest.setSmallestDisplacement(100);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

        // A null looper delivers results on the calling thread's looper. Here that is the main
        // thread, because onMapReady runs there, so the callback can draw on the map directly.
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, null);
    }

    private void showLocationMarker(Location location) {
        // Removes any earlier device marker so at most one is shown.
        if (locationMarker != null)
            locationMarker.remove();

        locationMarker = googleMap.addMarker(new MarkerOptions().position(new LatLng(location.getLatitude(), location.getLongitude()))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.user_point)));

        callNearByComplaints(location);
    }

    private void callNearByComplaints(Location location) {


        // With no network, an empty list is drawn instead. This clears old markers and raises the
        // no-complaints dialog.
        if (!Helper.isNetworkAvailable(getActivity())) {
            Helper.showShortToast(getActivity(), R.string.network_alert);
            try {
                populateMarkers(new ArrayList<>());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        Call<List<ComplaintsListBean>> call = RestApi.getInstance().getService()
                .getNearestComplaints("10",String.valueOf(location.getLatitude()),String.valueOf(location.getLongitude()));

        // Every outcome ends in populateMarkers. A success passes the body. An HTTP error or a
        // transport failure shows a toast and then passes an empty list.
        call.enqueue(new Callback<List<ComplaintsListBean>>() {
            @Override
            public void onResponse(Call<List<ComplaintsListBean>> call, Response<List<ComplaintsListBean>> response) {
                if (response.isSuccessful()) {

                    final List<ComplaintsListBean> data = response.body();

                    try {
                        populateMarkers(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {

                    try {
                        Helper.showShortToast(getActivity(),getString(R.string.failed_to_fetch_complaints));
                        populateMarkers(new ArrayList<>());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<List<ComplaintsListBean>> call, Throwable t) {

                try {
                    Helper.showShortToast(getActivity(),getString(R.string.failed_to_fetch_complaints));
                    populateMarkers(new ArrayList<>());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Replaces all complaint markers with markers for data and fits the camera to them. data must
     * not be null. An empty list clears the map and shows a dialog whose Close button finishes the
     * host activity.
     */
    private void populateMarkers(List<ComplaintsListBean> data) {

        //clear pre-data
        for (Map.Entry<String, Marker> entry : markerMap.entrySet()) {
            if (entry.getValue() != null)
                entry.getValue().remove();
        }
        markerMap.clear();

        if (data.isEmpty() ) {
            // Needs an attached activity; when detached, the markers are still cleared but no
            // dialog appears.
            if (getActivity() != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Info");
                builder.setMessage(R.string.no_complaints_available_nearby);
                builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                });
                builder.create().show();

            }

            return;
        }


        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (ComplaintsListBean complaint : data) {


            try {

                // Coordinates arrive as strings. A missing info object, or a null or non-numeric
                // value, throws here, and the catch below skips only that complaint, leaving it
                // with no marker and no bounds entry.
                LatLng latlng = new LatLng(Double.valueOf(complaint.getComplaintAdditionalInfo().getLatitude()), Double.valueOf(complaint.getComplaintAdditionalInfo().getLongitude()));


                // The icon is chosen by status, ignoring case. "pending" gives red_point, "CLOSED"
                // gives green_point and "Open" gives blue_point. Any other status, null included,
                // keeps the default marker.
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.defaultMarker();
                if("Pending".equalsIgnoreCase(complaint.getComplaintStatus())){
                    bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.red_point);
                }else if("Closed".equalsIgnoreCase(complaint.getComplaintStatus())){
                    bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.green_point);
                }else if("Open".equalsIgnoreCase(complaint.getComplaintStatus())){
                    bitmapDescriptor=BitmapDescriptorFactory.fromResource(R.drawable.blue_point);
                }

                Marker marker = googleMap.addMarker(new MarkerOptions().position(latlng)
                        .title(complaint.getCallerName()).snippet(complaint.getOthers()).icon(bitmapDescriptor));
                marker.setTag(complaint);
                markerMap.put(String.valueOf(complaint.getComplaintID()), marker);
                builder.include(marker.getPosition());

            } catch (Exception e) {
                e.printStackTrace();
            }

            // Runs after every complaint, so the camera is refitted to the markers added so far
            // and the last pass covers them all. The check stops builder.build() from running with
            // no points, which throws IllegalStateException.
            if (!markerMap.isEmpty()) {
                // Changing map camera position

                LatLngBounds bounds = builder.build();

                try {
                    // Pads the bounds by 150 pixels. If the map has not been laid out yet, the
                    // exception is only logged and the camera stays where it was.
                    CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 150);
                    googleMap.moveCamera(cu);
                }catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }


            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onInfoWindowClose(Marker marker) {

    }


}
