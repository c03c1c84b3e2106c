/*
 * Reports the combined weather response to the WeatherDataRequest's listener. A transport error is
 * relayed unchanged. A delivered list is filtered to its OK-status items, which go out as a new
 * list. An all-failed list becomes an error naming the last failing code, and a null or empty list
 * becomes an empty-data error. Nothing happens when the listener is null.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.weather.Weather;

import java.util.ArrayList;
import java.util.List;

final class WeatherDataCallback implements DataCallback<Weather> {

    WeatherDataCallback(WeatherDataRequest request) {
        this.request = request;
    }

    final WeatherDataRequest request;

    @Override
    public final void onError(Throwable throwable) {
        if (request.listener != null) {
            request.listener.onError(throwable);
        }
    }

    @Override
    public final void onSuccess(List<Weather> list) {
        if (request.listener != null) {
            if (list != null && list.size() > 0) {
                // A new list is built, so the delivered one is left as it was.
                List<Weather> beans = new ArrayList<>();
                Code errorCode = Code.UNKNOWN_CODE;
                for (int i = 0; i < list.size(); i++) {
                    if (Code.OK.getCode().equalsIgnoreCase(list.get(i).getStatus())) {
                        beans.add(list.get(i));
                    } else {
                        errorCode = Code.toEnum(list.get(i).getStatus());
                    }
                }
                if (beans.size() > 0) {
                    request.listener.onSuccess(beans);
                } else {
                    request.listener.onError(new Throwable(" Code [ " + errorCode.getCode() + " ], msg [ " + errorCode.getTxt() + " ] "));
                }
            } else {
                request.listener.onError(new RuntimeException(" Weather data is empty "));
            }
        }
    }
}
