/*
 * Lets the user pick a drink-reminder interval from 30 to 300 minutes in 30-minute steps and, on
 * confirm, reports the chosen minutes through an IndexListener. The picker works in indices:
 * initPicker turns the constructor value into an index, and onValueChange turns each change back
 * into minutes. Cancel closes without reporting, and the picker can only be moved while the stored
 * water-reminder switch is on.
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

import app.remind.IndexListener;
import app.util.AppKeys;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

public class DrinkIntervalDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {
    NumberPickerView picker;

    NormalTextView unitText;

    NormalTextView centerText;

    NormalButton confirmButton;

    ImageView cancelIcon;

    View rootView;
    Context context;
    IndexListener callback;
    /**
     * Both fields hold minutes. selectedMinutes starts equal to the initial value, so confirming
     * without moving the picker reports that value back unchanged.
     */
    int initialMinutes;
    int selectedMinutes;

    public DrinkIntervalDialog(Context context, int themeResId, IndexListener callback, int waterInterval) {
        super(context, themeResId);
        this.context = context;
        this.callback = callback;
        initialMinutes = waterInterval;
    }

    private void initPicker() {
        List<String> clockList = new ArrayList<>();

        clockList.clear();
        unitText.setText(context.getResources().getString(R.string.commonUnit_min));

        // intervals from 30 to 300 minutes in 30-minute steps
        for (int i = 30; i < 330; i += 30) {
            clockList.add(String.valueOf(i));
        }

        String[] entries = new String[clockList.size()];
        picker.setDisplayedValues(clockList.toArray(entries));
        picker.setMinValue(0);
        picker.setMaxValue(entries.length - 1);
        picker.setOnValueChangedListener(this);

        selectedMinutes = initialMinutes;
        // Minutes to index: 90 gives (90 - 30) / 30 = 2. Integer division rounds a value off the
        // 30-minute grid down, so 100 also gives 2.
        picker.setValue((initialMinutes - 30) / 30);
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        Log.d("acme5", "onValueChange: old " + oldVal + "  new " + newVal);
        // Index back to minutes: index 2 gives 2 * 30 + 30 = 90.
        selectedMinutes = newVal * 30 + 30;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The listener receives minutes, not the picker index.
                callback.onIndexChanged(selectedMinutes);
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

        rootView = View.inflate(context, R.layout.dialog_intervals, null);
        ButterKnife.bind(rootView);

        setContentView(rootView);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        setCanceledOnTouchOutside(false);
        lp.gravity = Gravity.CENTER;

        lp.height = DensityUtil.getInstance().dpToPxWithDpi(350.0F, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(251.0F, context);
        dialogWindow.setAttributes(lp);

        // Views are looked up here, before initPicker, which needs the picker and the unit text.
        picker = (NumberPickerView) findViewById(R.id.picker_drink_time_intervals);
        unitText = (NormalTextView) findViewById(R.id.tv_drinkTimeUnit);
        centerText = (NormalTextView) findViewById(R.id.tv_centerText);
        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);

        confirmButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        initPicker();

        // When the switch was never stored it counts as off, which leaves the picker disabled.
        boolean isOn = SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false);
        picker.setEnabled(isOn);
    }
}
