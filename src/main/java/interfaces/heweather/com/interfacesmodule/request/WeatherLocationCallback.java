/*
 * Bridges a location lookup to a current grid weather request: a found position becomes a
 * "lon,lat" string passed with the stored language, unit and listener to the requester, while a
 * lookup failure goes straight to the listener. All four collaborators are fixed at construction.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class WeatherLocationCallback implements LocationFetcher.LocationCallback {

    final WeatherGridRequester fetcher;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherGirdNowBeanListener listener;

    @Override
    public final void onLocationFound(final double lon, final double lat) {
        // Longitude comes first: 116.4 and 39.9 become "116.4,39.9". Very small values such as
        // 0.0001 print as "1.0E-4".
        fetcher.getGridNowByLocation(lon + "," + lat, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String error) {
        // Without a listener the error is dropped; otherwise its text is wrapped in a Throwable
        // and handed over.
        if (listener != null) {
            listener.onError(new Throwable(error));
        }
    }

    WeatherLocationCallback(final WeatherGridRequester fetcher, final Lang lang, final Unit unit,
        final HeWeather.OnResultWeatherGirdNowBeanListener listener) {
        this.fetcher = fetcher;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }
}
