/*
 * Dialog for editing either height (pickerType 0) or weight (pickerType 1) with one scrolling
 * number picker in metric or imperial units. onCreate inflates and sizes the window and reads the
 * unit system; initPickers then builds the label list for the single visible picker, and
 * syncPickerValue scrolls it to currentValue, so setCurrentValue has to be called before the
 * dialog is first shown. Scrolling runs onValueChange, which turns the index back into a number
 * and marks the value changed. Confirm calls saveValue, which writes the number to AccountManager,
 * the refresh callback and the session user profile before dismissing; cancel dismisses without
 * saving.
 */
package app.profile;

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

import androidx.annotation.NonNull;

import app.account.AccountManager;
import app.profile2.UserProfile;
import app.util.AppConfig;
import app.util.AppKeys;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

import profile.edit.ImageSelectCallback;
import profile.edit.ProfileField;

public class HeightWeightPickerDialog extends Dialog implements View.OnClickListener,NumberPickerView.OnValueChangedListener{

    public Context context;
    /**
     * Label arrays built by initPickers; only the one matching the current pickerType and unit
     * system is filled, the other three stay null, and the getters below return whatever is stored
     * here.
     */
    String [ ] heightMetricValues;
    String [ ] heightImperialValues;
    String [ ] weightMetricValues;
    String [ ] weightImperialValues;

    /**
     * Picked number as a string; only onValueChange writes it, and saveValue parses it only after
     * valueChanged is set.
     */
    private String pickedValue;

    NumberPickerView heightMetricPicker;

    NumberPickerView heightImperialPicker;

    NumberPickerView weightMetricPicker;

    NumberPickerView weightImperialPicker;

    String initialValue = "2";

    ImageView cancelIcon;
    NormalButton confirmButton;

    LinearLayout titleLayout;
    NormalTextView metricTab;
    NormalTextView imperialTab;
    View metricLine;
    View imperialLine;
    NormalTextView unitText;
    // 0: metric, 1: imperial
    int unitSystem = 0;
    // 0: height, 1: weight
    private int pickerType;

    /**
     * Stored value in the account's units, set by setCurrentValue; syncPickerValue truncates it to
     * an int before computing the picker index.
     */
    float currentValue = 0.0f;

    /**
     * Gates saveValue: it stays false until a picker reports a change, so confirming without
     * scrolling writes nothing.
     */
    private Boolean valueChanged = false;

    /**
     * Notified by saveValue after the account update; only the four-argument constructor sets it.
     */
    private ImageSelectCallback refreshListener;

    /**
     * Leaves pickerType at 0, so a dialog built this way edits height.
     */
    public HeightWeightPickerDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public HeightWeightPickerDialog(@NonNull Context context, int themeResId, ImageSelectCallback refreshListener, int pickerType) {
        this(context, themeResId);
        this.refreshListener = refreshListener;
        this.pickerType = pickerType;
    }

    //save the picked value
    private void saveValue(){
        // Example: a metric weight picked as 72 stores 72.0 in the account and "72" in the
        // session; imperial picks first pass through UnitConverter.convertFromMetric, and the
        // session then keeps only the truncated integer of the converted float.
        if(valueChanged){
            UserProfile userInfo = HitFitApplication.getInstance().getSession();
            int value = Integer.parseInt(pickedValue);
            if(pickerType == 1){
                float weightValue = value * 1.0f;
                if(unitSystem == 1){
                    weightValue = UnitConverter.convertFromMetric(weightValue, 8);
                }
                // The account is updated and synced first, then the refresh callback gets the same
                // float, then the session copy stores its integer form.
                AccountManager accountManager = AccountManager.getInstance();
                accountManager.getAccount().setWeight(weightValue);
                accountManager.syncAccountToUserInfo();
                refreshListener.refreshUserInfo(ProfileField.WEIGHT, weightValue);
                userInfo.setWeight(""+(int)weightValue);
            }else if(pickerType == 0){
                float heightValue = value * 1.0f;

                if(unitSystem == 1){
                    heightValue = UnitConverter.convertFromMetric(heightValue, 7);
                }
                AccountManager accountManager = AccountManager.getInstance();
                accountManager.getAccount().setHeight(heightValue);
                accountManager.syncAccountToUserInfo();
                refreshListener.refreshUserInfo(ProfileField.HEIGHT, heightValue);
                userInfo.setHeight(""+(int)heightValue);
            }
            // Writes the profile object back for either picker type; a pickerType other than 0 or
            // 1 writes it back unchanged.
            HitFitApplication.getInstance().setSession(userInfo);

        }
    }

