// Stand-in for the wristband2 SDK blood-oxygen sample (com.garmetor.wristband2.bean.data.OxygenData).
package com.garmetor.wristband2.bean.data;

public class OxygenData {

    private final long timeStamp;
    private final int oxygen;

    public OxygenData(long timeStamp, int oxygen) {
        this.timeStamp = timeStamp;
        this.oxygen = oxygen;
    }

    /** Milliseconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }

    public int getOxygen() {
        return oxygen;
    }
}
