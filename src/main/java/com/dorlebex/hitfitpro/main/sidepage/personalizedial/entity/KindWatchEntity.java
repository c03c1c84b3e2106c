/*
 * Carries a title, a content string and a list of strings as one Serializable value.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class KindWatchEntity implements Serializable {
    ArrayList<String> watchList;

    String content;
    String title;

    public KindWatchEntity() {
        super();
    }

    /**
     * Arguments come as title, content, then list. The list parameter is raw, so any ArrayList is
     * stored in the String-typed field without a check.
     */
    public KindWatchEntity(String title, String content, ArrayList watchList) {
        this.title = title;
        this.content = content;
        this.watchList = watchList;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Hands back the String-typed field as a raw ArrayList.
     */
    public ArrayList getWatchList() {
        return watchList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWatchList(ArrayList watchList) {
        this.watchList = watchList;
    }
}
