/*
 * Gathers the key strings the app uses to store and pass values, plus a few default values, as
 * public static fields shared by every class that reads them. Nearly all are non-final, so any
 * code can reassign them at run time; AppConfig.initConfig assigns the two switch defaults, which
 * are otherwise false.
 */
package app.util;

/**
 * 所有sp key
 * 集中管理方便维护
 */

public class AppKeys {
    /**
     * Entries are matched by these exact, case-sensitive strings, so changing a value here means
     * anything written under the old string is no longer found; the value, not the field name, is
     * what counts.
     */
    public static String skypeKey = "SKYPE";
    public static String outlookKey = "OUTLOOK";
    public static String gmailKey = "GMAIL";
    public static String linkedInKey = "LINKEDIN";
    public static String instagramKey = "INSTAGRAM";
    public static String snapchatKey = "SNAPCHAT";
    public static String telegramKey = "TELEGRAM";
    public static String whatsAppKey = "WHATAPP";
    public static String facebookKey = "FACEBOOK";
    public static String qqKey = "QQ";
    public static String wechatKey = "WECHAT";
    public static String lineKey = "LINE";
    public static String twitterKey = "TWITTER";
    public static String pinterestKey = "PINTEREST";
    public static String kakaoKey = "KAKAO";

    /**
     * 通用key
     */
    public static String genericKey = "key";

    /**
     * Starts true at class load, whereas the two switch defaults below have no initializer and
     * stay false until AppConfig.initConfig sets switchEnabledByDefault to true and
     * switchDisabledByDefault to false.
     */
    public static boolean defaultEnabled = true;
    /**
     * 默认开关为开true
     */
    public static boolean switchEnabledByDefault;
    /**
     * 默认开关为关false
     */
    public static boolean switchDisabledByDefault;

    /***
     * 接口授权码Authorization
     */
    public static String authorizationKey = "AUTHORIZATION";
    public static String tokenValueKey = "TOKEN_VALUE";
    /**
     * 闹钟相关 key
     */
    public static String alarmAddKey = "ALARM_ADD";
    public static String alarmOperationTypeKey = "ALARM_OPERATION_TYPE";
    public static String alarmOperationValueKey = "ALARM_OPERATION_VALUE";
    public static String alarmUpdateKey = "ALARM_UPDATE";
    /**
     * 访问post的URL key
     */
    public static String postUrlNormalKey = "POST_URL_NORMAL";
    /**
     * 单位设置 key
     */
    public static String settingUnitKey = "SETTING_UNIT";
    public static String settingUnitTempKey = "SETTING_UNIT_TEMP";
    /**
     * 用户预设setting key
     */
    public static String randomWeekKey = "RANDOM_WEEK";
    /**
     * These account keys use lower-case values while their neighbours use upper case; since
     * lookups are case-sensitive, a key must be used exactly as written here.
     */
    public static String tempUserIdKey = "temp_user_id";
    public static String tempUserIdProgressKey = "temp_user_id_progress";
    public static String currentAccountKey = "current_account";
    public static String friendEntityKey = "FRIEND_ENTITY";
    public static String friendIndexKey = "FRIEND_INDEX";
    public static String currentUserIdKey = "CURRENT_USER_ID";
    /**
     * 运动类型 key
     */
    public static String bundleExerciseTypeKey = "BUNDLE_EXERCISE_TYPE";
    /**
     * gps 相关 key
     */
    public static String gpsBgKey = "GPS_BG";
    public static String gpsLngsListKey = "GPS_LNGS_LIST";
    /***
     * 来电开关
     */
    public static String mCallKey = "M_CALL";
    /***
     * 短信开关
     */
    public static String mSmsKey = "M_SMS";

