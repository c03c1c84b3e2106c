/*
 * Edits the whole-hour drink-water window through two wheel pickers. onCreate builds the view,
 * sizes the window and finds the views, then initPickers fills the wheels and loads the saved
 * hours. The listeners keep selectedStart and selectedEnd in step with the wheels. Confirm writes
 * both values and tells the caller to refresh, while the cancel icon closes the dialog without
 * writing anything. Touching outside does not close it.
 */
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

import app.remind.AlarmTimeListener;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Whole-hour drink-water window for the watches that take hours (the 020 keys). The start picker
 * shows 00:00..23:00 and saves the hour under waterStartTime020Key; end index k shows (k+1):00 and
 * is saved as k under waterEndTime020Key, which defaults to 23 (24:00). Both are written before
 * refreshAlarmTime.
 */
public class DrinkWaterCycleDialog extends Dialog implements View.OnClickListener {

    NumberPickerView startPicker;
    NumberPickerView endPicker;
    NormalButton confirmButton;
    ImageView cancelIcon;

    /**
     * The current picks, a start hour 0..23 and an end index 0..23; these are what confirm saves.
     */
    int selectedStart;
    int selectedEnd;

    Context context;
    AlarmTimeListener refreshListener;

    public DrinkWaterCycleDialog(Context context, int themeResId, AlarmTimeListener refreshListener) {
        super(context, themeResId);
        this.context = context;
        this.refreshListener = refreshListener;
    }

    private void initPickers() {
        // The defaults give 00:00 to 24:00, the whole day, when nothing has been saved.
        selectedStart = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTime020Key, 0);
        selectedEnd = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTime020Key, 23);

        List<String> data = new ArrayList<>();
        // 24 labels where index i shows i:00, so the start index equals the saved hour; index 8
        // shows "08:00".
        for (int i = 0; i < 24; i++) {
            data.add(DateUtils.padTwoDigits(i) + ":" + DateUtils.padTwoDigits(0));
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
        startPicker.setValue(selectedStart);

        // Reusing the list is safe for the start wheel because toArray already gave it its own
        // array.
        data.clear();
        // The labels run 01:00..24:00, one hour ahead of the index: a saved 23 shows "24:00", and
        // index 0 shows "01:00".
        for (int i = 1; i <= 24; i++) {
            data.add(DateUtils.padTwoDigits(i) + ":" + DateUtils.padTwoDigits(0));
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
        endPicker.setValue(selectedEnd);

        // The window can be changed only while the reminder switch of the screen is on.
        boolean isOn = SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false);
        // Disabled wheels keep their loaded values, so confirm then saves the window unchanged.
        startPicker.setEnabled(isOn);
        endPicker.setEnabled(isOn);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Both values are saved as picked, with no ordering check between them: start 22
                // and end 5 save 22 and 5, shown as 22:00 and 06:00.
                SharedPrefsHelper.putInt2(context, AppKeys.waterStartTime020Key, selectedStart);
                SharedPrefsHelper.putInt2(context, AppKeys.waterEndTime020Key, selectedEnd);
                refreshListener.refreshAlarmTime();
                dismiss();
                break;
            // Cancel writes nothing, so the saved window stays as it was.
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
        // Only touching outside is blocked; the back key still cancels, since cancelable stays at
        // its default.
        setCanceledOnTouchOutside(false);
        lp.gravity = Gravity.CENTER;
        // 251 by 350 dp, converted to pixels by DensityUtil for this screen.
        lp.height = DensityUtil.getInstance().dpToPxWithDpi(350.0F, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(251.0F, context);
        dialogWindow.setAttributes(lp);

        // The views can be looked up only after setContentView, and initPickers needs them, so it
        // runs last.
        startPicker = (NumberPickerView) findViewById(R.id.picker_disturb_start_time);
        endPicker = (NumberPickerView) findViewById(R.id.picker_disturb_end_time);
        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);
        // This dialog has no switch row.
        ((LinearLayout) findViewById(R.id.ll_sedentary)).setVisibility(View.GONE);
        confirmButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);

        // onCreate runs only on the first show of an instance, so the prefs are read into the
        // wheels once per dialog object; a dialog kept and shown again keeps its last picks.
        initPickers();
    }
}
