/*
 * Lets the user pick a daily step goal from sixteen values and shows last week's average for
 * comparison. onStart fills the picker with 5,000 to 20,000, selects the stored goal or 8,000, and
 * averages seven day records from the previous Sunday-to-Saturday week. On confirm, the chosen
 * label is parsed back to a number and saved as the goal record. The number is also copied into
 * the session, posted as an EncodeSettings event and uploaded on a background thread before the
 * screen closes.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ApiClient;
import app.util.StepCalculator;
import app.ble.BindedWatch;
import app.profile2.UserProfile;
import app.event.EncodeSettings;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import repository.StepHistoryRepository;
import org.greenrobot.eventbus.EventBus;

public class TodayStepsGoalActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup)
    TextView tvSetup;
    @BindView(R.id.current_steps_last_week)
    TextView tvCurrentStepsLastWeek;
    @BindView(R.id.current_steps)
    TextView tvCurrentSteps;
    @BindView(R.id.picker_step_goal)
    NumberPickerView pickerView;
    @BindView(R.id.iv_steps_target_confirm)
    ImageView ivStepTargetConfirm;

    //step数字枚举
    String[] stepLabels;
    /**
     * Picker index i stands for minSteps + i * stepIncrement steps; index 3 gives 5000 + 3000 =
     * 8000, which is why targetSteps starts at 8000.
     */
    private int minSteps = 5000;
    private int stepIncrement = 1000;
    private int targetSteps = 8000;
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_steps_goal);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.targetSetting_navigation);
        tvSetup.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //step数字枚举
        List<String> tempStepList = new ArrayList<>();
        // Sixteen entries, i from 0 to 15, give 5000 up to 5000 + 15 * 1000 = 20000; because this
        // runs in onStart, the list and listener are rebuilt each time the screen becomes visible.
        for(int i=0;i<16;i++){
            tempStepList.add(StepCalculator.formatWithComma(minSteps+i*stepIncrement));
        }
        stepLabels = tempStepList.toArray(new String[tempStepList.size()]);
        pickerView.setDisplayedValues(stepLabels);
        pickerView.setMinValue(0);
        pickerView.setMaxValue(stepLabels.length-1);
        pickerView.setSelectedTextColor(getResources().getColor(R.color.textColorBrown));
        pickerView.setNormalTextColor(getResources().getColor(R.color.mainGray));
        pickerView.setOnValueChangedListener(new NumberPickerView.OnValueChangedListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                // Keeps targetSteps in line with the picker; moving to index 7 gives 7 * 1000 +
                // 5000 = 12000.
                selectedIndex = newVal;
                targetSteps = selectedIndex*stepIncrement+minSteps;
                tvCurrentSteps.setText(StepCalculator.groupDigits(targetSteps));
            }
        });

        //从数据库读取step，初始化
        DayStepRecord goal = HealthDataManager.getInstance().getCurrentGoal();
        if(goal!=null) {
            int stepGoal = goal.getDayStep();
            Log.d("steps0927","goal list\t");
            Log.d("steps0927","day step\t"+stepGoal);
            // The goal is located by formatting it like the labels and matching the text; a goal
            // below 5000, above 20000 or not a multiple of 1000 matches no label, and indexOf
            // returns -1.
            int idx = tempStepList.indexOf(StepCalculator.formatWithComma(stepGoal));
            pickerView.setValue(idx);
            tvCurrentSteps.setText(StepCalculator.formatWithComma(stepGoal));
        }else{
            // Index 3 and minSteps + 3000 both mean 8000, so the picker and the text agree when no
            // goal is stored.
            pickerView.setValue(3);
            tvCurrentSteps.setText(StepCalculator.formatWithComma(minSteps+3000));
        }

        //上一周平均步数
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        GregorianCalendar gc = new GregorianCalendar();
        gc.setFirstDayOfWeek(Calendar.SUNDAY);
        gc.setTime(new Date());
        // Going back seven days lands in the previous week, and with Sunday as first day each
        // weekday set below stays in that week. The seven strings therefore run from last Sunday
        // to last Saturday; on a Wednesday, the week of the Wednesday seven days earlier is used.
        gc.add(Calendar.DAY_OF_MONTH,-7);
        gc.set(Calendar.DAY_OF_WEEK,Calendar.SUNDAY);
        String sunDate = sdf.format(gc.getTime());
        gc.set(Calendar.DAY_OF_WEEK,Calendar.MONDAY);
        String monDate = sdf.format(gc.getTime());
        gc.set(Calendar.DAY_OF_WEEK,Calendar.TUESDAY);
        String tueDate = sdf.format(gc.getTime());
        gc.set(Calendar.DAY_OF_WEEK,Calendar.WEDNESDAY);
        String wedDate = sdf.format(gc.getTime());
        gc.set(Calendar.DAY_OF_WEEK,Calendar.THURSDAY);
        String thuDate = sdf.format(gc.getTime());
        gc.set(Calendar.DAY_OF_WEEK,Calendar.FRIDAY);
        String friDate = sdf.format(gc.getTime());
        gc.set(Calendar.DAY_OF_WEEK,Calendar.SATURDAY);
        String satDate = sdf.format(gc.getTime());
        Log.d("steps1009",sunDate);
        Log.d("steps1009",monDate);
        Log.d("steps1009",tueDate);
        Log.d("steps1009",wedDate);
        Log.d("steps1009",thuDate);
        Log.d("steps1009",friDate);
        Log.d("steps1009",satDate);

        StepHistoryRepository stepRepo = new StepHistoryRepository();
        int[] weekDaySteps = new int[7];
        weekDaySteps[0] = stepRepo.getDayRecord(sunDate).getTotalSteps();
        weekDaySteps[1] = stepRepo.getDayRecord(monDate).getTotalSteps();
        weekDaySteps[2] = stepRepo.getDayRecord(tueDate).getTotalSteps();
        weekDaySteps[3] = stepRepo.getDayRecord(wedDate).getTotalSteps();
        weekDaySteps[4] = stepRepo.getDayRecord(thuDate).getTotalSteps();
        weekDaySteps[5] = stepRepo.getDayRecord(friDate).getTotalSteps();
        weekDaySteps[6] = stepRepo.getDayRecord(satDate).getTotalSteps();

        int totalSteps = 0;
        for(int daySteps : weekDaySteps){
            totalSteps+=daySteps;
        }
        // Always divides by seven, so days without steps pull the average down, and the cast
        // truncates: a total of 50000 gives 7142.857 and then 7142.
        int avgSteps = (int)(totalSteps*1.0/7);
        tvCurrentStepsLastWeek.setText(getString(R.string.targetSetting_lastWeekAveraged)+
                                    StepCalculator.formatWithComma(avgSteps)+getString(R.string.targetSetting_stepsDay));
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_setup, R.id.iv_steps_target_confirm})
    public void onViewClicked(View view) {
        // tv_title and tv_setup are also routed here but match no case, so clicking them does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_steps_target_confirm:
                String userId = HealthDataManager.getInstance().getUserId();
                String bleAddress = BindedWatch.getInstance().getDeviceAddress();

                //选择了新goal，存入本地，更改session后上传
                String currentStepSelected = stepLabels[pickerView.getValue()];
                tvCurrentSteps.setText(currentStepSelected);
                int newStepGoal = StepCalculator.parseIntWithComma(currentStepSelected);

                DayStepRecord goal = HealthDataManager.getInstance().getCurrentGoal();
                // Without a stored goal, a new record is built around the chosen value with upload
                // time 0.
                if(goal==null) {
                    //总step goal没有就创建
                    goal = new DayStepRecord(userId, bleAddress,
                            1, newStepGoal, 0,0,0,0,0.0F,0);
                    goal.setUploadTime(0L);
                }

                //存入db
                goal.setDayStep(newStepGoal);
                HealthDataManager.getInstance().saveGoal(goal);
                //更改session
                UserProfile session = HitFitApplication.getInstance().getSession();
                session.setTargetSteps(newStepGoal);
                HitFitApplication.getInstance().setSession(session);

                //发送步数目标事件
                EventBus.getDefault().post(new EncodeSettings(newStepGoal));

                //上传动作
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance().uploadSportInfo(updateHandler, updateMessageType);
                    }
                }).start();

                finish();
                break;

        }
    }

    /**
     * Built without a Looper argument, so it attaches to the thread that creates the activity, the
     * main thread; it acts only on messages whose what equals updateMessageType.
     */
    private Handler updateHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what ==updateMessageType) {
                Log.d("steps0717", msg.obj + "");
                if (msg.arg1 == 0) {
                    Log.d("steps0717", "");
                    
                }
            }
        }
    };

    /**
     * The what code passed to uploadSportInfo; updateHandler ignores any message with another
     * code.
     */
    private final int updateMessageType = 1;
}
