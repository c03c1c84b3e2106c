/*
 * Issues the cloud-map image request for CloudMapClient. It posts a parameter map that holds only
 * what signParams adds to map/cloudmap. The returned bitmap goes to a CloudMapBitmapCallback,
 * which reports to this task's listener.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class CloudMapBitmapTask implements BaseRequester.AuthCallback {

    final CloudMapClient requester;
    final HeWeather.OnResultBitmapListener listener;

    CloudMapBitmapTask(CloudMapClient requester, HeWeather.OnResultBitmapListener listener) {
        this.requester = requester;
        this.listener = listener;
    }

    @Override
    public final void onAuthorized() {
        HashMap<String, String> params = new HashMap<>();
        BaseRequester.signParams(params);
        final String url = ApiConfig.BASE_URL + "map/cloudmap";
        // postForBitmap delivers the response as a Bitmap through BitmapCallback, not as a list of
        // parsed beans like the postForObject requests.
        WeatherHttpClient.getInstance().postForBitmap(url, params, new CloudMapBitmapCallback(this));
    }
}
