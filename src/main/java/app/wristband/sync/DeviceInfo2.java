/*
 * Parses a device-information reply array into named string fields. The constructor asks
 * BleManager for the connected device's type code and picks one of four parsers, each reading
 * fixed positions from index 2 onward and then splitting some composite fields on '|'. Afterwards
 * it prefixes softwareVersion with a tag for that code. Exceptions during parsing are caught and
 * printed, so bad input does not make the constructor throw; fields assigned before the failure
 * keep their values and the rest stay null. Only toString and five getters expose the result.
 */
package app.wristband.sync;

import app.ble.BleManager;

public class DeviceInfo2 {
    private String name;
    private String version;
    private String display;
    private String displayType;
    private String displayWidth;
    private String displayHeight;
    private String pedometer;
    private String pedometerNum;
    private String pedometerDeltaNum;
    private String pedometerGoal;
    private String pedometerSex;
    private String pedometerHeight;
    private String pedometerWeight;
    private String pedometerDistanceGoal;
    private String pedometerCalorieGoal;
    private String pedometerTimeGoal;
    private String pedometerBirthday;
    private String sleep;
    private String sleepNum;
    private String sleepDeltaNum;
    private String sleepStartTime;
    private String sleepEndTime;
    private String sit;
    private String heartrate;
    private String alarm;
    private String battery;
    private String btAddress;
    private String softwareVersion;
    private String alertType;

    /**
     * Parsing and prefixing share one try block: if the parser throws, the prefix line is skipped,
     * so softwareVersion holds the raw field if index 12 (14 for code 12) was reached, or null
     * otherwise.
     */
    public DeviceInfo2(String[] entries) {
        try {
            // the field layout depends on the connected device type
            int bluetoothType = BleManager.getInstance().getBluetoothType();
            switch (bluetoothType) {
                case 8:
                    parseVariant8(entries);
                    // Each case prefixes after its parser returns, e.g. code 8 with a raw version
                    // "1.2" yields "DW_027_1.2".
                    this.softwareVersion = "DW_027_" + this.softwareVersion;
                    break;
                case 9:
                    parseVariant9(entries);
                    this.softwareVersion = "DW_019PRO_" + this.softwareVersion;
                    break;
                case 12:
                    parseVariant12(entries);
                    this.softwareVersion = "DW_027S_" + this.softwareVersion;
                    break;
                // Every code other than 8, 9 and 12, including unknown ones, goes to the default
                // layout, which needs fourteen entries.
                default:
                    parseVariantDefault(entries);
                    this.softwareVersion = "DW_028_" + this.softwareVersion;
                    break;
            }
        } catch (Exception ee) {
            ee.printStackTrace();
        }
    }

    /**
     * Layout for code 9: name, version, display, pedometer, sleep, sit, heartrate, alarm, battery,
     * address and software version sit at indices 2 to 12, so the array needs at least 13
     * elements. Distance, calorie and time goals, birthday and alertType are not part of this
     * layout and stay null.
     */
    private void parseVariant9(String[] entries) {
        this.name = entries[2];
        this.version = entries[3];
        this.display = entries[4];
        this.pedometer = entries[5];
        this.sleep = entries[6];
        this.sit = entries[7];
        this.heartrate = entries[8];
        this.alarm = entries[9];
        this.battery = entries[10];
        this.btAddress = entries[11];
        this.softwareVersion = entries[12];

        // display: type|width|height
        String[] displayInfo = display.split("\\|");
        // pedometer: num|delta_num|goal|sex|height|weight
        String[] pedometerInfo = pedometer.split("\\|");
        // sleep: num|delta_num|start_time|end_time
        String[] sleepInfo = sleep.split("\\|");
        // Assignments run display, then pedometer, then sleep, so a short subfield list leaves
        // every field from that point on null: for example, a sleep value with three parts sets
        // all but sleepEndTime.
        this.displayType = displayInfo[0];
        this.displayWidth = displayInfo[1];
        this.displayHeight = displayInfo[2];

        this.pedometerNum = pedometerInfo[0];
        this.pedometerDeltaNum = pedometerInfo[1];
        this.pedometerGoal = pedometerInfo[2];
        this.pedometerSex = pedometerInfo[3];
        this.pedometerHeight = pedometerInfo[4];
        this.pedometerWeight = pedometerInfo[5];

        this.sleepNum = sleepInfo[0];
        this.sleepDeltaNum = sleepInfo[1];
        this.sleepStartTime = sleepInfo[2];
        this.sleepEndTime = sleepInfo[3];
    }

