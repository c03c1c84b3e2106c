package app.wristband.sync;

import com.garmetor.wristband2.bean.WristbandConfig;
import com.mediatek.wearable.DeviceNameListener;

import app.functional.ActionRunnable;
import app.functional.ThrowingConsumer;

/**
 * Commands sent to the connected wristband. Several take raw String[] or Object payloads whose
 * layout this interface does not fix; only names and parameter types are set here.
 */
public interface WristbandCommands {

    void syncData();
    /**
     * Completion is reported through the two callbacks instead of a return value, so the caller
     * must not expect a result when this returns.
     */
    void subscribe(ActionRunnable onComplete, ThrowingConsumer<? super Throwable> onError);
    /**
     * The name arrives through the listener, not as a return value.
     */
    void requestDeviceName(String mac, DeviceNameListener listener);
    void applyWristbandConfig(WristbandConfig config);
    void disconnect();
    void reconnect();
    void connect(String mac);
    void setDeviceName(String name);
    void bindUser(String uniqueId);
    void setWatchFace(String name);
    /**
     * Takes an int code plus any number of arguments of any type, with no limit on count or types.
     */
    void sendCommand(int cmd, Object... vararg);
    void setNotificationsEnabled(boolean on);
    void setUserName(String name);


    void queryDeviceInfo();
    void unbindDevice();
    void findDevice();
    void disableSedentaryReminder();
    void sendCommands(String[] cmd);
    void addAlarm(String[] cmd);
    void setContacts(String[] cmd);
    void setDoNotDisturb(String[] cmd);

    void setTarget(final Object obj);
    void setLanguage(String name);
    void startHeartRateMeasurement();

    void resetDevice();

    void setAutoHeartRate(boolean on);
    void setRaiseToWake(boolean on);

    void querySportData();
    void pauseSedentaryReminder();
    void resetSedentaryReminder();
    void updateSedentaryReminder(final Object obj);
    void queryBattery();

    void queryFirmwareVersion();

    void setDoNotDisturbEnabled(boolean on);

    void sendStringCommand(String cmd);
    void sendMessage(String content, int type);
    void queryAlarm(String cmd);
    void setSedentaryReminder(String cmd);
    void setDrinkReminder(final Object obj);
    void setHeartRateRange(final String[] cmd);

    void clearAlarms();
    void syncTime();

    void setHeartRateAlarm(boolean on);

    void querySedentaryReminder();
    void querySleepData();
    void queryHeartRateAlarm(final Object obj);

    void setAlarm(final String[] cmd);
    void stopHeartRateMeasurement();

    void queryAlarmList();

    void queryUserInfo();

    void setUserProfile(final String[] cmd);
}
