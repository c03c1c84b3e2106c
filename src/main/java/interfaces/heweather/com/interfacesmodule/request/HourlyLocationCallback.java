/*
 * Turns a found device position into an hourly forecast query by calling
 * WeatherClient.getWeatherHourly with the stored language, unit and listener. When the position
 * cannot be found, the listener receives the error message wrapped in a Throwable, unless the
 * listener is null.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class HourlyLocationCallback implements LocationFetcher.LocationCallback {

    HourlyLocationCallback(WeatherClient repository,
                           Lang lang,
                           Unit unit,
                           HeWeather.OnResultWeatherHourlyBeanListener listener) {
        this.repository = repository;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    /**
     * Set once by the constructor; onLocationFound calls it directly, so it must be non-null
     * before a location arrives.
     */
    final WeatherClient repository;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherHourlyBeanListener listener;

    @Override
    public final void onLocationFound(double longitude, double latitude) {
        // The location string is longitude then latitude, comma-joined, e.g. "114.1,22.5".
        repository.getWeatherHourly(longitude + "," + latitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String error) {
        if (listener != null) {
            listener.onError(new Throwable(error));
        }
    }
}
