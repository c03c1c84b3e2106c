/*
 * Filters the list delivered for a weather forecast request and reports it once to the
 * ForecastRequest's listener. Items whose status equals Code.OK's code, ignoring case, are
 * collected in order. If none qualify, the listener gets an error naming the last failing code. A
 * null or empty list yields a RuntimeException instead.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.weather.forecast.Forecast;

import java.util.ArrayList;
import java.util.List;

final class ForecastCallback implements DataCallback<Forecast> {

    ForecastCallback(ForecastRequest request) {
        this.request = request;
    }

    final ForecastRequest request;

    @Override
    public final void onError(Throwable throwable) {
        if (request.listener != null) {
            request.listener.onError(throwable);
        }
    }

    @Override
    public final void onSuccess(List<Forecast> list) {
        // Nothing is built or reported when the request has no listener.
        if (request.listener != null) {
            if (list != null && list.size() > 0) {
                List<Forecast> beans = new ArrayList<>();
                Code errorCode = Code.UNKNOWN_CODE;
                for (int i = 0; i < list.size(); i++) {
                    if (Code.OK.getCode().equalsIgnoreCase(list.get(i).getStatus())) {
                        beans.add(list.get(i));
                    } else {
                        errorCode = Code.toEnum(list.get(i).getStatus());
                    }
                }
                // Partial success still counts: one OK item among five delivers a one-item list.
                if (beans.size() > 0) {
                    request.listener.onSuccess(beans);
                } else {
                    request.listener.onError(new Throwable(" Code [ " + errorCode.getCode() + " ], msg [ " + errorCode.getTxt() + " ] "));
                }
            } else {
                request.listener.onError(new RuntimeException(" Forecast data is empty "));
            }
        }
    }
}
