/*
 * Keeps the inputs of one combined weather query. When onAuthorized is called, it posts them to
 * the weather endpoint with a WeatherDataCallback that holds this object. The callback later reads
 * the listener field to report the reply.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.Weather;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class WeatherDataRequest implements BaseRequester.AuthCallback{

    WeatherDataRequest(WeatherClient repository,
                       String location,
                       Lang lang,
                       Unit unit,
                       HeWeather.OnResultWeatherDataListBeansListener listener) {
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
    final HeWeather.OnResultWeatherDataListBeansListener listener;

    @Override
    public final void onAuthorized() {
        // Holds exactly location, lang and unit before signing; every value is a string, so lang
        // and unit go in as their codes.
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", lang.getCode());
        params.put("unit", unit.getCode());
        BaseRequester.signParams(params);
        // The endpoint path is just "weather", unlike the weather/... paths used by the narrower
        // requests.
        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "weather", params, Weather.class, new WeatherDataCallback(this));
    }
}
