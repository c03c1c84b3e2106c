/*
 * Shows a week of workouts against the user's weekly goals. Each onResume starts initData, whose
 * worker thread loads the goals and groups this week's records by weekday (0 = Sunday) for each
 * goal's days and sport type. From that grouping it marks each day met or not and totals distance,
 * time and calories per day. The worker posts a Bundle to a main-thread Handler, which switches
 * between the goal and no-goal layouts, lists the records and passes the totals to
 * WeeklyExerciseView. The three tabs select which total series the chart shows, by index 0, 1 or
 * 2.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ble.BindedWatch;
import device.DeviceType;
import pager.WeeklyPagerAdapter;
import app.util.DateUtils;
import app.util.AppKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.weeklyexerciseview.WeeklyExerciseView;
import com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal.WeeklyGoalsSettingActivity;
import com.dorlebex.hitfitpro.main.sportdetail.SportDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class WeeklyExerciseDetailActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.rlv_exerciseList)
    RecyclerView rlvExerciseList;
    @BindView(R.id.tv_setUptoWeeklyGoals)
    NormalTextView tvSetUptoWeeklyGoals;
    @BindView(R.id.ly_sporting)
    LinearLayout lySporting;
    @BindView(R.id.rlay_noSetingCoals)
    RelativeLayout rlayNoSetingCoals;
    @BindView(R.id.weeklyExerciseView)
    WeeklyExerciseView weeklyExerciseView;
    @BindView(R.id.tv_noSportData)
    NormalTextView tvNoSportData;

    /**
     * Both are recreated by every showSports call.
     */
    private WeeklyExerciseAdapter sportAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * The same list object is handed to the adapter, so clearing and refilling it changes what the
     * RecyclerView shows.
     */
    private List<SportRecord2> sportList=new ArrayList<>();
    private List<DayStepRecord> goals=new ArrayList<>();
    private List<Boolean> goalMet =new ArrayList<>();
    /**
     * Keyed by series index (0 distance, 1 time, 2 calories), each series holding seven day
     * totals; computeWeeklyTotals replaces the whole map at once.
     */
    private HashMap<Integer, List<Float>> weekValues = new HashMap<>();
    /**
     * Holds only records of sport types that have a goal on that day, so days without goals have
     * no key.
     */
    private HashMap<Integer, List<SportRecord2>> sportsByDay=new HashMap<>();// 按日期分组的运动记录
    /**
     * Serializes whole loads, so two resumes in quick succession cannot interleave their reads and
     * writes of goals and sportsByDay.
     */
    private final Object loadLock = new Object();

    /**
     * Bound to the main looper, so all view changes run on the UI thread whichever thread sent the
     * message.
     */
    private Handler handler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = (Bundle) msg.obj;
            // The worker always puts isGoalSet, but puts listWeek only when a goal exists.
            List<SportRecord2> listSports = (List<SportRecord2>) bundle.get("listWeek");
            boolean isGoalSet = (boolean) bundle.get("isGoalSet");
            // With a goal, the chart area and the underlined setup link show; without one, only
            // the layout prompting the user to set goals shows.
            if (isGoalSet) {
                lySporting.setVisibility(View.VISIBLE);
                rlayNoSetingCoals.setVisibility(View.GONE);
                tvSetup.setVisibility(View.VISIBLE);
            } else {
                lySporting.setVisibility(View.GONE);
                rlayNoSetingCoals.setVisibility(View.VISIBLE);
                tvSetup.setVisibility(View.GONE);
            }
            // Without a goal the list is null; an empty list in its place makes showSports show
            // the no-data text.
            if (listSports==null){
                listSports=new ArrayList<SportRecord2>();
            }
            showSports(listSports);
            updateWeeklyView();
        }
    };



    /**
     * Runs on every onResume on a new thread, one load at a time. The worker swaps in new goalMet
     * and weekValues under the activity's lock, and the main thread reads them under it once the
     * message arrives.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (loadLock) {
                // Everything from here to sendMessage runs inside the lock, so the next load waits
                // until this one has posted its result.
                boolean isGoalSet = HealthDataManager.getInstance().hasWeeklyGoal();
                Bundle bundle=new Bundle();
                bundle.putBoolean("isGoalSet",isGoalSet);
                if (isGoalSet){
                    goals = HealthDataManager.getInstance().listEffectiveGoals(System.currentTimeMillis());
                    // Must run before updateGoalStatus and computeWeeklyTotals, since both read
                    // the sportsByDay it sets.
                    sportsByDay=groupSportsByDay(goals);
                    //判断目标是否完成
                    updateGoalStatus();
                    //计算每一天运动总值
                    computeWeeklyTotals();
                    List<SportRecord2> listWeek=new ArrayList<>();
                    // Days are joined in order from Sunday to Saturday; showSports later reverses
                    // the combined list.
                    for (int i = 0; i < 7; i++) {
                        List<SportRecord2> sportRecord2s = sportsByDay.get(i);
                        if (sportRecord2s!=null){
                            listWeek.addAll(sportRecord2s);
                        }
                    }
                    bundle.putSerializable("listWeek", (Serializable) listWeek);
                }
                Message message=new Message();
                message.obj=bundle;
                handler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Each day starts as met, and only a failing goal turns it false, so days without goals stay
     * true. A goal's getDayOfWeek() holds its days as a mask (bit 0 = Sunday), as the goal screens
     * store it. With several goals on one day, all must be reached.
     */
    private void updateGoalStatus() {
        List<Boolean> met = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            met.add(true);
        }
        // Example: a running goal for Monday and Wednesday, reached only on Monday, leaves
        // Wednesday false and every other day true.
        for (DayStepRecord goal : goals) {
            for (int day : DateUtils.getSelectedWeekdays(goal.getDayOfWeek())) {
                if (!isGoalReached(goal, day)) { met.set(day, false);}
            }
        }
        synchronized (this) {
            goalMet = met;
        }
    }

    private void updateWeeklyView() {
        synchronized (this) {
            // Both are empty until a load with a goal set has finished; the chart is then drawn
            // with series 0, the distance totals.
            if (goalMet.size()!=0&&weekValues.size()!=0){
                weeklyExerciseView.setData(weekValues, goalMet, 0);
            }
        }
    }

    // 添加tab标签
    private void addTabs() {
        // The tab order must match the series keys of weekValues: distance 0, time 1, calorie 2.
        tabLayout.addTab(tabLayout.newTab()
                .setText(R.string.weeklyWorkouts_distance));
        tabLayout.addTab(tabLayout.newTab()
                .setText(R.string.weeklyWorkouts_time));
        tabLayout.addTab(tabLayout.newTab()
                .setText(R.string.weeklyWorkouts_calorie));
    }
    private void setupViewPager() {
        // The pager takes its page count from the tabs, so addTabs must run first.
        WeeklyPagerAdapter adapter = new WeeklyPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        viewpager.setAdapter(adapter);
        // Page swipes move the tab indicator, and tab selection below moves the pager, keeping the
        // two in step.
        viewpager.addOnPageChangeListener(new XTabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewpager.setCurrentItem(tab.getPosition());
                // Locked on the activity because the worker swaps goalMet and weekValues under the
                // same monitor; the tab position picks the series to show.
                synchronized (WeeklyExerciseDetailActivity.this) {
                    if (goalMet.size()!=0&&weekValues.size()!=0){
                        weeklyExerciseView.setData(weekValues, goalMet, tab.getPosition());
                    }
                }
            }
            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }


    // 判断运动记录是否完成目标
    private boolean isGoalReached(DayStepRecord goal, int dayOfWeek) {
        // A day with no records means the goal is not reached, even when the goal value is zero.
        List<SportRecord2> daySports = sportsByDay.get(dayOfWeek);
        if (daySports == null) { return false; }
        // only records of the goal's own sport type count
        List<SportRecord2> sports = new ArrayList<>();
        for (SportRecord2 sport : daySports) {
            if (sport.getSportType() == goal.getSportType()) { sports.add(sport); }
        }
        // Unit codes are 3 steps, 2 calories, 0 sport time and 1 distance; any other unit falls
        // through to the final return false.
        switch (goal.getUnit()) {
            case 3:
                int totalSteps = 0;
                for (SportRecord2 sport : sports) {
                    totalSteps += sport.getTotalSteps();
                }
                if (totalSteps >= goal.getValue()) {
                    return true;
                }
                break;
            case 2:
                float totalCalories = 0;
                for (SportRecord2 sport : sports) {
                    totalCalories += sport.getTotalCalorie();
                }
                if (totalCalories >= goal.getValue()) {
                    return true;
                }
                break;
            case 0:
                int totalTimes = 0;
                for (SportRecord2 sport : sports) {
                    totalTimes += sport.getSportTime();
                }
                if (totalTimes  >= goal.getValue()) {
                    return true;
                }
                break;
            case 1:
                // Example: records of 3200 and 2100 add up to 5300, which meets a 5 km goal
                // because 5300 >= 5000.
                int totalDistance = 0;
                for (SportRecord2 sport : sports) {
                    totalDistance += sport.getTotalDistance();
                }
                // distances are stored in metres, the goal in km
                if (totalDistance >= goal.getValue() * 1000) {
                    return true;
                }
                break;
        }
        return false;
    }

    // 按日期分组运动记录
    private HashMap<Integer, List<SportRecord2>> groupSportsByDay(List<DayStepRecord> goals) {
        // A null goal list gives an empty map; otherwise only weekdays named by some goal get a
        // key, possibly with an empty list.
        HashMap<Integer, List<SportRecord2>> weekSport = new HashMap<>();
        if (goals==null){
            return weekSport;
        }
        // This week's date strings, indexed from Sunday, so index 0 matches bit 0 of the goal's
        // day mask.
        String[] weekDaysFromSunday = DateUtils.getWeekDaysFromSunday(DateUtils.getToday());
        HashSet<String> addedDayTypes = new HashSet<>();
        for (DayStepRecord goal : goals) {
            // each day of the goal's day mask (bit 0 = Sunday)
            for (int dayOfWeek : DateUtils.getSelectedWeekdays(goal.getDayOfWeek())) {
                // The day:type key skips repeat queries. Two running goals that both include
                // Monday load Monday's running records once, while a cycling goal on the same day
                // adds its records to the same list.
                if (!addedDayTypes.add(dayOfWeek + ":" + goal.getSportType())) {
                    continue;
                }
                List<SportRecord2> sports = weekSport.get(dayOfWeek);
                if (sports == null) {
                    sports = new ArrayList<>();
                }
                String day = weekDaysFromSunday[dayOfWeek];
                List<SportRecord2> todaysports = HealthDataManager.getInstance().listSportsByDateAndType(day, goal.getSportType());
                if (todaysports != null) {
                    sports.addAll(todaysports);
                }
                weekSport.put(dayOfWeek, sports);
            }
        }
        return weekSport;
    }

    private void showSports(List<SportRecord2> listSports) {
        // Clearing first keeps sportList from growing across resumes.
        sportList.clear();
        // Reverses the caller's list in place before copying, so Saturday's records come first and
        // Sunday's last.
        Collections.reverse(listSports);
        sportList.addAll(listSports);
        layoutManager = new LinearLayoutManager(this);
        rlvExerciseList.setLayoutManager(layoutManager);
        rlvExerciseList.setHasFixedSize(true);
        sportAdapter = new WeeklyExerciseAdapter(sportList);
        rlvExerciseList.setAdapter(sportAdapter);
        if (sportList.size()==0){
            tvNoSportData.setText(R.string.weeklyWorkouts_noSportData);
            tvNoSportData.setVisibility(View.VISIBLE);
        }else {
            tvNoSportData.setVisibility(View.GONE);
        }
        sportAdapter.setItemClickListener(new WeeklyExerciseAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(View view, int position) {
                // For the listed watch types a click does nothing; for any other type the chosen
                // record opens in SportDetailActivity.
                if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026||
                        BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027C||
                        BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019_MINI||
                        BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1||
                        BindedWatch.getInstance().getDeviceType()==DeviceType.DEVICE_026P){

                }else {
                    Intent intent=new Intent(WeeklyExerciseDetailActivity.this, SportDetailActivity.class);
                    // position indexes sportList, the same list the adapter displays, so it
                    // matches the clicked row.
                    intent.putExtra(AppKeys.sportDataKey,(Serializable) sportList.get(position));
                    startActivity(intent);
                }

            }
        });
    }

    // 初始化weekValue，求出每一天的总值
    private void computeWeeklyTotals() {
        // The outer loop runs over the series (0 distance, 1 time, 2 calories) and the inner loop
        // over the seven days; days without a key in sportsByDay add 0.
        HashMap<Integer, List<Float>> values = new HashMap<>();
        for (int unit = 0; unit < 3; unit++) {
            List<Float> dayTotals = new ArrayList<>();
            for (int day = 0; day < 7; day++) {
                float currentValue = 0;
                List<SportRecord2> sports = sportsByDay.get(day);
                if (sports != null) {
                    for (SportRecord2 sport : sports) {
                        switch (unit) {
                            case 0:
                                // Metres become kilometres here: records of 1500 and 2500 on one
                                // day give 4.0.
                                currentValue +=sport.getTotalDistance()/1000.0F;
                                break;
                            case 1:
                                currentValue += sport.getSportTime() / 60;
                                break;
                            case 2:
                                currentValue += sport.getTotalCalorie();
                                break;
                            default:
                                break;
                        }
                    }
                }
                dayTotals.add(currentValue);
            }
            values.put(unit, dayTotals);
        }
        synchronized (this) {
            weekValues = values;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_exercise_detail);
        // Binding must come before addTabs and setupViewPager, which use the bound tabLayout and
        // viewpager.
        ButterKnife.bind(this);
        //添加tabLayout
        addTabs();
        //放置统计视图
        setupViewPager();
        initView();

    }

    private void initView() {
        tvTitle.setText(R.string.weeklyWorkouts_navigation);
        // setFlags replaces every paint flag with underline alone, so antialiasing is turned back
        // on after it.
        tvSetup.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvSetup.getPaint().setAntiAlias(true);
        Bundle extras = getIntent().getExtras();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume picks up goals changed in WeeklyGoalsSettingActivity once the
        // user returns.
        initData();
    }

    @OnClick({R.id.iv_back, R.id.tv_setup, R.id.tv_setUptoWeeklyGoals})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_setup:
                // This path passes weeklyGoalsTagKey 1 and closes this screen. The
                // tv_setUptoWeeklyGoals path below opens the same settings without the extra and
                // keeps this screen open, so onResume reloads on return.
                Intent weeklyGoalsIntent = new Intent(WeeklyExerciseDetailActivity.this, WeeklyGoalsSettingActivity.class);
                weeklyGoalsIntent.putExtra(AppKeys.weeklyGoalsTagKey, 1);
                startActivity(weeklyGoalsIntent);
                finish();
                break;
            case R.id.tv_setUptoWeeklyGoals:
                startActivity(new Intent(WeeklyExerciseDetailActivity.this,WeeklyGoalsSettingActivity.class));
                break;
        }
    }
}
