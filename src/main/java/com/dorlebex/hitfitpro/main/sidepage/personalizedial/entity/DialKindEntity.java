/*
 * Groups an integer type, one KindWatchEntity and a list of BannerEntity objects into one
 * Serializable value. The value is filled either through the three-argument constructor or through
 * the setters after the empty constructor.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DialKindEntity implements Serializable {
    int type;
    KindWatchEntity kindWatch;
    ArrayList<BannerEntity> bannerEntityList;


    public DialKindEntity() {
        super();
    }

    /**
     * Arguments come as type, banner list, then kindWatch, which is not the order in which the
     * fields are declared.
     */
    public DialKindEntity(int type, ArrayList<BannerEntity> bannerEntityList, KindWatchEntity kindWatch) {
        this.type = type;
        this.bannerEntityList = bannerEntityList;
        this.kindWatch = kindWatch;
    }

    /**
     * Returns the list as a raw ArrayList, so callers lose the BannerEntity element type that the
     * field and the setter keep.
     */
    public ArrayList getBannerEntityList() {
        return bannerEntityList;
    }

    public KindWatchEntity getKindWatch() {
        return kindWatch;
    }

    public int getType() {
        return type;
    }

    public void setBannerEntityList(ArrayList<BannerEntity> bannerEntityList) {
        this.bannerEntityList = bannerEntityList;
    }


    public void setKindWatch(KindWatchEntity kindWatch) {
        this.kindWatch = kindWatch;
    }

    public void setType(int type) {
        this.type = type;
    }
}
