/*
 * Converts the air quality reply into one listener call. Errors from the transport are passed on
 * as they are; a reply list keeps only entries whose status equals the OK code, ignoring case.
 * Nothing is reported when the task has no listener.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.air.Air;

import java.util.ArrayList;
import java.util.List;

/**
* @Description: 和风天气
*/
final class AirResponseHandler implements DataCallback<Air> {
    final AirRequestTask task;

    AirResponseHandler(AirRequestTask task) {
        this.task = task;
    }

    @Override
    public final void onError(Throwable e) {
        if (task.listener != null) {
            task.listener.onError(e);
        }
    }

    @Override
    public final void onSuccess(List<Air> data) {
        if (task.listener != null) {
            // A null or empty list becomes an error rather than an empty success.
            if (data == null || data.size() <= 0) {
                task.listener.onError(new RuntimeException(" Air hourly data is empty "));
                return;
            }

            List<Air> tmp = new ArrayList<>();
            Code code = Code.UNKNOWN_CODE;
            for (int i = 0; i < data.size(); i++) {
                if (Code.OK.getCode().equalsIgnoreCase(data.get(i).getStatus())) {
                    tmp.add(data.get(i));
                } else {
                    // Later failures overwrite earlier ones, so the last failing status is kept.
                    code = Code.toEnum(data.get(i).getStatus());
                }
            }

            if (tmp.size() > 0) {
                task.listener.onSuccess(tmp);
            } else {
                task.listener.onError(
                        new Throwable(" Code [ " + code.getCode() + " ], msg [ " + code.getTxt() + " ] "));
            }
        }
    }
}
