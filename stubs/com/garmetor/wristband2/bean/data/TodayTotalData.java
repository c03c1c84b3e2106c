// Stand-in for the wristband2 SDK today's totals (com.garmetor.wristband2.bean.data.TodayTotalData).
package com.garmetor.wristband2.bean.data;

public class TodayTotalData {

    private final long timeStamp;
    private final int step;
    private final int distance;
    private final int calorie;
    private final int deltaStep;
    private final int deltaDistance;
    private final int deltaCalorie;
    private final int deepSleep;
    private final int lightSleep;
    private final int heartRate;

    public TodayTotalData(long timeStamp, int step, int distance, int calorie, int deltaStep, int deltaDistance, int deltaCalorie, int deepSleep, int lightSleep, int heartRate) {
        this.timeStamp = timeStamp;
        this.step = step;
        this.distance = distance;
        this.calorie = calorie;
        this.deltaStep = deltaStep;
        this.deltaDistance = deltaDistance;
        this.deltaCalorie = deltaCalorie;
        this.deepSleep = deepSleep;
        this.lightSleep = lightSleep;
        this.heartRate = heartRate;
    }

    /** Milliseconds since the epoch. */
    public long getTimeStamp() {
        return timeStamp;
    }

    public int getStep() {
        return step;
    }

    public int getDistance() {
        return distance;
    }

    public int getCalorie() {
        return calorie;
    }

    public int getDeltaStep() {
        return deltaStep;
    }

    public int getDeltaDistance() {
        return deltaDistance;
    }

    public int getDeltaCalorie() {
        return deltaCalorie;
    }

    public int getDeepSleep() {
        return deepSleep;
    }

    public int getLightSleep() {
        return lightSleep;
    }

    public int getHeartRate() {
        return heartRate;
    }
}
