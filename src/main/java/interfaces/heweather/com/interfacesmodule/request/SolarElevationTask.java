/*
 * Holds the inputs of one solar-elevation request. When onAuthorized runs, it copies them into a
 * map under the keys lat, lon, alt, date, time and tz, signs it, and posts it to
 * solar/solar-elevation-angle with SolarElevationAngle as the result type. SolarElevationCallback
 * receives the result and reaches the listener through this task.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.solar.SolarElevationAngle;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class SolarElevationTask implements BaseRequester.AuthCallback {

    final SolarClient requester;
    final String lat;
    final String lon;
    /**
     * Filled from the msl argument of SolarClient and sent under the key alt.
     */
    final String alt;
    final String date;
    final String time;
    final String tz;
    final HeWeather.OnResultSolarElevationAngleBeansListener listener;

    SolarElevationTask(SolarClient requester,
                       String lat,
                       String lon,
                       String alt,
                       String date,
                       String time,
                       String tz,
                       HeWeather.OnResultSolarElevationAngleBeansListener listener) {
        this.requester = requester;
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        this.date = date;
        this.time = time;
        this.tz = tz;
        this.listener = listener;
    }

    @Override
    public final void onAuthorized() {
        HashMap<String, String> params = new HashMap<>();
        // Values are sent exactly as the caller gave them; their format is neither checked nor
        // converted here.
        params.put("lat", this.lat);
        params.put("lon", this.lon);
        params.put("alt", this.alt);
        params.put("date", this.date);
        params.put("time", this.time);
        params.put("tz", this.tz);
        // signParams runs only after all six values are in the map.
        BaseRequester.signParams(params);
        final String url = ApiConfig.BASE_URL + "solar/solar-elevation-angle";
        WeatherHttpClient.getInstance().postForObject(url, params,
                SolarElevationAngle.class, new SolarElevationCallback(this));
    }
}
