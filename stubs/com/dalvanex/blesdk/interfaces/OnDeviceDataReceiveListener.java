// Stand-in for the SN BLE SDK decoded-data callback (com.dalvanex.blesdk.interfaces.OnDeviceDataReceiveListener).
package com.dalvanex.blesdk.interfaces;

public interface OnDeviceDataReceiveListener {

    void onDeviceDataChanged(int eventType, Object... objects);
}
