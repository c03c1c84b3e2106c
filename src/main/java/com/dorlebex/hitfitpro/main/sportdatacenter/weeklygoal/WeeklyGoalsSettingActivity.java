package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;

/**
 * Weekly goal setup, opened from the weekly-goal card and the weekly workout screens: the user
 * chooses a recommended goal (WeeklyGoalRecommendActivity) or sets one freely (BrineRexFreeSetAct).
 */
public class WeeklyGoalsSettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_goals_setting);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_recommended_goal).setOnClickListener(this);
        findViewById(R.id.tv_free_goal).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_recommended_goal:
                startActivity(new Intent(this, WeeklyGoalRecommendActivity.class));
                break;
            case R.id.tv_free_goal:
                startActivity(new Intent(this, BrineRexFreeSetAct.class));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
