// Stand-in for the wristband2 SDK workout sample (duration in seconds since the start, distance in km) (com.garmetor.wristband2.bean.data.SportItem).
package com.garmetor.wristband2.bean.data;

public class SportItem {

    private final int duration;
    private final int steps;
    private final float distance;
    private final float calories;
    private final int heartRate;

    public SportItem(int duration, int steps, float distance, float calories, int heartRate) {
        this.duration = duration;
        this.steps = steps;
        this.distance = distance;
        this.calories = calories;
        this.heartRate = heartRate;
    }

    public int getDuration() {
        return duration;
    }

    public int getSteps() {
        return steps;
    }

    public float getDistance() {
        return distance;
    }

    public float getCalories() {
        return calories;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
