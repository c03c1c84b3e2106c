// Stand-in for the SN BLE SDK internal scan result (com.dalvanex.blesdk.core.entity.BleDevice).
package com.dalvanex.blesdk.core.entity;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    public BluetoothDevice mDevice;
    public String mDeviceAddress;
    public int mRssi;

    public BleDevice(BluetoothDevice device, int rssi) {
        mDevice = device;
        mDeviceAddress = device == null ? null : device.getAddress();
        mRssi = rssi;
    }
}
