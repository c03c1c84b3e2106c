// Stand-in for the HeWeather SDK's parsed-reply callback interfaces.heweather.com.interfacesmodule.request.DataCallback:
// WeatherHttpClient hands it the reply entries parsed as T, or the failure.
package interfaces.heweather.com.interfacesmodule.request;

import java.util.List;

public interface DataCallback<T> {

    void onSuccess(List<T> list);

    void onError(Throwable throwable);
}
