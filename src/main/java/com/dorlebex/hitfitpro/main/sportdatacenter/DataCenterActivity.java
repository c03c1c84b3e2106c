/*
 * Shows today's step count and four totals (sport time, calories, accumulative days and
 * consecutive days), each fetched from HealthDataManager with the argument 180. initData runs the
 * queries on a new background thread and hands each result to uiHandler under a what code from 1
 * to 5; the handler formats the number and sets the matching text view on the main thread.
 * onCreate binds the views and loads once, and pull-to-refresh loads again. Clicks open the step
 * screens or the sport timeline, or finish the activity.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.loading.LoadingHeader;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.event.MutedEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui.SportTimeLineAllActivity;
import com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps.TodayStepsActivity;
import com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps.TodayStepsHistoryActivity;
import com.liaoinstan.springview.widget.SpringView;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import sport.SportEvent;
import sport.SportType;

public class DataCenterActivity extends BaseActivity {
    /**
     * These codes match the literal what values used in handleMessage and initData, which do not
     * refer to the constants, so both must stay in step.
     */
    private final int msgTodaySteps = 1;
    private final int msgSportTime = 2;
    private final int msgCalories = 3;
    private final int msgAccumulative = 4;
    private final int msgContinuity = 5;
    @BindView(R.id.accumulative_value)
    NormalTextView accumulativeValue;
    @BindView(R.id.continutity_value)
    NormalTextView continutityValue;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.llay_cumulative)
    LinearLayout llayCumulative;
    /**
     * Bound to the main looper so setText runs on the UI thread. message.obj must be an Integer,
     * or the cast fails.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (what != 1) {
                if (what == 2) {
                    // Sport time comes in already divided by 60 in initData.
                    DataCenterActivity.this.totalTimeValue.setText(StepCalculator.groupDigits(((Integer) message.obj).intValue()));
                } else if (what == 3) {
                    DataCenterActivity.this.totalCalValue.setText(StepCalculator.groupDigits(((Integer) message.obj).intValue()));
                } else if (what == 4) {
                    DataCenterActivity.this.accumulativeValue.setText(StepCalculator.groupDigits(((Integer) message.obj).intValue()));
                } else if (what == 5) {
                    DataCenterActivity.this.continutityValue.setText(StepCalculator.groupDigits(((Integer) message.obj).intValue()));
                }
            } else {
                DataCenterActivity.this.todayStep.setText(StepCalculator.groupDigits(((Integer) message.obj).intValue()));
            }
        }
    };

    /**
     * Pads single digits for the date key. For example, 3 gives "03" and 12 gives "12".
     */
    private String formatTwoDigits(int value) {
        if (value <= 9) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Called from the background thread. The views are only touched later, in handleMessage on the
     * main thread.
     */
    private void sendResult(int what, Object value) {
        Message message = new Message();
        message.what = what;
        message.obj = value;
        this.uiHandler.sendMessage(message);
    }

    public void initData() {
        // Each call starts a new thread. Results reach the handler one by one, so the five views
        // update separately as each query finishes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                // Builds a year-month-day key. The month is zero-based, so the +1 turns month 2
                // into "03".
                String today = calendar.get(Calendar.YEAR) + "-" + DataCenterActivity.this.formatTwoDigits(calendar.get(Calendar.MONTH) + 1) + "-" + DataCenterActivity.this.formatTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
                DailySteps dailySteps = HealthDataManager.getInstance().findDailyStepsByDate(today);
                // With no record for today, 0 is shown.
                int totalSteps = dailySteps == null ? 0 : dailySteps.getTotalSteps();
                DataCenterActivity.this.sendResult(1, totalSteps);
                int totalSportTime = HealthDataManager.getInstance().getSportTimeSince(180);
                // Integer division truncates. For example, 150 becomes 2.
                DataCenterActivity.this.sendResult(2, totalSportTime / 60);
                int totalCalories = HealthDataManager.getInstance().getCaloriesSince(180);
                DataCenterActivity.this.sendResult(3, totalCalories);
                int activeDays = HealthDataManager.getInstance().countActiveDaysSince(180);
                DataCenterActivity.this.sendResult(4, activeDays);
                int consecutiveDays = HealthDataManager.getInstance().getConsecutiveActiveDays(180);
                DataCenterActivity.this.sendResult(5, consecutiveDays);
            }
        }).start();
    }

    @BindView(R.id.rlay_sportState)
    RelativeLayout rlaySportState;
    @BindView(R.id.rlay_sportTypeDetail)
    RelativeLayout rlaySportTypeDetail;
    @BindView(R.id.rlay_today_steps)
    RelativeLayout rlayTodaySteps;
    @BindView(R.id.rlay_weeklyGoals)
    RelativeLayout rlayWeeklyGoals;
    @BindView(R.id.springview_loading)
    SpringView springviewLoading;
    @BindView(R.id.tv_todayStepValue)
    NormalTextView todayStep;
    @BindView(R.id.tv_totalCal)
    NormalTextView totalCalValue;
    @BindView(R.id.tv_daily_time_value)
    NormalTextView totalTimeValue;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_data_center);
        ButterKnife.bind(this);
        this.tvTitle.setText(R.string.dataCenter_navigation);
        // The view keeps its layout space.
        this.tvSetup.setVisibility(View.INVISIBLE);
        initData();
        this.springviewLoading.setHeader(new LoadingHeader(this));
        this.springviewLoading.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onLoadmore() {
            }

            @Override
            public void onRefresh() {
                DataCenterActivity.this.initData();
                // The refresh header closes after a fixed 2000 ms, whether or not the background
                // queries have finished.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DataCenterActivity.this.springviewLoading.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Posts MutedEvent(true) each time the activity comes back after being stopped; a first
        // start does not post it.
        EventBus.getDefault().post(new MutedEvent(true));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * btn_detail opens the timeline with flag 3, posts a SportEvent for type 6 and saves 6 as the
     * chosen sport type. iv_back finishes the activity. The set-goal icon and the today-steps row
     * open their own screens. rlay_sportState, llay_cumulative, rlay_sportTypeDetail and
     * rlay_weeklyGoals reach the default branch and do nothing.
     */
    @OnClick({R.id.iv_back, R.id.rlay_sportState, R.id.rlay_today_steps, R.id.llay_cumulative, R.id.rlay_sportTypeDetail, R.id.rlay_weeklyGoals, R.id.btn_detail, R.id.iv_today_step_set_goal})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id != R.id.btn_detail) {
            if (id != R.id.iv_back) {
                switch (id) {
                    case R.id.iv_today_step_set_goal:
                        startActivity(new Intent(this, TodayStepsActivity.class));
                        return;
                    case R.id.rlay_today_steps:
                        startActivity(new Intent(this, TodayStepsHistoryActivity.class));
                        return;
                    default:
                        return;
                }
            } else {
                finish();
            }
        } else {
            Intent intent = new Intent(this, SportTimeLineAllActivity.class);
            intent.putExtra(AppKeys.sportTimeLineTotalFlagKey, 3);
            startActivity(intent);
            EventBus.getDefault().post(new SportEvent(SportType.valueOf(6)));
            // The same type, 6, is both posted and saved, so listeners and later readers of the
            // preference see the same choice.
            SharedPrefsHelper.putInt2(this, AppKeys.choiceSportTypeKey, 6);
        }
    }
}
