// Stand-in for the SN BLE SDK device-info record (com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean).
package com.dalvanex.blesdk.decode.entity.device;

public class DeviceInfoBean {

    private final int deviceVersion;
    private final int deviceBatteryLevel;
    private final int deviceBatteryStatus;

    public DeviceInfoBean(int deviceVersion, int deviceBatteryLevel, int deviceBatteryStatus) {
        this.deviceVersion = deviceVersion;
        this.deviceBatteryLevel = deviceBatteryLevel;
        this.deviceBatteryStatus = deviceBatteryStatus;
    }

    public int getDeviceVersion() {
        return deviceVersion;
    }

    public int getDeviceBatteryLevel() {
        return deviceBatteryLevel;
    }

    public int getDeviceBatteryStatus() {
        return deviceBatteryStatus;
    }
}
