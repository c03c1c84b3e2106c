/*
 * Starts a current weather query once a device position is known, passing the coordinates with the
 * stored language, unit and listener to WeatherClient.getWeatherNow. A lookup failure is reported
 * to the listener instead.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class NowLocationCallback implements LocationFetcher.LocationCallback {

    NowLocationCallback(WeatherClient repository,
                        Lang lang,
                        Unit unit,
                        HeWeather.OnResultWeatherNowBeanListener listener) {
        this.repository = repository;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    final WeatherClient repository;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherNowBeanListener listener;

    @Override
    public final void onLocationFound(double longitude, double latitude) {
        // Longitude comes first and each double uses Java's default text, so 116.4 and 39.9 give
        // "116.4,39.9", while 0.0001 would give "1.0E-4".
        repository.getWeatherNow(longitude + "," + latitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String errorMsg) {
        if (listener != null) {
            listener.onError(new Throwable(errorMsg));
        }
    }
}
