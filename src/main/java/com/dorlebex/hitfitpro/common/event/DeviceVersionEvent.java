package com.dorlebex.hitfitpro.common.event;

/**
 * The firmware version (type) and battery level the watch reported.
 */
public class DeviceVersionEvent {

    private final int firmwareType;
    private final int batteryLevel;

    public DeviceVersionEvent(int firmwareType, int batteryLevel) {
        this.firmwareType = firmwareType;
        this.batteryLevel = batteryLevel;
    }

    public int getFirmwareType() {
        return firmwareType;
    }
}
