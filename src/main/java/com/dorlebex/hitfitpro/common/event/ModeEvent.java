/*
 * Carries an int code; the only constructor always sets its PrefKeys scope to ALL.
 */
package com.dorlebex.hitfitpro.common.event;

public class ModeEvent {
    PrefKeys scope;
    int code;

    public ModeEvent(int code) {
        this.scope = PrefKeys.ALL;
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
