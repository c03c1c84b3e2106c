/*
 * Bridges a device location fix to the alarm query by location. LocationFetcher reports either
 * coordinates or an error message, and the stored lang, unit and listener pass unchanged into
 * AlarmWeatherRequester.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.network.LocationFetcher;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

// 根据当前的位置坐标获取灾害预警信息
final class AlarmLocationCallback implements LocationFetcher.LocationCallback {
    /**
     * Receives the retried query once coordinates arrive; lang, unit and listener are only
     * forwarded.
     */
    final AlarmWeatherRequester requester;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultAlarmBeansListener listener;

    AlarmLocationCallback(AlarmWeatherRequester requester, Lang lang, Unit unit, HeWeather.OnResultAlarmBeansListener listener) {
        this.requester = requester;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    /**
     * Formats the fix as "longitude,latitude" (116.4 and 39.9 give "116.4,39.9") and re-enters
     * getAlarmsByLocation, which authorizes first.
     */
    @Override
    public final void onLocationFound(double longitude, double latitude) {
        requester.getAlarmsByLocation(longitude + "," + latitude, lang, unit, listener);
    }

    @Override
    public final void onLocationError(String msg) {
        // No request is made on a location error; the message is wrapped in a Throwable for the
        // listener, which must be non-null as nothing checks it.
        listener.onError(new Throwable(msg));
    }
}