    //Only show one number picker
    private void showOnlyPicker(NumberPickerView picker){
        // All four pickers are hidden before the chosen one is shown, so only one is visible at a
        // time.
        heightMetricPicker.setVisibility(View.GONE);
        heightImperialPicker.setVisibility(View.GONE);
        weightMetricPicker.setVisibility(View.GONE);
        weightImperialPicker.setVisibility(View.GONE);
        picker.setVisibility(View.VISIBLE);
    }

    //Initialize number picker value
    private void initPickers(View view){
        // Each list holds integers from its minimum up to but not including its maximum, and the
        // picker index runs from 0 to size - 1, so value = index + minimum.
        if(pickerType == 1){
            int maxWeightKgs = 200;
            int maxWeightIbs = 440;
            int minWeight = 20;
            int minWeightIbs = 45;
            List<String> weightValueLbs = new ArrayList<>();
            if(unitSystem == 1){
                showOnlyPicker(weightImperialPicker);
                weightValueLbs.clear();
                unitText.setText(context.getResources().getString(R.string.commonUnit_lbs));
                // Pounds: 440 - 45 = 395 labels, 45 through 439.
                for(int i=0; i< (maxWeightIbs - minWeightIbs); i++){
                    weightValueLbs.add(String.valueOf(i + minWeightIbs));
                }
                weightImperialValues = new String[weightValueLbs.size()];
                Log.d("dorlebex0402", "initpicker imperial");
                // toArray fills the freshly sized array in place, so the field holds exactly the
                // labels the picker shows.
                weightImperialPicker.setDisplayedValues(weightValueLbs.toArray(weightImperialValues));
                weightImperialPicker.setMinValue(0);
                weightImperialPicker.setMaxValue(weightValueLbs.size() - 1);
                weightImperialPicker.setOnValueChangedListener(this);
            }
            else{
                showOnlyPicker(weightMetricPicker);
                weightValueLbs.clear();
                unitText.setText(context.getResources().getString(R.string.commonUnit_kg));
                // Kilograms: 200 - 20 = 180 labels, 20 through 199.
                for(int i=0; i< (maxWeightKgs - minWeight); i++){
                    weightValueLbs.add(i, String.valueOf(i + minWeight));
                }
                weightMetricValues = new String[weightValueLbs.size()];
                Log.d("dorlebex0402", "initpicker metricf");
                weightMetricPicker.setDisplayedValues(weightValueLbs.toArray(weightMetricValues));
                weightMetricPicker.setMinValue(0);
                weightMetricPicker.setMaxValue(weightValueLbs.size() - 1);
                weightMetricPicker.setOnValueChangedListener(this);
            }

        }else if(pickerType == 0){
            int heightMinCm = 120;
            int heightMaxCm = 250;
            int heightMinIn = 45;
            int heightMaxIn = 100;
            List<String> heightValueLbs = new ArrayList<>();
            if(unitSystem == 1){
                showOnlyPicker(heightImperialPicker);
                heightValueLbs.clear();
                unitText.setText(context.getResources().getString(R.string.commonUnit_in));
                // Inches: 100 - 45 = 55 labels, 45 through 99.
                for(int i=0; i< (heightMaxIn - heightMinIn); i++){
                    heightValueLbs.add(String.valueOf(i + heightMinIn));
                }
                heightImperialValues = new String[heightValueLbs.size()];
                Log.d("dorlebex0402", "initpicker imperial");
                heightImperialPicker.setDisplayedValues(heightValueLbs.toArray(heightImperialValues));
                heightImperialPicker.setMinValue(0);
                heightImperialPicker.setMaxValue(heightValueLbs.size() - 1);
                // Clearing the list after toArray leaves the filled array and the picker labels
                // untouched.
                heightValueLbs.clear();
                heightImperialPicker.setOnValueChangedListener(this);
            }
            else{
                showOnlyPicker(heightMetricPicker);
                heightValueLbs.clear();
                unitText.setText(context.getResources().getString(R.string.commonUnit_cm));
                // Centimetres: 250 - 120 = 130 labels, 120 through 249.
                for(int i=0; i< (heightMaxCm - heightMinCm); i++){
                    heightValueLbs.add(i, String.valueOf(i + heightMinCm));
                }
                heightMetricValues = new String[heightValueLbs.size()];
                Log.d("dorlebex0402", "initpicker metricf");
                heightMetricPicker.setDisplayedValues(heightValueLbs.toArray(heightMetricValues));
                heightMetricPicker.setMinValue(0);
                heightMetricPicker.setMaxValue(heightValueLbs.size() - 1);
                heightValueLbs.clear();
                heightMetricPicker.setOnValueChangedListener(this);
            }

        }
    }

