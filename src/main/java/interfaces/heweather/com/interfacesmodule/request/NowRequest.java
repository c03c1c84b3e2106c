/*
 * Holds one current weather query until BaseRequester invokes onAuthorized, then posts location,
 * language code and unit code to the weather/now endpoint. A NowCallback around this object sends
 * the filtered reply to the listener field.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class NowRequest implements BaseRequester.AuthCallback {

    NowRequest(WeatherClient repository, String location, Lang lang, Unit unit, HeWeather.OnResultWeatherNowBeanListener listener) {
        this.repository = repository;
        this.location = location;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    final WeatherClient repository;
    final String location;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherNowBeanListener listener;

    @Override
    public final void onAuthorized() {
        // Throws before any post if lang or unit is null, because getCode is called on both.
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", lang.getCode());
        params.put("unit", unit.getCode());
        BaseRequester.signParams(params);
        // The callback receives this request rather than the listener, so it reads the listener
        // field at reply time.
        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "weather/now", params, Now.class, new NowCallback(this));
    }
}
