/*
 * Stores one exercise session's totals (steps, calories, distance, altitude, pace, heart rate,
 * duration) with the user and device that produced it, start and end timestamps, a year/month/day
 * split plus a date string, a sport type code, and create, update and upload timestamps. Every
 * getter returns its field and every setter overwrites it without checks, so any agreement between
 * fields, such as endTime after startTime or year/month/day matching date, is up to callers. The
 * four argument constructors fill different subsets of fields, and whatever one skips keeps its
 * Java default until a setter runs.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

 //运动记录
public class SportRecord2 implements Serializable {  //Serializable是Java序列化接口，让对象的序列化操作变得简单。
        /**
         * Java serialization compares this number between writer and reader, so changing it makes
         * records serialized under the old value fail to deserialize with InvalidClassException.
         */
        static final long serialVersionUID = 42L;    //序列化版本标识
    // ID
    private Long id;
    // 用户ID
    private String userId;
    // 设备ID
    private String deviceId;
    // 总步数
    private int totalSteps;
    // 总卡路里
    private float totalCalorie;
    // 总距离
    private float totalDistance;
    // 总海拔
    private float totalAltitude;
    // 平均配速
    private float avgPace;
    // 平均心率
    private int avgHeartRate;
    // 最大心率
    private int maxHeartRate;
    // 运动时间
    private int sportTime;
    // 开始时间
    private long startTime;
    // 结束时间
    private long endTime;
    // 年
    private int year;
    // 月
    private int month;
    // 日
    private int day;
    // 日期
    private String date;
    // 运动类型
    private int sportType;
    // 创建时间
    private long createTime;
    // 最后更新时间
    private long updateTime;
    // 最后上传时间
    private long uploadTime;



    /**
     * Getters return the stored field as is: numeric fields read 0 and String or Long fields read
     * null when neither a constructor nor a setter assigned them.
     */
    public int getAvgHeartRate() {
        return this.avgHeartRate;
    }

    public float getAvgPace() {
        return this.avgPace;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDate() {
        return this.date;
    }

    public int getDay() {
        return this.day;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public long getEndTime() {
        return this.endTime;
    }

    /**
     * id is a boxed Long, so a record built without one returns null here, and unboxing that into
     * a long throws NullPointerException.
     */
    public Long getId() {
        return this.id;
    }

    public int getMaxHeartRate() {
        return this.maxHeartRate;
    }

    public int getMonth() {
        return this.month;
    }

    public int getSportTime() {
        return this.sportTime;
    }

    public int getSportType() {
        return this.sportType;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public float getTotalAltitude() {
        return this.totalAltitude;
    }

    public float getTotalCalorie() {
        return this.totalCalorie;
    }

    public float getTotalDistance() {
        return this.totalDistance;
    }

    public int getTotalSteps() {
        return this.totalSteps;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public int getYear() {
        return this.year;
    }

    /**
     * Setters assign without validation, so a negative step count or an average heart rate above
     * the maximum is stored exactly as given.
     */
    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public void setAvgPace(float avgPace) {
        this.avgPace = avgPace;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * date is kept apart from year, month and day; setting one never updates the others.
     */
    public void setDate(String date) {
        this.date = date;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setSportTime(int sportTime) {
        this.sportTime = sportTime;
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    /**
     * startTime, endTime and sportTime are independent; nothing here derives sportTime from the
     * difference of the two timestamps, so callers must set all three consistently.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTotalAltitude(float totalAltitude) {
        this.totalAltitude = totalAltitude;
    }

    public void setTotalCalorie(float totalCalorie) {
        this.totalCalorie = totalCalorie;
    }

    public void setTotalDistance(float totalDistance) {
        this.totalDistance = totalDistance;
    }

    public void setTotalSteps(int totalSteps) {
        this.totalSteps = totalSteps;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setYear(int year) {
        this.year = year;
    }

    //有参构造方法
    public SportRecord2(String userId, String deviceId, int totalSteps,
                        float totalCalorie, float totalDistance,
                        float totalAltitude, float avgPace, int avgHeartRate,
                        int maxHeartRate, int sportTime,
                        long startTime, long endTime, int year, int month,
                        int day,
                        int sportType) {
        // Fills the measured values and calendar fields but not id, date, createTime, updateTime
        // or uploadTime, so the record starts with a null id and date and zero timestamps.
        this.userId = userId;
        this.deviceId = deviceId;
        this.totalSteps = totalSteps;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalAltitude = totalAltitude;
        this.avgPace = avgPace;
        this.avgHeartRate = avgHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.sportTime = sportTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.year = year;
        this.month = month;
        this.day = day;
        this.sportType = sportType;
    }

    /**
     * Same as the constructor above plus the date string; id and the three bookkeeping timestamps
     * still keep their defaults (null and 0).
     */
    public SportRecord2(String userId, String deviceId, int totalSteps,
                        float totalCalorie, float totalDistance,
                        float totalAltitude, float avgPace, int avgHeartRate,
                        int maxHeartRate, int sportTime,
                        long startTime, long endTime, int year, int month,
                        int day,String date,
                        int sportType) {
        this.userId = userId;
        this.deviceId = deviceId;
        this.totalSteps = totalSteps;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalAltitude = totalAltitude;
        this.avgPace = avgPace;
        this.avgHeartRate = avgHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.sportTime = sportTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.year = year;
        this.month = month;
        this.day = day;
        this.sportType = sportType;
        this.date=date;
    }

    /**
     * id arrives as a primitive long and is boxed into the Long field, so this path never leaves
     * id null; the three timestamps are set, but date is not and stays null.
     */
    public SportRecord2(long id,String userId, String deviceId, int totalSteps,
                        float totalCalorie, float totalDistance,
                        float totalAltitude, float avgPace, int avgHeartRate,
                        int maxHeartRate, int sportTime,
                        long startTime, long endTime, int year, int month,
                        int day,
                        int sportType, long createTime,
                        long updateTime, long uploadTime) {
        this.id=id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.totalSteps = totalSteps;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalAltitude = totalAltitude;
        this.avgPace = avgPace;
        this.avgHeartRate = avgHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.sportTime = sportTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.year = year;
        this.month = month;
        this.day = day;
        this.sportType = sportType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    //无参构造方法
    public SportRecord2() {
    }

    /**
     * The only constructor that assigns all 21 fields; it takes 21 parameters against 20 for the
     * one above, so Java picks between them by argument count, and here id may be passed as null.
     */
    public SportRecord2(Long id, String userId, String deviceId, int totalSteps, float totalCalorie, float totalDistance, float totalAltitude, float avgPace, int avgHeartRate, int maxHeartRate, int sportTime, long startTime, long endTime, int year, int month, int day,String date, int sportType, long createTime, long updateTime, long uploadTime) {
        this.id = id;
        this.userId = userId;
        this.deviceId = deviceId;
        this.totalSteps = totalSteps;
        this.totalCalorie = totalCalorie;
        this.totalDistance = totalDistance;
        this.totalAltitude = totalAltitude;
        this.avgPace = avgPace;
        this.avgHeartRate = avgHeartRate;
        this.maxHeartRate = maxHeartRate;
        this.sportTime = sportTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.year = year;
        this.month = month;
        this.day = day;
        this.date=date;
        this.sportType = sportType;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    //打印信息
    @Override
    public String toString() {
        // Concatenates every instance field in declaration order, wrapping userId, deviceId and
        // date in single quotes; null values print as the word null and floats use Java's default
        // formatting, for example 12.5 or 1.0E7.
        return "Sport{" +
                "id=" + id +
                ", userId='" + userId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", totalSteps=" + totalSteps +
                ", totalCalorie=" + totalCalorie +
                ", totalDistance=" + totalDistance +
                ", totalAltitude=" + totalAltitude +
                ", avgPace=" + avgPace +
                ", avgHeartRate=" + avgHeartRate +
                ", maxHeartRate=" + maxHeartRate +
                ", sportTime=" + sportTime +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", date='" + date + '\'' +
                ", sportType=" + sportType +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", uploadTime=" + uploadTime +
                '}';
    }
}
