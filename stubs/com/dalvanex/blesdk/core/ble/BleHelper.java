// Stand-in for the SN BLE SDK internal link helper (com.dalvanex.blesdk.core.ble.BleHelper).
package com.dalvanex.blesdk.core.ble;

import android.content.Context;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;

public class BleHelper {

    private static BleHelper instance;
    private Context context;

    public static synchronized BleHelper getInstance() {
        if (instance == null) {
            instance = new BleHelper();
        }
        return instance;
    }

    public static void init(Context context) {
        getInstance().context = context;
    }

    /** Queued writes are dropped once the watch is no longer connected. */
    public boolean shouldClearWriteQueue() {
        return !SNBLEManager.getInstance().isConnected();
    }
}
