/*
 * Turns data and events from one Bluetooth watch SDK into the app's stored health records and
 * EventBus posts. The SDK data callback first cancels the sync timeout, then uses the event code
 * to pick one save method. Each history code also consumes a SyncProgress step. The heart-rate
 * history code then marks all progress consumed and posts ModeEvent(100), so in this class it ends
 * a sync. A second callback handles actions started on the watch: camera count, media keys and
 * find phone. Stored records carry the user id from HealthDataManager and the bound watch address
 * from BindedWatch, both read from singletons at save time.
 */
package app.wristband.sync;

import android.util.Log;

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
import com.dorlebex.hitfitpro.common.event.AmountEvent;
import com.dorlebex.hitfitpro.common.event.CountEvent;
import com.dorlebex.hitfitpro.common.event.DeviceVersionEvent;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.main.SportBubbleManager;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean.DeviceBatteryInfo;
import com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean;
import com.dalvanex.blesdk.decode.entity.health.BloodOxygenValue;
import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.decode.entity.health.HeartRateBean;
import com.dalvanex.blesdk.decode.entity.health.HeartRateValue;
import com.dalvanex.blesdk.decode.entity.sleep.SleepBean;
import com.dalvanex.blesdk.decode.entity.sport.SportBean;
import com.dalvanex.blesdk.decode.entity.sport.SportModeBean;
import com.dalvanex.blesdk.interfaces.OnDeviceDataReceiveListener;
import com.dalvanex.blesdk.interfaces.OnDeviceEventListener;
import com.dalvanex.blesdk.util.SNDeviceData;

import event.BleEvent;
import app.ble.BindedWatch;
import app.ble.FeatureConfig;
import org.greenrobot.eventbus.EventBus;
import app.device.PhoneFinder;
import app.device.SyncProgress;
import device.DeviceType;
import sport.SportType;
import app.util.DateUtils;
import app.util.MediaKeyController;

import java.util.Calendar;
import java.util.List;

/**
 * Acts as both the data listener and the event listener, so one shared instance must be registered
 * for both callbacks.
 */
public class WatchDataParser implements OnDeviceDataReceiveListener, OnDeviceEventListener {

    /**
     * Shared instance that getInstance creates lazily; it stays null until the first call.
     */
    static WatchDataParser instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static WatchDataParser getInstance() {
        if (instance == null) {
            instance = new WatchDataParser();
        }
        return instance;
    }


    /**
     * Builds the display version from an integer code. Codes of 100 or more are appended as they
     * are, so 123 gives "V1.123". Smaller codes get a "0" first, so 5 gives "V1.05" and 42 gives
     * "V1.042".
     */
    public String formatVersion(int versionCode) {

        if(versionCode >= 100){
            return "V1."+versionCode;
        } else {
            return "V1.0"+versionCode;
        }
    }

    @Override
    public void onDeviceDataChanged(int eventType, Object... objects) {

        Log.d("fitband_heartrate","WatchDataParse019mini onDeviceDataChanged");
        Log.d("fitband019","onDeviceDataChanged: "+eventType);

        // Cancels the sync timeout for every data code, including ignored and unknown ones, before
        // any dispatch, so any reply from the watch keeps a sync alive.
        DeviceSyncManager.getInstance().cancelTimeout();

        switch (eventType) {
            case 1048584:

                SyncProgress.getInstance().consume();
                saveSportMode(objects);
                break;
            case 1048577:

                SyncProgress.getInstance().consume();
                saveSteps(objects);
                break;

            case 1048578:

                SyncProgress.getInstance().consume();
                saveSleep(objects);
                break;
            // Unlike the other history branches, this one also calls markAllConsumed after saving
            // and posts ModeEvent(100), so the sync counts as finished once heart-rate history
            // arrives.
            case 1048579:
                SyncProgress.getInstance().consume();
                saveHeartRateHistory(objects);
                SyncProgress.getInstance().markAllConsumed();
                EventBus.getDefault().post(new ModeEvent(100));
                break;
            // These two codes are accepted and dropped on purpose; unlike the default branch, they
            // are not even logged.
            case 1048576:
            case 2097153:

                break;
            // Device info, live heart rate, blood pressure and blood oxygen do not touch
            // SyncProgress, so they neither advance nor finish a sync.
            case 2097160:

                saveDeviceInfo(objects);
                break;
            case 2097154:

                Log.d("fitband_heartrate","WatchDataParse019mini 实时体检心率");

                saveHeartRate(objects);
                break;
            case 2097156:
                saveBloodPressure(objects);
                break;
            case 2097155:
                saveBloodOxygen(objects);
                break;
            default:

                Log.d("fitband019","onDeviceDataChanged: ");
                break;
        }
    }

