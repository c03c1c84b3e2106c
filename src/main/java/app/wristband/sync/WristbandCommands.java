package app.wristband.sync;

import com.garmetor.wristband2.bean.WristbandConfig;
import com.mediatek.wearable.DeviceNameListener;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

/**
 * Commands sent to the connected wristband. Several take raw String[] or Object payloads whose
 * layout this interface does not fix; only names and parameter types are set here.
 */
public interface WristbandCommands {

    // Replies of the text protocol, by the sub-code DeviceSyncManager.parseResponse dispatches on.

    /** GET,0: device info. */
    void onSettingsList(String[] data);
    /** GET,10: daily steps. */
    void onBulkData(String[] data);
    /** GET,11: one packet of step segments. */
    void onSportData(String data);
    /** GET,12: daily sleep. */
    void onListData(String[] data);
    /** GET,13: one packet of sleep segments. */
    void onMessageText(String data);
    /** GET,14: heart-rate records. */
    void onRecordData(String[] data);
    /** GET,17: sport index. */
    void onPayloadData(String[] data);
    /** GET,18: one packet of a sport record. */
    void onCallerText(String data);
    /** GET,19: assisted-GPS flag. */
    void onStatusText(String flag);
    /** GET,50: swim index. */
    void onNotificationList(String[] data);
    /** GET,51: one swim record. */
    void onTimeText(String data);
    /** RET,…,31/34: watch-face push acknowledgement. */
    void sendDataBatch(String[] data);

    // Requests, by the code DeviceSyncManager.deliverRequest maps to them.

    /** 0 */
    void requestDeviceInfo();
    /** 10 */
    void syncHeartRateData();
    /** 11 */
    void syncSleepData();
    /** 12 */
    void syncSportData();
    /** 13 */
    void syncStepData();
    /** 14 */
    void startHeartRate();
    /** 17 */
    void startRealTime();
    /** 18 */
    void stopRealTime();
    /** 19 */
    void syncSportList();
    /** 50 */
    void syncAllData();
    /** 51 */
    void syncBatteryInfo();

    void syncData();

    // Settings and actions.

    /** "format|hours|utcSeconds", see DeviceSyncManager.sendTimeZone. */
    void syncTime(String data);
    void syncUserInfo(String data);
    void syncSedentaryReminder(Object data);
    void syncDrinkReminder();
    void syncAlarms(Object data);
    /**
     * Completion is reported through the two callbacks instead of a return value, so the caller
     * must not expect a result when this returns.
     */
    void syncAlarmListAsync(Action onComplete, Consumer<? super Throwable> onError);
    void syncMeetingReminder();
    void syncLanguage();
    void setUnitSystem(boolean imperial);
    void setTemperatureUnit(boolean fahrenheit);
    void setDoNotDisturb(boolean fullDay);
    void syncDoNotDisturb();
    void setTurnWristLighting(boolean on);
    void enableContinuousHr();
    void syncStepTarget();
    void syncTimeFormat();
    void setAlertMode(Object mode);
    void sendSettings(Object settings);
    void syncConfig(WristbandConfig config);
    void syncWeather(String data);
    /**
     * Takes an int code plus any number of arguments of any type, with no limit on count or types.
     */
    void sendNotificationMessage(int type, Object... params);
    void setCameraMode(boolean on);
    void findWatch();
    /**
     * The name arrives through the listener, not as a return value.
     */
    void connectDevice(String name, DeviceNameListener listener);
    void sendCommandCode(String value, int cmd);
    void sendDeviceText(String text);
    void setTrackingEnabled(boolean on);
    void resetWristbandState();
    void requestFirmwareUpdate();
}
