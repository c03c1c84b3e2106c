/*
 * Edits one alarm's time, repeat days, label, ringtone and repeat switch, and in add mode turns
 * them into system alarms. Every edit is copied by saveSession into a session object held by
 * HitFitApplication. onResume reads that session back through loadSession, so edits survive trips
 * to the label and ringtone screens. The Add button builds a 7-bit day mask (repeatFromDays or
 * repeatFromSession), turns it into day numbers with parseRepeate, records the alarm in
 * AlarmAdapter and schedules one AlarmScheduler alarm per day. Back and Add both clear the shared
 * session.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.util.AppKeys;
import app.util.DateUtils;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapter.AlarmAdapter;
import alarm.AlarmScheduler;
import alarm.AlarmSession;

public class AlarmSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.num_picker_hour)
    NumberPickerView numPickerHour;
    @BindView(R.id.num_picker_minute)
    NumberPickerView numPickerMinute;
    @BindView(R.id.btn_sun)
    NormalButton btnSun;
    @BindView(R.id.btn_mon)
    NormalButton btnMon;
    @BindView(R.id.btn_tue)
    NormalButton btnTue;
    @BindView(R.id.btn_wed)
    NormalButton btnWed;
    @BindView(R.id.btn_thu)
    NormalButton btnThr;
    @BindView(R.id.btn_fri)
    NormalButton btnFri;
    @BindView(R.id.btn_sat)
    NormalButton btnSat;
    // 日期
    @BindView(R.id.ly_datePicker)
    LinearLayout lyDatePicker;
    // 闹铃标签
    @BindView(R.id.rlay_label)
    RelativeLayout rlayLabel;
    @BindView(R.id.iv_labelEnter)
    ImageView ivLabelEnter;
    @BindView(R.id.tv_label)
    NormalTextView tvLabel;
    // 闹铃声
    @BindView(R.id.rlay_ringtone)
    RelativeLayout rlayRingtone;
    @BindView(R.id.tv_ringTitle)
    NormalTextView tvRingTitle;
    @BindView(R.id.iv_ringtoneEnter)
    ImageView ivRingtoneEnter;
    // 闹铃重复
    @BindView(R.id.swbtn_alarmRecycle)
    SwitchButton swbtnAlarmRecycle;
    // 添加闹钟
    @BindView(R.id.btn_addTo)
    NormalButton btnAddTo;


    /**
     * These day fields run opposite to the day buttons. A click paints the button from the old
     * value and then flips the field, so false goes with the red fill. All of them start true,
     * which makes repeatFromDays give 127.
     */
    private boolean monday = true;
    private boolean sunday = true;
    private boolean saturday = true;
    private boolean friday = true;
    private boolean tuesday = true;
    private boolean thursday = true;
    private boolean wednesday = true;

    /**
     * Copies of the session's day flags, where true goes with the red fill; loadSession and
     * repeatFromSession refresh them.
     */
    private boolean sessionMonday;
    private boolean sessionSunday;
    private boolean sessionSaturday;
    private boolean sessionFriday;
    private boolean sessionTuesday;
    private boolean sessionThursday;
    private boolean sessionWednesday;

    /**
     * Turns a 7-bit day mask into a comma list of day numbers, bit 1 giving "1" up to bit 64
     * giving "7". Each test value % 2^k >= 2^(k-1) reads one bit. Zero is treated as 127, every
     * day. Examples: 65 = 64 + 1 gives "1,7", and 20 = 16 + 4 gives "3,5".
     */
    public static String parseRepeate(int value) {
        String result = "";
        if (value == 0) {
            value = 127;
        }
        //取余数等于1时表示本天的闹钟需要打开
        if (value % 2 == 1) {
            result = "1";
        }

        if (value % 4 >= 2) {
            // Only the first day found is written without a leading comma.
            if ("".equals(result)) {
                result = "2";
            } else {
                result = result + ",2";
            }
        }
        if (value % 8 >= 4) {
            if ("".equals(result)) {
                result = "3";
            } else {
                result = result + ",3";
            }
        }
        if (value % 16 >= 8) {
            if ("".equals(result)) {
                result = "4";
            } else {
                result = result + ",4";
            }
        }
        if (value % 32 >= 16) {
            if ("".equals(result)) {
                result = "5";
            } else {
                result = result + ",5";
            }
        }
        if (value % 64 >= 32) {
            if ("".equals(result)) {
                result = "6";
            } else {
                result = result + ",6";
            }
        }


        // Bit 64 is read by division, which holds for masks up to 127, the largest the two repeat
        // methods can produce.
        if ((value / 64) == 1) {
            if ("".equals(result)) {
                result = "7";
            } else {
                result = result + ",7";
            }
        }
        return result;
    }


    /**
     * Schedules one system alarm for each repeat day, numbered from seven times the alarm's number
     * in the list, in day order. It returns without scheduling if the hour or minute text is blank.
     */
    private void saveAlarm() {
        if (StepCalculator.isBlank(hourText) || StepCalculator.isBlank(minuteText)) {
            return;
        }
        String repeateString = null;

        // 此时 session 为空(即首次进入)
        if (HitFitApplication.getInstance().alarmSession == null) {
            // With no shared session, the mask comes from this activity's own day fields.
            int repeat = repeatFromDays();
            // 根据repeate的值解析出由哪些天重复
            repeateString = parseRepeate(repeat);
            // 此时 session 不为空(即再次进入且已更改设置)
        } else {
            int sessionrepeate = repeatFromSession();
            // 根据sessionrepeate的值解析出由哪些天重复
            repeateString = parseRepeate(sessionrepeate);
        }
        // 以逗号分隔的字符串转数组
        String[] strings = repeateString.split(",");
        // the alarm list keeps the added alarm: its time, days and label; its number keeps its
        // system alarms apart from those of the alarms added before
        StringBuilder days = new StringBuilder();
        // parseRepeate never returns an empty string, because 0 becomes 127, so there is at least
        // one entry, each a day number from "1" to "7".
        for (String day : strings) {
            // Day 7 becomes 0 under % 7 before the lookup. The names are joined with single spaces
            // and trimmed at the end.
            days.append(DateUtils.getWeekShortName(Integer.parseInt(day) % 7)).append(' ');
        }
        // The time is stored zero-padded: hour 7 and minute 5 give "07:05".
        int number = AlarmAdapter.add(String.format(Locale.US, "%02d:%02d", Integer.parseInt(hourText), Integer.parseInt(minuteText)),
                days.toString().trim(), labelText);

        // Each day gets its own id, number * 7 + i. With number 3 and days "1,7" the ids are 21
        // and 22. Alarm 4 starts at 28, so even seven days (21 to 27) stay clear of the next
        // alarm's ids.
        for (int i = 0; i < strings.length; i++) {
            // 设置系统闹钟
            AlarmScheduler.schedule(this, // 上下文
                    repeatFlag, // 重复方式 0: 不重复, 2: 每周
                    Integer.parseInt(hourText),// 小时
                    Integer.parseInt(minuteText),// 分钟
                    number * 7 + i, // 序号
                    Integer.parseInt(strings[i]), // 星期几
                    labelText, // 提醒语句
                    2
            );
        }
        // Shown only after every day's alarm has been scheduled.
        Toast.makeText(this, getResources().getString(R.string.alarmCenter_addAlarmSuccess), Toast.LENGTH_SHORT).show();
        // 获取当前session
        HitFitApplication.getInstance().getSession();

    }


    /**
     * True paints the red fill, false the white outline.
     */
    private void setDayButtonBackground(boolean status, NormalButton btnDayOfWeek) {
        if (status) {
            btnDayOfWeek.setBackground(getResources().getDrawable(R.drawable.shape_circyle_red_fill));
        } else {
            btnDayOfWeek.setBackground(getResources().getDrawable(R.drawable.shape_circyle_white_stroke));
        }
    }

    // 读取闹钟操作类型
    private void  readIntentMode() {
        // Reads whether this screen adds or updates an alarm. initViews and the Add button branch
        // on the result, so this must run before initViews.
        Intent intent = getIntent();
        try {
            if (intent != null) {
                mode = intent.getStringExtra(AppKeys.alarmOperationTypeKey);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 用于重复的位存储
    int repeatBit1 = 0X0001;
    /**
     * Only 1 to 64 go into a mask. Each is a separate bit, so adding them equals OR-ing, and all
     * seven days sum to 127.
     */
    int repeatBit2 = 0X0002;
    int repeatBit4 = 0X0004;
    int repeatBit8 = 0X0008;
    int repeatBit16 = 0X0010;
    int repeatBit32 = 0X0020;
    int repeatBit64 = 0X0040;
    int repeatBit128 = 0X0080;
    int repeatNone = 0;

    /**
     * 由天数获取重复的WEEK
     * 周日:64,周一:1,周二:2,周三:4,周四:8,周五:16,周六:32
     *
     * @return 重复星期整数值
     */
    private int repeatFromDays() {
        // Example: monday and sunday true, the rest false, gives 1 + 64 = 65, which parseRepeate
        // turns into "1,7".
        int repeat = 0;

        // 判断是否选择重复星期
        if (monday) {
            repeat = repeat + repeatBit1;
        }
        if (tuesday) {
            repeat = repeat + repeatBit2;
        }
        if (wednesday) {
            repeat = repeat + repeatBit4;
        }
        if (thursday) {
            repeat = repeat + repeatBit8;
        }
        if (friday) {
            repeat = repeat + repeatBit16;
        }
        if (saturday) {
            repeat = repeat + repeatBit32;
        }
        if (sunday) {
            repeat = repeat + repeatBit64;
        }

        return repeat;
    }

    /**
     * 由session中的天数获取重复的WEEK
     * 周日:64,周一:1,周二:2,周三:4,周四:8,周五:16,周六:32
     *
     * @return 重复星期整数值
     */
    private int repeatFromSession() {
        // the days as the session holds them now (the session* fields follow it only from onResume)
        AlarmSession session = HitFitApplication.getInstance().alarmSession;
        sessionMonday = session.isMonday();
        sessionTuesday = session.isTuesday();
        sessionWednesday = session.isWednesday();
        sessionThursday = session.isThursday();
        sessionFriday = session.isFriday();
        sessionSaturday = session.isSaturday();
        sessionSunday = session.isSunday();
        // Example: only Tuesday and Friday set in the session gives 2 + 16 = 18, parsed as "2,5".
        int repeat = 0;

        if (sessionMonday) {
            repeat = repeat + repeatBit1;
        }
        if (sessionTuesday) {
            repeat = repeat + repeatBit2;
        }
        if (sessionWednesday) {
            repeat = repeat + repeatBit4;
        }
        if (sessionThursday) {
            repeat = repeat + repeatBit8;
        }
        if (sessionFriday) {
            repeat = repeat + repeatBit16;
        }
        if (sessionSaturday) {
            repeat = repeat + repeatBit32;
        }
        if (sessionSunday) {
            repeat = repeat + repeatBit64;
        }

        return repeat;
    }


    // onResume()方法中调用的方法，从session中读取信息加载到activity中
    private void loadSession() {
        // Does nothing without a shared session, so the values from the layout and initViews stay
        // as they are.
        if (HitFitApplication.getInstance().alarmSession != null) {
            AlarmSession session = HitFitApplication.getInstance().alarmSession;

            hour = session.getHour();
            minute = session.getMinute();

            if (hour <= 9) {
                hourText = "0" + hour;
            } else {
                hourText = String.valueOf(hour);
            }
            if (minute <= 9) {
                minuteText = String.valueOf(minute);
            } else {
                minuteText = String.valueOf(minute);
            }

            // Picker values index the "00".."23" and "00".."59" labels, so the hour and minute
            // themselves are the picker values.
            numPickerHour.setValue(hour);
            numPickerMinute.setValue(minute);

            sessionMonday = session.isMonday();
            sessionTuesday = session.isTuesday();
            sessionWednesday = session.isWednesday();
            sessionThursday = session.isThursday();
            sessionFriday = session.isFriday();
            sessionSaturday = session.isSaturday();
            sessionSunday = session.isSunday();

            // The plain day fields take the inverse of the session flags, while each button is
            // painted from the session flag, so false still goes with the red fill.
            monday = !sessionMonday;
            tuesday = !sessionTuesday;
            wednesday = !sessionWednesday;
            thursday = !sessionThursday;
            friday = !sessionFriday;
            saturday = !sessionSaturday;
            sunday = !sessionSunday;

            setDayButtonBackground(sessionSunday, btnSun);
            setDayButtonBackground(sessionMonday, btnMon);
            setDayButtonBackground(sessionTuesday, btnTue);
            setDayButtonBackground(sessionWednesday, btnWed);
            setDayButtonBackground(sessionThursday, btnThr);
            setDayButtonBackground(sessionFriday, btnFri);
            setDayButtonBackground(sessionSaturday, btnSat);

            // The session's label and ringtone title replace whatever the text views showed.
            labelText = session.getLabel();
            ringtoneTitle = session.getRingtone();
            tvLabel.setText(labelText);
            tvRingTitle.setText(ringtoneTitle);
            repeatEnabled = session.isRepeatEnabled();

            // This must match the switch listener: repeat on gives 2 (weekly), repeat off gives 0
            // (once).
            if (repeatEnabled) {
                repeatFlag = 2;
            } else {
                repeatFlag = 0;
            }
        }

    }

    /**
     * Picker display labels, filled once by initViews with two-digit strings.
     */
    private List<String> hourLabels = new ArrayList<String>();
    private List<String> minuteLabels = new ArrayList<String>();
    /**
     * Hour and minute text read by saveAlarm, which saves nothing if either is blank.
     */
    private String hourText = "00", minuteText = "00";
    private String labelText;
    private String ringtoneTitle;
    private int hourMinutes = 0, minuteValue = 0;

    /**
     * Hour and minute as picker values, which saveSession copies into the session.
     */
    private int hour, minute;

    int alarmOperationValue = 0;

    // 是否重复该闹钟
    private boolean repeatEnabled = true;

    // AlarmScheduler 的重复方式: 0 不重复, 2 每周
    private int repeatFlag = 2;

    private String mode;

    // 当前编辑中的闹钟设置
    AlarmSession currentSession = new AlarmSession();

    /**
     * Reads mode, so readIntentMode must run first. It fills the picker labels and bounds, hooks
     * the picker listeners and takes the starting label and ringtone title from the text views.
     */
    private void initViews() {
        if (mode.equals(AppKeys.alarmAddKey)) {
            btnAddTo.setText(R.string.alarmCenter_addTo);
        } else if (mode.equals(AppKeys.alarmUpdateKey)) {
            btnAddTo.setText(R.string.alarmCenter_updateAlarm);
        }

        // 分钟列表的初始化
        for (int i = 0; i < 60; i ++) {
            if (i <= 9) {
                minuteLabels.add("0" + i);
            } else {
                minuteLabels.add(String.valueOf(i));
            }

        }
        // 小时列表的初始化
        for (int i = 0; i < 24; i ++) {
            if (i <= 9) {
                hourLabels.add("0" + i);
            } else {
                hourLabels.add(String.valueOf(i));
            }

        }

        // 小时 与 分钟的初始化
        int hourLabelsSize = this.hourLabels.size();
        // The empty arrays only give toArray the element type and size.
        String[] hourNums = new String[hourLabelsSize];

        int minuteLabelsSize = this.minuteLabels.size();
        String[] minuteNums = new String[minuteLabelsSize];

        // 设置标题
        tvTitle.setText(getResources().getString(R.string.alarmCenter_alarmClock));
        // 设置设置标题(无，占位用）
        tvSetup.setText("");

        //与自定义numberPickerView绑定，展示小时，分钟
        numPickerMinute.setDisplayedValues(minuteLabels.toArray(minuteNums));
        // The bounds 0..59 and 0..23 match the label lists, so each picker value is also an index
        // into its displayed labels.
        numPickerMinute.setMinValue(0);
        numPickerMinute.setMaxValue(minuteLabelsSize - 1);

        numPickerHour.setDisplayedValues(hourLabels.toArray(hourNums));
        numPickerHour.setMaxValue(hourLabelsSize - 1);
        numPickerHour.setMinValue(0);

        numPickerMinute.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

                // The new value indexes the displayed labels, so value 5 gives "05". The session
                // is saved at once, so the choice holds if the user leaves for another screen.
                minuteText = numPickerMinute.getDisplayedValues()[newVal];
                minute = newVal;
                saveSession();
                if (!minuteText.startsWith("0")) {
                    minuteValue = Integer.parseInt(minuteText);
                } else {
                    String minutetextNew = minuteText.substring(0, minuteText.length() - 1);
                    minuteValue = Integer.parseInt(minutetextNew);
                }


            }
        });

        numPickerHour.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {

                // As for minutes: value 7 gives hourText "07" and hour 7, saved to the session
                // straight away.
                hourText = numPickerHour.getDisplayedValues()[newVal];
                hour = newVal;
                saveSession();
                if (!hourText.startsWith("0")) {
                    hourMinutes = Integer.parseInt(hourText) * 60;
                } else {
                    String hourtextNew = hourText.substring(0, hourText.length() - 1);
                    hourMinutes = Integer.parseInt(hourtextNew) * 60;
                }
            }
        });

        // These become the session's label and ringtone until loadSession replaces them.
        labelText = tvLabel.getText().toString();
        ringtoneTitle = tvRingTitle.getText().toString();
    }

    // 保存session
    private void saveSession() {
        // The day flags are stored inverted, so in the session true goes with the red fill.
        currentSession.setHour(hour);
        currentSession.setMinute(minute);
        // 7个星期
        currentSession.setMonday(!monday);
        currentSession.setTuesday(!tuesday);
        currentSession.setWednesday(!wednesday);
        currentSession.setThursday(!thursday);
        currentSession.setFriday(!friday);
        currentSession.setSaturday(!saturday);
        currentSession.setSunday(!sunday);

        currentSession.setLabel(labelText);
        currentSession.setRingtone(ringtoneTitle);
        currentSession.setRepeatEnabled(repeatEnabled);

        // The same currentSession object is stored on every call, so later calls change the object
        // the app already holds.
        HitFitApplication.getInstance().alarmSession = currentSession;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_setting);
        ButterKnife.bind(this);

        // initViews reads mode and the bound views, so it comes after ButterKnife.bind and
        // readIntentMode.
        readIntentMode();
        initViews();

        // Switch on gives repeatFlag 2 and off gives 0, the same mapping loadSession uses, and
        // each change is saved to the session.
        swbtnAlarmRecycle.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean isChecked) {
                if (isChecked) {
                    repeatFlag = 2;
                    repeatEnabled = true;
                } else {
                    repeatFlag = 0;
                    repeatEnabled = false;
                }
                saveSession();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return, for example from LabelActivity or RingtoneActivity, and reloads
        // whatever the shared session holds.
        loadSession();
    }

    // 按钮点击事件
    @OnClick({R.id.iv_back, R.id.btn_sun, R.id.btn_mon, R.id.btn_tue, R.id.btn_wed, R.id.btn_thu, R.id.btn_fri, R.id.btn_sat, R.id.rlay_label, R.id.rlay_ringtone, R.id.btn_addTo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 返回按钮
            case R.id.iv_back:
                // Back throws away the edits by clearing the shared session.
                HitFitApplication.getInstance().alarmSession = null;
                finish();
                break;
            // 设置标签
            case R.id.rlay_label:
                // Saved before leaving, so onResume can restore the edits on return.
                saveSession();
                startActivity(new Intent(AlarmSettingActivity.this, LabelActivity.class));
                break;
            // 设置铃声
            case R.id.rlay_ringtone:
                saveSession();
                startActivity(new Intent(this, RingtoneActivity.class));
                break;
            // 添加闹钟
            case R.id.btn_addTo:
                // 设置闹钟的标签
                labelText = tvLabel.getText().toString();

                // Only add mode schedules anything. In update mode the button just clears the
                // session and closes the screen.
                if (mode.equals(AppKeys.alarmAddKey)) {
                    saveAlarm();
                }

                // 清空 session，避免下次进入时沿用
                HitFitApplication.getInstance().alarmSession = null;

                finish();
                break;
            // 星期按钮
            case R.id.btn_sun:
                // The button is painted from the old value before the flip: sunday true gives the
                // red fill and then becomes false.
                setDayButtonBackground(sunday, btnSun);

                // 更新
                sunday = !sunday;
                saveSession();

                break;
            // The same paint-then-flip step as Sunday, repeated for each other day.
            case R.id.btn_mon:
                setDayButtonBackground(monday, btnMon);

                monday = !monday;
                saveSession();

                break;
            case R.id.btn_tue:
                setDayButtonBackground(tuesday, btnTue);

                tuesday = !tuesday;
                saveSession();

                break;
            case R.id.btn_wed:
                setDayButtonBackground(wednesday, btnWed);

                wednesday = !wednesday;
                saveSession();

                break;
            case R.id.btn_thu:
                setDayButtonBackground(thursday, btnThr);

                thursday = !thursday;
                saveSession();

                break;
            case R.id.btn_fri:
                setDayButtonBackground(friday, btnFri);

                friday = !friday;
                saveSession();

                break;
            case R.id.btn_sat:
                setDayButtonBackground(saturday, btnSat);

                saturday = !saturday;
                saveSession();

                break;

        }

    }

}
