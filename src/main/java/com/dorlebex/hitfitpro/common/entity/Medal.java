/*
 * Serializable holder whose only state is one medal key, medalId; it can be built empty or with
 * the key, and the key can be replaced later.
 */
package com.dorlebex.hitfitpro.common.entity;

import java.io.Serializable;

/**
 * A medal row of table ht_medal.
 */
public class Medal implements Serializable {

    private static final long serialVersionUID = 1L;

    // key
    private Long medalId;

    public Medal(Long medalId) {
        this.medalId = medalId;
    }

    public Medal() {
    }

    public Long getMedalId() {
        return this.medalId;
    }

    public void setMedalId(Long medalId) {
        this.medalId = medalId;
    }
}
