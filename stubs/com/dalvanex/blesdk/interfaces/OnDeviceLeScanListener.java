// Stand-in for the SN BLE SDK scan callback (com.dalvanex.blesdk.interfaces.OnDeviceLeScanListener).
package com.dalvanex.blesdk.interfaces;

import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;

public interface OnDeviceLeScanListener {

    void onScanStart();

    void onScanning(SNBLEDevice device);

    void onScanStop();

    void onScanTimeout();
}
