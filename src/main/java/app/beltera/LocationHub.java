/*
 * Wraps the system LocationManager as a shared singleton. start requests fixes from the GPS
 * provider, and from the network provider only while GPS is switched off. It also watches GPS
 * status to count the satellites used in a fix. Each fix not at 0,0 goes through dispatchLocation
 * to the one LocationCallback set by setListeners, and satellite counts go to the one
 * SatelliteCountListener. Fixes that arrive before setListeners is called are only stored in
 * latitude and longitude.
 */
package app.beltera;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.callback.LocationCallback;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.Iterator;
import java.util.List;

public  class LocationHub {
    static LocationHub instance;
    /**
     * True once GPS updates have been requested. The first network fix clears it and removes those
     * updates.
     */
    boolean hasPendingRequest;
    /**
     * Position of the last fix passed on, or -1 before any fix.
     */
    double latitude = -1;
    double longitude = -1;
    boolean firstFix = true;
    /**
     * The single receiver of fixes; setListeners replaces it.
     */
    LocationCallback callback;
    public static LocationHub getInstance() {
        if (instance == null) {
            instance = new LocationHub();
        }
        return instance;
    }
    /**
     * Static and bound to the main looper, so every instance shares it.
     */
    static Handler handler = new Handler(Looper.getMainLooper());
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(-101);
        }
    };
    /**
     * True if either the GPS or the network provider is switched on; start returns early when this
     * is false.
     */
    public static final boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return (gps_enabled || network_enabled);
    }
    private LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The fix is dropped when neither fine nor coarse permission is granted. The check is
            // skipped while locationManager is null.
            if (locationManager != null) {
                if (ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }
            dispatchLocation(location);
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
    };

    /**
     * Drops null fixes and fixes at exactly 0,0; a fix with only one zero coordinate passes.
     * latitude and longitude are updated even when no callback is set.
     */
    private void dispatchLocation(Location location) {
        if (location!=null) {
            if (location.getLatitude() != 0 || location.getLongitude() != 0) {
                if (callback!=null) {
                    callback.onLocation(location);
                }
                latitude = location.getLatitude();
                longitude = location.getLongitude();
            }
        }
    }

    LocationListener networkListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (locationManager != null) {
                if (ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // Runs only once, because the flag stays false after GPS updates are removed, so
                // later network fixes skip this step.
                if (hasPendingRequest) {
                    hasPendingRequest = false;
                    locationManager.removeUpdates(gpsListener);
                }
            }
            dispatchLocation(location);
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
    };
    LocationManager locationManager;

    /**
     * Every status event resets the count to 0, and only a satellite-status event reports a new
     * value. Satellites marked usedInFix are counted, stopping once the count passes
     * getMaxSatellites. Any exception, including one from a null satelliteListener, is caught and
     * that report is skipped.
     */
    GpsStatus.Listener statusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {
            satelliteCount = 0;
            switch (event) {
                case GpsStatus.GPS_EVENT_FIRST_FIX:
                    break;
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    if (ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    GpsStatus gpsStatus = locationManager.getGpsStatus(null);

                    int maxSatellites = gpsStatus.getMaxSatellites();
                    Iterator<GpsSatellite> iters = null;
                    try {
                        iters = gpsStatus.getSatellites().iterator();
                        while (iters.hasNext() && satelliteCount <= maxSatellites) {
                            if (iters.next().usedInFix())
                                satelliteCount++;
                        }
                        satelliteListener.onSatelliteCount(satelliteCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    break;
            }
        }
    };

    private int satelliteCount;
    SatelliteCountListener satelliteListener;




    /**
     * The LocationManager is fetched once and kept. Nothing is requested when both providers are
     * off, when no enabled provider meets the criteria, or when neither location permission is
     * granted.
     */
    public void start() {
        if (locationManager==null) {
            locationManager = (LocationManager) HitFitApplication.getInstance()
                    .getSystemService(Context.LOCATION_SERVICE);
        }
        if (!isLocationEnabled(HitFitApplication.getInstance())) {
            return;
        }
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setAltitudeRequired(true);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        criteria.setBearingRequired(true);
        // The best provider only decides whether to continue; updates are requested from
        // "gps", and from "network" only while GPS is switched off (a network fix cancels GPS).
        String bestProviderName = locationManager.getBestProvider(criteria, true);
        Log.i("dorlebex", "bestProvider=" + bestProviderName);
        if (bestProviderName != null) {

            if (ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(HitFitApplication.getInstance(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            try {
                List<String> allProviders = locationManager.getAllProviders();
                boolean hasGps = false;
                boolean hasNetwork = false;
                // Provider names are matched by substring, ignoring case, so any name containing
                // gps or network counts.
                if (allProviders!=null && allProviders.size() > 0) {
                    for (String provider : allProviders) {
                        if (provider.toLowerCase().contains("network")) {
                            hasNetwork = true;
                        }
                        if (provider.toLowerCase().contains("gps")) {
                            hasGps = true;
                        }
                    }
                }
                if (hasGps) {
                    // Allows at most one update per 1000 ms and per 2 m of movement; the network
                    // request uses the same limits.
                    locationManager.requestLocationUpdates("gps", 1000, 2, gpsListener);
                    hasPendingRequest = true;
                }
                if (hasNetwork && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates("network", 1000, 2, networkListener);
                }
            } catch (Exception e) {
                // If either request throws, start returns without adding the status listener.
                e.printStackTrace();
                return;
            }

            try {
                locationManager.addGpsStatusListener(statusListener);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Removes both location listeners and the status listener. It does nothing before start has
     * fetched a LocationManager.
     */
    public void stop() {
        if (locationManager != null) {
            if (gpsListener != null) {
                locationManager.removeUpdates(gpsListener);
            }
            if (networkListener != null) {
                locationManager.removeUpdates(networkListener);
            }
            try {
                if (statusListener != null) {
                    locationManager.removeGpsStatusListener(statusListener);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Replaces both receivers at once; BelteRaTracker passes itself for both.
     */
    public void setListeners(LocationCallback locationCallback, SatelliteCountListener satelliteCountListener) {
        callback = locationCallback;
        satelliteListener = satelliteCountListener;
    }

    public interface SatelliteCountListener {
        void onSatelliteCount(int count);
    }
}
