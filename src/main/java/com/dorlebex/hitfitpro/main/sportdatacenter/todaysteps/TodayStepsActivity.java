/*
 * Shows the today-steps screen. It titles the page, marks today's weekday among seven day buttons,
 * squares those buttons once their widths are known, and loads the daily step goal off the main
 * thread before handing it to the chart view. Views must be bound in onCreate before anything
 * touches them. The goal arrives later through stepsHandler. The three clickable views route to
 * onViewClicked, which closes the screen or opens the history or goal-setting screen.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;

import java.util.Calendar;

public class TodayStepsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup)
    TextView tvSetup;
    @BindView(R.id.tv_setup_today_steps)
    TextView tvSetupTodaySteps;
    @BindView(R.id.llay_weekly_record)
    LinearLayout llayWeeklyRecord;
    @BindView(R.id.ly_datePicker)
    LinearLayout lyDatePicker;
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
    @BindView(R.id.stepView)
    StepsThisWeekView stepView;


    //用于button bg改变
    Button[] dayButtons;
    /**
     * Used only to add the listener; the callback asks the view for its observer again when
     * removing itself, since a stored observer may no longer be alive by then.
     */
    ViewTreeObserver layoutObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_steps);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.todaySteps_title);
        tvSetup.setVisibility(View.INVISIBLE);

        // Slot i holds the button for Calendar.DAY_OF_WEEK value i+1, so slot 0 is Sunday and slot
        // 6 is Saturday; the lookup below depends on this order.
        dayButtons = new Button[7];
        dayButtons[0] = btnSun;
        dayButtons[1] = btnMon;
        dayButtons[2] = btnTue;
        dayButtons[3] = btnWed;
        dayButtons[4] = btnThu;
        dayButtons[5] = btnFri;
        dayButtons[6] = btnSat;

        Calendar cal=Calendar.getInstance();
        //每周从周日开始
        int day_of_week=cal.get(Calendar.DAY_OF_WEEK)-1;
        Log.d("steps0917","day of week is "+ day_of_week);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives 0 to 6;
        // on a Wednesday it is 4, giving index 3 and btnWed.
        Button currentDayButton = dayButtons[day_of_week];
        currentDayButton.setBackground(getDrawable(R.drawable.shape_circyle_white_fill));
        currentDayButton.setTextColor(getResources().getColor(R.color.cardBg));

        //UI组件layout完毕回调
        layoutObserver = lyDatePicker.getViewTreeObserver();
        // Button widths are 0 until the first layout pass, so the resize has to wait for this
        // callback. It runs once: setHeight lays the tree out again, which would call it again.
        layoutObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                lyDatePicker.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.d("steps1008","onGlobalLayout");
                for (Button dayBtn : dayButtons) {
                    int wid = dayBtn.getWidth(), hei = dayBtn.getHeight();
                    Log.d("steps1008", "before\t" + dayBtn.getText() + "\twid\t" + wid + "\thei\t" + hei);
                }

                //把高度修改为和宽度一样！
                int wid = btnSun.getWidth();
                for(Button dayBtn :dayButtons){
                    dayBtn.setHeight(wid);
                }

                // These heights can still show the old values, because setHeight takes effect at
                // the next layout pass rather than at once.
                for (Button dayBtn : dayButtons) {
                    int nWid = dayBtn.getWidth(), nHei = dayBtn.getHeight();
                    Log.d("steps1008", "after\t" + dayBtn.getText() + "\twid\t" + nWid + "\thei\t" + nHei);
                }

            }
        });

        loadStepGoal();
    }

    /**
     * Built on the main looper so setStepGoal runs on the UI thread. As a field initializer it
     * exists before onCreate calls loadStepGoal, and msg.obj carries the goal boxed as an Integer.
     */
    Handler stepsHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Integer stepGoal = (Integer) msg.obj;
            stepView.setStepGoal(stepGoal);
        }
    };

    private void loadStepGoal() {
        // The database read runs on a fresh thread, and its result goes back through stepsHandler
        // instead of touching stepView from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int stepGoal = HealthDataManager.getInstance().getDailyStepGoal();
                Message msg = new Message();
                msg.obj = stepGoal;
                stepsHandler.sendMessage(msg);
            }
        }).start();
    }

    @OnClick({R.id.iv_back, R.id.llay_weekly_record, R.id.tv_setup_today_steps})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.llay_weekly_record:
                startActivity(new Intent(TodayStepsActivity.this, TodayStepsHistoryActivity.class));
                break;
            case R.id.tv_setup_today_steps:
                startActivity(new Intent(TodayStepsActivity.this, TodayStepsGoalActivity.class));
                break;
        }
    }
}
