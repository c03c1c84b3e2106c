/*
 * Converts the wristband's comma-separated replies into heart-rate, daily-step, sleep and segment
 * records stored through HealthDataManager, and sends settings to the band as numbered
 * PedometerCommands set commands. onRecordData, onBulkData and onListData each parse one whole
 * reply array. onSportData and onMessageText rebuild payloads that arrive in several packets,
 * using static caches on BtRecords and ModeRecords, so packet 1 of a transfer must arrive before
 * its other packets. Segments are attached to daily step or sleep records found by date, so a
 * segment is skipped when its daily record has not been stored yet.
 */
package app.wristband.sync;

import android.util.Log;

import app.ble.BindedWatch;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;
import com.mediatek.wearable.DeviceNameListener;
import device.DeviceSettings;
import app.profile2.UserProfile;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * Turns the wristband's text replies into stored health records and sends commands through
 * PedometerCommands. Every record handler sends its acknowledgement only when
 * AppKeys.switchEnabledByDefault is set.
 */
public class BleDataHandler extends WristbandDataHandler {


    @Override
    public void syncUserInfo(String val) {
        // The profile string goes to the band unchanged as set command 10; this method does not
        // parse or check it.
        PedometerCommands.getInstance().sendSet(10, val);
    }

    @Override
    public void connectDevice(String val, DeviceNameListener mDeviceNameListener) {
        // Only delegates to the base class and adds no wristband-specific step on connect.
        super.connectDevice(val, mDeviceNameListener);

    }

    @Override
    public void setUnitSystem(boolean imperial) {
        super.setUnitSystem(imperial);
        // The base handler runs first, then the unit choice is pushed to the band through the
        // first flag set.
        PedometerCommands.getInstance().sendFirstFlags(imperial);
    }

    @Override
    public void syncSedentaryReminder(Object val) {
        // Values that are not Strings are ignored, so no command is sent for them.
        if (val instanceof String) {
            PedometerCommands.getInstance().sendSet(12, (String) val);

        }
    }

    @Override
    public void setTemperatureUnit(boolean enable) {
        super.setTemperatureUnit(enable);
        // The temperature unit travels in the second flag set, separate from the measurement unit
        // sent by setUnitSystem.
        PedometerCommands.getInstance().sendSecondFlags(enable);
    }

    @Override
    public void syncTime(String val) {
        super.syncTime(val);

        // The time string is sent unchanged as set command 45, after the base handler has handled
        // it.
        PedometerCommands.getInstance().sendSet(45, val);

    }

    @Override
    public void setCameraMode(boolean on) {
        // The value is stored in DeviceSettings and then sent as a raw "RET,SET,14,<0|1>" message
        // directly, not through PedometerCommands.
        DeviceSettings.getInstance().setValue(on ? 1 : 0);
        DeviceSettings.getInstance().sendMessage("RET,SET,14," + (on ? 1 : 0));
    }

