/*
 * Tracks how many items of a sync have been consumed out of a total and reports the percentage to
 * one listener. startSync sets both counts and reports 0, consume adds one and reports, and
 * markAllConsumed jumps to 100.
 */
package app.device;

import android.util.Log;

public class SyncProgress {
    int count;
    int total;
    static SyncProgress instance;
    ProgressListener listener;

    public static SyncProgress getInstance() {
        if (instance == null) {
            instance = new SyncProgress();
        }
        return instance;
    }

    /**
     * Integer percent, and 0 when total is 0 to avoid dividing by zero; 7 of 20 gives 35, and 1 of
     * 3 gives 33.
     */
    private int getProgressPercent() {
        if (total == 0) return 0;
        return count * 100 / total;
    }

    public void consume() {
        count++;
        Log.i("watchlog1 ", "consume:  count=" + count + " totalCount=" + total);
        if (listener != null) {
            listener.onProgress(getProgressPercent());
        }
    }

    public void markAllConsumed() {
        count = total;
        if (listener != null) {
            listener.onProgress(100);
        }
    }

    public void startSync(int current, int max) {
        count = current;
        total = max;
        Log.i("watchlog1 ", " startSync consume:  total=" + total + " count=" + current);

        // Reports 0 even when current is above zero.
        if (listener != null) listener.onProgress(0);
    }

    public void setListener(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
        void onProgress(int progress);
    }
}
