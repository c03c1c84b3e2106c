/*
 * Drink-water reminder screen with two modes, chosen by BleManager.isCallCapable. One mode stores
 * whole-hour start and end under the 020 keys and edits them in DrinkWaterCycleDialog. The other
 * stores half-hour slots under the plain keys and edits them in DrinkWaterTimeDialog. The switch
 * and weekday flags are saved as soon as they change, refreshView redraws from storage on each
 * onStart, and a SettingUpdateEvent reloads the switch. onDestroy sends the reminder unless the
 * switch was off both when the screen opened and when it closed.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.water;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ble.BleManager;
import app.remind.AlarmTimeListener;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import dialog.DrinkWaterCycleDialog;
import dialog.DrinkWaterTimeDialog;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.SettingUpdateEvent;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaterActivity extends BaseActivity implements AlarmTimeListener {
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

    /**
     * Bound by ButterKnife here, unlike in Water019MiniActivity, where the same ID is looked up by
     * hand.
     */
    @BindView(R.id.swbtn_setting)
    SwitchButton swbtnSetting;

    @BindView(R.id.tv_drinking_water_setting)
    TextView tvDrinkingWaterSetting;


    /**
     * Only one of the two dialogs is built per click, depending on isCallCapable.
     */
    DrinkWaterTimeDialog timeDialog;
    DrinkWaterCycleDialog cycleDialog;

    private List<Button> dayButtons = new ArrayList<>();
    private boolean[] defaultDays = {false, false, false, false, false, false, false};
    /**
     * Index 0 is Sunday and 6 is Saturday, the order of dayButtons.
     */
    private boolean[] selectedDays = {false, false, false, false, false, false, false};

    /**
     * Holds the switch state read at creation. onDestroy compares it with the stored state, and
     * the switch listener never updates it.
     */
    boolean switchOn = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water);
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

        switchOn = SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false);
        swbtnSetting.setChecked(switchOn);
        // Attached after setChecked, so loading the stored value does not call it. Each change is
        // stored at once.
        swbtnSetting.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                SharedPrefsHelper.putBoolean2(WaterActivity.this.context, AppKeys.waterSwitchKey, checked);

            }
        });

    }

    @Override
    protected void onDestroy() {
        boolean switchState = SharedPrefsHelper.getBoolean2(context, AppKeys.waterSwitchKey, false);
        // Sending is skipped only when the switch was off at creation and is still off. An
        // on-to-off change is therefore sent too, and so is on-to-on, which carries any day or
        // time edits.
        if(switchState || switchOn){
            DeviceSyncManager.getInstance().getHandler().syncDrinkReminder();
            Toast.makeText(WaterActivity.this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
        }

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered for SettingUpdateEvent only while started, paired with the unregister in
        // onStop.
        EventBus.getDefault().register(this);
        refreshView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.btn_sun, R.id.btn_mon, R.id.btn_tue, R.id.btn_wed, R.id.btn_thu, R.id.btn_fri, R.id.btn_sat, R.id.rlay_drinking_water_setting})
    public void onViewClicked(View view) {
        // There is no save case here. Leaving by back or any other route relies on onDestroy to
        // send.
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
        }
    }

    /**
     * Only the background changes here, so the text colour stays as the layout sets it. The whole
     * seven-entry array is saved after each flip.
     */
    private void toggleDay(int index) {
        if (selectedDays[index]) {
            dayButtons.get(index).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            selectedDays[index] = false;
        } else {
            dayButtons.get(index).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            selectedDays[index] = true;
        }

        SharedPrefsHelper.putObject(this, AppKeys.waterWeekdayKey, selectedDays);
    }

    private void refreshView() {
        String timeStr="";
        // refreshView, showDialog and refreshAlarmTime all make this same check. The label format
        // therefore matches the dialog opened, as long as the answer does not change.
        if(BleManager.getInstance().isCallCapable()){
            // whole hours
            int startTime = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTime020Key, 0);
            // Example: stored 8 and 21 show hour 8 to hour 22, with minutes always 0. With nothing
            // stored, 0 and 23 show hour 0 to hour 24.
            int endTime = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTime020Key, 23);

            timeStr = DateUtils.padTwoDigits(startTime) + ":" + DateUtils.padTwoDigits(0 ) +
                    "-" + DateUtils.padTwoDigits(endTime+1 ) + ":" + DateUtils.padTwoDigits( 0 );

        }else{
            // half-hour slots
            int startTime = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 0);
            // The end is shown one slot on, not two as in Water019MiniActivity. Example: start 17
            // and end 21 give hour 8, minute 30 to slot 22, which is hour 11, minute 0.
            int endTime = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 0)+1;

            timeStr = DateUtils.padTwoDigits(startTime / 2) + ":" + DateUtils.padTwoDigits((startTime % 2) * 30) +
                    "-" + DateUtils.padTwoDigits(endTime / 2) + ":" + DateUtils.padTwoDigits((endTime % 2) * 30);

        }
        tvDrinkingWaterSetting.setText(timeStr);

        // Returns null when nothing is stored. The clone keeps defaultDays unchanged by later
        // toggles, and the loop below assumes at least seven entries.
        selectedDays = (boolean[]) SharedPrefsHelper.getObject(this, AppKeys.waterWeekdayKey);
        if (selectedDays == null) {
            selectedDays = defaultDays.clone();
        }

        for (int i = 0; i < 7; i++) {
            if (selectedDays[i]) {
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            } else {
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            }
        }
    }

    /**
     * Each click builds a fresh dialog of the kind that matches the time format refreshView chose.
     */
    private void showDialog() {
        Log.d("dorlebex0418device", "water");
        if(BleManager.getInstance().isCallCapable()){
            cycleDialog = new DrinkWaterCycleDialog(this, R.style.Dialog, this);
            cycleDialog.show();
        }else{
            timeDialog = new DrinkWaterTimeDialog(this, R.style.Dialog, this);
            timeDialog.show();
        }
    }

    @Override
    public void refreshAlarmTime() {
        String timeStr = "";
        if(BleManager.getInstance().isCallCapable()){
            int startTime = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTime020Key, 0);
            int endTime = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTime020Key, 23);

            timeStr = DateUtils.padTwoDigits(startTime) + ":" + DateUtils.padTwoDigits(0 ) +
                    "-" + DateUtils.padTwoDigits(endTime+1 ) + ":" + DateUtils.padTwoDigits( 0 );

        }else{
            SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.waterSwitchKey, false);
            int startTime = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 0);
            int endTime = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 0)+1;

            timeStr = DateUtils.padTwoDigits(startTime / 2) + ":" + DateUtils.padTwoDigits((startTime % 2) * 30) +
                    "-" + DateUtils.padTwoDigits(endTime / 2) + ":" + DateUtils.padTwoDigits((endTime % 2) * 30);

        }

        tvDrinkingWaterSetting.setText(timeStr);
    }


    /**
     * Received only between onStart and onStop, and already delivered on the main thread. The post
     * still defers setChecked to a later pass of the main looper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSetting(SettingUpdateEvent receivedTask){
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The value is read from SharedPrefsHelper. Nothing from the event is used.
                boolean checked = SharedPrefsHelper.getBoolean2(WaterActivity.this.context, AppKeys.waterSwitchKey, false);
                WaterActivity.this.swbtnSetting.setChecked(checked);
            }
        });
    }
}
