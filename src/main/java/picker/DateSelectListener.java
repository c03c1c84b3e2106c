package picker;

/**
 * Receives the date picked in the date dialog (app.picker.BirthdayPickerDialog).
 */
public interface DateSelectListener {
    void onDateCallBack(int year, int month, int day);
}
