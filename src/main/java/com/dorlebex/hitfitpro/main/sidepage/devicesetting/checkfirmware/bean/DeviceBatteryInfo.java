/*
 * Copies the battery level and battery status out of a DeviceInfoBean when constructed and keeps
 * the bean alongside them; the copies are not refreshed afterwards.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean;

import com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean;

public class DeviceBatteryInfo {
    DeviceInfoBean deviceInfo;
    int batteryLevel;
    int batteryStatus;

    public DeviceBatteryInfo(DeviceInfoBean deviceInfo) {
        this.deviceInfo = deviceInfo;
        batteryLevel = deviceInfo.getDeviceBatteryLevel();
        batteryStatus = deviceInfo.getDeviceBatteryStatus();
    }
}
