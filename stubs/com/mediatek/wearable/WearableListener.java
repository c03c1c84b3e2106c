// Stand-in for the MediaTek SmartDevice SDK listener of link events (com.mediatek.wearable.WearableListener).
package com.mediatek.wearable;

import android.bluetooth.BluetoothDevice;

public interface WearableListener {

    void onConnectChange(int oldState, int newState);

    void onDeviceChange(BluetoothDevice device);

    void onDeviceScan(BluetoothDevice device);

    void onModeSwitch(int newMode);
}
