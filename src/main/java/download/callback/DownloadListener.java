/*
 * Callbacks for a download: prepare, byte progress, finished file, error code, cancel.
 */
package download.callback;

import java.io.File;

public interface DownloadListener {
    void onPrepare();
    void onProgress(long total, long current);
    void onComplete(File file);
    void onError(int errorCode);
    void onCancel();
}
