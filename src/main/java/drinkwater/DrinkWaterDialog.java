/*
 * Lets the user choose a start and end time for drink reminders on two half-hour pickers and
 * reports both as picker indices through an AlarmTimeRangeListener. The constructor's start and
 * end values are used as indices directly. initPickers fills both lists and positions them, and
 * the two listener fields copy each picker's index into selectedStart and selectedEnd. Confirm
 * passes those indices on, while cancel restores the stored values from shared preferences and
 * closes without reporting. Both pickers can only be moved while the stored water-reminder switch
 * is on.
 */
package drinkwater;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.remind.AlarmTimeRangeListener;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

public class DrinkWaterDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {
    View hyphenView;

    NumberPickerView startPicker;

    NumberPickerView endPicker;

    NormalTextView startUnitText;

    LinearLayout sedentaryLayout;

    NormalTextView startCenterText;

    NormalTextView endUnitText;

    NormalTextView endCenterText;

    NormalButton confirmButton;

    ImageView cancelIcon;

    TextView titleView;

    int initialStart;
    int initialEnd;
    /**
     * Current picker indices, not minutes; the two listeners write them and onClick reads them.
     */
    int selectedStart;
    int selectedEnd;
    Context context;
    AlarmTimeRangeListener callback;
    boolean disturbEnabled;
    /**
     * Start and end as picker indices: start index i is i * 30 minutes after midnight, and end
     * index i is (i + 1) * 30.
     */
    int startTime;
    int endTime;

    /**
     * Each picker gets its own listener; the dialog's own onValueChange is empty and is not
     * registered on either picker.
     */
    NumberPickerView.OnValueChangedListener startListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            Log.d("acme_0311", "start oldVal=" + oldVal + "\tnewVal=" + newVal);
            selectedStart = newVal;
        }
    };

    NumberPickerView.OnValueChangedListener endListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            Log.d("acme_0311", "end oldVal=" + oldVal + "\tnewVal=" + newVal);
            selectedEnd = newVal;
        }
    };

    public DrinkWaterDialog(Context context, int themeResId, boolean disturbEnabled, AlarmTimeRangeListener callback, int start, int end) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
        this.disturbEnabled = disturbEnabled;
        this.startTime = start;
        this.endTime = end;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }

    private void initPickers() {

        int defaultStartPos  = startTime ;
        int defaultEndPos = endTime;
        initialStart = defaultStartPos;
        initialEnd = defaultEndPos;
        // The selected values start at the given indices, so confirming without moving a picker
        // returns them unchanged.
        selectedStart = defaultStartPos;
        selectedEnd = defaultEndPos;

        List<String> clockList = new ArrayList<>();

        clockList.clear();
        // half-hour slots from 00:00 to 23:30
        for (int i = 0; i < 48; i++) {
            // Slot i is i / 2 hours plus i % 2 half hours, so index 17 gives 08:30 and index 47
            // gives 23:30.
            int hour = i / 2 % 24;
            int minute = i % 2 * 30;
            String formatString = DateUtils.padTwoDigits(hour) + ":" + DateUtils.padTwoDigits(minute);
            clockList.add(formatString);
        }
        String[] clockStrings = new String[clockList.size()];
        startPicker.setDisplayedValues(clockList.toArray(clockStrings));
        startPicker.setMinValue(0);
        startPicker.setMaxValue(clockStrings.length - 1);
        startPicker.setOnValueChangedListener(startListener);
        startPicker.setValue(defaultStartPos);

        clockList.clear();
        // half-hour slots from 00:30 through 00:00 of the next day
        for (int i = 1; i <= 48; i++) {
            int hour = i / 2 % 24;
            int minute = i % 2 * 30;
            String formatString = DateUtils.padTwoDigits(hour) + ":" + DateUtils.padTwoDigits(minute);
            clockList.add(formatString);
        }

        clockStrings = new String[clockList.size()];
        endPicker.setDisplayedValues(clockList.toArray(clockStrings));
        endPicker.setMinValue(0);
        endPicker.setMaxValue(clockStrings.length - 1);
        endPicker.setOnValueChangedListener(endListener);
        endPicker.setValue(defaultEndPos);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The dialog is dismissed before the callback, which receives indices, not clock
                // minutes.
                dismiss();
                callback.refreshAlarmTime(selectedStart, selectedEnd);
                break;
            case R.id.iv_cancel:
                // Cancel discards picker moves by reading the saved indices back, falling back to
                // the current selection when nothing is stored. It also resets both pickers, so
                // showing this same dialog again starts from the saved values.
                selectedStart = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, selectedStart);
                selectedEnd = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, selectedEnd);
                startPicker.setValue(selectedStart);
                endPicker.setValue(selectedEnd);
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = View.inflate(context, R.layout.dialog_drink_water_dialog, null);
        // Views are found by id below, and initPickers runs only after that because it fills the
        // pickers.
        ButterKnife.bind(view);

        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        setCanceledOnTouchOutside(false);
        lp.gravity = Gravity.CENTER;

        lp.height = DensityUtil.getInstance().dpToPxWithDpi(350.0F, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(251.0F, context);
        dialogWindow.setAttributes(lp);

        hyphenView = findViewById(R.id.v_water_hyphen);
        startPicker = (NumberPickerView) findViewById(R.id.picker_disturb_start_time);
        endPicker = (NumberPickerView) findViewById(R.id.picker_disturb_end_time);
        startUnitText = (NormalTextView) findViewById(R.id.tv_unitTextStart);
        sedentaryLayout = (LinearLayout) findViewById(R.id.ll_sedentary);
        startCenterText = (NormalTextView) findViewById(R.id.tv_centerTextStart);
        endUnitText = (NormalTextView) findViewById(R.id.tv_unitTextEnd);
        endCenterText = (NormalTextView) findViewById(R.id.tv_centerTextEnd);

        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);

        titleView = (TextView) findViewById(R.id.tv_title);
        confirmButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        initPickers();
        // When the switch was never stored it counts as off, which disables both pickers.
        boolean isOn  = SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false);
        startPicker.setEnabled(isOn);
        endPicker.setEnabled(isOn);
    }

    @Override
    public void show() {

        super.show();
    }
}
