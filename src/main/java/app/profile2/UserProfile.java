/*
 * Holds one user's profile and paired-device settings as a serializable bean. Most fields are
 * plain get/set pairs. A few getters substitute fallbacks when StepCalculator reports the stored
 * string blank: an empty string for the Bluetooth id, nickname, birth and sex; a placeholder user
 * id; and a localized unknown label for the device name, which needs the HitFitApplication
 * instance. The constructors fill identity and body fields, and every other field keeps its
 * initializer until a setter runs.
 */
package app.profile2;

import app.util.StepCalculator;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.io.Serializable;

/**
 * JavaBean
 */
public class UserProfile implements Serializable {
    
    /**
     * Kept fixed so serialized profiles stay readable, since changing it makes previously
     * serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -967235860255927968L;
    /**
     * Starts empty, so getCurrentUserId returns the temp_user_id placeholder until an id is set.
     */
    private String currentUserId = "";
    private int uid = 0;
    private String nick_name = "";
    /**
     * A fresh profile reports "1", but once this is set to a blank value, getSex returns an empty
     * string rather than this default.
     */
    private String sex = "1";
    private String birth = "1990/01/01";
    private String height = "170";
    private String weight = "70";
    private int targetSteps = 0;//目标步数
    private int start_time = 0;
    private int end_time = 0;
    private int active_start_time = 8;
    private int active_end_time = 20;
    /**
     * No constructor assigns this, so it stays 0 until setExercie_type runs.
     */
    private int exercie_type;
    /**
     * Alarm through battery have no initializer and no constructor sets them, so their getters
     * return null until the matching setter runs.
     */
    private String alarm;//闹钟

    private String heartrate;//心率
    private String sleepStartTime;//睡眠开始时间
    private String sleepEndTime;//睡眠结束时间
    private String battery;
    private String deviceImagePath = "";
    private String url = "";

    private String unit="";

    private String currentDeviceId = "";
    private String bluetoothDeviceId = "";
    private String bluetoothDeviceName = "";

    private String cityId = "";

    /**
     * This is also null until setUserPortraitUri is called, and its getter applies no fallback.
     */
    private String userPortraitUri;

    public UserProfile() {
    }

    /**
     * When StepCalculator.isBlank accepts the stored id, this returns an empty string in place of
     * it.
     */
    public String getBluetoothDeviceId() {
        if (StepCalculator.isBlank(bluetoothDeviceId)) {
            return "";
        }
        return bluetoothDeviceId;
    }

    /**
     * Blank names are replaced by the common_unknown string from the application's resources, so
     * this getter depends on HitFitApplication.getInstance() being usable at call time.
     */
    public String getBluetoothDeviceName() {
        if (StepCalculator.isBlank(bluetoothDeviceName)) {
            return HitFitApplication.getInstance().getBaseContext().getResources().getString(R.string.common_unknown);
        }
        return bluetoothDeviceName;
    }

    /**
     * A blank stored id is reported as the literal temp_user_id, so callers may see that
     * placeholder rather than a real id.
     */
    public String getCurrentUserId() {
        if (StepCalculator.isBlank(currentUserId)) {
            return "temp_user_id";
        }
        return currentUserId;
    }

    public String getNick_name() {
        if (StepCalculator.isBlank(nick_name)) {
            return "";
        }
        return nick_name;
    }

    /**
     * Delegates with an empty deviceImagePath, and all other arguments pass through unchanged.
     */
    public UserProfile(int id, String nickName, String sex,
                       String birth, String height, String weight, String unit) {
        this(id, nickName, sex, birth, height, weight, "", unit);
    }

    /**
     * Stores the arguments exactly as given with no blank checks; nickname, sex and birth are only
     * normalised later by their getters.
     */
    public UserProfile(int id, String nickName, String sex, String birth,
                       String height, String weight, String deviceImagePath, String unit) {
        super();
        this.uid = id;
        this.nick_name = nickName;
        this.sex = sex;
        this.birth = birth;
        this.height = height;
        this.weight = weight;
        this.deviceImagePath = deviceImagePath;
        this.unit = unit;
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public int getActive_end_time() {
        return active_end_time;
    }

    public int getActive_start_time() {
        return active_start_time;
    }

    public String getAlarm() {
        return alarm;
    }

    public String getBattery() {
        return battery;
    }

    public String getBirth() {
        // Per StepCalculator.defaultIfBlank, a blank birth yields an empty string, not the
        // 1990/01/01 default.
        return StepCalculator.defaultIfBlank(birth, "");
    }

    public String getCityId() {
        return cityId;
    }

    public int getEnd_time() {
        return end_time;
    }

    public int getExercie_type() {
        return exercie_type;
    }

    public String getHeartrate() {
        return heartrate;
    }

    /**
     * Returned raw, unlike birth and sex, so a profile built by a constructor holds whatever
     * height string was passed, including null.
     */
    public String getHeight() {
        return height;
    }


    public String getSex() {
        return StepCalculator.defaultIfBlank(sex, "");
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    public int getStart_time() {
        return start_time;
    }

    public int getTargetSteps() {
        return targetSteps;
    }

    public String getUnit() {
        return unit;
    }

    public String getUrl() {
        return url;
    }

    public String getUserPortraitUri() {
        return userPortraitUri;
    }

    public String getWeight() {
        return weight;
    }

    public void setActive_end_time(int active_end_time) {
        this.active_end_time = active_end_time;
    }

    public void setActive_start_time(int active_start_time) {
        this.active_start_time = active_start_time;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public void setBattery(String battery) {
        this.battery = battery;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setBluetoothDeviceId(String bluetoothDeviceId) {
        this.bluetoothDeviceId = bluetoothDeviceId;
    }

    public void setBluetoothDeviceName(String bluetoothDeviceName) {
        this.bluetoothDeviceName = bluetoothDeviceName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCurrentDeviceId(String currentDeviceId) {
        this.currentDeviceId = currentDeviceId;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setExercie_type(int exercie_type) {
        this.exercie_type = exercie_type;
    }

    public void setHeartrate(String heartrate) {
        this.heartrate = heartrate;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    /**
     * A blank nickname stored here reads back as an empty string through getNick_name.
     */
    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSleepEndTime(String sleepEndTime) {
        this.sleepEndTime = sleepEndTime;
    }

    public void setSleepStartTime(String sleepStartTime) {
        this.sleepStartTime = sleepStartTime;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }


    /**
     * No range check is applied, so any int, including zero or a negative, is kept as is.
     */
    public void setTargetSteps(int targetSteps) {
        this.targetSteps = targetSteps;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserPortraitUri(String userPortraitUri) {
        this.userPortraitUri = userPortraitUri;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
