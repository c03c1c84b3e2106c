/*
 * Serializable value object for one night's sleep: a key, the owning user and watch, start and
 * end, total and per-stage durations, the day as both a string and year, month and day numbers,
 * and three millisecond timestamps. It holds data only: each setter overwrites one field without
 * checks, and no field is derived from another. So totalTime need not equal the sum of the stage
 * times, and date need not agree with year, month and day unless callers keep them consistent.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * A night's sleep: start and end, total, deep, light and awake minutes, for one user, watch and
 * date.
 */
public class SleepRecord implements Serializable {

    /**
     * Serialization version kept constant; Java compares it when reading a serialized record, so
     * it has to change when the fields change in an incompatible way.
     */
    private static final long serialVersionUID = 1L;

    // key
    private Long sleepId;
    // owning user
    private String userId;
    // watch address
    private String deviceId;
    // start
    private int startTime;
    // end
    private int endTime;
    // total sleep
    private int totalTime;
    // deep sleep
    private int deepSleepTime;
    // light sleep
    private int lightSleepTime;
    // awake
    private int awakeSleepTime;
    // day
    private String date;
    /**
     * Numeric parts of the day, stored separately from the date string; nothing in this class
     * keeps the two in step.
     */
    private int year;
    private int month;
    private int day;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * A new sleep record without id; the times stay 0 until saveSleep sets them.
     */
    public SleepRecord(String userId, String deviceId, int startTime, int endTime, int totalTime, int deepSleepTime, int lightSleepTime, int awakeSleepTime, String date, int year, int month, int day) {
        // sleepId is left null here, so getSleepId returns null until setSleepId is called.
        this.userId = userId;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.deepSleepTime = deepSleepTime;
        this.lightSleepTime = lightSleepTime;
        this.awakeSleepTime = awakeSleepTime;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * Fills every field, including the key and all three timestamps.
     */
    public SleepRecord(Long sleepId, String userId, String deviceId, int startTime, int endTime, int totalTime, int deepSleepTime, int lightSleepTime, int awakeSleepTime, String date, int year, int month, int day, long createTime, long updateTime, long uploadTime) {
        this.sleepId = sleepId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.totalTime = totalTime;
        this.deepSleepTime = deepSleepTime;
        this.lightSleepTime = lightSleepTime;
        this.awakeSleepTime = awakeSleepTime;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * Every int and long field starts at 0 and every reference field, sleepId included, at null.
     */
    public SleepRecord() {
    }

    public Long getSleepId() {
        return this.sleepId;
    }

    public void setSleepId(Long sleepId) {
        this.sleepId = sleepId;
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

    /**
     * Returned exactly as stored; it is not computed from the deep, light and awake values, so it
     * can differ from their sum.
     */
    public int getTotalTime() {
        return this.totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getDeepSleepTime() {
        return this.deepSleepTime;
    }

    public void setDeepSleepTime(int deepSleepTime) {
        this.deepSleepTime = deepSleepTime;
    }

    public int getLightSleepTime() {
        return this.lightSleepTime;
    }

    public void setLightSleepTime(int lightSleepTime) {
        this.lightSleepTime = lightSleepTime;
    }

    public int getAwakeSleepTime() {
        return this.awakeSleepTime;
    }

    public void setAwakeSleepTime(int awakeSleepTime) {
        this.awakeSleepTime = awakeSleepTime;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getYear() {
        return this.year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return this.month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return this.day;
    }

    public void setDay(int day) {
        this.day = day;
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
