// Stand-in for the SN BLE SDK scanner (com.dalvanex.blesdk.encapsulation.ble.SNBLEScanner):
// devices found by the scan are reported through found(device).
package com.dalvanex.blesdk.encapsulation.ble;

import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;
import com.dalvanex.blesdk.interfaces.OnDeviceLeScanListener;

public class SNBLEScanner {

    private static OnDeviceLeScanListener listener;

    public static synchronized void startScan(OnDeviceLeScanListener l) {
        listener = l;
        l.onScanStart();
    }

    public static synchronized void stopScan() {
        OnDeviceLeScanListener l = listener;
        listener = null;
        if (l != null) {
            l.onScanStop();
        }
    }

    public static synchronized boolean isScanning() {
        return listener != null;
    }

    public static void found(SNBLEDevice device) {
        OnDeviceLeScanListener l = listener;
        if (l != null) {
            l.onScanning(device);
        }
    }
}
