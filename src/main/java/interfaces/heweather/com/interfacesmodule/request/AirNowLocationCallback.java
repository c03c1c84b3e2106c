/*
 * Bridges a device location lookup to a current air quality query. A found position is turned into
 * a coordinate string and handed to WeatherService.getAirNow with the stored language, unit and
 * listener. A lookup failure goes to the listener as a Throwable.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class AirNowLocationCallback implements LocationFetcher.LocationCallback {

    AirNowLocationCallback(WeatherService repository,
                           Lang lang,
                           Unit unit,
                           HeWeather.OnResultAirNowBeansListener listener) {
        this.repository = repository;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    final WeatherService repository;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultAirNowBeansListener listener;

    @Override
    public final void onLocationFound(double longitude, double latitude) {
        // Built as "longitude,latitude" from Java's double text, e.g. "116.4,39.9".
        repository.getAirNow(longitude + "," + latitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String errorMsg) {
        // A null listener skips the error entirely, though onLocationFound still forwards that
        // null to getAirNow.
        if (listener != null) {
            listener.onError(new Throwable(errorMsg));
        }
    }
}