    /**
     * 设置运动信息：用户信息 key
     */
    public static String bundleNameKey = "BUNDLE_NAME";
    /**
     * The BUNDLE_ values share a prefix, but each is a separate key, so name, height, weight,
     * gender and birth are each held under their own entry.
     */
    public static String bundleHeightKey = "BUNDLE_HEIGHT";
    public static String bundleWeightKey = "BUNDLE_WEIGHT";
    public static String bundleGenderKey = "BUNDLE_GENDER";
    public static String bundleBirthKey = "BUNDLE_BIRTH";
    /**
     * 运动信息记录存入sp文件中 key
     */
    public static String choiceSportTypeKey = "CHOICE_SPORT_TYPE";
    public static String totalSportTimeKey = "TOTAL_SPORT_TIME";
    public static String totalSportStepsKey = "TOTAL_SPORT_STEPS";
    public static String totalCalKey = "TOTAL_CAL";
    public static String totalDistanceKey = "TOTAL_DISTANCE";
    /**
     * 多久未更新数据key
     */
    public static String lastSyncKey = "LAST_SYNC";
    /**
     * 当前固件版本
     */
    public static String currentFirmwareVersionKey = "CURRENT_FIRMWARE_VERSION";
    /**
     * 强制升级固件路径
     */
    public static String mandatoryFirmwarePathKey = "MANDATORY_FIRMWARE_PATH";
    /**
     * 天气字段
     */
    public static String weatherNowKey = "WEATHER_NOW";
    public static String weatherDataKey = "WEATHER_DATA";
    public static String weatherCityIdKey = "WEATHER_CITY_ID";
    public static String weatherCodeKey = "WEATHER_CODE";
    public static String weatherTimeKey = "WEATHER_TIME";

    /**
     * 天气显示的温度单位
     */
    public static String tmpTagKey = "TMP_TAG";

