/*
 * Receives the result of a location lookup and starts a forecast query for it through
 * WeatherClient.getWeatherForecast, reusing the stored language, unit and listener. A failed
 * lookup is reported to that listener instead. All fields are set once in the constructor and
 * never change.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class ForecastLocationCallback implements LocationFetcher.LocationCallback {

    ForecastLocationCallback(WeatherClient repository,
                             Lang lang,
                             Unit unit,
                             HeWeather.OnResultWeatherForecastBeanListener listener) {
        this.repository = repository;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    final WeatherClient repository;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherForecastBeanListener listener;

    @Override
    public final void onLocationFound(double longitude, double latitude) {
        // Longitude comes first: 121.5 and 31.2 become "121.5,31.2", using Java's double
        // formatting.
        repository.getWeatherForecast(longitude + "," + latitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String error) {
        // Only the error text survives: the message is wrapped in a plain Throwable with no cause.
        if (listener != null) {
            listener.onError(new Throwable(error));
        }
    }
}
