/*
 * Forwards a found device position to WeatherClient.getWeatherDataList as a coordinate string,
 * together with the language, unit and listener captured in the constructor. If the lookup fails,
 * the message reaches the listener as a new Throwable; with a null listener the failure is
 * ignored.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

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

    /**
     * Needed only on the success path; onLocationError never touches it.
     */
    final WeatherClient repository;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherDataListBeansListener listener;

    @Override
    public final void onLocationFound(double longitude, double latitude) {
        // Coordinates become "lon,lat" via double-to-string, e.g. 116.4 and 39.9 give
        // "116.4,39.9".
        repository.getWeatherDataList(longitude + "," + latitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String error) {
        if (listener != null) {
            listener.onError(new Throwable(error));
        }
    }
}
