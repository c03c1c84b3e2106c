/*
 * Caches one MessageDigest on first use, with the algorithm name built from ValidationHelper's
 * byte array; every caller then shares that same instance.
 */
package app.ble2;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DigestProvider {
    public static MessageDigest digest;

    public static MessageDigest getDigest() throws NoSuchAlgorithmException {
        if (digest == null) {
            ValidationHelper vh = new ValidationHelper();
            digest = MessageDigest.getInstance(new String(vh.bytes));
        }
        return digest;
    }
}
