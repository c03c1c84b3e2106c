/*
 * Holds the drink-water reminder settings in SharedPrefsHelper and shows them. onCreate loads the
 * switch and saves it on each change. refreshView runs on every onStart and redraws the time label
 * and weekday buttons from storage. Each weekday click flips one flag and saves the whole array.
 * refreshAlarmTime rewrites only the time label. Whenever the activity is destroyed, onDestroy
 * asks DeviceSyncManager's handler to send the stored reminder, and the save row does the same
 * before finishing.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.water;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.remind.AlarmTimeListener;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dialog.DrinkWaterTimeDialog;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Drink-water reminder screen. It edits the reminder switch, the weekday set and, through
 * DrinkWaterTimeDialog, the time window, and keeps them all in SharedPrefsHelper. syncDrinkReminder
 * pushes the stored values to the device. It implements AlarmTimeListener so the dialog can have
 * the time label redrawn.
 */
public class Water019MiniActivity extends BaseActivity implements AlarmTimeListener {
    @BindView(R.id.iv_back)
    ImageView imageViewBack;

    @BindView(R.id.tv_title)
    TextView textViewTitle;

    @BindView(R.id.tv_setup)
    TextView textViewSetup;


    @BindView(R.id.rlay_drinking_water_setting)
    RelativeLayout rlayDrinkWater;

    @BindView(R.id.btn_sun)
    Button btnSun;
    @BindView(R.id.btn_mon)
    Button btnMon;
    @BindView(R.id.btn_tue)
    Button btnTue;
    @BindView(R.id.btn_wed)
    Button btnWed;
    @BindView(R.id.btn_thu)
    Button btnThu;
    @BindView(R.id.btn_fri)
    Button btnFri;
    @BindView(R.id.btn_sat)
    Button btnSat;
    @BindView(R.id.rl_water_save)
    RelativeLayout rlSave;

    SwitchButton switchSetting;

    @BindView(R.id.tv_drinking_water_setting)
    TextView tvDrinkingWaterSetting;


    DrinkWaterTimeDialog dialog;

    /**
     * onCreate fills this in Sunday-to-Saturday order, so list index i is the button for
     * selectedDays[i] and for toggleDay(i).
     */
    private List<Button> dayButtons = new ArrayList<>();
    /**
     * The fallback when nothing is stored is all seven days off. refreshView clones it, so later
     * toggles never change this array.
     */
    private boolean[] defaultDays = {false, false, false, false, false, false, false};
    /**
     * Holds seven flags, index 0 for Sunday to 6 for Saturday. refreshView replaces this reference
     * with the stored array on every onStart.
     */
    private boolean[] selectedDays = {false, false, false, false, false, false, false};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
        // Must run after setContentView so the bound IDs exist. The binding constructor throws if
        // a required view is missing from the layout.
        ButterKnife.bind(this);
        textViewTitle.setText(getString(R.string.deviceCenter_drinkWaterSetting));
        textViewSetup.setVisibility(View.GONE);

        dayButtons.add(btnSun);
        dayButtons.add(btnMon);
        dayButtons.add(btnTue);
        dayButtons.add(btnWed);
        dayButtons.add(btnThu);
        dayButtons.add(btnFri);
        dayButtons.add(btnSat);

