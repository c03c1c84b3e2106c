// Stand-in for the KCT bracelet SDK command packers (com.kct.command.BLEBluetoothManager):
// each packs its command name and arguments into a phone-to-watch frame (layout in KctFrame).
package com.kct.command;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BLEBluetoothManager {

    public static byte[] BLE_COMMAND_a2d_synData_pack(int type, String since) {
        return KctFrame.command("synData", type, since);
    }

    public static byte[] BLE_COMMAND_a2d_settime_pack() {
        return KctFrame.command("settime", System.currentTimeMillis());
    }

    public static byte[] BLE_COMMAND_a2d_findDevice_pack() {
        return KctFrame.command("findDevice");
    }

    public static byte[] BLE_COMMAND_a2d_getBraceletSet_pack() {
        return KctFrame.command("getBraceletSet");
    }

    public static byte[] BLE_COMMAND_a2d_getFirmwareData_pack() {
        return KctFrame.command("getFirmwareData");
    }

    public static byte[] BLE_COMMAND_a2d_sendNotificationData_pack(int type, String text) {
        return KctFrame.command("sendNotificationData", type, text);
    }

    public static byte[] BLE_COMMAND_a2d_setAlarmClock_pack(ArrayList<HashMap<String, Object>> alarms) {
        return KctFrame.command("setAlarmClock", alarms);
    }

    public static byte[] BLE_COMMAND_a2d_setAlertMode_pack(int mode) {
        return KctFrame.command("setAlertMode", mode);
    }

    public static byte[] BLE_COMMAND_a2d_setAutoHeartData_pack(HashMap<String, Object> params) {
        return KctFrame.command("setAutoHeartData", params);
    }

    public static byte[] BLE_COMMAND_a2d_setDisturb_pack(HashMap<String, Object> params) {
        return KctFrame.command("setDisturb", params);
    }

    public static byte[] BLE_COMMAND_a2d_setDrink_pack(HashMap<String, Object> params) {
        return KctFrame.command("setDrink", params);
    }

    public static byte[] BLE_COMMAND_a2d_setSedentary_pack(HashMap<String, Object> params) {
        return KctFrame.command("setSedentary", params);
    }

    public static byte[] BLE_COMMAND_a2d_setInformation_pack(Context context, HashMap<String, Object> params) {
        return KctFrame.command("setInformation", params);
    }

    public static byte[] BLE_COMMAND_a2d_setSystemData_pack(Context context) {
        return KctFrame.command("setSystemData", Locale.getDefault().toString(), DateFormat.is24HourFormat(context));
    }

    public static byte[] BLE_COMMAND_a2d_setTakePhoto_pack(int mode) {
        return KctFrame.command("setTakePhoto", mode);
    }

    public static byte[] BLE_COMMAND_a2d_setUnit_pack(int distanceUnit, int temperatureUnit) {
        return KctFrame.command("setUnit", distanceUnit, temperatureUnit);
    }

    public static byte[] BLE_COMMAND_a2d_setGestureData_pack(int hand, boolean raise, boolean wrist) {
        return KctFrame.command("setGestureData", hand, raise, wrist);
    }

    public static byte[] BLE_COMMAND_a2d_synWeatherData_pack(HashMap<String, Object> today, HashMap<String, Object> tomorrow,
                                                           HashMap<String, Object> afterTomorrow) {
        return KctFrame.command("synWeatherData", today, tomorrow, afterTomorrow);
    }
}
