/*
 * Receives location fixes for LocationFetcher, converts each one through
 * DialUploader.convertCoordinates and writes the result into LocationFetcher's static
 * lastLongitude and lastLatitude. The callbacks list is shared with
 * LocationFetcher.requestLocation, which appends to it while firstUpdate is still true. Clearing
 * firstUpdate here is what makes later requests answer from the cache. It also re-registers for
 * updates when a provider is switched back on, but only if both location permissions are held.
 */
package interfaces.heweather.com.interfacesmodule.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * One listener serves both the GPS and network providers. Each fix is stored in LocationFetcher's
 * statics, but the callbacks fire only for the first one.
 */
final class GpsLocationListener implements LocationListener {

	/**
	 * Callers waiting for the first fix. It starts with the callback given to the constructor and
	 * is emptied once that fix arrives.
	 */
	final List<LocationFetcher.LocationCallback> callbacks = new ArrayList<>();
	final Context context;

	@Override
	public final void onLocationChanged(Location location) {

		if(location != null) {

			// 转换定位坐标，结果为 [经度, 纬度]
			final double[] longitudeAndLatitude = DialUploader.convertCoordinates(
					location.getLongitude(),
					location.getLatitude());
			// A null or wrong-length result is dropped without touching the cache, so firstUpdate
			// stays true and callers keep waiting.
			if(longitudeAndLatitude != null && longitudeAndLatitude.length == 2) {
				LocationFetcher.lastLongitude = longitudeAndLatitude[0];
				LocationFetcher.lastLatitude = longitudeAndLatitude[1];
				// The flag is cleared before the callbacks run. A callback that calls
				// requestLocation again therefore gets the cached fix instead of adding to the
				// list while it is being iterated.
				if(LocationFetcher.firstUpdate) {
					LocationFetcher.firstUpdate = false;
					for (LocationFetcher.LocationCallback callback : callbacks) {
						callback.onLocationFound(LocationFetcher.lastLongitude, LocationFetcher.lastLatitude);
					}
					// Called only once, so they are let go rather than kept for the whole process.
					callbacks.clear();
				}
			}

		}

	}

	@Override
	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public final void onProviderEnabled(String provider) {
		if (ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED
				&&
				ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.ACCESS_COARSE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			// Uses the same 15000 ms interval and 0 m distance as LocationFetcher; other provider
			// names are ignored.
			if (LocationManager.NETWORK_PROVIDER.equals(provider))
				LocationFetcher.locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 15000, 0, LocationFetcher.locationListener);
			else if (LocationManager.GPS_PROVIDER.equals(provider))
				LocationFetcher.locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 15000, 0, LocationFetcher.locationListener);
		}
	}

	@Override
	public final void onProviderDisabled(String provider) {
	}

	GpsLocationListener(LocationFetcher.LocationCallback callback, Context context) {
		callbacks.add(callback);
		this.context = context;
	}

}
