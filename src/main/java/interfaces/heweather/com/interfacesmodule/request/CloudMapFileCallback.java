/*
 * Writes the downloaded cloud-map bitmap to a file built from its CloudMapFileTask and reports
 * either the resulting File or the error to that task's listener.
 */
package interfaces.heweather.com.interfacesmodule.request;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

final class CloudMapFileCallback implements BitmapCallback {

    final CloudMapFileTask cloudMapFileTask;

    CloudMapFileCallback(CloudMapFileTask fileTask) {
        this.cloudMapFileTask = fileTask;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        if (this.cloudMapFileTask.listener != null)
            this.cloudMapFileTask.listener.onError(throwable);
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        try {
            // The path is a plain string join with no separator added, so path must end with one;
            // for example "/sdcard/maps/" and "cloud.jpg" give "/sdcard/maps/cloud.jpg".
            File file = new File(this.cloudMapFileTask.path + this.cloudMapFileTask.fileName);
            // A file already at that path is deleted before writing, so the new image replaces it.
            if (file.exists())
                file.delete();

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                // The image is saved as JPEG at quality 100 whatever extension fileName has; a
                // null bitmap throws here and is reported by the catch below.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // close runs even when compress or flush throws, so the stream is released before
                // the error reaches the listener.
                bos.close();
            }
            this.cloudMapFileTask.listener.onSuccess(file);
        } catch (Exception e) {
            this.cloudMapFileTask.listener.onError(new RuntimeException(" Save bitmap to file occurred Exception.  ", e));
        }
    }
}
