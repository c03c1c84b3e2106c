/*
 * Static helpers that read and write strings and longs in one private SharedPreferences file.
 * Reads swallow exceptions and fall back to a default. Writes use apply, which updates memory at
 * once and saves to disk asynchronously, so a read right after a write sees the new value.
 */
package interfaces.heweather.com.interfacesmodule.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 *
 * SharedPreferences 存储工具类
 *
 */
public final class PreferenceStore {

	private static String PREFS_NAME = "heweather_sp";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Returns null both for a missing key and when the read throws, for example because the key
	 * holds a long.
	 */
	public static String getString(Context context, String key) {
		try {
			final SharedPreferences prefs = getPrefs(context);
			return prefs.getString(key, null);
		} catch (Exception ignored) {
		}
		return null;
	}

	public static void putString(Context context, String key, String value) {
		final SharedPreferences prefs = getPrefs(context);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.apply();
	}

	public static void putLong(Context context, String key, long value) {
		final SharedPreferences prefs = getPrefs(context);
		final SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(key, value);
		editor.apply();
	}

	/**
	 * Returns 0 for a missing key, for a read failure and for a stored 0, so callers cannot tell
	 * these apart.
	 */
	public static long getLong(Context context, String key) {
		try {
			final SharedPreferences prefs = getPrefs(context);
			return prefs.getLong(key, 0L);
		} catch (Exception ignored) {
		}
		return 0L;
	}

}
