/*
 * Each picker position here is a half-hour slot index. onCreate binds the views, and initPickers
 * fills 48 labels per picker and attaches listeners that copy positions into selectedStartIndex
 * and selectedEndIndex. While the dialog is open, the switch enables or disables both pickers.
 * Confirm saves the switch and reports the two selected slots. Cancel restores the switch and the
 * pickers from values stored under sedentaryStartTimeKey and sedentaryEndTimeKey, and show
 * re-syncs the switch from storage each time the dialog appears.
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
import android.widget.LinearLayout;

import app.remind.AlarmTimeRangeListener;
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

/**
 * Half-hour window picker that takes its initial slots from the constructor and hands the chosen
 * pair to AlarmTimeRangeListener instead of saving it. Only the switch flag goes to
 * SharedPrefsHelper.
 */
public class SedentaryHalfHourConfigDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {

    NumberPickerView startTimePicker;
    NumberPickerView endTimePicker;
    NormalTextView startUnitText;
    NormalTextView startCenterText;
    NormalTextView endUnitText;
    NormalTextView endCenterText;
    NormalButton confirmButton;
    ImageView cancelIcon;

    SwitchButton sedentarySwitch;
    LinearLayout sedentaryLayout;

    /**
     * Working copies of the constructor's slots, set by initPickers and used for the first picker
     * positions.
     */
    int startIndex;
    int endIndex;

    /**
     * Slots chosen so far; Confirm passes these to refreshAlarmTime.
     */
    int selectedStartIndex;
    int selectedEndIndex;

    /**
     * Slot indices from the constructor: start in 0..47, and end as an end-picker index where i
     * reads slot i+1.
     */
    int initialStartIndex;
    int initialEndIndex;

    AlarmTimeRangeListener refreshListener;

    /**
     * Constructor flags: layoutVisible false hides ll_sedentary, and pickersEnabled sets the
     * pickers' enabled state on open.
     */
    boolean layoutVisible;
    boolean pickersEnabled = false;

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

    /**
     * Only stores arguments; the views do not exist until onCreate.
     */
    public SedentaryHalfHourConfigDialog(Context context, int themeResId, boolean layoutVisible, boolean pickersEnabled, AlarmTimeRangeListener refreshListener, int initialStartTime, int initialEndTime) {
        super(context, themeResId);
        this.initialStartIndex = initialStartTime;
        this.initialEndIndex = initialEndTime;
        this.context = context;
        this.refreshListener = refreshListener;
        this.layoutVisible = layoutVisible;
        this.pickersEnabled = pickersEnabled;
    }

    private void initPickers(){
        startIndex = initialStartIndex;
        endIndex = initialEndIndex;
        selectedStartIndex = startIndex;
        selectedEndIndex = endIndex;

        List<String> data = new ArrayList<>();

        data.clear();
        //the index is also time
        for(int i=0; i<48; i++){
            // Slot i is i/2 hours and i%2*30 minutes. Example: 0 gives 00:00, 17 gives 08:30, 47
            // gives 23:30.
            data.add(DateUtils.padTwoDigits(i/2)+":"+DateUtils.padTwoDigits(i%2*30));
        }

        int size = data.size();
        String[] dataForFilter= new String[size];
        startTimePicker.setDisplayedValues(data.toArray(dataForFilter));
        startTimePicker.setMinValue(0);
        startTimePicker.setMaxValue(size-1);
        startTimePicker.setOnValueChangedListener(startChangeListener);
        startTimePicker.setValue(startIndex);

        data.clear();
        // The end picker is shifted by one slot, so index j reads slot j+1: index 0 is 00:30 and
        // index 47 is 24:00. A start of 16 and an end of 35 therefore read 08:00 to 18:00.
        for(int i=1; i<=48; i++){
            data.add(DateUtils.padTwoDigits(i/2)+":"+DateUtils.padTwoDigits(i%2*30));
        }

        size = data.size();
        dataForFilter= new String[size];
        endTimePicker.setDisplayedValues(data.toArray(dataForFilter));
        endTimePicker.setMinValue(0);
        endTimePicker.setMaxValue(size-1);
        endTimePicker.setOnValueChangedListener(endChangeListener);
        endTimePicker.setValue(endIndex);

        // While the dialog is open the switch only enables or disables the pickers; its flag is
        // stored by Confirm.
        sedentarySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                Log.d("dorlebex0311", "on checked changed isChecked="+isChecked);

                startTimePicker.setEnabled(isChecked);
                endTimePicker.setEnabled(isChecked);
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
                // The switch flag is saved before the listener is called; the window itself is
                // only reported, not written here.
                SharedPrefsHelper.putBoolean2(context, AppKeys.sedentarySwitchKey, sedentarySwitch.isChecked());
                refreshListener.refreshAlarmTime(selectedStartIndex, selectedEndIndex);

                dismiss();
                dismiss();
                break;
            case R.id.iv_cancel:
                // Cancel restores the pickers from sedentaryStartTimeKey and sedentaryEndTimeKey
                // in SharedPrefsHelper, not from the constructor values.
                sedentarySwitch.setChecked(SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false));
                // If no slot is stored, the current selection is used as the default, so the
                // picker stays where it is.
                startTimePicker.setValue(SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, selectedStartIndex));
                endTimePicker.setValue(SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, selectedEndIndex));
                // These reads use default 0, unlike the picker reads above; the string they build
                // is only logged.
                int startCancel = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
                // Adding 1 turns the end-picker index into the slot it displays, matching the end
                // labels. Example: start 16 and end 35 log as 08:00-18:00.
                int endCancel = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0) + 1;
                String timeRange = DateUtils.padTwoDigits(startCancel / 2) + ":" + DateUtils.padTwoDigits(startCancel % 2 * 30)
                        + "-" + DateUtils.padTwoDigits(endCancel / 2) + ":" + DateUtils.padTwoDigits(endCancel % 2 * 30);
                Log.v("YHF_TEST", "iv_cancel timeZone =" + timeRange);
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
        params.height = DensityUtil.getInstance().dpToPxWithDpi(350.0F, context);
        params.width = DensityUtil.getInstance().dpToPxWithDpi(251.0F, context);
        window.setAttributes(params);

        sedentaryLayout = (LinearLayout) findViewById(R.id.ll_sedentary);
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
        // The stored flag is applied after initPickers has attached the switch listener.
        boolean sedentaryOpenFlag = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false);
        sedentarySwitch.setChecked(sedentaryOpenFlag);
        // These calls come after setChecked, so pickersEnabled from the constructor sets the
        // enabled state on open even if the switch listener has also run.
        startTimePicker.setEnabled(pickersEnabled);
        endTimePicker.setEnabled(pickersEnabled);
        if(!layoutVisible){
            sedentaryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // super.show() builds the views on the first showing. After that, the flag is re-read on
        // every show, so a reused dialog shows the stored flag rather than the one left on screen.
        if(sedentarySwitch != null){
            boolean flag = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false);
            sedentarySwitch.setChecked(flag);
        }
    }
}
