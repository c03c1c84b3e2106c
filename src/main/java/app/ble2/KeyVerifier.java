/*
 * Checks a device-supplied key. It joins the encoded secret to the app package name, hashes that
 * several times, rotates the result and compares it with deviceKey. The outcome, passed through
 * ValidationHelper, is stored in verified and returned; any exception leaves verified false.
 */
package app.ble2;

import android.content.Context;

public class KeyVerifier {
    public final ValidationHelper checker = new ValidationHelper();
    public final RotationHelper keyGenerator = new RotationHelper();

    public String key;
    public String seed;
    public boolean verified;

    public boolean verify(Context context, String deviceKey) {
        try {
            AppInfoProvider provider = new AppInfoProvider();
            key = provider.getEncodedSecret();
            seed = key + provider.getAppPackage(context);
            HashHelper hashHelper = new HashHelper();
            // Hash the seed repeatedly; the round count comes from the two helpers' byte tables
            for (int i = 0; i < checker.bytes[1] - keyGenerator.bytes[5]; i++) {
                seed = hashHelper.computeHash(seed);
            }
            // The comparison is case-sensitive String equality against the rotated hash.
            boolean isMatch = keyGenerator.rotate(seed).equals(deviceKey);
            verified = checker.validate(isMatch);
            return verified;
        } catch (Exception e) {
            e.printStackTrace();
        }
        verified = false;
        return verified;
    }
}
