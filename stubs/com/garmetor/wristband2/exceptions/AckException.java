// Stand-in for the wristband2 SDK error of a packet the watch never acknowledged
// (com.garmetor.wristband2.exceptions.AckException).
package com.garmetor.wristband2.exceptions;

public class AckException extends Exception {

    private final byte[] packet;

    public AckException(byte[] packet) {
        super("no acknowledgement for a packet of " + (packet == null ? 0 : packet.length) + " bytes");
        this.packet = packet;
    }

    public byte[] getPacket() {
        return packet;
    }
}
