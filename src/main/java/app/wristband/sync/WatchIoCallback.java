package app.wristband.sync;

import android.util.Log;

import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.mediatek.wearable.DeviceNameListener;
import app.dial.DialManager;
import z5.DeviceSettings;

/**
 * Device-specific hooks for WatchIO028.
 */
public class WatchIoCallback extends WristbandDataHandler {

    @Override
    public void applySetting(Object value) {
        // Values that are not strings are dropped without sending anything.
        if (value instanceof String) {
            PedometerCommands.getInstance().sendSet(12, (String) value);
        }
    }

    @Override
    public void onStatusText(String statusText) {
        super.onStatusText(statusText);
    }

    @Override
    public void onDeviceName(String deviceName) {
        PedometerCommands.getInstance().sendSet(10, deviceName);
    }

    @Override
    public void onMessageText(String msg) {
        super.onMessageText(msg);
    }

    @Override
    public void onAlarmText(String alm) {
        PedometerCommands.getInstance().sendSet(36, alm);
    }

    @Override
    public void onAppMessage(String msg) {
        super.onAppMessage(msg);

        // This runs after the superclass handling of the same message.
        PedometerCommands.getInstance().sendSet(1001, msg);
    }

    @Override
    public void onNotificationText(String notifyText) {
        super.onNotificationText(notifyText);

        //消息推送
        PedometerCommands.getInstance().sendSet(45, notifyText);
    }

    @Override
    public void onCallerText(String callText) {
        super.onCallerText(callText);

    }

    @Override
    public void setFeatureEnabled(boolean on) {
        //RET,SET,14,1
        DeviceSettings.getInstance().setClockStatus(on == true ? 1 : 0);
        // The status is stored locally first, then the same 1 or 0 is sent to the device.
        DeviceSettings.getInstance().sendCommand("RET,SET,14," + (on == true ? 1 : 0));

    }

    @Override
    public void setPairingState(boolean paired) {
        super.setPairingState(paired);

        // The superclass updates its state before the flags are sent.
        PedometerCommands.getInstance().sendFirstFlags(paired);
    }

    @Override
    public void setAlertEnabled(boolean on) {
        super.setAlertEnabled(on);

        // The superclass runs first, as in the pairing hook.
        PedometerCommands.getInstance().sendSecondFlags(on);
    }

    @Override
    public void sendScreenLayout(boolean isRemoveStatusBar) {
        // Stored values are half-hour slot indices
        int index1 = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightStartTime1Key, 0);
        int index2 = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightEndTime1Key, 0);
        // The stored end slot is inclusive, so one slot is added to get the time that slot ends.
        // Example: start slot 15 and end slot 43 give a start of 7:30 and an end of 22:00, and end
        // slot 47 gives 24:00.
        int result = index2 + 1;
        int hours = index1 / 2;
        int minutes = index1 % 2 * 30;
        int endHour = result / 2;
        int endMinute = result % 2 * 30;
        // The end time goes first in the payload, then the start time. The fixed string takes the
        // place of both when the status bar is removed.
        if (isRemoveStatusBar) {
            PedometerCommands.getInstance().sendSet(50, "0,0,24,0");
        } else {
            //没换算倒时差。时区。
            PedometerCommands.getInstance().sendSet(50, endHour + "," + endMinute + "," + hours + "," + minutes);
        }
        Log.d("watchapp_0313", index1 + "," + result + "," + endHour + "," + endMinute + "," + hours + "," + minutes);

    }


    @Override
    public void requestDeviceInfo() {

        // This request carries an empty payload.
        PedometerCommands.getInstance().sendGet(19, "");
    }

    @Override
    public void logHeartRateRequest() {
        super.logHeartRateRequest();
        Log.d("watchapp_heartrate", "WatchIO028 getHeartRateRecords");

    }

    @Override
    public void requestStepRecords() {
        super.requestStepRecords();
    }

    @Override
    public void requestDeviceName(String address, DeviceNameListener listener) {
        super.requestDeviceName(address, listener);
    }

    @Override
    public void requestSleepRecords() {
        super.requestSleepRecords();
    }

    @Override
    public void requestBatteryLevel() {
        super.requestBatteryLevel();
    }

    @Override
    public void sendWeather(String weather) {
        super.sendWeather(weather);
    }

    @Override
    public void requestFirmwareVersion() {
        super.requestFirmwareVersion();
    }

    @Override
    public void sendUserInfo(String userInfo) {
        super.sendUserInfo(userInfo);
    }

    @Override
    public void sendSedentaryReminder(String reminder) {
        super.sendSedentaryReminder(reminder);
    }

    @Override
    public void sendDrinkReminder(String reminder) {
        super.sendDrinkReminder(reminder);
    }

    @Override
    public void sendUnitSettings(String units) {
        super.sendUnitSettings(units);
    }

    @Override
    public void sendContacts(String[] contacts) {
        super.sendContacts(contacts);
    }

    @Override
    public void sendLanguage(String language) {
        super.sendLanguage(language);
    }

    @Override
    public void sendSetCommand(String value, int command) {
        // The arguments arrive as value then command, but sendSet takes the command first.
        PedometerCommands.getInstance().sendSet(command, value);
    }

    @Override
    public void findDevice() {
        super.findDevice();
    }

    @Override
    public void sendCustomReplies(String[] replies) {
        super.sendCustomReplies(replies);
    }

    @Override
    public void resetDevice() {
        super.resetDevice();
    }

    @Override
    public void sendTargetSteps(String target) {
        super.sendTargetSteps(target);
    }

    @Override
    public void sendWorldClocks(String[] clocks) {
        super.sendWorldClocks(clocks);
    }

    @Override
    public void sendQuickMessages(String[] messages) {
        super.sendQuickMessages(messages);
    }

    @Override
    public void syncTime() {
        super.syncTime();
    }

    @Override
    public void sendEventReminders(String[] reminders) {
        super.sendEventReminders(reminders);
    }

    @Override
    public void sendDataBatch(String[] data) {
        // Replies go to the dial manager, not to the superclass handler.
        DialManager.getInstance().onReceiveReply(data);
    }

}
