/*
 * Converts the list delivered for a current air quality request into one call on the AirNowTask's
 * airListener. Transport errors pass through unchanged. Otherwise only items with an OK status,
 * compared ignoring case, are delivered, and a null listener makes every result vanish.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.air.now.AirNow;

import java.util.ArrayList;
import java.util.List;

final class AirNowCallback implements DataCallback<AirNow> {

    AirNowCallback(AirNowTask request) {
        this.request = request;
    }

    final AirNowTask request;

    @Override
    public final void onError(Throwable throwable) {
        if (request.airListener != null) {
            request.airListener.onError(throwable);
        }
    }

    @Override
    public final void onSuccess(List<AirNow> list) {
        if (request.airListener != null) {
            if (list != null && list.size() > 0) {
                List<AirNow> beans = new ArrayList<>();
                // Ends as the code of the last item that failed; if no item failed, it is never
                // read.
                Code errorCode = Code.UNKNOWN_CODE;
                for (int i = 0; i < list.size(); i++) {
                    if (Code.OK.getCode().equalsIgnoreCase(list.get(i).getStatus())) {
                        beans.add(list.get(i));
                    } else {
                        errorCode = Code.toEnum(list.get(i).getStatus());
                    }
                }
                // With two items failing as A then B and none OK, the error text carries B's code
                // and message.
                if (beans.size() > 0) {
                    request.airListener.onSuccess(beans);
                } else {
                    request.airListener.onError(new Throwable(" Code [ " + errorCode.getCode() + " ], msg [ " + errorCode.getTxt() + " ] "));
                }
            } else {
                request.airListener.onError(new RuntimeException(" Air now data is empty "));
            }
        }
    }
}
