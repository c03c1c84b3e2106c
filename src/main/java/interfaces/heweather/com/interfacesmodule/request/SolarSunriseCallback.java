/*
 * Filters a sunrise-sunset response for the listener of its SolarSunriseTask. Every item with OK
 * status is kept in its original order and the kept list is delivered. Only when no item is OK
 * does the listener get an error, built from a failing status. A null or empty list is reported as
 * empty data.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.solar.SolarSunriseSunset;

import java.util.ArrayList;
import java.util.List;

final class SolarSunriseCallback implements DataCallback<SolarSunriseSunset> {

    final SolarSunriseTask solarSunriseTask;

    SolarSunriseCallback(SolarSunriseTask solarSunriseTask) {
        this.solarSunriseTask = solarSunriseTask;
    }

    @Override
    public final void onError(Throwable throwable) {
        if (solarSunriseTask.listener != null)
            solarSunriseTask.listener.onError(throwable);
    }

    @Override
    public final void onSuccess(List<SolarSunriseSunset> solarSunriseSunsets) {
        if (solarSunriseTask.listener != null) {
            // Unlike the single-item callbacks, any number of items is accepted here.
            if (solarSunriseSunsets != null && solarSunriseSunsets.size() > 0) {

                // A new list collects the accepted items, so the received list is not modified and
                // only OK items are delivered.
                List<SolarSunriseSunset> newSolarSunriseSunsets = new ArrayList<>();

                Code errorCode = Code.UNKNOWN_CODE;
                for (int i = 0; i < solarSunriseSunsets.size(); i++) {
                    // For example, three items with the statuses OK, failure and OK deliver a list
                    // of two, and the failing item is dropped without any error.
                    if (Code.OK.getCode().equalsIgnoreCase(solarSunriseSunsets.get(i).getStatus())) {
                        newSolarSunriseSunsets.add(solarSunriseSunsets.get(i));
                    } else {
                        // Each failure overwrites errorCode. When nothing succeeds, the error reports the
                        // last failing status.
                        errorCode = Code.toEnum(solarSunriseSunsets.get(i).getStatus());
                    }
                }
                // A non-empty list always contains either an OK item or a failure, so errorCode is set
                // whenever this branch reports an error.
                if (newSolarSunriseSunsets.size() > 0) {
                    solarSunriseTask.listener.onSuccess(newSolarSunriseSunsets);
                } else {
                    solarSunriseTask.listener.onError(new Throwable(" Code [ " + errorCode.getCode() + " ], msg [ " + errorCode.getTxt() + " ] "));
                }

            } else {
                solarSunriseTask.listener.onError(new RuntimeException(" Solar elevation angle data is empty "));
            }
        }
    }
}
