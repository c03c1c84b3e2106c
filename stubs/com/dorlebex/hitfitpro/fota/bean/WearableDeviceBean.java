// Stand-in for the device record that the MediaTek SmartDevice SDK's firmware-update callback reports
// (IFotaOperatorCallback.onDevice); the app imports it under this name and reads nothing from it.
package com.dorlebex.hitfitpro.fota.bean;

public class WearableDeviceBean {
}
