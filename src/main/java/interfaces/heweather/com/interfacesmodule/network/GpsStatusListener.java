/*
 * Counts satellites with a nonzero signal-to-noise ratio each time GPS status changes. It
 * publishes whether at least four were seen in LocationFetcher.hasEnoughSatellites, which
 * requestLocation reads to report a weak GPS signal.
 */
package interfaces.heweather.com.interfacesmodule.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GpsSatellite;
import android.location.GpsStatus;

import androidx.core.content.ContextCompat;

import java.util.Iterator;

final class GpsStatusListener implements GpsStatus.Listener {

	final Context context;

	@Override
	public final void onGpsStatusChanged(int event) {
		if (ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.ACCESS_FINE_LOCATION)
				== PackageManager.PERMISSION_GRANTED
				&&
				ContextCompat.checkSelfPermission(context,
				android.Manifest.permission.ACCESS_COARSE_LOCATION)
				== PackageManager.PERMISSION_GRANTED) {
			final GpsStatus gpsStatus = LocationFetcher.locationManager.getGpsStatus(null);
			int inViewSat = 0;

			switch (event) {
				case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
					final int maxSatellites = gpsStatus.getMaxSatellites();
					final Iterator<GpsSatellite> iters = gpsStatus.getSatellites().iterator();
					// Counting stops once the count passes the reported maximum; with a maximum of
					// 12 the count can reach at most 13.
					while (iters.hasNext() && inViewSat <= maxSatellites) {
						if (iters.next().getSnr() != 0)
							inViewSat++;
					}
					break;
				default:
					break;
			}
			// Events other than satellite status leave the count at 0, so an event such as
			// GPS_EVENT_STARTED sets the flag to false.
			LocationFetcher.hasEnoughSatellites = inViewSat >= 4;
		}
	}

	GpsStatusListener(Context context) {
		this.context = context;
	}

}
