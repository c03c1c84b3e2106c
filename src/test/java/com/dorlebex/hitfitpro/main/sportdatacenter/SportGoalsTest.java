package com.dorlebex.hitfitpro.main.sportdatacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.AccountManager;
import app.ble.BindedWatch;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps.StepGoalRingView;
import com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal.RecommendSportListActivity;
import com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal.WeeklyGoalsSettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import sport.SportType;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class SportGoalsTest {

    @Before
    public void user() {
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
    }

    /** Data centre, today's steps, goal screen: the step goal picked there is stored. */
    @Test
    public void stepGoalPickedOnTheGoalScreenIsStored() {
        Activity goal = open(open(Robolectric.buildActivity(DataCenterActivity.class).setup().get(),
                R.id.iv_today_step_set_goal), R.id.tv_setup_today_steps);
        ((NumberPickerView) goal.findViewById(R.id.picker_step_goal)).setValue(5);
        goal.findViewById(R.id.iv_steps_target_confirm).performClick();
        idle(200);
        assertEquals(10000, HealthDataManager.getInstance().getCurrentGoal().getDayStep());
    }

    /** Today's steps ring, first draw: 5000 steps of a stored goal of 10000 sweep half the ring. */
    @Test
    public void stepRingFirstDrawSweepsTheShareOfTheStoredGoal() {
        DayStepRecord goal = new DayStepRecord();
        goal.setUserId(HealthDataManager.getInstance().getUserId());
        goal.setGoalType(1);
        goal.setDayStep(10000);
        HealthDataManager.getInstance().saveGoal(goal);
        StepGoalRingView ring = new StepGoalRingView(RuntimeEnvironment.getApplication());
        ring.setSteps(5000);
        float[] sweep = new float[1];
        ring.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(float l, float t, float r, float b, float start, float sweepAngle, boolean center, Paint paint) {
                sweep[0] = sweepAngle;
            }
        });
        assertEquals(180f, sweep[0], 0f);
    }

    /**
     * Weekly goal setup, recommended goal, running: the recommended goal is stored for running, and
     * the weekly workouts list a run on one of its days; the free goal's "Details" lists the goal
     * with the run's progress.
     */
    @Test
    public void recommendedWeeklyGoalIsStoredForTheChosenSport() throws InterruptedException {
        HealthDataManager.getInstance().insertDefaultGoal();   // as the first-use guide leaves it
        Activity settings = Robolectric.buildActivity(WeeklyGoalsSettingActivity.class).setup().get();
        Activity recommend = open(settings, R.id.tv_recommended_goal);
        recommend.findViewById(R.id.lly_moderate).performClick();
        idle(100);
        recommend.findViewById(R.id.btn_running).performClick();
        idle(100);
        Activity list = open(recommend, R.id.btn_setUp);
        list.findViewById(R.id.btn_confirm).performClick();
        for (int i = 0; i < 40 && !list.isFinishing(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        List<DayStepRecord> goals = HealthDataManager.getInstance().listEffectiveGoals(System.currentTimeMillis());
        assertEquals(SportType.RUN.value(), goals.get(0).getSportType());
        assertTrue(goals.get(0).getValue() > 0);

        // the goal's days are a mask (bit 0 = Sunday): a run on the first of them
        SportRecord2 run = new SportRecord2();
        run.setDeviceId(BindedWatch.getInstance().getDeviceAddress());
        run.setSportType(SportType.RUN.value());
        run.setDate(DateUtils.getWeekDaysFromSunday(DateUtils.getToday())[DateUtils.getSelectedWeekdays(goals.get(0).getDayOfWeek()).get(0)]);
        run.setStartTime(System.currentTimeMillis() / 1000);
        run.setEndTime(run.getStartTime() + 600);
        run.setTotalDistance(goals.get(0).getValue() * 500);   // half the goal's km, in metres
        HealthDataManager.getInstance().insertSport(run);
        RecyclerView workouts = open(settings, R.id.tv_weekly_workouts).findViewById(R.id.rlv_exerciseList);
        for (int i = 0; i < 40 && workouts.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(1, workouts.getAdapter().getItemCount());

        // the free goal's "Details" lists the stored goal, its row laid out with its progress bar,
        // whose bar covers the half still missing
        RecyclerView details = open(open(settings, R.id.tv_free_goal), R.id.tv_setup).findViewById(R.id.rv_goals_done);
        assertTrue(details.getChildCount() > 0);
        assertTrue(details.getChildAt(0).findViewById(R.id.view_color_bar).getLayoutParams().width > 0);
    }

    /** Free weekly goal editor: walking (the first sport) on Monday is stored as chosen. */
    @Test
    public void freeWeeklyGoalIsStoredForTheChosenDay() throws InterruptedException {
        HealthDataManager.getInstance().insertDefaultGoal();   // as the first-use guide leaves it
        Activity free = open(Robolectric.buildActivity(WeeklyGoalsSettingActivity.class).setup().get(), R.id.tv_free_goal);
        free.findViewById(R.id.btn_mon).performClick();
        idle(100);
        free.findViewById(R.id.free_setting_save_setting).performClick();
        List<DayStepRecord> goals = savedGoals();
        assertEquals(SportType.WALK.value(), goals.get(0).getSportType());
        assertEquals(2, goals.get(0).getDayOfWeek() & 2);
    }

    /**
     * Free weekly goal editor with miles under a decimal comma: a 5 km run (3.11 mi) is stored in
     * miles, and the editor opened again shows 5 km's picker entry.
     */
    @Test
    public void mileWeeklyGoalIsStoredAndShownAgain() throws InterruptedException {
        HealthDataManager.getInstance().insertDefaultGoal();   // as the first-use guide leaves it
        SharedPrefsHelper.putBoolean2(RuntimeEnvironment.getApplication(), AppKeys.settingUnitKey, true);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Activity settings = Robolectric.buildActivity(WeeklyGoalsSettingActivity.class).setup().get();
            Activity free = open(settings, R.id.tv_free_goal);
            Thread.sleep(200);
            idle(100);
            free.findViewById(R.id.iv_next_sport_type).performClick();   // running, set by distance
            Thread.sleep(200);
            idle(100);
            free.findViewById(R.id.btn_mon).performClick();
            ((NumberPickerView) free.findViewById(R.id.picker_distance)).setValue(4);   // 5 km
            idle(100);
            free.findViewById(R.id.free_setting_save_setting).performClick();
            List<DayStepRecord> goals = savedGoals();
            assertEquals(SportType.RUN.value(), goals.get(0).getSportType());
            assertEquals(2, goals.get(0).getUnit());
            assertEquals(3.11f, goals.get(0).getValue(), 0.001f);

            NumberPickerView picker = open(settings, R.id.tv_free_goal).findViewById(R.id.picker_distance);
            Thread.sleep(200);
            idle(100);
            assertEquals(4, picker.getValue());
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** Recommended goal, confirm tapped twice: the stored goal keeps the chosen days. */
    @Test
    public void recommendedGoalConfirmedTwiceKeepsItsDays() throws InterruptedException {
        HealthDataManager.getInstance().insertDefaultGoal();   // as the first-use guide leaves it
        Bundle bundle = new Bundle();
        bundle.putIntArray(AppKeys.randomWeekKey, new int[]{1, 3});   // Monday and Wednesday
        bundle.putInt(AppKeys.weeklyGoalSportIntensityKey, 2);
        bundle.putInt(AppKeys.weeklyGoalSportTypeKey, SportType.RUN.value());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecommendSportListActivity.class)
                .putExtra(AppKeys.weeklyGoalSettingKey, bundle);
        Activity list = Robolectric.buildActivity(RecommendSportListActivity.class, intent).setup().get();
        idle(200);
        list.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();   // the next frame, before the load returns
        list.findViewById(R.id.btn_confirm).performClick();
        Thread.sleep(300);
        idle(200);
        int runs = 0;
        for (DayStepRecord goal : HealthDataManager.getInstance().listGoalsForDay(System.currentTimeMillis())) {
            if (goal.getSportType() == SportType.RUN.value()) {
                assertEquals(2 + 8, goal.getDayOfWeek());
                runs++;
            }
        }
        assertTrue(runs > 0);
    }

    /** Weekly workouts: two running goals on today's weekday list today's run once. */
    @Test
    public void weeklyWorkoutsListARunOnceForTwoGoalsOfItsSport() throws InterruptedException {
        List<DayStepRecord> goals = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            goals.add(runGoal(1 << DateUtils.getTodayDayOfWeek()));
        }
        HealthDataManager.getInstance().saveGoals(goals);
        HealthDataManager.getInstance().insertSport(run(DateUtils.getToday()));

        RecyclerView workouts = open(Robolectric.buildActivity(WeeklyGoalsSettingActivity.class).setup().get(),
                R.id.tv_weekly_workouts).findViewById(R.id.rlv_exerciseList);
        for (int i = 0; i < 40 && workouts.getAdapter() == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(1, workouts.getAdapter().getItemCount());
    }

    /**
     * Weekly show, previous week: a run on the Saturday of last week, under a running goal set
     * before it, is listed in the running row.
     */
    @Test
    public void previousWeekListsARunOnItsLastDay() throws InterruptedException {
        DayStepRecord goal = runGoal(127);
        HealthDataManager.getInstance().saveGoals(new ArrayList<>(Collections.singletonList(goal)));
        goal.setCreateTime(System.currentTimeMillis() - 8 * 86400000L);   // in force since last week
        HealthDataManager.getInstance().updateGoal(goal);
        String saturday = DateUtils.previousDay(DateUtils.getWeekDaysFromSunday(DateUtils.getToday())[0]);
        HealthDataManager.getInstance().insertSport(run(saturday));

        Activity show = Robolectric.buildActivity(WeeklyGoalsSettingActivity.class).setup().get();
        show = open(show, R.id.tv_weekly_show);
        idle(500);
        show.findViewById(R.id.btn_pre).performClick();
        LinearLayout rows = show.findViewById(R.id.weekly_sport_layout);
        for (int i = 0; i < 40 && (rows.getChildCount() == 0 || records(rows) == 0); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(1, records(rows));
    }

    private static int records(LinearLayout rows) {
        return rows.getChildCount() == 0 ? 0 : ((ListView) rows.getChildAt(0).findViewById(R.id.sport_listView)).getAdapter().getCount();
    }

    private static DayStepRecord runGoal(int days) {
        DayStepRecord goal = new DayStepRecord();
        goal.setUserId(HealthDataManager.getInstance().getUserId());
        goal.setGoalType(2);
        goal.setSportType(SportType.RUN.value());
        goal.setDayOfWeek(days);
        goal.setValue(5);
        return goal;
    }

    private static SportRecord2 run(String date) {
        SportRecord2 run = new SportRecord2();
        run.setDeviceId(BindedWatch.getInstance().getDeviceAddress());
        run.setSportType(SportType.RUN.value());
        run.setDate(date);
        run.setStartTime(DateUtils.parseDateMillis(date) / 1000 + 36000);
        run.setEndTime(run.getStartTime() + 600);
        run.setTotalDistance(2000);
        return run;
    }

    /** Today's goals once the editor's save has stored one with a sport. */
    private static List<DayStepRecord> savedGoals() throws InterruptedException {
        List<DayStepRecord> goals = null;
        for (int i = 0; i < 40 && (goals == null || goals.get(0).getSportType() == -1); i++) {
            Thread.sleep(50);
            idle(100);
            goals = HealthDataManager.getInstance().listGoalsForDay(System.currentTimeMillis());
        }
        return goals;
    }

    /** Taps the view and starts the activity the tap started. */
    private static Activity open(Activity from, int id) {
        from.findViewById(id).performClick();
        idle(200);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(type, next).setup().get();
            idle(200);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
