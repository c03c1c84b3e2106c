// Stand-in for the SN BLE SDK connect callback (com.dalvanex.blesdk.interfaces.OnDeviceConnectListener).
package com.dalvanex.blesdk.interfaces;

public interface OnDeviceConnectListener {

    void onConnected();

    void onDisconnected();

    void onFailed(int error);

    void onNotifyEnable();
}
