/*
 * Carries one reminder of a user's watch as a serializable bean, filled by one of three
 * constructors and then read or changed through matching getters and setters. Nothing here checks
 * the values: how reminderTime, repeat and alarmType fit together is left to the code that builds
 * and reads the object. The two timestamps and uploadTime are plain millisecond counts that
 * callers must set themselves.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * An alarm clock (alarmType 0, reminderTime in seconds from midnight) or a schedule reminder
 * (alarmType 1, reminderTime in epoch seconds) for one user and watch. repeat holds one '0'/'1'
 * per weekday, Sunday first; "0000000" is a one-shot alarm.
 */
public class Alarm2 implements Serializable {

    /**
     * Java serialization compares this number when reading an Alarm2 back, so a changed value
     * makes earlier serialized alarms fail to load.
     */
    private static final long serialVersionUID = 1L;

    // key
    private Long alarmId;
    // owning user
    private String userId;
    // watch address
    private String deviceId;
    // "CLOCK" or "MEETING"
    private String message;
    // seconds, see above
    private long reminderTime;
    // 0 alarm clock, 1 schedule
    private int alarmType;
    // on/off
    private boolean status;
    // weekday mask, Sunday first
    private String repeat;
    // label text
    private String label;
    // free text
    private String remark;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * A new alarm without id; the id is given when it is first stored.
     */
    public Alarm2(String userId, String deviceId, String message, long reminderTime, int alarmType, boolean status, String repeat, String label, String remark, long createTime, long updateTime, long uploadTime) {
        // Leaves alarmId null and copies every other argument unchanged; nothing checks that
        // repeat has seven characters or that alarmType is 0 or 1.
        this.userId = userId;
        this.deviceId = deviceId;
        this.message = message;
        this.reminderTime = reminderTime;
        this.alarmType = alarmType;
        this.status = status;
        this.repeat = repeat;
        this.label = label;
        this.remark = remark;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * Differs from the constructor above only by also setting alarmId, so it can rebuild an alarm
     * whose key is already known.
     */
    public Alarm2(Long alarmId, String userId, String deviceId, String message, long reminderTime, int alarmType, boolean status, String repeat, String label, String remark, long createTime, long updateTime, long uploadTime) {
        this.alarmId = alarmId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.message = message;
        this.reminderTime = reminderTime;
        this.alarmType = alarmType;
        this.status = status;
        this.repeat = repeat;
        this.label = label;
        this.remark = remark;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * With no arguments the object fields stay null and the primitives take their defaults:
     * reminderTime 0 and alarmType 0, which reads as an alarm clock at midnight, and status false.
     */
    public Alarm2() {
    }

    public Long getAlarmId() {
        return this.alarmId;
    }

    public void setAlarmId(Long alarmId) {
        this.alarmId = alarmId;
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

    public String getMessage() {
        return this.message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The unit depends on alarmType: an alarm clock at 07:30 holds 7*3600 + 30*60 = 27000, while a
     * schedule holds a full epoch-second value.
     */
    public long getReminderTime() {
        return this.reminderTime;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public int getAlarmType() {
        return this.alarmType;
    }

    public void setAlarmType(int alarmType) {
        this.alarmType = alarmType;
    }

    public boolean getStatus() {
        return this.status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Index 0 is Sunday, so "0100010" repeats on Monday and Friday; the string is stored as given,
     * without checking its length or characters.
     */
    public String getRepeat() {
        return this.repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRemark() {
        return this.remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    /**
     * Returns the same field as getStatus, so both accessor styles see one value.
     */
    public boolean isStatus() {
        return this.status;
    }
}
