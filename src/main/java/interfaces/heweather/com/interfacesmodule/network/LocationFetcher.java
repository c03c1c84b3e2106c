/*
 * Shares one LocationManager, one GpsLocationListener and the cached coordinates across the
 * process through static fields, so every caller of requestLocation sees the same fix. The
 * listener fills lastLongitude and lastLatitude and clears firstUpdate, while GpsStatusListener
 * sets hasEnoughSatellites. The first requestLocation call that holds both location permissions
 * creates the manager and listener that every later call relies on.
 */
package interfaces.heweather.com.interfacesmodule.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

public class LocationFetcher {
	/**
	 * Written by GpsStatusListener: true when the last status event counted at least four
	 * satellites.
	 */
	static boolean hasEnoughSatellites;

	/**
	 * Stays true until the listener stores a first converted fix; while it is true, lastLongitude
	 * and lastLatitude are still null.
	 */
	static boolean firstUpdate = true;

	private static boolean hasPermission;

	/**
	 * Boxed values, unboxed when passed to onLocationFound, which happens only after firstUpdate
	 * has turned false.
	 */
	static Double lastLongitude;
	static Double lastLatitude;

	/**
	 * Created once under the class lock; stays null until a call holds both permissions.
	 */
	static LocationManager locationManager;
	static LocationListener locationListener;

	/**
	 * Registration happens only on the first call that has permission, using double-checked
	 * locking. The listener keeps the callback of each call made before the first fix until that
	 * fix; later callers get the cached fix or an error. Every call re-requests updates every
	 * 15000 ms with a 0 m minimum distance.
	 */
	public static void requestLocation(Context context, LocationCallback callback) {
		if(locationManager == null) {
			// 检查权限
			hasPermission = (ContextCompat.checkSelfPermission(context,
					android.Manifest.permission.ACCESS_FINE_LOCATION)
					== PackageManager.PERMISSION_GRANTED) &&
					(ContextCompat.checkSelfPermission(context,
							android.Manifest.permission.ACCESS_COARSE_LOCATION)
							== PackageManager.PERMISSION_GRANTED);
			if (hasPermission) {
				synchronized (LocationFetcher.class) {
					// Re-checked under the lock so two simultaneous first callers do not create
					// two managers and listeners.
					if (locationManager == null) {
						// The application context is kept because the listeners hold it in static
						// fields for the life of the process.
						Context appContext = context.getApplicationContext();
						locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
						//注册坐标更新回调
						locationListener = new GpsLocationListener(callback, appContext);
						//注册卫星状态监听器
						GpsStatusListener gpsStatusListener = new GpsStatusListener(appContext);
						if (ContextCompat.checkSelfPermission(context,
								android.Manifest.permission.ACCESS_FINE_LOCATION)
								== PackageManager.PERMISSION_GRANTED
								&&
								ContextCompat.checkSelfPermission(context,
										android.Manifest.permission.ACCESS_COARSE_LOCATION)
										== PackageManager.PERMISSION_GRANTED) {
							locationManager.addGpsStatusListener(gpsStatusListener);
							if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
								// 间隔15秒回调
								locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15000, 0, locationListener);
							}
							if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
								locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000, 0, locationListener);
							}
						}
					}
				}
			}
		}

		// Permission is checked again on every call, since it can change between calls. A first
		// call without permission leaves the manager null and ends in the no-access error below.
		hasPermission = (ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) &&
				(ContextCompat.checkSelfPermission(context,
						android.Manifest.permission.ACCESS_COARSE_LOCATION)
						== PackageManager.PERMISSION_GRANTED);
		if(hasPermission) {
			boolean gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (gpsEnabled) {
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15000, 0, locationListener);
			}
			boolean networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			if (networkEnabled) {
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000, 0, locationListener);
			}
			//网络定位和GPS均未开启
			if (!networkEnabled && !gpsEnabled) {
				callback.onLocationError(" GPS is error [ not open ] ");
				return;
			}
			//如果已经拿到了经纬度
			if(!firstUpdate) {
				callback.onLocationFound(lastLongitude, lastLatitude);
				return;
			}
			//还没有经纬度：等第一次定位
			GpsLocationListener listener = (GpsLocationListener) locationListener;
			// The contains check stops a caller that retries before the first fix from being
			// called back twice.
			if (!listener.callbacks.contains(callback)) {
				listener.callbacks.add(callback);
			}
			//GPS 信号差
			if (!networkEnabled && !hasEnoughSatellites) {
				// The callback stays registered, so it can still get onLocationFound after this
				// error if a fix arrives later.
				callback.onLocationError(" GPS is error [ low power ] ");
			}
		} else {
			callback.onLocationError(" GPS is error [ no access ] ");
		}

	}

	/**
	 * Implemented by callers; onLocationFound receives the converted coordinates, longitude first.
	 */
	public interface LocationCallback {
		void onLocationFound(double longitude, double latitude);
		void onLocationError(String error);
	}

}
