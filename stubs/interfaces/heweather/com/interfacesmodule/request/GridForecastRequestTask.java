// Stand-in for the HeWeather SDK's grid forecast request interfaces.heweather.com.interfacesmodule.request.GridForecastRequestTask, in the form
// of GridNowRequestTask/GridNowResponseHandler: once authorized it posts the signed query to
// weather/grid-forecast and reports the single OK reply entry to the listener.
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.grid.forecast.GridForecast;
import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GridForecastRequestTask implements BaseRequester.AuthCallback, DataCallback<GridForecast> {
    final WeatherGridRequester requester;
    final String location;
    final Lang lang;
    final Unit unit;
    final HeWeather.OnResultWeatherGirdForecastBeanListener listener;

    GridForecastRequestTask(WeatherGridRequester requester, String location, Lang lang, Unit unit, HeWeather.OnResultWeatherGirdForecastBeanListener listener) {
        this.requester = requester;
        this.location = location;
        this.lang = lang;
        this.unit = unit;
        this.listener = listener;
    }

    @Override
    public final void onAuthorized() {
        Map<String, String> params = new HashMap<>();
        params.put("location", location);
        params.put("lang", lang.getCode());
        params.put("unit", unit.getCode());
        BaseRequester.signParams(params);

        WeatherHttpClient.getInstance().postForObject(ApiConfig.BASE_URL + "weather/grid-forecast",
                params, GridForecast.class, this);
    }

    @Override
    public final void onError(Throwable e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    @Override
    public final void onSuccess(List<GridForecast> data) {
        if (listener != null) {
            if (data == null || data.size() != 1) {
                listener.onError(new RuntimeException(" Grid forecast data is empty "));
                return;
            }
            GridForecast bean = data.get(0);
            if (Code.OK.getCode().equalsIgnoreCase(bean.getStatus())) {
                listener.onSuccess(bean);
            } else {
                Code code = Code.toEnum(bean.getStatus());
                listener.onError(new RuntimeException(" Return code [" + code.getCode() + "], txt [" + code.getTxt() + "] "));
            }
        }
    }
}
