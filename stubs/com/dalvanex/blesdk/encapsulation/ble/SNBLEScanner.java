// Stand-in for the SN BLE SDK scanner (com.dalvanex.blesdk.encapsulation.ble.SNBLEScanner):
// a scan is started on the replaceable Radio (the watches in range), which reports each device it
// finds through found(device).
package com.dalvanex.blesdk.encapsulation.ble;

import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;
import com.dalvanex.blesdk.interfaces.OnDeviceLeScanListener;

public class SNBLEScanner {

    /** The watches in range: told when a scan starts or stops. */
    public interface Radio {
        void scan(boolean start);
    }

    private static OnDeviceLeScanListener listener;
    private static Radio radio;

    public static synchronized void setRadio(Radio r) {
        radio = r;
    }

    public static synchronized void startScan(OnDeviceLeScanListener l) {
        listener = l;
        l.onScanStart();
        if (radio != null) {
            radio.scan(true);
        }
    }

    public static synchronized void stopScan() {
        OnDeviceLeScanListener l = listener;
        listener = null;
        if (radio != null) {
            radio.scan(false);
        }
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
