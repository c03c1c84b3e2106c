/*
 * Sends the current grid weather query after the licence step. onAuthorized puts location,
 * language code and unit code into a map, signs it and posts it to the weather/grid-now endpoint,
 * expecting GridNow objects. A GridNowResponseHandler built around this task reports the outcome
 * to the listener stored here.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.grid.now.GridNow;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;
import java.util.Map;

final class GridNowRequestTask implements BaseRequester.AuthCallback {
    final WeatherGridRequester requester;
    final String location;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherGirdNowBeanListener listener;

    GridNowRequestTask(WeatherGridRequester requester, String location, Lang lang, Unit unit, HeWeather.OnResultWeatherGirdNowBeanListener listener) {
        this.requester = requester;
        this.location = location;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public final void onAuthorized() {
        Map<String, String> params = new HashMap();
        params.put("location", location);
        params.put("lang", lang.getCode());
        // lang and unit are dereferenced without a check, so both must be non-null.
        params.put("unit", unit.getCode());
        // Kept after every put so that sign covers all query fields along with the username and t
        // it adds.
        BaseRequester.signParams(params);

        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "weather/grid-now",
                params, GridNow.class, new GridNowResponseHandler(this));
    }
}