        switchSetting = findViewById(R.id.swbtn_setting);
        // Defaults to false when the key was never written. The listener is attached afterwards,
        // so loading the stored value never calls it.
        switchSetting.setChecked(SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false));
        switchSetting.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                // The value is stored on each change, so it is kept even if the screen is left
                // without pressing save.
                SharedPrefsHelper.putBoolean2(Water019MiniActivity.this.context, AppKeys.waterSwitchKey, checked);

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Runs on every destroy, including after the back and save branches call finish. The
        // device is therefore sent the stored values however the screen is closed, and the success
        // toast follows every time.
        DeviceSyncManager.getInstance().getHandler().syncDrinkReminder();
        Toast.makeText(Water019MiniActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Running on each start, not only in onCreate, picks up stored values that changed while
        // the screen was hidden.
        refreshView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_sun, R.id.btn_mon, R.id.btn_tue, R.id.btn_wed, R.id.btn_thu, R.id.btn_fri, R.id.btn_sat, R.id.rlay_drinking_water_setting, R.id.rl_water_save})
    public void onViewClicked(View view) {
        // Weekday button IDs map to indexes 0 (Sunday) to 6 (Saturday), the order of dayButtons
        // and selectedDays.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_sun:
                toggleDay(0);
                break;
            case R.id.btn_mon:
                toggleDay(1);
                break;
            case R.id.btn_tue:
                toggleDay(2);
                break;
            case R.id.btn_wed:
                toggleDay(3);
                break;
            case R.id.btn_thu:
                toggleDay(4);
                break;
            case R.id.btn_fri:
                toggleDay(5);
                break;
            case R.id.btn_sat:
                toggleDay(6);
                break;
            case R.id.rlay_drinking_water_setting:
                Log.d("dorlebex0418water", "click");
                showDialog();
                break;

            case R.id.rl_water_save:
                // Sends the stored settings at once. finish then leads to onDestroy, which runs
                // the same sync and toast.
                DeviceSyncManager.getInstance().getHandler().syncDrinkReminder();
                Toast.makeText(Water019MiniActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

    /**
     * Flips one day. A set day gets the white outlined circle with black text and becomes false;
     * an unset day gets the red filled circle with white text and becomes true. index must be 0 to
     * 6, and selectedDays must already have been loaded by refreshView.
     */
    private void toggleDay(int index) {
        if (selectedDays[index]) {
            dayButtons.get(index).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            dayButtons.get(index).setTextColor(getResources().getColor(R.color.mainBlack));
            selectedDays[index] = false;
        } else {
            dayButtons.get(index).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            dayButtons.get(index).setTextColor(getResources().getColor(R.color.mainWhite));
            selectedDays[index] = true;
        }

        // The whole array is stored. refreshView replaces selectedDays with the object read back
        // from SharedPrefsHelper.
        SharedPrefsHelper.putObject(this, AppKeys.waterWeekdayKey, selectedDays);
    }

    /**
     * Example with stored start 17 and end 20. Start gives 17/2 = 8 and (17%2)*30 = 30, so hour 8,
     * minute 30. End becomes 22, giving 22/2 = 11 and 0, so hour 11, minute 0. An unset end of 0
     * is shown as slot 2, hour 1.
     */
    private void refreshView() {
        // times are stored as half-hour slots
        int startTime = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 0);
        int endTime = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 0)+2;
        String timeStr = DateUtils.padTwoDigits(startTime / 2) + ":" + DateUtils.padTwoDigits((startTime % 2) * 30) +
                "-" + DateUtils.padTwoDigits(endTime / 2) + ":" + DateUtils.padTwoDigits((endTime % 2) * 30);
        tvDrinkingWaterSetting.setText(timeStr);

        // Returns null when nothing is stored yet. The cast and the loop below assume a boolean
        // array of at least seven entries, as toggleDay writes.
        selectedDays = (boolean[]) SharedPrefsHelper.getObject(this, AppKeys.waterWeekdayKey);
        if (selectedDays == null) {
            selectedDays = defaultDays.clone();
        }

        for (int i = 0; i < 7; i++) {
            if (selectedDays[i]) {
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
                dayButtons.get(i).setTextColor(getResources().getColor(R.color.mainWhite));
            } else {
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
                dayButtons.get(i).setTextColor(getResources().getColor(R.color.mainBlack));
            }
        }
    }

    @Override
    public void refreshAlarmTime() {
        SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.waterSwitchKey, false);
        int startTime = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 0);
        int endTime = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 0)+2;
        String timeStr = DateUtils.padTwoDigits(startTime / 2) + ":" + DateUtils.padTwoDigits((startTime % 2) * 30) +
                "-" + DateUtils.padTwoDigits(endTime / 2) + ":" + DateUtils.padTwoDigits((endTime % 2) * 30);
        tvDrinkingWaterSetting.setText(timeStr);

    }


    /**
     * Each click builds a new dialog, and the dialog field keeps only the latest one.
     */
    private void showDialog() {
        Log.d("dorlebex0418device", "water");
        dialog = new DrinkWaterTimeDialog(this, R.style.Dialog, this);
        // the end is read two slots on, here and when it is sent (SnCommandSender)
        dialog.setEndOffset(2);
        dialog.show();
    }
}
