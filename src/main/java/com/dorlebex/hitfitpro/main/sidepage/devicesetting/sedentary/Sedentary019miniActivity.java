/*
 * Shows and edits the sedentary-reminder settings for one device model: an on/off switch, a
 * reminder time window and seven weekday toggles, all kept in SharedPrefsHelper. onCreate takes a
 * snapshot of the stored values and wires the switch so that each flip is written straight to
 * storage. onStart registers for EventBus and redraws the window label and weekday buttons from
 * storage. The hour dialog calls back through refreshAlarmTime, and a SedentaryMessageEvent does
 * the same. onStop compares storage with the snapshot to decide whether to show a success toast,
 * and onDestroy and the save button ask DeviceSyncManager to sync the reminder.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.sedentary;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.sedentary.SedentaryHourDialog;

import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.event.SedentaryMessageEvent;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.wristband.sync.DeviceSyncManager;

import org.greenrobot.eventbus.ThreadMode;

import app.remind.AlarmTimeListener;

/**
 * Implements AlarmTimeListener so that the dialog built in showSettingDialog can call back into
 * refreshAlarmTime after a new window is chosen.
 */
public class Sedentary019miniActivity extends BaseActivity implements AlarmTimeListener {
    @BindView(R.id.iv_back)
    ImageView imageViewBack;//返回按鈕
    @BindView(R.id.tv_title)
    TextView textViewTitle;//標題
    @BindView(R.id.tv_setup)
    TextView textViewSetup;
    @BindView(R.id.rlay_sedentary_setting)
    RelativeLayout rlaySedentarySetting;//移動手環 久坐時間設置 按鈕
    @BindView(R.id.tv_sedentary_setting)
    TextView tvSedentarySetting;//提醒時間區間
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
    @BindView(R.id.rl_sedentary_save)
    RelativeLayout rlSave;//儲存
    /**
     * Looked up with findViewById in onCreate rather than bound through the annotations above.
     */
    private SwitchButton switchButton; //是否開啟久坐提醒按鍵
    /**
     * Filled in onCreate in Sunday-to-Saturday order, so position i matches dayStates[i] and the
     * index passed to toggleDay.
     */
    private List<Button> dayButtons = new ArrayList<>();
    /**
     * Template cloned when no weekday array is stored, so this array itself is never handed out or
     * written to.
     */
    private boolean[] defaultDays = {false, false, false, false, false, false, false};
    /**
     * Current weekday selection; refreshSettings replaces it with the stored array, and toggleDay
     * writes the whole array back on every tap.
     */
    private boolean[] dayStates = {false, false, false, false, false, false, false};
    SedentaryHourDialog dialog;

    /**
     * Values read from storage in onCreate, before the user edits anything; onStop compares them
     * with the saved* fields.
     */
    private boolean initialSwitchOn;
    private boolean[] initialDays;
    private int initialStartHour;
    private int initialEndHour;

