package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

/**
 * Bridges a located position to the combined weather lookup, and location failures to the
 * listener's onError.
 */
final class WeatherDataLocationCallback implements LocationFetcher.LocationCallback {

    WeatherDataLocationCallback(WeatherClient repository,
                                Lang lang,
                                Unit unit,
                                HeWeather.OnResultWeatherDataListBeansListener listener) {
        this.repository = repository;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    final WeatherClient repository;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherDataListBeansListener listener;

    @Override
    public final void onLocationFound(double latitude, double longitude) {
        // Coordinates become "lat,lon" via double-to-string, e.g. 39.9 and 116.4 give
        // "39.9,116.4".
        repository.getWeatherDataList(latitude + "," + longitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String error) {
        // A missing listener drops the location error.
        if (listener != null) {
            listener.onError(new Throwable(error));
        }
    }
}
