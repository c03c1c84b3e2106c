/*
 * Routes sync work and device responses for a bound watch or band through one shared command
 * handler chosen by device type and Bluetooth type. syncData2 picks a sync sequence by Bluetooth
 * type, resets the acknowledgement counter and pushes time, user, settings and data requests
 * through getHandler(). Text replies arrive through handleResponse, are parsed on a pool thread,
 * cancel the pending 12-second disconnect timer, are posted as a RawResponseEvent and are then
 * dispatched by their first comma field. Each parsed GET reply counts toward the SyncProgress
 * total that PedometerCommands raises as it sends requests.
 */
package app.wristband.sync;

import android.content.Intent;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.Log;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.event.CountEvent;
import com.dorlebex.hitfitpro.common.event.ItemsEvent;
import com.dorlebex.hitfitpro.common.event.LabelEvent;
import com.dorlebex.hitfitpro.common.event.LevelEvent;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.common.event.NameHolder;
import com.dorlebex.hitfitpro.weather.WeatherManager2;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.command.BLEBluetoothManager;
import com.mediatek.wearable.DeviceNameListener;
import com.mediatek.wearable.WearableManager;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.ble.BindedWatch;
import app.ble.BleManager;
import device.DeviceType;
import app.event.RawResponseEvent;
import app.device.DeviceFinder;
import app.device.PhoneFinder;
import app.brabelor.StringArrayHolder;
import app.util.AppConfig;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.ServiceUtils;
import app.util.SharedPrefsHelper;
import org.greenrobot.eventbus.EventBus;

public class DeviceSyncManager {

    /**
     * Counts requests sent against replies received. PedometerCommands calls expect() for each
     * counted request, and parseResponse calls acknowledge() after each GET reply. All three
     * methods lock the same object, so sends and the reply-parsing pool threads can update the
     * counters together. done latches until reset(), so completion is announced once per sync.
     */
    class SyncProgress {

        private int expected = 0;
        private int acknowledged = 0;
        private boolean done = false;

        public SyncProgress() {
            reset();
        }

        public synchronized void reset() {
            expected = 0;
            acknowledged = 0;
            done = false;
        }

        /**
         * Every call also consumes one step from the app-level SyncProgress singleton. Because the
         * check is >=, a reply that arrives when expected is 0 (for example, after reset and
         * before any counted send) marks the sync done at once. Example: expected 3 needs three
         * calls; the third posts ModeEvent(100), and a fourth posts nothing.
         */
        public synchronized void acknowledge() {
            acknowledged++;

            app.device.SyncProgress.getInstance().consume();

            // Done? Then notify anyone waiting
            if ((acknowledged >= expected) && !done) {
                done = true;
                EventBus.getDefault().post(new ModeEvent(100));
            }
        }

        public synchronized void expect() {
            expected++;
        }

    }

    /**
     * Replies are parsed off the caller's thread, and up to five parses may run at once, so their
     * order is not fixed.
     */
    private Executor executor = Executors.newFixedThreadPool(5);

    private SyncProgress progress = new SyncProgress();
    /**
     * Guarded by the synchronized startTimeout and cancelTimeout, so only a pending timer is
     * removed.
     */
    boolean timeoutPending;
    Handler mainHandler = new Handler();
    /**
     * Set and cleared only by the two exact camera reply strings in parseResponse.
     */
    boolean remoteCameraOn;

    /**
     * Runs only when no reply arrived within 12 seconds of startTimeout. It disconnects through
     * BleManager, and for Bluetooth types 2 and 15 it first posts a "timeOut" NameHolder.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (BleManager.getInstance().getBluetoothType() == 2 || BleManager.getInstance().getBluetoothType() == 15) {
                EventBus.getDefault().post(new NameHolder("timeOut"));
            }
            BleManager.getInstance().disconnect2();
        }
    };

    /**
     * The delay is 12 000 ms. Any reply reaching parseResponse cancels it through cancelTimeout.
     */
    private synchronized void startTimeout() {
        timeoutPending = true;
        mainHandler.postDelayed(timeoutRunnable, 1000 * 12);
    }

