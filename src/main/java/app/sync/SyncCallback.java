package app.sync;

/**
 * Result of uploading a workout to Google Fit.
 */
public interface SyncCallback {
    void onSyncResult(boolean result);
}
