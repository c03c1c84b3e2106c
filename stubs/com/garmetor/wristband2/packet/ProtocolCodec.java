// Stand-in for the wristband2 SDK link-layer framing (com.garmetor.wristband2.packet.ProtocolCodec)
// used by the held TransportLayer. A packet is an 8-byte header followed by its payload, and may
// reach the receiver split over several frames:
//   [0] 0xAB  [1] type: 0x00 data, 0x10 ack, 0x30 nak  [2..3] payload length  [4..5] CRC-16 of the
//   payload  [6..7] sequence number (all big-endian).
// parseStart reads the first frame of a packet, parseNext each following one. Results: 0 more frames
// needed, 1 nak, 2 ack, 3 complete data packet, 256 bad header, 257 more bytes than announced,
// 258 CRC mismatch.
package com.garmetor.wristband2.packet;

public class ProtocolCodec {

    public static final int RESULT_PARTIAL = 0;
    public static final int RESULT_NAK = 1;
    public static final int RESULT_ACK = 2;
    public static final int RESULT_COMPLETE = 3;
    public static final int RESULT_BAD_HEADER = 256;
    public static final int RESULT_OVERFLOW = 257;
    public static final int RESULT_BAD_CRC = 258;

    private static final int MAGIC = 0xAB;
    private static final int TYPE_DATA = 0x00;
    private static final int TYPE_ACK = 0x10;
    private static final int TYPE_NAK = 0x30;
    private static final int HEADER_SIZE = 8;

    private int sequence;
    private int payloadLength;
    private int crc;
    private int received;
    private byte[] payloadBuffer = new byte[0];

    /** CRC-16/CCITT (polynomial 0x1021, initial 0xFFFF). */
    static int crc16(byte[] data, int offset, int length) {
        int crc = 0xFFFF;
        for (int i = offset; i < offset + length; i++) {
            crc ^= (data[i] & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }

    private static byte[] header(int type, int length, int crc, int seq) {
        return new byte[]{(byte) MAGIC, (byte) type, (byte) (length >> 8), (byte) length,
                (byte) (crc >> 8), (byte) crc, (byte) (seq >> 8), (byte) seq};
    }

    public static byte[] buildControlPacket(boolean nak, int seq) {
        return header(nak ? TYPE_NAK : TYPE_ACK, 0, 0, seq);
    }

    public static byte[] buildDataPacket(byte[] payload, int seq) {
        byte[] head = header(TYPE_DATA, payload.length, crc16(payload, 0, payload.length), seq);
        byte[] packet = new byte[HEADER_SIZE + payload.length];
        System.arraycopy(head, 0, packet, 0, HEADER_SIZE);
        System.arraycopy(payload, 0, packet, HEADER_SIZE, payload.length);
        return packet;
    }

    private static int u16(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    public int parseStart(byte[] frame) {
        received = 0;
        payloadLength = 0;
        if (frame == null || frame.length < HEADER_SIZE || (frame[0] & 0xFF) != MAGIC) {
            return RESULT_BAD_HEADER;
        }
        int type = frame[1] & 0xFF;
        sequence = u16(frame, 6);
        if (type == TYPE_ACK) {
            return RESULT_ACK;
        }
        if (type == TYPE_NAK) {
            return RESULT_NAK;
        }
        if (type != TYPE_DATA) {
            return RESULT_BAD_HEADER;
        }
        payloadLength = u16(frame, 2);
        crc = u16(frame, 4);
        payloadBuffer = new byte[payloadLength];
        return append(frame, HEADER_SIZE);
    }

    public int parseNext(byte[] frame) {
        return append(frame, 0);
    }

    private int append(byte[] frame, int offset) {
        int count = frame.length - offset;
        if (received + count > payloadLength) {
            return RESULT_OVERFLOW;
        }
        System.arraycopy(frame, offset, payloadBuffer, received, count);
        received += count;
        if (received < payloadLength) {
            return RESULT_PARTIAL;
        }
        return crc16(payloadBuffer, 0, payloadLength) == crc ? RESULT_COMPLETE : RESULT_BAD_CRC;
    }

    public int getSequence() {
        return sequence;
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    public byte[] getPayloadBuffer() {
        return payloadBuffer;
    }
}
