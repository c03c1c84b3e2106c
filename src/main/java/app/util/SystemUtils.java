/*
 * Static queries of Android system services and app config: free storage on a path, a contact's
 * display name for a phone number, a reverse lookup in AppConfig's map, network connectivity,
 * keyguard state and screen state. Each method reads its service through the given Context and
 * keeps nothing between calls.
 */
package app.util;

import android.app.KeyguardManager;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.PowerManager;
import android.os.StatFs;
import android.provider.ContactsContract;
import android.util.Log;

import java.util.Map;

import config.AppConfig;

public class SystemUtils {
    /**
     * Casts the block size to long before multiplying, so large volumes do not overflow int. It
     * then divides by 1024 to give kilobytes of free space.
     */
    public static long getAvailableStorageKb(String path) {
        StatFs statFs = new StatFs(path);
        return (((long) statFs.getBlockSize()) * statFs.getAvailableBlocks()) / 1024;
    }

    /**
     * Null or empty numbers give null. When no contact row is found, the number itself is
     * returned. The same happens when any exception is raised during the lookup.
     */
    public static String getContactName2(Context context, String phoneNumber) {
        if (phoneNumber == null) {
            return null;
        }
        if (phoneNumber.equals("")) {
            return null;
        }
        try {
            // The number is URI-encoded so characters such as '+' or '#' survive in the filter
            // path. Only the first matching row's display name is used.
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            String contactName = phoneNumber;
            Cursor cursor = context.getContentResolver().query(lookupUri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                contactName = cursor.getString(0);
            }
            cursor.close();
            Log.i("AppManager/Util", "getContactName(), contactName=" + contactName);
            return contactName;
        } catch (Exception e) {
            Log.i("AppManager/Util", "getContactName Exception");
            return phoneNumber;
        }
    }

    /**
     * Scans AppConfig's map in its iteration order and returns the first key whose non-null value
     * equals the argument. It returns null when no value matches.
     */
    public static String findKeyByValue(CharSequence charSequence) {
        for (Map.Entry entry : AppConfig.getInstance().getMap().entrySet()) {
            if (entry.getValue() != null && entry.getValue().equals(charSequence)) {
                return entry.getKey().toString();
            }
        }
        return null;
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // True only when the manager exists, an active network is present, and that network
        // reports both isConnected and the CONNECTED state.
        if (!(connectivityManager == null || (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) == null || !activeNetworkInfo.isConnected() || activeNetworkInfo.getState() != NetworkInfo.State.CONNECTED)) {
            return true;
        }
        return false;
    }

    public static boolean isKeyguardLocked(Context context) {
        // Reports whether the keyguard is restricting input, which is true on a locked lock
        // screen.
        boolean locked = ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).inKeyguardRestrictedInputMode();
        Log.i("AppManager/Util", "isScreenOn(), isScreenOn=" + locked);
        return locked;
    }

    public static boolean isScreenOn2(Context context) {
        boolean screenOn = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).isScreenOn();
        Log.i("AppManager/Util", "isScreenOn(), isScreenOn=" + screenOn);
        return screenOn;
    }
}
