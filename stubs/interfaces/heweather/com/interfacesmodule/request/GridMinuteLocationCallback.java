// Stand-in for the HeWeather SDK's interfaces.heweather.com.interfacesmodule.request.GridMinuteLocationCallback, in the form of
// WeatherLocationCallback: a found position is queried as "lon,lat" through
// WeatherGridRequester.getGridMinuteByLocation; a location error goes to the listener.
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

final class GridMinuteLocationCallback implements LocationFetcher.LocationCallback {
    final WeatherGridRequester requester;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherGirdMinuteBeanListener listener;

    GridMinuteLocationCallback(WeatherGridRequester requester, Lang lang, Unit unit, HeWeather.OnResultWeatherGirdMinuteBeanListener listener) {
        this.requester = requester;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public final void onLocationFound(double lon, double lat) {
        requester.getGridMinuteByLocation(lon + "," + lat, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String error) {
        if (listener != null) {
            listener.onError(new Throwable(error));
        }
    }
}
