/*
 * Screen for the sedentary reminder: it shows a stored time window and lets the user switch each
 * weekday on or off. ButterKnife.bind fills the layout fields in onCreate. onStart re-reads the
 * time window and weekday flags from SharedPrefsHelper and registers with EventBus; onStop
 * triggers a sedentary reminder sync and unregisters. Tapping the setting row opens a
 * SedentaryHalfHourDialog with this activity as its AlarmTimeListener, while a day tap flips one
 * flag, repaints that button and saves the whole flag array. refreshAlarmTime, the listener
 * method, also runs on any EventStubI event.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.sedentary;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.remind.AlarmTimeListener;
import app.sedentary.SedentaryHalfHourDialog;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.event.EventStubI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SedentaryActivity extends BaseActivity implements AlarmTimeListener {
    @BindView(R.id.iv_back)
    ImageView imageViewBack;
    @BindView(R.id.tv_title)
    TextView textViewTitle;
    @BindView(R.id.tv_setup)
    TextView textViewSetup;
    @BindView(R.id.rlay_sedentary_setting)
    RelativeLayout rlaySedentarySetting;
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
    @BindView(R.id.tv_sedentary_setting)
    TextView tvSedentarySetting;

    /**
     * Created on first use in showTimeDialog and reused on later taps.
     */
    SedentaryHalfHourDialog timeDialog;

    /**
     * Index i here, in selectedDays and in toggleDay all mean the same day, with 0 as Sunday
     * through 6 as Saturday; the add order in onCreate fixes this.
     */
    private List<Button> dayButtons = new ArrayList<>();
    /**
     * Only ever cloned, so toggling days never changes these all-off defaults.
     */
    private boolean[] defaultDays = {false, false, false, false, false, false, false};
    /**
     * Replaced in refreshDays by the stored array, or by a fresh copy of defaultDays when nothing
     * is stored.
     */
    private boolean[] selectedDays = {false, false, false, false, false, false, false};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sedentary);
        // The bound fields stay null until this call, so every use of them must come after it.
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
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistering in onStop. refreshDays runs on every
        // start, so the screen shows stored values after returning from elsewhere.
        EventBus.getDefault().register(this);
        refreshDays();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs the sedentary reminder sync each time the screen stops, after any edits made while
        // it was visible, and before unregistering from EventBus.
        DeviceSyncManager.getInstance().getHandler().syncSedentaryReminder("");
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.rlay_sedentary_setting,
            R.id.btn_sun, R.id.btn_mon, R.id.btn_tue,
            R.id.btn_wed, R.id.btn_thu, R.id.btn_fri, R.id.btn_sat})
    public void onViewClicked(View view) {
        // Each day button maps to its index in dayButtons, e.g. btn_wed gives toggleDay(3).
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rlay_sedentary_setting:
                Log.d("acme0418sedentary", "click");
                showTimeDialog();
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
        }
    }

    private void showTimeDialog() {
        if (timeDialog == null)
            timeDialog = new SedentaryHalfHourDialog(SedentaryActivity.this, R.style.Dialog, this);
        timeDialog.show();
    }

    /**
     * Flips the flag at whichDay (0 to 6) and paints red fill for on or white stroke for off.
     */
    private void toggleDay(int whichDay) {
        if (selectedDays[whichDay]) {
            dayButtons.get(whichDay).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
            selectedDays[whichDay] = false;
        } else {
            dayButtons.get(whichDay).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            selectedDays[whichDay] = true;
        }

        // The full seven-flag array is written on every tap, not just the changed day.
        SharedPrefsHelper.putObject(this, AppKeys.sedentaryWeekdayKey, selectedDays);
    }

    private void refreshDays() {
        // Times are stored as half-hour slot counts, and the end gets one extra slot. A stored
        // start of 17 becomes 17/2 = 8 and 17%2*30 = 30, giving 08:30. A stored end of 35 becomes
        // 36, giving 18:00. With nothing stored the text reads 00:00-00:30.
        int startTime = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
        int endTime = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0) + 1;
        String timeStr = DateUtils.padTwoDigits(startTime / 2) + ":"
                + DateUtils.padTwoDigits(startTime % 2 * 30) + "-"
                + DateUtils.padTwoDigits(endTime / 2) + ":"
                + DateUtils.padTwoDigits(endTime % 2 * 30);
        tvSedentarySetting.setText(timeStr);

        // A null result means nothing has been saved yet, so the defaults are cloned rather than
        // shared.
        selectedDays = (boolean[]) SharedPrefsHelper.getObject(this, AppKeys.sedentaryWeekdayKey);
        if (selectedDays == null) {
            selectedDays = defaultDays.clone();
        }
        // Repaints all seven buttons from the flags, so each button matches the loaded state.
        for (int i = 0; i < 7; i++) {
            if (selectedDays[i])
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            else
                dayButtons.get(i).setBackground(getDrawable(R.drawable.shape_circyle_white_stroke));
        }
    }

    /**
     * Delivered on the main thread. The event's content is only logged, and any EventStubI
     * refreshes the time text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSedntaryMessage(EventStubI eventStubI) {
        Log.d("acme0418sedentary", "sedentaryMessage\t" + eventStubI);
        refreshAlarmTime();
    }

    @Override
    public void refreshAlarmTime() {
        int startTime = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryStartTimeKey, 0);
        int endTime = SharedPrefsHelper.getInt2(context, AppKeys.sedentaryEndTimeKey, 0) + 1;
        String timeStr = DateUtils.padTwoDigits(startTime / 2) + ":"
                + DateUtils.padTwoDigits(startTime % 2 * 30) + "-"
                + DateUtils.padTwoDigits(endTime / 2) + ":"
                + DateUtils.padTwoDigits(endTime % 2 * 30);
        tvSedentarySetting.setText(timeStr);
    }
}
