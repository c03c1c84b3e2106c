// Stand-in for the app's Google Fit link (app.sync.GoogleFitSync): the Google Fit History API it
// uploads workouts with is served by no package here, so no account is ever signed in to Google
// Fit and every upload reports failure to the callback, on the main thread after the call returns.
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GoogleFitSync {

    private static GoogleFitSync instance;
    private SyncCallback callback;

    public static synchronized GoogleFitSync getInstance() {
        if (instance == null) {
            instance = new GoogleFitSync();
        }
        return instance;
    }

    /** Uploads the workout with this id; the outcome goes to the callback set by setCallback. */
    public void reportFailure(Activity activity, Context context, Long sportId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSyncResult(false);
                }
            }
        });
    }

    public void setCallback(SyncCallback callback) {
        this.callback = callback;
    }
}
