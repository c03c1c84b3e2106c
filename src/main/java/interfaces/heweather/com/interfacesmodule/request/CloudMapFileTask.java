/*
 * Carries the listener and target location for a cloud-map download to file. When onAuthorized
 * runs, it posts a signed parameter map with no other entries to map/cloudmap. It then passes the
 * bitmap to a CloudMapFileCallback, which reads path and fileName from this task to build the
 * output file.
 */
package interfaces.heweather.com.interfacesmodule.request;

import interfaces.heweather.com.interfacesmodule.config.ApiConfig;
import interfaces.heweather.com.interfacesmodule.network.WeatherHttpClient;
import interfaces.heweather.com.interfacesmodule.view.HeWeather;

import java.util.HashMap;

final class CloudMapFileTask implements BaseRequester.AuthCallback {

    final CloudMapClient requester;
    final HeWeather.OnResultFileListener listener;
    /**
     * Directory part of the output location; CloudMapFileCallback joins it directly to fileName
     * with no separator between them.
     */
    final String path;
    final String fileName;

    CloudMapFileTask(CloudMapClient requester, HeWeather.OnResultFileListener listener, String path, String fileName) {
        this.requester = requester;
        this.listener = listener;
        this.path = path;
        this.fileName = fileName;
    }

    @Override
    public final void onAuthorized() {
        HashMap<String, String> params = new HashMap<>();
        BaseRequester.signParams(params);
        final String url = ApiConfig.BASE_URL + "map/cloudmap";
        WeatherHttpClient.getInstance().postForBitmap(url, params, new CloudMapFileCallback(this));
    }
}
