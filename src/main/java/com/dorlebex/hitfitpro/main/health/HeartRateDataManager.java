/*
 * Starts and stops live heart-rate measurement on the bound watch, and turns stored health records
 * into HashMaps for charts and lists. Both measurement methods pick a channel from the bound
 * device type: a tracking flag plus the real-time data stream, a raw BLE command, a bracelet
 * service, or nothing. The query methods read HealthDataManager, skip zero readings and use 0 as
 * the "not yet set" value for max and min. They put results under string keys such as
 * "HEALTH_LIST", "HEALTH_MAX" and "HEALTH_MIN" or AppKeys constants, and the day-based queries
 * return null when the day has no records.
 */
package com.dorlebex.hitfitpro.main.health;

import android.util.Log;

import app.util.AppKeys;
import app.util.DateUtils;
import app.ble.BindedWatch;
import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.WristbandSyncManager;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class HeartRateDataManager {

    private List<Integer> heartRates = new ArrayList<>();
    private long lastTime = 0L;

    //开启测量
    public void startMeasurement(){
        // Device types not named in this switch leave it without sending anything, and 020, 026
        // and 027C only log.
        switch (BindedWatch.getInstance().getDeviceType()){
            case DEVICE_019_PRO:
            case DEVICE_019:
            case DEVICE_028:
            case DEVICE_027:
            case DEVICE_027S:{
                Log.d("dorlebex_heartrate","startMeasurement 019pro/019/028/027/027s");
                DeviceSyncManager.getInstance().setTrackingEnabled(true);
                // falls through to also start real-time data
            }
            case DEVICE_026P:
            case DEVICE_M1:{
                Log.d("dorlebex_heartrate","startMeasurement M1");
                WristbandSyncManager.getInstance().startRealTimeData();
                break;
            }
            case DEVICE_019_MINI:{
                Log.d("dorlebex_heartrate","startMeasurement 019 mini");
                // The 019 mini is switched on by a command built by SNCMD and written directly
                // through SNBLEManager rather than through a sync manager.
                byte[] bytes=SNCMD.getInstance().setHeartRateStatus(true);
                SNBLEManager.getInstance().sendCMD(bytes);
                break;
            }
            case DEVICE_027F:{
                Log.d("dorlebex_heartrate","startMeasurement 027f");
                // If the bracelet service is null the request is dropped without any error.
                if(HitFitApplication.getInstance().getZhBraceletService()!=null){
                    HitFitApplication.getInstance().getZhBraceletService().openMeasurement();
                }
                break;
            }
            case DEVICE_020:
            case DEVICE_026:
            case DEVICE_027C:{
                Log.d("dorlebex_heartrate","startMeasurement 020/026/027c");
                break;
            }
        }
    }
    //关闭测量
    public void stopMeasurement(){
        // Mirrors startMeasurement, including the fall-through; 020, 026, 027C and every other
        // unlisted type do nothing here.
        switch (BindedWatch.getInstance().getDeviceType()){
            case DEVICE_019_PRO:
            case DEVICE_019:
            case DEVICE_028:
            case DEVICE_027:
            case DEVICE_027S:{
                DeviceSyncManager.getInstance().setTrackingEnabled(false);
                // falls through to also stop real-time data
            }
            case DEVICE_026P:
            case DEVICE_M1:{
                WristbandSyncManager.getInstance().stopRealTimeData();
                break;
            }
            case DEVICE_019_MINI:{
                byte[] bytes=SNCMD.getInstance().setHeartRateStatus(false);
                SNBLEManager.getInstance().sendCMD(bytes);
                break;
            }
            case DEVICE_027F:{
                if(HitFitApplication.getInstance().getZhBraceletService()!=null) {
                    HitFitApplication.getInstance().getZhBraceletService().closeMeasurement();
                }
                break;
            }
        }
    }

    public HashMap getOxygenStats(String date){
        Long start = DateUtils.parseTimeByPattern(date,"yyyy-MM-dd");
        // The end is the next day's start minus one, so an inclusive range query covers only the
        // given day.
        Long end = DateUtils.parseTimeByPattern(DateUtils.nextDay(date),"yyyy-MM-dd") -1 ;
        List<SportRecord> healthData = HealthDataManager.getInstance().listBloodType2BetweenAsc(start,end);

        if (healthData == null || healthData.size() == 0)
            return null;
        List<Integer> list = new ArrayList<>();
        int max = 0;
        int min = 0;
        for (SportRecord item: healthData) {
            // The value string is parsed as an integer. A non-numeric string throws
            // NumberFormatException out of this method.
            int temp = Integer.parseInt(item.getValue());
            // Zero readings are skipped. Example: values "0", "97", "95", "98" give list [97, 95,
            // 98], max 98 and min 95. If every value is zero a map is still returned, with an
            // empty list and max and min of 0.
            if(temp == 0)
                continue;
            if(max == 0 || temp > max)
                max = temp;

            if(min == 0 || temp < min)
                min = temp;

            list.add(temp);
        }
        HashMap map=new HashMap();
        map.put("HEALTH_LIST",list);
        map.put("HEALTH_MAX",max);
        map.put("HEALTH_MIN",min);
        return map;
    }

    public HashMap getBloodPressureStats(String date){
        Long start = DateUtils.parseTimeByPattern(date,"yyyy-MM-dd");
        Long end = DateUtils.parseTimeByPattern(DateUtils.nextDay(date),"yyyy-MM-dd") -1 ;
        List<SportRecord> healthData = HealthDataManager.getInstance().listBloodType1BetweenAsc(start,end);

        if (healthData == null || healthData.size() == 0)
            return null;
        List<Integer> listSBP = new ArrayList<>();
        List<Integer> listDBP = new ArrayList<>();
        int max = 0;
        int min = 0;
        int totalSBP = 0;
        int totalDBP = 0;
        int count = 0;
        for (SportRecord item: healthData) {
            // Each value holds two numbers separated by a comma: index 1 is read as systolic and
            // index 0 as diastolic, so "80,120" gives sbp 120 and dbp 80. A value without a comma
            // throws ArrayIndexOutOfBoundsException, and a non-numeric part throws
            // NumberFormatException.
            int sbp = Integer.parseInt(item.getValue().split(",")[1]);
            int dbp = Integer.parseInt(item.getValue().split(",")[0]);

            // A pair with either part zero is left out of the lists, the totals and the count
            // alike.
            if(sbp == 0 || dbp == 0)
                continue;
            count ++;
            totalSBP += sbp;
            totalDBP += dbp;
            listSBP.add(sbp);
            listDBP.add(dbp);

            // HEALTH_MAX and HEALTH_MIN span both series: max is the highest sbp or dbp seen and
            // min the lowest. Example: "80,120" then "70,110" give max 120 and min 70.
            if(max == 0 || sbp > max)
                max = sbp;
            if(dbp > max)
                max = dbp;

            if(min == 0 || dbp < min)
                min = dbp;
            if(sbp < min)
                min = sbp;

        }
        HashMap map=new HashMap();
        map.put("HEALTH_LIST_SBP",listSBP);
        map.put("HEALTH_LIST_DBP",listDBP);
        map.put("HEALTH_MAX",max);
        map.put("HEALTH_MIN",min);

        // Averages use integer division, so the same two pairs give 230 / 2 = 115 and 150 / 2 =
        // 75. The count check avoids dividing by zero when every pair was skipped.
        map.put("HEALTH_AVG_SBP",count == 0 ? 0 : (totalSBP / count));
        map.put("HEALTH_AVG_DBP",count == 0 ? 0 : (totalDBP / count));
        return map;
    }

    public HashMap getHeartRateChart(String date){
        List<HeartRateRecord> healthData = HealthDataManager.getInstance().listHeartRatesOfDay(date, false);
        if (healthData == null || healthData.size() == 0)
            return null;
        List<Integer> list = new ArrayList<>();
        List<String> listDate = new ArrayList<>();
        boolean hasData = false;
        int max = 0;
        int min = 0;
        for (HeartRateRecord item: healthData) {
            // list and listDate are filled together, so index i in both lists refers to the same
            // reading.
            if(item.getHeartRate() != 0){
                list.add(item.getHeartRate());
                //把时间换成 HH:mm
                String timeStr="";
                Long timeLong= DateUtils.parseMillisByPattern(item.getDate(),"yyyy-MM-dd HH:mm:ss");
                timeStr=DateUtils.formatMillis(timeLong,"HH:mm");
                listDate.add(timeStr);
                hasData = true;

                if(max == 0 || item.getHeartRate() > max)
                    max = item.getHeartRate();
                if(min == 0 || item.getHeartRate() < min)
                    min = item.getHeartRate();
            }
        }

        String startTime = "00:00";
        String endTime = "00:00";
        // The start and end labels are the first and last kept readings in the order the query
        // returned them; with no nonzero reading both stay "00:00".
        if(hasData){
            startTime = listDate.get(0);
            endTime = listDate.get(listDate.size() - 1);
        }

        HashMap map=new HashMap();
        map.put("HEALTH_LIST",list);
        map.put(AppKeys.healthListDateKey,listDate);
        map.put(AppKeys.healthStartKey,startTime);
        map.put(AppKeys.healthEndKey,endTime);
        map.put("HEALTH_MAX",max);
        map.put("HEALTH_MIN",min);
        return map;
    }

    /**
     * Returns one map per record in the page, and an empty list rather than null when the page has
     * no records.
     */
    public List<HashMap> getHeartRateRecords(int pageSize,int offset){
        List<HashMap> heartRates = new ArrayList<>();
        List<HeartRateRecord> list = HealthDataManager.getInstance().listHeartRatePage(pageSize,offset);
        for (int i = 0; i < list.size() ; i++){
            HeartRateRecord item = list.get(i);
            int max = 0;
            int min = 0;
            List<Integer> hrList = new ArrayList<>();
            // If the JSON fails partway through, the readings read before the failure stay in
            // hrList, max and min reflect only those, and the map is still added.
            try {
                JSONArray jsonArray = new JSONArray(item.getHrArray());
                for(int j = 0;j< jsonArray.length();j++) {
                    hrList.add(jsonArray.getInt(j));
                    // 最大最小值都求出来
                    if (max == 0 || jsonArray.getInt(j) > max) {
                        max = jsonArray.getInt(j);
                    }
                    if(min == 0 || jsonArray.getInt(j) < min){
                        min = jsonArray.getInt(j);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

            //把时间换成 HH:mm
            String startTime = DateUtils.formatMillis(DateUtils.parseMillisByPattern(item.getDate(),"yyyy-MM-dd HH:mm:ss"),"HH:mm");
            String endTime = DateUtils.formatMillis(item.getCreateTime(),"HH:mm");
            HashMap map=new HashMap();
            map.put("HEALTH_LIST",hrList);
            map.put("HEALTH_MAX",max);
            map.put("HEALTH_MIN",min);
            map.put(AppKeys.healthStartKey,startTime);
            map.put(AppKeys.healthEndKey,endTime);
            heartRates.add(map);
        }
        return heartRates;
    }

    /**
     * Builds the same map as one entry of getHeartRateRecords, but only for the latest record, and
     * returns null when there is none.
     */
    public HashMap getLatestHeartRate(){
        HeartRateRecord item = HealthDataManager.getInstance().getLatestHeartRate();
        if(item == null)
            return null;

        int max = 0;
        int min = 0;
        List<Integer> list = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(item.getHrArray());
            for(int j = 0;j< jsonArray.length();j++) {
                list.add(jsonArray.getInt(j));
                // 最大最小值都求出来
                if (max == 0 || jsonArray.getInt(j) > max) {
                    max = jsonArray.getInt(j);
                }
                if(min == 0 || jsonArray.getInt(j) < min){
                    min = jsonArray.getInt(j);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        //把时间换成 HH:mm
        String startTime = DateUtils.formatMillis(DateUtils.parseMillisByPattern(item.getDate(),"yyyy-MM-dd HH:mm:ss"),"HH:mm");
        String endTime = DateUtils.formatMillis(item.getCreateTime(),"HH:mm");
        HashMap map=new HashMap();
        map.put("HEALTH_LIST",list);
        map.put("HEALTH_MAX",max);
        map.put("HEALTH_MIN",min);
        map.put(AppKeys.healthStartKey,startTime);
        map.put(AppKeys.healthEndKey,endTime);
        return map;
    }
}
