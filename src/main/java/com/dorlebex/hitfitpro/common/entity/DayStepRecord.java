package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * A goal. goalType 1 is the daily step goal (dayStep, sleep window dayStartSleep..dayEndSleep
 * in minutes); goalType 2 is a weekly goal for one sportType with a value in unit on the
 * weekdays of the dayOfWeek mask (bit 0 = Sunday). sportType -1 marks "no goal chosen".
 */
public class DayStepRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    // key
    private Long goalId;
    // owning user
    private String userId;
    // watch address
    private String deviceId;
    // 1 daily steps, 2 weekly sport
    private int goalType;
    // daily step goal
    private int dayStep;
    // sleep start, minutes
    private int dayStartSleep;
    // sleep end, minutes
    private int dayEndSleep;
    // sport of a weekly goal
    private int sportType;
    // unit of value
    private int unit;
    // weekly goal value
    private float value;
    // weekday mask, bit 0 = Sunday
    private int dayOfWeek;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * A new goal without id; the times stay 0 until it is saved.
     */
    public DayStepRecord(String userId, String deviceId, int goalType, int dayStep, int dayStartSleep, int dayEndSleep, int sportType, int unit, float value, int dayOfWeek) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.goalType = goalType;
        this.dayStep = dayStep;
        this.dayStartSleep = dayStartSleep;
        this.dayEndSleep = dayEndSleep;
        this.sportType = sportType;
        this.unit = unit;
        this.value = value;
        this.dayOfWeek = dayOfWeek;
    }

    public DayStepRecord(Long goalId, String userId, String deviceId, int goalType, int dayStep, int dayStartSleep, int dayEndSleep, int sportType, int unit, float value, int dayOfWeek, long createTime, long updateTime, long uploadTime) {
        this.goalId = goalId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.goalType = goalType;
        this.dayStep = dayStep;
        this.dayStartSleep = dayStartSleep;
        this.dayEndSleep = dayEndSleep;
        this.sportType = sportType;
        this.unit = unit;
        this.value = value;
        this.dayOfWeek = dayOfWeek;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    public DayStepRecord() {
    }

    public Long getGoalId() {
        return this.goalId;
    }

    public void setGoalId(Long goalId) {
        this.goalId = goalId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getGoalType() {
        return this.goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    public int getDayStep() {
        return this.dayStep;
    }

    public void setDayStep(int dayStep) {
        this.dayStep = dayStep;
    }

    public int getDayStartSleep() {
        return this.dayStartSleep;
    }

    public void setDayStartSleep(int dayStartSleep) {
        this.dayStartSleep = dayStartSleep;
    }

    public int getDayEndSleep() {
        return this.dayEndSleep;
    }

    public void setDayEndSleep(int dayEndSleep) {
        this.dayEndSleep = dayEndSleep;
    }

    public int getSportType() {
        return this.sportType;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public int getUnit() {
        return this.unit;
    }

    public void setUnit(int unit) {
        this.unit = unit;
    }

    public float getValue() {
        return this.value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public int getDayOfWeek() {
        return this.dayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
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
