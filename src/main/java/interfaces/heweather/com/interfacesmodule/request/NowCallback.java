/*
 * Receives the parsed response for a current weather request and reports it once to the
 * NowRequest's listener. Only items whose status matches Code.OK, ignoring case, are passed on, in
 * their original order. If none match, the error names the last failing code. A missing or empty
 * list gives an empty-data RuntimeException.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;

import java.util.ArrayList;
import java.util.List;

final class NowCallback implements DataCallback<Now> {

    NowCallback(NowRequest request) {
        this.request = request;
    }

    final NowRequest request;

    @Override
    public final void onError(Throwable throwable) {
        if (request.listener != null) {
            request.listener.onError(throwable);
        }
    }

    @Override
    public final void onSuccess(List<Now> list) {
        if (request.listener != null) {
            if (list != null && list.size() > 0) {
                List<Now> beans = new ArrayList<>();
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
                    // Built from the code and text of the last failing status, in the same
                    // bracketed layout as the other callbacks.
                    request.listener.onError(new Throwable(" Code [ " + errorCode.getCode() + " ], msg [ " + errorCode.getTxt() + " ] "));
                }
            } else {
                request.listener.onError(new RuntimeException(" Now data is empty "));
            }
        }
    }
}
