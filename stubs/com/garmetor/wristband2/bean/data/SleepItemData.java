// Stand-in for the wristband2 SDK sleep state span (status 1 light, 2 deep, others awake) (com.garmetor.wristband2.bean.data.SleepItemData).
package com.garmetor.wristband2.bean.data;

public class SleepItemData {

    private final int status;
    private final long startTime;
    private final long endTime;

    public SleepItemData(int status, long startTime, long endTime) {
        this.status = status;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    /** Milliseconds since the epoch. */
    public long getStartTime() {
        return startTime;
    }

    /** Milliseconds since the epoch. */
    public long getEndTime() {
        return endTime;
    }
}
