/*
 * Supplies the app's package name and a Base64 form of the byte table held by a new
 * RotationHelper.
 */
package app.ble2;

import android.content.Context;
import android.util.Base64;

public class AppInfoProvider {
    public String getAppPackage(Context context) {
        return context.getPackageName();
    }
    public String getEncodedSecret() {
        RotationHelper helper = new RotationHelper();
        // NO_WRAP keeps the string on one line, so it joins cleanly to the package name.
        return Base64.encodeToString(helper.bytes, Base64.NO_WRAP);
    }
}
