/*
 * Shows one day's step activity as a bar chart with one bar per hour or half hour, plus the day's
 * total and a readout for a touched bar. currentDate drives everything. The previous and next
 * buttons move it one day at a time, refresh the title and call initData. initData loads that day
 * on a worker thread and hands the slot list and total back to the main thread through uiHandler.
 * hourlySteps keeps the slots last drawn so onCallBack can turn a touched index into a step count
 * and a time range.
 */
package com.dorlebex.hitfitpro.main.activedegree;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ble.BleManager;
import app.util.DateUtils;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.widget.activechart.ActiveChart;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFRegular;

import java.util.ArrayList;
import java.util.List;

public class ActiveDegreeActivity extends BaseActivity implements
        ActiveChart.OnSlotSelectedListener {

    @BindView(R.id.active_degree_back)
    ImageView activeDegreeBack;
    @BindView(R.id.active_degree_setup)
    NormalTextViewPFRegular activeDegreeSetup;

    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.week_start_date)
    TextView weekStartDate;
    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.llay_pre_next)
    LinearLayout llayPreNext;
    @BindView(R.id.tv_select_value)
    NormalTextView tvSelectValue;
    @BindView(R.id.tv_select_time)
    NormalTextView tvSelectTime;
    @BindView(R.id.active_view)
    ActiveChart activeView;
    @BindView(R.id.tv_total_step)
    NormalTextViewHal tvTotalStep;
    @BindView(R.id.tv_total_step_text)
    NormalTextView tvTotalStepText;

    /**
     * Day on screen as yyyy-MM-dd text. It changes only in main-thread code, and initData compares
     * against it to discard late results.
     */
    String currentDate;
    /**
     * Copy of the slots last sent to the chart; onCallBack reads it, and its size (24 or 48) sets
     * the length of one slot.
     */
    List<Float> hourlySteps = new ArrayList<>();



    /**
     * Bound to the main looper, so the chart and text views are only touched on the UI thread. The
     * 10001 case carries the slot list and the 10002 case carries the total as a boxed int.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10001:
                    List<Float> data = (List<Float>)msg.obj;
                    // Cleared and refilled rather than reassigned, so hourlySteps holds its own
                    // copy of the elements, apart from the list handed to the chart.
                    hourlySteps.clear();
                    hourlySteps.addAll(data);
                    activeView.setData(data);
                    break;
                case 10002:
                    int totalSteps = (int)msg.obj;
                    tvTotalStep.setText(StepCalculator.groupDigits(totalSteps));
                    break;
            }
        }
    };

    /**
     * Returns num zero values so an empty day still draws a full row of slots; num 0 gives an
     * empty list.
     */
    private List<Float> createEmptyData(int num){
        List<Float> zeros = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            zeros.add(0f);
        }
        return zeros;
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        // The layout must be set before ButterKnife.bind, or the bound fields find no views.
        setContentView(R.layout.activity_active_degree);
        ButterKnife.bind(this);

        activeDegreeSetup.setVisibility(View.GONE);
        String cumulativeSteps = getString(R.string.dailyHistory_cumulativeSteps) + "(" + getString(R.string.commonUnit_step) + ")";
        tvTotalStepText.setText(cumulativeSteps);

        // The screen opens on today, so there is no later day to move to yet.
        btnNext.setEnabled(false);
        currentDate = DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd");

        // Touches on the chart come back to onCallBack with the slot index.
        activeView.setOnTouchCallBack(this);

        updateDateLabel();

        initData();


    }


    /**
     * Reads currentDate when it is called. If no record exists, the total stays 0 and the chart
     * gets all zeros with the same slot count the device type would produce.
     */
    private void initData(){
        // Captured so the worker and the later check use the day that was requested, even if the
        // user pages on before the load ends.
        final String date = currentDate;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Float> data ;
                DailySteps dailySteps =
                        HealthDataManager.getInstance().findDailyStepsByDate(date);

                int totalSteps = 0;
                if (dailySteps != null) {

                    // bluetooth types 15 and 2 use hourly slots, all others half-hourly
                    if(BleManager.getInstance().getBluetoothType() == 15
                    || BleManager.getInstance().getBluetoothType() == 2){
                        data = HealthDataManager.getInstance().getHourlySteps(
                                dailySteps.getId());
                    }else {
                        data = HealthDataManager.getInstance().getHalfHourlySteps(
                                dailySteps.getId());
                    }
                    totalSteps = dailySteps.getTotalSteps();
                }else {

                    if(BleManager.getInstance().getBluetoothType() == 15
                            || BleManager.getInstance().getBluetoothType() == 2){
                        data = createEmptyData(24);
                    }else {
                        data = createEmptyData(48);
                    }
                }

                final List<Float> result = data;
                final int total = totalSteps;
                // Posted to the main thread so the comparison with currentDate cannot race the
                // button handlers, which also run there.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results for a day that is no longer shown are dropped.
                        if (date.equals(currentDate)) {
                            // The codes match the cases in uiHandler: the slot list first, then
                            // the total.
                            sendMessage(10001, result, uiHandler);

                            sendMessage(10002, total, uiHandler);
                        }
                    }
                });

            }
        }).start();
    }

    /**
     * 更新时间
     */
    private void updateDateLabel() {
        // The part is one-based, so subtracting 1 turns a value of 3 into index 2 of the yuefen
        // array.
        int monthIndex = DateUtils.getDatePartOneBased(currentDate, 1);
        String monthName =  getResources().getStringArray(R.array.yuefen)[monthIndex - 1];
        int dayIndex = DateUtils.getDatePartOneBased(currentDate, 2);
        String title = monthName + " " + dayIndex;
        // Guarded so a call while the view field is null does not throw.
        if (weekStartDate != null) {
            weekStartDate.setText(title);
        }

    }

    /**
     * Keeps the arrow image in line with the enabled state; call it after every setEnabled change
     * on btnNext.
     */
    void updateNextButton(){
        if(btnNext != null){
            if(btnNext.isEnabled()){
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
            }else {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
            }
        }
    }

    @Override
    public void onCallBack(int selectedIndex) {
        // Ignores indexes past the loaded slots, including a touch before the first load has
        // filled hourlySteps.
        if(selectedIndex<hourlySteps.size()&&hourlySteps.size()>0){
            String steps = StepCalculator.groupDigits(hourlySteps.get(selectedIndex).intValue());
            tvSelectValue.setText(steps);

            // Slot length is 1440 minutes divided by the slot count. With 48 slots it is 30, so
            // index 3 spans minute 90 to 120. With 24 slots, index 3 spans minute 180 to 240.
            int startMinutes = 1440 / hourlySteps.size() * selectedIndex;
            int endMinutes = 1440 / hourlySteps.size() * (selectedIndex+1);
            String startTime = DateUtils.formatMinutesAsTime(startMinutes);
            String endTime = DateUtils.formatMinutesAsTime(endMinutes);
            tvSelectTime.setText(startTime + " " + getString(R.string.weeklyWorkouts_to) + " " + endTime);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @OnClick({R.id.active_degree_back, R.id.btn_next, R.id.btn_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.active_degree_back:
                finish();
                break;
            case R.id.btn_next:
                // Moving forward can land on today, and then the button is disabled again so the
                // user cannot pass today.
                currentDate = DateUtils.nextDay(currentDate);
                updateDateLabel();
                if(currentDate.equals(DateUtils.formatMillis(System.currentTimeMillis(),"yyyy-MM-dd"))){
                    btnNext.setEnabled(false);
                }
                updateNextButton();
                // initData reads currentDate when called, so it must run after the date has
                // changed.
                initData();
                break;
            case R.id.btn_pre:
                currentDate = DateUtils.previousDay(currentDate);
                updateDateLabel();
                // Any earlier day has a later one, so forward is always allowed after going back.
                btnNext.setEnabled(true);
                updateNextButton();
                initData();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
