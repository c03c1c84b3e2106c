/*
 * Callback with no arguments; each dialog in this package calls it after it changes or saves a
 * setting.
 */
package app.remind;

public interface AlarmTimeListener {
    public void refreshAlarmTime();
}
