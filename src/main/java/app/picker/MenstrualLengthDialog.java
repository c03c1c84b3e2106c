/*
 * Shows one wheel of day counts from 1 to 40 for the cycle length. It opens on the index stored
 * under "MENSTRUAL_LENGTH" (default 0). Each wheel change updates selectedLength, and confirm
 * saves it back, passes it to the listener and closes the dialog. The value stored and reported is
 * the wheel index, one less than the day count shown.
 */
package app.picker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理经期周期时长的滚轮
 */
public class MenstrualLengthDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {

    Context context;
    /**
     * Holds a wheel index from 0 to 39, not the displayed number.
     */
    int selectedLength;
    DaySelectListener listener;

    NumberPickerView lengthPicker;
    NormalTextView unitText;
    NormalButton confirmButton;
    ImageView cancelButton;
    NormalTextView centerText;

    public MenstrualLengthDialog(Context context, int themeResId, DaySelectListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    private void setupLengthPicker() {
        List<String> dateList = new ArrayList<>();
        dateList.clear();

        //设置计量单位
        unitText.setText(context.getResources().getString(R.string.commonUnit_day));

        //周期值域限制
        for (int i = 1; i < 41; i++) {
            dateList.add(String.valueOf(i));
        }

        // Forty labels give indexes 0 to 39, so the maximum is size - 1.
        int size = dateList.size();
        String[] text = new String[size];

        lengthPicker.setDisplayedValues(dateList.toArray(text));
        lengthPicker.setMinValue(0);
        lengthPicker.setMaxValue(size - 1);
        lengthPicker.setOnValueChangedListener(this);

        //设置滚轮的默认值
        selectedLength = SharedPrefsHelper.getInt2(context, "MENSTRUAL_LENGTH", 0);

        // The stored index is used directly as the wheel position; the default of 0 shows "1".
        lengthPicker.setValue(selectedLength);
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        Log.d("apptag5", "onValueChange: old " + oldVal + "  new " + newVal);
        selectedLength = newVal;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            // The value is saved before the listener is told, so a later setup reads the same
            // index back. Confirm has no range check here.
            SharedPrefsHelper.putInt2(context, "MENSTRUAL_LENGTH", selectedLength);
            listener.onDaySelected(selectedLength);
            dismiss();
        } else if (id == R.id.iv_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = View.inflate(context, R.layout.dialog_menstruation_picker, null);
        ButterKnife.bind(contentView);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Only the confirm and cancel buttons close this dialog; touching outside does not.
        setCanceledOnTouchOutside(false);
        params.gravity = Gravity.CENTER;
        params.height = DensityUtil.getInstance().dpToPx(350f, context);
        params.width = DensityUtil.getInstance().dpToPx(251f, context);
        window.setAttributes(params);

        // findViewById on the dialog works only after setContentView has attached the layout.
        lengthPicker = (NumberPickerView) findViewById(R.id.picker_sedentary_time);
        unitText = (NormalTextView) findViewById(R.id.tv_unitText);
        centerText = (NormalTextView) findViewById(R.id.tv_centerText);

        confirmButton = (NormalButton) findViewById(R.id.btn_confirm);
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Must run after the lookups above, because it uses lengthPicker and unitText.
        setupLengthPicker();
    }
}
