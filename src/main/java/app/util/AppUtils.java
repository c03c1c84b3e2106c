package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * App version checks and the store page of the app.
 */
public class AppUtils {

    /**
     * True when currentVersion is older than requiredVersion. Both are dotted numbers compared
     * part by part, so "1.1.0" is older than "1.2" and "1.10.0" is newer than "1.9.9"; a missing
     * part counts as 0. A part that is not a number throws NumberFormatException.
     */
    public static boolean isVersionOutdated(String currentVersion, String requiredVersion) {
        String[] current = currentVersion.trim().split("\\.");
        String[] required = requiredVersion.trim().split("\\.");
        int length = Math.max(current.length, required.length);
        for (int i = 0; i < length; i++) {
            int c = i < current.length ? Integer.parseInt(current[i]) : 0;
            int r = i < required.length ? Integer.parseInt(required[i]) : 0;
            if (c != r) {
                return c < r;
            }
        }
        return false;
    }

    /**
     * Opens the store page of appPackage, in the store app marketPackage when it is given.
     */
    public static void openMarket(Context context, String appPackage, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        if (!TextUtils.isEmpty(marketPackage)) {
            intent.setPackage(marketPackage);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
