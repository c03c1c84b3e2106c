/*
 * Holds one watch face entry. Gson fills it in syncWatchFaces from the server JSON, and
 * SharedPrefsHelper stores it in lists. Gson matches JSON keys to field names, so the capitalised
 * fields Ver, Model, Id and Name take keys spelled exactly that way. Serializable lets the object
 * go through Java serialization.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import java.io.Serializable;

public class WatchFaceInfo implements Serializable {
    int Ver;
    String Model;
    int Id;
    String Name;
    String pic_url;
    String bin_url;
    String bin_md5;
    String notes;
    /**
     * Not set by either constructor, so it stays 0 unless a setter or the JSON sets it.
     * DialManager keeps entries with value 1 only when their pic_url file exists.
     */
    int userType;

    /**
     * Fills every field except userType.
     */
    public WatchFaceInfo(int ver, String model, int id, String name, String pic_url, String bin_url, String bin_md5, String notes) {
        Ver = ver;
        Model = model;
        Id = id;
        Name = name;
        this.pic_url = pic_url;
        this.bin_url = bin_url;
        this.bin_md5 = bin_md5;
        this.notes = notes;
    }

    /**
     * Needed by Gson, which builds the object first and sets fields after.
     */
    public WatchFaceInfo() {
    }

    public int getVer() {
        return Ver;
    }

    public String getModel() {
        return Model;
    }

    public int getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getBin_url() {
        return bin_url;
    }

    public String getBin_md5() {
        return bin_md5;
    }

    public String getNotes() {
        return notes;
    }

    public void setVer(int ver) {
        Ver = ver;
    }

    public void setModel(String model) {
        Model = model;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public void setBin_url(String bin_url) {
        this.bin_url = bin_url;
    }

    public void setBin_md5(String bin_md5) {
        this.bin_md5 = bin_md5;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    /**
     * Leaves out userType, so the "getMyWatchFaceList" log line does not show it.
     */
    @Override
    public String toString() {
        return "WatchInfoEntity{" +
                "Ver=" + Ver +
                ", Model='" + Model + '\'' +
                ", Id=" + Id +
                ", Name='" + Name + '\'' +
                ", pic_url='" + pic_url + '\'' +
                ", bin_url='" + bin_url + '\'' +
                ", bin_md5='" + bin_md5 + '\'' +
                ", notes='" + notes + '\'' +
                '}';
    }
}
