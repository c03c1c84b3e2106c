/*
 * Screen for creating or editing one meeting reminder. When the intent carries an Alarm2, its
 * stored seconds value is split into the date and time fields and shown; otherwise the fields stay
 * empty until the picker callbacks fill them. Leaving by the back icon or the back key saves only
 * if both a date and a time have been set, writing to HealthDataManager and then syncing to the
 * device. Otherwise a dialog asks before finishing without saving.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

import picker.DateSelectListener;
import app.picker.BirthdayPickerDialog;
import picker.TimePickerDialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.util.AppKeys;
import app.util.DateUtils;

import app.ble.BindedWatch;

import app.wristband.sync.DeviceSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.Calendar;

import ui.dialog.ExtendedTipDialog;

public class WatchMeetingSettingActivity extends BaseActivity implements DateSelectListener {

    /**
     * Both flags must be true before leaving saves; showExistingAlarm sets both when an existing
     * alarm is being edited.
     */
    boolean dateSet = false;
    boolean timeSet = false;
    int year;
    int month;
    int day;
    int hour;
    int minute;

    /**
     * Each dialog is built on first use and then reused, so the tip dialog and its listener are
     * set up only once.
     */
    BirthdayPickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    ExtendedTipDialog tipDialog;

    Alarm2 alarm;


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_dateTime)
    NormalTextView tvDateTime;
    @BindView(R.id.iv_dateTime)
    ImageView ivDateTime;
    @BindView(R.id.tv_dateValue)
    NormalTextView tvDateValue;
    @BindView(R.id.rlay_date_method)
    RelativeLayout rlayDateMethod;
    @BindView(R.id.tv_hourOrMinTime)
    NormalTextView tvHourOrMinTime;
    @BindView(R.id.iv_hourOrMinTime)
    ImageView ivHourOrMinTime;
    @BindView(R.id.tv_hourOrMinValue)
    NormalTextView tvHourOrMinValue;
    @BindView(R.id.rlay_hourOrMin_method)
    RelativeLayout rlayHourOrMinMethod;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_schedule_setting);
        ButterKnife.bind(this);

        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.deviceCenter_meetingReminder));
        loadAlarmFromIntent();
    }


    @Override
    public void onDateCallBack(int year, int month, int dayOfMonth) {
        dateSet = true;
        this.year = year;
        this.month = month;
        this.day = dayOfMonth;
        String [] monthList = getResources().getStringArray(R.array.month_full_first_cap);
        tvDateValue.setText(monthList[month - 1] + " " + dayOfMonth + ","+year);
        Log.d("devtag1", "onDateCallBack: " + year + " " + month + " " + dayOfMonth);
    }

    @Override
    public void onMinCallBack(int hour, int minute) {
        timeSet = true;
        this.hour = hour;
        this.minute = minute;
        Log.d("devtag1", "onMinCallBack: " + hour + " " + minute);
        // Hour and minute are each passed through DateUtils.padTwoDigits and joined with a colon,
        // the same form showExistingAlarm uses.
        tvHourOrMinValue.setText(DateUtils.padTwoDigits(hour) + ":" +  DateUtils.padTwoDigits(minute));
    }

    @OnClick({R.id.iv_back, R.id.rlay_date_method, R.id.rlay_hourOrMin_method})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                showTipDialog();
                break;
            case R.id.rlay_date_method:
                showDatePicker();
                break;
            case R.id.rlay_hourOrMin_method:
                showTimePicker();
                break;

        }
    }

    /**
     * Both back paths end here, so a complete entry is always saved on exit; an incomplete one
     * leaves only through the dialog's sure button, which finishes without saving.
     */
    void showTipDialog() {
        if (dateSet && timeSet) {
            saveAlarm();
            finish();
        } else {
            if (tipDialog == null) {
                tipDialog = new ExtendedTipDialog(context);
                tipDialog.setTitleTail(getString(R.string.commonUI_enterDataNotComplete));
                tipDialog.setSureListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
            tipDialog.show();
        }
    }

    /**
     * Replaces the default finish, so the back key follows the same save-or-confirm rule as the
     * back icon.
     */
    @Override
    public void onBackPressed() {
        showTipDialog();
    }

    private void saveAlarm() {
        // Seconds and milliseconds are cleared, so the stored time falls exactly on the chosen
        // minute; only millis / 1000 is kept.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Editing keeps the existing object and replaces only its reminder time; a new alarm is
        // built for the current user and the bound device's address.
        if (alarm != null) {
            alarm.setReminderTime(calendar.getTimeInMillis() / 1000);
            HealthDataManager.getInstance().saveAlarm(alarm);
        } else {
            Alarm2 alarm = new Alarm2(HealthDataManager.getInstance().getUserId(),
                    BindedWatch.getInstance().getDeviceAddress(),
                    "",
                    calendar.getTimeInMillis() / 1000,
                    1,
                    true,
                    "",
                    "",
                    "",
                    System.currentTimeMillis(),
                    System.currentTimeMillis(),
                    System.currentTimeMillis());
            // 数据库保存闹钟
            HealthDataManager.getInstance().saveAlarm(alarm);
        }
        // 同步闹钟到手环
        DeviceSyncManager.getInstance().getHandler().syncMeetingReminder();
    }

    private void loadAlarmFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                // A missing extra leaves alarm null and the screen in create mode; the catch also
                // covers a failed cast, which leaves alarm unset as well.
                alarm = (Alarm2) intent.getSerializableExtra(AppKeys.alarmOperationValueKey);
                if (alarm != null) {
                    showExistingAlarm();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showExistingAlarm() {
        dateSet = true;
        timeSet = true;
        Calendar calendar = Calendar.getInstance();
        // The stored value is in seconds, matching saveAlarm's division by 1000, and the 1000L
        // keeps the multiplication in long arithmetic. Calendar.MONTH is zero-based, so one is
        // added to match the picker's one-based month.
        calendar.setTimeInMillis(alarm.getReminderTime() * 1000L);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
        this.hour = calendar.get(Calendar.HOUR_OF_DAY);
        this.minute = calendar.get(Calendar.MINUTE);

        // date
        String [] monthList = getResources().getStringArray(R.array.month_full_first_cap);
        tvDateValue.setText(monthList[month - 1] + " " + day + ","+year);
        // time
        tvHourOrMinValue.setText(DateUtils.padTwoDigits(hour) + ":" +  DateUtils.padTwoDigits(minute));
    }

    private void showDatePicker() {
        if (datePickerDialog == null) {
            // Takes year, month and day as they stand when the dialog is first opened; for a new
            // alarm with no date chosen yet, these are still 0.
            datePickerDialog = new BirthdayPickerDialog(this, R.style.Dialog, this, year, month, day);
        }
        datePickerDialog.show();
    }

    private void showTimePicker() {
        if (timePickerDialog == null) {
            // Passes whether an existing alarm is being edited, along with the current hour and
            // minute; like the date dialog, it is built only once.
            timePickerDialog = new TimePickerDialog(this, R.style.Dialog, this, alarm != null, hour, minute);
        }
        timePickerDialog.show();
    }
}