    /**
     * Filled from storage in onStop so that the comparison there sees every write made while the
     * screen was open.
     */
    private boolean switchOn;
    private boolean[] savedDays;
    private int savedStartHour;
    private int savedEndHour;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedentary);

        ButterKnife.bind(this);
        textViewTitle.setText(getString(R.string.deviceCenter_sedentarySetting));
        textViewSetup.setVisibility(View.GONE);
        dayButtons.add(btnSun);
        dayButtons.add(btnMon);
        dayButtons.add(btnTue);
        dayButtons.add(btnWed);
        dayButtons.add(btnThu);
        dayButtons.add(btnFri);
        dayButtons.add(btnSat);
        // The switch flag is read with a false default, and both stored times with a default of
        // slot 0.
        initialSwitchOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen019MiniKey, false);
        initialDays = (boolean[]) SharedPrefsHelper.getObject(context, AppKeys.sedentaryWeekdayKey);
        initialStartHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
        initialEndHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0);
        // On first use no weekday array is stored, so the all-false dayStates is stored and read
        // back, giving onStop a non-null baseline to compare.
        if (initialDays == null) {
            SharedPrefsHelper.putObject(this, AppKeys.sedentaryWeekdayKey, dayStates);
            initialDays = (boolean[]) SharedPrefsHelper.getObject(context, AppKeys.sedentaryWeekdayKey);
        }
        switchButton = findViewById(R.id.swbtn_setting);
        switchButton.setChecked(SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen019MiniKey, false));
        // Each flip is persisted at once; nothing is sent to the device from this listener.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefsHelper.putBoolean2(context, AppKeys.sedentaryOpen019MiniKey, isChecked);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Asks the sync handler to push the sedentary reminder when the screen is destroyed, so
        // stored edits reach the device even if save was never pressed.
        DeviceSyncManager.getInstance().getHandler().syncSedentaryReminder("");
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop, so events are only handled while the screen
        // is visible.
        EventBus.getDefault().register(this);
        refreshSettings();
    }

    @Override
    protected void onStop() {
        super.onStop();

        EventBus.getDefault().unregister(this);
        // Re-reads storage, because toggleDay and the switch listener write there rather than to
        // fields.
        switchOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen019MiniKey, false);
        savedDays = (boolean[]) SharedPrefsHelper.getObject(context, AppKeys.sedentaryWeekdayKey);
        savedStartHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
        savedEndHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0);
        // The toast is skipped only when the switch, both times and all seven weekday flags match
        // the snapshot; for example, turning Monday on and then off again counts as no change.
        if (initialSwitchOn == switchOn && initialStartHour == savedStartHour && initialEndHour == savedEndHour && initialDays[0] == savedDays[0] && initialDays[1] == savedDays[1] && initialDays[2] == savedDays[2] && initialDays[3] == savedDays[3] && initialDays[4] == savedDays[4] && initialDays[5] == savedDays[5] && initialDays[6] == savedDays[6]) {
            return;
        } else {
            Toast.makeText(this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * One handler for all bound clickable views; the switch is not routed here because it has its
     * own listener.
     */
    @OnClick({R.id.iv_back, R.id.rlay_sedentary_setting, R.id.btn_sun, R.id.btn_mon, R.id.btn_thu, R.id.btn_tue, R.id.btn_sat, R.id.btn_wed, R.id.btn_fri, R.id.rl_sedentary_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_sedentary_setting:
                Log.d("acmefit0418sedentary", "click");
                showSettingDialog();
                break;
            // Weekday indices run from Sunday 0 to Saturday 6, the same order as dayButtons.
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
            case R.id.rl_sedentary_save:
                // Save only triggers the device sync; the settings themselves were already stored
                // by each edit.
                DeviceSyncManager.getInstance().getHandler().syncSedentaryReminder("");
                break;
        }
    }

    /**
     * The dialog is built on first use and reused after that, with this activity passed as its
     * AlarmTimeListener.
     */
    private void showSettingDialog() {
        if (dialog == null) {
            dialog = new SedentaryHourDialog(this, R.style.Dialog, this);
        }
        dialog.show();
    }

    /**
     * Flips one weekday: a selected day gets the red fill and white text, an unselected day the
     * white outline and brown text, and the full array is stored after each tap.
     */
    private void toggleDay(int index) {
        if (dayStates[index]) {
            dayButtons.get(index).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            dayButtons.get(index).setTextColor(getResources().getColor(R.color.textColorBrown));
            dayStates[index] = false;
        } else {
            dayButtons.get(index).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            dayButtons.get(index).setTextColor(getResources().getColor(R.color.textColorWhite));
            dayStates[index] = true;
        }
        SharedPrefsHelper.putObject(this, AppKeys.sedentaryWeekdayKey, dayStates);
    }


    private void refreshSettings() {
        // Times are stored as half-hour slots, and the end is shown two slots (one hour) later;
        // for example, a start of 17 and an end of 35 become 17/2=8, 17%2=1 → 08:30 and 37/2=18,
        // 37%2=1 → 18:30.
        int startSlot = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
        int endSlot = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0) + 2;

        int startHour = startSlot / 2;
        int startHalf = startSlot % 2;

        int endHour = endSlot / 2;
        int endHalf = endSlot % 2;

        String timeInfo = DateUtils.padTwoDigits(startHour) + ":" + DateUtils.padTwoDigits(startHalf * 30) + "-" + DateUtils.padTwoDigits(endHour) + ":" + DateUtils.padTwoDigits(endHalf * 30);
        tvSedentarySetting.setText(timeInfo);//設置init後TextView的顯示資訊
        dayStates = (boolean[]) SharedPrefsHelper.getObject(this, AppKeys.sedentaryWeekdayKey);//從內部儲存區中讀取daystates的狀態，看是否有值，如果沒有就設置為false
        if (dayStates == null) {
            dayStates = defaultDays.clone();
        }
        // Assumes the stored array has at least seven entries, one for each button.
        for (int i = 0; i < 7; i++) {
            if (dayStates[i]) {
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
                dayButtons.get(i).setTextColor(getResources().getColor(R.color.textColorWhite));
            } else {
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
                dayButtons.get(i).setTextColor(getResources().getColor(R.color.textColorBrown));
            }
        }
    }

    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSedntaryMessage(SedentaryMessageEvent event) {
        Log.d("acmefit0418sedentary", "sedentaryMessage\t" + event);
        refreshAlarmTime();
    }

    @Override
    public void refreshAlarmTime() {
        int startSlot = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
        int endSlot = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0) + 2;
        int startHour = startSlot / 2;
        int startHalf = startSlot % 2;
        int endHour = endSlot / 2;
        int endHalf = endSlot % 2;
        String timeInfo = DateUtils.padTwoDigits(startHour) + ":" + DateUtils.padTwoDigits(startHalf * 30) + "-" + DateUtils.padTwoDigits(endHour) + ":" + DateUtils.padTwoDigits(endHalf * 30);
        tvSedentarySetting.setText(timeInfo);
    }
}
