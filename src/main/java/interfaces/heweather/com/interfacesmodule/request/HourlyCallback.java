/*
 * Handles the response to an hourly forecast request. A transport failure is forwarded as is, and
 * a delivered list is cut down to its OK-status items. The HourlyRequest passed in supplies the
 * listener, and when that listener is null every outcome is ignored.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.weather.hourly.Hourly;

import java.util.ArrayList;
import java.util.List;

final class HourlyCallback implements DataCallback<Hourly> {

    HourlyCallback(HourlyRequest request) {
        this.request = request;
    }

    final HourlyRequest request;

    @Override
    public final void onError(Throwable throwable) {
        if (request.listener != null) {
            request.listener.onError(throwable);
        }
    }

    @Override
    public final void onSuccess(List<Hourly> list) {
        if (request.listener != null) {
            if (list != null && list.size() > 0) {
                List<Hourly> beans = new ArrayList<>();
                // Starts as UNKNOWN_CODE and takes the status of each failing item in turn,
                // keeping the last.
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
                // Reached for a null list as well as an empty one, so the listener cannot tell the
                // two apart.
                request.listener.onError(new RuntimeException(" Hourly data is empty "));
            }
        }
    }
}
