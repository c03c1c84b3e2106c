/*
 * Converts the solar-elevation response into one listener call for its SolarElevationTask. A
 * single item with OK status is delivered, and a single item with another status becomes an error
 * with that code and its text. Any other list is reported as empty.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.solar.SolarElevationAngle;

import java.util.List;

final class SolarElevationCallback implements DataCallback<SolarElevationAngle> {

    final SolarElevationTask solarElevationTask;

    SolarElevationCallback(SolarElevationTask solarElevationTask) {
        this.solarElevationTask = solarElevationTask;
    }

    @Override
    public final void onError(Throwable throwable) {
        if (solarElevationTask.listener != null)
            solarElevationTask.listener.onError(throwable);
    }

    @Override
    public final void onSuccess(List<SolarElevationAngle> solarElevationAngleList) {
        if (solarElevationTask.listener != null) {
            // Exactly one item is expected; for example an empty list and a list of two items both
            // give the empty-data error.
            if (solarElevationAngleList != null && solarElevationAngleList.size() == 1) {
                SolarElevationAngle solarElevationAngle = solarElevationAngleList.get(0);

                // Comparing from the OK code's side keeps a null status from throwing; such an
                // item is treated as a failure.
                if (Code.OK.getCode().equalsIgnoreCase(solarElevationAngle.getStatus())) {
                    solarElevationTask.listener.onSuccess(solarElevationAngle);
                } else {
                    Code code = Code.toEnum(solarElevationAngle.getStatus());
                    solarElevationTask.listener.onError(new RuntimeException(" Return code [" + code.getCode() + "], txt [" + code.getTxt() + "] "));
                }

            } else {
                solarElevationTask.listener.onError(new RuntimeException(" Solar elevation angle data is empty "));
            }
        }
    }
}
