/*
 * Mutable pair of a transfer progress number and a TransferState, each updated through its own
 * setter.
 */
package com.dorlebex.hitfitpro.common.event;

public class TransferProgress {
    int progress;
    TransferState status;

    /**
     * A new instance starts in the STOP state with progress 0.
     */
    public TransferProgress() {
        status = TransferState.STOP;
        progress = 0;
    }

    public int getProgress() {
        return progress;
    }

    public TransferState getStatus() {
        return status;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setStatus(TransferState status) {
        this.status = status;
    }
}
