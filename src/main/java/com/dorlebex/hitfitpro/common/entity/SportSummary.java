/*
 * Carries the aggregated figures of one exercise (start and end time, steps, calories, distance,
 * altitude, duration, pace, average and top speed), linked to a sport record through sportId and
 * stamped with create and upload times. Each field has a plain getter and setter without checks.
 * The class does not implement Serializable and defines no toString, so its text form is Object's
 * default.
 */
package com.dorlebex.hitfitpro.common.entity;

//运动概述
public class SportSummary {
    // 主键ID(Long类型)
    private Long id;
    // 运动记录ID
    private Long sportId;
    // 开始时间
    private long startTime;
    // 总步数
    private int totalSteps;
    // 总运动卡路里
    private float totalCalorie;
    // 总运动距离
    private float totalDistance;
    // 总运动海拔
    private float totalAltitude;
    // 运动时间
    private int sportTime;
    // 平均配速
    private float avgPace;
    // 平均速度
    private float avgSpeed;
    // 最高速度
    private float maxSpeed;
    // 结束时间
    private long endTime;
    // 创建时间
    private long createTime;
    // 上传时间
    private long uploadTime;

    /**
     * Sets id and the measured values but leaves sportId null and endTime, createTime and
     * uploadTime at 0; nothing in the class computes speed from pace or distance and time.
     */
    public SportSummary(Long id, long startTime, int totalSteps, float totalCalorie, float totalDistance, float totalAltitude, int sportTime, float avgPace, float avgSpeed, float maxSpeed) {
        this.id = id;
        this.startTime = startTime;
        this.totalSteps = totalSteps;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalAltitude = totalAltitude;
        this.sportTime = sportTime;
        this.avgPace = avgPace;
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
    }


    /**
     * sportId comes before id and both are Long, so passing them in the wrong order still compiles
     * and stores each key in the other's field.
     */
    public SportSummary(Long sportId,Long id, long startTime, int totalSteps, float totalCalorie, float totalDistance, float totalAltitude, int sportTime, float avgPace, float avgSpeed, float maxSpeed, long endTime,long createTime,long uploadTime) {
        this.sportId=sportId;
        this.id = id;
        this.startTime = startTime;
        this.totalSteps = totalSteps;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalAltitude = totalAltitude;
        this.sportTime = sportTime;
        this.avgPace = avgPace;
        this.avgSpeed = avgSpeed;
        this.maxSpeed = maxSpeed;
        this.endTime = endTime;
        this.createTime = createTime;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves every field at its default (null for id and sportId, 0 for the numbers), so callers
     * fill it through setters.
     */
    public SportSummary() {

    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public float getAvgPace() {
        return this.avgPace;
    }

    /**
     * Only the longer constructor or setEndTime assigns endTime; otherwise it reads 0.
     */
    public long getEndTime() {
        return this.endTime;
    }

    public float getTotalCalorie() {
        return this.totalCalorie;
    }

    public float getTotalDistance() {
        return this.totalDistance;
    }

    public float getTotalAltitude() {
        return this.totalAltitude;
    }

    public int getTotalSteps() {
        return this.totalSteps;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public int getSportTime() {
        return this.sportTime;
    }

    public float getAvgSpeed() {
        return this.avgSpeed;
    }

    public float getMaxSpeed() {
        return this.maxSpeed;
    }

    /**
     * id and sportId are boxed and return null when unset, so unboxing them into a long throws
     * NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public Long getSportId() {
        return this.sportId;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setAvgPace(float avgPace) {
        this.avgPace = avgPace;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTotalCalorie(float totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalAltitude(float totalAltitude) {
        this.totalAltitude = totalAltitude;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setAvgSpeed(float avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public void setMaxSpeed(float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setSportId(Long sportId) {
        this.sportId = sportId;
    }
}
