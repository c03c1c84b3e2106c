/*
 * Shows one wheel of day counts from 1 to 40 for the period length. It opens on the index stored
 * under "PERIOD_LENGTH". Confirm rejects any index at or above maxLength with a toast and keeps
 * the dialog open. Otherwise it saves the index, passes it to the listener and closes. Like the
 * cycle dialog, the saved value is the wheel index rather than the label shown.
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
import android.widget.Toast;

import app.util.DensityUtil;
import app.util.SharedPrefsHelper;

import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理经期的滚轮
 */
public class PeriodLengthDialog extends Dialog implements NumberPickerView.OnValueChangedListener, View.OnClickListener {

    /**
     * A wheel index from 0 to 39, one less than the label shown.
     */
    int selectedLength;

    /**
     * The bound confirm checks against; it stays 0 until setMaxLength is called, and at 0 every
     * selection is rejected.
     */
    private int maxLength;
    Context context;
    DaySelectListener listener;

    NumberPickerView lengthPicker;
    NormalTextView unitText;
    NormalButton confirmButton;
    ImageView cancelButton;
    NormalTextView centerText;

    public PeriodLengthDialog(Context context, int themeResId, DaySelectListener listener) {
        super(context, themeResId);
        this.context = context;
        this.listener = listener;
    }

    private void setupPeriodPicker() {
        List<String> dateList = new ArrayList<>();
        dateList.clear();

        //设置计量单位
        unitText.setText(context.getResources().getString(R.string.commonUnit_day));
        for (int i = 1; i < 41; i++) {
            dateList.add(String.valueOf(i));
        }
        int size = dateList.size();
        String[] text = new String[size];
        // Forty labels from 1 to 40 give indexes 0 to 39.
        lengthPicker.setDisplayedValues(dateList.toArray(text));
        lengthPicker.setMinValue(0);
        lengthPicker.setMaxValue(size - 1);
        lengthPicker.setOnValueChangedListener(this);
        selectedLength = SharedPrefsHelper.getInt2(context, "PERIOD_LENGTH", 0);

        // The stored index (default 0) becomes the starting wheel position.
        lengthPicker.setValue(selectedLength);
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        Log.d("apptag5", "onValueChange: old " + oldVal + "  new " + newVal);
        selectedLength = newVal;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_confirm) {
            // With maxLength 7, index 6 (shown as "7") is accepted and index 7 (shown as "8") is
            // refused.
            if (selectedLength >= maxLength) {
                Toast.makeText(HitFitApplication.getInstance(), context.getResources().getString(R.string.menstruation_periodError), Toast.LENGTH_SHORT).show();
            } else {
                // The index is saved before the listener is told, so the next dialog opens on it.
                SharedPrefsHelper.putInt2(context, "PERIOD_LENGTH", selectedLength);
                listener.onDaySelected(selectedLength);
                dismiss();
            }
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
        // Touching outside does not close the dialog; only the two buttons do.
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

        // Must run after the lookups, because it uses lengthPicker and unitText.
        setupPeriodPicker();
    }

    /**
     * Call this before the user confirms; the check reads maxLength only when confirm is tapped.
     */
    public void setMaxLength(int maxPeriod) {
        maxLength = maxPeriod;
    }
}
