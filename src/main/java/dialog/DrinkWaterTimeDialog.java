package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.remind.AlarmTimeListener;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the drink-water reminder window in half-hour steps. Both pickers use slot indices from 0,
 * saved as they are under waterStartTimeKey and waterEndTimeKey: start slot i begins i*30 minutes
 * after 00:00, end slot i ends (i+endOffset)*30 minutes after 00:00, as the caller reads it (one
 * slot on, unless the caller sets another, up to 24:00). With the switch row shown, confirm
 * also saves waterSwitchKey. Everything is written before refreshAlarmTime, so the listener reads
 * the new window from SharedPrefsHelper.
 */
public class DrinkWaterTimeDialog extends Dialog implements View.OnClickListener {

    NumberPickerView startPicker;
    NumberPickerView endPicker;
    NormalButton confirmButton;
    ImageView cancelIcon;
    TextView titleView;
    LinearLayout switchLayout;
    SwitchButton waterSwitch;

    int selectedStart;
    int selectedEnd;

    Context context;
    AlarmTimeListener refreshListener;
    /**
     * Shows the switch row. Screens with their own reminder switch leave it hidden.
     */
    boolean switchVisible;
    String message;
    /** The slots the caller adds to the end index: the end wheel shows what it sends. */
    int endOffset = 1;

    public DrinkWaterTimeDialog(Context context, int themeResId, AlarmTimeListener refreshListener) {
        this(context, themeResId, false, refreshListener);
    }

    public DrinkWaterTimeDialog(Context context, int themeResId, boolean switchVisible, AlarmTimeListener refreshListener) {
        super(context, themeResId);
        this.context = context;
        this.switchVisible = switchVisible;
        this.refreshListener = refreshListener;
    }

    /**
     * Sets the title line.
     */
    public void setMessage(String message) {
        this.message = message;
        if (titleView != null) {
            titleView.setText(message);
        }
    }

    /**
     * Sets how many half-hour slots after 00:00 the caller reads end index 0 as; before show.
     */
    public void setEndOffset(int endOffset) {
        this.endOffset = endOffset;
    }

    private void initPickers() {
        List<String> data = new ArrayList<>();
        // start slots from 00:00 to 23:30
        for (int i = 0; i < 48; i++) {
            data.add(DateUtils.padTwoDigits(i / 2) + ":" + DateUtils.padTwoDigits(i % 2 * 30));
        }
        startPicker.setDisplayedValues(data.toArray(new String[data.size()]));
        startPicker.setMinValue(0);
        startPicker.setMaxValue(data.size() - 1);
        startPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                selectedStart = newVal;
            }
        });

        data.clear();
        // end slots from endOffset slots after 00:00 to 24:00
        for (int i = endOffset; i <= 48; i++) {
            data.add(DateUtils.padTwoDigits(i / 2) + ":" + DateUtils.padTwoDigits(i % 2 * 30));
        }
        endPicker.setDisplayedValues(data.toArray(new String[data.size()]));
        endPicker.setMinValue(0);
        endPicker.setMaxValue(data.size() - 1);
        endPicker.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                selectedEnd = newVal;
            }
        });

        waterSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                // Only the pickers follow the switch here; the flag is saved on confirm.
                startPicker.setEnabled(isChecked);
                endPicker.setEnabled(isChecked);
            }
        });
    }

    /**
     * Loads the saved switch and window into the views. A missing window reads as slot 0.
     */
    private void loadSaved() {
        selectedStart = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 0);
        selectedEnd = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 0);
        startPicker.setValue(selectedStart);
        endPicker.setValue(selectedEnd);
        boolean isOn = SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false);
        waterSwitch.setChecked(isOn);
        startPicker.setEnabled(isOn);
        endPicker.setEnabled(isOn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                if (switchVisible) {
                    SharedPrefsHelper.putBoolean2(context, AppKeys.waterSwitchKey, waterSwitch.isChecked());
                }
                SharedPrefsHelper.putInt2(context, AppKeys.waterStartTimeKey, selectedStart);
                SharedPrefsHelper.putInt2(context, AppKeys.waterEndTimeKey, selectedEnd);
                refreshListener.refreshAlarmTime();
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
        View view = View.inflate(context, R.layout.dialog_drink_water_dialog, null);
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only the confirm and cancel views close the dialog.
        setCanceledOnTouchOutside(false);
        lp.gravity = Gravity.CENTER;
        lp.height = DensityUtil.getInstance().dpToPxWithDpi(350.0F, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(251.0F, context);
        dialogWindow.setAttributes(lp);

        startPicker = (NumberPickerView) findViewById(R.id.picker_disturb_start_time);
        endPicker = (NumberPickerView) findViewById(R.id.picker_disturb_end_time);
        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);
        titleView = (TextView) findViewById(R.id.tv_title);
        switchLayout = (LinearLayout) findViewById(R.id.ll_sedentary);
        waterSwitch = (SwitchButton) findViewById(R.id.swbtn_sedentary);
        confirmButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        if (message != null) {
            titleView.setText(message);
        }
        switchLayout.setVisibility(switchVisible ? View.VISIBLE : View.GONE);

        initPickers();
    }

    @Override
    public void show() {
        super.show();
        // A dialog that is shown again opens with what is saved, not with an unconfirmed pick.
        loadSaved();
    }
}
