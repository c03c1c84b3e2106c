/*
 * Serializable value object for one stretch of a single sleep state, tied to its parent sleep
 * record only by the numeric sleepId, with no object reference. It carries its own key, start and
 * end, an integer state and three millisecond timestamps. Every setter overwrites one field
 * without checks, so nothing here guarantees that startTime comes before endTime or that sleepId
 * names an existing record.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * One stretch of one sleep state within the SleepRecord sleepId.
 */
public class SleepSegment implements Serializable {

    private static final long serialVersionUID = 1L;

    // segment id
    private Long sleepSegId;
    // SleepRecord id
    private Long sleepId;
    // start
    private int startTime;
    // end
    private int endTime;
    // sleep state
    private int sleepStatus;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * A new segment of the SleepRecord sleepId; the times stay 0 until saveSleepSegment sets them.
     */
    public SleepSegment(Long sleepId, int startTime, int endTime, int sleepStatus) {
        this.sleepId = sleepId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sleepStatus = sleepStatus;
    }

    /**
     * Fills every field, including the segment key and all three timestamps.
     */
    public SleepSegment(Long sleepSegId, Long sleepId, int startTime, int endTime, int sleepStatus, long createTime, long updateTime, long uploadTime) {
        this.sleepSegId = sleepSegId;
        this.sleepId = sleepId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sleepStatus = sleepStatus;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * Leaves both ids null and every int and long field at 0.
     */
    public SleepSegment() {
    }

    public Long getSleepSegId() {
        return this.sleepSegId;
    }

    public void setSleepSegId(Long sleepSegId) {
        this.sleepSegId = sleepSegId;
    }

    public Long getSleepId() {
        return this.sleepId;
    }

    public void setSleepId(Long sleepId) {
        this.sleepId = sleepId;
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
     * The state is kept as a plain int; this class gives its values no meaning and accepts any
     * number.
     */
    public int getSleepStatus() {
        return this.sleepStatus;
    }

    public void setSleepStatus(int sleepStatus) {
        this.sleepStatus = sleepStatus;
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
