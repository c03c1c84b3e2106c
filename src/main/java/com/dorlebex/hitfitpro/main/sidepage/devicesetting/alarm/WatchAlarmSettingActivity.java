/*
 * Edits one alarm's hour, minute, weekdays and message type, then saves it to HealthDataManager
 * and sends it to the watch. onCreate takes the alarm from the intent extra, or builds a new one
 * set to the current time plus one minute. initTimePickers then copies that alarm into the
 * pickers, the seven day flags and messageType. The pickers and day buttons change only these
 * fields. saveAlarm writes them back into the alarm, gives it the id of a stored alarm with the
 * same days and time, saves, syncs and finishes. parseRepeate is a static helper that turns a
 * weekday bit mask into a comma-separated list of day numbers.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ble.BindedWatch;
import app.util.AppKeys;
import app.util.StepCalculator;
import app.wristband.sync.DeviceSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ui.dialog.TimeFormatListener;
import ui.dialog.TwoOptionDialog;

public class WatchAlarmSettingActivity extends BaseActivity {

    // day of week buttons and variables
    @BindView(R.id.btn_sun) NormalButton btnSun;
    @BindView(R.id.btn_mon) NormalButton btnMon;
    @BindView(R.id.btn_tue) NormalButton btnTue;
    @BindView(R.id.btn_wed) NormalButton btnWed;
    @BindView(R.id.btn_thu) NormalButton btnThu;
    @BindView(R.id.btn_fri) NormalButton btnFri;
    @BindView(R.id.btn_sat) NormalButton btnSat;
    /**
     * One flag per weekday button, read by buildRepeatCode and set by applyRepeatCode and the
     * click handler.
     */
    private boolean sunday;
    private boolean monday;
    private boolean tuesday;
    private boolean wednesday;
    private boolean thursday;
    private boolean friday;
    private boolean saturday;

    /**
     * Each bit from 1 up to 64 adds its day number 1 to 7, in order, joined by commas. For example
     * 5 (binary 101) gives "1,3", and 0 is treated as 127, giving "1,2,3,4,5,6,7".
     */
    public static String parseRepeate(int repeat_type) {
        if (repeat_type == 0) repeat_type = 127;
        String result = "";
        if (repeat_type % 2 == 1) result = "1";
        if (repeat_type % 4 >= 2) {
            if ("".equals(result)) {
                result = "2";
            } else {
                result += ",2";
            }
        }
        if (repeat_type % 8 >= 4) {
            if ("".equals(result)) {
                result = "3";
            } else {
                result += ",3";
            }
        }
        if (repeat_type % 16 >= 8) {
            if ("".equals(result)) {
                result = "4";
            } else {
                result += ",4";
            }
        }
        if (repeat_type % 32 >= 16) {
            if ("".equals(result)) {
                result = "5";
            } else {
                result += ",5";
            }
        }
        if (repeat_type % 64 >= 32) {
            if ("".equals(result)) {
                result = "6";
            } else {
                result += ",6";
            }
        }
        // The 64 bit is tested by division rather than a remainder, so it counts only when
        // repeat_type / 64 is exactly 1, that is for masks 64 to 127.
        if (repeat_type / 64 == 1) {
            if ("".equals(result)) {
                result = "7";
            } else {
                result += ",7";
            }
        }
        return result;
    }

    // button message text must change based on if it's
    // an added button or an edit button. From passed-in variable.
    @BindView(R.id.btn_addTo) NormalButton btnAddTo;

    /**
     * dayFlag1 to dayFlag7 equal the bit values parseRepeate tests, from 1 up to 64; dayFlag8 is
     * the next power of two.
     */
    int dayFlag1 = 1;
    int dayFlag2 = 2;
    int dayFlag3 = 4;
    int dayFlag4 = 8;
    int dayFlag5 = 16;
    int dayFlag6 = 32;
    int dayFlag7 = 64;
    int dayFlag8 = 128;
    int noRepeatFlag = 0; // no value


    /**
     * Last label picked in each picker, set by the value-change listeners.
     */
    private String hourText = "00";
    private String minuteText = "00";

    /**
     * Selected days get a red filled circle with white text, others a white outlined circle with
     * brown text.
     */
    private void setDayButtonState(boolean selected, NormalButton button) {
        if (selected) {
            button.setBackground(getResources().getDrawable(R.drawable.shape_circyle_red_fill));
            button.setTextColor(getResources().getColor(R.color.textColorWhite));
        } else {
            button.setBackground(getResources().getDrawable(R.drawable.shape_circyle_white_stroke));
            button.setTextColor(getResources().getColor(R.color.textColorBrown));
        }
    }

    // picker
    @BindView(R.id.rlay_timePicker) RelativeLayout rlayTimePicker;
    @BindView(R.id.ly_datePicker) LinearLayout lyDatePicker;
    @BindView(R.id.num_picker_hour) NumberPickerView numPickerHour;
    @BindView(R.id.num_picker_minute) NumberPickerView numPickerMinute;
    private List<String> hourLabels = new ArrayList<>();
    private List<String> minuteLabels = new ArrayList<>();

    /**
     * Parsed from the picked labels by the picker listeners; saveAlarm uses selectedHour and
     * selectedMinute instead.
     */
    private int hourMinutes = 0;
    private int minuteValue = 0;
    /**
     * Picker indices, which equal the hour and minute because label i is the number i; saveAlarm
     * turns them into seconds.
     */
    private int selectedHour, selectedMinute; // these are actual hour/minute selected

    // alarm type
    private int messageType = 1;

    private int defaultType = 1;
    int alarmType = 0;


    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.tv_title) NormalTextView tvTitle;
    @BindView(R.id.tv_setup) NormalTextView tvSetup;
    @BindView(R.id.tv_label) NormalTextView tvLabel;
    @BindView(R.id.iv_labelEnter) ImageView ivLabelEnter;
    @BindView(R.id.rlay_label) RelativeLayout rlayLabel;

    private boolean enabled = true;
    /**
     * Null until loadAlarmFromIntent or onCreate sets it; initTimePickers and saveAlarm both read
     * it, so it must be set first.
     */
    Alarm2 alarm;

    // builds the repeat code from the selected days
    private String buildRepeatCode() {
        StringBuilder sb = new StringBuilder();
        // this code will begin with sunday as first character,
        // monday (i.e. index 1) as next, etc etc,
        // using '1' for a selected day and '0' otherwise
        if (sunday) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        if (monday) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        if (tuesday) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        if (wednesday) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        if (thursday) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        if (friday) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        if (saturday) {
            sb.append("1");
        } else {
            sb.append("0");
        }
        // For example, Monday and Friday selected returns "0100010".
        return sb.toString();
    }

    // helper func to get the current time of day plus one minute, in seconds
    private Long defaultReminderTime() {
        // Seconds since midnight of the current time plus 60, wrapped at 86400; the current
        // seconds are ignored. For example 08:15 gives 29700 + 60 = 29760, and 23:59 gives 86340 +
        // 60 = 86400, which wraps to 0.
        Calendar c = Calendar.getInstance();
        int the_hour = c.get(Calendar.HOUR_OF_DAY);
        int the_minute = c.get(Calendar.MINUTE);
        int the_second = 60;
        return (long) ((the_hour*60*60 + the_minute*60 + the_second) % (24*60*60));
    }

    // get alarm from previous activity...
    private void loadAlarmFromIntent() {
        // A missing extra leaves alarm null, and a failed cast is caught and also leaves it null,
        // so onCreate treats both as a new alarm.
        Intent alarmIntent = getIntent();
        if(alarmIntent != null) {
            try {  alarm = (Alarm2) alarmIntent.getSerializableExtra(AppKeys.alarmOperationValueKey); }
            catch(Exception e) {  e.printStackTrace(); }
        }
    }

    // sets the day buttons from a repeat code
    private void applyRepeatCode(String repeat) {
        // sunday through saturday
        char[] all_alarms = repeat.toCharArray();
        // Codes shorter than seven characters are ignored, leaving the flags false and the buttons
        // untouched; only the first seven characters are read, Sunday first.
        if(all_alarms.length > 6) {
            sunday = String.valueOf(all_alarms[0]).equals("1");
            setDayButtonState(sunday, btnSun);
            monday = String.valueOf(all_alarms[1]).equals("1");
            setDayButtonState(monday, btnMon);
            tuesday = String.valueOf(all_alarms[2]).equals("1");
            setDayButtonState(tuesday, btnTue);
            wednesday = String.valueOf(all_alarms[3]).equals("1");
            setDayButtonState(wednesday, btnWed);
            thursday = String.valueOf(all_alarms[4]).equals("1");
            setDayButtonState(thursday, btnThu);
            friday = String.valueOf(all_alarms[5]).equals("1");
            setDayButtonState(friday, btnFri);
            saturday = String.valueOf(all_alarms[6]).equals("1");
            setDayButtonState(saturday, btnSat);
        }
    }



    /**
     * initialization for the time pickers
      */
    private void initTimePickers() {

        // Hour and minutes from long
        selectedHour = (int) (alarm.getReminderTime() / 3600);
        // Reminder time is seconds since midnight: for 27000 the hour is 27000 / 3600 = 7 and the
        // minute is (27000 % 3600) / 60 = 30.
        selectedMinute =  (int) ((alarm.getReminderTime() % 3600) / 60);

        // label update
        String msgType = alarm.getMessage();
        // A blank message keeps type 1, "MEETING" gives 1 and any other text gives 0. This matches
        // the "CLOCK" and "MEETING" values saveAlarm writes back.
        messageType = 1;
        if(!StepCalculator.isBlank(msgType)) {
            if(msgType.equals("MEETING")) {
                messageType = 1;
            }
            else {
                messageType = 0;
            }
        }

        // days of week
        applyRepeatCode(alarm.getRepeat());


        // rest of setup
        for(int i = 0; i < 60; i++) {
            // Index i of each label list stands for the number i, which is why picker values can
            // be used directly as the hour and minute.
            if (i <= 9){
                //添加0,显示01,02...09这种样式
                minuteLabels.add("0" + i);
            }else {
                minuteLabels.add(String.valueOf(i));
            }
        }
        for(int i = 0; i < 24; i++) {
            if (i <= 9){
                //添加0,显示01,02...09这种样式
                hourLabels.add("0" + i);
            }else {
                hourLabels.add(String.valueOf(i));
            }
        }
        // Arrays sized to the lists so toArray fills them in place.
        String[] hourLabelArr = new String[hourLabels.size()];
        String[] minuteLabelArr = new String[minuteLabels.size()];

        tvTitle.setText(getResources().getString(R.string.alarmCenter_alarmClock));
        tvSetup.setText("");
        //时、分选择器初始化numPickerHour、numPickerMinute

        numPickerMinute.setDisplayedValues(minuteLabels.toArray(minuteLabelArr));
        // Ranges are the label indices, 0 to 59 for minutes and 0 to 23 for hours, and the start
        // values come from the stored time.
        numPickerMinute.setMinValue(0);
        // starts with defalt selected minute value
        numPickerMinute.setMaxValue(minuteLabelArr.length-1);
        numPickerMinute.setValue(selectedMinute);
        numPickerHour.setDisplayedValues(hourLabels.toArray(hourLabelArr));
        numPickerHour.setMaxValue(hourLabelArr.length-1);
        numPickerHour.setMinValue(0);
        numPickerHour.setValue(selectedHour);

        // Only selectedMinute feeds saveAlarm; minuteText and minuteValue are updated alongside
        // it.
        numPickerMinute.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                String[] displayedValues = numPickerMinute.getDisplayedValues();
                minuteText = displayedValues[newVal];
                selectedMinute = newVal;
                if (!minuteText.startsWith("0")){
                    minuteValue = Integer.parseInt(minuteText);
                }else {
                    minuteValue = Integer.parseInt(minuteText.substring(0, minuteText.length()-1));
                }
            }
        });

        //时
        numPickerHour.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                String[] displayedValues = numPickerHour.getDisplayedValues();
                hourText = displayedValues[newVal];
                selectedHour = newVal;
                if (!hourText.startsWith("0")){
                    hourMinutes = Integer.parseInt(hourText) * 60;
                }else {
                    hourMinutes = Integer.parseInt(hourText.substring(0, hourText.length()-1)) * 60;
                }
            }
        });

        // Hides the label row, whose click is what opens the label dialog.
        rlayLabel.setVisibility(View.GONE);

    }

    //弹框
    private TwoOptionDialog labelDialog;

    /**
     * Built once and reused, with the callback set again on each show. Choosing clock sets type 0
     * and the clock label, otherwise type 1 and the meeting label.
     */
    private void showLabelDialog() {

        if (labelDialog == null) {
            labelDialog = new TwoOptionDialog(context, R.style.Dialog, getString(R.string.alarmCenter_alarmClock), getString(R.string.alarmCenter_meeting));
        }
        labelDialog.setCallback(new TimeFormatListener() {
            @Override
            public void onSelected(boolean isClock) {
                messageType = isClock ? 0 : 1;
                tvLabel.setText(isClock ? getString(R.string.alarmCenter_alarmClock) : getString(R.string.alarmCenter_meeting));
            }
        });
        labelDialog.show();

    }

    private void saveAlarm() {

        // Writes the edits into the alarm: the seven-character day code, type 0, the message text
        // from messageType and the time in seconds. For example 7:30 gives 3600 * 7 + 60 * 30 =
        // 27000.
        alarm.setRepeat(buildRepeatCode());
        alarm.setAlarmType(0);
        alarm.setMessage(messageType == 0 ? "CLOCK" : "MEETING");
        alarm.setReminderTime((long)(3600 * selectedHour + 60 * selectedMinute));
        alarm.setUpdateTime(System.currentTimeMillis());

        // check if equal before saving
        Alarm2 tempAlarm = null;
        boolean isEqual = false;
        // Looks for the first listed alarm whose day code string and reminder time both match
        // exactly.
        List<Alarm2> equalAlarms = HealthDataManager.getInstance().listEnabledAlarmsAndDisableOnce();
        for (Alarm2 existing : equalAlarms) {
            if (existing.getRepeat().equals(alarm.getRepeat()) && existing.getReminderTime() == alarm.getReminderTime()) {
                isEqual = true ;
                tempAlarm = existing;
                break;
            }
        }

        // On a match the alarm takes that alarm's id before saving, and isEqual selects the
        // repeat-alarm toast instead of the success toast.
        if (tempAlarm != null) alarm.setAlarmId(tempAlarm.getAlarmId());
        HealthDataManager.getInstance().saveAlarm(alarm);

        // sync to the device and notify
        finishWithToast(alarm, isEqual);

        Log.d("alarmdebug1", "saveAlarm: "+alarm);
    }


    /**
     * Pushes the alarm to the watch through the current handler, shows the toast and closes the
     * screen; the save has already happened, even for a repeat.
     */
    private void finishWithToast(Alarm2 mAlarm, boolean isEqual) {
        DeviceSyncManager.getInstance().getHandler().syncAlarms(mAlarm);
        if (isEqual) {
            Toast.makeText(this, getString(R.string.alarmCenter_repeatAlarm), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this,getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
        }
        // close!
        finish();
    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch_alarm_setting);
        ButterKnife.bind(this);

        // Loaded before any picker setup because initTimePickers reads the alarm. A new alarm gets
        // the default time of now plus one minute and the add label, and an existing one gets the
        // update label.
        loadAlarmFromIntent();
        // set alarm default if new!
        if (alarm == null) {
            alarm = new Alarm2(HealthDataManager.getInstance().getUserId(), BindedWatch.getInstance().getDeviceAddress(),
                    "", 0L, 0, true, "0000000", "", "", System.currentTimeMillis(),System.currentTimeMillis(), 0L);
            alarm.setReminderTime(defaultReminderTime());
            btnAddTo.setText(R.string.alarmCenter_addTo);
        }
        else {
            btnAddTo.setText(R.string.alarmCenter_updateAlarm);
        }

        // Must follow ButterKnife.bind and the alarm setup, since it reads the alarm and writes to
        // the bound views.
        initTimePickers();

    }

    /**
     * Day buttons only flip their flag and restyle. Nothing is stored until btn_addTo calls
     * saveAlarm, and back closes the screen without saving.
     */
    @OnClick({R.id.iv_back, R.id.rlay_label, R.id.btn_addTo, R.id.btn_sun, R.id.btn_mon, R.id.btn_tue, R.id.btn_wed, R.id.btn_thu, R.id.btn_fri, R.id.btn_sat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.rlay_label:
                showLabelDialog();
                break;

            case R.id.btn_addTo:
                saveAlarm();
                break;

            case R.id.btn_sun:
                sunday = !sunday;
                setDayButtonState(sunday, btnSun);
                break;

            case R.id.btn_mon:
                monday = !monday;
                setDayButtonState(monday, btnMon);
                break;


            case R.id.btn_tue:
                tuesday = !tuesday;
                setDayButtonState(tuesday, btnTue);
                break;


            case R.id.btn_wed:
                wednesday = !wednesday;
                setDayButtonState(wednesday, btnWed);
                break;


            case R.id.btn_thu:
                thursday = !thursday;
                setDayButtonState(thursday, btnThu);
                break;

            case R.id.btn_fri:
                friday = !friday;
                setDayButtonState(friday, btnFri);
                break;

            case R.id.btn_sat:
                saturday = !saturday;
                setDayButtonState(saturday, btnSat);
                break;

        }

    }


    @Override
    protected void onResume() {
        // No reload on resume; the screen keeps the state set up in onCreate.
        super.onResume();
    }


}
