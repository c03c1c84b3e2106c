/*
 * Carries the arguments of one hourly forecast query until BaseRequester calls onAuthorized. That
 * call builds the form parameters and posts them to the weather/hourly endpoint. An HourlyCallback
 * wrapping this object routes the parsed reply to the listener field.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.Hourly;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class HourlyRequest implements BaseRequester.AuthCallback{

    HourlyRequest(WeatherClient repository,
                  String location,
                  Lang lang,
                  Unit unit,
                  HeWeather.OnResultWeatherHourlyBeanListener listener) {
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
    final HeWeather.OnResultWeatherHourlyBeanListener listener;

    @Override
    public final void onAuthorized() {
        // location, lang and unit are the only entries put here; anything else in the posted map
        // comes from signParams.
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", lang.getCode());
        params.put("unit", unit.getCode());
        BaseRequester.signParams(params);
        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "weather/hourly", params, Hourly.class, new HourlyCallback(this));
    }
}
