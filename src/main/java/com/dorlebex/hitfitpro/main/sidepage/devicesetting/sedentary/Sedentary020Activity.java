/*
 * Sedentary-reminder settings screen for another device model, which stores an on/off flag, a
 * whole-hour start and end, and seven weekday flags through SharedPrefsHelper. onCreate takes a
 * snapshot of the stored values. onStart registers for EventBus, and refreshSettings then binds
 * the switch and redraws the hour window and weekday buttons. The hour dialog and
 * SedentaryMessageEvent redraw the window through refreshAlarmTime, and SettingUpdateEvent
 * re-reads the switch state. In onStop the reminder is synced when the switch is on now or was on
 * at the last refresh, and storage is then compared with the snapshot to decide on a success
 * toast.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.sedentary;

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

import app.sedentary.SedentaryAlwaysOnHourDialog;

import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.event.SettingUpdateEvent;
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
 * Implements AlarmTimeListener so that the always-on hour dialog can call refreshAlarmTime after
 * the window changes.
 */
public class Sedentary020Activity extends BaseActivity implements AlarmTimeListener {
    @BindView(R.id.iv_back)
    ImageView imageViewBack;
    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.tv_setup)
    TextView textViewSetup;
    @BindView(R.id.swbtn_setting)
    SwitchButton swbtnSetting;
    @BindView(R.id.rlay_sedentary_setting)
    RelativeLayout rlaySedentarySetting;
    @BindView(R.id.tv_sedentary_setting)
    TextView tvSedentarySetting;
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
     * Filled in onCreate in Sunday-to-Saturday order, so position i matches dayStates[i].
     */
    private List<Button> dayButtons = new ArrayList<>();
    /**
     * Cloned when no weekday array is stored, so this array itself is never modified.
     */
    private boolean[] defaultDays = {false, false, false, false, false, false, false};
    private boolean[] dayStates = {false, false, false, false, false, false, false};
    /**
     * Snapshot from onCreate; initialDays stays null if no weekday array has been stored yet.
     */
    private boolean initialSwitchOn;
    private boolean[] initialDays;
    private int initialStartHour;
    private int initialEndHour;
    /**
     * Read back from storage in onStop for comparison with the snapshot.
     */
    private boolean savedSwitchOn;
    private boolean[] savedDays;
    private int savedStartHour;
    private int savedEndHour;

    /**
     * Stored switch state as of the last refreshSettings, so onStop still syncs once when a
     * reminder that was on has just been switched off.
     */
    private boolean switchOn;

    SedentaryAlwaysOnHourDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedentary020);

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
        // The end hour defaults to 23 and the start hour to 0, so with nothing stored the label
        // reads 00:00-24:00.
        initialSwitchOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen020Key, false);
        initialStartHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTime020Key1, 0);
        initialEndHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTime020Key, 23);
        initialDays = (boolean[]) SharedPrefsHelper.getObject(this, AppKeys.sedentaryWeekdayKey);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        refreshSettings();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Syncs if the stored flag is on now or was on at the last refresh; if it was off
        // throughout, nothing is sent.
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen020Key, false) || switchOn) {
            DeviceSyncManager.getInstance().getHandler().syncSedentaryReminder("");
        }
        // Unregistered after the sync call and before the comparison, pairing with the register
        // call in onStart.
        EventBus.getDefault().unregister(this);
        // Re-reads storage because the switch listener and toggleDay write there directly.
        savedSwitchOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen020Key, false);
        savedStartHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTime020Key1, 0);
        savedEndHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTime020Key, 23);
        savedDays = (boolean[]) SharedPrefsHelper.getObject(this, AppKeys.sedentaryWeekdayKey);
        // weekdays may never have been stored, so either array can be null
        if (initialSwitchOn == savedSwitchOn && initialStartHour == savedStartHour && initialEndHour == savedEndHour && (initialDays == savedDays || initialDays != null && savedDays != null && initialDays[0] == savedDays[0] && initialDays[1] == savedDays[1] && initialDays[2] == savedDays[2] && initialDays[3] == savedDays[3] && initialDays[4] == savedDays[4] && initialDays[5] == savedDays[5] && initialDays[6] == savedDays[6])) {
        } else {
            // Shown only when the switch, an hour or a weekday flag differs from the onCreate
            // snapshot.
            Toast.makeText(this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same routing as the click handler of the other model's screen, but with no save button.
     */
    @OnClick({R.id.iv_back, R.id.rlay_sedentary_setting, R.id.btn_sun, R.id.btn_mon, R.id.btn_thu, R.id.btn_tue, R.id.btn_sat, R.id.btn_wed, R.id.btn_fri})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_sedentary_setting:
                Log.d("acmefit0418sedentary", "click");
                showSettingDialog();
                break;
            case R.id.btn_sun:
                // Weekday indices run from Sunday 0 to Saturday 6, the same order as dayButtons.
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
        }
    }

    /**
     * The dialog is built once on first use, then reshown, with this activity as its listener.
     */
    private void showSettingDialog() {
        if (dialog == null) {
            dialog = new SedentaryAlwaysOnHourDialog(this, R.style.Dialog, this);
        }
        dialog.show();
    }

    /**
     * Flips one weekday and changes only the button background; the text colour is left as it is.
     * The whole array is stored after each tap.
     */
    private void toggleDay(int index) {
        if (dayStates[index]) {
            dayButtons.get(index).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            dayStates[index] = false;
        } else {
            dayButtons.get(index).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            dayStates[index] = true;
        }
        SharedPrefsHelper.putObject(this, AppKeys.sedentaryWeekdayKey, dayStates);
    }

    private void refreshSettings() {
        // Also recorded in switchOn so that onStop can tell whether the reminder was on during
        // this visit.
        switchOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen020Key, false);
        Log.d("acmefit_device_sed", "get\t" + switchOn);
        swbtnSetting.setChecked(switchOn);
        // Each flip is written to storage at once; the device sync happens later, in onStop.
        swbtnSetting.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefsHelper.putBoolean2(context, AppKeys.sedentaryOpen020Key, isChecked);
                Log.d("acmefit_device_sed", "put\t" + isChecked);
            }
        });
        int startHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTime020Key1, 0);//從內部儲存區中取出久座開始時間
        // The stored end hour is shown one hour later; for example, a stored 23 is shown as 24:00.
        int endHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTime020Key, 23) + 1;//從內部儲存區中取出久座結束時間
        // b and d are always 0, so both ends always show :00 because this model uses whole hours.
        int a = startHour;
        int b = 0;
        int c = endHour;
        int d = 0;
        String timeInfo = DateUtils.padTwoDigits(a) + ":" + DateUtils.padTwoDigits(b * 30) + "-" + DateUtils.padTwoDigits(c) + ":" + DateUtils.padTwoDigits(d * 30);
        tvSedentarySetting.setText(timeInfo);
        // May be null on first use, in which case the all-false default is used and nothing is
        // written back until a day is tapped.
        dayStates = (boolean[]) SharedPrefsHelper.getObject(this, AppKeys.sedentaryWeekdayKey);
        if (dayStates == null) {
            dayStates = defaultDays.clone();
        }
        // Assumes the stored array has at least seven entries, one per button.
        for (int i = 0; i < 7; i++) {
            if (dayStates[i]) {
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            } else {
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            }
        }
    }

    /**
     * Delivered on the main thread, so the label can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSedntaryMessage(SedentaryMessageEvent event) {
        Log.d("acmefit_device_sed", "sedentaryMessage\t" + event);
        refreshAlarmTime();
    }


    @Override
    public void refreshAlarmTime() {
        int startHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTime020Key1, 0);
        int endHour = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTime020Key, 23)+1;
        int a =startHour;
        int b =0;
        int c =endHour;
        int d =0;
        String timeInfo = DateUtils.padTwoDigits(a) + ":" + DateUtils.padTwoDigits(b*30) + "-" + DateUtils.padTwoDigits(c) + ":" + DateUtils.padTwoDigits(d*30);
        tvSedentarySetting.setText(timeInfo);
    }

    /**
     * Syncs the switch with storage when another part of the app posts a SettingUpdateEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSetting(SettingUpdateEvent event) {
        // Posting to the main looper runs the update on a later pass of the main loop, after the
        // current event dispatch has finished.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The switch is only redrawn here; switchOn is not updated, so onStop still uses
                // the value from the last refreshSettings.
                boolean isOn = SharedPrefsHelper.getBoolean2(context, AppKeys.sedentaryOpen020Key, false);
                Log.d("acmefit_device_sed", "updateSetting get\t" + isOn);
                swbtnSetting.setChecked(isOn);
            }
        });
    }

}
