package app.ble;

/**
 * What the app offers for the bound watch. The static part holds this build's switches and the
 * model prefix ("DW_<model>_") that device records carry in their model, app tags and firmware
 * version, e.g. "DW_019MINI_V1.05"; BindedWatch.parseDeviceType reads the model back from it. An
 * instance holds the message push options, all on unless the watch's restrictions are applied.
 */
public class FeatureConfig {

    public boolean socialEnabled = true;
    public boolean emailEnabled = true;

    /**
     * The push options of the watches of SDK family 4 and 16 (M1, 026P): no e-mail and no social
     * apps.
     */
    public void applyDeviceRestrictions() {
        socialEnabled = false;
        emailEnabled = false;
    }

    /**
     * Whether the feature with this code (the health screen's card codes, the sport share options)
     * is offered; every one is.
     */
    public boolean isFeatureEnabled(int feature) {
        return true;
    }

    /**
     * The model prefix of the current SDK family (BleManager.getBluetoothType, see
     * BindedWatch.toModeCode); an unlisted family gives the 028 prefix, as parseDeviceType does.
     */
    public static String getDevicePrefix() {
        switch (BleManager.getInstance().getBluetoothType()) {
            case 1:
                return "DW_020_";
            case 2:
                return "DW_019MINI_";
            case 3:
                return "DW_026_";
            case 4:
                return "DW_M1_";
            case 5:
                return "DW_027F_";
            case 8:
                return "DW_027_";
            case 9:
                return "DW_019PRO_";
            case 10:
                return "DW_027C_";
            case 11:
                return "DW_027P_";
            case 12:
                return "DW_027S_";
            case 13:
                return "DW_020MINI_";
            case 14:
                return "DW_028G_";
            case 15:
                return "DW_007B_";
            case 16:
                return "DW_026P_";
            default:
                return "DW_028_";
        }
    }

    /**
     * The firmware version as shown: the stored version without its model prefix, so
     * "DW_019MINI_V1.05" shows as "V1.05". Null shows as "".
     */
    public static String formatVersion(String version) {
        if (version == null) {
            return "";
        }
        return version.substring(version.lastIndexOf('_') + 1);
    }

    /**
     * Whether distances are rounded down rather than up; not in this build.
     */
    public static boolean isRoundDown() {
        return false;
    }

    /**
     * Whether the main page's step cards open the step history instead of the data center; not in
     * this build.
     */
    public static boolean isStepHistory() {
        return false;
    }

    /**
     * Whether the step history offers the goal setup; not in this build.
     */
    public static boolean isEnabled() {
        return false;
    }

    /**
     * The watches without blood pressure and blood oxygen measuring: SDK families 4 and 16.
     */
    public static boolean isLimitedDevice() {
        return BleManager.getInstance().isType4Or16();
    }
}
