/*
 * Carries one int sequence number, set at construction and returned by getSequence.
 */
package com.dorlebex.hitfitpro.common.event;

public class SequenceEvent {
    private int sequence;

    public SequenceEvent(int sequence) {
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }
}