    @Override
    public void setDoNotDisturb(boolean enabled) {


        // stored values count half-hour slots
        int startSet = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightStartTime1Key, 0);
        // The +1 moves the end to the close of the stored slot, so a stored end of 13 becomes slot
        // 14, which is 07:00.
        int endSet = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightEndTime1Key, 0) + 1;

        // Halving a slot gives the hour, and an odd slot adds 30 minutes; for example, slot 45 is
        // 22:30.
        int hour_start = startSet / 2;
        int minute_start = (startSet % 2) * 30;

        int hour_end = endSet / 2;
        int minute_end = (endSet % 2) * 30;

        // When enabled, the band gets the whole-day window "0,0,24,0". Otherwise it gets the
        // stored window with the end first; for example, start 44 and stored end 13 give
        // "7,0,22,0".
        if (enabled) {
            PedometerCommands.getInstance().sendSet(50, "0,0,24,0");

        } else {
            String s = hour_end + "," + minute_end + "," + hour_start + "," + minute_start;
            PedometerCommands.getInstance().sendSet(50, s);
        }

        Log.d("acme_0313", startSet + "," + endSet + "," + hour_end + "," + minute_end + "," + hour_start + "," + minute_start);
    }


    @Override
    public void onRecordData(String[] value) {
        // Any exception stops the remaining records and also skips the acknowledgement below,
        // because both are inside this try.
        try {
            HitFitApplication.getInstance().getSession();
            String userId = HealthDataManager.getInstance().getUserId();
            String addr = BindedWatch.getInstance().getDeviceAddress();
            for (String s : value) {
                Log.d("acme_bt", s);
            }
            BmpRecords heartRateParser = new BmpRecords(value);
            List<BmpRecords.BmpRecord> heartRateItemList = heartRateParser.getRecords();
            for (BmpRecords.BmpRecord heartRateItem : heartRateItemList) {
                Log.d("acme_bt", heartRateItem.toString());

                // Looking up the existing record by timestamp lets a repeated upload reuse its id
                // instead of adding a duplicate. createTime is set only for a new record, while
                // updateTime is set on every save.
                HeartRateRecord heartRateRecordOld = HealthDataManager.getInstance().findHeartRateByDate(heartRateItem.getDateTime());
                HeartRateRecord heartRateRecord = new HeartRateRecord(userId, addr, false, heartRateItem.getDateTime(), 0,
                        Integer.parseInt(heartRateItem.getBmp()), null);
                long currentTime = Calendar.getInstance().getTimeInMillis();
                heartRateRecord.setUpdateTime(currentTime);
                if (heartRateRecordOld != null) {
                    heartRateRecord.setHeartRateId(heartRateRecordOld.getHeartRateId());
                } else
                    heartRateRecord.setCreateTime(currentTime);
                HealthDataManager.getInstance().saveHeartRate(heartRateRecord);

            }
            if (AppKeys.switchEnabledByDefault)
                retGetHeartRateRecords2("");
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onBulkData(String[] value) {
        try {

            String addr = BindedWatch.getInstance().getDeviceAddress();
            String userId = HealthDataManager.getInstance().getUserId();
            for (String s : value) {
                Log.d("acme_bt", s);
            }
            DailyStepRecords activityRecordParser = new DailyStepRecords(value);
            // When the parser yields no records, nothing is saved, but the acknowledgement is
            // still sent.
            if (activityRecordParser.getRecords() != null && activityRecordParser.getRecords().size() > 0) {
                for (DailyStepRecords.DailyStep activityRecordItem : activityRecordParser.getRecords()) {


                    // The date is expected in year-month-day order; a date with fewer parts throws
                    // ArrayIndexOutOfBoundsException, which the NumberFormatException catch below
                    // does not handle.
                    String[] dates = activityRecordItem.getDate().split("-");
                    int year = Integer.parseInt(dates[0]);
                    int month = Integer.parseInt(dates[1]);
                    int day = Integer.parseInt(dates[2]);
                    // distance here is the calorie field divided by 10, and the last constructor
                    // argument is distance / 66 * 60. For example, calorie "1320" gives 132.0 and
                    // then 120. The calorie argument itself uses integer division, so "1325"
                    // becomes 132.
                    float distance = Integer.parseInt(activityRecordItem.getCalorie()) / 10f;
                    DailySteps dailySteps = new DailySteps(userId, addr, activityRecordItem.getDate(), year, month, day, Integer.parseInt(activityRecordItem.getStep()),
                            Float.parseFloat(activityRecordItem.getDistance()) / 10, Integer.parseInt(activityRecordItem.getCalorie()) / 10, (int) (distance / 66 * 60));
                    // One DailySteps record is saved per date; onSportData later finds it by date
                    // so it can attach step segments.
                    HealthDataManager.getInstance().saveDailySteps(dailySteps);

                    Log.d("acme_bt", activityRecordItem.toString());


                }
            }
            if (AppKeys.switchEnabledByDefault)
            retGetDailySteps2("");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onListData(String[] value) {
        try {

            for (String s : value) {
                Log.d("acme_bt", s);
            }
            // The profile's planned sleep window, in H:mm form, sets the start, end and awake
            // figures of every record in this batch. A missing session or a malformed time throws
            // and is caught below.
            UserProfile userEntity = HitFitApplication.getInstance().getSession();
            String addr = BindedWatch.getInstance().getDeviceAddress();
            String userId = HealthDataManager.getInstance().getUserId();
            String sleepStart = userEntity.getSleepStartTime();
            String sleepEnd = userEntity.getSleepEndTime();
            int sleepStartHour = Integer.parseInt(sleepStart.split(":")[0]);
            int sleepStartMinute = Integer.parseInt(sleepStart.split(":")[1]);
            int sleepEndHour = Integer.parseInt(sleepEnd.split(":")[0]);
            int sleepEndMinute = Integer.parseInt(sleepEnd.split(":")[1]);
            int sleepStartData = sleepStartHour * 60 + sleepStartMinute;
            int sleepEndData = sleepEndHour * 60 + sleepEndMinute;
            // The end is taken to be on the following day. For example, 22:30 (1350) to 07:00
            // (420) gives 420 + 1440 - 1350 = 510 minutes.
            int sleepTotal = sleepEndData + 1440 - sleepStartData;

            SleepRecords sleepRecordParser = new SleepRecords(value);


            List<SleepRecords.SleepRecord> sleepRecordItemList = sleepRecordParser.getRecords();


            for (SleepRecords.SleepRecord sleepRecordItem : sleepRecordItemList) {
                Log.d("acme_bt", sleepRecordItem.toString());

                // Deep and light sleep arrive as H:mm durations and are turned into minutes; for
                // example, "2:15" becomes 135.
                int sleepNum1 = Integer.parseInt(sleepRecordItem.getDeepSleep().split(":")[0]) * 60 + Integer.parseInt(sleepRecordItem.getDeepSleep().split(":")[1]);
                int sleepNum2 = Integer.parseInt(sleepRecordItem.getLightSleep().split(":")[0]) * 60 + Integer.parseInt(sleepRecordItem.getLightSleep().split(":")[1]);

                String[] dates = sleepRecordItem.getDate().split("-");
                int year = Integer.parseInt(dates[0]);
                int month = Integer.parseInt(dates[1]);
                int day = Integer.parseInt(dates[2]);

                int sleepSum = sleepNum1 + sleepNum2;
                // Awake time is the planned window minus deep and light sleep; for example, 510 -
                // 135 - 240 = 135. The date passed is DateUtils.nextDay of the band's date, while
                // year, month and day come from the band's date itself.
                SleepRecord sleepRecord = new SleepRecord(userId, addr
                        , sleepStartData, sleepEndData, sleepSum, sleepNum1, sleepNum2, sleepTotal - sleepNum1 - sleepNum2, DateUtils.nextDay(sleepRecordItem.getDate()), year, month, day);


                HealthDataManager.getInstance().saveSleep(sleepRecord);

            }
            if (AppKeys.switchEnabledByDefault)
                retGetDailySleeps2("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSportData(String value) {
        try {
            Log.d("acme_bt", "原始数据是\t" + value);
            // Field 2 of the header is the packet count and field 3 is this packet's 1-based
            // index.
            String[] val = value.split(",");

            String packet_sum = val[2];
            String packet_index = val[3];
            Log.d("acme_bt", "原始切割长度是\t" + (packet_sum.length() + packet_index.length() + 9));


            // payload follows the header fields
            int headerLength = packet_sum.length() + packet_index.length() + 9;
            // A packet with an empty payload or an index outside 1..total returns before caching,
            // and no acknowledgement is sent for it.
            if (value.length() <= headerLength) {
                return;
            }
            String data = value.substring(headerLength);
            int total = Integer.parseInt(packet_sum);
            int index = Integer.parseInt(packet_index);
            if (total < 1 || index < 1 || index > total) {
                return;
            }
            // Packet 1 always starts a new cache and drops any unfinished transfer. The next check
            // rejects packets that arrive before any packet 1, or whose total differs from the one
            // in progress.
            if (packet_index.equals("1")) {
                BtRecords.cachedArgs = new String[total];

            }
            if (BtRecords.cachedArgs == null || BtRecords.cachedArgs.length != total) {
                return;
            }
            // Packets are stored by index, so a repeated packet overwrites its slot and arrival
            // order does not matter.
            BtRecords.cachedArgs[index - 1] = data;
            Log.d("acme_bt", "第" + packet_index + "个" + BtRecords.cachedArgs[Integer.parseInt(packet_index) - 1]);

            // Every packet except the last is acknowledged with "total,index"; the last is
            // acknowledged only when the switch is set. For example, with 3 packets "3,1" and
            // "3,2" always go out, and "3,3" goes out only when the switch is set.
            if (!packet_index.equals(packet_sum) || AppKeys.switchEnabledByDefault) {
                retGetStepSegments2(packet_sum + "," + packet_index);
                Log.d("acme_bt", "\npacket_sum\t" + packet_sum + "\npacket_index\t" + packet_index);
            }
            if (packet_index.equals(packet_sum)) {

                StringBuilder builder = new StringBuilder();
                // Slots that were never filled append the text "null" to the joined payload.
                for (String s : BtRecords.cachedArgs) {
                    builder.append(s);
                }
                Log.d("acme_bt", "数据内容为" + builder.toString());

                BtRecords segmentParser = new BtRecords(builder.toString());
                List<BtRecords.BtRecord> segmentItems = segmentParser.getRecords();
                for (BtRecords.BtRecord segmentItem : segmentItems) {
                    // A segment whose normalized date has no stored DailySteps is skipped.
                    DailySteps dailySteps = HealthDataManager.getInstance().findDailyStepsByDate(DateUtils.normalizeDate(segmentItem.getDate()));
                    if (dailySteps == null)
                        continue;
                    Long id = dailySteps.getId();
                    float calorie = Float.parseFloat(segmentItem.getDeltaCalorie()) / 10f;
                    int distance = Integer.parseInt(segmentItem.getDeltaDistance()) / 10;

                    int step = Integer.parseInt(segmentItem.getDeltaStep());
                    // Calorie and distance are divided by 10, start is minutes since midnight, and
                    // the duration is converted from seconds to minutes. For example, "08:30" with
                    // "1800" gives start 510, end 540 and duration 30.
                    int startTime = Integer.parseInt(segmentItem.getTime().split(":")[0]) * 60 + Integer.parseInt(segmentItem.getTime().split(":")[1]);
                    int duration = Integer.parseInt(segmentItem.getDeltaTime()) / 60;
                    DailyStepsSegment dailyStepsSegment = new DailyStepsSegment(Integer.parseInt(id + ""), step, calorie, distance, startTime, startTime + duration, duration);
                    HealthDataManager.getInstance().saveDailyStepsSegment(dailyStepsSegment);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMessageText(String value) {
        // This uses the same packet reassembly as onSportData, but with the ModeRecords cache and
        // retGetSleepSegments2 as the acknowledgement.
        try {
            Log.d("acme_bt", "原始数据是\t" + value);
            String[] val = value.split(",");

            String packet_sum = val[2];
            String packet_index = val[3];
            Log.d("acme_bt", "原始切割长度是\t" + (packet_sum.length() + packet_index.length() + 9));


            // payload follows the header fields
            int headerLength = packet_sum.length() + packet_index.length() + 9;
            if (value.length() <= headerLength) {
                return;
            }
            String data = value.substring(headerLength);
            int total = Integer.parseInt(packet_sum);
            int index = Integer.parseInt(packet_index);
            if (total < 1 || index < 1 || index > total) {
                return;
            }
            if (packet_index.equals("1")) {
                ModeRecords.cachedArgs = new String[total];

            }
            if (ModeRecords.cachedArgs == null || ModeRecords.cachedArgs.length != total) {
                return;
            }
            ModeRecords.cachedArgs[index - 1] = data;
            Log.d("acme_bt", " 第" + packet_index + "个" + ModeRecords.cachedArgs[Integer.parseInt(packet_index) - 1]);

            if (!packet_index.equals(packet_sum) || AppKeys.switchEnabledByDefault) {
                retGetSleepSegments2(packet_sum + "," + packet_index);
                Log.d("acme_bt", "\npacket_sum\t" + packet_sum + "\npacket_index\t" + packet_index);
            }
            if (packet_index.equals(packet_sum)) {

                StringBuilder builder = new StringBuilder();
                for (String s : ModeRecords.cachedArgs) {
                    builder.append(s);
                }
                Log.d("acme_bt", "数据内容为" + builder.toString());


                ModeRecords sleepDataParser = new ModeRecords(builder.toString());
                // Samples are grouped by date key, and each key must match a stored sleep record
                // or its samples are skipped.
                Map<String, List<ModeRecords.ModeRecord>> sleepSegmentItemList = sleepDataParser.getRecordsByDate();
                for (String key : sleepSegmentItemList.keySet()) {
                    SleepRecord sleepRecord = HealthDataManager.getInstance().findSleepByDate(key);
                    if (sleepRecord == null)
                        continue;
                    List<ModeRecords.ModeRecord> sleepSegmentItems = sleepSegmentItemList.get(key);
                    Long sleepId = sleepRecord.getSleepId();
                    int startTime = -1;
                    int endTime = -1;
                    // Each sample lasts until the next sample's time. For example, 23:00 mode 1,
                    // 23:40 mode 2 and 06:30 mode 3 give segments 1380-1420, 1420-390 and 390-390,
                    // with no day wrap applied.
                    for (int i = 0; i < sleepSegmentItems.size(); i++) {
                        int time = Integer.parseInt(sleepSegmentItems.get(i).getTime().split(":")[0]) * 60 + Integer.parseInt(sleepSegmentItems.get(i).getTime().split(":")[1]);

                        if (i == 0)
                            startTime = time;
                        if (i != sleepSegmentItems.size() - 1) {

                            int time1 = Integer.parseInt(sleepSegmentItems.get(i + 1).getTime().split(":")[0]) * 60 + Integer.parseInt(sleepSegmentItems.get(i + 1).getTime().split(":")[1]);

                            SleepSegment sleepSegment = new SleepSegment(sleepId, time, time1, Integer.parseInt(sleepSegmentItems.get(i).getMode()));
                            HealthDataManager.getInstance().saveSleepSegment(sleepSegment);
                        } else {
                            // The last sample becomes a zero-length segment, and its time is taken
                            // as the night's end.
                            SleepSegment sleepSegment = new SleepSegment(sleepId, time, time, Integer.parseInt(sleepSegmentItems.get(i).getMode()));
                            HealthDataManager.getInstance().saveSleepSegment(sleepSegment);
                            endTime = time;
                        }
                    }
                    // A date with no samples leaves both times at -1, so its sleep record is not
                    // changed. Otherwise, start and end come from the first and last samples, and
                    // the total is recomputed as light plus deep sleep.
                    if (startTime != -1 && endTime != -1) {
                        sleepRecord.setStartTime(startTime);
                        sleepRecord.setEndTime(endTime);
                        sleepRecord.setTotalTime(sleepRecord.getLightSleepTime() + sleepRecord.getDeepSleepTime());
                        HealthDataManager.getInstance().saveSleep(sleepRecord);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The retGet...2 overrides below only delegate to WristbandDataHandler. The handlers above
     * call them as acknowledgements, with "" for whole-batch replies and "total,index" for
     * packets.
     */
    @Override
    public void retGetDailySteps2(String value) {
        super.retGetDailySteps2(value);

    }

    @Override
    public void retGetSleepSegments2(String value) {
        super.retGetSleepSegments2(value);

    }

    @Override
    public void retGetStepSegments2(String value) {
        super.retGetStepSegments2(value);

    }

    @Override
    public void retGetSportData2(String val) {
        super.retGetSportData2(val);

    }

    @Override
    public void retGetHeartRateRecords2(String value) {
        super.retGetHeartRateRecords2(value);

    }

    @Override
    public void retGetDailySleeps2(String value) {
        super.retGetDailySleeps2(value);
    }
}
