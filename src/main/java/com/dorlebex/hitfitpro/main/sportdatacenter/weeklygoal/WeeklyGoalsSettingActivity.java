/*
 * Shows the weekly goal menu and opens one screen for each tapped entry. The activity holds no
 * state of its own. Each choice starts a new activity on top of it without passing extras or
 * waiting for a result.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.main.weeklyexercise.WeeklyExerciseDetailActivity;
import com.dorlebex.hitfitpro.main.weeklyexercise.WeeklyShowActivity;

/**
 * Weekly goal setup, opened from the weekly-goal card and the weekly workout screens: the user
 * chooses a recommended goal (WeeklyGoalRecommendActivity) or sets one freely (BrineRexFreeSetAct),
 * and sees the week's workouts against the goals (WeeklyShowActivity, WeeklyExerciseDetailActivity).
 */
public class WeeklyGoalsSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_goals_setting);
        // One listener, this activity, serves the back arrow and the four entries; onClick tells
        // them apart by view id.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_recommended_goal).setOnClickListener(this);
        findViewById(R.id.tv_free_goal).setOnClickListener(this);
        findViewById(R.id.tv_weekly_show).setOnClickListener(this);
        findViewById(R.id.tv_weekly_workouts).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids that match no case fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.tv_recommended_goal:
                startActivity(new Intent(this, WeeklyGoalRecommendActivity.class));
                break;
            case R.id.tv_free_goal:
                startActivity(new Intent(this, BrineRexFreeSetAct.class));
                break;
            case R.id.tv_weekly_show:
                startActivity(new Intent(this, WeeklyShowActivity.class));
                break;
            case R.id.tv_weekly_workouts:
                startActivity(new Intent(this, WeeklyExerciseDetailActivity.class));
                break;
            // Back closes only this screen and returns to whichever screen opened it.
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
