/*
 * Hashes a string's bytes with the shared digest and renders the result as an unsigned BigInteger,
 * in a radix taken from two RotationHelper bytes.
 */
package app.ble2;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashHelper {
    public String computeHash(String input) throws NoSuchAlgorithmException {
        MessageDigest md = DigestProvider.getDigest();
        md.update(input.getBytes());
        RotationHelper rh = new RotationHelper();
        // getDigest returns the same cached instance that was updated above, and digest() finishes
        // the hash.
        BigInteger bigInt = new BigInteger(1, DigestProvider.getDigest().digest());
        String result = bigInt.toString(rh.bytes[2] - rh.bytes[11]);
        md.reset();
        return result;
    }
}
