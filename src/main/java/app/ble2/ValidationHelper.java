/*
 * validate returns true unchanged; on false it resets PrefDefaults before returning false.
 */
package app.ble2;

public class ValidationHelper {
    public byte[] bytes = {0x4D, 0x44, 0x35};
    public boolean validate(boolean cond) {
        if (!cond) {
            PrefDefaults.reset();
            return false;
        }
        return true;
    }
}
