/*
 * Shows a title with the chosen sport's name and a tabbed pager with three goal pages for
 * distance, time and calories. The sport type comes from the launching Intent. It is read into
 * sportType first and then handed to each AppGpsSettingFragment, so initTitle must run before
 * initPager. Each page builds its own goal picker, and its confirm button ends this activity. The
 * back button closes the screen without setting a goal.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.util.AppKeys;
import app.util.StepCalculator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import sport2.SportPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppGpsGoalsSettingActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tab_title)
    XTabLayout tabTitle;
    @BindView(R.id.pager_goal)
    ViewPager pagerGoal;

    /**
     * Pairs the tab labels with the three goal pages. The pager and the tab layout read it through
     * setupWithViewPager.
     */
    SportPagerAdapter pagerAdapter;
    AppGpsSettingFragment timeFragment, distanceFragment, calorieFragment;
    int sportType;

    /**
     * Builds the three goal pages for the sport type already read by initTitle. A sportType of 0
     * here means initTitle has not run or the Intent carried no extra.
     */
    private void initPager() {
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.belteRa_Distance));
        tabList.add(getString(R.string.belteRa_Time));
        tabList.add(getString(R.string.belteRa_kCal));
        // goal types: 0 distance, 1 time, 2 calorie
        distanceFragment = new AppGpsSettingFragment(0, sportType);
        calorieFragment = new AppGpsSettingFragment(2, sportType);
        timeFragment = new AppGpsSettingFragment(1, sportType);
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The list order must match tabList: index 0 distance, 1 time, 2 calorie. The order the
        // fragments are constructed in does not matter.
        fragments.add(distanceFragment);
        fragments.add(timeFragment);
        fragments.add(calorieFragment);

        pagerAdapter = new SportPagerAdapter(getSupportFragmentManager(), tabList, fragments);
        pagerGoal.setAdapter(pagerAdapter);
        // Creates one tab per pager page, titled from the adapter's page titles, and keeps the tab
        // selection and the swipe position in step.
        tabTitle.setupWithViewPager(pagerGoal);
    }

    private void initTitle() {
        // Falls back to 0 when the Intent has no sport type extra.
        sportType = getIntent().getIntExtra(AppKeys.sportTypeKey, 0);
        tvTitle.setText(StepCalculator.getSportName(this, sportType));
        tvSetup.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_gps_goals_setting);
        ButterKnife.bind(this);
        // Must come before initPager, which passes sportType to the fragments.
        initTitle();
        initPager();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
