// Stand-in for the wristband2 SDK firmware/watch-face transfer (com.garmetor.wristband2.dfu.DfuManager).
// The transfer is done by a replaceable Transport (the watch end), which reports to the callback;
// with none set, start fails at once.
package com.garmetor.wristband2.dfu;

import android.content.Context;

public class DfuManager {

    /** The watch end of the transfer. */
    public interface Transport {
        void start(String filePath, boolean reconnect, DfuCallback callback);

        void cancel();
    }

    public static final int ERROR_TYPE_NO_DEVICE = 1;

    private static Transport transport;

    private final Context context;
    private DfuCallback callback;
    private boolean started;

    public DfuManager(Context context) {
        this.context = context;
    }

    public static void setTransport(Transport t) {
        transport = t;
    }

    public void setDfuCallback(DfuCallback callback) {
        this.callback = callback;
    }

    public void init() {
    }

    public void start(String filePath, boolean reconnect) {
        Transport t = transport;
        if (t == null) {
            if (callback != null) {
                callback.onError(ERROR_TYPE_NO_DEVICE, 0);
            }
            return;
        }
        started = true;
        t.start(filePath, reconnect, callback);
    }

    public void release() {
        Transport t = transport;
        if (started && t != null) {
            t.cancel();
        }
        started = false;
        callback = null;
    }
}
