/*
 * Turns generic wristband calls into numbered PedometerCommands messages for the 027 devices, and
 * turns uploaded device data into step, sleep and heart-rate records stored through
 * HealthDataManager. Settings come from SharedPrefsHelper and the user session, and the device is
 * sent a text payload. Multi-packet uploads in onSportData and onMessageText are rebuilt in the
 * static cachedArgs arrays of BtRecords and ModeRecords, so index 1 must arrive before the rest of
 * an upload. Segment handlers attach to parent records that must already be stored: step segments
 * need a DailySteps for the date, as onBulkData saves, and sleep segments need a SleepRecord, as
 * onListData saves. The handlers catch and print their exceptions, so a bad item stops the rest
 * while earlier saves remain.
 */
package app.wristband.sync;

import android.util.Log;

import app.ble.BindedWatch;
import org.greenrobot.eventbus.EventBus;
import app.profile2.UserProfile;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DailyStepsSegment;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;
import com.dorlebex.hitfitpro.common.event.CountEvent;
import com.mediatek.wearable.DeviceNameListener;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import device.DeviceType;

/**
 * 设备027协议桥，负责将通用指令转换为 027 相关的蓝牙指令与数据解析调用。
 */
public class Device027Bridge extends WristbandDataHandler {

    @Override
    public void syncSedentaryReminder(Object text){
        // Any non-String argument returns silently and sends nothing.
        if(!(text instanceof String)){
            return;
        }

        // Only DEVICE_027S gets the extra fields; every other device type receives the text
        // unchanged under command 12.
        if(BindedWatch.getInstance().getDeviceType()== DeviceType.DEVICE_027S){
            // The flag defaults to false when the key was never stored.
            boolean flag=  SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance().getApplicationContext(),AppKeys.sedentaryTimeOpenKey,false);
            // 027S appends the on/off flag and a fixed whole-day window
            PedometerCommands.getInstance().sendSet(12,
                    (String) text+"|"+(flag?"1":"0")+"|00:01|23:59");
        }else{
            PedometerCommands.getInstance().sendSet(12,(String) text);
        }


    }



    @Override
    public void setDoNotDisturb(boolean fullDay) {
        // Both slots default to 0, which is 00:00.
        int startSlot = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightStartTime1Key,0);
        // The +1 makes the stored end slot inclusive: a stored 13 becomes 14, which is 7:00, and
        // the last slot 47 becomes 48, which is 24:00.
        int endSlot= SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightEndTime1Key,0)+1;

        // stored values are half-hour slots
        int startHour= startSlot/2;
        int startMinute=(startSlot%2)*30;
        int endHour=endSlot/2;
        int endMinute=(endSlot%2)*30;

        // With fullDay set, the fixed window "0,0,24,0" is sent and the stored slots are
        // ignored.
        if(fullDay) {
            PedometerCommands.getInstance().sendSet(50,"0,0,24,0");
        }else{
            // The end time goes first and the start time second, so start slot 44 with stored end
            // 13 sends "7,0,22,0".
            PedometerCommands.getInstance().sendSet(50,endHour+","+endMinute+","+startHour+","+startMinute);
        }
        Log.d("wear_0313",startSlot+","+endSlot+","+endHour+","+endMinute+","+startHour+","+startMinute);


    }

    @Override
    public void syncTime(String deviceText) {
        // The parent's sync runs first, then the same text goes out as command 45.
        super.syncTime(deviceText);
        PedometerCommands.getInstance().sendSet(45,deviceText);
    }

    @Override
    public void setCameraMode(boolean show) {
        super.setCameraMode(show);
        Log.d("photo_switch", "027\t"+show);
        // Nothing goes to the device here; subscribers on the default EventBus receive a
        // CountEvent of 2 when shown and 0 when hidden.
        EventBus.getDefault().post(new CountEvent(show?2:0));
    }

    @Override
    public void setUnitSystem(boolean imperial) {
        super.setUnitSystem(imperial);
        // The imperial choice goes to the device through sendFirstFlags.
        PedometerCommands.getInstance().sendFirstFlags(imperial);
    }

    /**
     * Collects a multi-packet upload into BtRecords.cachedArgs, then writes one
     * DailyStepsSegment per parsed item. Fields 2 and 3 of each packet are the packet count and a
     * 1-based index.
     */
    @Override
    public void onSportData(String hexString) {
        try {
            Log.d("wear_bt","原始数据是"+"\t"+hexString);
            // Fewer than four comma fields throws on the index lookups, and the catch below
            // handles it.
            String[] split = hexString.split(",");
            String packetSum = split[2];
            String packetIndex = split[3];
            Log.d("wear_bt","原始切割长度是"+"\t"+(split[3].length()+split[2].length()+9));

            // The header is 9 fixed characters plus the count and index text. With count "12" and
            // index "3" the payload starts at offset 12, and it may itself contain commas.
            int headerLength=  split[3].length()+split[2].length()+9;
            // A packet with no payload is neither cached nor acknowledged.
            if(hexString.length()<=headerLength) {
                return;
            }

            String payload = hexString.substring(headerLength);
            // Index "1" allocates a fresh buffer sized by the count, dropping any earlier partial
            // upload. A later index arriving first writes into whatever array is already there.
            if(packetIndex.equals("1")){
                BtRecords.cachedArgs=new String[Integer.parseInt(packetSum)];
            }
            // An index above the count throws, and the catch below handles it.
            BtRecords.cachedArgs[Integer.parseInt(packetIndex)-1]=payload;
            Log.d("wear_bt","第"+packetIndex+"个"+BtRecords.cachedArgs[Integer.parseInt(packetIndex)-1]);

            // Each packet except the last is acknowledged as "count,index", for example "3,2". The
            // last one is acknowledged only when AppKeys.switchEnabledByDefault is set.
            if(!packetIndex.equals(packetSum)||AppKeys.switchEnabledByDefault){
                String ack=packetSum+","+packetIndex;

                retGetStepSegments2(ack);
                Log.d("wear_bt","\npacket_sum"+"\t"+packetSum+"\npacket_index"+"\t"+packetIndex);
            }
            // The parts are joined in index order only once the final index arrives.
            if(packetIndex.equals(packetSum)) {
                StringBuilder builder = new StringBuilder();
                for (String part : BtRecords.cachedArgs
                ) {
                    builder.append(part);
                }
                Log.d("wear_bt", "数据内容为" + builder.toString());

                BtRecords parser = new BtRecords(builder.toString());
                List<BtRecords.BtRecord> records = parser.getRecords();

                for (BtRecords.BtRecord record : records
                ) {
                    // A record whose normalized date has no stored DailySteps is skipped, so its
                    // segment is lost.
                    DailySteps dailySteps = HealthDataManager.getInstance().findDailyStepsByDate(DateUtils.normalizeDate(record.getDate()));
                    if (dailySteps == null) {
                        continue;
                    }
                    Long dailyId = dailySteps.getId();
                    // Calories and distance arrive in tenths. Duration arrives in seconds and is
                    // cut down to whole minutes. For example, start "07:30" with duration 1830
                    // gives 450 to 480, lasting 30.
                    float calorie=Float.parseFloat(record.getDeltaCalorie())/10;
                    // Distance uses integer division and drops the remainder, so 125 gives 12,
                    // while the float calorie keeps 12.5.
                    int distance=Integer.parseInt(record.getDeltaDistance())/10;
                    int step = Integer.parseInt(record.getDeltaStep());
                    // "HH:mm" becomes minutes since midnight, so 07:30 gives 450.
                    int startTime = Integer.parseInt(record.getTime().split(":")[0])*60+Integer.parseInt(record.getTime().split(":")[1]);
                    int duration = Integer.parseInt(record.getDeltaTime())/60;
                    // The Long id is narrowed to int through its text form.
                    DailyStepsSegment segment = new DailyStepsSegment(Integer.parseInt(dailyId+""),step,calorie,distance,startTime,startTime+duration,duration);
                    HealthDataManager.getInstance().saveDailyStepsSegment(segment);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onListData(String[] sleepRecords) {
        try {
            for (String s : sleepRecords
            ) {
                Log.d("wear_bt", s);
            }
            // The sleep window comes from the user session as "HH:mm" start and end strings.
            UserProfile userSession = HitFitApplication.getInstance().getSession();
            String macAddress = BindedWatch.getInstance().getDeviceAddress();
            String userId = HealthDataManager.getInstance().getUserId();

            String sleepStartTime = userSession.getSleepStartTime();
            String sleepEndTime = userSession.getSleepEndTime();

            int startHour = Integer.parseInt(sleepStartTime.split(":")[0]);
            int startMinute = Integer.parseInt(sleepStartTime.split(":")[1]);
            int endHour = Integer.parseInt(sleepEndTime.split(":")[0]);
            int endMinute = Integer.parseInt(sleepEndTime.split(":")[1]);

            // For example, 22:00 and 07:00 give 1320 and 420, so totalTime below is 420+1440-1320
            // = 540.
            int sleepStart = startHour*60+startMinute;
            int sleepEnd = endHour*60+endMinute;

            // the sleep window ends on the following day
            int totalTime = sleepEnd+24*60-sleepStart;

            SleepRecords sleepRecordParser = new SleepRecords(sleepRecords);
            for (SleepRecords.SleepRecord item : sleepRecordParser.getRecords()
            ) {
                Log.d("wear_bt",item.toString());
                String deepText = item.getDeepSleep();
                // Deep and light sleep arrive as "H:mm" durations, so "2:15" gives 135 minutes.
                int deepHour = Integer.parseInt(deepText.split(":")[0]);
                int deepMinute = Integer.parseInt(deepText.split(":")[1]);
                int deepSleep = deepHour*60+deepMinute;
                String lightText = item.getLightSleep();
                int lightHour = Integer.parseInt(lightText.split(":")[0]);
                int lightMinute = Integer.parseInt(lightText.split(":")[1]);
                int lightSleep = lightHour*60+lightMinute;
                String date = item.getDate();
                // Dates are split as year-month-day with "-".
                String[] time_y_m_d = date.split("-");
                int year = Integer.parseInt(time_y_m_d[0]);
                int month = Integer.parseInt(time_y_m_d[1]);
                int day = Integer.parseInt(time_y_m_d[2]);

                int totalSleepTime = deepSleep+lightSleep;

                // Awake time is whatever the window leaves over, so 540-135-240 = 165. The
                // record's date field is the day after the item's date, while year, month and day
                // keep the item's own date.
                SleepRecord sleepRecord = new SleepRecord(userId,macAddress,sleepStart,sleepEnd,totalSleepTime,deepSleep
                , lightSleep,totalTime-deepSleep-lightSleep,DateUtils.nextDay(item.getDate()),year,month,day);
                HealthDataManager.getInstance().saveSleep(sleepRecord);
            }
            // The acknowledgement, with an empty index, goes out only when the switch is set.
            if(AppKeys.switchEnabledByDefault){
                retGetDailySleeps2("");

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void syncLanguage() {
        super.syncLanguage();
        // The checks run in order, and each match overwrites the previous one; a language matching
        // none of them sends an empty tag.
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        String localeTag = "";
        if(language.toUpperCase().contains("EN")){//英
            localeTag = "en_US";
        }
        if(language.toUpperCase().contains("ZH")){//简中
            localeTag = "zh_CN";
        }
        if(language.toUpperCase().contains("DE")){//德
            localeTag = "de_DE";
        }
        if(language.toUpperCase().contains("IT")){//意
            localeTag = "it_IT";
        }
        if(language.toUpperCase().contains("PT")){//葡萄牙
            localeTag = "pt_PT";
        }
        if(language.toUpperCase().contains("ES")){//西
            // Spanish maps to the "es_SA" tag.
            localeTag = "es_SA";
        }


        // The tag is sent as command 44.
        PedometerCommands.getInstance().sendSet(44, localeTag);
    }

    @Override
    public void setTemperatureUnit(boolean fahrenheit) {
        super.setTemperatureUnit(fahrenheit);
        // The Fahrenheit choice goes to the device through sendSecondFlags.
        PedometerCommands.getInstance().sendSecondFlags(fahrenheit);
    }

    /**
     * Uses the same packet framing and acknowledgement as onSportData, but buffers into
     * ModeRecords.cachedArgs and acknowledges through retGetSleepSegments2.
     */
    @Override
    public void onMessageText(String hexString) {
        try {
            Log.d("wear_bt","原始数据是"+"\t"+hexString);
            String[] split = hexString.split(",");
            String packetSum = split[2];
            String packetIndex = split[3];
            Log.d("wear_bt","原始切割长度是"+"\t"+(split[3].length()+split[2].length()+9));

            int headerLength=  split[3].length()+split[2].length()+9;
            if(hexString.length()<=headerLength) {
                return;
            }

            String payload = hexString.substring(headerLength);
            // Index "1" resets this buffer exactly as it does in onSportData.
            if(packetIndex.equals("1")){
                ModeRecords.cachedArgs=new String[Integer.parseInt(packetSum)];
            }
            ModeRecords.cachedArgs[Integer.parseInt(packetIndex)-1]=payload;
            Log.d("wear_bt"," 第"+packetIndex+"个"+ModeRecords.cachedArgs[Integer.parseInt(packetIndex)-1]);

            if(!packetIndex.equals(packetSum)||AppKeys.switchEnabledByDefault){
                String ack=packetSum+","+packetIndex;

                // Sleep-segment packets are acknowledged through retGetSleepSegments2 rather than
                // the step-segment call.
                retGetSleepSegments2(ack);
                Log.d("wear_bt","\npacket_sum"+"\t"+packetSum+"\npacket_index"+"\t"+packetIndex);
            }
            if(packetIndex.equals(packetSum)) {
                StringBuilder builder = new StringBuilder();
                for (String part : ModeRecords.cachedArgs
                ) {
                    builder.append(part);
                }
                Log.d("wear_bt", "数据内容为" + builder.toString());
                ModeRecords parser = new ModeRecords(builder.toString());
                // The records come grouped by date, and each date is written to its own
                // SleepRecord.
                Map<String, List<ModeRecords.ModeRecord>> recordsByDate = parser.getRecordsByDate();

                    for(String date:recordsByDate.keySet()){

                    // Dates without a stored SleepRecord are skipped, so onListData must run
                    // first.
                    SleepRecord sleepByDate = HealthDataManager.getInstance().findSleepByDate(date);
                    if(sleepByDate==null){
                        continue;
                    }
                    List<ModeRecords.ModeRecord> sleepSegmentItems = recordsByDate.get(date);
                    Long sleepId = sleepByDate.getSleepId();
                    // The -1 values mean "no item seen"; they are replaced by the first and last
                    // item times.
                    int start=-1,end=-1;
                    for(int n=0;n<sleepSegmentItems.size();n++){
                        // Each item's "HH:mm" becomes minutes since midnight.
                        int startTime = Integer.parseInt(sleepSegmentItems.get(n).getTime().split(":")[0]) * 60 + Integer.parseInt(sleepSegmentItems.get(n).getTime().split(":")[1]);
                        if(n==0){
                            start=startTime;
                        }
                        SleepSegment sleepSegment;
                        // Each segment ends where the next item begins, so items at 23:10 with
                        // mode 1 and 23:40 with mode 2 give a segment from 1390 to 1420 with mode
                        // 1.
                        if(n!=sleepSegmentItems.size() -1){
                            int endTime = Integer.parseInt(sleepSegmentItems.get(n+1).getTime().split(":")[0]) * 60 + Integer.parseInt(sleepSegmentItems.get(n+1).getTime().split(":")[1]);

                             sleepSegment = new SleepSegment(sleepId,startTime,endTime,Integer.parseInt(sleepSegmentItems.get(n).getMode()));
                        }else{
                             // The last item has no successor, so it gets a zero-length segment
                             // and its time becomes the night's end.
                             sleepSegment = new SleepSegment(sleepId,startTime,startTime,Integer.parseInt(sleepSegmentItems.get(n).getMode()));
                             end=startTime;
                        }


                        HealthDataManager.getInstance().saveSleepSegment(sleepSegment);
                    }
                    // An empty item list leaves the sentinels in place, and the stored record
                    // stays untouched.
                    if(start==-1||end==-1){
                        continue;
                    }
                    // The window from onListData is replaced by the first and last item times.
                    sleepByDate.setStartTime(start);
                    sleepByDate.setEndTime(end);
                        // The total is recomputed as light plus deep, replacing the value
                        // onListData stored.
                        sleepByDate.setTotalTime(sleepByDate.getLightSleepTime()+sleepByDate.getDeepSleepTime());

                    // Saved again with the updated window and total.
                    HealthDataManager.getInstance().saveSleep(sleepByDate);

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBulkData(String[] activityRecords) {
        try {
            String macAddress = BindedWatch.getInstance().getDeviceAddress();
            String userId = HealthDataManager.getInstance().getUserId();
            for (String s : activityRecords
            ) {
                Log.d("wear_bt", s);
            }

            // The raw lines are parsed into one daily total per date.
            DailyStepRecords parser = new DailyStepRecords(activityRecords);
            if (parser.getRecords() != null && parser.getRecords().size() > 0) {
                List<DailyStepRecords.DailyStep> items = parser.getRecords();
                for (DailyStepRecords.DailyStep item : items) {
                    String date = item.getDate();
                    String[] time_y_m_d = date.split("-");
                    int year = Integer.parseInt(time_y_m_d[0]);
                    int month = Integer.parseInt(time_y_m_d[1]);
                    int day = Integer.parseInt(time_y_m_d[2]);
                    // Calories arrive in tenths, so 1320 gives 132.0.
                    float calories = Integer.parseInt(item.getCalorie()) / 10.0F;
                    // Active minutes are calories/66*60, so 132.0 gives 120.
                    int activeMinutes = (int) ((calories / 66) * 60);

                    DailySteps dailySteps = new DailySteps(userId,macAddress,date,year
                            ,month,day,Integer.parseInt(item.getStep()),Float.parseFloat(item.getDistance())/10,Integer.parseInt(item.getCalorie())/10,activeMinutes);
                    HealthDataManager.getInstance().saveDailySteps(dailySteps);

                    Log.d("wear_bt", item.toString());
                }
            }
            if(AppKeys.switchEnabledByDefault){
                retGetDailySteps2("");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onRecordData(String[] heartRateRecords) {
            try {
            HitFitApplication.getInstance().getSession();
            String userId = HealthDataManager.getInstance().getUserId();
            String macAddress = BindedWatch.getInstance().getDeviceAddress();
            long updateTime;
                for (String s : heartRateRecords
                ) {
                    Log.d("wear_bt", s);
                }
                HeartRateRecord heartRateRecord=null;
                // The raw lines are parsed into timestamped heart-rate readings.
                BmpRecords heartRateParser = new BmpRecords(heartRateRecords);
                for (BmpRecords.BmpRecord item : heartRateParser.getRecords()
                ) {
                    Log.d("wear_bt",item.toString());
                    // An existing reading with the same dateTime passes its heart-rate id to the
                    // new record; a new reading gets a creation time instead.
                    HeartRateRecord storedRecord = HealthDataManager.getInstance().findHeartRateByDate(item.getDateTime());
                    heartRateRecord = new HeartRateRecord(userId,macAddress
                    ,false,item.getDateTime(),0,Integer.parseInt(item.getBmp()),null);
                    // One timestamp serves as both the update time and, for new readings, the
                    // creation time.
                    updateTime = Calendar.getInstance().getTimeInMillis();
                    heartRateRecord.setUpdateTime(updateTime);
                    if (storedRecord!=null){
                        heartRateRecord.setHeartRateId(storedRecord.getHeartRateId());

                    } else {
                        heartRateRecord.setCreateTime(updateTime);
                    }
                        HealthDataManager.getInstance().saveHeartRate(heartRateRecord);

                    }
                if(AppKeys.switchEnabledByDefault) {
                    retGetHeartRateRecords2("");
                }
                } catch(Exception e){
                    e.printStackTrace();
                }
    }



    @Override
    public void connectDevice(String name, DeviceNameListener listener) {
        super.connectDevice(name, listener);
    }



    /**
     * This and the other retGet*2 overrides only delegate to the parent; the handlers above pass
     * "count,index" or an empty string.
     */
    @Override
    public void retGetDailySleeps2(String index) {
        super.retGetDailySleeps2(index);
    }

    @Override
    public void retGetDailySteps2(String index) {
        super.retGetDailySteps2(index);
    }

    @Override
    public void syncUserInfo(String userInfo) {
        // The user-info text goes out unchanged as command 10, without the parent's sync.
        PedometerCommands.getInstance().sendSet(10, userInfo);
    }


    @Override
    public void retGetHeartRateRecords2(String index) {
        super.retGetHeartRateRecords2(index);
    }

    @Override
    public void retGetSleepSegments2(String index) {
        super.retGetSleepSegments2(index);
    }

    @Override
    public void retGetStepSegments2(String index) {
        super.retGetStepSegments2(index);
    }
}
