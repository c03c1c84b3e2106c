/*
 * Stores one user's account and body data: an id string, names, icon URL, email, phone, birthday,
 * two boolean flags named gender and metric, an exercise type code, height, weight, a maximum
 * heart rate, third-party type and account codes, and create, update and upload timestamps. Each
 * field is read and written through plain accessors without checks; the full constructor assigns
 * all of them and the no-argument one leaves them at Java defaults. toString prints only a subset,
 * keeping iconUrl, phone, max_heart, the third-party codes and the timestamps out of the text.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;
import java.util.Date;

//用户信息
public class UserProfile implements Serializable {//Serializable是Java序列化接口，让对象的序列化操作变得简单。
    /**
     * Java serialization compares this value between writer and reader, so a different value makes
     * previously serialized profiles unreadable.
     */
    private static final long serialVersionUID = 536871008L; //序列化版本标识

    // 用户ID
    private String userId;
    // 名
    private String firstName;
    // 姓
    private String lastName;
    // 头像URL
    private String iconUrl;
    // 邮箱
    private String email;
    // 手机号码
    private String phone;
    // 生日
    private Date birthday;
    // 性别
    private boolean gender;
    // 是否公制单位
    private boolean metric;
    // 运动类型
    private int exerciseType;
    // 身高
    private float height;
    // 体重
    private float weight;
    // 最大心率
    private int max_heart;
    // 第三方类型
    private int thirdPartyType;
    // 第三方账号
    private int thirdAccount;
    // 创建时间
    private long createTime;
    // 最后更新时间
    private long updateTime;
    // 最后上传时间
    private long uploadTime;



    /**
     * Returns the stored Date object itself, not a copy, so a caller that mutates it with setTime
     * changes this profile's birthday too.
     */
    public Date getBirthday() {
        return this.birthday;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getEmail() {
        return this.email;
    }

    public int getExerciseType() {
        return this.exerciseType;
    }

    public String getFirstName() {
        return this.firstName;
    }

    /**
     * getGender and isGender return the same field, as do getMetric and isMetric, so either name
     * can be used and they never disagree.
     */
    public boolean getGender() {
        return this.gender;
    }

    public float getHeight() {
        return this.height;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getLastName() {
        return this.lastName;
    }

    /**
     * The accessor names keep the field's underscore, so mapping code that derives property names
     * from accessors sees max_heart rather than maxHeart.
     */
    public int getMax_heart() {
        return this.max_heart;
    }

    public boolean getMetric() {
        return this.metric;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getThirdAccount() {
        return this.thirdAccount;
    }

    public int getThirdPartyType() {
        return this.thirdPartyType;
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

    public float getWeight() {
        return this.weight;
    }

    public boolean isGender() {
        return this.gender;
    }

    public boolean isMetric() {
        return this.metric;
    }

    /**
     * Keeps the caller's Date reference, so later changes to that object show through in this
     * profile.
     */
    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setExerciseType(int exerciseType) {
        this.exerciseType = exerciseType;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(boolean gender) {
        this.gender = gender;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMax_heart(int max_heart) {
        this.max_heart = max_heart;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setThirdAccount(int thirdAccount) {
        this.thirdAccount = thirdAccount;
    }

    public void setThirdPartyType(int thirdPartyType) {
        this.thirdPartyType = thirdPartyType;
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

    public void setWeight(float weight) {
        this.weight = weight;
    }


    //有参构造方法
    public UserProfile(String userId, String firstName, String lastName, String iconUrl, String email, String phone, Date birthday, boolean gender, boolean metric, int exerciseType, float height, float weight, int max_heart, int thirdPartyType, int thirdAccount, long createTime, long updateTime, long uploadTime) {
        // Assigns all 18 fields from the arguments in order; birthday keeps the caller's Date
        // reference rather than a copy.
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.iconUrl = iconUrl;
        this.email = email;
        this.phone = phone;
        this.birthday = birthday;
        this.gender = gender;
        this.metric = metric;
        this.exerciseType = exerciseType;
        this.height = height;
        this.weight = weight;
        this.max_heart = max_heart;
        this.thirdPartyType = thirdPartyType;
        this.thirdAccount = thirdAccount;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    //无参构造方法
    public UserProfile() {
    }

    //打印信息
    @Override
    public String toString() {
        // Prints userId, both names, email, birthday, gender, metric, exerciseType, height and
        // weight; birthday goes through Date.toString, which formats in the JVM default time zone,
        // and a null birthday or string prints as null.
        return "User{" +
                "userId='" + userId + '\'' +
                ", firstName='" + firstName + '\'' +
                ", lastName='" + lastName + '\'' +
                ", email='" + email + '\'' +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", metric=" + metric +
                ", exerciseType=" + exerciseType +
                ", height=" + height +
                ", weight=" + weight +
                '}';
    }
}
