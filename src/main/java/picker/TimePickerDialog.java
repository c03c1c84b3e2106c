/*
 * Shows a centred dialog with two scroll pickers, one for the hour and one for the minute. The
 * constructor only fixes the starting time. onCreate inflates the layout, sizes the window, finds
 * the views and then builds the pickers. The pickers' change listeners keep the hour and minute
 * fields current, and confirm hands those fields to the listener before closing.
 */
package picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.util.DateUtils;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Time-of-day picker: an hour picker (00..23) and a minute picker (00..59). Confirm passes the
 * pick to DateSelectListener.onMinCallBack. When no time is given (hasTime false) it opens at the
 * current time.
 */
public class TimePickerDialog extends Dialog implements View.OnClickListener {

    NumberPickerView hourPicker;
    NumberPickerView minutePicker;
    NormalButton confirmButton;
    ImageView cancelIcon;

    Context context;
    DateSelectListener listener;
    /**
     * These hold the starting time first, then the last values the pickers were scrolled to.
     * Confirm reads these fields, not the pickers.
     */
    int hour;
    int minute;

    /**
     * With hasTime false, the hour and minute arguments are ignored and the clock is read once,
     * here. A dialog built at 09:58 and shown a minute later still opens at 09:58.
     */
    public TimePickerDialog(Context context, int themeResId, DateSelectListener listener, boolean hasTime, int hour, int minute) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
        if (hasTime) {
            this.hour = hour;
            this.minute = minute;
        } else {
            Calendar calendar = Calendar.getInstance();
            this.hour = calendar.get(Calendar.HOUR_OF_DAY);
            this.minute = calendar.get(Calendar.MINUTE);
        }
    }

    /**
     * Runs from onCreate once the pickers are found. A picker's value is an index into its labels,
     * and label i is DateUtils.padTwoDigits(i). So the index equals the hour or minute itself:
     * index 7 is 7 o'clock.
     */
    private void initPickers() {
        List<String> data = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            data.add(DateUtils.padTwoDigits(i));
        }
        // toArray copies the labels into a new array, so clearing and refilling the list for the
        // minutes below leaves the hour labels unchanged.
        hourPicker.setDisplayedValues(data.toArray(new String[data.size()]));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(data.size() - 1);
        // The value is set after the range, so a start value such as 23 falls inside 0..23.
        hourPicker.setValue(hour);
        hourPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                hour = newVal;
            }
        });

        data.clear();
        for (int i = 0; i < 60; i++) {
            data.add(DateUtils.padTwoDigits(i));
        }
        minutePicker.setDisplayedValues(data.toArray(new String[data.size()]));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(data.size() - 1);
        minutePicker.setValue(minute);
        minutePicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                minute = newVal;
            }
        });
    }

    /**
     * Only confirm reaches the listener. Cancel, and a tap outside the window, close the dialog
     * without any callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (listener != null) {
                    listener.onMinCallBack(hour, minute);
                }
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two-picker time layout, without its switch row.
        View view = View.inflate(context, R.layout.dialog_sedentary_m1, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        setCanceledOnTouchOutside(true);
        params.gravity = Gravity.CENTER;
        // The window is fixed at 251 by 350 dp, converted to pixels for this screen, and centred.
        params.height = DensityUtil.getInstance().dpToPxWithDpi(350.0F, context);
        params.width = DensityUtil.getInstance().dpToPxWithDpi(251.0F, context);
        window.setAttributes(params);

        findViewById(R.id.ll_sedentary).setVisibility(View.GONE);
        findViewById(R.id.swbtn_sedentary).setVisibility(View.GONE);
        hourPicker = (NumberPickerView) findViewById(R.id.picker_disturb_start_time);
        minutePicker = (NumberPickerView) findViewById(R.id.picker_disturb_end_time);
        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);
        confirmButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        // This must come last: the pickers are found above, and initPickers would otherwise act on
        // null fields.
        initPickers();
    }
}
