package com.dorlebex.hitfitpro.main.sidepage.devicesetting.bean;

import java.io.Serializable;

/**
 * Class providing details of Hand and Wrist Settings selected by the user
 */

public class HandWristSettings  implements Serializable {

    /**
     * Kept as a plain int; no range is checked in this class.
     */
    int hand;
    boolean raise;  // Checked or not checked
    boolean wrist; // Checked or not checked

    public HandWristSettings(int hand, boolean raise, boolean wrist) {
        this.hand = hand;
        this.raise = raise;
        this.wrist = wrist;
    }

    public HandWristSettings() {
    }

    public int getHand() {
        return hand;
    }

    public boolean isRaise() {
        return raise;
    }

    public boolean isWrist() {
        return wrist;
    }

    public void setHand(int hand) {
        this.hand = hand;
    }

    public void setRaise(boolean raise) {
        this.raise = raise;
    }

    public void setWrist(boolean wrist) {
        this.wrist = wrist;
    }
}
