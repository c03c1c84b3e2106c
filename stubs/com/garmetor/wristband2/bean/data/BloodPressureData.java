// Stand-in for the wristband2 SDK blood-pressure sample (com.garmetor.wristband2.bean.data.BloodPressureData).
package com.garmetor.wristband2.bean.data;

public class BloodPressureData {

    private final long timeStamp;
    private final int sbp;
    private final int dbp;

    public BloodPressureData(long timeStamp, int sbp, int dbp) {
        this.timeStamp = timeStamp;
        this.sbp = sbp;
        this.dbp = dbp;
    }

    /** Milliseconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }

    public int getSbp() {
        return sbp;
    }

    public int getDbp() {
        return dbp;
    }
}
