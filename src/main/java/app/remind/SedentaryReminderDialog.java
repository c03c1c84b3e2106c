/*
 * Shows a dialog for choosing a reminder interval of 30 to 300 minutes on one picker, with an
 * on/off switch. onCreate sizes the window and finds the views, calls setupPicker to fill the
 * picker from sedentaryTimeKey, then restores the switch from sedentaryTimeOpenKey. The dialog
 * itself handles picker changes, turning the index into minutes in selectedMinutes. Confirm always
 * saves selectedMinutes and sends it to the device handler as a string, or "0" when the switch is
 * off, then refreshes the listener.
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
import android.widget.LinearLayout;

import app.util.DensityUtil;
import app.util.AppConfig;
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
 * Sedentary reminder dialog.
 */

public class SedentaryReminderDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {
    View rootView;

    LinearLayout switchLayout;

    SwitchButton enableSwitch;

    NumberPickerView durationPicker;

    NormalTextView unitText;

    NormalTextView centerText;

    NormalButton confirmButton;

    ImageView cancelView;

    Context context;
    /**
     * Called after each switch change and each confirm, with no null check.
     */
    AlarmTimeListener listener;
    /**
     * Held in minutes, not as a picker index; loaded in setupPicker and updated by onValueChange.
     */
    int selectedMinutes;

    public SedentaryReminderDialog(Context context, int theme, AlarmTimeListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    private void setupPicker() {

        List<String> ts = new ArrayList<>();
        ts.clear();
        unitText.setText(context.getResources().getString(R.string.commonUnit_min));
        // 30 to 300 minutes in 30-minute steps
        for (int i = 30; i < 330; i += 30) {
            ts.add(String.valueOf(i));
        }
        // The list holds ten entries, 30 through 300, so the picker indices run from 0 to 9.
        int size = ts.size();

        String[] values = new String[size];
        durationPicker.setDisplayedValues(ts.toArray(values));
        durationPicker.setMinValue(0);
        durationPicker.setMaxValue(size - 1);
        // Unlike the period dialogs, this dialog itself is the picker listener.
        durationPicker.setOnValueChangedListener(this);

        // AppConfig.retryIntervalSeconds is the fallback as written. The index is (minutes -
        // 30) / 30, so 90 -> 2. Integer division sends 100 to index 2 as well, and confirm then
        // writes back 100 until the picker is moved. Only 30 to 300 maps onto an entry.
        selectedMinutes = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryTimeKey, AppConfig.retryIntervalSeconds);
        durationPicker.setValue((selectedMinutes - 30) / 30);

        enableSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {

                // The switch state is saved as soon as it changes, so cancel does not revert it.
                SharedPrefsHelper.putBoolean2(context, AppKeys.sedentaryTimeOpenKey, isChecked);
                listener.refreshAlarmTime();

            }
        });
    }


    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        Log.d("fitband5", "onValueChange: old " + oldVal + "  new " + newVal);
        // Inverse of the mapping in setupPicker: index n means (n + 1) * 30 minutes, so index 2 is
        // 90 and index 9 is 300.
        selectedMinutes = (newVal + 1) * 30;
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // Nothing is saved, and selectedMinutes keeps any pick that was not confirmed.
                dismiss();
                break;
            case R.id.btn_confirm:
                // The interval is saved whatever the switch says; only what is sent to the device
                // depends on it.
                SharedPrefsHelper.putInt2(context, AppKeys.sedentaryTimeKey, selectedMinutes);

                if (enableSwitch.isChecked()){
                    // The minutes go to the device as a decimal string, e.g. "90" for index 2.
                    DeviceSyncManager.getInstance().getHandler().syncSedentaryReminder("" + selectedMinutes);
                }
                else {
                    DeviceSyncManager.getInstance().getHandler().syncSedentaryReminder("0");
                }
                // Refreshed after both the write and the sync call.
                listener.refreshAlarmTime();
                dismiss();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootView = View.inflate(context, R.layout.dialog_sedentary_picker, null);

        ButterKnife.bind(rootView);


        this.setContentView(rootView);

        Window window = this.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();

        // Touching outside the window does not dismiss the dialog.
        this.setCanceledOnTouchOutside(false);


        attr.gravity = Gravity.CENTER;

        // The window is 251 by 350 dp, turned into pixels by DensityUtil.
        attr.height = DensityUtil.getInstance().dpToPxWithDpi(350, context);
        attr.width = DensityUtil.getInstance().dpToPxWithDpi(251, context);

        window.setAttributes(attr);

        // These lookups search the content view, so they follow setContentView.
        switchLayout = (LinearLayout) findViewById(R.id.llay_switch);
        enableSwitch = (SwitchButton) findViewById(R.id.swbtn_sedentary);
        durationPicker = (NumberPickerView) findViewById(R.id.picker_sedentary_time);
        unitText = (NormalTextView) findViewById(R.id.tv_unitText);
        centerText = (NormalTextView) findViewById(R.id.tv_centerText);
        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelView = (ImageView) findViewById(R.id.iv_cancel);

        confirmButton.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        // setupPicker writes to unitText and durationPicker, so it runs only after they are found.
        setupPicker();

        // The switch starts off when the key was never stored.
        boolean isSetting = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryTimeOpenKey, false);
        enableSwitch.setChecked(isSetting);

    }


}
