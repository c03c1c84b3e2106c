/*
 * Describes one stored track file of an exercise: the track set and sport record it belongs to, a
 * numeric file type, a file path, inline JSON text, and create, update and upload timestamps.
 * Fields are plain get/set properties without validation, and the class is Serializable with a
 * fixed version number.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

//轨迹文件
public class TrackFile implements Serializable { //Serializable是Java序列化接口，让对象的序列化操作变得简单。
        /**
         * Changing this number makes TrackFile objects serialized under the old value fail to
         * deserialize.
         */
        static final long serialVersionUID = 536871008L;    //序列化版本标识
    // 轨迹集合ID
    private Long trackId;
    // 运动记录ID
    private Long sportId;
    // 文件类型
    private int type;
    // 文件路径
    private String path;
    // JSON数据
    private String json;
    // 创建时间
    private long createTime;
    // 最后更新时间
    private long updateTime;
    // 最后上传时间
    private long uploadTime;

    public long getCreateTime() {
        return this.createTime;
    }

    public String getJson() {
        return this.json;
    }

    public String getPath() {
        return this.path;
    }

    public Long getSportId() {
        return this.sportId;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    public int getType() {
        return this.type;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public long getUploadTime() {
        return this.uploadTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSportId(Long sportId) {
        this.sportId = sportId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUploadTime(long uploadTime) {
        this.uploadTime = uploadTime;
    }

    //有参构造方法
    public TrackFile(Long trackId, Long sportId, int type, String path, String json, long createTime, long updateTime, long uploadTime) {
        // Copies each argument straight into its field; nothing checks that path and json are
        // non-null or describe the same content.
        this.trackId = trackId;
        this.sportId = sportId;
        this.type = type;
        this.path = path;
        this.json = json;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.uploadTime = uploadTime;
    }

    //初始化文件类型为0
    public TrackFile() {
        // 0 equals the int default, so this constructor leaves every field as Java would: type 0,
        // ids, path and json null, timestamps 0.
        this.type = 0;
    }
}
