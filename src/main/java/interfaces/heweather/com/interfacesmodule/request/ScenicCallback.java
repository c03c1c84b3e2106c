/*
 * Turns the parsed scenic-weather response into one listener call for its ScenicTask. A single
 * item with OK status is delivered, and a single item with another status becomes an error
 * carrying that code and its text. Any other list is reported as empty data.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.weather.ScenicWeather;

import java.util.List;

final class ScenicCallback implements DataCallback<ScenicWeather> {

    final ScenicTask scenicTask;

    ScenicCallback(ScenicTask scenicTask) {
        this.scenicTask = scenicTask;
    }

    @Override
    public final void onError(Throwable throwable) {
        if (scenicTask.listener != null)
            scenicTask.listener.onError(throwable);
    }

    @Override
    public final void onSuccess(List<ScenicWeather> scenicWeatherList) {
        if (scenicTask.listener != null) {
            // Exactly one item is required; for example a list of two items is reported as empty
            // data, not as a success.
            if (scenicWeatherList != null && scenicWeatherList.size() == 1) {
                ScenicWeather scenicWeather = scenicWeatherList.get(0);

                // The comparison ignores case, and calling it on the OK code means a null status
                // falls into the error branch instead of throwing.
                if (Code.OK.getCode().equalsIgnoreCase(scenicWeather.getStatus())) {
                    scenicTask.listener.onSuccess(scenicWeatherList.get(0));
                } else {
                    // Code.toEnum maps the raw status to a Code, so the message carries both the
                    // code and its text.
                    Code code = Code.toEnum(scenicWeather.getStatus());
                    scenicTask.listener.onError(new RuntimeException(" Return code [" + code.getCode() + "], txt [" + code.getTxt() + "] "));
                }

            } else {
                scenicTask.listener.onError(new RuntimeException(" Scenic data is empty "));
            }
        }
    }
}
