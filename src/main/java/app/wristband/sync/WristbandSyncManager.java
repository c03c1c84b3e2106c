/*
 * Connects a wristband to the app's storage and event bus. A lazily created singleton subscribes
 * to wristband messages and dispatches each integer code to phone finding, media control or a
 * count event. It runs a one-shot sync that parses each raw chunk by its data type and stores
 * heart rate, blood pressure, oxygen, sleep, sport, step, temperature and daily totals through
 * HealthDataManager. It also opens and closes a real-time stream whose heart rate is posted as an
 * AmountEvent. The static stride and calorie helpers estimate step distance and calories when the
 * device supplies none.
 */
package app.wristband.sync;

import android.annotation.SuppressLint;
import android.util.Log;

import app.device.PhoneFinder;
import app.device.SyncProgress;
import app.ble.BindedWatch;
import app.ble.FeatureConfig;
import sport.SportType;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.LogRecorder;
import app.util.MediaKeyController;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.event.AmountEvent;
import com.dorlebex.hitfitpro.common.event.CountEvent;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.main.SportBubbleManager;
import com.dorlebex.hitfitpro.temperture.TemperatureAbnormalChecker;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.SyncDataRaw;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.bean.data.BloodPressureData;
import com.garmetor.wristband2.bean.data.HeartRateData;
import com.garmetor.wristband2.bean.data.OxygenData;
import com.garmetor.wristband2.bean.data.SleepData;
import com.garmetor.wristband2.bean.data.SleepItemData;
import com.garmetor.wristband2.bean.data.SportData;
import com.garmetor.wristband2.bean.data.SportItem;
import com.garmetor.wristband2.bean.data.StepData;
import com.garmetor.wristband2.bean.data.TemperatureData;
import com.garmetor.wristband2.bean.data.TodayTotalData;
import com.garmetor.wristband2.packet.SleepCalculateHelper;
import com.garmetor.wristband2.packet.SyncDataParser;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;

/**
 * The instance is its own message subscriber: startListeningMessages passes this, so every code
 * from the wristband arrives in accept.
 */
public class WristbandSyncManager implements Consumer<Integer> {
    /**
     * Assigned only in getInstance, on the first call, and never cleared in the shown code.
     */
    static WristbandSyncManager instance;
    /**
     * Checked by startListeningMessages so that a live subscription is reused instead of a second
     * one being added.
     */
    Disposable messageDisposable;
    /**
     * Replaced by each startRealTimeData call; stopRealTimeData disposes whichever handle was
     * stored last.
     */
    private Disposable realTimeDisposable;

    public static WristbandSyncManager getInstance() {
        if (instance == null) {
            instance = new WristbandSyncManager();
        }
        return instance;
    }

    /**
     * Maps the device's sport code to a SportType value, with OTHER as the result for any code not
     * listed, 0 included. Codes 5 and 9 both give RUN.
     */
    private int getSprotType(SportData item, int totaltime) {

        int type = SportType.OTHER.value();
        Log.d("dorlebexM1", "getSprotType: " + item.getSportType());
        switch (item.getSportType()) {
            case 1:
                type = SportType.BIKE.value();
                break;
            case 5:
                type = SportType.RUN.value();
                break;
            case 9:
                type = SportType.RUN.value();
                break;
            case 13:
                type = SportType.WALK.value();
                break;
            case 17:
                type = SportType.HIKE.value();
                break;
            case 21:
                type = SportType.BASKETBALL.value();
                break;
            case 29:
                type = SportType.BADMINTON.value();
                break;
            case 33:
                type = SportType.FOOTBALL.value();
                break;
            case 37:
                type = SportType.ELLIPTICAL.value();
                break;
            case 41:
                type = SportType.YOGA.value();
                break;
        }

        return type;
    }

