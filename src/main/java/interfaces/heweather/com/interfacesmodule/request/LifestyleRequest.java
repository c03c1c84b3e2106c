/*
 * Stores one lifestyle query and sends it when authorization completes, posting location, language
 * code and unit code to the weather/lifestyle endpoint. A LifestyleCallback built with this object
 * reads the listener field to report the outcome.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.lifestyle.Lifestyle;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class LifestyleRequest implements BaseRequester.AuthCallback {

    LifestyleRequest(WeatherClient repository,
                     String location,
                     Lang lang,
                     Unit unit,
                     HeWeather.OnResultWeatherLifeStyleBeanListener listener) {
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
    final HeWeather.OnResultWeatherLifeStyleBeanListener listener;

    @Override
    public final void onAuthorized() {
        // Rebuilt on each call, so parameters from one post never leak into the next.
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", lang.getCode());
        params.put("unit", unit.getCode());
        BaseRequester.signParams(params);
        // Posting is the last step, so the callback created here can only run after signing;
        // nothing is returned to the caller.
        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "weather/lifestyle", params, Lifestyle.class, new LifestyleCallback(this));
    }
}
