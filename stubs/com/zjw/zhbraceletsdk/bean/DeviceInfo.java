// Stand-in for the ZhBracelet SDK device record (com.zjw.zhbraceletsdk.bean.DeviceInfo).
package com.zjw.zhbraceletsdk.bean;

public class DeviceInfo {

    private final String deviceVersionName;

    public DeviceInfo(String deviceVersionName) {
        this.deviceVersionName = deviceVersionName;
    }

    public String getDeviceVersionName() {
        return deviceVersionName;
    }
}
