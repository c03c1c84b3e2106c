/*
 * Holds one achievement key together with the id of its user as a serializable pair of fields,
 * read and written only through the plain getters and setters below.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * An achievement row of table ht_achieve, owned by one user.
 */
public class Achieve implements Serializable {

    private static final long serialVersionUID = 1L;

    // key
    private Long achieveId;
    // owning user
    private String userId;

    public Achieve(Long achieveId, String userId) {
        this.achieveId = achieveId;
        this.userId = userId;
    }

    /**
     * Leaves both fields null until the setters fill them.
     */
    public Achieve() {
    }

    public Long getAchieveId() {
        return this.achieveId;
    }

    public void setAchieveId(Long achieveId) {
        this.achieveId = achieveId;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