    /**
     * Values carrying the 020 suffix are distinct strings from the unsuffixed keys of the same
     * topic, so the two sets keep separate values and reading one never returns the other.
     */
    public static String syncDataHashMap020Key = "SYNC_DATA_HASHMAP_020";
    public static String deviceBatteryKey = "DEVICE_BATTERY";
    /**
     * 表盘信息
     */
    public static String dialInfoKey = "DIAL_INFO";
    /**
     * 记录第一次使用app数据
     */
    public static String firstUseKey = "FIRST_USE";
    /**
     * 运动时间线总计标记
     */
    public static String sportTimeLineTotalFlagKey = "SPORT_TIME_LINE_TOTAL_FLAG";
    /**
     * Crop高级裁剪参数
     */
    public static String cropFileKey = "CROP_FILE";
    public static String cropPathKey = "CROP_PATH";
    public static String cropWidthKey = "CROP_WIDTH";
    public static String cropHeightKey = "CROP_HEIGHT";
    public static String firstUseDateKey = "FIRST_USE_DATE";
    /*** 久坐提醒key*/
    public static String sedentaryNotDisturbEnableKey = "SEDENTARY_NOT_DISTURBENABLE";
    /**
     * Sedentary reminder keys: besides the plain start, end, weekday, switch and time entries
     * there are 020 and 019MINI variants, all independent strings.
     */
    public static String sedentaryStartTimeKey = "SEDENTARY_START_TIME";
    public static String sedentaryEndTimeKey = "SEDENTARY_END_TIME";
    public static String sedentaryWeekdayKey = "SEDENTARY_WEEKDAY";
    public static String sedentarySwitchKey = "SEDENTARY_SWITCH";
    public static String sedentaryTimeKey = "SEDENTARY_TIME";
    public static String sedentaryTimeOpenKey = "SEDENTARY_TIME_OPEN";
    /**
     * Its value ends in _020_1, which differs from both SEDENTARY_START_TIME and any plain _020
     * string, so it names a third, separate entry.
     */
    public static String sedentaryStartTime020Key1 = "SEDENTARY_START_TIME_020_1";
    public static String sedentaryEndTime020Key = "SEDENTARY_END_TIME_020";
    public static String sedentaryOpen020Key = "SEDENTARY_OPEN_020";
    public static String sedentaryOpen019MiniKey = "SEDENTARY_OPEN_019MINI";
    /***心率key*/
    public static String heartRateStartTimeKey = "HEART_RATE_START_TIME";
    /**
     * Heart-rate keys repeat the pattern: a plain start and end pair plus a separate 020 pair
     * below.
     */
    public static String heartRateEndTimeKey = "HEART_RATE_END_TIME";
    public static String heartRateSwitchKey = "HEART_RATE_SWITCH";
    public static String heartRateStartTime020Key = "HEART_RATE_START_TIME_020";
    public static String heartRateEndTime020Key = "HEART_RATE_END_TIME_020";
    /***每周目标key*/
    public static String weeklyGoalsTagKey = "WEEKLY_GOALS_TAG";
    public static String weeklyGoalSportTypeKey = "WEEKLY_GOAL_SPORT_TYPE";
    public static String weeklyGoalSportIntensityKey = "WEEKLY_GOAL_SPORT_INSTENSITY";
    public static String weeklyGoalSettingKey = "WEEKLY_GOAL_SETTING";
    public static String weeklyGoalIdKey = "WEEKLY_GOAL_ID";
    /**
     * 喝水提醒
     */
    public static String waterSwitchKey = "WATER_SWITCH";
    /**
     * Water reminder keys: start, end, interval, weekday and duration each have their own entry,
     * and start and end also have 020 variants below.
     */
    public static String waterStartTimeKey = "WATER_START_TIME";
    public static String waterEndTimeKey = "WATER_END_TIME";
    public static String waterIntervalTimeKey = "WATER_INTERVAL_TIME";
    public static String waterWeekdayKey = "WATER_WEEKDAY";
    public static String waterDurationKey = "WATER_DURATION";
    public static String waterStartTime020Key = "WATER_START_TIME_020";
    public static String waterEndTime020Key = "WATER_END_TIME_020";
    /**
     * 手势设置
     */
    public static String gestureSettingKey = "GESTURESETTING";
    /**
     * 提醒设置
     */
    public static String settingReminderKey = "SETTING_REMINDER";
    /**
     * Reminder settings also exist in a plain and a 020 form, each under its own string.
     */
    public static String settingReminder020Key = "SETTING_REMINDER_020";
    /**
     * 左右手佩戴
     */
    public static String settingHandKey = "SETTING_HAND";
    /**
     * 运动字段
     */
    public static String sportIdKey = "SPORT_ID";
    public static String sportDataKey = "SPORT_DATA";
    public static String sportTypeKey = "sport_type";
    public static String mainBubbleMessageKey = "main_bubble_message";
    public static String mainBubbleDbIdKey = "main_bubble_db_id";
    /**
     * 勋章字段
     */
    public static String medalUserInfoKey = "MEDAL_USER_INFO";
    /**
     * 健康数据 key
     */
    public final static Object healthListDateKey = "HEALTH_LIST_DATE";
    /**
     * The three health keys are final and typed as Object, unlike the rest: they cannot be
     * reassigned, and passing one where a String is required needs a cast.
     */
    public final static Object healthStartKey = "HEALTH_START";
    public final static Object healthEndKey = "HEALTH_END";

    /**
     * Read as a java.text.DecimalFormat pattern it groups thousands and always prints two
     * decimals, so 1234.5 becomes 1,234.50 and 0.5 becomes 0.50.
     */
    public static String decimalFormatPattern = "#,##0.00";


    //亮屏开始时间1
    public static String brightStartTime1Key = "BRIGHT_START_TIME_1";
    //亮屏结束时间1
    public static String brightEndTime1Key = "BRIGHT_END_TIME_1";
    //亮屏时长
    public static String brightDurationKey = "BRIGHT_DURATION";
    //亮屏开关
    public static String brightSwitchKey = "BRIGHT_SWITCH";

    public static String messageViberKey = "MESSAGE_VIBER";

    /**
     * A log tag, not a key.
     */
    public static String logTag = "dorlebex";

    /**
     * Unlike the entries above, these two are int values rather than key strings, and like them
     * they are mutable.
     */
    public static int defaultValue190220 =190220;
    public static int defaultSetting730 =730;
}
