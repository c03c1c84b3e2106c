/*
 * Static bit helpers that split an int into the bits above bit 13 and the low 14 bits, join two
 * bytes into 16 bits, and build bitmasks from flag arrays.
 */
package app.ble2;

public class BitUtils {
    public static int getHighBits(int i) {
        return i >> 14;
    }

    public static int combineBytes(byte b1, byte b2) {
        // This is a big-endian join: b1=0x12 and b2=0xFF give 0x12*256+0xFF = 0x12FF, and masking
        // each byte with 0xFF keeps negative bytes from sign-extending.
        return ((b1 & 0xFF) * 256 + (b2 & 0xFF)) & 0xFFFF;
    }

    public static int getLow14Bits(int i) {
        return i & 0x3FFF;
    }

    public static int getBit(int value, int index) {
        return (value >> index) & 1;
    }

    public static int toBitmask(boolean[] bits) {
        int mask = 0;
        for (int i = 0; i < bits.length; i++) {
            if (bits[i]) {
                // Bit i is set when bits[i] is true, so {true,false,true} gives 5; an all-false or
                // empty array returns 128 instead of 0.
                mask |= (1 << i);
            }
        }
        // 全部关闭时返回 128
        return mask == 0 ? 128 : mask;
    }
}
