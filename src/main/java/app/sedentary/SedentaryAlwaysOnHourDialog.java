/*
 * Hour-granular dialog for choosing a daily start and end hour, kept under
 * sedentaryStartTime020Key1 and sedentaryEndTime020Key in SharedPrefsHelper. onCreate binds the
 * views, then initPickers loads the stored hours into two pickers and attaches listeners that copy
 * each picker position into selectedStartIndex and selectedEndIndex. Confirm writes both
 * positions, records them as the new initial values and calls AlarmTimeListener.refreshAlarmTime.
 * Cancel writes nothing and restores the last loaded or saved hours. The switch flag under
 * sedentarySwitchKey is saved as soon as it changes, apart from Confirm.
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

public class SedentaryAlwaysOnHourDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {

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
     * Hours last loaded by initPickers or written by Confirm; Cancel moves the pickers back to
     * these.
     */
    int initialStartHour;
    int initialEndHour;

    /**
     * Current picker positions, fed by the two change listeners below. These positions, not the
     * display strings, are what gets stored: on the start picker the index is the hour, on the end
     * picker index i reads hour i+1.
     */
    int selectedStartIndex;
    int selectedEndIndex;

    NumberPickerView.OnValueChangedListener startChangeListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            Log.d("dorlebex_0311", "start oldVal="+oldVal+"\t"+"newVal="+newVal);
            selectedStartIndex = newVal;
        }
    };
    NumberPickerView.OnValueChangedListener endChangeListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            Log.d("dorlebex_0311", "end oldVal="+oldVal+"\t"+"newVal="+newVal);
            selectedEndIndex = newVal;
        }
    };

    Context context;
    AlarmTimeListener refreshListener;

    public SedentaryAlwaysOnHourDialog(Context context, int themeResId, AlarmTimeListener refreshListener) {
        super(context, themeResId);
        this.context = context;
        this.refreshListener = refreshListener;
    }

    private void initPickers(){
        // With nothing stored, the defaults 0 and 23 give the whole day, 00:00 to 24:00, because
        // end index 23 is labelled 24:00.
        initialStartHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTime020Key1, 0);
        initialEndHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTime020Key, 23);
        // Seeding the selection here means Confirm saves the loaded hours unchanged if neither
        // picker is moved.
        selectedStartIndex = initialStartHour;
        selectedEndIndex = initialEndHour;

        List<String> data = new ArrayList<>();

        data.clear();
        //the index is also time
        for(int i=0; i<24; i++){
            data.add(DateUtils.padTwoDigits(i)+":"+DateUtils.padTwoDigits(0));
        }

        int size = data.size();
        String[] dataForFilter= new String[size];
        startTimePicker.setDisplayedValues(data.toArray(dataForFilter));
        startTimePicker.setMinValue(0);
        startTimePicker.setMaxValue(size-1);
        startTimePicker.setOnValueChangedListener(startChangeListener);
        startTimePicker.setValue(initialStartHour);

        data.clear();
        // End labels run 01:00 to 24:00, one past the start labels. Example: a stored end of 5 is
        // shown as 06:00, and picking 18:00 stores 17.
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

        // The switch flag is saved on every change, not on Confirm, so Cancel does not roll it
        // back.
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
                // Confirm forces the switch on before saving, so confirming a window also leaves
                // the switch checked.
                sedentarySwitch.setChecked(true);
                if (sedentarySwitch.isChecked()) {
                    SharedPrefsHelper.putInt2(context, AppKeys. sedentaryStartTime020Key1, selectedStartIndex);
                    SharedPrefsHelper.putInt2(context, AppKeys.sedentaryEndTime020Key, selectedEndIndex);
                    // Adopting the saved hours as the new initial values makes a later Cancel
                    // restore them instead of the hours loaded on open.
                    initialStartHour = selectedStartIndex;
                    initialEndHour = selectedEndIndex;

                    // Called after both writes, so the listener can read the new hours from
                    // SharedPrefsHelper.
                    refreshListener.refreshAlarmTime();
                    dismiss();
                } else {
                    dismiss();
                }

                break;
            case R.id.iv_cancel:
                // Cancel writes nothing. It moves the pickers and the selection back to the hours
                // loaded in initPickers or last saved.
                startTimePicker.setValue(initialStartHour);
                endTimePicker.setValue(initialEndHour);
                selectedStartIndex = initialStartHour;
                selectedEndIndex = initialEndHour;

                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up with findViewById below; they must be assigned before initPickers,
        // which reads both pickers and the switch.
        View view = View.inflate(context, R.layout.dialog_sedentary_020, null);
        ButterKnife.bind(view);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // Not cancelable by touching outside; size given in dp
        setCanceledOnTouchOutside(false);
        params.gravity = Gravity.CENTER;
        // The window is centred at a fixed 251 dp wide by 350 dp high, converted to pixels by
        // DensityUtil for this context's density.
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

        initPickers();


        // The switch is set from the stored flag only after initPickers has attached its change
        // listener.
        boolean sedentaryOpenFlag = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false);
        sedentarySwitch.setChecked(sedentaryOpenFlag);
    }
}
