// Stand-in for the HeWeather SDK's air-quality requester interfaces.heweather.com.interfacesmodule.request.WeatherService
// (its tasks also name it AirClient): each query authorizes first, then its task posts the
// signed request (air, air/now, air/forecast, air/hourly) for the given location.
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

public final class WeatherService extends BaseRequester {

    public WeatherService(Context context) {
        super(context);
    }

    public final void getAirByLocation(String location, Lang lang, Unit unit, HeWeather.OnResultAirBeanListener listener) {
        authorize(new AirRequestTask(this, location, lang, unit, listener));
    }

    public final void getAirNow(String location, Lang lang, Unit unit, HeWeather.OnResultAirNowBeansListener listener) {
        authorize(new AirNowTask(this, location, lang, unit, listener));
    }

    public final void getAirForecastByLocation(String location, Lang lang, Unit unit, HeWeather.OnResultAirForecastBeansListener listener) {
        authorize(new AirForecastRequest(this, location, lang, unit, listener));
    }

    public final void getAirHourlyByLocation(String location, Lang lang, Unit unit, HeWeather.OnResultAirHourlyBeansListener listener) {
        authorize(new AirHourlyRequestTask(this, location, lang, unit, listener));
    }
}
