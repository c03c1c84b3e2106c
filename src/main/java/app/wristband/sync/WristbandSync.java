/*
 * Sends the app's stored settings, alarms, targets, user data, weather and notifications to a
 * connected wristband through the wristband manager. Each sync method reads values at call time
 * from shared preferences, the health database or the manager's cached WristbandConfig. It
 * converts them to the band's units, such as half-hour slots to minutes, seconds to hour and
 * minute, or kilometres to a scaled integer, then fills a config object and sends it with an Rx
 * call. Success or failure of that call is only logged. The class holds no state of its own: the
 * drink, sedentary and wrist-lighting methods edit the sub-configs the cached WristbandConfig
 * returns, and the unit setters resend that cached config through syncConfig, so preferences must
 * be saved before any sync method runs.
 */
package app.wristband.sync;

import android.text.format.DateFormat;
import android.util.Log;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.weather.WeatherManager;
import com.dorlebex.hitfitpro.weather.entity.WeatherInfo;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.bean.WristbandAlarm;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.WristbandNotification;
import com.garmetor.wristband2.bean.config.DrinkWaterConfig;
import com.garmetor.wristband2.bean.config.FunctionConfig;
import com.garmetor.wristband2.bean.config.HealthyConfig;
import com.garmetor.wristband2.bean.config.NotificationConfig;
import com.garmetor.wristband2.bean.config.SedentaryConfig;
import com.garmetor.wristband2.bean.config.TurnWristLightingConfig;

