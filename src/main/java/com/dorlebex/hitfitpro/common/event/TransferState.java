/*
 * Lists transfer states, ties each one to a fixed int code, and maps codes back to states.
 */
package com.dorlebex.hitfitpro.common.event;

public enum TransferState {
    STOP(0),
    SENDING(1),
    PAUSE(2),
    FINISH(3),
    INITING(4),
    TIMEOUT(6),
    FAIL(7),
    DOWNLOAD(8),
    SYNCDATA(9),
    /**
     * The codes skip 5, and UNKNOWN uses 99.
     */
    UNKNOWN(99);

    private int value;

    TransferState(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /**
     * Overloads the generated valueOf(String), which looks a state up by name. This version looks
     * it up by code: any code without a case, such as 5 or -1, returns UNKNOWN, and so does 99
     * through the default branch.
     */
    public static TransferState valueOf(int value) {
        switch (value) {
            case 0:
                return STOP;
            case 1:
                return SENDING;
            case 2:
                return PAUSE;
            case 3:
                return FINISH;
            case 4:
                return INITING;
            case 6:
                return TIMEOUT;
            case 7:
                return FAIL;
            case 8:
                return DOWNLOAD;
            case 9:
                return SYNCDATA;
            default:
                return UNKNOWN;
        }
    }
}
