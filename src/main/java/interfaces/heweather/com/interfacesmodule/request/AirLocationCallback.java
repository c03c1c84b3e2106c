/*
 * Bridges a device location fix to the current air quality query. LocationFetcher reports either
 * coordinates or an error message, and the stored lang, unit and listener go unchanged to the
 * requester.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

/**
* @Description: 空气质量
*/
final class AirLocationCallback implements LocationFetcher.LocationCallback {
    /**
     * Receives the retried query once coordinates arrive; lang, unit and listener are only
     * forwarded.
     */
    final WeatherService requester;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultAirBeanListener listener;

    AirLocationCallback(WeatherService requester, Lang lang, Unit unit, HeWeather.OnResultAirBeanListener listener) {
        this.requester = requester;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    /**
     * Formats the fix as "longitude,latitude" (116.4 and 39.9 give "116.4,39.9") and re-enters
     * getAirByLocation, which authorizes first.
     */
    @Override
    public final void onLocationFound(double longitude, double latitude) {
        requester.getAirByLocation(longitude + "," + latitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String msg) {
        // On a location error no request is sent; the message is wrapped and handed to the
        // listener, which is called without a null check.
        listener.onError(new Throwable(msg));
    }
}
