// Stand-in for the MediaTek SmartDevice SDK callback of a watch rename (com.mediatek.wearable.DeviceNameListener).
package com.mediatek.wearable;

public interface DeviceNameListener {

    void notifyDeviceName(String name);
}
