// Stand-in for the KCT bracelet SDK link listener (com.kct.bluetooth.callback.IConnectListener).
package com.kct.bluetooth.callback;

import android.bluetooth.BluetoothDevice;

import com.kct.bluetooth.bean.BluetoothLeDevice;

public interface IConnectListener {

    /** 2 = connecting, 3 = connected, 4 = disconnected. */
    void onConnectState(int state);

    void onConnectDevice(BluetoothDevice device);

    void onScanDevice(BluetoothLeDevice device);

    /** A frame from the watch, to be decoded with KCTBluetoothCommand.d2a_command_Parse. */
    void onCommand_d2a(byte[] command);
}