import app.util.AppConfig;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class WristbandSync extends WristbandDataHandler {

    /**
     * Builds one band alarm from a stored Alarm2. The repeat mask, hour and minute come from the
     * caller. Year, month and day come from the record's update time, not from the alarm time.
     * Calendar.MONTH is zero-based, so one is added: an update in March gives month 3. The label
     * is the same localized string for every alarm.
     */
    private WristbandAlarm createAlarm(int alarmId, Alarm2 res, byte repeat, int hour, int minute) {
        String label = HitFitApplication.getInstance().getResources().getString(R.string.alarmCenter_alarmClock);
        WristbandAlarm alarm = new WristbandAlarm();
        alarm.setAlarmId(alarmId);
        alarm.setLabel(label);
        alarm.setHour(hour);
        alarm.setMinute(minute);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(res.getUpdateTime());
        alarm.setYear(calendar.get(Calendar.YEAR));
        alarm.setMonth(calendar.get(Calendar.MONTH) + 1);
        alarm.setDay(calendar.get(Calendar.DAY_OF_MONTH));
        alarm.setEnable(res.isStatus());
        alarm.setRepeat(repeat);
        return alarm;
    }

    /**
     * Lists enabled alarms from the database and turns each into a WristbandAlarm whose id is its
     * list index, so ids run 0..n-1 on each call and are reassigned if the list changes. An empty
     * result gives an empty list, which is still sent by the callers. The repository call's name
     * says it also disables one-time alarms, so each call may change stored data.
     */
    private List<WristbandAlarm> buildAlarmList() {
        List<Alarm2> resList = HealthDataManager.getInstance().listEnabledAlarmsAndDisableOnce();
        List<WristbandAlarm> list = new ArrayList<>();

        if (resList.size() > 0) {
            for (int i = 0; i < resList.size(); i++) {
                Alarm2 res = resList.get(i);
                // 第一位保留，其余位倒序，组成重复日掩码
                char[] repeatChars = res.getRepeat().toCharArray();
                StringBuilder builder = new StringBuilder();
                // Keeps the first character and appends the rest from last to first, giving c0
                // c(n-1) ... c1. For example "0000011" becomes "0110000".
                for (int j = 0; j < repeatChars.length; j++) {
                    if (j != 0) {
                        builder.append(repeatChars[repeatChars.length - j]);
                    } else {
                        builder.append(repeatChars[0]);
                    }
                }
                // The mask string is read as base 2: "0110000" gives 48. Byte.parseByte throws
                // NumberFormatException for any character other than 0 or 1, or for a value above
                // 127.
                byte day = Byte.parseByte(builder.toString(), 2);
                Log.d("acmefit1", "syncAlarmSetting: " + builder.toString() + "  " + day);
                // The reminder time is read as seconds since midnight: 27000 gives hour 7 and
                // minute 30.
                int hour = (int) (res.getReminderTime() / (60 * 60));
                int min = (int) ((res.getReminderTime() % (60 * 60)) / 60);
                WristbandAlarm alarm = createAlarm(i, res, day, hour, min);
                list.add(alarm);
            }
        }
        return list;
    }

    /**
     * Copies per-app notification switches from preferences into numbered flags of the config's
     * NotificationConfig and sends it to the band. Every preference defaults to true, so apps the
     * user never touched are enabled. Flags this method does not set keep whatever value the
     * config already held. A null config only logs an error and sends nothing.
     */
    private void applyNotificationConfig(WristbandConfig config) {
        if (config != null) {
            boolean pushSmsM1 = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.mSmsKey, true);
            boolean pushCallM1 = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.mCallKey, true);

            boolean gmail = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.gmailKey, true);
            boolean qq = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.qqKey, true);
            boolean skype = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.skypeKey, true);
            boolean twitter = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.twitterKey, true);
            boolean whatsApp = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.whatsAppKey, true);
            boolean weChat = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.wechatKey, true);
            boolean facebook = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.facebookKey, true);
            boolean outlook = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.outlookKey, true);
            boolean instgram = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.instagramKey, true);
            boolean linkedIn = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.linkedInKey, true);
            boolean snapchat = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.snapchatKey, true);
            boolean pinterest = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.pinterestKey, true);
            boolean line = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.lineKey, true);
            boolean Kakao = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.kakaoKey, true);
            boolean telegram = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.telegramKey, true);
            boolean vibeM1 = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.messageViberKey, true);
            // 按位设置各应用的通知开关
            NotificationConfig notificationConfig = config.getNotificationConfig();
            // Flag positions are fixed by the band's notification layout. The position each app
            // uses here must match it, or the band will switch the wrong app's alerts.
            notificationConfig.setFlagEnable(0, pushCallM1);
            notificationConfig.setFlagEnable(1, pushSmsM1);
            notificationConfig.setFlagEnable(2, qq);
            notificationConfig.setFlagEnable(3, weChat);
            notificationConfig.setFlagEnable(4, facebook);
            notificationConfig.setFlagEnable(5, twitter);
            notificationConfig.setFlagEnable(6, linkedIn);
            notificationConfig.setFlagEnable(7, instgram);
            notificationConfig.setFlagEnable(8, pinterest);
            notificationConfig.setFlagEnable(9, whatsApp);
            notificationConfig.setFlagEnable(10, line);
            notificationConfig.setFlagEnable(11, facebook);
            notificationConfig.setFlagEnable(12, Kakao);
            notificationConfig.setFlagEnable(13, skype);
            notificationConfig.setFlagEnable(15, telegram);
            notificationConfig.setFlagEnable(16, vibeM1);
            notificationConfig.setFlagEnable(18, snapchat);
            // The email flag is enabled only when the band's version reports extended email
            // support, and then if either mail preference is on. Otherwise it is forced off
            // whatever the user chose.
            if (config.getWristbandVersion().isExtAncsEmail()) {
                notificationConfig.setFlagEnable(14, gmail || outlook);
            } else {
                notificationConfig.setFlagEnable(14, false);
            }
            notificationConfig.setFlagEnable(31, false);
            // The send is asynchronous and its result is only logged. Callers continue without
            // waiting for it, and a failure is not retried or reported back.
            WristbandApplication.getWristbandManager().setNotificationConfig(notificationConfig)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            Log.d("acmefitM1", "success ");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("sample", "", throwable);
                            Log.e("acmefitM1", "fail ");

                        }
                    });

        } else {
            Log.e("acmefitM1", "fail ");
        }
    }

    /**
     * Sends the drink-water reminder window. Stored start and end values are half-hour slot
     * indexes that are turned into minutes of the day. The defaults are slot 16 for the start and
     * slot 43 for the end, so with no saved values the window runs from minute 480 to minute 1320.
     * The interval value is passed through unchanged.
     */
    @Override
    public void syncDrinkReminder() {
        boolean enable = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.waterSwitchKey, false);
        int start = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterStartTimeKey, 16);
        // One is added so the end covers its whole slot: stored 43 means the window ends at 44 ×
        // 30 = 1320.
        int end = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterEndTimeKey, 43) + 1;
        int interval = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.waterIntervalTimeKey, 0);
        DrinkWaterConfig waterConfig = WristbandApplication.getWristbandManager().getWristbandConfig().getDrinkWaterConfig();
        waterConfig.setEnable(enable);
        waterConfig.setStart(start * 30);
        // A stored end of 47 becomes 48, and 48 × 30 would be 1440, one past the last minute. It
        // is clamped to 1439, the band's end-of-day value.
        waterConfig.setEnd(end == 48 ? 1439 : end * 30);
        waterConfig.setInterval(interval);
        Log.v("XYZ_TEST","oldInterval ="+interval+" ; open="+enable+" ;"+waterConfig.getStart()+" "+waterConfig.getEnd());
        Log.d("acmefitM1", "setDrinkWaterTimeZone: " + end + " " + start);
        WristbandApplication.getWristbandManager().setDrinkWaterConfig(waterConfig).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("acmefitM1", "run: success setDrinkWaterTimeZone");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("sample", "", throwable);
                        Log.d("acmefitM1", "run: fail setDrinkWaterTimeZone");
                    }
                });
    }

    /**
     * Resends the health, function and notification settings from one config. A null config
     * returns before the superclass hook runs. The three sends are started one after another
     * without waiting for each result, so their completions may arrive in any order.
     */
    @Override
    public void syncConfig(WristbandConfig config) {
        if (config == null) {
            return;
        }
        super.syncConfig(config);
        HealthyConfig healthyConfig = config.getHealthyConfig();
        boolean enableHeart = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "HEART_RATE_MONITOR", true);
        healthyConfig.setEnable(enableHeart);
        // Heart monitoring, when enabled, always covers the whole day, minute 0 through 1439.
        healthyConfig.setStart(0);
        healthyConfig.setEnd(1439);

        WristbandApplication.getWristbandManager().setHealthyConfig(healthyConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                Log.d("acmefitM1", "run: success healthyConfig");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("sample", "", throwable);
                Log.d("acmefitM1", "run: fail healthyConfig");
            }
        });

        FunctionConfig functionConfig = config.getFunctionConfig();

        // Function flags 0 to 4 are handedness, a flag always cleared, 12-hour clock, distance
        // unit and temperature unit. The 12-hour flag follows the phone's system time format, not
        // an app preference, so changing the phone setting takes effect only on the next call.
        boolean degreeFlag = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitTempKey, AppConfig.primaryFlag);
        boolean kmFlag = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, AppConfig.secondaryFlag);
        boolean hand = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingHandKey, false);
        boolean is12Hour = !DateFormat.is24HourFormat(HitFitApplication.getInstance());
        functionConfig.setFlagEnable(0, hand);
        functionConfig.setFlagEnable(1, false);
        functionConfig.setFlagEnable(2, is12Hour);
        functionConfig.setFlagEnable(3, kmFlag);
        functionConfig.setFlagEnable(4, degreeFlag);

        applyNotificationConfig(config);

        WristbandApplication.getWristbandManager().setFunctionConfig(functionConfig).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                Log.d("acmefitM1", "run: success functionConfig");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("sample", "", throwable);
                Log.d("acmefitM1", "run: fail functionConfig");
            }
        });
    }

    /**
     * Sends the daily step goal with a distance and calorie target derived from it. Without a goal
     * record it uses 8000 steps, and without a user profile it uses 170 cm, 70 kg and male. Height
     * and weight are truncated to whole numbers before the stride and calorie calculations.
     */
    @Override
    public void syncStepTarget() {
        DayStepRecord stepGoal = HealthDataManager.getInstance().getCurrentGoal();
        int step = stepGoal == null ? 8000 : stepGoal.getDayStep();

        int heightCm = 170;
        int weightKg = 70;
        boolean isMale = true;
        UserProfile user = HealthDataManager.getInstance().getUser();
        if (user != null) {
            heightCm = (int) user.getHeight();
            weightKg = (int) user.getWeight();
            isMale = user.getGender();
        }

        // The fraction of the distance is kept until it is scaled, so 6.8 km is sent as 6.8 km.
        // The calories are then computed from that same value.
        float distanceKm = WristbandSyncManager.calculateStepDistance(step, WristbandSyncManager.calculateStrideRatio(heightCm, isMale));
        int caloriesKcal = (int) WristbandSyncManager.calculateStepCalories(distanceKm, weightKg);
        Log.i("acmefitM1", "setExerciseTarget: " + distanceKm + "  " + caloriesKcal);

        // The distance in kilometres is multiplied by 1000 and by 100, which is centimetres: 6.8
        // km is sent as 680000. The whole-kilocalorie value is sent multiplied by 1000. The
        // float-to-int cast truncates any remaining fraction.
        WristbandApplication.getWristbandManager().setExerciseTarget(step, (int) (distanceKm * 1000*100), caloriesKcal * 1000)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("acmefitM1", "run: success setExerciseTarget");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("sample", "", throwable);
                        Log.d("acmefitM1", "run: fail setExerciseTarget");
                    }
                });
    }

    /**
     * Asks the band to make itself noticeable. The result is only logged, and nothing is sent back
     * to the caller.
     */
    @Override
    public void findWatch() {
        WristbandApplication.getWristbandManager().findWristband().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                Log.d("acmefitM1", "run: success findwristband");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("sample", "", throwable);
                Log.d("acmefitM1", "run: fail findwristband");
            }
        });
    }



    @Override
    public void sendDeviceText(String dataStr) {

    }

    /**
     * Calls the superclass hook, then rebuilds the full alarm list from the database and replaces
     * the band's list with it. The dataObj argument is not read here. The band always receives
     * every enabled alarm, not only the changed one.
     */
    @Override
    public void syncAlarms(Object dataObj) {
        super.syncAlarms(dataObj);
        List<WristbandAlarm> list = buildAlarmList();
        WristbandApplication.getWristbandManager().setAlarmList(list).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                Log.d("acmefitM1", "run: success setAlarmList");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("sample", "", throwable);
                Log.d("acmefitM1", "run: fail setAlarmList");
            }
        });
    }

    /**
     * Sends the sedentary-reminder window using the same half-hour slot scheme as the drink
     * reminder: default slots 16 and 43 + 1 give minutes 480 and 1320, and an end slot of 48 is
     * clamped to 1439. The do-not-disturb switch is sent along with it. The SedentaryConfig held
     * by the cached wristband config is edited in place before it is sent.
     */
    @Override
    public void syncSedentaryReminder(Object dataObj) {
        super.syncSedentaryReminder(dataObj);
        int start = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.sedentaryStartTimeKey, 16);
        int end = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.sedentaryEndTimeKey, 43) + 1;
        boolean enable = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.sedentarySwitchKey, false);
        boolean enableNotDisturb = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.sedentaryNotDisturbEnableKey, false);

        SedentaryConfig sedentaryConfig = WristbandApplication.getWristbandManager().getWristbandConfig().getSedentaryConfig();
        sedentaryConfig.setEnable(enable);
        sedentaryConfig.setStart(start * 30);
        sedentaryConfig.setEnd(end == 48 ? 1439 : end * 30);
        sedentaryConfig.setNotDisturbEnable(enableNotDisturb);
        Log.v("XYZ_TEST","isDisturbEnable ="+enableNotDisturb+" ; open="+enable+" ;"+sedentaryConfig.getStart()+" "+sedentaryConfig.getEnd());

        WristbandApplication.getWristbandManager().setSedentaryConfig(sedentaryConfig).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("acmefitM1", "run: success setSedentaryAlert");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("sample", "", throwable);
                        Log.d("acmefitM1", "run: fail setSedentaryAlert");
                    }
                });
    }

    /**
     * The enable argument is not read. The stored preference, which defaults to true, decides the
     * state, and the lighting window is always the whole day, minute 0 to 1439. The cached config
     * object is edited in place and then sent.
     */
    @Override
    public void setTurnWristLighting(boolean enable) {

        boolean eTurnLight = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "TURN_WRIST_LIGHTING", true);
        TurnWristLightingConfig config = WristbandApplication.getWristbandManager().getWristbandConfig().getTurnWristLightingConfig();
        config.setStart(0);
        config.setEnd(1439);
        config.setEnable(eTurnLight);
        WristbandApplication.getWristbandManager().setTurnWristLightingConfig(config).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                Log.d("acmefitM1", "success ");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("sample", "", throwable);
                Log.e("acmefitM1", "fail ");
            }
        });

    }

    /**
     * Expects at least three arguments in the order type, message, name. Shorter input sends
     * nothing. Message and name are turned into text with String.valueOf, so a null becomes the
     * text "null".
     */
    @Override
    public void sendNotificationMessage(int i, Object... dataObj) {
        super.sendNotificationMessage(i, dataObj);
        if (dataObj.length > 2) {
            Object type = dataObj[0];
            Object msg = dataObj[1];
            Object name = dataObj[2];
            WristbandNotification wristbandNotification = new WristbandNotification();
            // Casting an Object to byte needs the first argument to be a boxed Byte. An Integer or
            // any other type throws ClassCastException here, before the connection check runs.
            wristbandNotification.setType((byte) type);
            wristbandNotification.setContent(String.valueOf(msg));
            wristbandNotification.setName(String.valueOf(name));
            Log.i("acmefitM1", "message push " + type + " " + msg);
            // When the band is not connected the notification is dropped with no retry or
            // queueing.
            if (WristbandApplication.getWristbandManager().isConnected()) {
                WristbandApplication.getWristbandManager().sendWristbandNotification(wristbandNotification).observeOn(AndroidSchedulers.mainThread()).subscribe
                        (new Action() {
                            @Override
                            public void run() throws Exception {
                                Log.i("acmefitM1", "run: success message push");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("sample", "", throwable);
                                Log.d("acmefitM1", "run: fail message push");
                            }
                        });
            }
        }
    }

    /**
     * Calls the superclass hook with the JSON, then sends weather read from the cached list in
     * preferences rather than from the JSON itself. Only the first entry is used, and only when
     * its date string equals today's date in yyyy-MM-dd form. An empty or missing list, or a stale
     * first entry, sends nothing.
     */
    @Override
    public void syncWeather(String weatherJson) {
        super.syncWeather(weatherJson);
        List<WeatherInfo> weatherInfoList = (List<WeatherInfo>) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.weatherDataKey);
        if (weatherInfoList != null && weatherInfoList.size() > 0) {
            WeatherInfo weatherInfo = weatherInfoList.get(0);

            if (weatherInfo.getDate().equals(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                WeatherManager weatherManager = WeatherManager.getInstance();
                // The app's weather code is converted to the band's code through the manager's map
                // before sending.
                Map<Integer, Integer> weatherCodeMap = weatherManager.weatherCodeM1Map();
                WristbandApplication.getWristbandManager().setWeather(weatherInfo.getNowTemp(), weatherInfo.getMinTemp(), weatherInfo.getMaxTemp(), weatherCodeMap.get(weatherInfo.getWeatherCode()), weatherInfo.getCity())
                        .subscribe(new Action() {
                            @Override
                            public void run() throws Exception {
                                Log.d("acmefitM1", "run: success setWeather");
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e("sample", "", throwable);
                                Log.d("acmefitM1", "run: fail setWeather");
                            }
                        });
            }
        }
    }

    @Override
    public void setCameraMode(boolean isShow) {
        super.setCameraMode(isShow);
        Log.d("photo_switch", "m1\t" + isShow);
        // The camera status call is subscribed without observeOn, so its log callbacks are not
        // switched to the main thread.
        WristbandApplication.getWristbandManager().setCameraStatus(isShow)
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {
                        Log.d("acmefitM1", "run: success setCameraStatus");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("sample", "", throwable);
                        Log.d("acmefitM1", "run: fail setCameraStatus");
                    }
                });
    }

    /**
     * Sends gender, age, height and weight when a user profile exists, and does nothing otherwise.
     * The extra argument is not read. Age is the number of years since the stored birthday, so it
     * is recomputed each time this method runs.
     */
    @Override
    public void syncUserInfo(String extra) {
        UserProfile user = HealthDataManager.getInstance().getUser();
        if (user != null) {
            WristbandApplication.getWristbandManager().setUserInfo(user.getGender(), DateUtils.yearsSince(user.getBirthday()), user.getHeight(), user.getWeight())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            Log.d("acmefitM1", "run: success setPersonalInfo");
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e("sample", "", throwable);
                            Log.d("acmefitM1", "run: fail setPersonalInfo");
                        }
                    });
        }
    }

    /**
     * Builds the same full alarm list as syncAlarms but hands completion and failure to the
     * caller's callbacks, delivered on the main thread, so the caller can react to the result.
     */
    @Override
    public void syncAlarmListAsync(Action onSuccess, Consumer<? super Throwable> onError) {
        Log.d("acmefitM1", "run:  setAlarmList");
        List<WristbandAlarm> list = buildAlarmList();
        WristbandApplication.getWristbandManager().setAlarmList(list).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError);
    }

    /**
     * Maps the default locale's language code to a band language byte. The checks run in sequence
     * and none stops the others, so when a code matched more than one, the later assignment would
     * win. A language matching none keeps the value 0.
     */
    @Override
    public void syncLanguage() {
        super.syncLanguage();
        String language = Locale.getDefault().getLanguage();
        byte languageB = 0;
        if (language.toUpperCase().contains("EN")) {//0x03  3
            languageB = 3;
        }
        if (language.toUpperCase().contains("ZH")) {//0x01  1
            languageB = 1;
        }
        if (language.toUpperCase().contains("DE")) {//0x04  4
            languageB = 4;
        }
        if (language.toUpperCase().contains("ES")) {//0x06  6
            languageB = 6;
        }
        if (language.toUpperCase().contains("IT")) {//0x0c  12
            languageB = 12;
        }
        if (language.toUpperCase().contains("PT")) {//0x07  7
            languageB = 7;
        }
        if (language.toUpperCase().contains("RU")) {//0x05  5
            languageB = 5;
        }
        if (language.toUpperCase().contains("FR")) {//0x08  8
            languageB = 8;
        }
        if (language.toUpperCase().contains("CS")) {//0x0f  15
            languageB = 15;
        }
        if (language.toUpperCase().contains("HU")) {//0x14  20
            languageB = 20;
        }
        if (language.toUpperCase().contains("PL")) {//0x19  25
            languageB = 25;
        }
        if (language.toUpperCase().contains("RO")) {//0x1a  26
            languageB = 26;
        }
        if (language.toUpperCase().contains("JA")) {//0x09  9
            languageB = 9;
        }
        WristbandApplication.getWristbandManager().setLanguage(languageB).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
            @Override
            public void run() throws Exception {
                Log.d("acmefitM1", "run: success findwristband");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e("sample", "", throwable);
                Log.d("acmefitM1", "run: fail findwristband");
            }
        });

    }

    /**
     * The backToMain argument is not read. The whole cached config is pushed again through
     * syncConfig, which re-reads the unit preferences, so the new unit must be stored before this
     * call.
     */
    @Override
    public void setTemperatureUnit(boolean backToMain) {
        WristbandConfig config = WristbandApplication.getWristbandManager().getWristbandConfig();
        syncConfig(config);
    }

    /**
     * Same as setTemperatureUnit: backToMain is ignored, and the distance unit reaches the band as
     * function flag 3 when syncConfig resends the cached config.
     */
    @Override
    public void setUnitSystem(boolean backToMain) {
        WristbandConfig config = WristbandApplication.getWristbandManager().getWristbandConfig();
        syncConfig(config);
    }
}
