/*
 * Handles callbacks from a second bracelet SDK through SimplePerformerListener and stores device
 * version, daily steps, sleep and five-minute heart-rate history via HealthDataManager. It
 * forwards live heart rate, blood pressure and watch actions over EventBus. Each override calls
 * super first. Device info, sleep, motion and heart-rate history each consume one SyncProgress
 * step, and onResponseComplete posts ModeEvent(100) to end the sync.
 */
package app.wristband.sync;

import android.util.Log;

import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.event.AmountEvent;
import com.dorlebex.hitfitpro.common.event.CountEvent;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.HeartInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.OffBpInfo;
import com.zjw.zhbraceletsdk.bean.SleepData;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.WoHeartInfo;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;

import event.BleEvent;
import app.ble.BindedWatch;
import app.ble.FeatureConfig;
import org.greenrobot.eventbus.EventBus;
import app.device.PhoneFinder;
import app.device.SyncProgress;
import app.util.DateUtils;

import java.util.Calendar;
import java.util.List;

public class WatchResponseListener extends SimplePerformerListener {
    static WatchResponseListener instance;

    /**
     * Creates the listener on the first call and returns the same one afterwards.
     */
    public static WatchResponseListener getInstance() {
        if (instance == null) {
            instance = new WatchResponseListener();
        }
        return instance;
    }

    @Override
    public void onResponseDeviceInfo(DeviceInfo deviceInfo) {
        super.onResponseDeviceInfo(deviceInfo);
        SyncProgress.getInstance().consume();

        // Only the currently connected device row is updated. If there is none, the version is
        // dropped and no row is created.
        DeviceInfo2 connectedDevice = HealthDataManager.getInstance().getConnectedDevice();
        if (connectedDevice != null) {
            connectedDevice.setFirmwareVersion(FeatureConfig.getDevicePrefix() + deviceInfo.getDeviceVersionName());
            HealthDataManager.getInstance().saveDevice(connectedDevice);
        }

    }

