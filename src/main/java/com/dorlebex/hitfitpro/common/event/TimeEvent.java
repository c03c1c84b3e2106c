/*
 * Carries a time value in milliseconds as a long, set once and read through getTimeMillis.
 */
package com.dorlebex.hitfitpro.common.event;

public class TimeEvent {
    private long timeMillis;

    public TimeEvent(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public long getTimeMillis() {
        return timeMillis;
    }


}
