/*
 * Shows a dialog where a start slot and an end slot, each a half hour long, are chosen on two
 * pickers next to an on/off switch. onCreate sizes the window and finds the views, then calls
 * setupPickers, which loads the saved indices from the heartRate...Time020Key preferences and
 * fills both pickers. The picker listeners only track pickedStart and pickedEnd, while the switch
 * is saved at once. Confirm writes the picked indices only when the switch is on, calls
 * enableContinuousHr either way and refreshes the listener. Cancel returns the pickers to the
 * saved indices.
 */
package app.remind;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

import app.wristband.sync.DeviceSyncManager;

/**
 * Dialog for picking a start and an end time in half-hour steps,
 * stored under its own keys; the end time list runs up to 24:00.
 */

public class DefaultDisturbPeriodDialog extends Dialog implements
        NumberPickerView.OnValueChangedListener, View.OnClickListener {
    SwitchButton enableSwitch;

    NumberPickerView startPicker;

    NumberPickerView endPicker;

    NormalTextView unitTextStart;

    NormalTextView centerTextStart;

    NormalTextView unitTextEnd;

    NormalTextView centerTextEnd;

    NormalButton confirmButton;

    ImageView cancelView;

    Context context;
    /**
     * refreshAlarmTime is called on it with no null check after every switch toggle and every
     * confirm, so the constructor must receive a non-null listener.
     */
    AlarmTimeListener listener;
    /**
     * Slot indices last loaded in setupPickers or saved by confirm; cancel puts the pickers back
     * on these.
     */
    int startIndex, endIndex;
    /**
     * Current picker positions, written by startListener and endListener; confirm saves these
     * rather than reading the pickers.
     */
    int pickedStart, pickedEnd;

    public DefaultDisturbPeriodDialog(Context context, int theme, AlarmTimeListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    private void setupPickers(){
        // The stored values are picker indices, not times. The defaults are 0 for the start, shown
        // as 00:00, and 47 for the end, which the end list below shows as 24:00.
        int start = startIndex = SharedPrefsHelper.getInt2(context,  AppKeys.heartRateStartTime020Key, 0);
        int end = endIndex = SharedPrefsHelper.getInt2(context,  AppKeys.heartRateEndTime020Key, 47);
        pickedStart = startIndex;
        pickedEnd = endIndex;

        List<String> ts = new ArrayList<>();
        ts.clear();
        // one entry per half hour, starting at 00:00
        for (int i = 0; i < 48; ++i) {
            // For i in 0..47, i / 2 is at most 23, so % 24 changes nothing; i = 3 gives hour 1 and
            // minute 30, shown as 01:30.
            int hour = i / 2 % 24;
            int minuteVal = i % 2 * 30;
            String timePart =   DateUtils.padTwoDigits(hour) + ":" +
                    DateUtils.padTwoDigits(minuteVal);
            ts.add(timePart);
        }

        int size = ts.size();
        String[] values = new String[size];

        startPicker.setDisplayedValues(ts.toArray(values));
        startPicker.setMinValue(0);
        startPicker.setMaxValue(size - 1);
        startPicker.setOnValueChangedListener(startListener);
        startPicker.setValue(start);

        ts.clear();
        // end times are shifted by half an hour; the last one is 24:00
        for (int i = 1; i <= 48; ++i) {
            // Without % 24, i = 48 gives hour 24. End index n stands for n + 1 half hours, so
            // index 0 is 00:30. Start and end indices are therefore on different scales: start 2
            // is 01:00 but end 2 is 01:30.
            int hour = i / 2;
            int minuteVal = i % 2 * 30;
            String timePart =   DateUtils.padTwoDigits(hour) + ":" +
                    DateUtils.padTwoDigits(minuteVal);
            ts.add(timePart);
        }
        size = ts.size();
        values = new String[size];

        endPicker.setDisplayedValues(ts.toArray(values));
        endPicker.setMinValue(0);
        endPicker.setMaxValue(size - 1);
        endPicker.setOnValueChangedListener(endListener);
        endPicker.setValue(end);

        // The switch state goes to heartRateSwitchKey as soon as it changes, so neither cancel nor
        // a switched-off confirm undoes it.
        enableSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                SharedPrefsHelper.putBoolean2(context, AppKeys.heartRateSwitchKey, isChecked);
                Log.d("fitband0311", "on checked changed isChecked=" + isChecked);
                listener.refreshAlarmTime();
            }
        });

    }
    /**
     * Registered only on startPicker; it records the new index, and nothing is saved until
     * confirm.
     */
    NumberPickerView.OnValueChangedListener startListener =
            new NumberPickerView.OnValueChangedListener() {


                @Override
                public void onValueChange(NumberPickerView numberPicker, int oldVal, int newVal) {
                    Log.d("fitband_0311", "start oldVal=" + oldVal + "\tnewVal=" + newVal);
                    pickedStart = newVal;
                }
            };
    NumberPickerView.OnValueChangedListener endListener =
            new NumberPickerView.OnValueChangedListener() {

                @Override
                public void onValueChange(NumberPickerView numberPicker, int oldVal, int newVal) {
                    Log.d("fitband_0311", "end oldVal=" + oldVal + "\tnewVal=" + newVal);
                    pickedEnd = newVal;
                }
            };

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int i, int i1) {

    }


    @Override
    public void onClick(View v) {
        // onCreate gives this listener only to the confirm button and the cancel image, so no
        // other id arrives here.
        switch (v.getId()) {
            case R.id.iv_cancel:
                startPicker.setValue(startIndex);
                endPicker.setValue(endIndex);
                // The picked values are reset directly instead of relying on setValue to fire the
                // picker listeners.
                pickedStart = startIndex;
                pickedEnd = endIndex;
                dismiss();
                break;
            case R.id.btn_confirm:
                // With the switch off nothing is saved, but enableContinuousHr is called in both
                // branches.
                if (enableSwitch.isChecked()){
                    SharedPrefsHelper.putInt2(context, AppKeys.heartRateStartTime020Key, pickedStart);
                    SharedPrefsHelper.putInt2(context, AppKeys.heartRateEndTime020Key, pickedEnd);
                    // Moving the saved indices forward lets a later cancel return to these slots
                    // instead of the ones loaded at setup.
                    startIndex = pickedStart;
                    endIndex = pickedEnd;
                    DeviceSyncManager.getInstance().getHandler().enableContinuousHr();

                }
                else {
                    DeviceSyncManager.getInstance().getHandler().enableContinuousHr();
                }
                listener.refreshAlarmTime();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View rootView = View.inflate(context, R.layout.dialog_heart_rate, null);
        ButterKnife.bind(rootView);
        setContentView(rootView);

        Window window = getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        setCanceledOnTouchOutside(false);

        attr.gravity = Gravity.CENTER;
        attr.height = DensityUtil.getInstance().dpToPxWithDpi(350, context);
        attr.width = DensityUtil.getInstance().dpToPxWithDpi(251, context);

        window.setAttributes(attr);


        // Dialog.findViewById searches the content view, so these lookups must follow
        // setContentView.
        enableSwitch = (SwitchButton) findViewById(R.id.swbtn_sedentary);
        startPicker = (NumberPickerView) findViewById(R.id.picker_disturb_start_time);
        endPicker = (NumberPickerView) findViewById(R.id.picker_disturb_end_time);
        unitTextStart = (NormalTextView) findViewById(R.id.tv_unitTextStart);
        centerTextStart = (NormalTextView) findViewById(R.id.tv_centerTextStart);
        unitTextEnd = (NormalTextView) findViewById(R.id.tv_unitTextEnd);
        centerTextEnd = (NormalTextView) findViewById(R.id.tv_centerTextEnd);
        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelView = (ImageView) findViewById(R.id.iv_cancel);

        confirmButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // setupPickers uses the pickers and the switch found above, so it must come after the
        // lookups.
        setupPickers();

        // The switch reads as on when the key has never been written.
        boolean isSetting = SharedPrefsHelper.getBoolean2(context, AppKeys.heartRateSwitchKey, true);
        enableSwitch.setChecked(isSetting);
    }
}
