package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * One blood or temperature reading of table ht_blood. type 1 is blood pressure with value
 * "diastolic,systolic", 2 is blood oxygen with value "percent", 3 is temperature with value
 * "body,wrist". date is the day ("yyyy-MM-dd") the temperature rows are grouped by.
 */
public class SportRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    // key
    private Long bloodId;
    // owning user
    private String userId;
    // watch address
    private String deviceId;
    // 1 pressure, 2 oxygen, 3 temperature
    private int type;
    // reading, see above
    private String value;
    // day of the reading
    private String date;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * A new reading without id and date.
     */
    public SportRecord(String userId, String deviceId, int type, String value, long createTime, long updateTime, long uploadTime) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.type = type;
        this.value = value;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * A new reading without id, with the day it belongs to.
     */
    public SportRecord(String userId, String deviceId, int type, String value, String date, long createTime, long updateTime, long uploadTime) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.type = type;
        this.value = value;
        this.date = date;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    public SportRecord(Long bloodId, String userId, String deviceId, int type, String value, String date, long createTime, long updateTime, long uploadTime) {
        this.bloodId = bloodId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.type = type;
        this.value = value;
        this.date = date;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    public SportRecord() {
    }

    public Long getBloodId() {
        return this.bloodId;
    }

    public void setBloodId(Long bloodId) {
        this.bloodId = bloodId;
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

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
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
