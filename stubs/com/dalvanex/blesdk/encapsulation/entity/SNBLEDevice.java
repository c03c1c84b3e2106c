// Stand-in for the SN BLE SDK scan result (com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice).
package com.dalvanex.blesdk.encapsulation.entity;

import android.bluetooth.BluetoothDevice;

public class SNBLEDevice {

    public BluetoothDevice mDevice;
    public String mDeviceName;
    public String mDeviceAddress;
    public int mRssi;

    public SNBLEDevice(BluetoothDevice device, String name, String address, int rssi) {
        mDevice = device;
        mDeviceName = name;
        mDeviceAddress = address;
        mRssi = rssi;
    }
}
