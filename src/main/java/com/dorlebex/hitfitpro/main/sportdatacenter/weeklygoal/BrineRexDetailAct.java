/*
 * For each goal, builds one BrineRexItem with the goal's id, sport and target, then adds up the
 * workouts stored for that sport on each weekday the goal covers in the current week. The sums
 * come from HealthDataManager lookups by date string and sport type, made synchronously inside
 * onCreate. The finished items and the original goals go to BrineRexDetailAdapter in the same
 * order, so items[i] belongs to goals[i].
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.brinerex.BrineRexDetailAdapter;
import app.brinerex.BrineRexItem;
import app.util.AppKeys;
import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import java.util.ArrayList;
import java.util.List;

import sport.SportType;

/**
 * Details of this week's goals, opened from BrineRexFreeSetAct with the goals under
 * AppKeys.weeklyGoalIdKey: per goal, what the workouts of that sport on its days reached (steps
 * for walk and hike, distance otherwise), their calories and time. Edit and delete are handled by
 * BrineRexDetailAdapter.
 */
public class BrineRexDetailAct extends BaseActivity {

    private RecyclerView rvGoalsDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_goal_detail);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rvGoalsDone = findViewById(R.id.rv_goals_done);
        List<DayStepRecord> goals = (List<DayStepRecord>) getIntent().getSerializableExtra(AppKeys.weeklyGoalIdKey);
        // A missing extra gives an empty list, and so an empty screen rather than a crash.
        if (goals == null) {
            goals = new ArrayList<>();
        }
        // weekDays holds the dates of the current week and is indexed by the day numbers that
        // getSelectedWeekdays returns, so both must start the week on the same day.
        String[] weekDays = DateUtils.getWeekDaysFromSunday(DateUtils.getToday());
        List<BrineRexItem> items = new ArrayList<>();
        for (DayStepRecord goal : goals) {
            BrineRexItem item = new BrineRexItem();
            item.setGoalId(goal.getGoalId());
            item.setSportType(goal.getSportType());
            item.setTarget(goal.getValue());
            // Picks the measure: a walk goal with workouts of 3000 and 4500 steps on its days
            // reaches 7500, while other sports add getTotalDistance instead.
            boolean steps = SportType.valueOf(goal.getSportType()) == SportType.WALK
                    || SportType.valueOf(goal.getSportType()) == SportType.HIKE;
            float current = 0;
            float calorie = 0;
            int time = 0;
            // each day of the goal's day mask (bit 0 = Sunday)
            for (int day : DateUtils.getSelectedWeekdays(goal.getDayOfWeek())) {
                List<SportRecord2> sports = HealthDataManager.getInstance()
                        .listSportsByDateAndType(weekDays[day], goal.getSportType());
                // A day with no record list adds nothing to the sums.
                if (sports != null) {
                    for (SportRecord2 sport : sports) {
                        current += steps ? sport.getTotalSteps() : sport.getTotalDistance();
                        calorie += sport.getTotalCalorie();
                        time += sport.getSportTime();
                    }
                }
            }
            item.setCurrent(current);
            item.setCalorie(calorie);
            item.setTime(time);
            items.add(item);
        }
        rvGoalsDone.setLayoutManager(new LinearLayoutManager(this));
        rvGoalsDone.setAdapter(new BrineRexDetailAdapter(this, items, goals, getWindowManager().getDefaultDisplay()));
    }

    /**
     * Gives other code the goals list created in onCreate; it is null before onCreate runs.
     */
    public RecyclerView getRecyclerViewGoalsDone() {
        return rvGoalsDone;
    }
}