    /**
     * Computes the per-segment value stored as a SportSummary stride. BIKE scales the given pace
     * by 10. RUNINDOOR gives time per kilometre: 300 over 1000 m is 300 / 1.0 = 300. HIKE gives
     * distance per hour: 2000 m over 1800 is 2000 / 0.5 = 4000. Every other type returns pace
     * unchanged.
     */
    private int getPace(int type, int pace, int distance, int totalltime) {
        int stride = 0;
        if (SportType.BIKE.value() == type) {
            stride = 10 * pace;
        } else if (SportType.RUNINDOOR.value() == type) {
            // With zero distance the float division would give Infinity, which casts to
            // Integer.MAX_VALUE, or NaN, which casts to 0, so a zero distance is mapped straight
            // to 0.
            if (distance == 0) {
                stride = 0;
            } else {
                stride = (int) (totalltime / (distance / 1000f));
            }
        } else if (SportType.HIKE.value() == type) {
            // The same guard applies for time: a zero time would divide by 0.0f, so it yields 0
            // rather than a saturated int.
            if (totalltime == 0) {
                stride = 0;
            } else {
                stride = (int) (distance / (totalltime / 3600f));
            }
        } else if (SportType.RUN.value() == type) {
            stride = pace;
        } else if (SportType.WALK.value() == type) {
            stride = pace;
        } else if (SportType.TRAILRUN.value() == type) {
            stride = pace;
        } else {
            stride = pace;
        }

        return stride;
    }

    @Override
    public void accept(Integer integer) throws Exception {
        Log.d("dorlebex1", "accept: " + integer);
        switch (integer){
            case 1://查找手机
                PhoneFinder.getInstance().handleFindCommand("1");
                break;
            case 11:
                if(DateUtils.isIntervalElapsed(800)){
                    MediaKeyController.getInstance().togglePlayback(HitFitApplication.getInstance());
                }
                break;
            case 12:
                if(DateUtils.isIntervalElapsed(1000)){
                    MediaKeyController.getInstance().nextTrack(HitFitApplication.getInstance());
                }
                break;
            case 13:
                if(DateUtils.isIntervalElapsed(1000)){
                    MediaKeyController.getInstance().previousTrack(HitFitApplication.getInstance());
                }
                break;
            case 14:
                MediaKeyController.getInstance().volumeUp(HitFitApplication.getInstance());
                break;
            case 15:
                MediaKeyController.getInstance().volumeDown(HitFitApplication.getInstance());
                break;
            case 3:
                EventBus.getDefault().post(new CountEvent(1));
                break;
        }

    }

