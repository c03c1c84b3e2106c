package app.picker;

/**
 * Receives the number of days picked in MenstrualLengthDialog or PeriodLengthDialog.
 */
public interface DaySelectListener {
    void onDaySelected(int value);
}
