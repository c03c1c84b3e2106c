/*
 * Maps wristband settings onto ZhBracelet SDK beans and service calls. Each method reads stored
 * preferences or HealthDataManager data, builds a bean, and hands it to the service from
 * HitFitApplication only when that service is non-null; otherwise the setting is dropped with no
 * error. Reminder windows are stored as half-hour slots and converted to hour and minute. Some
 * methods call the parent first, syncSedentaryReminder calls it last, and the rest skip it.
 */
package app.wristband.sync;

import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.zjw.zhbraceletsdk.bean.AlarmInfo;
import com.zjw.zhbraceletsdk.bean.DrinkInfo;
import com.zjw.zhbraceletsdk.bean.MeetingInfo;
import com.zjw.zhbraceletsdk.bean.SitInfo;
import com.zjw.zhbraceletsdk.bean.UserInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Bridge that adapts wristband commands onto the ZhBracelet SDK APIs.
 */
public class ZhBraceletBridge extends WristbandDataHandler {

    @Override
    public void enableContinuousHr() {
        super.enableContinuousHr();
    // With no service, nothing is sent after the parent call.
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setContinuousHr(true);
        }
    }

    @Override
    public void syncDrinkReminder() {
        // 饮水提醒
        boolean switchOn = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.waterSwitchKey, false);
        int startTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterStartTimeKey, 0);
        // The stored end slot is made inclusive with +1. Start slot 16 gives 480 minutes, which is
        // 8:00, and stored end 43 becomes 44, which is 1320 minutes, or 22:00.
        int endTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterEndTimeKey, 0) + 1;

        DrinkInfo drinkInfo = new DrinkInfo();
        drinkInfo.setDrinkEnable(switchOn);
        // The period is always 1.
        drinkInfo.setDrinkPeriod(1);
        int startAt = startTime * 30;
        drinkInfo.setDrinkStartHour(startAt / 60);
        drinkInfo.setDrinkStartMin(startAt % 60);
        int endAt = endTime * 30;
        drinkInfo.setDrinkEndHour(endAt / 60);
        drinkInfo.setDrinkEndMin(endAt % 60);
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setDrinkInfo(drinkInfo);
        }
    }

    @Override
    public void syncStepTarget() {
        super.syncStepTarget();

        DayStepRecord goalRecord = HealthDataManager.getInstance().getCurrentGoal();
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            // Without a stored goal the target falls back to 8000 steps.
            int target = goalRecord != null ? goalRecord.getDayStep() : 8000;

            HitFitApplication.getInstance().getZhBraceletService().setUserTargetStep(target);
        }
    }

    @Override
    public void findWatch() {
        super.findWatch();
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().findDevice();
        }
    }

    @Override
    public void syncAlarms(Object alerms) {
        // 闹钟设置
        List<Alarm2> alarmList = HealthDataManager.getInstance().listEnabledAlarmsAndDisableOnce();

        ArrayList<AlarmInfo> alarmInfoList = new ArrayList<>();
        if (alarmList != null && alarmList.size() > 0) {
            for (int i = 0; i < alarmList.size(); i++) {
                Alarm2 ala = alarmList.get(i);

                AlarmInfo alarmInfo = new AlarmInfo();
                // The id is the alarm's list position, so ids follow the order HealthDataManager
                // returns.
                alarmInfo.setAlarmId(i);
                //闹钟时间
                alarmInfo.setAlarmtHour((int) (ala.getReminderTime() / 3600));
                alarmInfo.setAlarmtMin((int) (ala.getReminderTime() % 3600 / 60));

                //闹钟状态
                StringBuilder sb = new StringBuilder();
                // The leading bit carries the on/off status.
                if (ala.isStatus()) {
                    sb.append("1");
                } else {
                    sb.append("0");
                }

                //重复日期
                char[] curCh = ala.getRepeat().toCharArray();
                sb.append(curCh[5]);
                sb.append(curCh[4]);
                sb.append(curCh[3]);
                sb.append(curCh[2]);
                sb.append(curCh[1]);
                sb.append(curCh[0]);
                sb.append(curCh[6]);

                String dateBinary = sb.toString();
                int date = Integer.parseInt(dateBinary, 2);
                alarmInfo.setAlarmtData(date);
                // Repeat is true only when the repeat text parses to a non-zero number, so
                // "0000000" gives false.
                alarmInfo.setRepeat(Integer.parseInt(ala.getRepeat()) != 0);

                alarmInfoList.add(alarmInfo);
            }
        }

    // With no alarms an empty list is still sent.
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setAlarmData(alarmInfoList);
        }
    }

    @Override
    public void syncSedentaryReminder(Object data) {
        //久坐提醒
        boolean sedentarySwitch = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.sedentarySwitchKey, false);
        int sedentaryStartTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.sedentaryStartTimeKey, 0);
        // The same inclusive half-hour slot conversion as syncDrinkReminder.
        int sedentaryEndTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.sedentaryEndTimeKey, 0) + 1;

        SitInfo sitInfo = new SitInfo();
        sitInfo.setSitEnable(sedentarySwitch);
        sitInfo.setSitPeriod(1);
        int startAt = sedentaryStartTime * 30;
        sitInfo.setSitStartHour(startAt / 60);
        sitInfo.setSitStartMin(startAt % 60);
        int endAt = sedentaryEndTime * 30;
        sitInfo.setSitEndHour(endAt / 60);
        sitInfo.setSitEndMin(endAt % 60);
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setSitInfo(sitInfo);
        }
        // The parent's reminder sync runs only after the SDK call.
        super.syncSedentaryReminder(data);
    }

    @Override
    public void setTurnWristLighting(boolean syncType) {
        // The setting comes from the TURN_WRIST_LIGHT preference, defaulting to off.
        boolean open = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "TURN_WRIST_LIGHT", false);
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setTaiWan(open);
        }
    }

    @Override
    public void sendNotificationMessage(int callType, Object... params) {
        super.sendNotificationMessage(callType, params);
    // params[0] must be an Integer and params[1] a String; with fewer than two params nothing is
    // sent to the SDK.
    if (HitFitApplication.getInstance().getZhBraceletService() != null && params.length > 1) {
            HitFitApplication.getInstance().getZhBraceletService().setRemind((String) params[1], (Integer) params[0]);
        }
    }

    @Override
    public void syncMeetingReminder() {
        super.syncMeetingReminder();
        // Every pass overwrites the same MeetingInfo, so only the last enabled alarm is sent, and
        // an empty list sends a default bean.
        List<Alarm2> alarmList = HealthDataManager.getInstance().listEnabledAlarms();
        MeetingInfo meetingInfo = new MeetingInfo();
        for (int i = 0; i < alarmList.size(); i++) {
            Alarm2 ala = alarmList.get(i);
            Calendar instance = Calendar.getInstance();
            // Here reminder time is read as epoch seconds, converted to milliseconds for Calendar.
            instance.setTimeInMillis(ala.getReminderTime() * 1000L);
            meetingInfo.setMeetingEnable(ala.getStatus());
            meetingInfo.setMeetingDay(instance.get(Calendar.DAY_OF_MONTH));
            // Calendar months start at 0, hence the +1, and the year is sent as the four-digit
            // year minus 2000.
            meetingInfo.setMeetingMonth(instance.get(Calendar.MONTH) + 1);
            meetingInfo.setMeetingYear(instance.get(Calendar.YEAR) - 2000);
            meetingInfo.setMeetingHour(instance.get(Calendar.HOUR_OF_DAY));
            meetingInfo.setMeetingMin(instance.get(Calendar.MINUTE));
        }
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setMeetingInfo(meetingInfo);
        }
    }

    @Override
    public void syncTime(String data) {
        super.syncTime(data);
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().syncTime();
        }
    }

    @Override
    public void setCameraMode(boolean isShow) {
        // Only showing is sent; hiding does nothing.
        if (isShow  && HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().sendShowPhoto();
        }
    }

    @Override
    public void setUnitSystem(boolean imperial) {
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            // The SDK flag is inverted and is true for metric.
            HitFitApplication.getInstance().getZhBraceletService().setUnit(!imperial);
        }
    }

    @Override
    public void syncUserInfo(String macAddress) {
        com.dorlebex.hitfitpro.common.entity.UserProfile user = HealthDataManager.getInstance().getUser();
        // Without a stored user nothing is sent.
        if (user == null) return;

    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            UserInfo zhUserInfo = new UserInfo();
            int age = DateUtils.yearsSince(user.getBirthday());
            zhUserInfo.setAge(age);//年龄
            zhUserInfo.setSex(user.getGender());//性别
            // Height and weight are truncated to whole numbers, so 172.8 gives 172.
            int height = (int) user.getHeight();
            zhUserInfo.setUserHeight(height);//身高
            int weight = (int) user.getWeight();
            zhUserInfo.setUserWeight(weight);//体重
            HitFitApplication.getInstance().getZhBraceletService().setUserInfo(zhUserInfo);
        }
    }

    @Override
    public void syncLanguage() {
        super.syncLanguage();
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // The default is 0. A ZH match is checked after EN and overrides it, giving 1, and EN
        // alone gives 3.
        int languageType = 0;
        if(language.toUpperCase().contains("EN")){
            languageType = 3;//EN
        }
        if(language.toUpperCase().contains("ZH")){
            languageType = 1;//简中
        }


    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setLanguagen(languageType);
        }
    }

    @Override
    public void syncDoNotDisturb() {
        // Do-not-disturb comes from DISTURB_SETTING, defaulting to off.
        boolean open = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "DISTURB_SETTING", false);
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setNotDisturb(open);
        }
    }

    @Override
    public void syncTimeFormat() {
        // The time format comes from TIMEFORMAT, defaulting to true.
        boolean timeMode = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "TIMEFORMAT", true);
    if (HitFitApplication.getInstance().getZhBraceletService() != null) {
            HitFitApplication.getInstance().getZhBraceletService().setTimeFormat(timeMode);
        }
    }
}
