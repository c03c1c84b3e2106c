/*
 * Reduces the item list returned for an air forecast request to a single listener call. Items
 * whose status matches Code.OK go to onSuccess. Otherwise onError receives the last failing
 * status, or an empty-data error. Every path reads the listener from the request and does nothing
 * when it is null.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.air.forecast.AirForecast;

import java.util.ArrayList;
import java.util.List;

final class AirForecastCallback implements DataCallback<AirForecast> {

    AirForecastCallback(AirForecastRequest request) {
        this.request = request;
    }

    final AirForecastRequest request;

    @Override
    public final void onError(Throwable throwable) {
        if (request.listener != null) {
            request.listener.onError(throwable);
        }
    }

    @Override
    public final void onSuccess(List<AirForecast> list) {
        if (request.listener != null) {
            if (list != null && list.size() > 0) {
                List<AirForecast> beans = new ArrayList<>();
                // Overwritten by each non-OK item, so it ends as the code of the last failure.
                Code errorCode = Code.UNKNOWN_CODE;
                for (int i = 0; i < list.size(); i++) {
                    if (Code.OK.getCode().equalsIgnoreCase(list.get(i).getStatus())) {
                        beans.add(list.get(i));
                    } else {
                        errorCode = Code.toEnum(list.get(i).getStatus());
                    }
                }
                // One OK item is enough: statuses OK, failed, OK deliver two items, and the
                // failure is dropped silently.
                if (beans.size() > 0) {
                    request.listener.onSuccess(beans);
                } else {
                    request.listener.onError(new Throwable(" Code [ " + errorCode.getCode() + " ], msg [ " + errorCode.getTxt() + " ] "));
                }
            } else {
                request.listener.onError(new RuntimeException(" Air forecast data is empty "));
            }
        }
    }
}
