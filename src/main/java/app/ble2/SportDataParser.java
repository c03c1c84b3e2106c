/*
 * Collects sport-mode records from device packets and dispatches them once the end packet arrives.
 * A 070B packet with index zero starts a new batch by clearing the list. Each one with a nonzero
 * begin time is decoded into a SportModeBean and appended. A 07F901 packet passes the accumulated
 * list, if not empty, to EventDispatcher with code 1048584. The list is not cleared then, so it is
 * reused until the next index-zero packet.
 */
package app.ble2;

import com.dalvanex.blesdk.decode.entity.sport.SportModeBean;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.dalvanex.blesdk.util.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;

public class SportDataParser implements SportDataListener {
    public ArrayList<SportModeBean> sportModes = new ArrayList<>();

    @Override
    public void onReceive(byte[] bytes) {
        if (ByteUtils.startsWithHex(bytes, SNCMD.HEAD_STR + "070B")) {//运动模式数据响应
            // Byte 3 is the record index within the batch; masking with 0xff reads it as 0 to 255.
            int index = bytes[3] & 0xff;
            if (index == 0) {//新的一轮运动数据正在响应
                sportModes.clear();
            }
            int modeType = bytes[4] & 0xff;
            int beginTimestamp = ByteUtils.extractInt(bytes, 4, 5, 8);
            // When the begin time is zero, no bean is added, though an index-zero clear has
            // already happened.
            if(beginTimestamp==0){
                return;
            }
            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.set(2000,0,1,0,0,0);//2000年1月1日00:00:00
            // Begin time counts seconds from 2000-01-01 00:00:00 local time; for example, 86400
            // gives 2000-01-02 00:00:00.
            beginCalendar.add(Calendar.SECOND,beginTimestamp);//开始时间
            String beginDateTime = DateUtil.getDate("yyyy-MM-dd HH:mm:ss",beginCalendar);
            String date = DateUtil.getDate("yyyy-MM-dd",beginCalendar);
            int takeMinutes = ByteUtils.extractInt(bytes, 2, 9, 10);
            // End time is begin time plus the duration in minutes. This mutates beginCalendar, so
            // beginDateTime and date must be formatted first.
            beginCalendar.add(Calendar.MINUTE,takeMinutes);//结束时间
            String endDateTime = DateUtil.getDate("yyyy-MM-dd HH:mm:ss",beginCalendar);
            int step = ByteUtils.extractInt(bytes, 2, 11, 12);
            int distance = ByteUtils.extractInt(bytes, 2, 13, 14);
            int calorie = ByteUtils.extractInt(bytes, 2, 15, 16);
            int heartRateMax = bytes[17] & 0xff;
            int heartRateMin = bytes[18] & 0xff;
            int heartRateAvg = bytes[19] & 0xff;
            SportModeBean sportModeBean = new SportModeBean();
            sportModeBean.setModeType(modeType);
            sportModeBean.setBeginDateTime(beginDateTime);
            sportModeBean.setEndDateTime(endDateTime);
            sportModeBean.setTakeMinutes(takeMinutes);
            sportModeBean.setStep(step);
            sportModeBean.setDistance(distance);
            sportModeBean.setCalorie(calorie);
            sportModeBean.setHeartRateMax(heartRateMax);
            sportModeBean.setHeartRateMin(heartRateMin);
            sportModeBean.setHeartRateAvg(heartRateAvg);
            sportModeBean.setDate(date);
            sportModes.add(sportModeBean);
        }
        if (ByteUtils.startsWithHex(bytes, SNCMD.HEAD_STR + "07F901")) {//运动模式数据响应结束
            if (ListUtil.isEmpty(sportModes)) {
                return;
            }
            EventDispatcher.dispatch(1048584, sportModes);
        }
    }
}
