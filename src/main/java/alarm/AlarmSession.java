/*
 * A plain mutable holder with no checks: the constructor sets nothing, so every day flag and the
 * repeat switch start false, hour and minute start 0, and the three strings start null.
 * AlarmScheduler.schedule reads getRingtoneUri from the application's session and copies it into
 * the alarm's intent only when both the session and the uri are non-null.
 */
package alarm;

/**
 * The alarm being edited: time, repeat days, label, ringtone title and the repeat switch. It is kept
 * in the application while the alarm screens pass it between them.
 */
public class AlarmSession {

    /**
     * Not range-checked; AlarmScheduler.schedule puts the hour into Calendar.HOUR_OF_DAY and the
     * minute into Calendar.MINUTE, so 0 to 23 and 0 to 59.
     */
    private int hour;
    private int minute;
    /**
     * Seven separate flags, one per day; nothing keeps them in step with the repeat switch.
     */
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;
    private boolean sunday;
    private String label;
    /**
     * The title shown for the chosen ringtone; what plays is ringtoneUri, set separately.
     */
    private String ringtone;
    /** Uri of the chosen ringtone or song, which rings when the alarm goes off; null: the app's own. */
    private String ringtoneUri;
    /**
     * A switch of its own; setting day flags does not turn it on.
     */
    private boolean repeatEnabled;

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public boolean isMonday() {
        return monday;
    }

    public void setMonday(boolean monday) {
        this.monday = monday;
    }

    public boolean isTuesday() {
        return tuesday;
    }

    public void setTuesday(boolean tuesday) {
        this.tuesday = tuesday;
    }

    public boolean isWednesday() {
        return wednesday;
    }

    public void setWednesday(boolean wednesday) {
        this.wednesday = wednesday;
    }

    public boolean isThursday() {
        return thursday;
    }

    public void setThursday(boolean thursday) {
        this.thursday = thursday;
    }

    public boolean isFriday() {
        return friday;
    }

    public void setFriday(boolean friday) {
        this.friday = friday;
    }

    public boolean isSaturday() {
        return saturday;
    }

    public void setSaturday(boolean saturday) {
        this.saturday = saturday;
    }

    public boolean isSunday() {
        return sunday;
    }

    public void setSunday(boolean sunday) {
        this.sunday = sunday;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getRingtone() {
        return ringtone;
    }

    public void setRingtone(String ringtone) {
        this.ringtone = ringtone;
    }

    public String getRingtoneUri() {
        return ringtoneUri;
    }

    /**
     * Read when an alarm is scheduled and copied into its intent, so changing it later does not
     * change alarms already set.
     */
    public void setRingtoneUri(String ringtoneUri) {
        this.ringtoneUri = ringtoneUri;
    }

    public boolean isRepeatEnabled() {
        return repeatEnabled;
    }

    public void setRepeatEnabled(boolean repeatEnabled) {
        this.repeatEnabled = repeatEnabled;
    }
}
