/*
 * Carries a duration in milliseconds as a long, set once and only read after that.
 */
package com.dorlebex.hitfitpro.common.event;

public class DurationEvent {
    private long durationMillis;

    public DurationEvent(long durationMillis) {
        this.durationMillis = durationMillis;
    }

    public long getDurationMillis() {
        return durationMillis;
    }


}
