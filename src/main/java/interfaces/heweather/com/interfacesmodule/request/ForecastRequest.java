/*
 * Captures one forecast query and sends it when its onAuthorized hook fires, posting location,
 * language and unit to the weather/forecast endpoint. The reply comes back through a
 * ForecastCallback that holds this object and takes its listener field.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class ForecastRequest
        implements BaseRequester.AuthCallback {

    ForecastRequest(WeatherClient repository,
                    String location,
                    Lang lang,
                    Unit unit,
                    HeWeather.OnResultWeatherForecastBeanListener listener) {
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
    final HeWeather.OnResultWeatherForecastBeanListener listener;

    @Override
    public final void onAuthorized() {
        // A fresh map is built per call, so calling onAuthorized twice sends two independent
        // posts.
        HashMap<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", lang.getCode());
        params.put("unit", unit.getCode());
        // lang and unit are dereferenced above, so null values throw before signing; signParams
        // sees all three entries.
        BaseRequester.signParams(params);
        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "weather/forecast", params, Forecast.class, new ForecastCallback(this));
    }
}
