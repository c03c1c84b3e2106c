/*
 * Static helpers for hex formatting, big-endian integer decoding and inclusive sub-array copying
 * of byte arrays.
 */
package app.ble2;

import java.util.Arrays;

public class ByteUtils {
    public static String toHexString(byte[] data) {
        // Null or empty input gives null rather than an empty string.
        if (data == null || data.length <= 0) return null;

        StringBuilder builder = new StringBuilder(data.length);
        for (byte b : data) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }

    public static int bytesToInt(byte[] bytes, int bytesLength) {
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            // bytesLength sets the weight of the first byte: {0x01,0x02} with bytesLength 2 gives
            // 0x0102 = 258, while bytesLength 3 shifts the same bytes to 0x010200.
            int shift = (bytesLength - 1 - i) * 8;
            result += (bytes[i] & 0xFF) << shift;
        }
        return result;
    }

    public static int extractInt(byte[] values, int bytesLength, int start, int end) {
        // This copies values[start..end] inclusive and decodes the copy; passing bytesLength = end
        // - start + 1 gives the plain value.
        return bytesToInt(copyRange(values, start, end), bytesLength);
    }

    public static String arrayToString(byte[] values){
        return Arrays.toString(values);
    }

    public static boolean startsWithHex(byte[] manufacturerSpecificData, String hex) {
        String manufacturerSpecificDataStr = ByteUtils.toHexString(manufacturerSpecificData);
        return manufacturerSpecificDataStr.startsWith(hex);
    }
    // 复制 [start, end] 闭区间
    public static byte[] copyRange(byte[] data, int start, int end) {
        // Both ends are included, so start 2 and end 4 copy three bytes into indexes 0 to 2.
        byte[] out = new byte[(end - start) + 1];
        for (int i = start; i <= end; i++) {
            out[i - start] = data[i];
        }
        return out;
    }
}
