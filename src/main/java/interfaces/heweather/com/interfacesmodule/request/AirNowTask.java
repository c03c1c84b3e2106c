/*
 * Holds the location, language, unit and listener for one air-quality request. When onAuthorized
 * runs, it puts them into a parameter map, signs the map and posts it to the air/now endpoint with
 * AirNow as the result type. The parsed response goes to an AirNowCallback built around this whole
 * task, so that callback can read any field the request was made from.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

/**
 * Builds the air/now request for WeatherService once authorized. The result reaches airListener
 * through AirNowCallback.
 */
final class AirNowTask implements BaseRequester.AuthCallback {

    final WeatherService owner;
    final String param;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultAirNowBeansListener airListener;

    AirNowTask(WeatherService owner,
               String param,
               Lang lang,
               Unit unit,
               HeWeather.OnResultAirNowBeansListener airListener) {
        this.owner = owner;
        this.param = param;
        this.lang = lang;
        this.unit = unit;
        this.airListener = airListener;
    }

    @Override
    public final void onAuthorized() {
        // lang and unit are dereferenced here for their codes, so a null Lang or Unit throws
        // inside onAuthorized and not when the task is constructed.
        HashMap<String, String> params = new HashMap<>();
        params.put("location", this.param);
        params.put("lang", this.lang.getCode());
        params.put("unit", this.unit.getCode());
        // Signing runs after location, lang and unit are already in the map, so signParams is
        // handed the complete set of query values.
        BaseRequester.signParams(params);
        final String url = ApiConfig.BASE_URL + "air/now";
        // The callback receives this task rather than the listener alone, so the listener and the
        // request arguments stay reachable together.
        WeatherHttpClient.getInstance().postForObject(url, params,
                AirNow.class, new AirNowCallback(this));
    }
}