    @Override
    public void onResponseSleepInfo(SleepInfo sleepInfo) {
        super.onResponseSleepInfo(sleepInfo);
        SyncProgress.getInstance().consume();

        if (sleepInfo != null) {
            List<SleepData> data = sleepInfo.getSleepData();
            int sleepStart = 0, sleepEnd = 0;
            // Times are "HH:mm" strings turned into minutes, so "23:30" gives 1410. The end is the
            // start time of the last entry, not an end time.
            if (data != null && data.size() > 0) {
                SleepData startData = data.get(0);
                SleepData endData = data.get(data.size() - 1);
                String startTime = startData.getStartTime();
                String endTime = endData.getStartTime();
                String[] startParts = startTime.split(":");
                String[] endParts = endTime.split(":");
                sleepStart = Integer.parseInt(startParts[0]) * 60 + Integer.parseInt(startParts[1]);
                sleepEnd = Integer.parseInt(endParts[0]) * 60 + Integer.parseInt(endParts[1]);
            }

            int sleepDeep = sleepInfo.getSleepDeepTime();
            int sleepLight = sleepInfo.getSleepLightTime();
            // sleep that ends after midnight is counted on the next day
            int sleepEndNextDay = sleepEnd;
            if (sleepStart > sleepEnd) {
                sleepEndNextDay += (24 * 60);
            }
            // For example, start 1410 and end 420 make the end 1860, so with deep 120 and light
            // 240 the awake time is 1860 - 1410 - 120 - 240 = 90.
            int sleepSober = sleepEndNextDay - sleepStart - sleepDeep - sleepLight;

            Calendar calendar = Calendar.getInstance();
            long dateMillis = DateUtils.parseDateMillis(sleepInfo.getSleepDate());
            calendar.setTimeInMillis(dateMillis);

            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // The record keeps the unadjusted sleepEnd, and its total is deep plus light only,
            // with awake minutes stored separately.
            SleepRecord sleepRecord = new SleepRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), sleepStart, sleepEnd, sleepDeep + sleepLight, sleepDeep, sleepLight, sleepSober, sleepInfo.getSleepDate(), year, month, day);
            HealthDataManager.getInstance().saveSleep(sleepRecord);
        }
    }

    @Override
    public void onResponseOffBpList(List<OffBpInfo> offBpInfos) {
        super.onResponseOffBpList(offBpInfos);

        Log.d("fitband027F","onResponseOffBpList: ");
    }

    /**
     * Posts live heart rate as an AmountEvent. It builds a blood-pressure record and sends it
     * inside BleEvent(1) rather than saving it here.
     */
    @Override
    public void onResponseHeartInfo(HeartInfo heartInfo) {
        super.onResponseHeartInfo(heartInfo);
        if (heartInfo != null) {

            int heartRate = heartInfo.getHeartInfoHR();
            EventBus.getDefault().post(new AmountEvent(heartRate));

            // type 1: blood pressure
            SportRecord bloodRecord = new SportRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), 1, heartInfo.getHeartInfoDBP() + "," + heartInfo.getHeartInfoSBP(), System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis());
            EventBus.getDefault().post(new BleEvent(1, bloodRecord));
        }
    }

    @Override
    public void onResponseMotionInfo(MotionInfo motionInfo) {
        super.onResponseMotionInfo(motionInfo);
        SyncProgress.getInstance().consume();
        Calendar calendar = Calendar.getInstance();
        long dateMillis = DateUtils.parseDateMillis(motionInfo.getMotionDate());
        calendar.setTimeInMillis(dateMillis);

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // Distance is multiplied by 1000 and cast to int, and the last field's cast applies to the
        // whole scaled expression.
        DailySteps dailySteps = new DailySteps(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), motionInfo.getMotionDate(),year,month,day,motionInfo.getMotionStep(),motionInfo.getMotionCalorie(),(int) (motionInfo.getMotionDistance()*1000),(int) (motionInfo.getMotionDistance()*1000/66*60));
        HealthDataManager.getInstance().saveDailySteps(dailySteps);

        DailySteps dailyStepsHistory = HealthDataManager.getInstance().findDailyStepsByDate(motionInfo.getMotionDate());
        // Without a stored row for the date, the hourly segments are not saved.
        if(dailyStepsHistory == null)return;

        List<Integer> stepDetails = motionInfo.getMotionData();
        // Entry i covers minutes i*60 to i*60+59; for example, i = 3 gives 180 to 239. Only null
        // entries are skipped, so zero-step hours are still stored.
        for (int i = 0; i < stepDetails.size(); i++) {
            Integer stepDetail = stepDetails.get(i);

            if(stepDetail == null)continue;
            // one entry per hour, in minutes of the day
            int start = i * 60;

            DailyStepsSegment dailyStepsSegment = new DailyStepsSegment(Integer.parseInt(dailyStepsHistory.getId()+""), stepDetail, 0.0f, 0, start, start + 59, 60);
            HealthDataManager.getInstance().saveDailyStepsSegment(dailyStepsSegment);
        }

    }

    @Override
    public void onResponseFindPhone() {
        super.onResponseFindPhone();
        PhoneFinder.getInstance().handleFindCommand("1");
    }

    @Override
    public void onResponseCloseCall() {
        super.onResponseCloseCall();

    }

    /**
     * Posts the camera CountEvent on every callback; this path has no interval check.
     */
    @Override
    public void onResponsePhoto() {
        super.onResponsePhoto();
        EventBus.getDefault().post(new CountEvent(1));
    }

    /**
     * Each list entry is one five-minute sample. Index i becomes time i*5 on the given date; for
     * example, i = 150 gives 750 minutes and "12:30:00". Zero samples are skipped, and existing
     * rows are updated through their id, as in the other heart-rate history code.
     */
    @Override
    public void onResponseWoHeartInfo(WoHeartInfo woHeartInfo) {
        super.onResponseWoHeartInfo(woHeartInfo);
        SyncProgress.getInstance().consume();
        if (woHeartInfo != null) {

            List<Integer> heartRates = woHeartInfo.getWoHeartData();
            if (heartRates != null && heartRates.size() > 0) {
                for (int i = 0; i < heartRates.size(); i++) {
                    if (heartRates.get(i) == 0) continue;
                    int minutes = i * 5;
                    String detailsDateTime = woHeartInfo.getWoHeartDate() + " " + DateUtils.padTwoDigits(minutes / 60) + ":" + DateUtils.padTwoDigits(minutes % 60) + ":00";

                    HeartRateRecord heartRateRecord = HealthDataManager.getInstance().findHeartRateByDate(detailsDateTime);
                    HeartRateRecord record = new HeartRateRecord(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(), false, detailsDateTime, 0, heartRates.get(i), null);
                    long updateAt = Calendar.getInstance().getTimeInMillis();
                    record.setUpdateTime(updateAt);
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
     * Posts ModeEvent(100), the same event the other parser posts after heart-rate history, to
     * mark the sync as finished.
     */
    @Override
    public void onResponseComplete() {
        super.onResponseComplete();
        EventBus.getDefault().post(new ModeEvent(100));
    }
}
