// Stand-in for the SN BLE SDK watch-event callback (com.dalvanex.blesdk.interfaces.OnDeviceEventListener).
package com.dalvanex.blesdk.interfaces;

public interface OnDeviceEventListener {

    void onDeviceEventChanged(int eventType);
}
