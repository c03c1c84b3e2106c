/*
 * Lets the user pick a do-not-disturb window as two half-hour slots, with an optional on/off
 * switch. On confirm it stores the chosen slot indices and sends a setDoNotDisturb command through
 * DeviceSyncManager. onCreate finds the views, setupPickers loads the stored indices into both
 * pickers, and applyDeviceModel decides whether the switch shows; only then is the switch set from
 * the stored flag and initialized raised. The switch, the confirm path and applyDeviceModel share
 * the brightSwitchKey preference.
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
import android.widget.Toast;

import app.ble.BindedWatch;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

import device.DeviceType;
import app.wristband.sync.DeviceSyncManager;

public class NoDisturbDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener{

    SwitchButton enableSwitch;
    NumberPickerView startPicker;
    NumberPickerView endPicker;
    NormalTextView unitTextStart;
    NormalTextView centerTextStart;

    NormalTextView unitTextEnd;

    NormalTextView centerTextEnd;

    NormalButton confirmButton;
    ImageView cancelButton;

    Context context;
    AlarmTimeListener listener;

    /**
     * Read only for device types that applyDeviceModel does not list; it stays false when the
     * three-argument constructor is used.
     */
    boolean scheduleEnabled;

    /**
     * Stays false until the end of onCreate, and the switch callback does nothing while it is
     * false, so setting the switch from the stored flag writes no preference and calls no
     * listener.
     */
    boolean initialized;
    /**
     * Current picker indices, 0 to 47, kept up to date by startListener and endListener and read
     * by confirm.
     */
    int startValue;
    int endValue;
    /**
     * Indices last loaded from or written to preferences; cancel puts the pickers back to these.
     */
    int savedStart;
    int savedEnd;

    public NoDisturbDialog(Context con, int themeResId, AlarmTimeListener listener) {
        super(con, themeResId);
        context = con;
        this.listener = listener;

    }



    NumberPickerView.OnValueChangedListener startListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            Log.d("fitband_0311", "start oldVal=" + oldVal + "\tnewVal=" + newVal);
            startValue = newVal;
        }
    };

    NumberPickerView.OnValueChangedListener endListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            Log.d("fitband_0311", "end oldVal=" + oldVal + "\tnewVal=" + newVal);
            endValue = newVal;
        }
    };

    private void setupPickers(){
        // The stored values are picker indices, not times. With nothing stored both default to 0,
        // which the start picker shows as 00:00 and the end picker as 00:30.
        savedStart = SharedPrefsHelper.getInt2(context, AppKeys.brightStartTime1Key, 0);
        savedEnd = SharedPrefsHelper.getInt2(context, AppKeys.brightEndTime1Key, 0);
        startValue = savedStart;
        endValue = savedEnd;

        List<String> allowedTimeStart = new ArrayList<>();
        allowedTimeStart.clear();
        for(int i = 0; i <48; i++){

            // Index i is half-hour slot i: 0 gives 00:00, 1 gives 00:30 and 47 gives 23:30.
            int h = (i / 2) % 24;
            int m = (i % 2) * 30;
            allowedTimeStart.add(DateUtils.padTwoDigits(h) + ":" + DateUtils.padTwoDigits(m));
        }

        int startCnt = allowedTimeStart.size();
        String[] displayValuesStart =new String[startCnt];
        startPicker.setDisplayedValues(allowedTimeStart.toArray(displayValuesStart));
        startPicker.setMinValue(0);
        startPicker.setMaxValue(startCnt - 1);
        startPicker.setOnValueChangedListener(startListener);
        // startValue already equals savedStart from above, so it matches this position without
        // relying on the listener.
        startPicker.setValue(savedStart);



        List<String> allowedTimeEnd = new ArrayList<>();
        allowedTimeEnd.clear();
        // End labels run one slot later than start labels. Index 0 uses i = 1 and shows 00:30, and
        // index 47 uses i = 48, where 24 % 24 wraps the hour so it shows 00:00.
        for(int i = 1; i <=48; i++){

            int h = (i / 2) % 24;
            int m = (i % 2) * 30;
            allowedTimeEnd.add(DateUtils.padTwoDigits(h) + ":" + DateUtils.padTwoDigits(m));
        }

        int endCnt = allowedTimeEnd.size();
        String[] displayValuesEnd =new String[endCnt];
        endPicker.setDisplayedValues(allowedTimeEnd.toArray(displayValuesEnd));
        endPicker.setMinValue(0);
        endPicker.setMaxValue(endCnt - 1);
        endPicker.setOnValueChangedListener(endListener);
        endPicker.setValue(savedEnd);


        enableSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton buttonView, boolean isChecked) {

                // The preference is written as soon as the switch flips, before confirm, so it
                // also picks confirm's branch, and cancel does not undo it.
                if(initialized) {

                    SharedPrefsHelper.putBoolean2(context, AppKeys.brightSwitchKey, isChecked);
                    listener.refreshAlarmTime();
                    startPicker.setEnabled(isChecked);
                    endPicker.setEnabled(isChecked);

                }



            }
        });

    }

    /**
     * The four listed types show the switch and leave the stored flag alone. Any other type forces
     * the flag to true, so confirm takes the saving branch, and shows the switch only when
     * scheduleEnabled is true.
     */
    private void applyDeviceModel(DeviceType deviceType) {

        switch (deviceType) {
            case DEVICE_028:
                enableSwitch.setVisibility(View.VISIBLE);
                break;

            case DEVICE_020:
                enableSwitch.setVisibility(View.VISIBLE);
                break;

            case DEVICE_026:
                enableSwitch.setVisibility(View.VISIBLE);
                break;

            case DEVICE_027C:
                enableSwitch.setVisibility(View.VISIBLE);
                break;

            default:
                SharedPrefsHelper.putBoolean2(context, AppKeys.brightSwitchKey, true);
                enableSwitch.setVisibility(scheduleEnabled? View.VISIBLE: View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_confirm:

                Log.d("fitband_0311", "btn confirm");

                // the end picker is shifted by one slot, so this means start equals end
                if(startValue == (endValue + 1) % 48) {

                    // Example: start index 3 shows 01:30 and end index 2 also shows 01:30. (2 + 1)
                    // % 48 = 3 matches, so the empty window is rejected and the dialog stays open.
                    Toast.makeText(context, context.getResources().getString(R.string.deviceCenter_wrongTimeInterval), Toast.LENGTH_SHORT).show();
                }
                else {


                    // Branches on the stored preference, not on the switch widget. When the switch
                    // is on, the picker values are saved and setDoNotDisturb gets false. When
                    // it is off, nothing is saved and setDoNotDisturb gets true.
                    if (SharedPrefsHelper.getBoolean2(context, AppKeys.brightSwitchKey, false)) {

                        Log.d("fitband_0311", "bright switch true");

                        SharedPrefsHelper.putInt2(context, AppKeys.brightStartTime1Key, startValue);
                        SharedPrefsHelper.putInt2(context, AppKeys.brightEndTime1Key, endValue);
                        // Keeps the cancel values in step with what was stored, since onCreate
                        // runs only once per dialog instance.
                        savedStart = startValue;
                        savedEnd = endValue;

                        DeviceSyncManager.getInstance().getHandler().setDoNotDisturb(false);
                        Toast.makeText(HitFitApplication.getInstance(), HitFitApplication.getInstance().getResources().getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                        listener.refreshAlarmTime();
                        dismiss();

                    } else {

                        Log.d("fitband_0311", "bright switch false");

                        DeviceSyncManager.getInstance().getHandler().setDoNotDisturb(true);
                        Toast.makeText(HitFitApplication.getInstance(), HitFitApplication.getInstance().getResources().getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                        listener.refreshAlarmTime();
                        dismiss();

                    }
                }

                break;

            case R.id.iv_cancel:

                // Puts the pickers back to the values read when the dialog was built or last
                // saved. Nothing is written to preferences.
                startPicker.setValue(savedStart);
                endPicker.setValue(savedEnd);
                startValue = savedStart;
                endValue = savedEnd;

                dismiss();
                break;

            default:

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_no_disturb_picker, null);
        ButterKnife.bind(view);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is a fixed 251 by 350 dp box, centered on screen, and touches outside it do
        // not dismiss it.
        setCanceledOnTouchOutside(false);
        lp.gravity = Gravity.CENTER;
        lp.height = DensityUtil.getInstance().dpToPxWithDpi(350f, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(251f, context);
        dialogWindow.setAttributes(lp);

        // These lookups must come before setupPickers, which uses enableSwitch and both pickers.
        enableSwitch = findViewById(R.id.swbtn_sedentary);
        startPicker = findViewById(R.id.picker_disturb_start_time);
        endPicker = findViewById(R.id.picker_disturb_end_time);
        unitTextStart = findViewById(R.id.tv_unitTextStart);
        centerTextStart = findViewById(R.id.tv_centerTextStart);
        unitTextEnd = findViewById(R.id.tv_unitTextEnd);
        centerTextEnd = findViewById(R.id.tv_centerTextEnd);

        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.iv_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        setupPickers();

        // Runs before the switch state is read, so a forced true here is reflected in the switch
        // and picker state shown.
        applyDeviceModel(BindedWatch.getInstance().getDeviceType());

        // Defaults to false, so on a listed device type with no stored flag the switch starts off
        // and both pickers are disabled.
        boolean enabled = SharedPrefsHelper.getBoolean2(context, AppKeys.brightSwitchKey, false);
        enableSwitch.setChecked(enabled);
        startPicker.setEnabled(enabled);
        endPicker.setEnabled(enabled);

        initialized = true;
    }


    /**
     * Left empty; the pickers report to startListener and endListener instead.
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

    }

    /**
     * Sets scheduleEnabled, which decides switch visibility on device types applyDeviceModel does
     * not list.
     */
    public NoDisturbDialog(Context con, int themeResId, boolean scheduleEnabled, AlarmTimeListener listener) {
        super(con, themeResId);
        this.scheduleEnabled = scheduleEnabled;
        context = con;
        this.listener = listener;

    }
}
