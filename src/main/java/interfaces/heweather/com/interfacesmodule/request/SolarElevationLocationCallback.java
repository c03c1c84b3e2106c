package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class SolarElevationLocationCallback implements LocationFetcher.LocationCallback  {

    final SolarClient requester;
    /**
     * The field names are shifted: lat holds msl, lon holds date, and date holds time, as
     * SolarClient passes them in. tz stays tz.
     */
    final String lat;
    final String lon;
    final String date;
    final String tz;
    final HeWeather.OnResultSolarElevationAngleBeansListener listener;

    SolarElevationLocationCallback(SolarClient requester, String lat, String lon, String date, String tz, HeWeather.OnResultSolarElevationAngleBeansListener listener) {
        this.requester = requester;
        this.lat = lat;
        this.lon = lon;
        this.date = date;
        this.tz = tz;
        this.listener = listener;
    }

    @Override
    public final void onLocationFound(double lat, double lon) {
        // The device coordinates fill the first two slots. The shifted fields land in their
        // intended alt, date and time places.
        requester.getSolarElevationAngle(String.valueOf(lat), String.valueOf(lon), this.lat, this.lon, this.date, this.tz, listener);
    }

    @Override
    public final void onLocationError(String error) {
        if (listener != null)
            listener.onError(new Throwable(error));
    }
}
