/*
 * Holds the summary figures of one run as plain mutable fields with getters and setters: distance,
 * top and average speed, duration and step count.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity;

/**
 * No constructor sets a value, so every figure reads as zero until its setter is called.
 */
public class RunStats {
    float distance;
    float maxSpeed;
    float averageSpeed;
    /**
     * Duration and steps are whole numbers, while distance and the speeds are floats; this class
     * fixes no unit for any of them.
     */
    int duration;
    int steps;

    public float getDistance() {
        return distance;
    }

    public float getMaxSpeed() {
        return maxSpeed;
    }

    public float getAverageSpeed() {
        return averageSpeed;
    }

    public int getDuration() {
        return duration;
    }

    public int getSteps() {
        return steps;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setAverageSpeed(float averageSpeed) {
        this.averageSpeed = averageSpeed;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
