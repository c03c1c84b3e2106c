/*
 * Delivers a cloud-map download to the listener of a CloudMapBitmapTask. A transport failure is
 * passed on, a non-null bitmap is reported as success, and a null bitmap or an exception thrown
 * while reporting becomes an error with a message.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.graphics.Bitmap;

final class CloudMapBitmapCallback implements BitmapCallback {

    final CloudMapBitmapTask cloudMapBitmapTask;

    CloudMapBitmapCallback(CloudMapBitmapTask bitmapTask) {
        this.cloudMapBitmapTask = bitmapTask;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        if (this.cloudMapBitmapTask.listener != null)
            this.cloudMapBitmapTask.listener.onError(throwable);
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        try {
            // A null bitmap becomes an error instead of being passed on, so onSuccess here only
            // ever receives a real bitmap.
            if (bitmap != null)
                this.cloudMapBitmapTask.listener.onSuccess(bitmap);
            else
                this.cloudMapBitmapTask.listener.onError(new RuntimeException(" Response data is null.  "));
        } catch (Exception e) {
            // An exception thrown by the listener's own onSuccess also lands here and is reported
            // back through onError.
            this.cloudMapBitmapTask.listener.onError(new RuntimeException(" Save input stream to bitmap occurred Exception.  ", e));
        }
    }
}
