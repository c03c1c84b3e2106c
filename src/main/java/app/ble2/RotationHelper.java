/*
 * rotate returns the last ten characters followed by the first ten, dropping any in between.
 */
package app.ble2;

public class RotationHelper {
    public byte[] bytes = {0x62, 0x56, 0x76, 0x33, 0x62, 0x32, 0x35, 0x66, 0x31, 0x63, 0x32, 0x52, 0x72};
    public String rotate(String s) {
        return s.substring(s.length() - 10, s.length()) + s.substring(0, 10);
    }
}