    /**
     * Scrolls the visible picker to currentValue by subtracting the same minimum initPickers used;
     * it must run after initPickers so the range and labels already exist. Example: metric height
     * 175.0 gives index 55, and metric weight 70.9 is truncated to 70, giving index 50.
     */
    private void syncPickerValue(){

        if(pickerType == 1){
            //assign weight value
            if(unitSystem == 1){
                // Imperial modes first pass currentValue through UnitConverter.convertFromMetric
                // and then truncate; a converted value below 45 or past the list end gives an
                // index outside 0..size - 1.
                int imperialWeightSum = (int) UnitConverter.convertFromMetric(currentValue, 3);
                weightImperialPicker.setValue(imperialWeightSum - 45);
            }
            else{
                int metricWeightSum = (int) currentValue;
                weightMetricPicker.setValue(metricWeightSum-20);
            }
        }

        else if(pickerType == 0){
            //assign height value
            if(unitSystem == 1){
                int imperialHeight = (int) UnitConverter.convertFromMetric(currentValue, 2);
                heightImperialPicker.setValue(imperialHeight - 45);
            }
            else{
                int metricHeight = (int) currentValue;
                heightMetricPicker.setValue(metricHeight-120);
            }
        }
    }

    /**
     * Turns index newVal back into a value with the same offsets initPickers used. For example, metric
     * height index 50 gives 170, and imperial weight index 10 gives 55.
     */
    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if(pickerType == 0){
            if(unitSystem == 0) {
                pickedValue = String.valueOf(newVal + 120);
            }else {
                pickedValue = String.valueOf(newVal + 45);
            }
        }
        else{
            if(unitSystem == 0) {
                pickedValue = String.valueOf(newVal + 20);
            }
            else {
                pickedValue = String.valueOf(newVal + 45);
            }
        }
        // Stays true for the rest of the dialog's life; confirm then saves the most recent
        // pickedValue.
        valueChanged = true;
    }

    @Override
    public void onClick(View view) {
        // Only the confirm and cancel ids act; any other clicked view falls through to default and
        // does nothing.
        switch(view.getId()){
            case R.id.btn_confirm:
                // Confirm saves before dismissing; cancel and a touch outside the window dismiss
                // without calling saveValue.
                saveValue();
                dismiss();
                break;
            case R.id.iv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = View.inflate(context, R.layout.dialog_height_weight_picker, null);
        setContentView(view);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        setCanceledOnTouchOutside(true);
        params.gravity = Gravity.CENTER;
        // Fixed window size of 251 by 372 dp, converted to pixels by DensityUtil and centred on
        // screen.
        params.height = DensityUtil.getInstance().dpToPxWithDpi(372f, context);
        params.width = DensityUtil.getInstance().dpToPxWithDpi(251f, context);
        window.setAttributes(params);
        titleLayout = view.findViewById(R.id.rlay_title);
        metricTab = view.findViewById(R.id.tv_metric);
        imperialTab = view.findViewById(R.id.tv_imperial);
        metricLine = view.findViewById(R.id.view_metricLine);
        imperialLine = view.findViewById(R.id.view_imperialLine);
        confirmButton = view.findViewById(R.id.btn_confirm);
        cancelIcon = view.findViewById(R.id.iv_cancel);
        heightMetricPicker = view.findViewById(R.id.picker_viewHeightMetric);
        heightImperialPicker = view.findViewById(R.id.picker_viewHeightImetric);
        weightMetricPicker = view.findViewById(R.id.picker_viewWeightMetric);
        weightImperialPicker = view.findViewById(R.id.picker_viewWeightImetric);
        unitText = view.findViewById(R.id.tv_unitText);
        metricTab.setOnClickListener(this);
        imperialTab.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        cancelIcon.setOnClickListener(this);
        // unitSystem must be set before initPickers and syncPickerValue, which both branch on it.
        unitSystem = UnitConverter.isImperial(context);
        // The metric tab's label follows this stored setting, which is read separately from
        // unitSystem above.
        boolean imperialUnits = SharedPrefsHelper.getBoolean2(getContext(), AppKeys.settingUnitKey, AppConfig.secondaryFlag);
        if(imperialUnits){ //Imperial
            metricTab.setText(getContext().getResources().getString(R.string.introBody_imperial));
        }else {
            metricTab.setText(getContext().getResources().getString(R.string.introBody_metric));
        }
        // initPickers sets the range and labels first; syncPickerValue then moves the picker
        // within that range.
        initPickers(view);
        syncPickerValue();
    }

    public String[] getHeightImperialValues(){
        return heightImperialValues;
    }

    public String[] getHeightMetricValues(){
        return heightMetricValues;
    }

    public String[] getWeightImperialValues(){
        return weightImperialValues;
    }

    public String[] getWeightMetricValues(){
        return weightMetricValues;
    }

    /**
     * Takes effect only if called before the dialog's onCreate runs, since syncPickerValue reads
     * it once there.
     */
    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }
}
