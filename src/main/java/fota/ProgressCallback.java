/*
 * Receives transfer progress in bytes and a final GATT status code.
 */
package fota;

public interface ProgressCallback {
    void onProgress(int total_length, int progress_length);

    void onFinished(int code);
}
