/*
 * Encodes and decodes one key entry: a key id byte, a 9-bit payload length split over two bytes,
 * then the payload. decode reads only the front of its input, so CmdPacket can hand it everything
 * left in a command packet.
 */
package com.garmetor.wristband2.packet;

public class KeyPacket {
    private static final String TAG = "KeyPacket";
    private static final boolean DEBUG = false;

    public static final int HEADER_SIZE = 3;

    private byte keyId;
    private int payloadLength;
    private byte[] payload;

    public static byte[] encode(byte keyId, byte[] keyData) {
        byte[] keyDataPayload;
        // A null payload is written as a header with length zero, so decode returns it as an empty
        // payload, not null.
        if (keyData == null) {
            keyDataPayload = new byte[HEADER_SIZE];
            keyDataPayload[0] = keyId;
            keyDataPayload[1] = 0;
            keyDataPayload[2] = 0;
        } else {
            keyDataPayload = new byte[HEADER_SIZE + keyData.length];

            System.arraycopy(keyData, 0, keyDataPayload, HEADER_SIZE, keyData.length);
            keyDataPayload[0] = keyId;
            // Payload length is 9 bits: the high bit in byte 1, the low 8 bits in byte 2
            keyDataPayload[1] = (byte) ((keyData.length >> 8) & 0x01);
            // Example: a 300-byte payload gives 0x01 in byte 1 and 0x2C in byte 2; the field holds
            // 0 to 511.
            keyDataPayload[2] = (byte) (keyData.length & 0xFF);
        }

        return keyDataPayload;
    }

    public static KeyPacket decode(byte[] keyData) {
        if (keyData.length < HEADER_SIZE) {
            return null;
        }

        KeyPacket keyPacket = new KeyPacket();
        keyPacket.keyId = keyData[0];
        // Reverses the split: (0x01 << 8) & 0x100 is 256 and 0x2C & 0xFF is 44, giving 300; the
        // masks stop negative bytes from sign-extending.
        keyPacket.payloadLength = ((keyData[1] << 8) & 0x100) | (keyData[2] & 0xFF);
        // Input shorter than the declared payload returns null; bytes beyond the payload are
        // ignored.
        if (keyData.length < keyPacket.payloadLength + HEADER_SIZE) {
            return null;
        }

        keyPacket.payload = new byte[keyPacket.payloadLength];
        System.arraycopy(keyData, HEADER_SIZE, keyPacket.payload, 0, keyPacket.payloadLength);

        return keyPacket;
    }

    public byte getKeyId() {
        return keyId;
    }

    public void setKeyId(byte keyId) {
        this.keyId = keyId;
    }

    public void setPayloadLength(int payloadLength) {
        this.payloadLength = payloadLength;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    private KeyPacket() {
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    @Override
    public String toString() {
        return "key: " + keyId + ", payloadLength: " + payloadLength;
    }
}
