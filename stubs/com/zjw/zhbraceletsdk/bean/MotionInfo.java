// Stand-in for the ZhBracelet SDK step history of one day, hourly (com.zjw.zhbraceletsdk.bean.MotionInfo).
package com.zjw.zhbraceletsdk.bean;

import java.util.List;

public class MotionInfo {

    private final String motionDate;
    private final int motionStep;
    private final float motionCalorie;
    private final float motionDistance;
    private final List<Integer> motionData;

    public MotionInfo(String motionDate, int motionStep, float motionCalorie, float motionDistance, List<Integer> motionData) {
        this.motionDate = motionDate;
        this.motionStep = motionStep;
        this.motionCalorie = motionCalorie;
        this.motionDistance = motionDistance;
        this.motionData = motionData;
    }

    public String getMotionDate() {
        return motionDate;
    }

    public int getMotionStep() {
        return motionStep;
    }

    public float getMotionCalorie() {
        return motionCalorie;
    }

    /** Kilometres. */
    public float getMotionDistance() {
        return motionDistance;
    }

    public List<Integer> getMotionData() {
        return motionData;
    }
}
