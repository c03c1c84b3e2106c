package picker;

/**
 * Receives what the date and time dialogs pick: the date (month 1-12) or the time of day.
 */
public interface DateSelectListener {
    void onDateCallBack(int year, int month, int day);

    void onMinCallBack(int hour, int minute);
}
