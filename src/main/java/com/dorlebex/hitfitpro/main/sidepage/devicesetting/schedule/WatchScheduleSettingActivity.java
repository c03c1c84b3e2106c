/*
 * Screen for creating or editing one reminder by choosing a date and a time of day. An alarm
 * passed in the intent puts it in edit mode and fills the fields; without one it creates a new
 * alarm. Date and time come back from the picker dialogs through the DateSelectListener callbacks,
 * which store them in year, month, day, hour and minute and mark each part as chosen. Leaving by
 * the back icon or the back key saves and syncs only when both parts are chosen; otherwise a
 * dialog lets the user leave without saving.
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

import app.ble.BindedWatch;
import app.util.AppKeys;
import app.util.DateUtils;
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
import java.util.List;

import ui.dialog.ExtendedTipDialog;

public class WatchScheduleSettingActivity extends BaseActivity implements DateSelectListener {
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
    BirthdayPickerDialog datePickerDialog;
    TimePickerDialog timePickerDialog;
    /**
     * Both flags must be true before showTipDialog saves; they start true when an existing alarm
     * is loaded.
     */
    boolean dateSelected = false;
    boolean timeSelected = false;
    int year;
    /**
     * month runs from 1 to 12 here, unlike Calendar.MONTH, so each conversion adds or subtracts
     * one.
     */
    int month;
    int day;
    int hour;
    int minute;
    /**
     * Null for a new alarm; non-null means edit mode, which saveAlarm and showTimePicker both
     * check.
     */
    Alarm2 alarm;
    ExtendedTipDialog tipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_schedule_setting);
        ButterKnife.bind(this);
        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.deviceCenter_scheduleSetting));
        loadAlarmFromIntent();
    }

    private void loadAlarmFromIntent() {

        //数据接收
        Intent intent = getIntent();
        // A failure while reading the extra or filling the fields is printed and not rethrown, so
        // the screen still opens.
        if (intent != null) {
            try {
                alarm = (Alarm2) intent.getSerializableExtra(AppKeys.alarmOperationValueKey);
                if (alarm != null) {
                    fillExistingAlarm();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void saveAlarm() {
        // Seconds and milliseconds are cleared, so the stored time falls exactly on the chosen
        // minute. The duplicate check below compares only to the minute.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        // Converts the stored 1-based month back to Calendar's 0-based one; for example, month 3
        // becomes 2.
        c.set(Calendar.MONTH, month - 1);
        c.set(Calendar.DAY_OF_MONTH, day);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);

        if (alarm == null) {
            // The reminder time is stored in seconds, hence the division by 1000.
            Alarm2 newAlarm = new Alarm2(HealthDataManager.getInstance().getUserId(),
                    BindedWatch.getInstance().getDeviceAddress(),
                    "",
                    c.getTimeInMillis() / 1000,
                    1, true, "", "", "", System.currentTimeMillis(), System.currentTimeMillis(), System.currentTimeMillis());
            Alarm2 existing = null;
            // Only enabled alarms are searched, so a switched-off alarm at the same minute is not
            // matched.
            List<Alarm2> list = HealthDataManager.getInstance().listEnabledAlarms();
            for (Alarm2 old : list) {
                String newStr = DateUtils.formatMillis(newAlarm.getReminderTime() * 1000, "yyyy-MM-dd HH:mm");
                String oldStr = DateUtils.formatMillis(old.getReminderTime() * 1000, "yyyy-MM-dd HH:mm");
                if (newStr.equals(oldStr)) {
                    existing = old;
                    break;
                }
            }
            // On a match the new alarm takes that alarm's id, so the saved record carries the same
            // id as the one already set for that minute.
            if (existing != null) {
                newAlarm.setAlarmId(existing.getAlarmId());
            }
            HealthDataManager.getInstance().saveAlarm(newAlarm);
        } else {
            // In edit mode only the reminder time changes; the status and the other fields keep
            // their loaded values.
            alarm.setReminderTime(c.getTimeInMillis() / 1000);
            HealthDataManager.getInstance().saveAlarm(alarm);
        }
        // Runs for both new and edited alarms once the save is done.
        DeviceSyncManager.getInstance().getHandler().syncMeetingReminder();
    }

    private void fillExistingAlarm() {
        dateSelected = true;
        timeSelected = true;
        Calendar calendar = Calendar.getInstance();
        // Converts stored seconds to milliseconds; month is then shifted to 1 to 12 to match what
        // the date callback stores.
        calendar.setTimeInMillis((alarm.getReminderTime() * 1000));
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);

        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        String dateStr = getResources().getStringArray(R.array.month_full_first_cap)[month - 1] + " " + day + "," + year;
        tvDateValue.setText(dateStr);
        String timeS = DateUtils.padTwoDigits(hour) + ":" + DateUtils.padTwoDigits(minute);
        tvHourOrMinValue.setText(timeS);
    }

    private void showDatePicker() {

        // The dialog is built once, with the values held at that moment, and reused; for a new
        // alarm those values are still 0.
        if (datePickerDialog == null) {
            datePickerDialog = new BirthdayPickerDialog(this, R.style.Dialog,
                    this, year, month, day);
        }
        datePickerDialog.show();
    }

    private void showTimePicker() {

        if (timePickerDialog == null) {
            // Built once, with the hour and minute held at that time, and reused on later taps.
            timePickerDialog = new TimePickerDialog(this, R.style.Dialog, this, alarm != null, hour, minute);
        }
        timePickerDialog.show();
    }

    @Override
    public void onDateCallBack(int year, int monthOfYear, int dayOfMonth) {
        this.dateSelected = true;
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        String dateStr = getResources().getStringArray(R.array.month_full_first_cap)[monthOfYear - 1] + " " + dayOfMonth + "," + year;
        tvDateValue.setText(dateStr);
        Log.d("WatchSchedule", "onDateCallBack: " + year + " " + monthOfYear + " " + dayOfMonth);
    }

    @Override
    public void onMinCallBack(int hour, int minutes) {
        this.timeSelected = true;
        this.hour = hour;
        this.minute = minutes;
        Log.d("WatchSchedule", "onMinCallBack: " + hour + " " + minutes);
        String timeS = DateUtils.padTwoDigits(hour) + ":" + DateUtils.padTwoDigits(minutes);
        tvHourOrMinValue.setText(timeS);
    }

    @OnClick({R.id.iv_back, R.id.rlay_date_method, R.id.rlay_hourOrMin_method})
    public void onViewClicked(View view) {
        switch (view.getId()) {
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

    void showTipDialog() {
        // Saving happens only on leaving: with both parts chosen the alarm is saved and the screen
        // closes; otherwise nothing is saved and the dialog is shown first.
        if (dateSelected && timeSelected) {
            saveAlarm();
            finish();
        } else {
            // The dialog is created once; its confirm button closes the screen without saving.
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

    @Override
    public void onBackPressed() {
        // The back key follows the same path as the back icon, so it also saves when both parts
        // are set.
        showTipDialog();
    }

}
