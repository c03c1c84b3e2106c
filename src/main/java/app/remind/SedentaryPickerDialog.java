/*
 * Shows one picker with values 03 to 15. On confirm it stores the chosen picker index under
 * brightDurationKey and asks the AlarmTimeListener to refresh, while cancel closes without
 * storing. onCreate finds the views and then calls setupPicker, which loads the stored index and
 * routes picker changes to this class's onValueChange, keeping selectedValue current for confirm.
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
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

public class SedentaryPickerDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener{

    NumberPickerView picker;
    NormalTextView unitText;
    NormalTextView centerText;

    NormalButton confirmButton;
    ImageView cancelButton;

    Context context;
    AlarmTimeListener listener;

    /**
     * This is the picker index from 0 to 12, not the number shown, which is index + 3.
     */
    int selectedValue;

    public SedentaryPickerDialog(Context context,  int themeResId, AlarmTimeListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    private void setupPicker(){

        List<String> allowedInterval = new ArrayList<>();
        allowedInterval.clear();
        this.unitText.setText("s");
        // Builds 13 entries: index 0 shows 03 and index 12 shows 15, so a stored index of 5
        // appears as 08.
        for(int i = 0; i <=12; i++){

                allowedInterval.add(DateUtils.padTwoDigits(i + 3));
        }

        int count = allowedInterval.size();
        String[] displayValues =new String[count];
        picker.setDisplayedValues(allowedInterval.toArray(displayValues));
        picker.setMinValue(0);
        picker.setMaxValue(count - 1);
        picker.setOnValueChangedListener(this);
        // Defaults to index 0, shown as 03. It is assigned to the field directly, so confirm saves
        // the stored index even if the picker is never moved.
        selectedValue = SharedPrefsHelper.getInt2(context, AppKeys.brightDurationKey, 0);

        picker.setValue(selectedValue);

    }


    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

        Log.d("fitband5", "onValueChange: old " + oldVal + "  new " + newVal);
        this.selectedValue = newVal;


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_confirm:

                SharedPrefsHelper.putInt2(context, AppKeys.brightDurationKey, selectedValue );
                listener.refreshAlarmTime();
                dismiss();

                break;

            case R.id.iv_cancel:

                // Nothing is written, so the stored index keeps its previous value.
                dismiss();
                break;

            default:

                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_bright_picker, null);
        ButterKnife.bind(view);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        setCanceledOnTouchOutside(false);
        lp.gravity = Gravity.CENTER;
        lp.height = DensityUtil.getInstance().dpToPxWithDpi(350f, context);
        lp.width = DensityUtil.getInstance().dpToPxWithDpi(251f, context);
        dialogWindow.setAttributes(lp);

        picker = findViewById(R.id.picker_sedentary_time);
        unitText = findViewById(R.id.tv_unitText);
        centerText = findViewById(R.id.tv_centerText);

        confirmButton = findViewById(R.id.btn_confirm);
        cancelButton = findViewById(R.id.iv_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        // Runs last because it uses picker and unitText found above.
        setupPicker();
    }
}
