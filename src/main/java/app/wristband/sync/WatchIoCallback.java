/*
 * Adapts the generic wristband handler to one watch model by turning settings and sync requests
 * into numbered set or get commands with string payloads, sent through the PedometerCommands
 * singleton. Some overrides only defer to the superclass, and others call the superclass before
 * sending their own command. Camera mode goes through DeviceSettings instead, and incoming data
 * batches go to DialManager. Do-not-disturb reads its window from shared preferences when it is
 * called.
 */
package app.wristband.sync;

import android.util.Log;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.mediatek.wearable.DeviceNameListener;
import app.dial.DialManager;
import device.DeviceSettings;

/**
 * Device-specific hooks for WatchIO028.
 */
public class WatchIoCallback extends WristbandDataHandler {

    @Override
    public void syncSedentaryReminder(Object value) {
        if (value instanceof String) {
            // The string is sent unchanged under code 12, and other value types send nothing.
            PedometerCommands.getInstance().sendSet(12, (String) value);
        }
    }

    @Override
    public void onStatusText(String statusText) {
        super.onStatusText(statusText);
    }

    @Override
    public void syncUserInfo(String userInfo) {
        PedometerCommands.getInstance().sendSet(10, userInfo);
    }

    @Override
    public void onMessageText(String msg) {
        super.onMessageText(msg);
    }

    @Override
    public void syncAlarms(Object alm) {
        // As in syncSedentaryReminder, values that are not strings are dropped.
        if (alm instanceof String) {
            PedometerCommands.getInstance().sendSet(36, (String) alm);
        }
    }

    @Override
    public void sendDeviceText(String msg) {
        super.sendDeviceText(msg);

        // This runs after the superclass handling, so both paths see the same text, which goes to
        // the device under code 1001.
        PedometerCommands.getInstance().sendSet(1001, msg);
    }

    @Override
    public void syncTime(String timeText) {
        super.syncTime(timeText);

        //消息推送
        PedometerCommands.getInstance().sendSet(45, timeText);
    }

    @Override
    public void onCallerText(String callText) {
        super.onCallerText(callText);

    }

    @Override
    public void setCameraMode(boolean on) {
        //RET,SET,14,1
        DeviceSettings.getInstance().setValue(on ? 1 : 0);
        // The flag is stored in DeviceSettings before the message is sent, so turning the camera
        // on sends RET,SET,14,1 and turning it off sends RET,SET,14,0.
        DeviceSettings.getInstance().sendMessage("RET,SET,14," + (on ? 1 : 0));

    }

    @Override
    public void setUnitSystem(boolean imperial) {
        super.setUnitSystem(imperial);

        // The superclass runs first, and then the imperial choice goes to the watch as a flag
        // command.
        PedometerCommands.getInstance().sendFirstFlags(imperial);
    }

    @Override
    public void setTemperatureUnit(boolean fahrenheit) {
        super.setTemperatureUnit(fahrenheit);

        // The superclass runs first, as in setUnitSystem.
        PedometerCommands.getInstance().sendSecondFlags(fahrenheit);
    }

    @Override
    public void setDoNotDisturb(boolean fullDay) {
        // Stored values are half-hour slot indices
        int startSlot = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightStartTime1Key, 0);
        int storedEndSlot = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightEndTime1Key, 0);
        // One slot is added to the stored end index, so a stored 13 becomes slot 14, which is
        // 7:00, and a stored 47 becomes slot 48, which is 24:00.
        int endSlot = storedEndSlot + 1;
        // With startSlot 44 and endSlot 14, this gives a start of 22:00 and an end of 7:00. The
        // payload is then "7,0,22,0". Missing keys default to 0, which gives a start of 0:00 and
        // an end of 0:30.
        int startHour = startSlot / 2;
        int startMinute = startSlot % 2 * 30;
        int endHour = endSlot / 2;
        int endMinute = endSlot % 2 * 30;
        // The end time goes first in the payload, then the start time. The fixed string takes the
        // place of both when fullDay is set.
        if (fullDay) {
            PedometerCommands.getInstance().sendSet(50, "0,0,24,0");
        } else {
            //没换算倒时差。时区。
            PedometerCommands.getInstance().sendSet(50, endHour + "," + endMinute + "," + startHour + "," + startMinute);
        }
        // The log shows the computed window even when fullDay sends the fixed string instead.
        Log.d("watchapp_0313", startSlot + "," + endSlot + "," + endHour + "," + endMinute + "," + startHour + "," + startMinute);

    }

    @Override
    public void syncSportList() {

        // Code 19 is requested with an empty payload.
        PedometerCommands.getInstance().sendGet(19, "");
    }

    @Override
    public void startHeartRate() {
        super.startHeartRate();
        Log.d("watchapp_heartrate", "WatchIO028 getHeartRateRecords");

    }

    @Override
    public void syncHeartRateData() {
        super.syncHeartRateData();
    }

    @Override
    public void connectDevice(String name, DeviceNameListener listener) {
        super.connectDevice(name, listener);
    }

    @Override
    public void syncSportData() {
        super.syncSportData();
    }

    @Override
    public void syncBatteryInfo() {
        super.syncBatteryInfo();
    }

    @Override
    public void syncWeather(String weather) {
        super.syncWeather(weather);
    }

    @Override
    public void requestFirmwareUpdate() {
        super.requestFirmwareUpdate();
    }

    @Override
    public void syncDrinkReminder() {
        super.syncDrinkReminder();
    }

    @Override
    public void syncLanguage() {
        super.syncLanguage();
    }

    @Override
    public void sendCommandCode(String value, int command) {
        // The caller chooses both the code and the payload, and neither is checked here.
        PedometerCommands.getInstance().sendSet(command, value);
    }

    @Override
    public void findWatch() {
        super.findWatch();
    }

    @Override
    public void resetWristbandState() {
        super.resetWristbandState();
    }

    @Override
    public void syncStepTarget() {
        super.syncStepTarget();
    }

    @Override
    public void syncMeetingReminder() {
        super.syncMeetingReminder();
    }

    @Override
    public void sendDataBatch(String[] data) {
        // Replies are passed straight to DialManager, and the superclass is not called.
        DialManager.getInstance().onReceiveReply(data);
    }

}
