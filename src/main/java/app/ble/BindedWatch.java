/*
 * Keeps an in-memory picture of the watch that the local device store currently marks as
 * connected, and keeps BleManager's SDK family code in step with it. reload() reads that record,
 * turns its model string into a DeviceType, stores the type in shared preferences, and pushes the
 * matching code into BleManager. The single instance reloads when it is built, when
 * getDeviceAddress finds no address, and when reset() runs. BleManager reads the type back through
 * getDeviceType and clears the address through setDeviceAddress when a binding is removed.
 */
package app.ble;

import android.util.Log;

import app.util.StepCalculator;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;

import device.DeviceType;

public class BindedWatch {

    /**
     * Stays empty until reload finds a record; reload never blanks it when no record exists, so
     * only setDeviceAddress can clear it.
     */
    private String deviceAddress = "";
    private boolean autoConnect = false;
    /**
     * Stays DEVICE_UNKNOWN until reload finds a connected record, and goes back to it whenever
     * reload finds none.
     */
    private DeviceType deviceType = DeviceType.DEVICE_UNKNOWN;
    private int mode;
    private DeviceInfo2 boundEntity = null;

    BindedWatch() {
        reload();
    }

    /**
     * Matches the upper-cased model string against marker substrings in order and returns the
     * first hit. Example: "dw_027c_abc" becomes "DW_027C_ABC", which contains none of the earlier
     * markers, so it returns DEVICE_027C. Only a blank name gives DEVICE_UNKNOWN.
     */
    private DeviceType parseDeviceType(String deviceName) {
        if (StepCalculator.isBlank(deviceName))
            return DeviceType.DEVICE_UNKNOWN;

        if (deviceName.toUpperCase().contains("DW_028_")) {
            return DeviceType.DEVICE_028;

        } else if (deviceName.toUpperCase().contains("DW_028P_")) {
            return DeviceType.DEVICE_028;

        } else if (deviceName.toUpperCase().contains("DW_018S_")) {
            return DeviceType.DEVICE_018S;

        } else if (deviceName.toUpperCase().contains("DW_019_")) {
            return DeviceType.DEVICE_019;

        } else if (deviceName.toUpperCase().contains("DW_027_")) {
            return DeviceType.DEVICE_027;
        } else if (deviceName.toUpperCase().contains("DW_027S_")) {
            return DeviceType.DEVICE_027S;

        } else if (deviceName.toUpperCase().contains("DW_019PRO_")) {
            return DeviceType.DEVICE_019_PRO;

        } else if (deviceName.toUpperCase().contains("DW_019MINI_")) {
            return DeviceType.DEVICE_019_MINI;

        } else if (deviceName.toUpperCase().contains("DW_007B_")) {
            return DeviceType.DEVICE_007B;

        } else if (deviceName.toUpperCase().contains("DW_027F_")) {
            return DeviceType.DEVICE_027F;

        } else if (deviceName.toUpperCase().contains("DW_027C_")) {
            return DeviceType.DEVICE_027C;

        } else if (deviceName.toUpperCase().contains("DW_027P_")) {
            return DeviceType.DEVICE_027P;

        } else if (deviceName.toUpperCase().contains("DW_028G_")) {
            return DeviceType.DEVICE_028G;

        } else if (deviceName.toUpperCase().contains("DW_020_")) {
            return DeviceType.DEVICE_020;
        } else if (deviceName.toUpperCase().contains("DW_020MINI_")) {
            return DeviceType.DEVICE_020MINI;

        } else if (deviceName.toUpperCase().contains("DW_026_")) {
            return DeviceType.DEVICE_026;

        } else if (deviceName.toUpperCase().contains("DW_M1_")) {
            return DeviceType.DEVICE_M1;
        } else if (deviceName.toUpperCase().contains("DW_026P_")) {
            return DeviceType.DEVICE_026P;

        } else {
            // Any non-blank model that matches no marker is treated as DEVICE_028, which
            // toModeCode maps to family code 0.
            return DeviceType.DEVICE_028;
        }
    }

    private static BindedWatch instance;

    /**
     * Built on the first call; the constructor reloads at once, so that first call already reads
     * the device store.
     */
    public static BindedWatch getInstance() {
        if (instance == null) {
            instance = new BindedWatch();
        }
        return instance;
    }

    public String getDeviceAddress() {
        // An empty address triggers one re-read of the store. If no device is marked connected,
        // the result is still empty.
        if (deviceAddress == null || deviceAddress.equals(""))
            reload();
        return deviceAddress;
    }

    public String getDeviceName() {
        if (boundEntity != null) {
            return boundEntity.getName();
        }
        return "";
    }

    /**
     * Also called by BleManager.saveBoundDevice after it saves a new connected record, so the type
     * and family code follow each new connection.
     */
    public void reload() {
        DeviceInfo2 boundInfo = HealthDataManager.getInstance().getConnectedDevice();
        if (boundInfo == null) {
            this.deviceType = DeviceType.DEVICE_UNKNOWN;
            boundEntity = null;
            Log.d("acme1" ,"reloadBindedDeviceInfo: null");
        } else {
            this.deviceAddress = boundInfo.getAddress();
            this.autoConnect = boundInfo.isAutoConnect();
            this.deviceType = parseDeviceType(boundInfo.getModel());
            // Because only a blank model maps to unknown, LAST_DEVICE is written for every record
            // that has a model string.
            if (this.deviceType != DeviceType.DEVICE_UNKNOWN) {
                SharedPrefsHelper.putInt2(HitFitApplication.getInstance(), "LAST_DEVICE", this.deviceType.value());
            }
            Log.d("acme1" ,"reloadBindedDeviceInfo: " + boundInfo.getModel());
            // Keeps BleManager's dispatch code in step with the parsed type. For example,
            // DEVICE_027C sets family code 10.
            BleManager.getInstance().setBluetoothType(toModeCode(deviceType));
            boundEntity = boundInfo;
        }
    }

    /**
     * Clears the connected flags and the session in the store before reloading, so reload normally
     * finds no record and resets the type to unknown. The address survives this and has to be
     * cleared separately.
     */
    public void reset() {
        HealthDataManager.getInstance().resetDevicesConnected();
        HealthDataManager.getInstance().closeSession();
        reload();
    }

    public DeviceType getDeviceType() {
        return this.deviceType;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Maps a device type to the numeric family code that BleManager switches on. These are the
     * same numbers updateDeviceType assigns.
     */
    public int toModeCode(DeviceType deviceType) {
        switch (deviceType) {
            case DEVICE_020:
                return 1;

            case DEVICE_026:
                return 3;

            case DEVICE_019_PRO:
                return 9;

            case DEVICE_019_MINI:
                return 2;

            case DEVICE_020MINI:
                return 13;

            case DEVICE_027:
                return 8;

            case DEVICE_007B:
                return 15;

            case DEVICE_027F:
                return 5;

            case DEVICE_027C:
                return 10;

            case DEVICE_027P:
                return 11;

            case DEVICE_028G:
                return 14;

            case DEVICE_027S:
                return 12;

            case DEVICE_M1:
                return 4;
            case DEVICE_026P:
                return 16;

            default:
                // DEVICE_028, DEVICE_UNKNOWN and any type not listed share code 0.
                return 0;
        }
    }

    public void setDeviceAddress(String address) {
        deviceAddress = address;
    }
}
