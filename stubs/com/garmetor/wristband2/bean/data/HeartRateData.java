// Stand-in for the wristband2 SDK heart-rate sample (com.garmetor.wristband2.bean.data.HeartRateData).
package com.garmetor.wristband2.bean.data;

public class HeartRateData {

    private final long timeStamp;
    private final int heartRate;

    public HeartRateData(long timeStamp, int heartRate) {
        this.timeStamp = timeStamp;
        this.heartRate = heartRate;
    }

    /** Milliseconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
