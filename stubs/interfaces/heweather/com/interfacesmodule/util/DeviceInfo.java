// Stand-in for the HeWeather SDK's device identification interfaces.heweather.com.interfacesmodule.util.DeviceInfo: the values
// BaseRequester sends with the authorization request. Each value the device does not give
// (no permission, no radio) is sent as an empty string.
package interfaces.heweather.com.interfacesmodule.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceInfo {

    public static String getDeviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * No Context is given, so no SIM information can be read here.
     */
    public static String getSim() {
        return "";
    }

    public static String getWifiMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device's maker and model.
     */
    public static String getOther(Context context) {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