    @Override
    public void onDeviceEventChanged(int eventType) {
        Log.d("fitband019","onDeviceEventChanged: "+eventType);
        switch (eventType) {
            case 2097152:
                // Posts the camera CountEvent only when DateUtils.isIntervalElapsed(1500) returns
                // true, so a quick repeat of this event can be dropped.
                if(DateUtils.isIntervalElapsed(1500)){
                    EventBus.getDefault().post(new CountEvent(1));
                }
                break;
            case 2097161:
                MediaKeyController.getInstance().previousTrack(HitFitApplication.getInstance());
                break;            case 2097168:
                MediaKeyController.getInstance().nextTrack(HitFitApplication.getInstance());
                break;            case 2097159:
                PhoneFinder.getInstance().handleFindCommand("1");
                break;            case 2097169:
                MediaKeyController.getInstance().volumeUp(HitFitApplication.getInstance());
                break;
            default:

                break;
        }
    }

    /**
     * Ignores a payload the SDK cannot decode. Otherwise it posts the battery info first, then
     * loads or creates the device row for the bound address. It overwrites the firmware version,
     * saves the row and finally posts the raw version code and battery level.
     */
    private void saveDeviceInfo(Object[] objects){

        DeviceInfoBean deviceInfoBean = SNDeviceData.getDeviceInfoBean(objects);
        if (deviceInfoBean == null) {
            return;
        }
        EventBus.getDefault().post(new DeviceBatteryInfo(deviceInfoBean));
        // When no row exists for the bound address, a new DeviceInfo2 with default fields is
        // built, so saveDevice always receives a device.
        DeviceInfo2 deviceInfo = HealthDataManager.getInstance().findDevice(BindedWatch.getInstance().getDeviceAddress());
        if(deviceInfo == null){
            deviceInfo = new DeviceInfo2(BindedWatch.getInstance().getDeviceAddress(),
                    HealthDataManager.getInstance().getUserId(),
                    BindedWatch.getInstance().getDeviceName(),
                    "FitbandWatch",
                    FeatureConfig.getDevicePrefix(),
                    true,
                    null,
                    null,"", 0L, 0L, 0L);
        }
        // The stored firmware version is FeatureConfig's prefix followed by the formatted version.
        deviceInfo.setFirmwareVersion(FeatureConfig.getDevicePrefix() + formatVersion(deviceInfoBean.getDeviceVersion()));

        HealthDataManager.getInstance().saveDevice(deviceInfo);
        EventBus.getDefault().post(new DeviceVersionEvent(deviceInfoBean.getDeviceVersion(),deviceInfoBean.getDeviceBatteryLevel()));
    }

    /**
     * A live reading is only posted as an AmountEvent and is never stored. The value comes
     * straight from the SDK decoder without a null check.
     */
    private void saveHeartRate(Object[] objects) {
        Log.d("fitband_heartrate","EventBus 发送");
        HeartRateValue heartRateValue = SNDeviceData.getHeartRateValue(objects);

        EventBus.getDefault().post(new AmountEvent(heartRateValue.getHeartRate()));
    }

