// Stand-in for the SN BLE SDK heart-rate history of one day (com.dalvanex.blesdk.decode.entity.health.HeartRateBean).
package com.dalvanex.blesdk.decode.entity.health;

import java.util.List;

public class HeartRateBean {

    public static class HeartRateDetailsBean {

        private final String dateTime;
        private final int value;

        public HeartRateDetailsBean(String dateTime, int value) {
            this.dateTime = dateTime;
            this.value = value;
        }

        public String getDateTime() {
            return dateTime;
        }

        public int getValue() {
            return value;
        }
    }

    private final List<HeartRateDetailsBean> heartRateDetails;

    public HeartRateBean(List<HeartRateDetailsBean> heartRateDetails) {
        this.heartRateDetails = heartRateDetails;
    }

    public List<HeartRateDetailsBean> getHeartRateDetails() {
        return heartRateDetails;
    }
}
