// Stand-in for the wristband2 SDK real-time measurement (com.garmetor.wristband2.bean.HealthyDataResult).
package com.garmetor.wristband2.bean;

public class HealthyDataResult {

    private final int heartRate;

    public HealthyDataResult(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
