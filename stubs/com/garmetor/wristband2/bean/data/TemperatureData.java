// Stand-in for the wristband2 SDK temperature sample (degrees Celsius) (com.garmetor.wristband2.bean.data.TemperatureData).
package com.garmetor.wristband2.bean.data;

public class TemperatureData {

    private final long timeStamp;
    private final double body;
    private final double wrist;

    public TemperatureData(long timeStamp, double body, double wrist) {
        this.timeStamp = timeStamp;
        this.body = body;
        this.wrist = wrist;
    }

    /** Milliseconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }

    public double getBody() {
        return body;
    }

    public double getWrist() {
        return wrist;
    }
}
