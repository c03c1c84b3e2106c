/*
 * Receives replies from a paired wristband through the listener callback, dispatches each by
 * command id, and turns the payload maps and lists into health records saved through
 * HealthDataManager or into EventBus events. A sync run starts in syncData020, which picks the
 * recent dates not yet marked complete, sends four data requests per date, and queues those dates
 * so that each step reply advances currentDate and records that date's status. That per-date
 * status lives in statusCache, a map kept in shared preferences per bound device address. Step,
 * sport and sport-list payloads are parsed on one background thread in arrival order, while the
 * other handlers run on the callback's thread.
 */
package app.wristband.sync;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.ble.BindedWatch;
import app.ble.FeatureConfig;
import app.device.PhoneFinder;
import app.device.SyncProgress;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.common.event.AmountEvent;
import com.dorlebex.hitfitpro.common.event.CountEvent;
import com.dorlebex.hitfitpro.common.event.SettingUpdateEvent;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.main.SportBubbleManager;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.bean.HandWristSettings;
import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.command.BLEBluetoothManager;
import com.kct.command.IReceiveListener;

import org.greenrobot.eventbus.EventBus;
import sport.SportType;
import event.BleEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared instance is reached through getInstance; it holds the sync queue, the status cache
 * and the single-thread executor, so all replies and sync calls work on the same state.
 */
public class DeviceDataReceiver implements IReceiveListener {

    int timeout = 10000;

    /**
     * Bound to the main thread's looper; syncData020 uses it to send its last command 300 ms after
     * the per-date requests.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Date whose step reply (0xa3) is expected next; set from pendingDates when a sync starts and
     * after each step reply.
     */
    String currentDate;


    /**
     * Dates still waiting for their step reply, in the order their requests were sent; each 0xa3
     * reply moves the head into currentDate.
     */
    List<String> pendingDates = new ArrayList<>();

    public DeviceDataReceiver() {

        // statusCache is loaded here and again when the bound device changes. A missing prefs
        // entry or device entry leaves an empty map.
        if (statusCache == null) {
            // The key is remembered so reloadStatusCacheIfDeviceChanged can tell when the bound
            // device has switched.
            statusCacheKey = getUserKey();
            // The stored object is a map from device key to that device's date-status map.
            HashMap statusByDevice = (HashMap) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.syncDataHashMap020Key);
            if (statusByDevice != null) {
                statusCache = (HashMap) statusByDevice.get(statusCacheKey);
            }
        }

