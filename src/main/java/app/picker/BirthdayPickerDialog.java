/*
 * Three wheel pickers for year, month and day keep the chosen date in the string fields yearText,
 * monthText and dayText. The constructors seed these fields with a given date or with today.
 * onCreate inflates the layout, then setupPickers builds the wheels and their listeners, then
 * restorePickerValues turns the text back into wheel indexes. That order is required because the
 * picker fields are only assigned inside setupPickers. Each wheel change rewrites its text field,
 * and confirm parses the three fields before validating them.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import picker.DateSelectListener;

import app.util.DateUtils;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Date picker dialog. Confirm passes year, month and day to the listener unless the date does
 * not exist or lies after today.
 */
public class BirthdayPickerDialog extends Dialog implements View.OnClickListener {

    /**
     * These strings are the dialog's only record of the date, and they are parsed with
     * Integer.parseInt on restore and confirm, so they must stay numeric; a leading zero such as
     * "05" parses as 5.
     */
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";

    private Context context;
    NumberPickerView yearPicker;
    NumberPickerView dayPicker;
    NumberPickerView monthPicker;
    DateSelectListener dateCallback;

    /**
     * Set true only at the end of onCreate, once the pickers exist and hold their starting values.
     */
    boolean initialized = false;

    public BirthdayPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initDefaultDate();
    }

    /**
     * A year of 0 means no date was given and falls back to today; month and day are not checked
     * in that case.
     */
    public BirthdayPickerDialog(Context context, int themeResId, DateSelectListener dateSelectListener, int year, int month, int day) {
        this(context, themeResId);
        this.dateCallback = dateSelectListener;
        if (year != 0) {
            this.yearText = String.valueOf(year);
            this.monthText = String.valueOf(month);
            this.dayText = String.valueOf(day);
        } else {
            initDefaultDate();
        }
    }

    //判断是否是未来日期
    private boolean isFutureDate(int Year, int Month, int Day) {
        // Compares year, then month, then day, and returns at the first difference. Month is made
        // 1-based to match the picker text. For example, if today is the 10th of month 5, then
        // (same year, 5, 11) is a future date and (same year, 5, 10) is not.
        Calendar calendar = Calendar.getInstance();
        int cYear = calendar.get(Calendar.YEAR);
        int cMonth = calendar.get(Calendar.MONTH) + 1;
        int cDays = calendar.get(Calendar.DAY_OF_MONTH);
        if (cYear < Year)
            return true;
        else if (cYear > Year)
            return false;
        else {
            if (cMonth < Month)
                return true;
            else if (cMonth > Month)
                return false;
            else
                return cDays < Day;

        }

    }

    /**
     * clear() resets every field, so only year and month decide the result, and getActualMaximum
     * returns that month's length with leap years counted. For example, day 31 in month 4 fails
     * because the maximum is 30. Only the upper bound is checked; the day wheel never yields less
     * than 1.
     */
    private boolean isValidDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return day <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void initDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        yearText = String.valueOf(calendar.get(Calendar.YEAR));
        monthText = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        dayText = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
    }

    private void restorePickerValues() {
        // Picker indexes are offsets. Year index 0 is the current year, so three years back is
        // index 3. Month and day indexes are the value minus 1.
        yearPicker.setValue(DateUtils.getCurrentYear() - Integer.parseInt(yearText));
        monthPicker.setValue(Integer.parseInt(monthText) - 1);
        dayPicker.setValue(Integer.parseInt(dayText) - 1);
    }

    //初始化布局
    private void setupPickers(View view) {
        // The window is centered at 243 by 313 dp, and a touch outside it closes the dialog.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = DensityUtil.getInstance().dpToPx(313f, context);
        params.width = DensityUtil.getInstance().dpToPx(243f, context);
        window.setAttributes(params);

        //年份选择
        yearPicker = (NumberPickerView) view.findViewById(R.id.picker_year);
        dayPicker = (NumberPickerView) view.findViewById(R.id.picker_day);
        monthPicker = (NumberPickerView) view.findViewById(R.id.picker_month);

        int currentYear = DateUtils.getCurrentYear();

        //年份数组
        List<String> yearTempList = new ArrayList<>();
        // The array is made while the list is still empty, so it has length 0 and toArray returns
        // a new array sized to the list.
        String[] yearTempText = new String[yearTempList.size()];

        // Ten years are shown, from the current year downward.
        for (int i = 0; i < 10; i++) {
            // Index i shows currentYear - i, the same offset that restorePickerValues and the year
            // listener use.
            yearTempList.add(i, String.valueOf(currentYear - i));
        }
        yearPicker.setDisplayedValues(yearTempList.toArray(yearTempText));
        yearPicker.setMinValue(0);
        yearPicker.setMaxValue(yearTempList.size() - 1);


        //月份数组
        String[] monthList = context.getResources().getStringArray(R.array.yuefen);
        // Month labels come from a resource array; the index is the month minus 1, and the maximum
        // follows the array's length.
        monthPicker.setDisplayedValues(monthList);
        monthPicker.setMinValue(0);
        monthPicker.setMaxValue(monthList.length - 1);
        //日期数组

        List<String> dayTempList = new ArrayList<>();

        // The day wheel always lists 01 to 31 whatever the month; a day the month lacks is caught
        // by isValidDate at confirm.
        for (int i = 1; i < 32; i++) {
            if (i <= 9) {
                dayTempList.add("0" + i);
            } else {
                dayTempList.add(String.valueOf(i));
            }
        }
        String[] dayTempText = new String[dayTempList.size()];

        dayPicker.setDisplayedValues(dayTempList.toArray(dayTempText));
        dayPicker.setMinValue(0);
        dayPicker.setMaxValue(dayTempList.size() - 1);

        //监听滑动赋值
        yearPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Inverse of restorePickerValues: the current year minus the index.
                yearText = String.valueOf(DateUtils.getCurrentYear() - newVal);
            }
        });

        //监听滑动赋值
        monthPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Indexes 0 to 8 become "01" to "09", and index 9 becomes "10".
                if (newVal <= 8) {
                    monthText = "0" + (newVal + 1);
                } else {
                    monthText = String.valueOf(newVal + 1);
                }
            }
        });

        //监听滑动赋值
        dayPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Same mapping as the month wheel: index 0 becomes "01" and index 30 becomes "31".
                if (newVal <= 8) {
                    dayText = "0" + (newVal + 1);
                } else {
                    dayText = String.valueOf(newVal + 1);
                }
            }
        });

        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        ImageView ivCancel = view.findViewById(R.id.iv_cancel);
        btnConfirm.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
    }


    //滑动器布局点击监听
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Without a callback, confirm neither validates the date nor closes the dialog.
        if (id == R.id.btn_confirm) {
            //返回用户选择的日期
            if (dateCallback != null) {
                //判断是不是未来日期为未来则不允许选择
                if (isValidDate(Integer.parseInt(yearText), Integer.parseInt(monthText), Integer.parseInt(dayText))
                        && !isFutureDate(Integer.parseInt(yearText), Integer.parseInt(monthText), Integer.parseInt(dayText))) {
                    dateCallback.onDateCallBack(Integer.parseInt(yearText), Integer.parseInt(monthText), Integer.parseInt(dayText));
                    dismiss();
                } else {
                    // A future or nonexistent date keeps the dialog open and only shows a message.
                    Toast.makeText(context, context.getResources().getString(R.string.menstruation_errorDate), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (id == R.id.iv_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setupPickers must come before restorePickerValues, since only it assigns the picker
        // fields that restore writes to.
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.dialog_birthday, null);
        setContentView(contentView);
        setupPickers(contentView);
        restorePickerValues();
        initialized = true;
    }
}
