/*
 * Holds the arguments of one scenic-weather request. When onAuthorized runs, it puts location,
 * lang and unit into a map, signs it, and posts it to the scenic endpoint with ScenicWeather as
 * the result type. ScenicCallback receives the parsed list and reaches the listener through this
 * task.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.weather.ScenicWeather;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class ScenicTask implements BaseRequester.AuthCallback {

    final ScenicClient requester;
    final String location;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultScenicBeansListener listener;

    ScenicTask(ScenicClient requester,
               String location,
               Lang lang,
               Unit unit,
               HeWeather.OnResultScenicBeansListener listener) {
        this.requester = requester;
        this.location = location;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public final void onAuthorized() {
        HashMap<String, String> params = new HashMap<>();
        params.put("location", this.location);
        // lang and unit are dereferenced for their codes here, so null values throw at this point
        // and not when the task is created.
        params.put("lang", this.lang.getCode());
        params.put("unit", this.unit.getCode());
        // Signing follows all three puts, so the map handed to signParams already holds every
        // query value.
        BaseRequester.signParams(params);
        final String url = ApiConfig.BASE_URL + "scenic";
        WeatherHttpClient.getInstance().postForObject(url, params,
                ScenicWeather.class, new ScenicCallback(this));
    }
}
