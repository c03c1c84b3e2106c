/*
 * Callback that hands a start value and an end value, both ints, to its implementer.
 */
package app.remind;

public interface AlarmTimeRangeListener {
    public void refreshAlarmTime(int start, int end);
}
