/*
 * Decides what a lifestyle request's listener hears once its response list arrives. onError relays
 * a failure unchanged. onSuccess keeps items whose status matches Code.OK, ignoring case, and
 * delivers them as a new list. Otherwise it reports the last failing status, or reports empty data
 * when the list is null or has no items.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.weather.lifestyle.Lifestyle;

import java.util.ArrayList;
import java.util.List;

final class LifestyleCallback implements DataCallback<Lifestyle> {

    LifestyleCallback(LifestyleRequest request) {
        this.request = request;
    }

    final LifestyleRequest request;

    @Override
    public final void onError(Throwable throwable) {
        if (request.listener != null) {
            request.listener.onError(throwable);
        }
    }

    @Override
    public final void onSuccess(List<Lifestyle> list) {
        if (request.listener != null) {
            if (list != null && list.size() > 0) {
                List<Lifestyle> beans = new ArrayList<>();
                Code errorCode = Code.UNKNOWN_CODE;
                for (int i = 0; i < list.size(); i++) {
                    // A status that differs from Code.OK's code only in letter case is still kept.
                    if (Code.OK.getCode().equalsIgnoreCase(list.get(i).getStatus())) {
                        beans.add(list.get(i));
                    } else {
                        errorCode = Code.toEnum(list.get(i).getStatus());
                    }
                }
                // Any kept item means success, and the failures seen alongside it are not
                // reported.
                if (beans.size() > 0) {
                    request.listener.onSuccess(beans);
                } else {
                    request.listener.onError(new Throwable(" Code [ " + errorCode.getCode() + " ], msg [ " + errorCode.getTxt() + " ] "));
                }
            } else {
                request.listener.onError(new RuntimeException(" Lifestyle data is empty "));
            }
        }
    }
}
