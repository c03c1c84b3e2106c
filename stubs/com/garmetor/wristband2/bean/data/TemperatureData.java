// Stand-in for the wristband2 SDK temperature sample (degrees Celsius) (com.garmetor.wristband2.bean.data.TemperatureData).
package com.garmetor.wristband2.bean.data;

public class TemperatureData {

    private final long timeStamp;
    private final float body;
    private final float wrist;

    public TemperatureData(long timeStamp, float body, float wrist) {
        this.timeStamp = timeStamp;
        this.body = body;
        this.wrist = wrist;
    }

    /** Milliseconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }

    public float getBody() {
        return body;
    }

    public float getWrist() {
        return wrist;
    }
}