    @SuppressLint("CheckResult")
    public void startListeningMessages() {
        Log.d("dorlebex123", "init: M1***  ");
        if (messageDisposable == null || messageDisposable.isDisposed()) {
            messageDisposable = WristbandApplication.getWristbandManager()
                    .observerWristbandMessage()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this);
        }
    }

    /**
     * The stored version is built from the last four characters of the app version. For example,
     * "ABC0312" gives "V03.12", which is then prefixed with FeatureConfig.getDevicePrefix().
     * Blank strings or strings of four characters or fewer leave the stored version unchanged, and
     * nothing is saved without a connected device.
     */
    public void updateFirmwareVersion(WristbandConfig wristbandConfig) {
        // A null config returns before anything is read, so no device record is touched.
        if (wristbandConfig == null) {
            return;
        }

        WristbandVersion wristbandVersion = wristbandConfig.getWristbandVersion();

        // Nothing is written unless a device is currently connected.
        DeviceInfo2 device = HealthDataManager.getInstance().getConnectedDevice();
        if (device != null) {
            String firmwareVer = wristbandVersion.getApp();
            if (StepCalculator.isBlank(firmwareVer)
                    || firmwareVer.length() <= 4) {
                return;
            }

            firmwareVer = "V"
                    + firmwareVer.substring(firmwareVer.length() - 4, firmwareVer.length() - 2)
                    + "."
                    + firmwareVer.substring(firmwareVer.length() - 2);

            device.setFirmwareVersion(FeatureConfig.getDevicePrefix() + firmwareVer);
            // The device record is persisted right away with the prefixed version string.
            HealthDataManager.getInstance().saveDevice(device);
        }
    }

    @SuppressLint("CheckResult")
    public void syncHealthData() {
        WristbandApplication.getWristbandManager()
                .syncData()
                .observeOn(Schedulers.computation(), true)
                .flatMapCompletable(new Function<SyncDataRaw, CompletableSource>() {
                    @Override
                    public CompletableSource apply(SyncDataRaw syncDataRaw) throws Exception {
                        if (syncDataRaw.getDataType() == 3) {
                            // Progress is advanced for types 3, 2, 16, 1 and -1; types 5, 4, 17
                            // and 7 do not call consume.
                            SyncProgress.getInstance().consume();
                            List<HeartRateData> heartRateData = SyncDataParser.parserHeartRateData(syncDataRaw.getDatas());
                            if ((heartRateData != null) && (heartRateData.size() > 0)) {
                                for (HeartRateData heartData : heartRateData) {
                                    LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", " TYPE_HEART_RATE------value:" + heartData.getHeartRate() + " time:" + heartData.getTimeStamp());
                                    String created = DateUtils.formatMillis(heartData.getTimeStamp(), "yyyy-MM-dd HH:mm:ss");

                                    Calendar cal = Calendar.getInstance();
                                    cal.setTimeInMillis(heartData.getTimeStamp());
                                    // Seconds since local midnight: 14:05:30 gives 14*3600 + 5*60
                                    // + 30 = 50730.
                                    int created_time = (cal.get(Calendar.HOUR_OF_DAY) * 3600) + (cal.get(Calendar.MINUTE) * 60) + cal.get(Calendar.SECOND);
                                    HeartRateRecord record = new HeartRateRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), false, created, created_time, heartData.getHeartRate(), null);
                                    HealthDataManager.getInstance().saveHeartRate(record);
                                }
                            }
                        } else if (syncDataRaw.getDataType() == 5) {
                            List<BloodPressureData> bloodData = SyncDataParser.parserBloodPressureData(syncDataRaw.getDatas());
                            if ((bloodData != null) && (bloodData.size() > 0)) {
                                for (BloodPressureData bData : bloodData) {
                                    LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", " TYPE_BLOOD_PRESSURE------value: dbp:" + bData.getDbp() + " sbp:" + bData.getSbp() + " time:" + bData.getTimeStamp());
                                    // Stored as kind 1, with dbp and sbp joined by a comma, dbp
                                    // first, and the sample timestamp in all three time arguments.
                                    SportRecord record = new SportRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), 1, bData.getDbp() + "," + bData.getSbp(), bData.getTimeStamp(), bData.getTimeStamp(), bData.getTimeStamp());
                                    HealthDataManager.getInstance().saveBlood(record);
                                }
                            }
                        } else if (syncDataRaw.getDataType() == 4) {
                            List<OxygenData> oxygenData = SyncDataParser.parserOxygenData(syncDataRaw.getDatas());
                            if ((oxygenData != null) && (oxygenData.size() > 0)) {
                                for (OxygenData oData : oxygenData) {
                                    LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", " TYPE_OXYGEN------value: dbp:" + oData.getOxygen() + " time:" + oData.getTimeStamp());
                                    // Oxygen readings go through the same saveBlood path as kind
                                    // 2, with the value as a plain string.
                                    SportRecord record = new SportRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), 2, oData.getOxygen() + "", oData.getTimeStamp(), oData.getTimeStamp(), oData.getTimeStamp());
                                    HealthDataManager.getInstance().saveBlood(record);
                                }
                            }
                        } else if (syncDataRaw.getDataType() == 2) {
                            SyncProgress.getInstance().consume();
                            // Sleep is parsed with the manager's current config, whereas the sport
                            // and step branches use the config carried by the chunk.
                            List<SleepData> sleepData = SyncDataParser.parserSleepData(syncDataRaw.getDatas(), WristbandApplication.getWristbandManager().getWristbandConfig());
                            if ((sleepData != null) && (sleepData.size() > 0)) {
                                // One Calendar is shared by all sessions of the chunk, and every
                                // use sets its time first.
                                Calendar cal = Calendar.getInstance();
                                for (SleepData sData : sleepData) {
                                    // Index 0 is used as deep, 1 as light and 2 as awake. Each is
                                    // divided by 60 with integer truncation before storing, so
                                    // 5430 becomes 90.
                                    int[] dataCount = SleepCalculateHelper.calculateDuration(sData.getItems());
                                    LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", " TYPE_SLEEP------SleepData: LightSleep:" + dataCount[1] + " DeepSleep:" + dataCount[0] + " SoberSleep:" + dataCount[2] + " time:" + sData.getTimeStamp());

                                    int start = 0;
                                    int end = 0;
                                    List<SleepItemData> items = sData.getItems();
                                    // A session with no items is skipped entirely: no record or
                                    // segment is saved for it.
                                    if ((items != null) && (items.size() > 0)) {
                                        cal.setTimeInMillis(items.get(0).getStartTime());
                                        // Start and end are minutes since local midnight, taken
                                        // from the first item's start and the last item's end.
                                        // 07:30 gives 450.
                                        start = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);

                                        cal.setTimeInMillis(items.get(items.size() - 1).getEndTime());
                                        end = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);

                                        // The calendar is reset to the session timestamp so that
                                        // the year, month and day stored below come from it and
                                        // not from the last item.
                                        cal.setTimeInMillis(sData.getTimeStamp());

                                        String created = DateUtils.formatMillis(sData.getTimeStamp(), "yyyy-MM-dd");
                                        SleepRecord lastSleep = HealthDataManager.getInstance().findSleepByDate(created);
                                        SleepRecord sleep;
                                        // Merges into the record for the same date when the old
                                        // end is at or before the new start. This holds when both
                                        // are after minute 660 (11:00), when both are before it,
                                        // or when the old end is after 660 and the new start is
                                        // before it. In that last case the start is shifted by
                                        // 1440, so an old end of 1380 and a new start of 60 pass
                                        // as 1380 <= 1500. A start or old end of exactly 660 never
                                        // merges. A merge keeps the old start and adds the new
                                        // durations to the old ones.
                                        if ((lastSleep != null) && ((((start > 660) && (lastSleep.getEndTime() > 660) && (lastSleep.getEndTime() <= start)) || ((start < 660) && (lastSleep.getEndTime() < 660) && (lastSleep.getEndTime() <= start)) || ((start < 660) && (lastSleep.getEndTime() > 660) && (lastSleep.getEndTime() <= (start + 24 * 60)))))) {
                                            // Calendar.MONTH is zero-based, so + 1 makes it 1 to
                                            // 12. The same holds at every such call below.
                                            sleep = new SleepRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), lastSleep.getStartTime(), end, lastSleep.getTotalTime() + (dataCount[0] + dataCount[1]) / 60, lastSleep.getDeepSleepTime() + dataCount[0] / 60, lastSleep.getLightSleepTime() + dataCount[1] / 60, lastSleep.getAwakeSleepTime() + dataCount[2] / 60, created, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
                                        } else {
                                            // Total sleep counts deep plus light only; awake time
                                            // is kept in its own field.
                                            sleep = new SleepRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), start, end, (dataCount[0] + dataCount[1]) / 60, dataCount[0] / 60, dataCount[1] / 60, dataCount[2] / 60, created, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
                                        }
                                        // The returned id links every segment saved below to this
                                        // record.
                                        long sleep_id = HealthDataManager.getInstance().saveSleep(sleep);

                                        // Leading items whose mapped status is 0 are skipped. From
                                        // the first item that maps to a non-zero status, that item
                                        // and every later one are saved, including later items
                                        // that map to 0.
                                        boolean start_flag = false;
                                        for (int i = 0; i < items.size(); i++) {
                                            SleepItemData item = items.get(i);
                                            if (mapSleepStatus(item.getStatus()) != 0) {
                                                start_flag = true;
                                            }
                                            if (start_flag) {
                                                LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", " TYPE_SLEEP------SleepData: Status:" + item.getStatus() + " start:" + item.getStartTime() + " end:" + item.getEndTime());
                                                cal.setTimeInMillis(item.getStartTime());
                                                start = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
                                                cal.setTimeInMillis(item.getEndTime());
                                                end = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
                                                // The segment status goes through mapSleepStatus, so
                                                // device status 1 is stored as 2 and 2 as 1.
                                                SleepSegment sleepItem = new SleepSegment(sleep_id, start, end, mapSleepStatus(item.getStatus()));
                                                HealthDataManager.getInstance().saveSleepSegment(sleepItem);
                                            }
                                        }
                                    }
                                }
                            }
                        } else if (syncDataRaw.getDataType() == 16) {
                            SyncProgress.getInstance().consume();
                            List<SportData> sportData = SyncDataParser.parserSportData(syncDataRaw.getDatas(), syncDataRaw.getConfig());
                            if ((sportData != null) && (sportData.size() > 0)) {
                                for (SportData pData : sportData) {
                                    LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", "TYPE_SPORT------ sportType:" + pData.getSportType() + " Steps:" + pData.getSteps() + " Cal:" + pData.getCalories() + " Distance:" + pData.getDistance() + " Duration:" + pData.getDuration());
                                    // Sessions with zero steps, zero distance and zero calories
                                    // are dropped before anything is stored.
                                    if ((pData.getSteps() == 0) && (pData.getDistance() == 0) && (pData.getCalories() == 0)) {
                                        continue;
                                    }
                                    Calendar cal = Calendar.getInstance();
                                    cal.setTimeInMillis(pData.getTimeStamp());

                                    int type = getSprotType(pData, 0);
                                    float pace = 0;
                                    // Pace is duration over distance, or 0 when distance is 0,
                                    // which avoids a division by zero. 1800 over 5 gives 360.
                                    if (pData.getDistance() == 0) {
                                        pace = 0;
                                    } else {
                                        pace = (float) pData.getDuration() / pData.getDistance();
                                    }
                                    // Distance is multiplied by 1000 for the stored total, as it
                                    // is for each item below. Start is toLocalMillis of the
                                    // timestamp divided by 1000, and end adds the duration to
                                    // that, so duration is used as seconds here.
                                    SportRecord2 sport = new SportRecord2(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), pData.getSteps(), pData.getCalories(), pData.getDistance() * 1000, 0, pace, 0, 0, pData.getDuration(), DateUtils.toLocalMillis(pData.getTimeStamp()) / 1000, DateUtils.toLocalMillis(pData.getTimeStamp()) / 1000 + (long) pData.getDuration(), cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
                                            cal.get(Calendar.DATE), DateUtils.formatMillis(pData.getTimeStamp(), "yyyy-MM-dd"), type);
                                    long sport_id = HealthDataManager.getInstance().insertSportWithDevice(sport);
                                    if ((pData.getItems() != null) && (pData.getItems().size() > 0)) {
                                        // The code treats item durations as cumulative from the
                                        // session start. last_duration holds the previous item's
                                        // value, so the difference is that segment's own time:
                                        // items at 300 and 660 give 300 and 360.
                                        int last_duration = 0;
                                        float summedDistance = 0;
                                        for (int i = 0; i < pData.getItems().size(); i++) {
                                            SportItem item = pData.getItems().get(i);
                                            summedDistance += item.getDistance();
                                            LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", " TYPE_SPORT------ item  Distance:" + item.getDistance() + " cal:" + item.getCalories() + " duration:" + item.getDuration() + " heart:" + item.getHeartRate() + " step" + item.getSteps());

                                            // The segment time is the session start in local
                                            // seconds plus the item's cumulative duration, which
                                            // is where that segment ends.
                                            long time = (DateUtils.toLocalMillis(pData.getTimeStamp()) / 1000 + item.getDuration());
                                            // size is segment time over segment distance, or 0 for
                                            // zero distance. 360 over 1.2 gives 300, which getPace
                                            // returns unchanged for RUN and scales to 3000 for
                                            // BIKE.
                                            float size = item.getDistance() > 0 ? (item.getDuration() - last_duration) / item.getDistance() : 0;
                                            float stride = getPace(type, (int) size, (int) (item.getDistance() * 1000), item.getDuration() - last_duration);
                                            SportSummary sportSegment = new SportSummary(sport_id, time, item.getSteps(), item.getCalories(), item.getDistance() * 1000, stride, item.getHeartRate(), 0, 0, 0);
                                            HealthDataManager.getInstance().saveSportSegment(sportSegment);
                                            last_duration = item.getDuration();
                                            Log.d("dorlebex1", "apply: size" + size + "   " + stride);

                                        }
                                        Log.d("dorlebex1", "apply: size" + pData.getItems().size());

                                        // When the session came with zero total distance, the sum
                                        // of item distances times 1000 replaces it and the record
                                        // is written back through updateSport.
                                        if (sport.getTotalDistance() == 0) {
                                            sport.setTotalDistance(summedDistance * 1000);
                                            HealthDataManager.getInstance().updateSport(sport);
                                        }
                                    }
                                }
                                // Called once per non-empty chunk after all its sessions, even
                                // when every session in it was dropped as empty.
                                SportBubbleManager.getInstance().notifySportInserted();

                            }
                        } else if (syncDataRaw.getDataType() == 1) {
                            SyncProgress.getInstance().consume();
                            // Step chunks are parsed with the chunk's own config, which is read
                            // again below for the extra-step flag.
                            List<StepData> stepData = SyncDataParser.parserStepData(syncDataRaw.getDatas(), syncDataRaw.getConfig());
                            // Defaults of 170 cm, 70 kg and true are used when no user profile
                            // exists; true is passed as isMale to calculateStrideRatio.
                            float height = 170;
                            float weight = 70;
                            boolean gender = true;
                            UserProfile user = HealthDataManager.getInstance().getUser();
                            if (user != null) {
                                height = user.getHeight();
                                weight = user.getWeight();
                                gender = user.getGender();
                            }
                            if ((stepData != null) && (stepData.size() > 0)) {
                                // Every date other than today that receives a sample is added
                                // once, so that its day totals can be reconciled after the loop.
                                List<String> updateList = new ArrayList();
                                for (StepData sData : stepData) {
                                    LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", "TYPE_STEP----- stepData  distance:" + sData.getDistance() + " cal:" + sData.getCalories() + " step:" + sData.getStep() + " time:" + sData.getTimeStamp());

                                    String created = DateUtils.formatMillis(sData.getTimeStamp(), "yyyy-MM-dd");
                                    DailySteps steps = HealthDataManager.getInstance().findDailyStepsByDate(created);

                                    Calendar cal = Calendar.getInstance();
                                    cal.setTimeInMillis(sData.getTimeStamp());

                                    if (!created.equals(DateUtils.getToday())) {
                                        if (!updateList.contains(created))
                                            updateList.add(created);
                                    }

                                    float totalCalorie = 0f;
                                    float totalMeters = 0f;
                                    // Device figures are used when the version reports the extra
                                    // step fields and the sample has either no steps or a non-zero
                                    // calorie or distance. Otherwise, as with a sample that has
                                    // steps but zero calories and zero distance, both are
                                    // estimated from steps, height, gender and weight.
                                    if (syncDataRaw.getConfig().getWristbandVersion().isExtStepExtra() && (sData.getStep() == 0 || sData.getCalories() != 0f || sData.getDistance() != 0f)) {
                                        totalMeters = sData.getDistance() * 1000;
                                        totalCalorie = sData.getCalories();
                                    } else {
                                        // Worked estimate: 1000 steps at 170 cm, male, gives a
                                        // ratio of 0.7055, which is 0.7055 km, so totalMeters = 705.5.
                                        // Calories are then 0.78 * 70 * 0.7055 ≈ 38.5.
                                        totalMeters = calculateStepDistance(sData.getStep(), calculateStrideRatio(height, gender)) * 1000;
                                        totalCalorie = calculateStepCalories(totalMeters / 1000, weight);
                                    }

                                    // Integer truncation of totalMeters / 66 * 60. For example, 705.5
                                    // gives 641.
                                    int active_time = (int) (totalMeters / 66 * 60);
                                    // Minute of the local day; each segment spans 5 minutes from
                                    // it, so 08:15 gives 495 to 500.
                                    int time = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
                                    // An existing day record only gets a new segment. Otherwise a
                                    // day record is created with this sample's values as its
                                    // totals, and the segment is linked to the returned id. Each
                                    // id is converted through its string form with
                                    // Integer.parseInt, which throws NumberFormatException beyond
                                    // the int range.
                                    if (steps != null) {
                                        DailyStepsSegment stepsSegment = new DailyStepsSegment(Integer.parseInt(steps.getId() + ""), sData.getStep(), totalCalorie, (int) totalMeters, time, time + 5, active_time);
                                        HealthDataManager.getInstance().saveDailyStepsSegment(stepsSegment);
                                    } else {
                                        DailySteps item = new DailySteps(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), created, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), sData.getStep(), totalCalorie, (int) totalMeters, active_time);
                                        long insert_id = HealthDataManager.getInstance().saveDailySteps(item);
                                        DailyStepsSegment stepsSegment = new DailyStepsSegment(Integer.parseInt(insert_id + ""), sData.getStep(), totalCalorie, (int) totalMeters, time, time + 5, active_time);
                                        HealthDataManager.getInstance().saveDailyStepsSegment(stepsSegment);
                                    }
                                }

                                // Each past date's totals are raised to the sums of its segments
                                // but never lowered, so a larger value already on the day record
                                // is kept. Today's record is not reconciled here.
                                for (String updateStr : updateList) {
                                    DailySteps steps = HealthDataManager.getInstance().findDailyStepsByDate(updateStr);
                                    if (steps == null) continue;
                                    HashMap<String, Object> params = HealthDataManager.getInstance().getDailySegmentSummary(steps.getId() + "");
                                    int total_steps = (int) params.get(AppKeys.totalSportStepsKey);
                                    float total_calorie = (float) params.get(AppKeys.totalCalKey);
                                    int total_distance = (int) params.get(AppKeys.totalDistanceKey);
                                    int total_active_time = (int) params.get(AppKeys.totalSportTimeKey);

                                    if (total_steps > steps.getTotalSteps())
                                        steps.setTotalSteps(total_steps);
                                    if (total_calorie > steps.getTotalCalorie())
                                        steps.setTotalCalorie(total_calorie);
                                    if (total_distance > steps.getTotalDistance())
                                        steps.setTotalDistance(total_distance);
                                    if (total_active_time > steps.getTotalActiveTime())
                                        steps.setTotalActiveTime(total_active_time);
                                    HealthDataManager.getInstance().saveDailySteps(steps);
                                }
                            }
                        } else if (syncDataRaw.getDataType() == 17) {
                            List<TemperatureData> tempData = SyncDataParser.parserTemperatureData(syncDataRaw.getDatas());
                            if ((tempData != null) && (tempData.size() > 0)) {
                                List<SportRecord> todayRecords = new ArrayList<>(); // 用于存储今天的记录
                                for (TemperatureData sData : tempData) {
                                    LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", " TYPE_TEMPERATURE---- Wrist: " + sData.getWrist() + " Body :" + sData.getBody() + "  TimeStamp :" + sData.getTimeStamp());
                                    // Body and wrist readings each pass through truncateOrDefault
                                    // with 1 and a default of 0.0, and they are stored as kind 3,
                                    // joined by a comma with body first.
                                    double value_body = StepCalculator.truncateOrDefault(sData.getBody(), 1, 0.0);
                                    double value = StepCalculator.truncateOrDefault(sData.getWrist(), 1, 0.0);
                                    SportRecord record = new SportRecord(
                                            HealthDataManager.getInstance().getUserId(),
                                            BindedWatch.getInstance().getDeviceAddress(),
                                            3,
                                            value_body + "," + value,
                                            DateUtils.formatMillis(sData.getTimeStamp(), "yyyy-MM-dd"),
                                            sData.getTimeStamp(),
                                            sData.getTimeStamp(),
                                            sData.getTimeStamp()
                                    );
                                    HealthDataManager.getInstance().saveBlood(record);

                                    // 检查記錄是否为今天的體温
                                    if (DateUtils.formatMillis(sData.getTimeStamp(), "yyyy-MM-dd").equals(DateUtils.getToday())) {
                                        todayRecords.add(record);
                                    }
                                }

                                // 在遍历完所有记录后，判断今天的体温是否异常
                                if (todayRecords.size() > 0) {
                                    if (TemperatureAbnormalChecker.getInstance().isAbnormalInList(todayRecords)) {
                                        TemperatureAbnormalChecker.getInstance().showTipActivity();

                                    }
                                }
                            }

                        } else if (syncDataRaw.getDataType() == 7) {
                            // type 7 is received but nothing is stored for it
                        } else if (syncDataRaw.getDataType() == -1) {

                            SyncProgress.getInstance().consume();
                            // Today's running totals are saved as one DailySteps record for their
                            // date, directly and without segments.
                            TodayTotalData totalData = SyncDataParser.parserTotalData(syncDataRaw.getDatas());
                            if (totalData != null) {
                                LogRecorder.getInstance(HitFitApplication.getInstance()).logInfo("hinteenM1data", " TYPE_TOTAL_DATA---- cal:" + totalData.getCalorie() + " dSleep:" + totalData.getDeepSleep() + " dCal:" + totalData.getDeltaCalorie()
                                        + " dDistance:" + totalData.getDeltaDistance() + " dStep:" + totalData.getDeltaStep() + " lSleep:" + totalData.getLightSleep() + " heart:" + totalData.getHeartRate()
                                        + " step:" + totalData.getStep() + " distance:" + totalData.getDistance() + " time:" + totalData.getTimeStamp());

                                String created = DateUtils.formatMillis(totalData.getTimeStamp(), "yyyy-MM-dd");

                                Calendar cal = Calendar.getInstance();
                                cal.setTimeInMillis(totalData.getTimeStamp());

                                // Distance is rounded down to a multiple of 10, so 1237 gives
                                // 1230, and calories are divided by 1000. Active time uses the
                                // unrounded distance in integer math: 1237 / 66 * 60 is 18 * 60 =
                                // 1080.
                                int roundedDistance = totalData.getDistance() / 10 * 10;

                                DailySteps item = new DailySteps(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), created, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE), totalData.getStep(), totalData.getCalorie() / 1000f, roundedDistance, totalData.getDistance() / 66 * 60);
                                HealthDataManager.getInstance().saveDailySteps(item);
                            }
                        }

                        // Every branch returns an already completed Completable, so
                        // flatMapCompletable moves on as soon as apply returns. An exception
                        // thrown in apply ends the whole pass through the error consumer.
                        return Completable.complete();
                    }
                })
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("dorlebexM1", "Sync Data Success");
                        // The same ModeEvent(100) is posted in the error consumer below, so the
                        // end of a sync is signalled whether it succeeds or fails.
                        EventBus.getDefault().post(new ModeEvent(100));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("dorlebexM1", "Sync Data Failed", throwable);
                        EventBus.getDefault().post(new ModeEvent(100));
                    }
                });
    }

    /**
     * Disposing an already disposed RxJava handle has no effect, so repeated calls do nothing
     * further; the field keeps its old handle.
     */
    public void stopRealTimeData() {
        if (realTimeDisposable != null) {
            realTimeDisposable.dispose();
        }
    }

    /**
     * Opens the real-time health stream with argument 1 and delivers each result on the main
     * thread, where its heart rate is posted as an AmountEvent. An error is logged with a warning
     * and ends the stream, and a new call is then needed to reopen it.
     */
    public void startRealTimeData() {
        WristbandApplication.getWristbandManager().getWristbandConfig();

        realTimeDisposable = WristbandApplication.getWristbandManager()
                .openHealthyRealTimeData(1)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        Log.d("dorlebexM1", "accept: " + "stop");
                    }
                })
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .doOnDispose(new Action() {
                    @Override
                    public void run() throws Exception {
                    }
                })
                .subscribe(new Consumer<HealthyDataResult>() {
                    @Override
                    public void accept(HealthyDataResult healthyDataResult) throws Exception {
                        // 现场监测数据回调
                        EventBus.getDefault().post(new AmountEvent(healthyDataResult.getHeartRate()));
                        Log.d("dorlebexM1", "accept: " + healthyDataResult.getHeartRate());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.w("RealTimeData", "RealTimeData", throwable);
                    }
                });
    }

    /**
     * Swaps device statuses 1 and 2 and maps every other value to 0. A 0 result is what the sleep
     * segment loop skips while it scans the leading items.
     */
    private int mapSleepStatus(int value) {
        switch (value) {
            case 1:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Stride is height times 0.415 when isMale is true and 0.413 otherwise, clamped to 30 to 100
     * cm and returned in metres. 160 cm for a female gives 66.08 cm, so 0.6608. Heights below
     * about 72 cm or above about 241 cm reach the clamp, and a height of 0 gives 0.30.
     */
    public static float calculateStrideRatio(float heightCm, boolean isMale) {
        float strideCm = heightCm * (isMale ? 0.415f : 0.413f);
        if (strideCm < 30) {
            strideCm = 30;
        } else if (strideCm > 100) {
            strideCm = 100;
        }
        return strideCm / 100f;
    }

    /**
     * Linear in both inputs, so a zero distance or weight gives 0. 5 km at 60 kg gives 0.78 * 60 *
     * 5 = 234.
     */
    public static float calculateStepCalories(float km, float weightKg) {
        return 0.78f * weightKg * km;
    }

    /**
     * Steps times stride in metres, divided by 1000, so the result is in kilometres. 8000 steps at
     * 0.65 gives 5.2.
     */
    public static float calculateStepDistance(int step, float strideRatio) {
        return step * strideRatio / 1000;
    }


}
