/*
 * Holds one sunrise-sunset query. When onAuthorized runs, it sends location and lang, signed, to
 * solar/sunrise-sunset with SolarSunriseSunset as the result type. SolarSunriseCallback then
 * filters the parsed list before the listener sees it.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.solar.SolarSunriseSunset;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class SolarSunriseTask implements BaseRequester.AuthCallback {

    final SolarClient requester;
    final String location;
    final Lang lang;
    final HeWeather.OnResultSolarSunriseSunsetBeansListener listener;

    SolarSunriseTask(SolarClient requester,
                     String location,
                     Lang lang,
                     HeWeather.OnResultSolarSunriseSunsetBeansListener listener) {
        this.requester = requester;
        this.location = location;
        this.lang = lang;
        this.listener = listener;
    }

    @Override
    public final void onAuthorized() {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", this.location);
        // lang is dereferenced for its code, so a null Lang throws here; no unit value is sent for
        // this endpoint.
        params.put("lang", this.lang.getCode());
        BaseRequester.signParams(params);
        final String url = ApiConfig.BASE_URL + "solar/sunrise-sunset";
        WeatherHttpClient.getInstance().postForObject(url, params,
                SolarSunriseSunset.class, new SolarSunriseCallback(this));
    }
}
