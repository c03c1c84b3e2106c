// Stand-in for the SN BLE SDK internal scan callback (com.dalvanex.blesdk.core.interfaces.OnScanBleListener).
package com.dalvanex.blesdk.core.interfaces;

import com.dalvanex.blesdk.core.entity.BleDevice;

public interface OnScanBleListener {

    void onScanStart();

    void onScanning(BleDevice device);

    void onScanStop();

    void onScanTimeout();
}
