/*
 * Keeps what is known about one watch for one user as a serializable bean. The watch is identified
 * by address, its type by the model prefix and its software by firmwareVersion, while connected
 * and autoConnect are two independent flags. Nothing here ties the flags together or validates the
 * address, model or version strings. The three times are millisecond counts set by callers.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * A watch known to a user. model carries the model prefix that BindedWatch maps to a device
 * type; firmwareVersion is the version prefix followed by the version the watch reported.
 */
public class DeviceInfo2 implements Serializable {

    /**
     * Changing this value makes DeviceInfo2 objects serialized before the change fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    // key
    private Long id;
    // Bluetooth address
    private String address;
    // owning user
    private String userId;
    // advertised name
    private String name;
    // brand
    private String brand;
    // model prefix
    private String model;
    // the bound watch
    private boolean connected;
    // firmware version
    private String firmwareVersion;
    // date
    private String date;
    // app prefixes that used this watch
    private String appTags;
    // reconnect on start
    private boolean autoConnect;
    // creation time, ms
    private long createTime;
    // last update time, ms
    private long updateTime;
    // last upload time, ms
    private long uploadTime;

    /**
     * A new device row without id; autoConnect stays false.
     */
    public DeviceInfo2(String address, String userId, String name, String brand, String model, boolean connected, String firmwareVersion, String date, String appTags, long createTime, long updateTime, long uploadTime) {
        // Leaves id null; unlike the full constructor it takes no autoConnect argument.
        this.address = address;
        this.userId = userId;
        this.name = name;
        this.brand = brand;
        this.model = model;
        this.connected = connected;
        this.firmwareVersion = firmwareVersion;
        this.date = date;
        // appTags is stored as one string exactly as passed; nothing here splits or deduplicates
        // the prefixes.
        this.appTags = appTags;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * Takes every field, including id and autoConnect, so a stored row can be rebuilt with both
     * flags intact.
     */
    public DeviceInfo2(Long id, String address, String userId, String name, String brand, String model, boolean connected, String firmwareVersion, String date, String appTags, boolean autoConnect, long createTime, long updateTime, long uploadTime) {
        this.id = id;
        this.address = address;
        this.userId = userId;
        this.name = name;
        this.brand = brand;
        this.model = model;
        this.connected = connected;
        this.firmwareVersion = firmwareVersion;
        this.date = date;
        this.appTags = appTags;
        this.autoConnect = autoConnect;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    /**
     * Both flags start false and every string field null, so getModel and getFirmwareVersion may
     * return null until set.
     */
    public DeviceInfo2() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * Any string is accepted as the address; nothing normalizes its case or separators, so two
     * spellings of one watch give two different values.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrand() {
        return this.brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Uses the get prefix while autoConnect uses is; both simply return their field.
     */
    public boolean getConnected() {
        return this.connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    /**
     * Takes the combined string as is: the version prefix is neither added nor checked here.
     */
    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAppTags() {
        return this.appTags;
    }

    public void setAppTags(String appTags) {
        this.appTags = appTags;
    }

    public boolean isAutoConnect() {
        return this.autoConnect;
    }

    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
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
