// Stand-in for the SN BLE SDK blood-oxygen reading (com.dalvanex.blesdk.decode.entity.health.BloodOxygenValue).
package com.dalvanex.blesdk.decode.entity.health;

public class BloodOxygenValue {

    private final int bloodOxygen;

    public BloodOxygenValue(int bloodOxygen) {
        this.bloodOxygen = bloodOxygen;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }
}
