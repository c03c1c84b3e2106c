/*
 * Keeps the arguments of getSolarElevationAngleByLocation that are not coordinates until the
 * device position is known, then calls getSolarElevationAngle with that position. A location
 * failure is reported to the listener instead.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class SolarElevationLocationCallback implements LocationFetcher.LocationCallback  {

    final SolarClient requester;
    /**
     * Altitude text, forwarded unchanged as the msl argument of getSolarElevationAngle.
     */
    final String msl;
    final String date;
    final String time;
    final String tz;
    final HeWeather.OnResultSolarElevationAngleBeansListener listener;

    SolarElevationLocationCallback(SolarClient requester, String msl, String date, String time, String tz, HeWeather.OnResultSolarElevationAngleBeansListener listener) {
        this.requester = requester;
        this.msl = msl;
        this.date = date;
        this.time = time;
        this.tz = tz;
        this.listener = listener;
    }

    @Override
    public final void onLocationFound(double lon, double lat) {
        // The device coordinates fill the first two slots, longitude first, where
        // getSolarElevationAngle takes lat then lon.
        requester.getSolarElevationAngle(String.valueOf(lon), String.valueOf(lat), this.msl, this.date, this.time, this.tz, listener);
    }

    @Override
    public final void onLocationError(String error) {
        // With no listener the error is dropped, and in either case no elevation request is made.
        if (listener != null)
            listener.onError(new Throwable(error));
    }
}
