/*
 * Describes one slice of a day's activity as a serializable bean, tied to a DailySteps row only
 * through the dailyId number. Its counts are not summed or compared with the day's totals here.
 * Linking a segment to the right day and keeping startTime before endTime are left to whoever
 * builds it.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * One block of steps within a day; startTime and endTime are minutes of the day, dailyId is
 * the id of the DailySteps row.
 */
public class DailyStepsSegment implements Serializable {

    /**
     * Java serialization checks this value when reading a segment back; a different value makes
     * earlier serialized segments unreadable.
     */
    private static final long serialVersionUID = 1L;

    // key
    private Long id;
    // DailySteps id
    private long dailyId;
    // steps
    private int stepsCount;
    // calories
    private float calorieCount;
    // distance
    private int distanceCount;
    // first minute of the day
    private int startTime;
    // last minute of the day
    private int endTime;
    // active time
    private int activeTime;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * A new block of the DailySteps row dailyId, without id.
     */
    public DailyStepsSegment(long dailyId, int stepsCount, float calorieCount, int distanceCount, int startTime, int endTime, int activeTime) {
        // Leaves id null and the timestamps 0; dailyId must already hold the stored DailySteps id,
        // since nothing here looks it up.
        this.dailyId = dailyId;
        this.stepsCount = stepsCount;
        this.calorieCount = calorieCount;
        this.distanceCount = distanceCount;
        // A block from 08:00 to 08:30 has startTime 8*60 = 480 and endTime 8*60 + 30 = 510; a day
        // spans minutes 0 to 1439, and neither value is range-checked.
        this.startTime = startTime;
        this.endTime = endTime;
        this.activeTime = activeTime;
    }

    /**
     * Sets every field including id and the timestamps, so a stored segment can be rebuilt
     * exactly.
     */
    public DailyStepsSegment(Long id, long dailyId, int stepsCount, float calorieCount, int distanceCount, int startTime, int endTime, int activeTime, long createTime, long updateTime, long uploadTime) {
        this.id = id;
        this.dailyId = dailyId;
        this.stepsCount = stepsCount;
        this.calorieCount = calorieCount;
        this.distanceCount = distanceCount;
        this.startTime = startTime;
        this.endTime = endTime;
        this.activeTime = activeTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * dailyId is a primitive long, so here it starts as 0 rather than null, unlike id.
     */
    public DailyStepsSegment() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getDailyId() {
        return this.dailyId;
    }

    /**
     * Accepts any long; a value that names no DailySteps row is not rejected here.
     */
    public void setDailyId(long dailyId) {
        this.dailyId = dailyId;
    }

    public int getStepsCount() {
        return this.stepsCount;
    }

    public void setStepsCount(int stepsCount) {
        this.stepsCount = stepsCount;
    }

    public float getCalorieCount() {
        return this.calorieCount;
    }

    public void setCalorieCount(float calorieCount) {
        this.calorieCount = calorieCount;
    }

    public int getDistanceCount() {
        return this.distanceCount;
    }

    public void setDistanceCount(int distanceCount) {
        this.distanceCount = distanceCount;
    }

    public int getStartTime() {
        return this.startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return this.endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    public int getActiveTime() {
        return this.activeTime;
    }

    public void setActiveTime(int activeTime) {
        this.activeTime = activeTime;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }
}
