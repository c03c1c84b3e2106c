package app.ble2;

import android.os.Handler;

public class BleManager {
    /**
     * Static, so only one timeout is pending at a time across all handlers.
     */
    public static Runnable pendingTask;

    // 定义超时回调接口
    public interface TimeoutCallback {
        void onTimeout();
    }

    /**
     * The handler must be the one the task was posted to, or the removal has no effect.
     */
    public static void cancel(Handler handler) {
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }

    public static void schedule(Handler handler, long timeoutMillis, TimeoutCallback callback) {
        // 先取消之前的任务
        cancel(handler);
        pendingTask = new Runnable() {
            @Override
            public void run() {
                // 执行超时回调
                if (callback != null) {
                    callback.onTimeout();
                }
                // If onTimeout schedules a new timeout, this call cancels that new one.
                cancel(handler);
            }
        };
        handler.postDelayed(pendingTask, timeoutMillis);
    }
}
