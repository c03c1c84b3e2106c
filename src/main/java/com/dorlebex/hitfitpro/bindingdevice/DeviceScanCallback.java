/*
 * Callback that receives one batch of scanned devices as a list.
 */
package com.dorlebex.hitfitpro.bindingdevice;

import java.util.List;

public interface DeviceScanCallback {
  void onCallBack(List<ScannedDevice> scannedDevices);
}
