package app.portrait;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.util.ApiClient;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a cropped portrait to the app's server under an object name and reports the upload
 * progress. portraitPath is the local cached copy of the signed-in user's portrait; it is deleted
 * on logout and whenever a new portrait is chosen.
 */
public class PortraitUploader {

    public static String portraitPath = HitFitApplication.getInstance().getCacheDir() + "/portrait.jpg";

    private OkHttpClient client;
    private ProgressListener progressListener;

    public interface ProgressListener {
        /**
         * Percent of the file sent so far, 0 to 100. Called on the upload thread.
         */
        void onProgress(double progress);
    }

    public void initClient() {
        client = new OkHttpClient();
    }

    /**
     * The listener may be set after the upload has started; it gets the progress from then on.
     */
    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    /**
     * Sends the file at filePath to the portrait folder of the server as objectName. Runs in the
     * background; a failure is only logged. initClient must have been called.
     */
    public void uploadPortrait(Context context, String objectName, String filePath) {
        final File file = new File(filePath);
        Uri base = Uri.parse(ApiClient.baseUrl);
        String url = base.getScheme() + "://" + base.getEncodedAuthority() + "/files/portrait/" + objectName;
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("image/jpeg");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = file.length();
                long sent = 0;
                byte[] buffer = new byte[8192];
                try (InputStream in = new FileInputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, n);
                        sent += n;
                        if (progressListener != null && total > 0) {
                            progressListener.onProgress(sent * 100.0 / total);
                        }
                    }
                }
            }
        };
        Request request = new Request.Builder().url(url).put(body).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("PortraitUploader", "upload failed: " + e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d("PortraitUploader", "upload " + objectName + ": " + response.code());
                response.close();
            }
        });
    }
}
