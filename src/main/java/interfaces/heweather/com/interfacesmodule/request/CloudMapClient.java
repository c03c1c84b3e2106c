/*
 * Public entry for the cloud-map image. Both methods hand authorize a task that posts to
 * map/cloudmap; one passes the bitmap to a listener and the other saves it as a file.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.content.Context;

import interfaces.heweather.com.interfacesmodule.view.HeWeather;

public final class CloudMapClient extends BaseRequester {

    public CloudMapClient(Context context) {
        super(context);
    }

    public final void getCloudMap(HeWeather.OnResultBitmapListener resultBitmapListener) {
        this.authorize(new CloudMapBitmapTask(this, resultBitmapListener));
    }

    /**
     * The task takes path before fileName, the reverse of this method's order, and the two are
     * later joined as path + fileName.
     */
    public final void downloadCloudMap(String fileName, String path, HeWeather.OnResultFileListener fileListener) {
        this.authorize(new CloudMapFileTask(this, fileListener, path, fileName));
    }
}