    /**
     * Reads the same positions and subfield counts as the code 9 layout; only the prefix added by
     * the constructor differs.
     */
    private void parseVariant8(String[] entries) {

        this.name           = entries[2];
        this.version        = entries[3];
        this.display        = entries[4];
        this.pedometer      = entries[5];
        this.sleep          = entries[6];
        this.sit            = entries[7];
        this.heartrate      = entries[8];
        this.alarm          = entries[9];
        this.battery        = entries[10];
        this.btAddress      = entries[11];
        this.softwareVersion = entries[12];

        // display: type|width|height
        String[] displayInfo = display.split("\\|");
        // pedometer: num|delta_num|goal|sex|height|weight
        String[] pedometerInfo = pedometer.split("\\|");
        // sleep: num|delta_num|start_time|end_time
        String[] sleepInfo = sleep.split("\\|");

        this.displayType = displayInfo[0];
        this.displayWidth = displayInfo[1];
        this.displayHeight = displayInfo[2];

        this.pedometerNum = pedometerInfo[0];
        this.pedometerDeltaNum = pedometerInfo[1];
        this.pedometerGoal = pedometerInfo[2];
        this.pedometerSex = pedometerInfo[3];
        this.pedometerHeight = pedometerInfo[4];
        this.pedometerWeight = pedometerInfo[5];

        this.sleepNum = sleepInfo[0];
        this.sleepDeltaNum = sleepInfo[1];
        this.sleepStartTime = sleepInfo[2];
        this.sleepEndTime = sleepInfo[3];
    }

    /**
     * Layout for code 12 reads indices 2 to 21, so the array needs 22 elements. Here heartrate
     * comes before sit, goal, sex, height and weight come from a separate field at index 9 rather
     * than from pedometer, and battery, address and software version sit at 12 to 14.
     */
    private void parseVariant12(String[] entries) {

        this.name = entries[2];
        this.version = entries[3];
        // display is stored whole and never split in this layout, so displayType, displayWidth and
        // displayHeight stay null.
        this.display = entries[4];
        this.pedometer = entries[5];
        this.sleep = entries[6];
        this.heartrate = entries[7];
        this.sit = entries[8];
        String remind = entries[9];
        this.alarm = entries[10];
        String sos = entries[11];
        this.battery = entries[12];
        this.btAddress = entries[13];
        this.softwareVersion = entries[14];

        // Indices 15 to 21 must still exist: an array of 15 to 21 elements throws here, after
        // softwareVersion is set and before any pedometer or sleep subfield is.
        String callRemindLandscape = entries[15];
        String callRemindRotate = entries[16];
        String callRemindFirstUser = entries[17];
        String smsRemindLandscape = entries[18];
        String smsRemindRotate = entries[19];
        String smsRemindFirstUser = entries[20];
        String sedentariness = entries[21];

        // pedometer: num|delta_num
        String[] pedometerInfo = pedometer.split("\\|");
        // Here pedometer needs two subfields, and the index-9 field and sleep need four each.
        this.pedometerNum = pedometerInfo[0];
        this.pedometerDeltaNum = pedometerInfo[1];

        // remind: goal|sex|height|weight
        String[] remindInfo = remind.split("\\|");
        this.pedometerGoal = remindInfo[0];
        this.pedometerSex = remindInfo[1];
        this.pedometerHeight = remindInfo[2];
        this.pedometerWeight = remindInfo[3];

        // sleep: num|delta_num|start_time|end_time
        String[] sleepInfo = sleep.split("\\|");
        this.sleepNum = sleepInfo[0];
        this.sleepDeltaNum = sleepInfo[1];
        this.sleepStartTime = sleepInfo[2];
        this.sleepEndTime = sleepInfo[3];
    }

