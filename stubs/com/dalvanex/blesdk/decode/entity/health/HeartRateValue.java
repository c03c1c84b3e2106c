// Stand-in for the SN BLE SDK real-time heart-rate reading (com.dalvanex.blesdk.decode.entity.health.HeartRateValue).
package com.dalvanex.blesdk.decode.entity.health;

public class HeartRateValue {

    private final int heartRate;

    public HeartRateValue(int heartRate) {
        this.heartRate = heartRate;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