    /**
     * Sequence for Bluetooth types 1, 3, 10, 11 and 14. It sets 5 progress steps, sends time and a
     * firmware query, and, when flag is set, also alarms, the alert mode (stored value, default
     * 3), the device info request and the distance and temperature unit flags. After that it sends
     * user info, requests data, sends weather and queries firmware again.
     */
    private void syncDeviceData(boolean flag) {
        app.device.SyncProgress.getInstance().startSync(0, 5);
        Log.d("dorlebex1", "Sync020Data: ");
        getHandler().syncTime("");
        requestFirmwareInfo();
        if (flag) {
            getHandler().syncAlarms("");

            int initial = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(),
                    AppKeys.settingReminder020Key, 3);

            getHandler().setAlertMode(initial);
            getHandler().requestDeviceInfo();

            boolean unitInit = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),
                    AppKeys.settingUnitKey, AppConfig.secondaryFlag);

            getHandler().setUnitSystem(unitInit);

            boolean tempInit = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),
                    AppKeys.settingUnitTempKey, AppConfig.primaryFlag);

            getHandler().setTemperatureUnit(tempInit);

        }
        getHandler().syncUserInfo("");
        getHandler().syncData();
        WeatherManager2.getInstance().sendWeatherToBle();
        requestFirmwareInfo();
        EventBus.getDefault().post(new NameHolder("ray"));
        // Started last, so the 12-second wait covers every request above; without a reply the
        // device is disconnected.
        startTimeout();
    }

    /**
     * Used for Bluetooth type 5, with 4 progress steps. Without flag, only time and language are
     * sent. With flag, user info, heart rate, time format, do-not-disturb, step target, reminders,
     * units, alarms and meeting reminder are pushed too. No timeout is started here.
     */
    private void syncBasicData(boolean flag) {
        app.device.SyncProgress.getInstance().startSync(0, 4);
        if (flag) {
            getHandler().syncUserInfo("");
        }

        getHandler().syncTime("");
        getHandler().syncLanguage();
        if (flag) {
            getHandler().enableContinuousHr();
            getHandler().syncTimeFormat();
            getHandler().setDoNotDisturb(false);
            getHandler().syncDoNotDisturb();
            getHandler().syncStepTarget();
            getHandler().syncDrinkReminder();
            getHandler().syncSedentaryReminder("");
            boolean unitSetting = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),
                    AppKeys.settingUnitKey, AppConfig.secondaryFlag);
            getHandler().setUnitSystem(unitSetting);
            getHandler().syncAlarms("");
            getHandler().syncMeetingReminder();
        }
        EventBus.getDefault().post(new NameHolder("ray"));
    }

    /**
     * Used for Bluetooth types 4 and 16, with 5 progress steps. The flag branch records the
     * firmware version from the wristband config and pushes user settings. The config is then read
     * again, because the later sync step is skipped when it is null.
     */
    private void syncWristband(boolean flag) {
        app.device.SyncProgress.getInstance().startSync(0, 5);
        if (flag) {
            WristbandConfig config = WristbandApplication.getWristbandManager().getWristbandConfig();
            WristbandSyncManager.getInstance().updateFirmwareVersion(config);
            getHandler().syncUserInfo("");
            getHandler().syncSedentaryReminder("");
            getHandler().syncDrinkReminder();
            getHandler().syncAlarms("");
            getHandler().syncLanguage();
            getHandler().setDoNotDisturb(true);
        }
        WristbandConfig cfg = WristbandApplication.getWristbandManager().getWristbandConfig();
        if (cfg != null) {
            getHandler().syncConfig(cfg);
        }
        getHandler().syncWeather("");
        getHandler().syncStepTarget();
        WristbandSyncManager.getInstance().syncHealthData();
        EventBus.getDefault().post(new NameHolder("ray"));
    }

    /**
     * Posts a "reStart" LabelEvent only when the wearable manager has no controllers while the
     * service named "MainService" is still running.
     */
    private void restartServiceIfNeeded() {
        if (WearableManager.getInstance().getControllers().isEmpty()
                && ServiceUtils.isServiceRunning(HitFitApplication.getInstance(),
                "MainService")) {
            EventBus.getDefault().post(new LabelEvent("reStart"));
        }
    }

    /**
     * Goes straight to the KCT manager with the a2d firmware-data packet, bypassing getHandler().
     */
    private void requestFirmwareInfo() {
        Log.d("dorlebex1", "getDeviceFirmwareInfo: **** " );
        byte[] bytes = BLEBluetoothManager.BLE_COMMAND_a2d_getFirmwareData_pack();
        KCTBluetoothManager.getInstance().sendCommand_a2d(bytes);
    }

    /**
     * Lazily creates the single instance; creating it also selects the first handler.
     */
    public static DeviceSyncManager getInstance() {
        if (instance == null) {
            instance = new DeviceSyncManager();
        }
        return instance;
    }

    /**
     * Used for Bluetooth types 2 and 15, with 4 progress steps. Time, device info, a state reset,
     * weather and user info are always sent, and reminders, alarms and do-not-disturb only with
     * flag. syncData is then requested, and the disconnect timer starts.
     */
    private void syncOnlineData(boolean flag) {
        app.device.SyncProgress.getInstance().startSync(0, 4);
        getHandler().syncTime("");
        getHandler().requestDeviceInfo();
        getHandler().resetWristbandState();
        getHandler().syncWeather("");
        getHandler().syncUserInfo("");
        if (flag) {
            getHandler().syncSedentaryReminder("");
            getHandler().syncAlarms("");
            getHandler().syncDrinkReminder();
            getHandler().syncDoNotDisturb();
        }

        getHandler().syncData();
        startTimeout();
        // With flag, syncData is requested a second time 7 seconds later. cancelTimeout removes
        // only the timeout runnable, so this delayed request still runs after a reply.
        if (flag) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getHandler().syncData();
                }
            }, 1000 * 7);
        }
        EventBus.getDefault().post(new NameHolder("ray"));
    }

    /**
     * Used for Bluetooth type 12: time zone, device info request, 7 progress steps, then language.
     */
    private void syncSpecialDevice() {
        sendTimeZone();
        deliverRequest(0);
        app.device.SyncProgress.getInstance().startSync(0, 7);
        getHandler().syncLanguage();
    }

    /**
     * Fallback sequence with 8 progress steps: time zone, then a device info request.
     */
    private void syncDefault() {
        sendTimeZone();
        app.device.SyncProgress.getInstance().startSync(0, 8);
        deliverRequest(0);
    }

    /**
     * Maps a numeric request code to one handler call. Codes not listed (for example 15) do
     * nothing. Example: 14 starts heart-rate measurement, and 50 syncs all data.
     */
    public void deliverRequest(int index) {
        switch (index) {
            case 0:
                getHandler().requestDeviceInfo();
                break;
            case 10:
                getHandler().syncHeartRateData();
                break;
            case 11:
                getHandler().syncSleepData();
                break;
            case 12:
                getHandler().syncSportData();
                break;
            case 13:
                getHandler().syncStepData();
                break;
            case 14:
                Log.d("dorlebex_heartrate", "WatchIOManager deliverRequest heart rate");
                getHandler().startHeartRate();
                break;
            case 17:
                getHandler().startRealTime();
                break;
            case 18:
                getHandler().stopRealTime();
                break;
            case 19:
                getHandler().syncSportList();
                break;
            case 50:
                getHandler().syncAllData();
                break;
            case 51:
                getHandler().syncBatteryInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Only schedules the parse on the pool, so the caller returns before the reply is handled.
     */
    public void handleResponse(final Intent intent) {
        Log.d("dorlebex_bt_0311", "handle response");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                parseResponse(intent);
            }
        };
        executor.execute(runnable);
    }

    /**
     * Handles one text reply. It decodes the EXTRA_DATA bytes with the platform charset,
     * broadcasts the whole string, strips the first four space-separated tokens and splits the
     * rest on commas, then dispatches on the first field and often the second.
     */
    public void parseResponse(Intent intent) {
        Log.d("dorlebex_bt_0311", "parse data");
        byte[] byteArrayExtra = intent.getByteArrayExtra("EXTRA_DATA");
        String data = new String(byteArrayExtra);
        Log.d("dorlebex_bt", "Data response from device\t" + data);

        // Only these two exact strings switch the camera flag; any other reply leaves it
        // unchanged.
        if(data.equals("mtk_msctrl msctrl_apk 0 1 1 1 FF")){
            remoteCameraOn = true;
        }

        if(data.equals("mtk_msctrl msctrl_apk 0 1 2 1 FF")){    //close camera
            remoteCameraOn = false;
        }

        RawResponseEvent rawResponseEvent = new RawResponseEvent();
        rawResponseEvent.setData(data);
        EventBus.getDefault().post(rawResponseEvent);

        if (data.contains("onekeysos mtk_onekeysos 0 14")){
        }
        String[] infos = null;
        String realCMdData = "";
        // Example: "a b c d GET,10,5" splits into six tokens. Tokens from index 4 on are rejoined
        // with single spaces to "GET,10,5", giving infos ["GET","10","5"]. With fewer than five
        // tokens, realCMdData stays "", and infos becomes [""], which matches no case.
        if (!data.isEmpty()) {
            String[] splitData = data.split(" ");
            if (splitData.length >= 5) {
                for (int i = 4; i < splitData.length; i++) {
                    realCMdData += splitData[i] + " ";
                }
                realCMdData = realCMdData.substring(0, realCMdData.length() - 1);
            }
            infos = realCMdData.split(",");
        }

        // Runs before the empty check, so even an empty reply stops the disconnect timer.
        cancelTimeout();
        if (infos == null || infos.length == 0) return;
        // RET continues into the SET and SEND handling, SET into the SEND handling
        switch (infos[0]) {
            // Dispatches on the second field. Some handlers receive the split fields, and others
            // (11, 13, 18, 51) receive the rejoined text, because their payload may itself contain
            // commas.
            case "GET":
                // A missing second field becomes "", which matches no case but still counts as an
                // acknowledgement below.
                switch (infos.length > 1 ? infos[1] : "") {
                    case "0":
                        getHandler().onSettingsList(infos);
                        break;
                    case "50":
                        getHandler().onNotificationList(infos);
                        break;
                    case "10":
                        getHandler().onBulkData(infos);
                        break;
                    case "11":
                        getHandler().onSportData(realCMdData);
                        break;
                    case "12":
                        getHandler().onListData(infos);
                        break;
                    case "13":
                        getHandler().onMessageText(realCMdData);
                        break;
                    case "14":
                        getHandler().onRecordData(infos);
                        EventBus.getDefault().post(new StringArrayHolder(infos));
                        break;
                    case "17":
                        getHandler().onPayloadData(infos);
                        break;
                    case "18":
                        getHandler().onCallerText(realCMdData);
                        break;
                    case "19":
                        // Reads the third field only when present, which avoids an index error on
                        // a short reply.
                        if (infos.length > 2) {
                            getHandler().onStatusText(infos[2]);
                        }
                        break;
                    case "51":
                        getHandler().onTimeText(realCMdData);
                        break;
                }
                // Runs for every GET reply, including unknown codes, so each one counts toward
                // SyncProgress completion.
                getInstance().getProgress().acknowledge();
                break;
            case "RET":
                for (int i = 0; i < infos.length; i++) {
                    Log.i("RemoteCamera", "" + infos[i]);
                }
                // RET dispatches on the third field, because its second field names the command
                // being answered.
                switch (infos.length > 2 ? infos[2] : "") {
                    case "34":
                    case "31":
                        getHandler().sendDataBatch(infos);
                        break;
                    case "50":
                        if (infos.length > 3) {
                            // A non-numeric level is logged and dropped without posting an event.
                            try {
                                int cmd = Integer.parseInt(infos[3]);
                                Log.d("dorlebex_bt","data[3]="+infos[3]+"\t"+cmd);
                                EventBus.getDefault().post(new LevelEvent(cmd));
                            } catch (NumberFormatException e) {
                                Log.w("dorlebex_bt", "data[3]=" + infos[3]);
                            }
                        }
                        break;
                    case "36":
                        EventBus.getDefault().post(new ItemsEvent(infos));
                        break;
                    case "40":
                        DeviceFinder.getInstance().cancelFindMe();
                        break;
                }
            case "SET":
                switch (infos.length > 1 ? infos[1] : "") {
                    case "14":
                        Log.e("远程拍照","parseResponseData: " );
                        if (infos.length > 2) {
                            try {
                                // Mode 2 posts CountEvent(1). Any other number sets the camera
                                // mode, on only when the mode is 1.
                                int mode = Integer.parseInt(infos[2]);
                                if(mode == 2){
                                    EventBus.getDefault().post(new CountEvent(1));
                                }else{
                                    Log.d("photo_switch","manager"+"\t");
                                    getHandler().setCameraMode(mode == 1);
                                }
                            } catch (NumberFormatException e) {
                                Log.w("dorlebex_bt", "data[2]=" + infos[2]);
                            }
                        }
                        break;
                    case "35":
                        if (infos.length > 2) {
                            SwitchStatusHandler.getInstance().handleSwitches(infos[2]);
                        }
                        break;
                    case "40":
                        // Requires exactly three fields; a find command with extra fields is
                        // ignored.
                        if (infos.length == 3) {
                            PhoneFinder.getInstance().handleFindCommand(infos[2]);
                        }

                        break;
                }
            case "SEND":
                switch (infos.length > 1 ? infos[1] : "") {
                    case "12":
                        if (infos.length > 2) {
                            SwitchStatusHandler.getInstance().handleAlert(infos[2]);
                        }
                        break;
                }
        }

    }

    /**
     * The first matching branch wins, so the device type is tested before the Bluetooth type
     * within each branch. Example: a DEVICE_019 with Bluetooth type 0 gets BleDataHandler, not
     * WatchIoCallback. A handler is replaced only when it is not already of the chosen class, so
     * repeated calls keep the same object and its state.
     */
    public void selectDeviceHandler() {
        DeviceType deviceType = BindedWatch.getInstance().getDeviceType();
        Log.d("dorlebex_bt", "current device type enum is " + deviceType + ".");
        if (deviceType == DeviceType.DEVICE_018S) {

            if (null == handler || !(handler instanceof EmptyBleCallback)) {
                handler = new EmptyBleCallback();
            }
        } else if (deviceType == DeviceType.DEVICE_019 || deviceType == DeviceType.DEVICE_019_PRO || BleManager.getInstance().getBluetoothType() == 9) {
            if (null == handler || !(handler instanceof BleDataHandler)) {
                handler = new BleDataHandler();
            }
        } else if (deviceType == DeviceType.DEVICE_028 || deviceType == DeviceType.DEVICE_G703 || BleManager.getInstance().getBluetoothType() == 0) {
            if (null == handler || !(handler instanceof WatchIoCallback)) {
                handler = new WatchIoCallback();
            }
        } else if (deviceType == DeviceType.DEVICE_027 || BleManager.getInstance().getBluetoothType() == 8 || deviceType == DeviceType.DEVICE_027S || BleManager.getInstance().getBluetoothType() == 12) {
            if(null==handler||!(handler instanceof Device027Bridge))
            {
                handler = new Device027Bridge();
            }
        } else if (deviceType == DeviceType.DEVICE_020 || deviceType == DeviceType.DEVICE_026 || deviceType == DeviceType.DEVICE_027P || deviceType == DeviceType.DEVICE_028G || deviceType == DeviceType.DEVICE_027C) {
            if (null == handler || !(handler instanceof KctCommandSender)) {
                handler = new KctCommandSender();
            }
        }  else if (deviceType == DeviceType.DEVICE_019_MINI || deviceType == DeviceType.DEVICE_007B) {
            if (null == handler || !(handler instanceof SnCommandSender)) {
                handler = new SnCommandSender();
            }
        }  else if (deviceType == DeviceType.DEVICE_M1 || deviceType == DeviceType.DEVICE_026P || 16 == BleManager.getInstance().getBluetoothType() || 4 == BleManager.getInstance().getBluetoothType()) {
            if (null == handler || !(handler instanceof WristbandSync)) {
                handler = new WristbandSync();
            }
        } else if (deviceType == DeviceType.DEVICE_027F || 5 == BleManager.getInstance().getBluetoothType()) {
            if (null == handler || !(handler instanceof ZhBraceletBridge)) {
                handler = new ZhBraceletBridge();
            }
        } else {
            // An unmatched device keeps whatever handler is already set and gets WatchIoCallback
            // only when none exists.
            if (null == handler) {
                handler = new WatchIoCallback();
            }
        }
    }

    /**
     * Clears the flag before removing the callback, so a second call does nothing until
     * startTimeout runs again.
     */
    public synchronized void cancelTimeout() {
        if (timeoutPending) {
            timeoutPending = false;
            Log.d("dorlebex1", "removeRunnable: "  );
            mainHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Requests heart-rate, sleep and sport data and starts heart-rate measurement. Real-time mode,
     * the sport list and the full data sync are skipped for Device027Bridge. It then starts
     * find-me, sends user info and the unit flag, sends the weather summary and posts the "ray"
     * NameHolder.
     */
    public void onDeviceReady() {

        deliverRequest(10);
        deliverRequest(11);
        deliverRequest(12);
        deliverRequest(14);
        // Calls syncAllData directly, the same call that request code 50 makes.
        if (!(getHandler() instanceof Device027Bridge)) {
            deliverRequest(17);
            deliverRequest(19);
            getInstance().getHandler().syncAllData();
        }
        DeviceFinder.getInstance().startFindMe();
        sendUserInfo();
        sendPreferenceFlag();
        WeatherManager2.getInstance().sendWeatherSummary();

        EventBus.getDefault().post(new NameHolder("ray"));

    }

    /**
     * Sends nothing when there is no current goal. Any exception, such as a missing profile or
     * birthday, is printed and swallowed, so callers never see a failure.
     */
    public void sendUserInfo() {
        try {
            UserProfile profileForCurrentUser = HealthDataManager.getInstance().getUser();
            DayStepRecord goalForDate = HealthDataManager.getInstance().
                    getCurrentGoal();

            if (null != goalForDate) {
                int gender = profileForCurrentUser.getGender() ? 1 : 0;
                // Rounds the step goal up to a whole thousand. Example: 7200 gives 7200 / 1000 + 1
                // = 8, so 8000; 8000 stays 8000.
                int goal = goalForDate.getDayStep() % 1000 == 0 ? goalForDate.getDayStep() : (goalForDate.getDayStep() / 1000 + 1) * 1000;
                int height = (int) profileForCurrentUser.getHeight();
                int weight = (int) profileForCurrentUser.getWeight();
                // Pipe-separated fields: goal, gender (1 when getGender() is true), height and
                // weight truncated to int, three fixed values, then the birthday as yyyy-MM-dd.
                String userInfoString = goal + "|" + gender + "|" + height + "|" + weight + "|" + 2000 + "|" + 100 + "|" + 3600 + "|" +
                        DateUtils.formatMillis(profileForCurrentUser.getBirthday().getTime(),
                                "yyyy-MM-dd");
                getHandler().syncUserInfo(userInfoString);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads the same unit key and default that the sync sequences use, then sends it.
     */
    public void sendPreferenceFlag() {
        boolean settingSystem = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(),
                AppKeys.settingUnitKey, AppConfig.secondaryFlag);

        getHandler().setUnitSystem(settingSystem);

    }

    /**
     * Time in milliseconds of the last accepted sync; 0 until the first call.
     */
    long lastSyncTime;

    /**
     * Entry point for a full sync. flag selects whether stored settings are pushed along with time
     * and data.
     */
    public void syncData2(boolean flag) {

        // Drops calls within 6 seconds of the last accepted one. Math.abs also drops calls when
        // the clock has moved back by less than that. Example: a call 5000 ms after the last is
        // ignored, and one 6000 ms after runs.
        if (Math.abs(lastSyncTime - System.currentTimeMillis()) < 6000) {
            return;
        }
        lastSyncTime = System.currentTimeMillis();

        // Clears the reply counters before any request of the new sync is counted.
        progress.reset();
        restartServiceIfNeeded();

        Log.d("dorlebex1", "syncData: getControllers " + BleManager.getInstance().getBluetoothType());

        // The Bluetooth type, not the device type, picks the sequence, and unlisted types use
        // syncDefault.
        switch (BleManager.getInstance().getBluetoothType()) {
            case 1:
            case 3:
            case 10:
            case 11:
            case 14:
                syncDeviceData(flag);
                break;
            case 2:
            case 15:
                syncOnlineData(flag);
                break;
            case 4:
            case 16:
                syncWristband(flag);
                break;
            case 5:
                syncBasicData(flag);
                break;
            case 12:
                syncSpecialDevice();
            default:
                syncDefault();
                break;
        }

    }

    /**
     * Bluetooth types 1, 3 and 10 get a KCT a2d sync packet with argument 2 and the current time
     * as yyyy-MM-dd-HH-mm-ss. Every other type goes through request code 14 on the handler.
     */
    public void requestHeartRate() {
        String timestamp = DateUtils.formatMillis(System.currentTimeMillis(),
                "yyyy-MM-dd-HH-mm-ss");
        if (BleManager.getInstance().getBluetoothType() == 1 || BleManager.getInstance().getBluetoothType() == 3
                || BleManager.getInstance().getBluetoothType() == 10) {   //020
            Log.d("dorlebex_heartrate", "device MTK 020 | 026 | 027C");
            byte[] heartRateCommand = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(2,
                    timestamp);
            KCTBluetoothManager.getInstance().sendCommand_a2d(heartRateCommand);
        } else {
            Log.d("dorlebex_heartrate", "device not MTK 020|026|027");
            deliverRequest(14);
        }

    }

    /**
     * Builds "hourFormat|offset|seconds" and sends it as the time sync. hourFormat is "1" for the
     * 24-hour system setting. The offset and the Unix seconds from DateUtils are adjusted as
     * traced below.
     */
    public synchronized void sendTimeZone() {
        boolean is24Hour = DateFormat.is24HourFormat(HitFitApplication.getInstance());
        String hourFormat = is24Hour ? "1" : "0";
        String offsetHours = DateUtils.getTimezoneOffsetString();

        // A half-hour offset loses its ".5" by cutting before the dot. Examples: "5.5" has the dot
        // at 1 and becomes "5", "10.5" becomes "10", "-3.5" becomes "-3" and "-10.5" becomes
        // "-10". Other offsets are left as they are.
        if (offsetHours.startsWith("-")) {
            if (offsetHours.endsWith(".5")) {
                if (3 == offsetHours.indexOf(".")) {
                    offsetHours = offsetHours.substring(0, 3);
                } else {
                    offsetHours = offsetHours.substring(0, 2);
                }
            }
        } else {
            if (offsetHours.endsWith(".5")) {

                if (2 == offsetHours.indexOf(".")) {
                    offsetHours = offsetHours.substring(0, 2);
                } else {
                    offsetHours = offsetHours.substring(0, 1);
                }
            }
        }
        // A half-hour offset shifts the seconds by 1800, added when the offset is positive and
        // subtracted when it is negative. Example: "5.5" sends the offset "5" and now + 1800.
        String nowUtc;
        if (DateUtils.getTimezoneOffsetString().endsWith(".5") && !DateUtils.getTimezoneOffsetString().startsWith("-")) {
            nowUtc = String.valueOf((Long.valueOf(DateUtils.currentUnixSecondsString())) + 30 * 60);
        } else if (DateUtils.getTimezoneOffsetString().endsWith(".5") && DateUtils.getTimezoneOffsetString().startsWith("-")) {
            nowUtc = String.valueOf((Long.valueOf(DateUtils.currentUnixSecondsString())) - 30 * 60);
        } else {
            nowUtc = DateUtils.currentUnixSecondsString();

        }
        if (offsetHours.startsWith("-")) {
            offsetHours = offsetHours.substring(1);
        }
        // After the sign is stripped, a negative zone also subtracts twice the whole hours.
        // Example: "-3.5" gives now - 1800 - 3 * 2 * 3600 = now - 23400 with the offset "3".
        if (DateUtils.getTimezoneOffsetString().startsWith("-")) {
            nowUtc = String.valueOf(Long.valueOf(nowUtc) + (-(Long.valueOf(offsetHours) * 2 * 3600)));
        }

        // Example: a 24-hour clock in zone "8" gives "1|8|" followed by the unchanged current
        // seconds.
        String data = hourFormat + "|" + offsetHours + "|" + nowUtc;
        Log.e("Timezone 测试 m 的值为", data + "");
        Log.e("Timezone 测试 45hao", "时区" + offsetHours + "时间戳" + nowUtc);
        Log.e("Timezone 测试 默认时区", DateUtils.getTimeZoneName());

        getHandler().syncTime(data);
    }

    public void setDeviceName(String name, DeviceNameListener deviceNameListener) {
        getHandler().connectDevice(name, deviceNameListener);
    }

    /**
     * Created on first use by getInstance().
     */
    private static DeviceSyncManager instance;

    /**
     * Private, so the single instance always starts with a handler chosen for the currently bound
     * device.
     */
    private DeviceSyncManager() {
        selectDeviceHandler();
    }

    public SyncProgress getProgress() {
        return progress;
    }

    /**
     * Static, so it is shared by every caller. It is swapped only by selectDeviceHandler and may
     * be null if no branch has run.
     */
    private static WristbandCommands handler;

    public WristbandCommands getHandler() {
        return handler;
    }

    /**
     * This and the methods below forward straight to the current handler, so they act on whichever
     * device handler was last selected.
     */
    public void setTrackingEnabled(boolean tracking) {
        getHandler().setTrackingEnabled(tracking);
    }

    public void sendText(String text) {
        getHandler().sendDeviceText(text);
    }

    public void sendNotification(String value, int cmd) {
        getHandler().sendCommandCode(value, cmd);
    }

}
