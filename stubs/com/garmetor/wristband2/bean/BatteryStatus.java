// Stand-in for the wristband2 SDK battery reading (com.garmetor.wristband2.bean.BatteryStatus).
package com.garmetor.wristband2.bean;

public class BatteryStatus {

    private final int percentage;

    public BatteryStatus(int percentage) {
        this.percentage = percentage;
    }

    public int getPercentage() {
        return percentage;
    }
}
