/*
 * Shows a map with a marker at the device's current position and keeps it centred as location
 * fixes arrive. The map is loaded asynchronously in onCreate and is unusable until onMapReady sets
 * googleMap. Location updates are requested in onResume and removed in onPause, so the activity
 * listens only while it is in front. Each fix is converted with wgsToGcj, then drawn as a single
 * marker, and the camera is moved to it. The location button recentres on the last fix, and the
 * back button closes the screen.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.main.sportdetail.RouteStatsCalculator;

public class AppGpsMapShowActivity extends BaseActivity implements LocationListener {
    /**
     * Null until onMapReady runs. Every map operation either checks it or runs inside the try in
     * addCurrentMarker.
     */
    private GoogleMap googleMap;
    private SupportMapFragment mapFragment;//地图初始化
    LocationManager locationManager;
    /**
     * The last converted fix. It stays null until the first onLocationChanged, so the location
     * button does nothing before then.
     */
    LatLng currentLatLng;
    /**
     * Holds the single marker, so a new fix replaces the old marker rather than adding a second
     * one.
     */
    Marker currentMarker;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
        }
    };

    @BindView(R.id.map_content)
    FrameLayout mapContent;
    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.iv_back_map)
    ImageView ivBack;
    @BindView(R.id.map_content_layout)
    RelativeLayout mapContentLayout;


    /**
     * Centres the camera at zoom 15 on the last fix. It silently does nothing if the map is not
     * ready yet or no fix has arrived.
     */
    private void moveToCurrentLocation() {
        if (googleMap == null) return;
        if (currentLatLng != null)
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15));
    }

    /**
     * Chooses a coarse, low-power provider with no altitude or bearing. It requests updates at
     * most every 1000 ms and 2 m, and this activity itself receives them as the LocationListener.
     */
    private void startLocationUpdates() {
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        Criteria c = new Criteria();
        c.setAccuracy(Criteria.ACCURACY_COARSE);
        c.setAltitudeRequired(false);
        c.setCostAllowed(true);
        c.setPowerRequirement(Criteria.POWER_LOW);
        c.setBearingRequired(false);
        // Passing true limits the choice to enabled providers. If none are enabled the result is
        // null and no updates are requested.
        String best = locationManager.getBestProvider(c, true);
        if (best == null) return;
        // Proceeds when either fine or coarse location is granted. If neither is granted it
        // returns without requesting updates.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.requestLocationUpdates(best, 1000, 2, this);
    }

    /**
     * Removes the previous marker and then adds one at latLng. The icon is centred on the point by
     * the 0.5/0.5 anchor.
     */
    private void addCurrentMarker(LatLng latLng) {
        if (currentMarker != null && googleMap != null) {
            currentMarker.remove();
        }
        // If googleMap is still null here, addMarker throws. The catch only prints the trace, so
        // no marker is drawn for that fix.
        try {
            MarkerOptions options = new MarkerOptions();
            options.icon(BitmapDescriptorFactory.fromBitmap(RouteStatsCalculator.drawableToBitmap(getDrawable(R.drawable.local_start))));
            options.position(latLng);
            options.anchor(0.5f, 0.5f);
            currentMarker = googleMap.addMarker(options);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Requests the map only once. The callback runs later on the main thread and is where
     * googleMap becomes non-null.
     */
    private void initMap() {
        if (googleMap == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            mapFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap map) {
                    googleMap = map;
                    googleMap.setIndoorEnabled(true);//室内地图
                    // Asks for fine location when it is not yet granted. Request code 10001
                    // identifies this request in any result callback.
                    if (ContextCompat.checkSelfPermission(AppGpsMapShowActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(AppGpsMapShowActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 10001);
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Message message = Message.obtain();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }, 500);
                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_gps_map_show);
        ButterKnife.bind(this);
        // Makes the map container visible before the map fragment inside it is loaded.
        mapContentLayout.setVisibility(View.VISIBLE);
        initMap();
    }

    @OnClick({R.id.btn_location, R.id.iv_back_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_location:
                moveToCurrentLocation();
                break;
            case R.id.iv_back_map:
                finish();
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Builds the point from the raw fix and then replaces it with the wgsToGcj result. The
        // marker and the camera both use the converted point.
        currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        currentLatLng = RouteStatsCalculator.getInstance().wgsToGcj(currentLatLng);
        addCurrentMarker(currentLatLng);
        // Each fix recentres the camera as well as moving the marker, so the view keeps following
        // the device.
        moveToCurrentLocation();
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {

    }

    @Override
    public void onProviderDisabled(String s) {

    }

    /**
     * Stops updates while the screen is not in front. The check skips removal when
     * startLocationUpdates never ran.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Restarts updates each time the screen returns. It re-checks the provider and permission
     * every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startLocationUpdates();
    }
}