    /**
     * Stores each non-zero detail sample as a heart-rate record keyed by its date-time. Zero
     * samples are skipped.
     */
    private void saveHeartRateHistory(Object[] objects) {
        List<HeartRateBean> heartRateBeans = SNDeviceData.getHeartRateBean(objects);
        for (HeartRateBean bean : heartRateBeans) {
            List<HeartRateBean.HeartRateDetailsBean> details = bean.getHeartRateDetails();
            for (HeartRateBean.HeartRateDetailsBean detailsBean : details) {
                if (detailsBean.getValue() != 0) {

                    HeartRateRecord heartRateRecord = HealthDataManager.getInstance().findHeartRateByDate(detailsBean.getDateTime());
                    HeartRateRecord record = new HeartRateRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), false, detailsBean.getDateTime(), 0, detailsBean.getValue(), null);
                    long updateAt = Calendar.getInstance().getTimeInMillis();
                    record.setUpdateTime(updateAt);
                    // Copying the existing id makes saveHeartRate update the stored row instead of
                    // adding a duplicate for the same date-time. Only new rows get a create time;
                    // both kinds get the current update time.
                    if (heartRateRecord != null) {
                        record.setHeartRateId(heartRateRecord.getHeartRateId());
                    } else {
                        record.setCreateTime(updateAt);
                    }

                    HealthDataManager.getInstance().saveHeartRate(record);

                }
            }
        }
    }

    /**
     * Stores the reading as a "diastolic,systolic" string; for example 80 and 120 become "80,120".
     * All three timestamps are the current time. BleEvent(1) is posted only when the SDK decoded a
     * value.
     */
    private void saveBloodPressure(Object[] objects) {
        BloodPressureValue bloodPressureValue = SNDeviceData.getBloodPressureValue(objects);
        if (bloodPressureValue != null) {
            // type 1: blood pressure
            SportRecord bloodRecord = new SportRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), 1, bloodPressureValue.getDiastolic() + "," + bloodPressureValue.getSystolic(), System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis());
            HealthDataManager.getInstance().saveBlood(bloodRecord);
            EventBus.getDefault().post(new BleEvent(1));
            Log.d("fitband019", "bloodPressure: " + bloodPressureValue.getDiastolic() + "," + bloodPressureValue.getSystolic());
        }
    }

    /**
     * The record is built before the duplicate check, so its current create time is compared with
     * the latest stored oxygen record. BleEvent(2) is posted only when the record is actually
     * saved.
     */
    private void saveBloodOxygen(Object[] objects) {
        BloodOxygenValue bloodOxygenValue = SNDeviceData.getBloodOxygenValue(objects);

        SportRecord latestBloodType2 = HealthDataManager.getInstance().getLatestBloodType2();
        // type 2: blood oxygen
        SportRecord bloodRecord = new SportRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), 2, "" + bloodOxygenValue.getBloodOxygen(), System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis());
        // skip a reading taken within a minute of the last stored one
        if (latestBloodType2 != null && Math.abs(latestBloodType2.getCreateTime()-bloodRecord.getCreateTime()) < (1 * 60 * 1000)) {
            Log.d("fitband019", " remove bloodOxygenValue: " + bloodOxygenValue.getBloodOxygen());
        } else {

            HealthDataManager.getInstance().saveBlood(bloodRecord);
            EventBus.getDefault().post(new BleEvent(2));

            Log.d("fitband019", "bloodOxygenValue: " + bloodOxygenValue.getBloodOxygen());
        }

    }

    /**
     * Returns seconds per kilometre. For example, 1800 s over 5000 m gives 1800 / 5.0 = 360. A
     * zero distance returns 0 instead of dividing by zero.
     */
    private float calculatePace(int mode, int distanceMeters, int duration) {
        if (distanceMeters == 0) return 0;
        return duration / (distanceMeters / 1000.0f);
    }

    /**
     * Maps the watch's sport codes 1, 2, 11, 4 and 10 to the app's SportType values. Every other
     * code maps to 0.
     */
    private int toSportType(int deviceSportType) {
        Log.d("fitband019","getSportType: "+deviceSportType);
        switch (deviceSportType) {
            case 1:
                return SportType.WALK.value();
            case 2:
                return SportType.RUN.value();
            case 11:
                return SportType.BIKE.value();
            case 4:
                return SportType.HIKE.value();
            case 10:
                return SportType.SWIM.value();
            default:
                return 0;

        }
    }

    /**
     * 睡眠详情
     */
    private void saveSleep(Object[] objects) {

        // Saves one sleep record per night, then one segment per stage. Segments point to the
        // record through the id that saveSleep returns.
        List<SleepBean> sleepBeans = SNDeviceData.getSleepBean(objects);

        for (SleepBean sleepData : sleepBeans) {
            String date = sleepData.getDate();
            long dateTime = DateUtils.parseDateMillis(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTime);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int sleepStart = 0, sleepEnd = 0;
            // A night without details is skipped entirely, so neither a record nor segments are
            // saved for it.
            if (sleepData.getSleepDetailsBeans() == null) {
                continue;
            }
            // Only the first detail's begin time and the last detail's end time are used, as
            // minutes of the day. For example, 23:15 gives 1395 and 07:05 gives 425. A single
            // detail supplies both values.
            for (int i = 0; i < sleepData.getSleepDetailsBeans().size(); i++) {
                SleepBean.SleepDetailsBean sleepDetailsBean = sleepData.getSleepDetailsBeans().get(i);
                if (i == 0) {
                    long sleepStartTime = DateUtils.parseTimeByPattern(sleepDetailsBean.getBeginDateTime(), "yyyy-MM-dd HH:mm:ss");
                    calendar.setTimeInMillis(sleepStartTime);
                    sleepStart = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                }
                if (i == sleepData.getSleepDetailsBeans().size() - 1) {
                    long sleepEndTime = DateUtils.parseTimeByPattern(sleepDetailsBean.getEndDateTime(), "yyyy-MM-dd HH:mm:ss");
                    calendar.setTimeInMillis(sleepEndTime);
                    sleepEnd = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                }
            }
            long sleepId = 0;

            if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_007B) {
                Log.d("fitband019", "historySleep: " + (sleepData.getDeepTotal() + sleepData.getLightTotal()));
                // The stored total is deep plus light plus awake minutes, while the log line shows
                // only deep plus light.
                SleepRecord sleepRecord = new SleepRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), sleepStart, sleepEnd, sleepData.getDeepTotal() + sleepData.getLightTotal() + sleepData.getSoberTotal(), sleepData.getDeepTotal(), sleepData.getLightTotal(), sleepData.getSoberTotal(), date, year, month, day);
                sleepId = HealthDataManager.getInstance().saveSleep(sleepRecord);
            } else {
                Log.d("fitband019", "historySleep: " + (sleepData.getDeepTotal() + sleepData.getLightTotal()));
                SleepRecord sleepRecord = new SleepRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), sleepStart, sleepEnd, sleepData.getDeepTotal() + sleepData.getLightTotal() + sleepData.getSoberTotal(), sleepData.getDeepTotal(), sleepData.getLightTotal(), sleepData.getSoberTotal(), date, year, month, day);
                sleepId = HealthDataManager.getInstance().saveSleep(sleepRecord);
            }

            // Segments are laid end to end from sleepStart by their minute lengths. The stored
            // bounds wrap at 1440, so start 1395 plus 60 minutes gives end 1455, which is stored
            // as 15.
            int start = sleepStart, end = sleepEnd;
            for (int i = 0; i < sleepData.getSleepDetailsBeans().size(); i++) {
                List<SleepBean.SleepDetailsBean.SleepData> segmentData = sleepData.getSleepDetailsBeans().get(i).getSleepData();
                for (int j = 0; j < segmentData.size(); j++) {
                    SleepBean.SleepDetailsBean.SleepData segment = sleepData.getSleepDetailsBeans().get(i).getSleepData().get(j);
                    end = start + segment.getMinutes();

                    // A segment with zero value and zero minutes is skipped. It adds no length, so
                    // start still equals end and the chain stays aligned.
                    if(segment.getValue() == 0 && segment.getMinutes() == 0)continue;
                    SleepSegment sleepSegment = new SleepSegment(sleepId, start % (24 * 60), end % (24 * 60), toSleepStatus(segment.getStatus()));
                    HealthDataManager.getInstance().saveSleepSegment(sleepSegment);

                    start = end;
                }
            }
        }
    }

    /**
     * 步数汇总
     */
    private void saveSteps(Object[] objects) {
        // Saves one daily total per SportBean. It then reads that day back and adds its half-hour
        // segments.
        List<SportBean> sportBeans = SNDeviceData.getSportBean(objects);

        for (int i = 0; i < sportBeans.size(); i++) {
            SportBean sportBean = sportBeans.get(i);

            long dateTime=  DateUtils.parseDateMillis(sportBean.getDate());

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateTime);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            int distanceTotal = sportBean.getDistanceTotal();
            // The last field uses integer arithmetic, dividing before multiplying, so 1000 gives
            // 1000/66 = 15, then 15*60 = 900.
            DailySteps dailySteps = new DailySteps(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), sportBean.getDate(),year,month,day,sportBean.getStepTotal(),sportBean.getCalorieTotal(),distanceTotal,sportBean.getDistanceTotal()/66 * 60);
            HealthDataManager.getInstance().saveDailySteps(dailySteps);
            Log.d("fitband1", "historySteps: " + dailySteps);

            // The day is read back by date to get its stored id. When the lookup returns null, no
            // segments are saved.
            DailySteps dailyStepsHistory = HealthDataManager.getInstance().findDailyStepsByDate(sportBean.getDate());
            if(dailyStepsHistory != null) {
                List<SportBean.StepBean> stepDetails = sportBean.getSteps();
                List<SportBean.CalorieBean> calorieBeanDetails = sportBean.getCalories();
                List<SportBean.DistanceBean> distanceBeanDetails = sportBean.getDistances();

                // Slot j covers minutes j*30 to (j+1)*30; for example, j = 3 covers 90 to 120. The
                // calorie and distance lists are read at the same index, so they must be at least
                // as long as the step list. Slots where all three values are zero are skipped.
                for (int j = 0; j < stepDetails.size(); j++) {
                    SportBean.StepBean stepDetail = stepDetails.get(j);

                    SportBean.CalorieBean calorieDetail = calorieBeanDetails.get(j);

                    SportBean.DistanceBean distanceDetail = distanceBeanDetails.get(j);

                    if(stepDetail.getValue() == 0 && calorieDetail.getValue() == 0 && distanceDetail.getValue() == 0)continue;

                    DailyStepsSegment dailyStepsSegment = new DailyStepsSegment(Integer.parseInt(dailyStepsHistory.getId()+""), stepDetail.getValue(), calorieDetail.getValue(), distanceDetail.getValue(), j*30, (j+1)*30, 30);

                    HealthDataManager.getInstance().saveDailyStepsSegment(dailyStepsSegment);
                }
            }

        }

    }

    /**
     * 运动
     */
    private void saveSportMode(Object[] objects) {

        // Saves each workout as a SportRecord2 and notifies SportBubbleManager for each insert
        // that returns non-null.
        List<SportModeBean> sportModeBeans = SNDeviceData.getSportModeBean(objects);

        for (SportModeBean sportModeBean : sportModeBeans) {
            int sportType = toSportType(sportModeBean.getModeType());
            if (sportType == -1) {
                continue;
            }

            // The date must be "year-month-day" with dashes; its three parts become the record's
            // year, month and day.
            String[] sportDate = sportModeBean.getDate().split("-");
            long sportStartTime = DateUtils.toLocalMillis(DateUtils.parseMillisByPattern(sportModeBean.getBeginDateTime(), "yyyy-MM-dd HH:mm:ss"));
            long sportEndTime = DateUtils.toLocalMillis(DateUtils.parseMillisByPattern(sportModeBean.getEndDateTime(), "yyyy-MM-dd HH:mm:ss"));
            // Start and end are converted to local milliseconds, and their difference is taken in
            // whole seconds. The value goes through a string to become an int.
            int sportDuration = Integer.parseInt(String.valueOf((sportEndTime - sportStartTime) / 1000));

            float pace = calculatePace(sportModeBean.getModeType(), sportModeBean.getDistance(), sportDuration);
            // Calories are divided by 1000, distance is kept in its unit as a float, and start and
            // end are stored in seconds.
            SportRecord2 record = new SportRecord2(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(),
                    sportModeBean.getStep(), sportModeBean.getCalorie() / 1000.0f,
                    sportModeBean.getDistance() / 1.0f, 0.0f, pace,
                    sportModeBean.getHeartRateAvg(), sportModeBean.getHeartRateMax(),
                    sportDuration, (sportStartTime / 1000), (sportEndTime / 1000),
                    Integer.parseInt(sportDate[0]), Integer.parseInt(sportDate[1]),
                    Integer.parseInt(sportDate[2]), sportModeBean.getDate(), sportType);

            if (HealthDataManager.getInstance().insertSportWithDevice(record) != null) {
                SportBubbleManager.getInstance().notifySportInserted();
            }
        }
    }

    /**
     * Converts the watch's sleep status: 0 becomes 1, 1 becomes 2, and any other value becomes 0.
     */
    private int toSleepStatus(int status) {

        switch (status) {
            case 0:
                return 1;
            case 1:
                return 2;
        }
        return 0;
    }
}
