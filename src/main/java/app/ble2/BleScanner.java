/*
 * Lazily creates a singleton scanner: getInstance builds a BluetoothLeScannerImplLollipop on the
 * first call and returns that same object afterwards. Callers register ScanCallback subclasses,
 * which must handle found devices and may override onError, whose default ignores the code.
 */
package app.ble2;

import android.bluetooth.BluetoothDevice;

import com.dalvanex.blesdk.core.ble.BluetoothLeScannerImplLollipop;

public abstract class BleScanner {
    public static BleScanner instance;

    public static BleScanner getInstance() {
        if (instance != null) return instance;

        instance = new BluetoothLeScannerImplLollipop();
        return instance;
    }

    public abstract void registerCallback(ScanCallback callback);
    public abstract void unregisterCallback(ScanCallback callback);
    public abstract boolean isScanning();

    public static abstract class ScanCallback {
        public abstract void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord);
        public void onError(int errorCode) { }
    }
}
