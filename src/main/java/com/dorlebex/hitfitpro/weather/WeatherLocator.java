/*
 * Obtains one location fix from the platform LocationManager and reports it to a caller-supplied
 * Handler. requestLocation checks that a provider is enabled and a location permission is granted,
 * registers the GPS and network listeners, and posts a 15 second timeout. The first callback into
 * handleLocation removes both listeners. A non-null fix then cancels the timeout and, from a new
 * thread, sends message what 3 carrying "longitude,latitude", while a timeout or a (0.0, 0.0) fix
 * sends the empty message -101. The instance and the handler are static and shared, so whichever
 * caller last called getInstance receives every result.
 */
package com.dorlebex.hitfitpro.weather;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.List;

public class WeatherLocator {
    static WeatherLocator instance;
    LocationManager locationManager;
    /**
     * These hold -1.0 until a fix arrives, then the last reported coordinates; the formatting
     * thread reads these fields rather than the Location.
     */
    double latitude = -1.0;
    double longitude = -1.0;
    static Handler handler;
    boolean active = true;

    /**
     * Each call replaces the static handler even when the instance already exists, so a pending
     * request reports to the newest handler. A non-null handler must be set before
     * requestLocation, which posts the timeout on it.
     */
    public static WeatherLocator getInstance(Handler resultHandler) {
        if (instance == null) {
            instance = new WeatherLocator();
        }
        handler = resultHandler;
        return instance;
    }

    /**
     * True when either the GPS or the network provider is switched on; permissions are not
     * considered here and are checked separately in requestLocation.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gpsEnabled = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        boolean networkEnabled = locationManager.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER);
        return gpsEnabled || networkEnabled;

    }

    LocationListener gpsListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        //Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        //当坐标改变时触发此函数
        @Override
        public void onLocationChanged(Location location) {
            // Returns early only when the manager exists and both fine and coarse location are
            // denied; either permission alone lets the fix through.
            if (locationManager != null
                    && ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            handleLocation(location);
        }
    };
    LocationListener networkListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        //Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        //当坐标改变时触发此函数
        @Override
        public void onLocationChanged(Location location) {
            if (locationManager != null
                    && ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            handleLocation(location);
        }
    };

    /**
     * Both listeners are removed on every callback, null or not, so one request yields at most one
     * fix. A null location leaves the timeout pending, which later reports -101.
     */
    private void handleLocation(Location location) {
        if (locationManager != null && networkListener != null) {
            locationManager.removeUpdates(networkListener);
            locationManager.removeUpdates(gpsListener);
        }
        if (location != null) {
            handler.removeCallbacks(timeoutRunnable);
            // A (0.0, 0.0) fix counts as no fix. The listeners are already removed and the timeout
            // cancelled, so -101 is sent at once.
            if (location.getLatitude() == 0.0 && location.getLongitude() == 0.0) {
                handler.sendEmptyMessage(-101);
                return;
            }
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            Log.i("wearapp", "updateWithNewLocation: " + latitude + "  " + longitude + " Altitude:" + location.getAltitude());
            System.out.print("wearapp updateWithNewLocation: " + latitude + "  " + longitude + " Altitude:" + location.getAltitude());
            // Formatting and sending run off the calling thread, and the message is queued on the
            // handler's own looper, so the receiver runs there. Example: latitude 22.5 and
            // longitude 114.1 give obj "114.1,22.5".
            Thread thread = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        String coordinates = formatCoordinates(latitude, longitude);
                        Message msg = Message.obtain();
                        msg.what = 3;
                        msg.obj = coordinates;
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            thread.start();
        }
    }

    public void requestLocation() {
        //先获取到locationManager
        if (locationManager == null) {
            locationManager = (LocationManager) HitFitApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        }
        boolean locationEnabled = isLocationEnabled(HitFitApplication.getInstance());
        if (!locationEnabled) {
            return;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);//设置为大致精度
        criteria.setAltitudeRequired(false);//不获取海拔信息
        criteria.setCostAllowed(true);//是否允许付费，例如移动数据
        criteria.setPowerRequirement(Criteria.POWER_LOW);//不要求较高消耗
        criteria.setBearingRequired(false);
        // With enabledOnly set to true, a null result means no enabled provider fits the criteria,
        // and the request ends before any listener or timeout is registered.
        String provider = locationManager.getBestProvider(criteria, true);

        Log.i("wearapp", "bestProvider=" + provider);
        if (provider == null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //获取上一次的位置信息
        locationManager.getLastKnownLocation(provider);

        try {
            boolean gpsProvider = false;
            boolean netWorkProvider = false;
            // Listeners are chosen by substring in getAllProviders, which also lists disabled
            // providers, so both may be registered even when getBestProvider picked one. Each asks
            // for updates no more often than every 1000 ms and 2 m of movement.
            List<String> providers = locationManager.getAllProviders();
            if (providers != null && providers.size() > 0) {
                for (String p : providers) {
                    if (p.toLowerCase().contains("network")) {
                        netWorkProvider = true;
                    }
                    if (p.toLowerCase().contains("gps")) {
                        gpsProvider = true;
                    }
                }
            }
            if(gpsProvider){
                locationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, 1000, 2, gpsListener);
            }
            if(netWorkProvider){
                locationManager.requestLocationUpdates(android.location.LocationManager.NETWORK_PROVIDER, 1000, 2, networkListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timeout is posted even if registering a listener threw; if no fix arrives within
        // 15000 ms, timeoutRunnable removes both listeners and sends -101.
        handler.postDelayed(timeoutRunnable, 15000);
    }

    int retries = 0;
    Runnable timeoutRunnable = new Runnable() {

        @Override
        public void run() {
            if (locationManager != null) {
                locationManager.removeUpdates(networkListener);
                locationManager.removeUpdates(gpsListener);
            }
            handler.sendEmptyMessage(-101);
        }
    };

    /**
     * Longitude comes first, the order in which WeatherManager2.fetchForecast reads the split
     * parts.
     */
    private String formatCoordinates(double latitude, double longitude) {
        return String.valueOf(longitude) +
                "," +
                String.valueOf(latitude);
    }
}
