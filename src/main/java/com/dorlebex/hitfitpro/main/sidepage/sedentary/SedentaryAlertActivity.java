/*
 * Edits and saves the sedentary-reminder settings: an on/off switch, a do-not-disturb switch and a
 * start/end time window. initViews reads the stored values into the startTime and endTime fields
 * and the switches. The time dialog rewrites those two fields through its callback. Nothing is
 * persisted until the save view is tapped, so leaving with back discards any edits.
 */
package com.dorlebex.hitfitpro.main.sidepage.sedentary;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.sedentary.SedentaryHalfHourConfigDialog;
import app.remind.AlarmTimeRangeListener;
import app.wristband.sync.DeviceSyncManager;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class SedentaryAlertActivity extends BaseActivity {
    SedentaryHalfHourConfigDialog timeDialog;
    Context hostContext;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.swbtn_turnSedentaryAlert)
    SwitchButton swbtnTurnSedentaryAlert;
    @BindView(R.id.swbtn_turnLunchBack)
    SwitchButton swbtnTurnLunchBack;
    @BindView(R.id.tv_sedentary_alert_setting)
    NormalTextView tvSedentaryAlertValue;
    /**
     * Both times are counted in half-hour steps from midnight: hour is value / 2 and minutes are
     * value % 2 * 30, so 16 is 08:00 and 43 is 21:30.
     */
    int startTime;//开始时间
    int endTime;//结束时间

    /**
     * The same handler serves back, the time row and the save text. The binding class routes each
     * click here by view id.
     */
    @OnClick({R.id.iv_back, R.id.rlay_sedentary_alert_timesetting, R.id.tv_setup})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_sedentary_alert_timesetting:
                showTimeDialog();
                break;
            case R.id.tv_setup:
                // Save writes both times and both switch states, shows a success toast, then asks
                // the device sync handler to push the sedentary reminder. The stored values are
                // written before that call.
                SharedPrefsHelper.putInt2(context, AppKeys.sedentaryStartTimeKey, startTime);
                SharedPrefsHelper.putInt2(context, AppKeys.sedentaryEndTimeKey, endTime);
                Toast.makeText(context, context.getResources().getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                SharedPrefsHelper.putBoolean2(context, AppKeys.sedentarySwitchKey, swbtnTurnSedentaryAlert.isChecked());
                SharedPrefsHelper.putBoolean2(context, AppKeys.sedentaryNotDisturbEnableKey, swbtnTurnLunchBack.isChecked());
                //需发送指令设置
                DeviceSyncManager.getInstance().getHandler().syncSedentaryReminder("");
                break;
        }
    }

    /**
     * 弹出时间选择框
     */
    private void showTimeDialog() {
        // The dialog gets the current switch state and the current startTime and endTime as its
        // initial values. Its callback reports the chosen range back.
        timeDialog = new SedentaryHalfHourConfigDialog(this, R.style.Dialog, false, swbtnTurnSedentaryAlert.isChecked(), new AlarmTimeRangeListener() {
            @Override
            public void refreshAlarmTime(int start, int end) {
                // The fields are updated even when the alert switch is off, so a later save still
                // stores the chosen range.
                endTime = end;
                startTime = start;
                if (swbtnTurnSedentaryAlert.isChecked()) {
                    start = startTime;
                    // The displayed end is one half-hour past the stored end value. For example,
                    // end 43 is shown as 44, which is 22:00.
                    end = endTime + 1;
                    String startTiming = DateUtils.padTwoDigits(start / 2) + ":" + DateUtils.padTwoDigits(start % 2 * 30);
                    String endTiming = DateUtils.padTwoDigits(end / 2) + ":" + DateUtils.padTwoDigits(end % 2 * 30);
                    String showTiming = startTiming + "-" + endTiming;
                    tvSedentaryAlertValue.setText(showTiming);
                } else {
                    // With the alert switched off, the summary text is blanked rather than showing
                    // a range.
                    tvSedentaryAlertValue.setText("");
                }
            }
        }, startTime, endTime);
        timeDialog.show();
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_sedentary));
        tvSetup.setVisibility(View.VISIBLE);
        tvSetup.setText(R.string.commonUI_save);
        //设置下滑线
        tvSetup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSetup.setTextColor(getResources().getColor(R.color.textColorBrown));
        // With no saved values, start 16 and end 43 give the range 08:00-22:00 on screen.
        int defaultTime = 43;
        startTime = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 16);
        endTime = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, defaultTime);
        boolean isOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentarySwitchKey, false);
        boolean isBackOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryNotDisturbEnableKey, false);
        // These reads use the same keys and defaults as the field reads above. The local copies
        // only build the summary text, and end gets the same +1 display offset used in the dialog
        // callback.
        int start = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 16);
        int end = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, defaultTime) + 1;
        String startTiming = DateUtils.padTwoDigits(start / 2) + ":" + DateUtils.padTwoDigits(start % 2 * 30);
        String endTiming = DateUtils.padTwoDigits(end / 2) + ":" + DateUtils.padTwoDigits(end % 2 * 30);
        String showTiming = startTiming + "-" + endTiming;
        tvSedentaryAlertValue.setText(showTiming);
        // The switches are set after the summary text, and the summary here is always filled in,
        // whatever the stored switch state is.
        swbtnTurnSedentaryAlert.setChecked(isOn);
        swbtnTurnLunchBack.setChecked(isBackOn);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedentary_alert_m1);
        ButterKnife.bind(this);
        // The activity is stored in hostContext here. The other calls in this class use the
        // context field from the base class.
        hostContext = this;
        initViews();
    }
}
