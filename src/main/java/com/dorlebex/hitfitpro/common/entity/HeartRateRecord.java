package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * A heart rate reading. A static one has heartRate at date ("yyyy-MM-dd HH:mm:ss"); a dynamic
 * one holds its samples as a JSON array in hrArray, started secondsOfTime after midnight.
 */
public class HeartRateRecord implements Serializable {

    private static final long serialVersionUID = 1L;

    // key
    private Long heartRateId;
    // owning user
    private String userId;
    // watch address
    private String deviceId;
    // sample series
    private boolean isDynamic;
    // "yyyy-MM-dd HH:mm:ss"
    private String date;
    // start, seconds from midnight
    private int secondsOfTime;
    // bpm
    private int heartRate;
    // samples, JSON array
    private String hrArray;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * A new reading without id; the times stay 0 until the caller or saveHeartRate sets them.
     */
    public HeartRateRecord(String userId, String deviceId, boolean isDynamic, String date, int secondsOfTime, int heartRate, String hrArray) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.isDynamic = isDynamic;
        this.date = date;
        this.secondsOfTime = secondsOfTime;
        this.heartRate = heartRate;
        this.hrArray = hrArray;
    }

    public HeartRateRecord(Long heartRateId, String userId, String deviceId, boolean isDynamic, String date, int secondsOfTime, int heartRate, String hrArray, long createTime, long updateTime, long uploadTime) {
        this.heartRateId = heartRateId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.isDynamic = isDynamic;
        this.date = date;
        this.secondsOfTime = secondsOfTime;
        this.heartRate = heartRate;
        this.hrArray = hrArray;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    public HeartRateRecord() {
    }

    public Long getHeartRateId() {
        return this.heartRateId;
    }

    public void setHeartRateId(Long heartRateId) {
        this.heartRateId = heartRateId;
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

    public boolean getIsDynamic() {
        return this.isDynamic;
    }

    public void setIsDynamic(boolean isDynamic) {
        this.isDynamic = isDynamic;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getSecondsOfTime() {
        return this.secondsOfTime;
    }

    public void setSecondsOfTime(int secondsOfTime) {
        this.secondsOfTime = secondsOfTime;
    }

    /** The reading in bpm; a dynamic record saved without one (0) reads as the last of its samples. */
    public int getHeartRate() {
        if (heartRate == 0 && isDynamic && hrArray != null) {
            try {
                org.json.JSONArray samples = new org.json.JSONArray(hrArray);
                return samples.length() > 0 ? samples.getInt(samples.length() - 1) : 0;
            } catch (org.json.JSONException e) {
                return 0;
            }
        }
        return this.heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public String getHrArray() {
        return this.hrArray;
    }

    public void setHrArray(String hrArray) {
        this.hrArray = hrArray;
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
