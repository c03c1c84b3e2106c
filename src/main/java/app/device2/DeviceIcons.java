/*
 * Maps a watch, given either as a model string or as a DeviceType, to the drawable resource for
 * its picture. Unknown models fall back to dw_028 and unlisted device types to dw_028p.
 */
package app.device2;

import android.util.Log;

import com.dorlebex.connectgear.R;

import device.DeviceType;

public class DeviceIcons {

    public static int getDrawableForModel(String model) {
        Log.v("DEV_TEST", "model = " + model);
        // Model names are compared after toUpperCase, so case does not matter, and only MOBO-ST is
        // also trimmed. For example, dw-027 gives dw_027 and M3 gives dw_028. The model must not
        // be null, since toUpperCase is called on it.
        return model.toUpperCase().equals("DW-028+") ? R.drawable.dw_028p : model.toUpperCase().equals("DW-027") ? R.drawable.dw_027 : model.toUpperCase().trim().equals("MOBO-ST") ? R.drawable.dw_027s : model.toUpperCase().equals("M1") ? R.drawable.m1watch : model.toUpperCase().equals("M2") ? R.drawable.m2watch : (model.toUpperCase().equals("DW-019MINI") || model.equals("DW-019Mini")) ? R.drawable.dw_019mini : (model.toUpperCase().equals("DW-019LITE") || model.equals("DW-019Lite")) ? R.drawable.dw019lite : model.toUpperCase().equals("019GT") ? R.drawable.dw_pulse : model.toUpperCase().equals("DW-019LITE2") ? R.drawable.dw_019lite2 : R.drawable.dw_028;
    }

    public static int getDrawableForDevice(DeviceType deviceType) {
        switch (deviceType) {
            case DEVICE_028:
                return R.drawable.dw_028;
            case DEVICE_027:
                return R.drawable.dw_027;
            case DEVICE_027S:
                return R.drawable.dw_027s;
            case DEVICE_027C:
                return R.drawable.dw_027c;
            case DEVICE_027F:
                return R.drawable.dw_027f;
            case DEVICE_020:
                return R.drawable.dw_020;
            case DEVICE_026:
                return R.drawable.dw_026;
            case DEVICE_019_MINI:
                return R.drawable.dw_019mini;
            case DEVICE_019_PRO:
                return R.drawable.dw_019pro;
            case DEVICE_M1:
                return R.drawable.m1watch;
            default:
                return R.drawable.dw_028p;
        }
    }
}
