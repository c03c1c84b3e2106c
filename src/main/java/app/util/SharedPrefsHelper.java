/*
 * Reads and writes values in one shared preferences file opened in multi-process mode. Primitives
 * and strings go straight through the editor; any other object is turned into bytes with Java
 * serialization and stored as a Base64 string, which getObject reverses. Every write uses apply,
 * so the call returns before the change reaches disk.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import dial.DialUploader;

/**
 * 手机缓存文件类
 */
public class SharedPrefsHelper {

    /**
     * The object and everything it references must be Serializable; otherwise writeObject throws,
     * the exception is printed and nothing is stored under the key.
     */
    public static void putObject(Context context, String key, Object object) {
        SharedPreferences preferences = getPreferences(context);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(object);
            oos.flush();
            String productBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);

            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, productBase64);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialUploader.closeOutputQuietly(oos);
            DialUploader.closeOutputQuietly(baos);
        }
    }

    public static Object getObject(Context context, String key) {
        // A missing key reads as the empty default before the blank check decides whether to
        // return null.
        String productBase64 = getPreferences(context).getString(key, "");
        if (StepCalculator.isBlank(productBase64)) {
            return null;
        }
        // Base64.decode runs outside the try, so malformed stored text throws
        // IllegalArgumentException to the caller, while a failed deserialization, such as one for
        // a changed class, only prints and returns null.
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        Object value = null;
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(bais);
            value = ois.readObject();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            DialUploader.closeInputQuietly(ois);
            DialUploader.closeInputQuietly(bais);
        }
        return value;
    }

    /**
     * Each get below returns the supplied default when the key is absent, each put replaces any
     * earlier value of that key, and reading a key stored with another type throws
     * ClassCastException.
     */
    public static void putString2(Context context, String key, String value) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putString(key, value).apply();
    }

    public static String getString2(Context context, String key, String defValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getString(key, defValue);
    }


    public static void putInt2(Context context, String key, int value) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putInt(key, value).apply();
    }
    public static void putLong2(Context context, String key, long value) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putLong(key, value).apply();
    }

    public static int getInt2(Context context, String key, int defValue) {
        // Opens the same file name and mode as getPreferences directly, so it sees the same
        // entries as the other accessors.
        SharedPreferences preferences = context.getSharedPreferences("dorlebex_hitfit", Context.MODE_MULTI_PROCESS);
        return preferences.getInt(key, defValue);
    }

    public static long getLong2(Context context, String key, long defValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getLong (key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        SharedPreferences preferences = getPreferences(context);
        preferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        SharedPreferences preferences = getPreferences(context);
        return preferences.getBoolean(key, defaultValue);
    }

   public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("dorlebex_hitfit", Context.MODE_MULTI_PROCESS);
    }
}
