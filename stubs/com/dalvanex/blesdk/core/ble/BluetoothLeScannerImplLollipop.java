// Stand-in for the SN BLE SDK internal scanner over android.bluetooth.le
// (com.dalvanex.blesdk.core.ble.BluetoothLeScannerImplLollipop).
package com.dalvanex.blesdk.core.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanResult;

import app.ble2.BleScanner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BluetoothLeScannerImplLollipop extends BleScanner {

    private final List<ScanCallback> callbacks = new CopyOnWriteArrayList<>();
    private boolean scanning;

    private final android.bluetooth.le.ScanCallback platformCallback = new android.bluetooth.le.ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            byte[] record = result.getScanRecord() == null ? null : result.getScanRecord().getBytes();
            for (ScanCallback callback : callbacks) {
                callback.onDeviceFound(result.getDevice(), result.getRssi(), record);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            scanning = false;
            for (ScanCallback callback : callbacks) {
                callback.onError(errorCode);
            }
        }
    };

    private BluetoothLeScanner scanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null ? null : adapter.getBluetoothLeScanner();
    }

    @Override
    public synchronized void registerCallback(ScanCallback callback) {
        callbacks.add(callback);
        BluetoothLeScanner scanner = scanner();
        if (!scanning && scanner != null) {
            scanner.startScan(platformCallback);
            scanning = true;
        }
    }

    @Override
    public synchronized void unregisterCallback(ScanCallback callback) {
        callbacks.remove(callback);
        BluetoothLeScanner scanner = scanner();
        if (scanning && callbacks.isEmpty() && scanner != null) {
            scanner.stopScan(platformCallback);
            scanning = false;
        }
    }

    @Override
    public synchronized boolean isScanning() {
        return scanning;
    }
}
