/*
 * Shows a picker of daily step goals from 5,000 to 20,000 and saves the chosen value, either as
 * part of first-time setup or as an edit of the stored daily goal, chosen by the intent's "flag"
 * extra (0 means setup). onCreate runs initPicker before initData because initPicker reads
 * launchFlag, which initData then uses to seed the shared session's target steps and sleep times.
 * Confirming calls saveSettings. In setup mode it writes the profile into the account, stores a
 * goal record and posts settings events, and for a non-temporary user it uploads on two threads
 * whose replies come back through handler on the main thread. Both back paths reopen
 * UserHWeightActivity with the incoming extras.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.StepCalculator;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import app.util.ApiClient;

import app.account.AccountManager;
import app.account2.UserAccount;
import app.event.EncodeSettings;
import app.profile2.UserProfile;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.event.TextEvent;
import com.dorlebex.hitfitpro.common.service.MainService;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StepsGoalsSettingsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.current_steps)
    TextView currentSteps;
    @BindView(R.id.current_steps_unit)
    TextView currentStepsUnit;
    @BindView(R.id.rlay_today_steps_board)
    RelativeLayout rlayTodayStepsBoard;
    @BindView(R.id.iv_steps_target_confirm)
    ImageView ivStepsTargetConfirm;
    @BindView(R.id.picker_step_goal)
    NumberPickerView pickerStepGoal;

    /**
     * Used when the session holds no target (0); with the picker mapping below this is index 3.
     */
    private int defaultTargetSteps = 8000;
    /**
     * The value saveSettings stores. It starts at the default, becomes the stored target in
     * initPicker and then follows the picker.
     */
    private int selectedSteps = defaultTargetSteps;
    private int selectedIndex = 0;
    private List<String> stepOptions = new ArrayList<>();
    private String[] stepLabels;
    String sleepStart = "22:00";
    String sleepEnd = "08:00";
    /**
     * Read once when the activity is built; initData and saveSettings fetch it from the
     * application again before relying on it.
     */
    UserProfile session = HitFitApplication.getInstance().getSession();
    /**
     * 0 means first-time setup, any other value means editing the current goal; set from the
     * intent in initPicker.
     */
    int launchFlag;
    /**
     * Kept only so the weight screen can be reopened with the same input.
     */
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steps_goals_settings);
        ButterKnife.bind(this);
        // The service is started only while the first-use flag is set; Android O and later require
        // startForegroundService for this start.
        if(SharedPrefsHelper.getBoolean2(this, AppKeys.firstUseKey, true)){
            Intent intent = new Intent(this, MainService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
        extras = getIntent().getExtras();
        // Must stay first: initPicker sets launchFlag, and initData branches on it.
        initPicker();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Diagnostic logging only.
        try {
            UserAccount a = AccountManager.getInstance().getAccount();
            Log.d(AppKeys.logTag, "steps goals setting act before account state \n" + a.toString());
            UserProfile session = HitFitApplication.getInstance().getSession();
            Log.d(AppKeys.logTag, "steps goals setting act before account state \n" + session.toString() + "\n\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        int targetSteps = 0;
        // Sleep window in minutes after midnight: 22:00 is 1320 and 08:00 is 480.
        int start_time = 22 * 60;
        int end_time = 8 * 60;
        // In setup mode a first install always starts at 8000 and the default sleep window; later
        // runs reuse the session's values.
        if(launchFlag == 0 ){
            if (SharedPrefsHelper.getBoolean2(this, AppKeys.firstUseKey, true)) {
                // 第一次安装修改targetsteps
                targetSteps = 8000;
            } else {
                session = HitFitApplication.getInstance().getSession();
                targetSteps = session.getTargetSteps();
                start_time = session.getStart_time();
                end_time = session.getEnd_time();
            }
        }else{
            DayStepRecord dayStepRecord = HealthDataManager.getInstance().getCurrentGoal();
            // With no stored record the target falls back to 8000 and the sleep times keep their
            // defaults.
            if(dayStepRecord != null){
                targetSteps = dayStepRecord.getDayStep();
                start_time = dayStepRecord.getDayStartSleep();
                end_time = dayStepRecord.getDayEndSleep();
            }else{
                targetSteps = 8000;
            }

        }
        // Written into the session, where saveSettings later reads the sleep times for the events
        // and goal records it builds.
        session.setTargetSteps(targetSteps);
        session.setStart_time(start_time);
        session.setEnd_time(end_time);
    }


    private void initPicker() {
        int targetSteps = session.getTargetSteps();
        launchFlag = getIntent().getIntExtra("flag", 0);
        // With a nonzero flag initData applies the stored day record, so the picker starts there.
        DayStepRecord storedGoal = launchFlag != 0 ? HealthDataManager.getInstance().getCurrentGoal() : null;
        if (storedGoal != null) {
            targetSteps = storedGoal.getDayStep();
        }
        // Picker entries run from 5000 to 20000 steps in steps of 1000
        for (int i = 0; i < 16; i++) {
            // Index i maps to 5000 + 1000·i, so index 0 is 5,000 and index 15 is 20,000.
            int val = i * 1000 + 5000;
            String displayText = StepCalculator.groupDigits(val);
            stepOptions.add(displayText);
        }
        stepLabels = stepOptions.toArray(new String[stepOptions.size()]);
        pickerStepGoal.setDisplayedValues(stepLabels);
        pickerStepGoal.setMinValue(0);
        pickerStepGoal.setMaxValue(stepLabels.length - 1);
        // Integer division floors the index: 12000 gives 7, and 8500 gives 3 while selectedSteps
        // keeps 8500.
        if (targetSteps == 0) {
            pickerStepGoal.setValue((defaultTargetSteps - 5000) / 1000);
        } else {
            pickerStepGoal.setValue((targetSteps - 5000) / 1000);
            selectedSteps = targetSteps;
        }
        pickerStepGoal.setSelectedTextColor(getResources().getColor(R.color.textColorBrown));
        pickerStepGoal.setNormalTextColor(getResources().getColor(R.color.mainGray));
        pickerStepGoal.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selectedIndex = newVal;
            // This is the inverse of the index mapping, so index 3 gives 8000. selectedSteps keeps
            // its initial value until the picker moves.
            selectedSteps = selectedIndex * 1000 + 5000;
            currentSteps.setText(StepCalculator.groupDigits(selectedSteps));
        });
        // The title bar's setup action is hidden on this screen.
        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(R.string.targetSetting_navigation);
        // Shows the starting value before the picker is moved.
        currentSteps.setText(StepCalculator.groupDigits(selectedSteps));
    }

    /**
     * In setup mode (flag 0) it runs the full onboarding save. Otherwise it only updates the
     * current goal record, and does nothing when none exists. In both modes a temporary user's
     * progress is then set to 1.
     */
    private void saveSettings() {
        if(this.launchFlag == 0){
            String userId = HealthDataManager.getInstance().getUserId();
            AccountManager accountManager = AccountManager.getInstance();
            UserAccount userAccount = accountManager.getAccount();
            userAccount.setExerciseType(session.getExercie_type());
            userAccount.setLastName(session.getNick_name());
            // Sex "1" maps to gender code 1; any other string maps to 0.
            userAccount.setGenderCode("1".equals(session.getSex())?1:0);
            userAccount.setBirth(session.getBirth());
            // Height and weight are strings in the session and must parse as floats, or parseFloat
            // throws NumberFormatException and the save stops partway.
            userAccount.setHeight(Float.parseFloat(session.getHeight()));
            userAccount.setWeight(Float.parseFloat(session.getWeight()));
            userAccount.setGoalSteps(selectedSteps);
            userAccount.setProgress(4);
            // The account state advances 3 to 4 or 1 to 2; any other state is kept.
            if (userAccount.getAccountState() == 3) {
                userAccount.setAccountState(4);
            } else if (userAccount.getAccountState() == 1) {
                userAccount.setAccountState(2);
            }
            accountManager.setAccount(userAccount);
            accountManager.syncAccountToUserInfo();
            session.setTargetSteps(selectedSteps);
            HitFitApplication.getInstance().setSession(session);

            // Carries the target plus the sleep start and end minutes to EventBus subscribers.
            EncodeSettings encodeSettings = new EncodeSettings(session.getTargetSteps(), session.getStart_time(), session.getEnd_time());
            EventBus.getDefault().post(encodeSettings);
            session.getStart_time();
            session.getEnd_time();

            // The new goal record takes the selected steps and the session's sleep window, with
            // upload time 0.
            DayStepRecord newDayRecord = new DayStepRecord(userId, null,1, selectedSteps, session.getStart_time(),session.getEnd_time(), 0, 0, 0f, 0);
            newDayRecord.setUploadTime(0L);
            HealthDataManager.getInstance().saveGoal(newDayRecord);
            // The weekly goals start as the "no goal chosen" placeholder that updateGoals replaces.
            HealthDataManager.getInstance().insertDefaultGoal();
            // Re-fetches the session and logs its fields for diagnostics.
            session = HitFitApplication.getInstance().getSession();
            Log.d("registerStage","当前name是\t"+ session.getNick_name());
            boolean isMale = session.getSex().equals("1");
            Log.d("registerStage","当前性别是\t"+ isMale);
            String birthStr = session.getBirth();
            Log.e("registerStage","session 拿出来的生日"+birthStr);
            birthStr.length();
            HealthDataManager.getInstance().getUser().getBirthday();
            Log.d("registerStage","当前运动类型是\t"+ session.getExercie_type());
            Log.d("registerStage","当前身高是\t"+ Float.parseFloat(session.getHeight()));
            Log.d("registerStage","当前体重是\t"+ Float.parseFloat(session.getWeight()));

            // Tells subscribers that the user info has changed.
            EventBus.getDefault().post(TextEvent.create("user info update"));
            
            Log.d("dorlebex0126","db isMale="+isMale);
            Log.d("dorlebex0126","session sex="+HitFitApplication.getInstance().getSession().getSex());
            
            AccountManager.getInstance().getAccount().setProgress(4);
            // A temporary user skips both uploads and goes straight to binding. For a real user,
            // the screen closes only after the user info, which carries progress 4, reports back
            // to handler. The daily goal goes up as the sport info, which carries the step target.
            if (!AppKeys.tempUserIdKey.equals(HealthDataManager.getInstance().getUserId())) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance().updateUserInfo(handler, msgUserInfo);
                    }
                }).start();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        ApiClient.getInstance().uploadSportInfo(handler, msgSportInfo);
                    }
                }).start();
            } else {
                if(launchFlag == 0){
                    SharedPrefsHelper.putBoolean2(this, AppKeys.firstUseKey, false);
                    DeviceTypeManager.getInstance().startBindingActivityWithFlag(this, true);
                    finish();
                }

            }
        }else{
            // Edit mode changes the existing record in place, keeping the session's sleep window.
            DayStepRecord dayStepRecord = HealthDataManager.getInstance().getCurrentGoal();
            if(dayStepRecord != null){
                session.setTargetSteps(selectedSteps);
                dayStepRecord.setDayStep(selectedSteps);
                dayStepRecord.setDayStartSleep(session.getStart_time());
                dayStepRecord.setDayEndSleep(session.getEnd_time());
                HealthDataManager.getInstance().updateGoal(dayStepRecord);
                EncodeSettings encodeSettings = new EncodeSettings(session.getTargetSteps(), session.getStart_time(), session.getEnd_time());
                EventBus.getDefault().post(encodeSettings);
            }
        }
        // Runs in both modes.
        if (HealthDataManager.getInstance().getUser().getUserId().equals(AppKeys.tempUserIdKey)) {
            SharedPrefsHelper.putInt2(HitFitApplication.getInstance(), AppKeys.tempUserIdProgressKey, 1);
        }
    }

    /**
     * Case labels need compile-time constants, which these are as final ints with literal values;
     * handleMessage matches msg.what against them.
     */
    private final int msgUserInfo = 1;
    private final int msgSportInfo = 2;
    /**
     * Bound to the main looper, so replies from the upload threads run on the UI thread, where
     * Toast, startActivity and finish are allowed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case msgUserInfo:
                    // User-info result codes 0 and 2 both count as success. Any other code shows
                    // msg.obj as the error text and keeps the screen open.
                    if (msg.arg1 == 0 || msg.arg1 == 2) {
                        if(launchFlag == 0){
                            SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.firstUseKey, false);
                            DeviceTypeManager.getInstance().startBindingActivityWithFlag(StepsGoalsSettingsActivity.this, true);
                            finish();
                        }
                    } else {
                        Toast.makeText(StepsGoalsSettingsActivity.this, (String) msg.obj, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The sport info reply is only logged and never affects navigation; success here
                // is arg1 0 alone.
                case msgSportInfo:
                    if (msg.arg1 == 0) {
                        Log.d("dorlebex0717", "sport info set 成功");
                    } else {
                        Log.d("dorlebex0717", "sport info set 失败");
                    }
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.iv_steps_target_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Opens the weight screen, then closes this one.
            case R.id.iv_back:
                goToWeightActivity();
                finish();
                break;

            case R.id.iv_steps_target_confirm:
                saveSettings();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen; the weight screen is then started in its place.
        super.onBackPressed();
        goToWeightActivity();
    }
    /**
     * Forwards the original extras so the weight screen receives the same input it was first
     * given.
     */
    void goToWeightActivity(){
        Intent intent = new Intent(this, UserHWeightActivity.class);
        if(extras != null){
            intent.putExtras(extras);
        }
        startActivity(intent);
    }


}
