/*
 * Pairs a Bluetooth device found by a scan with the signal strength (RSSI) it was seen at; both
 * are set in the constructor and read through getters.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import android.bluetooth.BluetoothDevice;

public class ScannedDevice {

  BluetoothDevice device;
  int rssi;
  public ScannedDevice(BluetoothDevice device, int rssi){
    this.device = device;
    this.rssi = rssi;
  }

  public BluetoothDevice getDevice() {
    return device;
  }

  public int getRssi(){
    return rssi;
  }
}
