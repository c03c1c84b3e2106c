/*
 * Drink-water reminder settings screen. On creation it reads the reminder switch, a start and end
 * time stored as half-hour slot numbers, and a reminder interval from shared preferences, and
 * shows them. The switch is written back to preferences as soon as it is toggled. Time range and
 * interval changes from the two dialogs stay only in fields until the save text is tapped; that
 * tap stores them and asks the device sync handler to sync the drink reminder. Leaving with the
 * back icon discards unsaved range and interval changes.
 */
package com.dorlebex.hitfitpro.main.sidepage.drinkwater;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.remind.AlarmTimeListener;
import app.remind.AlarmTimeRangeListener;
import app.remind.IndexListener;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceSyncManager;
import drinkwater.DrinkIntervalDialog;
import drinkwater.DrinkWaterDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class DrinkingWaterM1 extends BaseActivity implements AlarmTimeListener, AlarmTimeRangeListener {

    Context appContext;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.swbtn_turnDrinkingWater)
    SwitchButton swbtnTurnDrinkingWater;
    @BindView(R.id.tv_drinking_water_intervals)
    NormalTextView tvDringWaterIntervals;
    @BindView(R.id.tv_drinking_water_setting)
    NormalTextView tvDringWaterSetting;



    /**
     * Half-hour slot indices counted from midnight: slot 16 is 08:00. endTimeSlot is the last slot
     * included, so 43 means the range ends at 22:00.
     */
    int startTimeSlot;
    int endTimeSlot;
    /**
     * Minutes between reminders, 30 when nothing is stored.
     */
    int intervalMinutes;

    DrinkWaterDialog timePickerDialog;
    DrinkIntervalDialog intervalDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drinking_water_m1);
        // Binding must come before initViews, which uses the bound views.
        ButterKnife.bind(this);

        appContext = this;
        initViews();
    }

    @OnClick({R.id.iv_back, R.id.rlay_drinking_water_intervals, R.id.rlay_drinking_water_timesetting, R.id.tv_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rlay_drinking_water_intervals:
                showIntervalDialog();

                break;

            case R.id.rlay_drinking_water_timesetting:
                showTimePickerDialog();

                break;

            case R.id.tv_setup:
               // Saves the pending values held in fields; the switch needs no write here because
               // its listener already stored it.
               SharedPrefsHelper.putInt2(this.context, AppKeys.waterIntervalTimeKey, intervalMinutes);
                SharedPrefsHelper.putInt2(this.context, AppKeys.waterStartTimeKey, startTimeSlot);
                SharedPrefsHelper.putInt2(this.context, AppKeys.waterEndTimeKey, endTimeSlot);
                // Called only after all three values are written.
                DeviceSyncManager.getInstance().getHandler().syncDrinkReminder();
                Toast.makeText(this.context, context.getResources().getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void initViews() {
        tvTitle.setText(this.getResources().getString(R.string.deviceCenter_drinkWaterSetting));
        tvSetup.setVisibility(View.VISIBLE);
        tvSetup.setText(R.string.commonUI_save);
        tvSetup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSetup.setTextColor(getResources().getColor(R.color.textColorBrown));

        // The switch defaults to off when nothing is stored; the listener is attached after
        // setChecked, so restoring the stored state does not write it back.
        swbtnTurnDrinkingWater.setChecked(SharedPrefsHelper.getBoolean2(this, AppKeys.waterSwitchKey, false));
        swbtnTurnDrinkingWater.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                SharedPrefsHelper.putBoolean2(context,AppKeys.waterSwitchKey, isChecked);
            }
        });

        int startHalfHour = SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 16);
        // Adds one so the label shows the end of the last slot: the default 43 becomes 44, giving
        // hour 22 and minute 0.
        int endHalfHour = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 43)+1;


        // The fields keep the raw stored slots without the +1 used for display, since that is the
        // form saved and handed to the time dialog.
        startTimeSlot=SharedPrefsHelper.getInt2(context, AppKeys.waterStartTimeKey, 16);
        endTimeSlot = SharedPrefsHelper.getInt2(context, AppKeys.waterEndTimeKey, 43);

        // Hour is slot / 2 and minute is 30 for an odd slot, so 16 gives hour 8 and minute 0,
        // while 17 gives hour 8 and minute 30.
        String start_hour = DateUtils.padTwoDigits(startHalfHour / 2);
        String start_minute =DateUtils.padTwoDigits( (startHalfHour % 2) * 30);
        String end_hour =DateUtils.padTwoDigits( endHalfHour / 2);
        String end_minute =DateUtils.padTwoDigits( (endHalfHour % 2) * 30);
        String timeRange = start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
        tvDringWaterSetting.setText(timeRange);

        intervalMinutes = SharedPrefsHelper.getInt2(context, AppKeys.waterIntervalTimeKey,30);
        tvDringWaterIntervals.setText(intervalMinutes + " min");

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void showTimePickerDialog() {
        // The dialog starts from the current pending slots and reports the chosen range back
        // through refreshAlarmTime(int, int) on this activity.
        timePickerDialog = new DrinkWaterDialog(this, R.style.Dialog, false, this,startTimeSlot,endTimeSlot);
        timePickerDialog.show();
    }

    private void showIntervalDialog() {
        intervalDialog = new DrinkIntervalDialog(this, R.style.Dialog, new IndexListener() {
            @Override
            public void onIndexChanged(int minutes) {
                // Only the pending field and label change; the value reaches preferences on save.
                intervalMinutes =minutes;
                tvDringWaterIntervals.setText(minutes +" min");
            }
        }, intervalMinutes);
        intervalDialog.show();
    }


    @Override
    public void refreshAlarmTime() {

    }

    //将单位为30分钟的两个区间数转换为小时与分钟
    @Override
    public void refreshAlarmTime(int halfStartHour, int halfEndHour) {

        // The slots are stored whether or not the switch is on, so save keeps the picked range
        // even when the label is blank.
        startTimeSlot=halfStartHour;
        endTimeSlot=halfEndHour;
        if (swbtnTurnDrinkingWater.isChecked()){
            String start_hour = DateUtils.padTwoDigits(halfStartHour / 2);
            String start_minute = DateUtils.padTwoDigits((halfStartHour % 2) * 30);
            // The end slot is shifted by one only for display: halfEndHour 43 shows 22:00 while
            // endTimeSlot stays 43.
            String end_hour = DateUtils.padTwoDigits((halfEndHour+1) / 2);
            String end_minute =DateUtils.padTwoDigits( ((halfEndHour+1) % 2) * 30);
            String timeRange = start_hour + ":" + start_minute + "-" + end_hour + ":" + end_minute;
            tvDringWaterSetting.setText(timeRange);
        }else {
            // With the switch off the range label is emptied, while initViews fills it regardless
            // of the switch.
            tvDringWaterSetting.setText("");
        }

    }
}
