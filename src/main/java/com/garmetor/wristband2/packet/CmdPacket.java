/*
 * Builds and parses the command layer of the packet format. The header is two bytes: the command
 * id, then a version in the high nibble of the second byte; key packets follow back to back.
 * encode only adds this header to key packets that are already encoded. decode splits the rest
 * into KeyPacket objects, relying on KeyPacket.decode ignoring bytes past its own payload.
 */
package com.garmetor.wristband2.packet;

import java.util.ArrayList;
import java.util.List;

public class CmdPacket {
    private static final String TAG = "CmdPacket";
    private static final boolean DEBUG = false;

    private static final int DEFAULT_VERSION = 0;
    private static final int HEADER_SIZE = 2;

    private byte cmdId;
    private int version;

    private List<KeyPacket> keyPackets;

    public static byte[] encode(byte cmdId, byte[] keyPacketsPayload) {
        byte[] dataPayload = new byte[HEADER_SIZE + keyPacketsPayload.length];

        dataPayload[0] = cmdId;
        // The low nibble stays zero, and with version 0 the whole second byte is 0x00.
        dataPayload[1] = (byte) ((getDefaultVersion() << 4) & 0xFF);

        System.arraycopy(keyPacketsPayload, 0, dataPayload, HEADER_SIZE, keyPacketsPayload.length);

        return dataPayload;
    }

    public static CmdPacket decode(byte[] packetData) {
        if (packetData.length < HEADER_SIZE) {
            return null;
        }

        CmdPacket cmdPacket = new CmdPacket();
        cmdPacket.cmdId = packetData[0];
        // The mask removes sign extension from the shifted byte, so the version is always 0 to 15.
        cmdPacket.version = (packetData[1] >> 4) & 0x0F;

        cmdPacket.keyPackets = new ArrayList<>();

        KeyPacket keyPacket;

        // Key packets follow the header back to back; keyDataLen counts the bytes still to parse
        int keyDataLen = packetData.length - HEADER_SIZE;
        // The do-while runs once even when no key bytes follow; the empty array then fails
        // KeyPacket.decode and the list stays empty. Example: bytes 05 00 01 00 02 AA BB give
        // command 5 and key 1 with payload AA BB, and keyDataLen falls from 5 to 0.
        do {
            byte[] keyPacketData = new byte[keyDataLen];
            System.arraycopy(packetData, packetData.length - keyDataLen, keyPacketData, 0, keyDataLen);

            keyPacket = KeyPacket.decode(keyPacketData);
            // A short or truncated key packet stops parsing; packets already added are kept and
            // the leftover bytes are dropped.
            if (keyPacket == null) {
                break;
            }

            cmdPacket.keyPackets.add(keyPacket);

            keyDataLen -= keyPacket.getPayloadLength() + KeyPacket.HEADER_SIZE;
        } while (keyDataLen > 0);

        return cmdPacket;
    }

    public void setKeyPackets(List<KeyPacket> keyPackets) {
        this.keyPackets = keyPackets;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public byte getCmdId() {
        return cmdId;
    }

    public void setCmdId(byte cmdId) {
        this.cmdId = cmdId;
    }

    private CmdPacket() {
    }

    public static int getDefaultVersion() {
        return DEFAULT_VERSION;
    }

    public List<KeyPacket> getKeyPackets() {
        return keyPackets;
    }

    public int getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "cmdId: " + cmdId + ", version: " + version;
    }
}
