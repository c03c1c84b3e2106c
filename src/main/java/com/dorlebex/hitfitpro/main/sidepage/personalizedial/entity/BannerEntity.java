/*
 * Holds a picture URL and an untyped list as one Serializable value. It can be filled at once
 * through the two-argument constructor, or filled field by field through the setters after the
 * empty constructor.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class BannerEntity implements Serializable {

    String picUrl;
    /**
     * This is a raw type, so the element type is never checked and callers must cast what they
     * read from it.
     */
    ArrayList watchList;

    public BannerEntity() {
        super();
    }

    public BannerEntity(String picUrl, ArrayList watchList) {
        this.picUrl = picUrl;
        this.watchList = watchList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public ArrayList getWatchList() {
        return watchList;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setWatchList(ArrayList watchList) {
        this.watchList = watchList;
    }
}
