/*
 * Half-hour window dialog that reads and writes the window itself under sedentaryStartTimeKey and
 * sedentaryEndTimeKey in SharedPrefsHelper. onCreate binds the views, and initPickers loads the
 * stored slots into a 48-entry start picker and a 48-entry end picker. The change listeners copy
 * each position into selectedStartIndex and selectedEndIndex, and the switch enables or disables
 * the pickers while the dialog is open. Confirm writes the switch flag and both slots, shows a
 * success toast and calls AlarmTimeListener.refreshAlarmTime. Cancel discards changes by reloading
 * the switch, the selection and the pickers from storage.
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
import android.widget.Toast;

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

public class SedentaryHalfHourDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {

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
     * Slots loaded by initPickers, used only to place the pickers on open.
     */
    int initialStartIndex;
    int initialEndIndex;

    /**
     * Slots currently chosen; Confirm stores these. For the end picker the value is the index,
     * where i reads slot i+1.
     */
    int selectedStartIndex;
    int selectedEndIndex;

    /**
     * Decides in onCreate whether ll_sedentary stays visible; no code in this class assigns it, so
     * it holds false.
     */
    boolean layoutVisible;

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

    /**
     * Only stores arguments; the views are created later, in onCreate.
     */
    public SedentaryHalfHourDialog(Context context, int themeResId, AlarmTimeListener refreshListener) {
        super(context, themeResId);
        this.context = context;
        this.refreshListener = refreshListener;
    }

    private void initPickers(){
        initialStartIndex = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
        // With nothing stored both default to 0, which reads 00:00 to 00:30, since end index 0 is
        // labelled 00:30.
        initialEndIndex = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0);
        selectedStartIndex = initialStartIndex;
        selectedEndIndex = initialEndIndex;

        List<String> data = new ArrayList<>();

        data.clear();
        //the index is also time
        for(int i=0; i<48; i++){
            // Slot i reads i/2 hours and i%2*30 minutes: 0 is 00:00, 3 is 01:30, 47 is 23:30.
            data.add(DateUtils.padTwoDigits(i/2)+":"+DateUtils.padTwoDigits(i%2*30));
        }

        int size = data.size();
        String[] dataForFilter= new String[size];
        startTimePicker.setDisplayedValues(data.toArray(dataForFilter));
        startTimePicker.setMinValue(0);
        startTimePicker.setMaxValue(size-1);
        startTimePicker.setOnValueChangedListener(startChangeListener);
        startTimePicker.setValue(initialStartIndex);

        data.clear();
        // End labels start one slot later, 00:30 through 24:00, so end index j reads slot j+1.
        // Example: end index 35 reads 18:00.
        for(int i=1; i<=48; i++){
            data.add(DateUtils.padTwoDigits(i/2)+":"+DateUtils.padTwoDigits(i%2*30));
        }

        size = data.size();
        dataForFilter= new String[size];
        endTimePicker.setDisplayedValues(data.toArray(dataForFilter));
        endTimePicker.setMinValue(0);
        endTimePicker.setMaxValue(size-1);
        endTimePicker.setOnValueChangedListener(endChangeListener);
        endTimePicker.setValue(initialEndIndex);

        // Toggling the switch only enables or disables the pickers; nothing is written until
        // Confirm.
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
                // Switch and both indices are written before refreshAlarmTime, so the listener can
                // read the new window from SharedPrefsHelper.
                SharedPrefsHelper.putBoolean2(context, AppKeys.sedentarySwitchKey, sedentarySwitch.isChecked());
                SharedPrefsHelper.putInt2(context, AppKeys.sedentaryStartTimeKey, selectedStartIndex);
                SharedPrefsHelper.putInt2(context, AppKeys.sedentaryEndTimeKey, selectedEndIndex);
                Toast.makeText(context, context.getResources().getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();

                refreshListener.refreshAlarmTime();
                dismiss();
                dismiss();
                break;
            case R.id.iv_cancel:
                // Cancel reloads everything from storage, so a switch toggled or a picker moved
                // since opening is undone.
                sedentarySwitch.setChecked(SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false));
                // selectedStartIndex and selectedEndIndex are reset directly, so Confirm on the
                // next showing saves the stored window unless a picker moves.
                selectedStartIndex = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
                selectedEndIndex = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0);
                startTimePicker.setValue(selectedStartIndex);
                endTimePicker.setValue(selectedEndIndex);
                // The range built from these reads is only logged. The +1 on the end turns its
                // picker index into the slot it shows, so start 16 and end 35 log as 08:00-18:00.
                int startCancel = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
                int endCancel = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0) + 1;
                String timeRange = DateUtils.padTwoDigits(startCancel / 2) + ":" + DateUtils.padTwoDigits(startCancel % 2 * 30)
                        + "-" + DateUtils.padTwoDigits(endCancel / 2) + ":" + DateUtils.padTwoDigits(endCancel % 2 * 30);
                Log.v("YHF_TEST", "iv_cancel timeZone =" + timeRange);
                dismiss();
                break;
            default:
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
        // The window is centred at a fixed 251 dp by 350 dp, converted to pixels for this
        // context's density.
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

        // initPickers needs the pickers and switch assigned above, and it attaches the switch
        // listener before the stored flag is applied.
        initPickers();
        boolean sedentaryOpenFlag = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false);
        sedentarySwitch.setChecked(sedentaryOpenFlag);
        // On open the pickers are enabled only if the stored switch flag is true, matching what
        // the switch listener does on later toggles.
        startTimePicker.setEnabled(sedentaryOpenFlag);
        endTimePicker.setEnabled(sedentaryOpenFlag);
        if(!layoutVisible){
            sedentaryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void show() {
        super.show();
        // After super.show() the views exist. Each show re-reads the stored flag, so a reused
        // dialog does not keep a switch state left by an earlier showing.
        if(sedentarySwitch != null){
            boolean flag = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false);
            sedentarySwitch.setChecked(flag);
        }
    }
}
