/*
 * Holds the inputs of one air forecast query and, once BaseRequester reports authorization, posts
 * them to the air/forecast endpoint. The reply is handled by an AirForecastCallback built around
 * this object, which reads the listener field from it.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecast;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class AirForecastRequest implements BaseRequester.AuthCallback {

    AirForecastRequest(WeatherService repository,
                       String location,
                       Lang lang,
                       Unit unit,
                       HeWeather.OnResultAirForecastBeansListener listener) {
        this.repository = repository;
        this.location = location;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    final WeatherService repository;
    final String location;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultAirForecastBeansListener listener;

    @Override
    public final void onAuthorized() {
        // lang and unit must be non-null here, since getCode is called on each of them.
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", lang.getCode());
        params.put("unit", unit.getCode());
        // Signing happens after the three entries are put and before the post, so the map that is
        // sent is the one signParams leaves behind.
        BaseRequester.signParams(params);
        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "air/forecast", params, AirForecast.class, new AirForecastCallback(this));
    }
}
