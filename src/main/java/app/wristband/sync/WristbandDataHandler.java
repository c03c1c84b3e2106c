/*
 * Bridges the wristband protocol and local storage. Outgoing requests go through PedometerCommands
 * as numbered get, set and ret commands, and incoming callbacks parse the watch's text into sleep,
 * step, heart-rate and sport records saved through HealthDataManager. Multi-packet replies are
 * split on comma headers, buffered in a static cachedArgs array of their parser class,
 * acknowledged packet by packet with a ret command, and parsed when the last packet arrives.
 * onMessageText and onSportData only attach segments to day records stored earlier by onListData
 * and onBulkData, so summaries must arrive before segments. Records more than 31 days old are
 * skipped.
 */
package app.wristband.sync;

import android.bluetooth.BluetoothDevice;
import android.util.Log;

import app.ble.BindedWatch;
import app.device.DeviceFinder;
import app.device.GpsDataSender;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.profile2.UserProfile;
import app.util.AppKeys;
import app.util.DateUtils;
import com.dorlebex.hitfitpro.TestBluetoothIOActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.mediatek.wearable.DeviceNameListener;
import com.mediatek.wearable.WearableManager;
import controller.ipc.ValueHolder;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public class WristbandDataHandler implements WristbandCommands {

    /**
     * Time of the last GPS send, used to throttle onStatusText. The initial 0 lets the first send
     * through.
     */
    long lastSyncTime = 0;


    /**
     * The cutoff is this moment minus 31 days, with the current time of day kept. A date parsed to
     * an earlier hour exactly 31 days back therefore already counts as older. The accepted date
     * format is whatever DateUtils.parseDateMillis takes.
     */
    private boolean isOlderThanMonth(String date) {
        Calendar c = Calendar.getInstance();
        long argTime = DateUtils.parseDateMillis(date);
        c.add(Calendar.DAY_OF_MONTH, -31);
        long targetTime = c.getTimeInMillis();
        return argTime < targetTime;
    }



    /**
     * syncAlarmListAsync neither runs the action nor calls the error handler.
     */
    @Override
    public void syncAlarmListAsync(Action runnable, Consumer<? super Throwable> errorHandler) {}

    @Override
    public void syncData() {

    }

    /**
     * Delegates to DeviceFinder's shared instance; no watch command is built here.
     */
    @Override
    public void findWatch() {
        DeviceFinder.getInstance().handleTrigger();
    }


    /**
     * Only the flag "0" can trigger a GPS send, and other flags are ignored. flag must be
     * non-null, since equals is called on it.
     */
    @Override
    public void onStatusText(String flag) {
        if(flag.equals("0")) {
            Log.d("dorlebex1","run: 19 handler ");

            // 3 * 60 * 1000 = 180000 ms. A second "0" two minutes after a send is dropped, and
            // lastSyncTime moves only when a send actually happens.
            if ((System.currentTimeMillis() - lastSyncTime) > 3 * 60 * 1000) {
                GpsDataSender.getInstance().sendGpsData();
                lastSyncTime = System.currentTimeMillis();
            }

        }
    }


    /**
     * The forecast text that WeatherManager2.sendWeatherSummary builds ("WEATHER;city;day|day...")
     * goes to the watch as it is, framed without the "SET," prefix.
     */
    @Override
    public void syncWeather(String data) {
        PedometerCommands.getInstance().sendSet(1001, data);
    }

    /**
     * data is the new device name handed to WearableManager.modifyDeviceName, which reports back
     * through deviceNameListener.
     */
    @Override
    public void connectDevice(String data, DeviceNameListener deviceNameListener) {
        Log.d("dorlebex5", "editDeviceName: " + data);
        WearableManager.getInstance().modifyDeviceName(data,deviceNameListener);
    }


    /**
     * Only logs; this handler sends no watch-face command.
     */
    @Override
    public void sendCommandCode(String watchFace, int watchFaceType) {
        Log.d("dorlebex_bt", "Not Support This API: setWatchFace()\t" + watchFace);
    }

    /**
     * Only logs; no watch faces are sent.
     */
    @Override
    public void sendDataBatch(String[] watchFaces) {
        Log.d("dorlebex_bt", "Not Support This API: setWatchFace()\t" + watchFaces);
    }

    /**
     * Only logs; the args object is not read.
     */
    @Override
    public void syncSedentaryReminder(Object args) {
        Log.d("dorlebex5", "setSedentaryAlert: ");
    }


    /**
     * This method and the request methods below each send one sendGet with a fixed code and an
     * empty argument string.
     */
    @Override
    public void requestDeviceInfo() {
        PedometerCommands.getInstance().sendGet(0, "");
    }

    @Override
    public void syncHeartRateData() {
        PedometerCommands.getInstance().sendGet(10, "");
    }

    @Override
    public void syncSleepData() {
        PedometerCommands.getInstance().sendGet(11, "");
    }

    @Override
    public void syncSportData() {
        PedometerCommands.getInstance().sendGet(12, "");
    }

    @Override
    public void syncStepData() {
        PedometerCommands.getInstance().sendGet(13, "");
    }

    @Override
    public void startHeartRate() {
        PedometerCommands.getInstance().sendGet(14, "");
    }

    @Override
    public void startRealTime() {
        PedometerCommands.getInstance().sendGet(17, "");
    }

    @Override
    public void stopRealTime() {
        PedometerCommands.getInstance().sendGet(18, "");
    }

    @Override
    public void syncBatteryInfo() {
        PedometerCommands.getInstance().sendGet(51, "");
    }

    @Override
    public void syncAllData() {
        PedometerCommands.getInstance().sendGet(50, "");
    }

    /**
     * Sends set code 15 with "1" while running and "0" otherwise.
     */
    @Override
    public void setTrackingEnabled(boolean running) {
        String data = running ? "1" : "0";
        Log.d("dorlebex_bt", "setAPKStatus()\t" + running);
        PedometerCommands.getInstance().sendSet(15, data);
    }

    /**
     * The retGet*2 methods acknowledge received data by sending sendRet with a fixed code. Their
     * argument echoes the packet header ("sum,index", or "index,sum,index" for sport data), or is
     * empty when a whole list reply is acknowledged at once.
     */
    public void retGetDailySleeps2(String data) {
        Log.d("dorlebex_bt", "retGetDailySleeps()\t" + data);
        PedometerCommands.getInstance().sendRet(12, data);
    }

    public void retGetDailySteps2(String data) {
        Log.d("dorlebex_bt", "retGetDailySteps()\t" + data);
        PedometerCommands.getInstance().sendRet(10, data);
    }

    public void retGetHeartRateRecords2(String data) {
        Log.d("dorlebex_bt", "retGetHeartRateRecords()\t" + data);
        PedometerCommands.getInstance().sendRet(14, data);
    }

    public void retGetSleepSegments2(String data) {
        Log.d("dorlebex_bt", "retGetSleepSegments()\t" + data);
        PedometerCommands.getInstance().sendRet(13, data);
    }

    public void retGetStepSegments2(String data) {
        Log.d("dorlebex_bt", "retGetStepSegments()\t" + data);
        PedometerCommands.getInstance().sendRet(11, data);
    }

    public void retGetSportData2(String data) {
        Log.d("dorlebex_bt", "retGetSportData()\t" + data);
        PedometerCommands.getInstance().sendRet(18, data);
    }

    /**
     * Called by onTimeText with the swim segment's indexId.
     */
    public void retGetSwimData(String data) {
        Log.d("dorlebex_bt_swim", "ret get swim data");
        PedometerCommands.getInstance().sendRet(51, data);
    }



    //handlers for wristbands, that included all logic to handle with those data

    @Override
    public void syncTime(String data) {}

    /**
     * Parses the settings array into the sync package's DeviceInfo2 and copies the sleep window
     * and Bluetooth address into the session UserProfile. It then marks a previously connected
     * device with another address as disconnected, saves a new connected device entity, reloads
     * BindedWatch, and lets DeviceSyncManager choose a handler and run its ready step. Any
     * exception is printed, and the remaining steps are skipped.
     */
    @Override
    public void onSettingsList(String[] data) {
        for(String item : data) {
            Log.d("dorlebex0621data", "device data\t" + item);
        }
        try {
            for (String item : data) {
                Log.d("dorlebex_bt", item);
            }

            app.wristband.sync.DeviceInfo2 dataObj = new app.wristband.sync.DeviceInfo2(data);
            String tempBirthday = dataObj.getPedometerBirthday();
            // A birthday that isn't three numeric dash-separated parts throws here and aborts the
            // whole update, including the session and device writes.
            if(tempBirthday != null) {
                String[] birthDayArray = tempBirthday.split("-");
                Calendar.getInstance()
                        .set(Integer.parseInt(birthDayArray[0]),
                                Integer.parseInt(birthDayArray[1]), Integer.parseInt(birthDayArray[2]));
            }
            Calendar.getInstance().getTime();

            UserProfile userProfile = HitFitApplication.getInstance().getSession();
            userProfile.setSleepStartTime(dataObj.getSleepStartTime());
            userProfile.setSleepEndTime(dataObj.getSleepEndTime());
            userProfile.setCurrentDeviceId(dataObj.getBtAddress());
            HitFitApplication.getInstance().setSession(userProfile);
            long createTime = Calendar.getInstance().getTimeInMillis();
            BluetoothDevice d = WearableManager.getInstance().getRemoteDevice();
            String deviceName = "";
            if(d != null) {
                deviceName = d.getName();
            }
            // handle for old device
            DeviceInfo2 oldDevice = HealthDataManager.getInstance().getConnectedDevice();
            // Only a stored connected device with a different address is marked disconnected
            // before the new one is saved as connected.
            if(oldDevice != null && !oldDevice.getAddress().equals(dataObj.getBtAddress())) {
                oldDevice.setConnected(false);
                HealthDataManager.getInstance().saveDevice(oldDevice);
            }
            //end for old device

            DeviceInfo2 deviceInfo = new DeviceInfo2(dataObj.getBtAddress(),
                    HealthDataManager.getInstance().getUserId(),
                    deviceName, "DorlebexWatch",
                    dataObj.getSoftwareVersion(),
                    true, dataObj.getSoftwareVersion(), null, "", 0L, 0L, 0L);
            // This is the common entity DeviceInfo2, not the parser class of the same name built
            // above. The software version fills two fields, and the three trailing longs start at
            // 0.
            HealthDataManager.getInstance().saveDevice(deviceInfo);

            // Runs only after the new device has been saved; DeviceSyncManager is told the device
            // is ready last.
            BindedWatch.getInstance().reload();

            DeviceSyncManager.getInstance().selectDeviceHandler();

            DeviceSyncManager.getInstance().onDeviceReady();

            Log.d("dorlebex_bt", "device data is " + dataObj.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sleep-segment frames are comma-separated: field 2 is the packet count and field 3 the packet
     * number, and the payload follows the header. Parsing errors, such as fewer than four fields
     * or non-numeric counters, are caught and printed.
     */
    @Override
    public void onMessageText(String data) {
        Log.d("dorlebex0621data", "sleep segment\t" + data);
        try {
            Log.d("dorlebex_bt", "原始数据是\t" + data);

            String[] dataArray = data.split(",");
            String packet_sum = dataArray[2];
            String packet_index = dataArray[3];
            Log.d("dorlebex_bt", "原始切割长度是\t" + (packet_sum.length() + packet_index.length() + 9));
            // The payload offset grows with the counters' text length. For example, sum "12" and
            // index "3" give 2 + 1 + 9 = 12.
            int idx = packet_sum.length() + packet_index.length() + 9;


            // A frame with nothing after the header is dropped without acknowledgement.
            if (data.length() <= idx) return;
            String clipped = data.substring(idx);
            int sum = Integer.parseInt(packet_sum);
            int index = Integer.parseInt(packet_index);
            // Out-of-range counters return before the shared buffer is touched.
            if (sum < 1 || index < 1 || index > sum) return;
            if (packet_index.equals("1")) {
                // Packet 1 always starts a fresh buffer sized to the count, discarding any
                // unfinished message.
                ModeRecords.cachedArgs = new String[sum];
            }
            // A packet that arrives before any packet 1, or whose count differs from the buffer
            // size, is ignored. An example is a count-3 packet during a 5-packet message.
            if (ModeRecords.cachedArgs == null || ModeRecords.cachedArgs.length != sum) return;
            // Packets fill slots by number, so out-of-order arrival still joins them in order.
            ModeRecords.cachedArgs[index - 1] = clipped;
            Log.d("dorlebex_bt", " 第" + packet_index + "个" + ModeRecords.cachedArgs[index - 1]);

            // Every packet except the last is acknowledged with "sum,index". The last is
            // acknowledged only when AppKeys.switchEnabledByDefault is set. For 3 packets, "3,1"
            // and "3,2" always go out, and "3,3" goes out only with the flag.
            if (!packet_index.equals(packet_sum) || AppKeys.switchEnabledByDefault) {

                //ret get
                retGetSleepSegments2(packet_sum + "," + packet_index);
                Log.d("dorlebex_bt", "\npacket_sum\t" + packet_sum + "\npacket_index\t" + packet_index);
            }

            // The last packet number triggers the join and ModeRecords parsing, which groups items
            // by date.
            if (packet_index.equals(packet_sum)) {
                StringBuilder sb = new StringBuilder();
                for (String s : ModeRecords.cachedArgs) {
                    sb.append(s);
                }
                Log.d("dorlebex_bt", "数据内容为" + sb.toString());

                ModeRecords parser = new ModeRecords(sb.toString());

                Map<String, List<ModeRecords.ModeRecord>> segments = parser.getRecordsByDate();
                for (String date : segments.keySet()) {
                    com.dorlebex.hitfitpro.common.entity.SleepRecord daySleep = HealthDataManager.getInstance().findSleepByDate(date);
                    // Segments are only attached to a SleepRecord already stored for that date.
                    // Dates with no record, or with a record more than 31 days old, are skipped.
                    if(daySleep == null) continue;
                    if(isOlderThanMonth(daySleep.getDate())) continue;
                    List<ModeRecords.ModeRecord> segmentItems = segments.get(date);
                    Long sleepId = daySleep.getSleepId();
                    int start_time = -1,end_time = -1;
                    for(int i = 0; i < segmentItems.size();i++) {
                        // Converts "HH:mm" into minutes of the day; for example, "23:15" gives
                        // 1395.
                        int time = (Integer.parseInt(segmentItems.get(i).getTime().split(":")[0]) * 60 + Integer.parseInt(segmentItems.get(i).getTime().split(":")[1]));
                        if(i == 0) {
                            start_time = time;
                        }
                        com.dorlebex.hitfitpro.common.entity.SleepSegment segment = null;
                        // Each segment runs from its own time to the next item's time. The last
                        // item gets start equal to end and supplies the night's end time. For
                        // example, 23:00 mode 1 then 01:30 mode 2 give the segments 1380–90 and
                        // 90–90.
                        if(i == segmentItems.size()-1) {
                            segment = new SleepSegment(sleepId,
                                    time,
                                    time,
                                    Integer.parseInt(segmentItems.get(i).getMode()));
                            end_time = time;
                        } else {
                            segment = new SleepSegment(sleepId,
                                    time,
                                    Integer.parseInt(segmentItems.get(i + 1).getTime().split(":")[0]) * 60 + Integer.parseInt(segmentItems.get(i + 1).getTime().split(":")[1]),
                                    Integer.parseInt(segmentItems.get(i).getMode()));
                        }
                        HealthDataManager.getInstance().saveSleepSegment(segment);
                    }
                    // Both stay -1 only when the date had no items. Otherwise the day's start and
                    // end are overwritten, and the total becomes light plus deep sleep.
                    if(start_time != -1 && end_time != -1) {
                        daySleep.setStartTime(start_time);
                        daySleep.setEndTime(end_time);
                        daySleep.setTotalTime(daySleep.getLightSleepTime() + daySleep.getDeepSleepTime());
                        HealthDataManager.getInstance().saveSleep(daySleep);
                    }

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void syncUserInfo(String data) {

    }

    /**
     * Saves one SleepRecord per parsed summary line, using the session's sleep window for start,
     * end and awake time. Any exception is printed, and records saved before it stay saved.
     */
    @Override
    public void onListData(String[] data) {
        int size = data.length;
        for(int i = 0; i < size; i++){
            Log.d("dorlebex0621data", "sleep \t" + data[i]);
        }
        try {
            for (String item : data) {
                Log.d("dorlebex_bt", item);
            }

            UserProfile userProfile = HitFitApplication.getInstance().getSession();
            String currentDeviceId = BindedWatch.getInstance().getDeviceAddress();
            String userId = HealthDataManager.getInstance().getUserId();
            String sleep_start_time = userProfile.getSleepStartTime();
            String sleep_end_time = userProfile.getSleepEndTime();
            // Requires the session's sleep window, which onSettingsList stores, in H:mm form. A
            // missing or malformed window throws, and nothing is saved.
            int sleep_start_time_minutes = Integer.parseInt(sleep_start_time.split(":")[0]) * 60 + Integer.parseInt(sleep_start_time.split(":")[1]);
            int sleep_end_time_minutes = Integer.parseInt(sleep_end_time.split(":")[0]) * 60 + Integer.parseInt(sleep_end_time.split(":")[1]);
            // The window is assumed to cross midnight. For 22:00 to 07:00 this gives 420 + (1440 -
            // 1320) = 540 minutes.
            int totalTime = sleep_end_time_minutes + (1440 - sleep_start_time_minutes);
            SleepRecords dataObj = new SleepRecords(data);
            List<SleepRecords.SleepRecord> sleepRecordItems = dataObj.getRecords();
            for (SleepRecords.SleepRecord item : sleepRecordItems) {
                Log.d("dorlebex_bt", item.toString());
                int deepSleep = Integer.parseInt(item.getDeepSleep().split(":")[0])*60 + Integer.parseInt(item.getDeepSleep().split(":")[1]);
                int lightSleep = Integer.parseInt(item.getLightSleep().split(":")[0])*60 + Integer.parseInt(item.getLightSleep().split(":")[1]);
                // Awake time is what remains of the window. For example, 540 minus deep "2:30"
                // (150) minus light "4:00" (240) leaves 150.
                int clearSleep = totalTime - deepSleep - lightSleep;
                String[] date = item.getDate().split("-");
                int year = Integer.parseInt(date[0]);
                int month = Integer.parseInt(date[1]);
                int day = Integer.parseInt(date[2]);
                // The date is split and parsed before the age check, so a malformed date throws
                // even for old lines.
                if (isOlderThanMonth(item.getDate())) continue;
                int sleepTotal = deepSleep + lightSleep;
                // Stored under nextDay of the item date, while year, month and day keep the
                // item's own date.
                com.dorlebex.hitfitpro.common.entity.SleepRecord sleepRecord = new com.dorlebex.hitfitpro.common.entity.SleepRecord(userId, currentDeviceId,
                        sleep_start_time_minutes,
                        sleep_end_time_minutes,
                        sleepTotal,
                        deepSleep,
                        lightSleep,
                        clearSleep,
                        DateUtils.nextDay(item.getDate()), year, month, day);
                HealthDataManager.getInstance().saveSleep(sleepRecord);
            }
            // With the flag set, one empty ret acknowledges the whole batch, and only after every
            // line was saved.
            if(AppKeys.switchEnabledByDefault) {
                retGetDailySleeps2("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves one DailySteps per parsed line. Distance is divided by 10 as a float, and calorie by
     * 10 with integer truncation. For example, distance "1234" gives 123.4 and calorie "57" gives
     * 5.
     */
    @Override
    public void onBulkData(String[] data) {
        int length = data.length;
        for(int i = 0; i < length; i++) {
            Log.d("dorlebex0621data", "step\t" + data[i]);
        }
        try {
            String currentAddress = BindedWatch.getInstance().getDeviceAddress();
            String userId = HealthDataManager.getInstance().getUserId();
            for (String item : data) {
                Log.d("dorlebex_bt", item);
            }

            DailyStepRecords dataObj = new DailyStepRecords(data);

            if(dataObj.getRecords() != null && dataObj.getRecords().size() > 0) {
                List<DailyStepRecords.DailyStep> stepItems = dataObj.getRecords();
                for (DailyStepRecords.DailyStep item : stepItems) {
                    String[] dateItem = item.getDate().split("-");
                    int year = Integer.parseInt(dateItem[0]), month = Integer.parseInt(dateItem[1]), day = Integer.parseInt(dateItem[2]);
                    // Only the age check uses the zero-padded date; the stored record keeps the
                    // raw item date string.
                    String smallDate = DateUtils.padTwoDigits(year) + "-" + DateUtils.padTwoDigits(month) + "-" + DateUtils.padTwoDigits(day);
                    if (isOlderThanMonth(smallDate)) continue;
                    DailySteps dailySteps = new DailySteps(userId, currentAddress,
                            item.getDate(), year, month, day,
                            Integer.parseInt(item.getStep()),
                            Float.parseFloat(item.getDistance()) / 10,
                            Integer.parseInt(item.getCalorie()) / 10,
                            Integer.parseInt(item.getTime()));
                    HealthDataManager.getInstance().saveDailySteps(dailySteps);
                    Log.d("dorlebex_bt", item.toString());
                }
            }
            if (AppKeys.switchEnabledByDefault) {
                retGetDailySteps2("");
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
    }

    /**
     * Uses the same framing and acknowledgement rules as onMessageText, buffered in
     * BtRecords.cachedArgs.
     */
    @Override
    public void onSportData(String data) {
        Log.d("dorlebex0621data", "step segment\t" + data);
        try {
            Log.d("dorlebex_bt", "原始数据是\t" + data);

            String[] dataArray = data.split(",");
            String packet_sum = dataArray[2];
            String packet_index = dataArray[3];

            Log.d("dorlebex_bt", "原始切割长度是\t" + (packet_sum.length() + packet_index.length() + 9));
            int idx = packet_sum.length() + packet_index.length() + 9;

            if (data.length() <= idx) return;
            String clipped = data.substring(idx);
            int sum = Integer.parseInt(packet_sum);
            int index = Integer.parseInt(packet_index);
            if (sum < 1 || index < 1 || index > sum) return;
            if (packet_index.equals("1")) {
                BtRecords.cachedArgs = new String[sum];
            }
            if (BtRecords.cachedArgs == null || BtRecords.cachedArgs.length != sum) return;
            BtRecords.cachedArgs[index - 1] = clipped;
            Log.d("dorlebex_bt", "第" + packet_index + "个" + BtRecords.cachedArgs[index - 1]);

            if (!packet_index.equals(packet_sum) || AppKeys.switchEnabledByDefault) {
                //ret get
                retGetStepSegments2(packet_sum + "," + packet_index);
                Log.d("dorlebex_bt", "\npacket_sum\t" + packet_sum + "\npacket_index\t" + packet_index);
            }


            // Each BtRecord becomes a DailyStepsSegment under the DailySteps row for its
            // normalized date. Days without a stored row are skipped.
            if (packet_index.equals(packet_sum)) {
                StringBuilder sb = new StringBuilder();
                for (String s : BtRecords.cachedArgs) {
                    sb.append(s);
                }
                Log.d("dorlebex_bt", "数据内容为" + sb.toString());

                BtRecords parser = new BtRecords(sb.toString());
                List<BtRecords.BtRecord> records = parser.getRecords();
                for(BtRecords.BtRecord record: records) {
                    DailySteps daySteps = HealthDataManager.getInstance().findDailyStepsByDate(DateUtils.normalizeDate(record.getDate()));
                    if(daySteps == null) continue;
                    Long stepId = daySteps.getId();

                    // Calorie is tenths kept as a float, distance is tenths truncated, and
                    // deltaTime is seconds cut to whole minutes. For example, time "08:30" with
                    // deltaTime "125" gives start 510, duration 2 and end 512.
                    float calorie = Float.parseFloat(record.getDeltaCalorie()) / 10;
                    int distance = Integer.parseInt(record.getDeltaDistance()) / 10;
                    int step = Integer.parseInt(record.getDeltaStep());
                    int start_time = Integer.parseInt(record.getTime().split(":")[0]) * 60 + Integer.parseInt(record.getTime().split(":")[1]);
                    int end_time = start_time + Integer.parseInt(record.getDeltaTime()) / 60;
                    int duration = Integer.parseInt(record.getDeltaTime()) / 60;
                    DailyStepsSegment dayStepSegment = new DailyStepsSegment(Integer.parseInt("" + stepId), step, calorie, distance, start_time, end_time, duration);
                    HealthDataManager.getInstance().saveDailyStepsSegment(dayStepSegment);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the entry list and requests only the first entry. onCallerText requests the next
     * entry after each one completes, so entries are fetched one at a time.
     */
    @Override
    public void onPayloadData(String[] info) {
        // StringListStore is reloaded from this list, replacing any entries left from an earlier
        // list.
        int length = info.length;
        for(int i = 0; i < length; i++) {
            Log.d("dorlebex0621data", "sport index\t" + info[i]);
        }
        try {

            //采集所有的数据，计算item的数量
            StringListStore.reload(info);
            List<String> items = StringListStore.getItems();
            if(items != null && items.size() > 0) {

                // In test mode a ValueHolder(1) event is posted instead of the request, and
                // onCallerText then sends no acknowledgements or follow-up requests.
                if(TestBluetoothIOActivity.TEST_FAKE_INTERACT) {
                    EventBus.getDefault().post(new ValueHolder(1));

                } else {
                    PedometerCommands.getInstance().sendGet(18, StringListStore.getItems().get(0));
                }
            }
        } catch (Exception e){
            // The exception is logged with its stack trace.
            e.printStackTrace();
            Log.d("dorlebex0621data", "sport index exception\t" + e.toString());
        }

    }

    /**
     * Sport-entry frames carry one more header field than the other multi-packet frames. Field 2
     * is the entry index, field 3 the packet count and field 4 the packet number.
     */
    @Override
    public void onCallerText(String info) {
        Log.d("dorlebex0621data", "sport data\t" + info);
        try {
            Log.d("dorlebex_bt", "原始数据是\t" + info);

            //splitLength 应该是去掉数据部分后的切割长度
            String[] dataArray = info.split(",");

            String index = dataArray[2];
            String packet_sum = dataArray[3];
            String packet_index = dataArray[4];

            Log.d("dorlebex_bt", "原始切割长度是\t" + (index.length() + packet_sum.length() + packet_index.length() + 10));
            // For example, index "7", sum "2" and packet "1" put the payload at 1 + 1 + 1 + 10 =
            // 13.
            int idx = index.length() + packet_sum.length() + packet_index.length() + 10;

            // There is no length check here. A frame shorter than the header makes substring
            // throw, and the catch only logs it.
            String clipped = info.substring(idx);
            int sum = Integer.parseInt(packet_sum);
            int packetIndex = Integer.parseInt(packet_index);
            if (sum < 1 || packetIndex < 1 || packetIndex > sum) return;
            if (packet_index.equals("1")) {
                SportSync.cachedArgs = new String[sum];
            }
            if (SportSync.cachedArgs == null || SportSync.cachedArgs.length != sum) return;
            SportSync.cachedArgs[packetIndex - 1] = clipped;
            Log.d("dorlebex_bt", "index\t" + index + " 下的数据内容为" + " 第" + packet_index + "个" + SportSync.cachedArgs[packetIndex - 1]);

            // Acknowledgements echo "index,sum,packet" under the same last-packet rule as the
            // other frames, and none are sent in test mode.
            if (!TestBluetoothIOActivity.TEST_FAKE_INTERACT && (!packet_index.equals(packet_sum) || AppKeys.switchEnabledByDefault)) {
                //ret get
                retGetSportData2(index + "," + packet_sum + "," + packet_index);
                Log.d("dorlebex_bt", "index\t" + index + "\npacket_sum\t" + packet_sum + "\npacket_index\t" + packet_index);
            }

            if (packet_index.equals(packet_sum)) {
                StringBuilder sb = new StringBuilder();

                for (String s : SportSync.cachedArgs) {
                    sb.append(s);
                }
                Log.d("dorlebex_bt", "index\t" + index + " 下的数据内容为" + sb.toString());

                SportSync syncObj = new SportSync(sb.toString());

                // A completed entry is removed by its index, and the next remaining entry is
                // requested with get code 18. This continues the chain that onPayloadData started,
                // and the chain stops once the list is empty.
                StringListStore.removeItem(index);
                List<String> items = StringListStore.getItems();
                if(!TestBluetoothIOActivity.TEST_FAKE_INTERACT && items != null && items.size() > 0) {
                    PedometerCommands.getInstance().sendGet(18, StringListStore.getItems().get(0));
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("dorlebex0621data", "sport data exception\t" + e.toString());
        }

    }

    /**
     * Saves one HeartRateRecord per parsed line, stamped with the current time as its update time.
     * When a record is already stored for that date-time, the new one reuses its id. Otherwise it
     * also gets a create time.
     */
    @Override
    public void onRecordData(String[] data) {
        int length = data.length;
        for(int i = 0; i < length; i++){
            Log.d("dorlebex0621data", "heart rate\t" + data[i]);
        }
        try {
            UserProfile userProfile = HitFitApplication.getInstance().getSession();
            String userId = HealthDataManager.getInstance().getUserId();
            String currentAddress = BindedWatch.getInstance().getDeviceAddress();
            BmpRecords dataObj = null;
            for (String item : data) {
                Log.d("dorlebex_bt", item);
            }
            dataObj = new BmpRecords(data);
            List<BmpRecords.BmpRecord> items = dataObj.getRecords();
            for (BmpRecords.BmpRecord item : items) {

                Log.d("dorlebex_bt", item.toString());
                HeartRateRecord oldHeartRateRecord = HealthDataManager.getInstance().findHeartRateByDate(item.getDateTime());
                // The lookup above runs even for lines that are skipped here as older than 31
                // days.
                if (isOlderThanMonth(item.getDateTime())) continue;
                HeartRateRecord heartRate = new HeartRateRecord(userId, currentAddress, false, item.getDateTime(), 0, Integer.parseInt(item.getBmp()), null);
                long createTime = Calendar.getInstance().getTimeInMillis();
                heartRate.setUpdateTime(createTime);
                if(oldHeartRateRecord != null) {
                    heartRate.setHeartRateId(oldHeartRateRecord.getHeartRateId());
                } else {
                    heartRate.setCreateTime(createTime);
                }
                HealthDataManager.getInstance().saveHeartRate(heartRate);
            }
            // One empty ret acknowledges the whole batch, only when the flag is set.
            if(AppKeys.switchEnabledByDefault) {
                retGetHeartRateRecords2("");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lists of two or fewer entries are ignored. Otherwise SwimLogger is built and every entry in
     * its static entries list is requested at once with get code 51, unlike sport entries, which
     * are fetched one at a time.
     */
    @Override
    public void onNotificationList(String[] info) {
        int length = info.length;
        for(int i = 0; i < length; i++){
            Log.d("dorlebex0621data", "swim index\t" + info[i]);
        }
        Log.d("dorlebex_bt_swim_", "handle swim index\t" + info);

        try {

            //采集所有的数据，计算item的数量
            if(info.length > 2) {
                SwimLogger logger = new SwimLogger(info);
                if (SwimLogger.entries != null && SwimLogger.entries.size() > 0) {
                    for (int i = 0; i < SwimLogger.entries.size(); i++) {
                        // In test mode one ValueHolder(2) event is posted per entry instead of a
                        // request.
                        if(TestBluetoothIOActivity.TEST_FAKE_INTERACT) {
                            EventBus.getDefault().post(new ValueHolder(2));
                        } else {
                            PedometerCommands.getInstance().sendGet(51, SwimLogger.entries.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses one swim frame into a SwimSegment. Outside test mode, and with the flag set, it is
     * acknowledged by its indexId. The segment is not stored here, and any exception ends the
     * method without an acknowledgement.
     */
    @Override
    public void onTimeText(String info) {
        Log.d("dorlebex0621data", "swim data\t" + info);
        try {

            Log.d("dorlebex_bt_swim", "handle swim data\t" + info);
            SwimSegment segment = new SwimSegment(info);
            Log.d("dorlebex_bt_swim", "new obj\t" + segment.toString());

            if(!TestBluetoothIOActivity.TEST_FAKE_INTERACT) {
                if(AppKeys.switchEnabledByDefault) {
                    retGetSwimData(segment.indexId + "");
                    Log.d("dorlebex_bt_swim", "swim data ret get");
                }
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    //process commands

    @Override
    public void syncConfig(WristbandConfig config) {}

    /**
     * Like syncConfig, these setting and sync commands have empty bodies and send nothing to the
     * watch.
     */
    @Override
    public void setTurnWristLighting(boolean enabled) {}

    @Override
    public void setUnitSystem(boolean enabled) {}

    @Override
    public void setTemperatureUnit(boolean enabled){}

    @Override
    public void setDoNotDisturb(boolean enabled) {}

    @Override
    public void setCameraMode(boolean enabled) {}

    @Override
    public void syncSportList() {}

    @Override
    public void sendDeviceText(String text){}

    @Override
    public void sendNotificationMessage(int type, Object... params) {}

    @Override
    public void setAlertMode(Object object) {}

    @Override
    public void syncAlarms(Object object) {}

    @Override
    public void syncDrinkReminder() {}

    @Override
    public void sendSettings(Object object) {}

    @Override
    public void syncMeetingReminder() {}

    @Override
    public void resetWristbandState() {}

    @Override
    public void syncLanguage() {}

    @Override
    public void syncDoNotDisturb() {}

    @Override
    public void enableContinuousHr() {}

    @Override
    public void syncStepTarget(){}

    @Override
    public void syncTimeFormat() {}

    @Override
    public void requestFirmwareUpdate() {}
}
