// Stand-in for the wristband2 SDK sleep night (com.garmetor.wristband2.bean.data.SleepData).
package com.garmetor.wristband2.bean.data;

import java.util.List;

public class SleepData {

    private final long timeStamp;
    private final List<SleepItemData> items;

    public SleepData(long timeStamp, List<SleepItemData> items) {
        this.timeStamp = timeStamp;
        this.items = items;
    }

    /** Milliseconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }

    public List<SleepItemData> getItems() {
        return items;
    }
}
