// Stand-in for the HeWeather SDK's text-reply callback interfaces.heweather.com.interfacesmodule.request.StringCallback:
// WeatherHttpClient.postForString hands it the reply body, or the failure.
package interfaces.heweather.com.interfacesmodule.request;

public interface StringCallback {

    void onSuccess(String data);

    void onError(Throwable throwable);
}
