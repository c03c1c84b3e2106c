/*
 * Sends settings, reminders, notifications and data requests to a band through the SNCMD packet
 * builder and the SNBLEManager singleton. Methods read stored preferences or HealthDataManager
 * records at call time and pass them as plain arguments. Time windows are kept as half-hour slot
 * indices and split with slot / 2 and slot % 2 * 30. Alarm and schedule syncs write five fixed
 * slots every time. Text and app notifications pass through shouldNotify, which shares the
 * night-mode keys with syncDoNotDisturb. Unit changes resend the whole user-info packet because
 * the units travel in it.
 */
package app.wristband.sync;

import android.util.Log;

import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.weather.WeatherHelper;
import com.dorlebex.hitfitpro.weather.entity.WeatherInfo;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;

import app.util.AppConfig;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class SnCommandSender extends WristbandDataHandler {
    /**
     * Maps the system language to the band's language number. Tests run in the order written on
     * the upper-cased code, and the first contained match wins, so "pt" gives 6 and "es" gives 5.
     * Any other language is logged and falls back to 1, the same as English.
     */
    private int getLanguageCode() {
        String language = Locale.getDefault().getLanguage();
        if (language.toUpperCase().contains("EN")) return 1;
        else if (language.toUpperCase().contains("ZH")) return 0;
        else if (language.toUpperCase().contains("DE")) return 2;
        else if (language.toUpperCase().contains("IT")) return 3;
        else if (language.toUpperCase().contains("PT")) return 6;
        else if (language.toUpperCase().contains("ES")) return 5;
        else if (language.toUpperCase().contains("SK")) return 24;
        else if (language.toUpperCase().contains("CS")) return 25;
        else if (language.toUpperCase().contains("HU")) return 26;
        else {
            Log.d("fitband019", "getLanguage: " + language);
            return 1;
        }
    }

    @Override
    public void syncDrinkReminder() {
        boolean[] weekdays = (boolean[]) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.waterWeekdayKey);
        boolean open = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.waterSwitchKey, false);
        // Start and end are half-hour slots, and the end goes two slots on. Stored start 16 is
        // 8:00; stored end 36 becomes 38, which is 19:00.
        int start = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterStartTimeKey, 0);
        // 结束时间再加两个格子
        int end = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterEndTimeKey, 0) + 2;
        // When no interval was saved, the frequency falls back to AppConfig.timeoutSeconds.
        int frequency = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterDurationKey, AppConfig.timeoutSeconds);
        // With no saved array, all seven days go out as off. The array is passed in stored order,
        // without the rotation that the other sender applies.
        if (weekdays == null)
            weekdays = new boolean[]{false, false, false, false, false, false, false};
        byte[] buffers = SNCMD.getInstance().setDrinkReminderInfo(open,
                weekdays,
                start / 2, start % 2 * 30,
                end / 2, end % 2 * 30,
                frequency);
        SNBLEManager.getInstance().sendCMD(buffers);
        for (boolean weekday : weekdays) Log.d("watchio019mini", weekday + "");
        Log.d("watchio019mini", "WATER start =\t" + start);
        Log.d("watchio019mini", "WATER end =\t" + end);
        Log.d("watchio019mini", "WATER open =\t" + open);
        Log.d("watchio019mini", "WATER frequency =\t" + frequency);
    }

    @Override
    public void findWatch() {
        // The find status is always sent as true.
        byte[] buffers = SNCMD.getInstance().setFindDeviceStatus(true);
        SNBLEManager.getInstance().sendCMD(buffers);
    }

    @Override
    public void syncAlarms(Object arg) {
        // Five alarm slots are written by index on every call. Alarms past the fifth are not sent.
        // Slots beyond the list go out disabled at 0:00 with no days.
        List<Alarm2> alarms = HealthDataManager.getInstance().listEnabledAlarmsAndDisableOnce();
        for (int i = 0; i < 5; i++) {
            boolean[] weekdays = new boolean[7];
            if (alarms.size() > i) {
                Alarm2 reminder = alarms.get(i);
                // Each '1' in the repeat string switches on the day at the same position. The
                // string may hold at most seven characters, and a shorter one leaves the remaining
                // days off.
                char[] enabled = reminder.getRepeat().toCharArray();
                for (int j = 0; j < enabled.length; j++) {
                    weekdays[j] = String.valueOf(enabled[j]).equals("1");
                }
                // Reminder time is seconds from midnight: 45000 gives 12:30.
                int hour = (int) (reminder.getReminderTime() / 3600);
                int minute = (int) (reminder.getReminderTime() % 3600 / 60);
                byte[] buffers = SNCMD.getInstance().setAlarmReminderInfo(reminder.getStatus(),
                        i,
                        weekdays,
                        hour,
                        minute, 0);
                SNBLEManager.getInstance().sendCMD(buffers);
            } else {
                byte[] buffers = SNCMD.getInstance().setAlarmReminderInfo(false,
                        i,
                        weekdays,
                        0,
                        0,
                        0);
                SNBLEManager.getInstance().sendCMD(buffers);
            }
        }
    }

    @Override
    public void syncSedentaryReminder(Object arg) {
        super.syncSedentaryReminder(arg);
        // Read after the superclass step, with AppConfig.retryIntervalSeconds as the default
        // frequency. The window uses the same two-slot end extension as the drink reminder, so
        // stored start 18 and end 34 go out as 9:00 to 18:00.
        int frequency = SharedPrefsHelper.getInt2(HitFitApplication.getInstance().getApplicationContext(), AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);
        int start = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.sedentaryStartTimeKey, 0);
        // 结束时间再加两个格子
        int end = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.sedentaryEndTimeKey, 0) + 2;
        boolean[] weekdays = (boolean[]) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.sedentaryWeekdayKey);
        boolean open = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance().getApplicationContext(), AppKeys.sedentaryOpen019MiniKey, false);
        // As in the drink reminder, a missing array sends every day off.
        if (weekdays == null)
            weekdays = new boolean[]{false, false, false, false, false, false, false};
        byte[] buffers = SNCMD.getInstance().setSedentaryReminderInfo(open,
                weekdays,
                start / 2,
                start % 2 * 30,
                end / 2,
                end % 2 * 30,
                frequency);
        SNBLEManager.getInstance().sendCMD(buffers);
        for (boolean weekday : weekdays) Log.d("watchio019mini", weekday + "");
        Log.d("watchio019mini", "sedentary start =\t" + start);
        Log.d("watchio019mini", "sedentary end =\t" + end);
        Log.d("watchio019mini", "open =\t" + open);
        Log.d("watchio019mini", "start hour =\t" + start / 2);
        Log.d("watchio019mini", "start minute =\t" + start % 2 * 30);
        Log.d("watchio019mini", "end hour =\t" + end / 2);
        Log.d("watchio019mini", "end minute =\t" + end % 2 * 30);
        Log.d("watchio019mini", "frequency =\t" + frequency);
    }

    @Override
    public void sendNotificationMessage(int type, Object... params) {
        // Any exception while building or sending is printed and swallowed, so the caller never
        // sees a failure.
        try {
            // At least a sender and a content are needed; with fewer parameters nothing is sent.
            // Both are turned into text by concatenation, so a null becomes "null".
            if (params.length > 1) {
                String sender = "" + params[0];
                String content = "" + params[1];
                Log.d("fitband1", "sendMessage: **");
                Log.d("fitband1", "sendMessage: " + type);
                switch (type) {
                    // Type 0, a call, is sent whatever the night-mode window says. Types 1 and 2
                    // are held back while shouldNotify returns false, and other types send
                    // nothing.
                    case 0: {
                        List<byte[]> datas = SNCMD.getInstance().setCallMessage(sender, content);
                        SNBLEManager.getInstance().sendCMD(datas);
                    }
                    break;
                    case 1: {
                        if (shouldNotify()) {
                            List<byte[]> smsDatas = SNCMD.getInstance().setSMSMessage(sender, content);
                            SNBLEManager.getInstance().sendCMD(smsDatas);
                        }
                    }
                    break;
                    case 2: {
                        if (shouldNotify()) {
                            List<byte[]> appDatas = SNCMD.getInstance().setAppMessage(sender, content);
                            SNBLEManager.getInstance().sendCMD(appDatas);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void syncMeetingReminder() {
        // Unlike syncAlarms, this reads listEnabledAlarms. The reminder time is taken as epoch
        // seconds, multiplied by 1000 and formatted as a full date and minute.
        List<Alarm2> reminders = HealthDataManager.getInstance().listEnabledAlarms();
        for (int i = 0; i < 5; i++) {
            if (reminders.size() > i) {
                Alarm2 reminder = reminders.get(i);
                byte[] buffers = SNCMD.getInstance().setScheduleReminderInfo(reminder.getStatus(),
                        i,
                        DateUtils.formatMillis(reminder.getReminderTime() * 1000L, "yyyy-MM-dd HH:mm"), 0);
                SNBLEManager.getInstance().sendCMD(buffers);
            } else {
                // Slots past the list go out with a fixed 1970 date string and status true.
                byte[] buffers = SNCMD.getInstance().setScheduleReminderInfo(true,
                        i,
                        "1970-01-01 0:0", 0);
                SNBLEManager.getInstance().sendCMD(buffers);
            }
        }
    }


    @Override
    public void syncTime(String arg) {
        // Sends the phone's current wall-clock milliseconds.
        byte[] buffers = SNCMD.getInstance().setDeviceTime(System.currentTimeMillis());
        SNBLEManager.getInstance().sendCMD(buffers);
    }

    @Override
    public void syncWeather(String arg) {
        List<WeatherInfo> weatherInfoList = (List<WeatherInfo>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.weatherDataKey);
        // Each stored entry is sent with its list position as the index, so the first entry goes
        // to position 0. A missing or empty list sends nothing. Each weather code is translated
        // through WeatherHelper's map before packing.
        if (weatherInfoList != null && weatherInfoList.size() > 0) {
            for (int i = 0; i < weatherInfoList.size(); i++) {
                WeatherInfo weatherInfo = weatherInfoList.get(i);
                byte[] buffers = SNCMD.getInstance().setDeviceWeatherInfo((Integer) WeatherHelper.getInstance().initMap019Mini().get(weatherInfo.getWeatherCode()),
                        weatherInfo.getNowTemp(),
                        weatherInfo.getMaxTemp(),
                        weatherInfo.getMinTemp(), i);
                SNBLEManager.getInstance().sendCMD(buffers);
            }
        }
    }

    @Override
    public void setCameraMode(boolean open) {
        byte[] buffers = SNCMD.getInstance().setCameraModeStatus(open);
        SNBLEManager.getInstance().sendCMD(buffers);
    }

    @Override
    public void setUnitSystem(boolean isI) {
        // The units reach the band only inside the user-info packet, so the whole packet is
        // rebuilt. syncUserInfo reads both unit flags from preferences, not from this argument.
        super.setUnitSystem(isI);
        syncUserInfo("");
    }

    @Override
    public void syncUserInfo(String arg) {
        // The step goal is read even when no user exists; with no user nothing is sent.
        int totalSteps = HealthDataManager.getInstance().getDailyStepGoal();
        UserProfile userInfo = HealthDataManager.getInstance().getUser();
        if (userInfo != null) {
            int imperial = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, AppConfig.secondaryFlag) ? 1 : 0;
            int fahrenheit = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitTempKey, AppConfig.primaryFlag) ? 1 : 0;
            // 得到年龄
            long birthdayMillis = userInfo.getBirthday().getTime();
            // Age is the difference in calendar years only, ignoring month and day. A birthday on
            // the last day of a year already gives 1 on the first day of the next year.
            int birthYear = DateUtils.getDatePart(DateUtils.formatLongTime(birthdayMillis, "yyyy-MM-dd"), 0);
            int nowYear = DateUtils.getYearOf(DateUtils.getToday());
            int age = nowYear - birthYear;
            int timeFormat = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "TIMEFORMAT", true) ? 1 : 0;
            Log.d("fitband019", "setPersonalInfo: " + age);
            // Gender true maps to 1 and false to 2, and ages below 10 go out as 10. The fifth
            // argument is fixed at 1. The time-format flag, default true, is flipped with ^ 1, so
            // a stored true is sent as 0.
            byte[] buffers = SNCMD.getInstance().setDeviceUserInfo(userInfo.getGender() ? 1 : 2,
                    age < 10 ? 10 : age,
                    userInfo.getHeight(),
                    userInfo.getWeight(),
                    1,
                    timeFormat ^ 1,
                    imperial,
                    fahrenheit,
                    getLanguageCode(),
                    totalSteps
            );
            SNBLEManager.getInstance().sendCMD(buffers);
        }
    }

    // 夜间模式开启且当前时间在时段内时不提醒
    boolean shouldNotify() {
        // Slots times 30 give minutes from midnight. The end slot is moved one slot on so its own
        // half hour counts. With start 44 and end 13 the bounds are 1320 and 420. Returns false
        // only when the switch is on and now is strictly inside the window, which may wrap past
        // midnight; the boundary minutes still notify.
        boolean isOpen = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.brightSwitchKey, false);
        int startTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightStartTime1Key, 0) * 30;
        int endTime = (SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightEndTime1Key, 0) + 1) * 30;
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // Worked case: with a window of 22:00 to 7:00 (1320, 420), 23:00 gives now 1380. That
        // fails now <= 1320, so the method returns false while the switch is on; at 12:00 it
        // returns true. When start equals end, the second branch is always true and notifications
        // always pass.
        return !isOpen || (startTime > endTime ? (now <= startTime && now >= endTime) : (now <= startTime || now >= endTime));
    }

    @Override
    public void setTemperatureUnit(boolean isF) {
        // As in setUnitSystem, the temperature unit reaches the band only through a rebuilt
        // user-info packet.
        super.setTemperatureUnit(isF);
        syncUserInfo("");
    }

    @Override
    public void syncDoNotDisturb() {
        // Reads the same switch and slots as shouldNotify, so the band's night window and the
        // phone-side notification filter follow one setting. The end slot goes one on here, not
        // two as in the reminders: stored 44 and 13 go out as 22:00 to 7:00.
        boolean isOpen = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.brightSwitchKey, false);
        int startTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightStartTime1Key, 0);
        int endTime = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.brightEndTime1Key, 0) + 1;
        byte[] buffers = SNCMD.getInstance().setDeviceNightModeInfo(isOpen,
                startTime / 2,
                startTime % 2 * 30,
                endTime / 2,
                endTime % 2 * 30);
        SNBLEManager.getInstance().sendCMD(buffers);
    }

    @Override
    public void setDoNotDisturb(boolean fullDay) {
        // The no-disturb window travels in the night-mode packet, read from the stored switch and
        // slots.
        syncDoNotDisturb();
    }

    @Override
    public void requestDeviceInfo() {
        byte[] buffers = SNCMD.getInstance().getDeviceInfo();
        SNBLEManager.getInstance().sendCMD(buffers);
    }

    @Override
    public void syncData() {
        // 获取最新数据
        byte[] buffer = SNCMD.getInstance().getRealTimeSportData();
        SNBLEManager.getInstance().sendCMD(buffer);
        // 获取历史步数
        buffer = SNCMD.getInstance().getHistorySportData();
        SNBLEManager.getInstance().sendCMD(buffer);
        // 获取历史心率
        buffer = SNCMD.getInstance().getHistoryHeartRateData();
        SNBLEManager.getInstance().sendCMD(buffer);
        // 获取历史运动数据
        buffer = SNCMD.getInstance().getHistorySportModelData();
        SNBLEManager.getInstance().sendCMD(buffer);
        // 获取历史睡眠数据
        buffer = SNCMD.getInstance().getHistorySleepData();
        SNBLEManager.getInstance().sendCMD(buffer);
    }

    @Override
    public void setTurnWristLighting(boolean on) {
        // The wrist-raise flag comes from the stored "TURN_WRIST_LIGHT" preference, default true.
        // Every other config value in this packet is a fixed constant, so each call sends those
        // same values.
        boolean isTurn = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "TURN_WRIST_LIGHT", true);
        byte[] buffers = SNCMD.getInstance().setDeviceConfigInfo(
                true,
                isTurn,
                false,
                true,
                true,
                1);
        SNBLEManager.getInstance().sendCMD(buffers);
    }
}
