/*
 * Holds one day's activity totals for a user and watch as a serializable bean. A row can come from
 * the full constructor, from the totals-only constructor before it is stored, or from the
 * date-only constructor as an all-zero placeholder day. In every case the date is kept both as a
 * string and as separate year, month and day numbers, and only the date-only constructor derives
 * the numbers from the string.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * Day totals of steps, calories, distance (m) and active time for one user, watch and date.
 */
public class DailySteps implements Serializable {

    private static final long serialVersionUID = 1L;

    // key
    private Long id;
    // owning user
    private String userId;
    // watch address
    private String deviceId;
    // day, "yyyy-MM-dd"
    private String date;
    /**
     * These three repeat the parts of date; setDate does not update them, so a caller that changes
     * one must change the other too.
     */
    private int year;
    private int month;
    private int day;
    // steps
    private int totalSteps;
    // calories
    private float totalCalorie;
    // distance
    private int totalDistance;
    // active time
    private int totalActiveTime;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * New day totals without id; the times stay 0 until saveDailySteps sets them.
     */
    public DailySteps(String userId, String deviceId, String date, int year, int month, int day, int totalSteps, float totalCalorie, int totalDistance, int totalActiveTime) {
        // Leaves id null; the caller supplies year, month and day separately, so they are not
        // checked against date.
        this.userId = userId;
        this.deviceId = deviceId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalSteps = totalSteps;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
    }

    /**
     * An empty day, for filling gaps in a list: date is "yyyy-MM-dd" and gives year, month and
     * day; all totals are 0.
     */
    public DailySteps(String date) {
        // Sets no user or watch, so userId, deviceId and id stay null and the timestamps stay 0.
        this.date = date;
        // Splits on '-' and parses each part as a decimal int, so "07" becomes 7; fewer than three
        // parts throws ArrayIndexOutOfBoundsException, a non-numeric part throws
        // NumberFormatException and a null date throws NullPointerException.
        String[] parts = date.split("-");
        this.year = Integer.parseInt(parts[0]);
        this.month = Integer.parseInt(parts[1]);
        this.day = Integer.parseInt(parts[2]);
    }

    /**
     * Sets every field, including id and the three timestamps, with no consistency check between
     * date and year, month and day.
     */
    public DailySteps(Long id, String userId, String deviceId, String date, int year, int month, int day, int totalSteps, float totalCalorie, int totalDistance, int totalActiveTime, long createTime, long updateTime, long uploadTime) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.date = date;
        this.year = year;
        this.month = month;
        this.day = day;
        this.totalSteps = totalSteps;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalActiveTime = totalActiveTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves every field at its default: object fields null, numbers 0.
     */
    public DailySteps() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public int getTotalSteps() {
        return this.totalSteps;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    /**
     * Calories are a float while steps, distance and active time are ints, so only calories keep
     * fractions.
     */
    public float getTotalCalorie() {
        return this.totalCalorie;
    }

    public void setTotalCalorie(float totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public int getTotalDistance() {
        return this.totalDistance;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    public int getTotalActiveTime() {
        return this.totalActiveTime;
    }

    public void setTotalActiveTime(int totalActiveTime) {
        this.totalActiveTime = totalActiveTime;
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
