/*
 * Connects a location lookup to a lifestyle query. On success it formats the coordinates and calls
 * WeatherClient.getWeatherLifeStyle with the language, unit and listener captured at construction.
 * On failure it hands the error message to the listener as a Throwable.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class LifestyleLocationCallback implements LocationFetcher.LocationCallback{

    LifestyleLocationCallback(WeatherClient repository,
                              Lang lang,
                              Unit unit,
                              HeWeather.OnResultWeatherLifeStyleBeanListener listener) {
        this.repository = repository;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    /**
     * Must be non-null before a location is found, as onLocationFound calls it directly.
     */
    final WeatherClient repository;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherLifeStyleBeanListener listener;

    @Override
    public final void onLocationFound(double longitude, double latitude) {
        // Coordinates are sent as "longitude,latitude", e.g. 104.1 and 30.6 give "104.1,30.6".
        repository.getWeatherLifeStyle(longitude + "," + latitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String error) {
        // With no listener, the failure is dropped without any trace.
        if (listener != null) {
            listener.onError(new Throwable(error));
        }
    }
}
