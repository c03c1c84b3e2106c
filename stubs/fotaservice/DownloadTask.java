// Stand-in for the package download of the firmware/app update (FOTA) SDK, run by its download
// service (DLService) on the service's thread: fetches url into the target file, telling the
// listener (on handler's thread) that it starts and how far it got. It stops when the service is
// cancelled (the listener hears onCancel) and reports failures through
// DLService.notifyDownloadError: 8004 file not on the server, 8005 other server refusal, 8006 time
// out, 8007 network failure. Completion is reported by the service.
package fotaservice;

import android.content.Context;
import android.os.Handler;

import com.beltefen.iport.service.DLService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import download.callback.DownloadListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    private Context context;
    private String url;
    private Handler handler;
    private File targetFile;
    private DownloadListener listener;

    public DownloadTask setContext(Context context) {
        this.context = context;
        return this;
    }

    public DownloadTask setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadTask setHandler(Handler handler) {
        this.handler = handler;
        return this;
    }

    public DownloadTask setTargetFile(File targetFile) {
        this.targetFile = targetFile;
        return this;
    }

    public DownloadTask setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    /** True when the whole file was written. */
    public boolean execute() {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onPrepare();
            }
        });
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                DLService.notifyDownloadError(response.code() == 404 ? 8004 : 8005);
                return false;
            }
            final long total = response.body().contentLength();
            long current = 0;
            File parent = targetFile.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(targetFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) >= 0) {
                    if (DLService.cancelled) {
                        post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onCancel();
                            }
                        });
                        return false;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    final long progress = current;
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onProgress(total, progress);
                        }
                    });
                }
            }
            return true;
        } catch (SocketTimeoutException e) {
            DLService.notifyDownloadError(8006);
        } catch (IOException e) {
            DLService.notifyDownloadError(8007);
        }
        return false;
    }

    private void post(Runnable runnable) {
        if (listener != null) {
            handler.post(runnable);
        }
    }
}
