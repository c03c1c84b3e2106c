/*
 * Whole-hour dialog over the half-hour slots stored under sedentaryStartTimeKey and
 * sedentaryEndTimeKey. initPickers divides each stored slot by 2 to place the hour pickers, and
 * the change listeners multiply the picked index by 2 to turn it back into a slot. Confirm writes
 * both slots and calls AlarmTimeListener.refreshAlarmTime, and Cancel reloads from storage. The
 * switch is hidden in onCreate, but any change to it is still written under sedentarySwitchKey at
 * once.
 */
package app.sedentary;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.remind.AlarmTimeListener;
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

public class SedentaryHourDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {

    NumberPickerView startTimePicker;
    NumberPickerView endTimePicker;
    NormalTextView startUnitText;
    NormalTextView startCenterText;
    NormalTextView endUnitText;
    NormalTextView endCenterText;
    NormalButton confirmButton;
    ImageView cancelIcon;
    SwitchButton sedentarySwitch;

    /**
     * Picker positions derived from the stored slots, as hour indices.
     */
    int initialStartHour;
    int initialEndHour;

    /**
     * Slot values, not picker indices: each listener stores twice the picked index.
     */
    int selectedStartIndex;
    int selectedEndIndex;

    NumberPickerView.OnValueChangedListener startChangeListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            Log.d("dorlebex_0311", "start oldVal="+oldVal+"\t"+"newVal="+newVal);
            // Example: picking 08:00 (index 8) on the start picker gives slot 16.
            selectedStartIndex = newVal * 2;
        }
    };
    NumberPickerView.OnValueChangedListener endChangeListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            Log.d("dorlebex_0311", "end oldVal="+oldVal+"\t"+"newVal="+newVal);
            // The end picker reads hour j+1 at index j, so picking 18:00 (index 17) stores slot
            // 34.
            selectedEndIndex = newVal * 2;
        }
    };

    Context context;
    AlarmTimeListener refreshListener;

    /**
     * Only stores arguments; views and pickers are created in onCreate.
     */
    public SedentaryHourDialog(Context context, int themeResId, AlarmTimeListener refreshListener) {
        super(context, themeResId);
        this.context = context;
        this.refreshListener = refreshListener;
    }

    private void initPickers(){
        final int startIndex = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
        final int endIndex = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0);

        // Integer division drops a half hour: a stored slot of 17 places the start picker on index
        // 8, which reads 08:00.
        initialStartHour = startIndex / 2;
        initialEndHour = endIndex / 2;
        // The raw stored slots are kept, so until a picker moves, Confirm writes them back
        // unchanged, odd or not.
        selectedStartIndex = startIndex;
        selectedEndIndex = endIndex;

        List<String> data = new ArrayList<>();

        data.clear();
        //the index is also time
        for(int i=0; i<24; i++){
            data.add(DateUtils.padTwoDigits(i)+":"+DateUtils.padTwoDigits(0));
        }

        int size = data.size();
        String[] dataForFilter= new String[size];
        // Start labels run 00:00 to 23:00, and the index equals the hour.
        startTimePicker.setDisplayedValues(data.toArray(dataForFilter));
        startTimePicker.setMinValue(0);
        startTimePicker.setMaxValue(size-1);
        startTimePicker.setOnValueChangedListener(startChangeListener);
        startTimePicker.setValue(initialStartHour);

        data.clear();
        // End labels run 01:00 to 24:00, so end index j reads hour j+1.
        for(int i=1; i<=24; i++){
            data.add(DateUtils.padTwoDigits(i)+":"+DateUtils.padTwoDigits(0));
        }

        size = data.size();
        dataForFilter= new String[size];
        endTimePicker.setDisplayedValues(data.toArray(dataForFilter));
        endTimePicker.setMinValue(0);
        endTimePicker.setMaxValue(size-1);
        endTimePicker.setOnValueChangedListener(endChangeListener);
        endTimePicker.setValue(initialEndHour);

        // Each switch change is saved immediately; Confirm and Cancel do not touch the flag.
        sedentarySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                SharedPrefsHelper.putBoolean2(context, AppKeys.sedentarySwitchKey, isChecked);
                Log.d("dorlebex0311", "on checked changed isChecked="+isChecked);
            }
        });
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_confirm:
                SharedPrefsHelper.putInt2(context, AppKeys.sedentaryStartTimeKey, selectedStartIndex);
                SharedPrefsHelper.putInt2(context, AppKeys.sedentaryEndTimeKey, selectedEndIndex);

                // Notified after both writes, so the listener can read the new window from
                // SharedPrefsHelper.
                refreshListener.refreshAlarmTime();

                // dismiss comes after the listener call, so refreshAlarmTime runs while the dialog
                // is still showing.
                dismiss();
                break;
            case R.id.iv_cancel:
                // Cancel writes nothing. It reloads the pickers and the selection from the stored
                // slots, as on open.
                initPickers();

                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_sedentary_m1, null);
        ButterKnife.bind(view);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Not cancelable by touching outside; size given in dp
        setCanceledOnTouchOutside(false);
        params.gravity = Gravity.CENTER;
        // Fixed centred size: 251 dp wide and 350 dp high, converted to pixels for this context.
        params.height = DensityUtil.getInstance().dpToPxWithDpi(350.0F, context);
        params.width = DensityUtil.getInstance().dpToPxWithDpi(251.0F, context);
        window.setAttributes(params);

        //init UI
        sedentarySwitch = (SwitchButton) findViewById(R.id.swbtn_sedentary);
        startTimePicker = (NumberPickerView) findViewById(R.id.picker_disturb_start_time);
        endTimePicker = (NumberPickerView) findViewById(R.id.picker_disturb_end_time);
        startUnitText = (NormalTextView) findViewById(R.id.tv_unitTextStart);
        startCenterText = (NormalTextView) findViewById(R.id.tv_centerTextStart);
        endUnitText = (NormalTextView) findViewById(R.id.tv_unitTextEnd);
        endCenterText = (NormalTextView) findViewById(R.id.tv_centerTextEnd);
        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);

        confirmButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        // initPickers reads the pickers and the switch, so it must follow the lookups above.
        initPickers();

        boolean sedentaryOpenFlag = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false);
        // The stored flag is applied after the listener is attached. The switch is then hidden, so
        // it cannot be changed from this dialog.
        sedentarySwitch.setChecked(sedentaryOpenFlag);
        sedentarySwitch.setVisibility(View.GONE);
    }
}