    /**
     * Default layout: the same indices 2 to 12 as codes 8 and 9, plus alertType at 13, so fourteen
     * elements are needed.
     */
    private void parseVariantDefault(String[] entries) {
        this.name           = entries[2];
        this.version        = entries[3];
        this.display        = entries[4];
        this.pedometer      = entries[5];
        this.sleep          = entries[6];
        this.sit            = entries[7];
        this.heartrate      = entries[8];
        this.alarm          = entries[9];
        this.battery        = entries[10];
        this.btAddress      = entries[11];
        this.softwareVersion = entries[12];
        this.alertType      = entries[13];

        // display: type|width|height
        String[] displayInfo = display.split("\\|");
        // pedometer: num|delta_num|goal|sex|height|weight|distance_goal|calorie_goal|time_goal|birthday
        String[] pedometerInfo = pedometer.split("\\|");
        // sleep: num|delta_num|start_time|end_time
        String[] sleepInfo = sleep.split("\\|");

        this.displayType = displayInfo[0];
        this.displayWidth = displayInfo[1];
        this.displayHeight = displayInfo[2];

        this.pedometerNum = pedometerInfo[0];
        this.pedometerDeltaNum = pedometerInfo[1];
        this.pedometerGoal = pedometerInfo[2];
        this.pedometerSex = pedometerInfo[3];
        this.pedometerHeight = pedometerInfo[4];
        this.pedometerWeight = pedometerInfo[5];
        // Only this layout fills the distance, calorie and time goals and birthday, so pedometer
        // needs ten subfields; with six, as the other layouts read, index 6 throws and those four
        // stay null.
        this.pedometerDistanceGoal = pedometerInfo[6];
        this.pedometerCalorieGoal = pedometerInfo[7];
        this.pedometerTimeGoal = pedometerInfo[8];
        this.pedometerBirthday = pedometerInfo[9];

        this.sleepNum = sleepInfo[0];
        this.sleepDeltaNum = sleepInfo[1];
        this.sleepStartTime = sleepInfo[2];
        this.sleepEndTime = sleepInfo[3];
    }

    /**
     * Lists every field, including raw composite values and the ones a layout does not fill, which
     * print as "null".
     */
    @Override
    public String toString() {
        return "name\t" + name + '\n' +
                "version\t" + version + '\n' +
                "display\t" + display + '\n' +
                "display_type\t" + displayType + '\n' +
                "display_width\t" + displayWidth + '\n' +
                "display_height\t" + displayHeight + '\n' +
                "pedometer\t" + pedometer + '\n' +
                "pedometer_num\t" + pedometerNum + '\n' +
                "pedometer_delta_num\t" + pedometerDeltaNum + '\n' +
                "pedometer_goal\t" + pedometerGoal + '\n' +
                "pedometer_sex\t" + pedometerSex + '\n' +
                "pedometer_height\t" + pedometerHeight + '\n' +
                "pedometer_weight\t" + pedometerWeight + '\n' +
                "pedometer_distance_goal\t" + pedometerDistanceGoal + '\n' +
                "pedometer_calorie_goal\t" + pedometerCalorieGoal + '\n' +
                "pedometer_time_goal\t" + pedometerTimeGoal + '\n' +
                "pedometer_birthday\t" + pedometerBirthday + '\n' +
                "sleep\t" + sleep + '\n' +
                "sleep_num\t" + sleepNum + '\n' +
                "sleep_delta_num\t" + sleepDeltaNum + '\n' +
                "sleep_start_time\t" + sleepStartTime + '\n' +
                "sleep_end_time\t" + sleepEndTime + '\n' +
                "sit\t" + sit + '\n' +
                "heartrate\t" + heartrate + '\n' +
                "alarm\t" + alarm + '\n' +
                "battery\t" + battery + '\n' +
                "bt_address\t" + btAddress + '\n' +
                "software_version\t" + softwareVersion + '\n' +
                "alert_type\t" + alertType + '\n';
    }

    public String getBtAddress() {
        return btAddress;
    }

    /**
     * Non-null only under the default layout, and only when its pedometer field had ten subfields.
     */
    public String getPedometerBirthday() {
        return pedometerBirthday;
    }

    public String getSleepEndTime() {
        return sleepEndTime;
    }

    public String getSleepStartTime() {
        return sleepStartTime;
    }

    /**
     * Returns the tagged value, e.g. "DW_028_" plus the raw field under the default layout, or the
     * raw field or null when parsing failed.
     */
    public String getSoftwareVersion() {
        return softwareVersion;
    }
}
