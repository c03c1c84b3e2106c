// Stand-in for the wristband2 SDK five-minute step sample (distance in km) (com.garmetor.wristband2.bean.data.StepData).
package com.garmetor.wristband2.bean.data;

public class StepData {

    private final long timeStamp;
    private final int step;
    private final float distance;
    private final float calories;

    public StepData(long timeStamp, int step, float distance, float calories) {
        this.timeStamp = timeStamp;
        this.step = step;
        this.distance = distance;
        this.calories = calories;
    }

    /** Milliseconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }

    public int getStep() {
        return step;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }
}