        if (statusCache == null) {
            statusCache = new HashMap();
        }
    }

    /**
     * Marks a date in statusCache and writes the whole cache back under the current device key. If
     * the date is today it gets 0, so getUnsyncedDates picks it again on the next sync; any other
     * date gets 1.
     */
    private void saveDateStatus(String date) {

        boolean uptodate = !DateUtils.getToday().equals(date);
        statusCache.put(date, uptodate ? 1 : 0);

        // The outer map is read fresh from preferences so the entries of other devices are kept
        // when this device's map is replaced.
        HashMap statusByDevice = (HashMap) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.syncDataHashMap020Key);

        if (statusByDevice == null) {
            statusByDevice = new HashMap();
        }

        statusByDevice.put(statusCacheKey, statusCache);

        SharedPrefsHelper.putObject(HitFitApplication.getInstance(), AppKeys.syncDataHashMap020Key, statusByDevice);

    }

    /**
     * A blank address maps to the shared key "temp", so readings taken with no bound address share
     * one status map.
     */
    private String getUserKey() {
        return StepCalculator.isBlank(BindedWatch.getInstance().getDeviceAddress()) ? "temp" : BindedWatch.getInstance().getDeviceAddress();
    }

    /**
     * Called before the cache is read for a sync. When the bound address differs from the key the
     * cache was loaded for, the map saved for the new key is loaded, or an empty one if none was
     * saved.
     */
    private void reloadStatusCacheIfDeviceChanged() {
        String key = getUserKey();
        if (key.equals(statusCacheKey)) return;
        statusCacheKey = key;
        HashMap statusByDevice = (HashMap) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.syncDataHashMap020Key);
        statusCache = statusByDevice != null ? (HashMap) statusByDevice.get(key) : null;
        if (statusCache == null) {
            statusCache = new HashMap();
        }
    }

    /**
     * Created lazily by getInstance; syncData020 also reaches the date list through it.
     */
    static DeviceDataReceiver instance;
    /**
     * Date string to sync status: 1 means complete, while 0 or no entry means the date is
     * requested again.
     */
    HashMap statusCache;
    String statusCacheKey;

    public static DeviceDataReceiver getInstance() {
        if (instance == null) instance = new DeviceDataReceiver();
        return instance;
    }

    /**
     * Entry point for every reply. The pending command timeout in DeviceSyncManager is cancelled
     * first, then the id selects the handler. values holds the parsed payload and each case reads
     * it by position, so its layout depends on the command.
     */
    @Override
    public void onReceive(int itemId, boolean success, Object... values) {


        Log.d("brightfold0531a", "sportType onReceive\t" + itemId + "\t" + success + "\t");
        Log.d("brightfold1", "onReceive:  " + itemId + " " + success);


        DeviceSyncManager.getInstance().cancelTimeout();

        // command ids may arrive as signed bytes
        itemId = itemId < 0 ? 256 + itemId : itemId;

        // After the shift above, an id delivered as -93 is matched as 256 - 93 = 163, that is
        // 0xa3.
        switch (itemId) {


            // Version reply. ModeEvent(100) is posted only when pingToggle was true on entry, and
            // the flag is flipped every time, so without outside resets the event goes out on
            // every second version reply.
            case 0x13: {

                if (pingToggle) {
                    EventBus.getDefault().post(new ModeEvent(100));
                }

                pingToggle = !pingToggle;
                // Needs success and at least four payload values; the first, with the device
                // prefix in front, is stored as the firmware version on the record for the bound
                // address, which is created with default fields if none exists.
                if (success && values != null && values.length > 3) {
                    String v = FeatureConfig.getDevicePrefix() + values[0];
                    DeviceInfo2 deviceInfo2 = HealthDataManager.getInstance().findDevice(BindedWatch.getInstance().getDeviceAddress());

                    if (deviceInfo2 == null) {
                        deviceInfo2 = new DeviceInfo2(BindedWatch.getInstance().getDeviceAddress(), HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceName(), "BrightfoldWatch", v,true,null,null,"",0L,0L,0L);
                    }

                    deviceInfo2.setFirmwareVersion(v);
                    HealthDataManager.getInstance().saveDevice(deviceInfo2);
                }

                Log.d("brightfold1", "onReceive: device version " + success + " " + (values != null && values.length > 0 ? values[0] : null));

                break;
            }

            // Time sync reply; only logged.
            case 0x20: {

                Log.d("brightfold1", "onReceive: sync time " + success);

                break;
            }

            // Step reply for one date. Progress is advanced and parsing handed to the executor;
            // the status of currentDate is written right away, before that background save runs,
            // and then the next queued date becomes current.
            case 0xa3: {

                SyncProgress.getInstance().consume();
                saveStepData(values);

                if (!StepCalculator.isBlank(currentDate))
                    saveDateStatus(currentDate);

                // When the queue is empty, currentDate keeps its value, so a further step reply
                // marks the same date again.
                if (pendingDates.size() > 0) currentDate = pendingDates.remove(0);

                break;
            }

            // Sleep reply, parsed and saved on this thread.
            case 0xa2: {
                SyncProgress.getInstance().consume();
                saveSleep(values);

                break;
            }

            // Heart-rate history reply, parsed and saved on this thread.
            case 0xa4: {
                SyncProgress.getInstance().consume();
                saveHeartList(values);

                break;
            }

            // Sport reply: an empty string means no data, a list carries step-based sessions, and
            // a map carries one session summary with an optional track; anything else is only
            // logged.
            case 0xa5: {
                SyncProgress.getInstance().consume();


                if (values[0] instanceof String && ((String) values[0]).equals("")) {

                    Log.d("brightfold0531a", "0xA5 break\t null");
                    break;
                }

                if (values[0] instanceof ArrayList) {

                    Log.d("brightfold0531a", "0xA5 arrayLsit" + values[0].toString());
                    saveSportList((ArrayList) values[0]);

                } else if (values[0] instanceof HashMap) {

                    Log.d("brightfold0531a", "0xA5 hashMap\t" + values[0].toString());
                    saveSport((HashMap) values[0]);

                } else {

                    Log.d("brightfold0531a", "0xA5 else\t" + (values[0] != null ? values[0].toString() : ""));

                }

                break;
            }


            // Full settings reply; saveDeviceSetting reads the payload by fixed positions.
            case 0x2f: {
                //获取所有设置


                Log.d("brightfold1", "onReceive: " + values[0]);
                saveDeviceSetting(values);

                Log.d("brightfol1", "onReceive: ");

                break;
            }
            case 0x51: {

                // The watch asks for the phone to be found; the handler is passed the string "1".
                PhoneFinder.getInstance().handleFindCommand("1");

                break;
            }

            case 0xab: {

                // Live heart value, forwarded only as an event and not stored.
                saveRealHeart(values[0]);

                break;
            }

            case 0x46: {
                // Reads a time in milliseconds stored under the "temp" preference key;
                // CountEvent(2) is posted unless that time lies within 1500 ms of now in either
                // direction. Example: a stored time 1000 ms ago suppresses the event, one 2000 ms
                // ago does not.
                long last = SharedPrefsHelper.getLong2(HitFitApplication.getInstance(),"temp", 0L);
                long now = System.currentTimeMillis();

                if (Math.abs(last - now) > 1500) {
                    EventBus.getDefault().post(new CountEvent(2));
                }

                break;
            }

            // 0x47 and 0x48 each post a fixed CountEvent, 1 and 0.
            case 0x47: {
                EventBus.getDefault().post(new CountEvent(1));
                break;
            }

            case 0x48: {
                EventBus.getDefault().post(new CountEvent(0));
                break;
            }

            // 0x41 is accepted and ignored.
            case 0x41:
                break;
            case 0xb2: {
                // One-value reading, stored as a record of kind 2.
                saveSingleValue(values[0]);

                break;
            }

            case 0xb1: {

                // Two-value reading; a reply with fewer than two values is dropped.
                if (values.length > 1) {
                    savePairValue(values[0], values[1]);

                }
                break;
            }

            default:
                Log.d("brightfol1", "onReceive: ");
                break;

        }
    }

    /**
     * The value is stored as its string form, for example 5.2 becomes "5.2", with the current time
     * used for all three timestamp arguments; BleEvent(2) tells listeners a new kind-2 record
     * exists.
     */
    private void saveSingleValue(Object value) {

        SportRecord bloodKetoneRecord = new SportRecord(HealthDataManager.getInstance().getUserId()
                , BindedWatch.getInstance().getDeviceAddress()
                , 2
                , value + ""
                , System.currentTimeMillis()
                , System.currentTimeMillis()
                , System.currentTimeMillis());

        HealthDataManager.getInstance().saveBlood(bloodKetoneRecord);
        EventBus.getDefault().post(new BleEvent(2));
    }


    /**
     * The two values are stored in reverse order, joined by a comma: arguments 120 and 80 give
     * "80,120". Kind 1 and BleEvent(1) belong to this path.
     */
    private void savePairValue(Object v1, Object v2) {

        SportRecord bloodKetoneRecord = new SportRecord(HealthDataManager.getInstance().getUserId()
                , BindedWatch.getInstance().getDeviceAddress()
                , 1
                , v2 + "," + v1
                , System.currentTimeMillis()
                , System.currentTimeMillis()
                , System.currentTimeMillis());

        HealthDataManager.getInstance().saveBlood(bloodKetoneRecord);
        EventBus.getDefault().post(new BleEvent(1));

    }

    /**
     * Expects values as delivered for command 0x2f: index 0 a list of alarm maps, 1 the sedentary
     * map, 3 the step target, 4 the raise map, 7 a map with an enable flag and 9 the gesture map.
     * Every listed map and key must be present, since each value is cast and unboxed directly.
     */
    private void saveDeviceSetting(Object[] values) {


        List<HashMap> alarmList = (List<HashMap>) values[0];
        HashMap sedentary = (HashMap) values[1];
        HashMap raise = (HashMap) values[4];
        HashMap enable = (HashMap) values[7];
        HashMap freezeSwatch = (HashMap) values[5];
        HashMap customPose = (HashMap) values[9];

        // The gesture map's hand, raise and wrist entries become the stored gesture settings.
        HandWristSettings settings = new HandWristSettings((Integer) customPose.get("hand"), (boolean) customPose.get("raise"), (boolean) customPose.get("wrist"));
        SharedPrefsHelper.putObject(HitFitApplication.getInstance(),AppKeys.gestureSettingKey, settings);

        // The step target is only logged.
        int stepTarget = (Integer) values[3];
        Log.d("brightfold020", "saveDeviceSetting: " + stepTarget);

        // Local alarms are matched to the device's alarm list by position. The update runs only
        // when the device sent at least as many entries as there are local alarms, and then each
        // local alarm takes the enable flag of the device entry at the same index.
        List<Alarm2> alarm2s = HealthDataManager.getInstance().listEnabledAlarmsAndDisableOnce();
        if (alarm2s != null && alarmList.size() >= alarm2s.size()) {

            for (int i = 0; i < alarm2s.size(); i++) {
                HashMap alarm = alarmList.get(i);
                Alarm2 alarm2 = alarm2s.get(i);

                alarm2.setStatus((Boolean) alarm.get("enable"));
                HealthDataManager.getInstance().saveAlarm(alarm2);
            }

        }


        // The sedentary flag, the raise flag and the index-7 flag are copied into separate
        // preference switches, then SettingUpdateEvent tells listeners to read them again.
        boolean sedentaryEnabled = (boolean) sedentary.get("enable");
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.sedentaryOpen020Key, sedentaryEnabled);
        Log.d("brightfold_device_sed", "parse 020 put" + "\t" + sedentaryEnabled);

        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(),AppKeys.brightSwitchKey, (Boolean) raise.get("enable"));
        applyEnableSetting(enable);

        EventBus.getDefault().post(new SettingUpdateEvent());
    }

    /**
     * The flag under "enable" is stored as the water switch preference.
     */
    private void applyEnableSetting(HashMap enable) {

        boolean enabled = (boolean) enable.get("enable");
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(),AppKeys.waterSwitchKey, enabled);
    }

    /**
     * An empty-string payload means no history; otherwise values[0] is a list of maps with year,
     * month, day, hour, minute, second and heart entries.
     */
    private void saveHeartList(Object[] values) {

        if (values[0] instanceof String && ((String) values[0]).equals("")) {
            Log.e("brightfold1", "data null");

        } else {
            ArrayList<HashMap> heartList = (ArrayList<HashMap>) values[0];

            for (int i = 0; i < heartList.size(); i++) {
                HashMap h = heartList.get(i);
                int heartYear = (int) h.get("year");
                int heartMonth = (int) h.get("month");
                int heartDay = (int) h.get("day");
                int heartHour = (int) h.get("hour");
                int heartMinute = (int) h.get("minute");
                int heartSecond = (int) h.get("second");
                int heart = (int) h.get("heart");


                // Only readings on a half-hour mark are kept: minute 0 or 30 is stored, minute 15
                // is logged and dropped.
                if (heartMinute % 30 != 0) {

                    Log.e("brightfold1", " error   heartYear = " + heartYear + " ;  heartMonth = " + heartMonth + " ;  heartDay = " + heartDay + " ;  heartHour = " +
                            heartHour + " ; heartMinute = " + heartMinute + " ; heartSecond = " + heartSecond + " ;  heart = " + heart);


                } else {
                    // The parts are joined as year-month-day hour:minute:second, each passed
                    // through DateUtils.padTwoDigits.
                    String date = DateUtils.padTwoDigits(heartYear) + "-" + DateUtils.padTwoDigits(heartMonth) + "-" + DateUtils.padTwoDigits(heartDay) + " " + DateUtils.padTwoDigits(heartHour)
                            + ":" + DateUtils.padTwoDigits(heartMinute) + ":" + DateUtils.padTwoDigits(heartSecond);
                    String uid = HealthDataManager.getInstance().getUserId();
                    HeartRateRecord heartRateRecord = new HeartRateRecord(uid, BindedWatch.getInstance().getDeviceAddress(), false, date, 0, heart, null);
                    HealthDataManager.getInstance().saveHeartRate(heartRateRecord);

                    Log.e("brightfold1", "heartYear = " + heartYear + " ;  heartMonth = " + heartMonth + " ;  heartDay = " + heartDay + " ;  heartHour = " +
                            heartHour + " ; heartMinute = " + heartMinute + " ; heartSecond = " + heartSecond + " ;  heart = " + heart);
                }

            } //end for


        }
    }

    /**
     * The value must be an Integer; it is cast and sent as an AmountEvent.
     */
    private void saveRealHeart(Object value) {

        Log.d("brightfold1", "saveRealHeart: ");
        EventBus.getDefault().post(new AmountEvent((int) value));

    }


    /**
     * Payload: values 0 to 2 are the night's year, month and day, and values 3 is a list of mode
     * changes with sleepMode, sleepHour and sleepMinute. Each interval between consecutive entries
     * is credited to the mode of the earlier entry, mode 1 to deep and mode 2 to light, and other
     * modes add to neither.
     */
    private void saveSleep(Object[] values) {

        if (values[0] instanceof String && StepCalculator.isBlank((String) values[0])) {
            Log.e("brightfold1", "data null saveSleep");
        } else {

            // String.valueOf then parseInt accepts both numeric and string payload values.
            int sleepYear = Integer.parseInt(String.valueOf(values[0]));
            int sleepMonth = Integer.parseInt(String.valueOf(values[1]));
            int sleepDay = Integer.parseInt(String.valueOf(values[2]));
            ArrayList<HashMap> sleepList = (ArrayList<HashMap>) values[3];

            String currentSleepDate = sleepYear + "-" + sleepMonth + "-" + sleepDay;

            currentSleepDate = DateUtils.normalizeDate(currentSleepDate);


            // Only read for entries after the first, when it already holds the previous entry's
            // mode.
            int lastSleepMode = 1;
            int startTime = 0;
            int endTime = 0;
            int deepSleepTime = 0;
            int lightSleepTime = 0;
            // Stays 0; it is still passed into the total and into its own field.
            int tempSleepTime = 0;


            // Minute of the previous entry, counted from midnight of the first entry's day and
            // extended past 1440 after midnight.
            int currentHourMinTotal = 0;
            for (int i = 0; i < sleepList.size(); i++) {

                HashMap sleep = sleepList.get(i);
                int sleepMode = (int) sleep.get("sleepMode");
                int sleepHour = (int) sleep.get("sleepHour");
                int sleepMinute = (int) sleep.get("sleepMinute");

                if (i == 0) {
                    startTime = sleepHour * 60 + sleepMinute;
                    currentHourMinTotal = startTime;
                } else {
                    // An entry earlier than the previous one is taken as the next day. Example:
                    // entries 23:00 mode 1, 01:30 mode 2, 06:00 mode 3 give start 1380, then 90
                    // becomes 1530 and deep gains 150, then 360 becomes 1800 and light gains 270,
                    // for 420 minutes in total.
                    int newCurrentTotal = sleepHour * 60 + sleepMinute;
                    //跨天了
                    if (newCurrentTotal < currentHourMinTotal) {
                        newCurrentTotal += 1440;
                    }

                    if (lastSleepMode == 1) { //记录上一次sleep mode
                        deepSleepTime += (newCurrentTotal - currentHourMinTotal); //上次时间到当前时间
                    } else if (lastSleepMode == 2) {
                        lightSleepTime += (newCurrentTotal - currentHourMinTotal); //上次时间到当前时间
                    }
                    currentHourMinTotal = newCurrentTotal;
                }

                // End time is the last entry's raw minute of day, without the day shift, so 06:00
                // gives 360 even when the start is 1380.
                endTime = i == sleepList.size() - 1 ? sleepHour * 60 + sleepMinute : endTime;


                Log.e("brightfold1", "sleepYear = " + sleepYear + " ;  sleepMonth = " + sleepMonth + " ;  sleepDay = " + sleepDay + " ;  sleepMode = " +
                        sleepMode + " ; sleepHour = " + sleepHour + " ;  sleepMinute = " + sleepMinute);


                lastSleepMode = sleepMode;

            }
            // An empty list still saves a record with zero start, end and durations. The stored
            // date is DateUtils.nextDay of the payload date, while year, month and day keep the
            // payload's values.
            SleepRecord sleepRecord = new SleepRecord(HealthDataManager.getInstance().getUserId()
                    , BindedWatch.getInstance().getDeviceAddress()
                    , startTime
                    , endTime
                    , tempSleepTime + deepSleepTime + lightSleepTime
                    , lightSleepTime
                    , deepSleepTime
                    , tempSleepTime
                    , DateUtils.nextDay(currentSleepDate)
                    , sleepYear, sleepMonth, sleepDay);


            HealthDataManager.getInstance().saveSleep(sleepRecord);
        }
    }


    /**
     * Holds the latest sport list reply; the background task does not read it.
     */
    ArrayList<HashMap<String, Object>> sportList = new ArrayList<>();

    /**
     * One worker thread, so step and sport payloads are saved in the order their replies arrived.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The incoming list is copied into the field, and the background task reads its own copy.
     */
    private void saveSportList(ArrayList<HashMap<String, Object>> list) {


        // Only the copying and the hand-off are inside this try; the loop below runs later on the
        // executor thread.
        try {
            sportList.clear();
            sportList.addAll(list);
            final ArrayList<HashMap<String, Object>> items = new ArrayList<>(list);

            executor.execute(new Runnable() {
                @Override
                public void run() {

                    for (int i = 0; i < items.size(); i++) {

                        HashMap<String, Object> sport = items.get(i);

                        // Each map needs year, month, day, startHour, startMin, endHour, endMin,
                        // type and step as Integers and calorie as a Float.
                        int sportYear = (int) sport.get("year");
                        int sportMonth = (int) sport.get("month");
                        int sportDay = (int) sport.get("day");
                        int startHour = (int) sport.get("startHour");
                        int startMinute = (int) sport.get("startMin");
                        int endHour = (int) sport.get("endHour");
                        int endMinute = (int) sport.get("endMin");
                        int sportType = (int) sport.get("type");
                        int sportStep = (int) sport.get("step");
                        float sportCalorie = (float) sport.get("calorie");


                        // Device codes without a mapping return -1 and the session is skipped.
                        int type = convertSportType(sportType);
                        if (type == -1) {
                            Log.d("brightfold0531a", "sport\t-1 continue");
                            continue;
                        }


                        // Start and end are parsed from the same calendar day with seconds fixed
                        // at 0, then passed through DateUtils.toLocalMillis.
                        String time = sportYear + "-" + sportMonth + "-" + sportDay + "-" + startHour + "-" + startMinute + "-" + 0;
                        long startTime = DateUtils.toLocalMillis(DateUtils.parseMillisByPattern(time, "yyyy-MM-dd-HH-mm-ss"));
                        long endTime = DateUtils.toLocalMillis(DateUtils.parseMillisByPattern(sportYear + "-" + sportMonth + "-" + sportDay + "-" + endHour + "-" + endMinute + "-" + 0, "yyyy-MM-dd-HH-mm-ss"));
                        // A negative difference also moves the end timestamp forward by one day,
                        // 86400000 ms, matching the 1440 minutes added to the duration.
                        int durationMinutes = (endHour - startHour) * 60 + (endMinute - startMinute);
                        if (durationMinutes < 0) {
                            durationMinutes += 24 * 60;
                            endTime += 24 * 60 * 60 * 1000L;
                        }


                        // Duration in seconds comes from the hour and minute difference, for
                        // example 10:50 to 11:20 gives (60 - 30) * 60 = 1800. An end before the
                        // start is taken as the next day.
                        SportRecord2 sportRecord = new SportRecord2(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress()
                                , sportStep, sportCalorie, 0.0F, 0.0F, 0.0F, 0, 0, durationMinutes * 60
                                , startTime / 1000, endTime / 1000, sportYear, sportMonth, sportDay, DateUtils.formatMillis(DateUtils.parseMillisByPattern(time, "yyyy-MM-dd-HH-mm-ss"), "yyyy-MM-dd"), type);

                        Log.d("brightfold0531a", "sport\t" + sportRecord.toString());
                        // A non-null id means the row was inserted; only then is
                        // SportBubbleManager notified.
                        Long id = HealthDataManager.getInstance().insertSportWithDevice(sportRecord);
                        if (id != null) {

                            SportBubbleManager.getInstance().notifySportInserted();

                        }


                    }
                }
            });


        } catch (Exception e) {

            Log.d("brightfold0531a", "exception\t" + e.toString());

        }


    }

    /**
     * Saves one session summary and, when the insert returns an id, its GPS track. The map must
     * hold every key read below as an Integer, while gpsList may be absent.
     */
    private void saveSport(HashMap values) {


        try {


            executor.execute(new Runnable() {
                @Override
                public void run() {

                    Log.d("brightfold0531a", "sportType saveSport\t" + "map");

                    HashMap<String, Object> data = values;
                    int type = (int) data.get("type");
                    int year = (int) data.get("year");
                    int month = (int) data.get("month");
                    int day = (int) data.get("day");
                    int hour = (int) data.get("hour");
                    int min = (int) data.get("minute");
                    int second = (int) data.get("second");
                    int exeTime = (int) data.get("sportTime");
                    int exeDistance = (int) data.get("sportDistance");
                    int exeCalories = (int) data.get("sportCalorie");
                    int exeStep = (int) data.get("sportStep");
                    int heartMax = (int) data.get("maxHeart");
                    int heartAvg = (int) data.get("avgHeart");
                    int heartMin = (int) data.get("minHeart");
                    int frequencyMax = (int) data.get("maxFrequency");
                    int frequencyAvg = (int) data.get("avgFrequency");
                    int frequencyMin = (int) data.get("minFrequency");
                    int speedMax = (int) data.get("maxPace");
                    int speedAvg = (int) data.get("avgPace");
                    int speedMin = (int) data.get("minPace");
                    int gpsNumber = (int) data.get("gpsNumber");


                    // Start time comes from the payload date and time including seconds; the end
                    // is the start plus sportTime, taken as seconds.
                    String dateTimeStr = year + "-" + month + "-" + day + "-" + hour + "-" + min + "-" + second;
                    long startTime = DateUtils.toLocalMillis(DateUtils.parseMillisByPattern(dateTimeStr, "yyyy-MM-dd-HH-mm-ss"));


                    // Unlike the list path, an unmapped type is not skipped; -1 goes into the
                    // record.
                    int sportType = convertSportType(type);
                    int speed = calculateSportValue(sportType, speedAvg, exeDistance, exeTime);

                    // Calories are divided by 1000 in integer arithmetic, so 12345 becomes 12.
                    SportRecord2 sportRecord = new SportRecord2(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress()
                            , exeStep, exeCalories / 1000, exeDistance, 0, speed, heartAvg, heartMax, exeTime
                            , startTime / 1000, (startTime + exeTime * 1000) / 1000, year, month, day,
                            DateUtils.formatMillis(DateUtils.parseMillisByPattern(dateTimeStr, "yyyy-MM-dd-HH-mm-ss"), "yyyy-MM-dd")
                            , sportType);

                    Long id = HealthDataManager.getInstance().insertSportWithDevice(sportRecord);
                    if (id != null) {

                        SportBubbleManager.getInstance().notifySportInserted();

                    }


                    // Track points are saved only under a parent id.
                    if (id == null) { //id为null不存运动轨迹数据

                        return;
                    }

                    ArrayList<String> gpsList = (ArrayList<String>) data.get("gpsList");
                    if (gpsList != null) {
                        for (int i = 0; i < gpsList.size(); i++) {
                            // Each track point is a "|"-separated string; fields 0 to 5 form its
                            // date and time and fields 6, 7 and 8 are parsed as floats. Points
                            // with fewer than nine fields are skipped.
                            String[] array = gpsList.get(i).split("\\|");

                            if (array.length > 8) {

                                long timeTrack = DateUtils.toLocalMillis(DateUtils.parseMillisByPattern(array[0] + "-" + array[1] + "-" + array[2] + "-" + array[3] + "-" + array[4] + "-" + array[5], "yyyy-MM-dd-HH-mm-ss"));

                                float speedVal = Float.parseFloat(array[6]);
                                float altitude = Float.parseFloat(array[7]);
                                float haiba = Float.parseFloat(array[8]);

                                SportSummary sportSegment = new SportSummary(id, timeTrack
                                        , 0, 0, 0, 0
                                        , 0,speedVal,altitude,haiba);

                                HealthDataManager.getInstance().saveSportSegment(sportSegment);
                            }
                        }
                    }


                }
            });


        } catch (Exception e) {

            Log.d("brightfold0531a", "exception\t" + e.toString());

        }


    }

    /**
     * Bike multiplies the average by 10; indoor run gives time per 1000 distance units, for
     * example 1800 over 5000 gives 360; hike gives distance per 3600 time units, for example 5000
     * over 3600 gives 5000. A zero divisor yields 0, and every other type passes the average
     * through.
     */
    private int calculateSportValue(int sportType, int speedAvg, int exeDistance, int exeTime) {
        int speed;
        if (SportType.BIKE.value() == sportType) {//bike
            speed = speedAvg * 10;
        } else if (SportType.RUNINDOOR.value() == sportType) {
            if (exeDistance == 0) {
                speed = 0;
            } else {
                speed = (int) (exeTime / (exeDistance / 1000f));
            }
        } else if (SportType.HIKE.value() == sportType) {
            if (exeTime == 0) {
                speed = 0;
            } else {
                speed = (int) (exeDistance / (exeTime / 3600f));
            }
        } else if (SportType.RUN.value() == sportType) {
            speed = speedAvg;
        } else if (SportType.WALK.value() == sportType) {
            speed = speedAvg;
        } else if (SportType.TRAILRUN.value() == sportType) {
            speed = speedAvg;
        } else {
            speed = speedAvg;
        }

        return speed;
    }

    /**
     * Maps device sport codes to SportType values; codes 2, 6 and 7 all map to RUN, and any code
     * other than 1 to 7, 11 and 18 gives -1.
     */
    private int convertSportType(int sportType) {
        Log.d("brightfold0531a", "sportType transitionSportType\t" + sportType);

        int type = -1;
        switch (sportType) {
            case 1: //快走
                type = SportType.WALK.value();
                break;
            case 2: //跑步
                type = SportType.RUN.value();
                break;
            case 3: //室内跑步
                type = SportType.RUNINDOOR.value();
                break;
            case 4: //徒步
                type = SportType.HIKE.value();
                break;
            case 5: //越野
                type = SportType.TRAILRUN.value();
                break;
            case 6:
                type = SportType.RUN.value();
                break;
            case 7:
                type = SportType.RUN.value();
                break;
            case 11: //骑行
                type = SportType.BIKE.value();
                break;
            case 18: //游泳
                type = SportType.SWIM.value();
                break;
        }
        return type;
    }

    /**
     * Returns the recent days whose status is missing or 0, in reverse of the order
     * DateUtils.getRecentDays lists them. The date of the latest stored daily-steps record is
     * first set to 0 in memory, so if it is among the recent days it is requested again.
     */
    public List<String> getUnsyncedDates() {
        reloadStatusCacheIfDeviceChanged();
        DailySteps dailySteps = HealthDataManager.getInstance().getLatestDailySteps();

        if (dailySteps != null) {
            statusCache.put(dailySteps.getDate(), 0);
        }

        List<String> recentDays = DateUtils.getRecentDays();
        List<String> toSyncDate = new ArrayList<>();

        for (int i = recentDays.size() - 1; i >= 0; i--) {
            String day = recentDays.get(i);
            if (statusCache.get(day) == null || (int) statusCache.get(day) == 0) {
                toSyncDate.add(day);
            }
        }
        return toSyncDate;

    }


    boolean pingToggle;

    /**
     * Clears the queue, then sends the four requests of syncDateData for every date to sync in one
     * burst.
     */
    public void syncData020() {
        pendingDates.clear();

        Log.d("brightfold123", "syncData020: ");


        List<String> toSyncDate = getInstance().getUnsyncedDates();

        syncing = true;



        for (String s : toSyncDate) {

            syncDateData(s);
        }

        // Progress expects three units per date plus one, so 7 dates give 22; the 0xa2, 0xa3, 0xa4
        // and 0xa5 replies each consume one.
        SyncProgress
                .getInstance()
                .startSync(0, toSyncDate.size() * 3 + 1);

        // Queue order matches the order the requests were sent, so each step reply is paired with
        // the next date.
        pendingDates.addAll(toSyncDate);

        if (pendingDates.size() > 0) {
            currentDate = pendingDates.remove(0);
        }

        // After 300 ms on the main thread, request type 4 is sent with the current time formatted
        // as yyyy-MM-dd-HH-mm-ss.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                byte[] a026 = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(4, DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd-HH-mm-ss"));
                KCTBluetoothManager.getInstance().sendCommand_a2d(a026);
            }
        }, 300);

    }

    boolean syncing = false;

    /**
     * Sends four data requests for one date, in this order: type 1 for the previous day, then
     * types 2, 5 and 3 for the date itself.
     */
    public void syncDateData(String date) {
        Log.d("brightfold1", "syncDataByDate: ");
        byte[] bytes = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(0x01,
                DateUtils.previousDay(date));

        KCTBluetoothManager.getInstance().sendCommand_a2d(bytes);

        byte[] bytes1 = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(0x02,
                date);

        KCTBluetoothManager.getInstance().sendCommand_a2d(bytes1);

        byte[] bytes3 = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(0x05,
                date);

        KCTBluetoothManager.getInstance().sendCommand_a2d(bytes3);

        byte[] bytes2 = BLEBluetoothManager.BLE_COMMAND_a2d_synData_pack(0x03,
                date);

        KCTBluetoothManager.getInstance().sendCommand_a2d(bytes2);

    }

    /**
     * Runs on the executor. values[0] is an empty string or a list of hourly readings whose step,
     * calorie and distance grow through the day; each hour segment stores the difference from the
     * previous reading, and the day record stores the values of the last reading with a non-zero
     * step count.
     */
    private void saveStepData(Object[] values) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (values[0] instanceof String && ((String) values[0]).equals("")) {
                    Log.e("brightfold1", "saveStep data null");
                } else {
                    ArrayList<HashMap> stepData = (ArrayList<HashMap>) values[0];
                    ArrayList<DailyStepsSegment> dailyStepsSegments = new ArrayList<>();

                    int todaySteps = 0;
                    double todayCaloria = 0;
                    double todayDistance = 0;
                    int todayYear = 0;
                    int todayMonth = 0;
                    int todayDay = 0;
                    int lastStep = 0;
                    double lastDistance = 0;

                    // Starts at 0, so the first segment's calories equal the first reading's full
                    // value.
                    double lastSum = todayCaloria;

                    for (int i = 0; i < stepData.size(); i++) {
                        HashMap reading = stepData.get(i);
                        todayYear = (int) reading.get("year");
                        todayMonth = (int) reading.get("month");
                        todayDay = (int) reading.get("day");
                        int hour = (int) reading.get("hour");
                        int step = (int) reading.get("step");
                        double caloria = (double) reading.get("calorie");
                        double distance = (double) reading.get("distance");


                        if (step != 0) {
                            todaySteps = step;
                            todayCaloria = caloria;
                            todayDistance = distance;
                        }

                        // steps of this record relative to the previous one
                        int eachSteps = step - lastStep;
                        lastStep = step;


                        double tempCaloria = caloria - lastSum; //每一条数据卡路里用相邻数据的差值计算


                        // The double difference is turned into a float through its string form.
                        float calorieF = Float.parseFloat("" + tempCaloria);

                        double deltaDistance = (distance - lastDistance) * 1000;
                        lastDistance = distance;


                        lastSum = caloria;

                        // Distance is scaled by 1000 and walking time derived at 66 per minute, in
                        // seconds: readings 0.66 then 0.99 give a delta of 330, and 330 / 66 * 60
                        // = 300; steps going from 1000 to 1500 give 500.
                        int stepTime = (int) (deltaDistance / 66 * 60);


                        // Each segment covers one hour: hour 9 spans minutes 540 to 599.
                        int startMinute = hour * 60;
                        DailyStepsSegment dailyStepsSegment = new DailyStepsSegment(0, eachSteps,
                                calorieF, (int) deltaDistance, startMinute, startMinute + 59, stepTime);
                        // A negative difference, where a reading is lower than the one before, is
                        // stored as zero steps, calories, distance and walking time.
                        if (dailyStepsSegment.getStepsCount() < 0) {
                            dailyStepsSegment.setStepsCount(0);
                            dailyStepsSegment.setCalorieCount(0.0f);
                            dailyStepsSegment.setDistanceCount(0);
                            dailyStepsSegment.setActiveTime(0);
                        }

                        dailyStepsSegments.add(dailyStepsSegment);


                    }


                    // The date comes from the last reading; an empty list leaves year, month and
                    // day at 0.
                    String todayDateIso = DateUtils.normalizeDate(todayYear + "-" + todayMonth + "-" + todayDay);


                    {
                        // round the distance up to the next 100 m
                        double allDistance = todayDistance * 1000;

                        // Example: 1.234 gives 1234, then floor(12.34) + 1 = 13, so 1.3; a value
                        // already on a multiple, such as 2.5, is left as is.
                        if ((allDistance % 100) != 0) {

                            todayDistance = (Math.floor(allDistance / 100) + 1) * 100 / 1000f;

                        }
                    }


                    // Active time again uses 66 per minute: 1300 gives 1300 / 66 * 60, truncated
                    // to 1181.
                    DailySteps dailySteps = new DailySteps(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(),
                            todayDateIso,
                            todayYear, todayMonth, todayDay,
                            todaySteps,
                            Float.parseFloat(String.valueOf(todayCaloria)),
                            (int) ((todayDistance * 1000)),
                            (int) (todayDistance * 1000 / 66 * 60));


                    HealthDataManager.getInstance().saveDailySteps(dailySteps);
                    // The day is read back by date to get its id, which each segment of this reply
                    // takes as parent before it is saved; if the lookup returns null the segments
                    // are not saved.
                    DailySteps savedDay = HealthDataManager.getInstance().findDailyStepsByDate(todayDateIso);
                    if (savedDay != null) {
                        long dailyId = savedDay.getId();
                        for (DailyStepsSegment dss : dailyStepsSegments) {
                            dss.setDailyId(Integer.parseInt(dailyId + ""));
                            HealthDataManager.getInstance().saveDailyStepsSegment(dss);

                        }
                    }


                    // ModeEvent(101) is posted only when the saved day is the current day.
                    if (todayDateIso.equals(DateUtils.getToday())) {

                        EventBus.getDefault().post(new ModeEvent(101));
                    }


                }


            }
        });

    }

    /**
     * Lets other code read and set the flag that decides when the version reply posts
     * ModeEvent(100).
     */
    public boolean getPingToggle() {
        return pingToggle;
    }

    public void setPingToggle(boolean b) {
        pingToggle = b;
    }
}
