/*
 * Shows one sport timeline page at a time in the container fl_sport_timeline, below a row of four
 * tab views. On the first creation and on each tap, showTab swaps the fragment and moves the
 * selected state to the matching tab view. currentTab holds that tab and is written to the saved
 * state. On recreation the fragment manager restores the shown fragment by itself, so onCreate
 * only restores currentTab and the tab highlighting instead of replacing the fragment.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppKeys;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;

/**
 * Statistics of the sport type chosen in the preference AppKeys.choiceSportTypeKey (6, ALL, by
 * default): tabs day, week and month (DayFragment in that time mode) and total (TotalFragment, the
 * totals above the timeline of the workouts). The extra AppKeys.sportTimeLineTotalFlagKey names
 * the tab to open: 0 day, 1 week, 2 month, 3 total.
 */
public class SportTimeLineAllActivity extends BaseActivity implements View.OnClickListener {

    private static final String STATE_TAB = "currentTab";

    /**
     * A view's index here is its tab number for showTab and for the saved state, so reordering the
     * ids changes which page each tab opens.
     */
    private final int[] tabIds = {R.id.tv_tab_day, R.id.tv_tab_week, R.id.tv_tab_month, R.id.tv_tab_total};

    private int currentTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_time_line_all);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(R.string.sportTimeLine_title);
        findViewById(R.id.iv_back).setOnClickListener(this);
        for (int id : tabIds) {
            findViewById(id).setOnClickListener(this);
        }
        if (savedInstanceState == null) {
            showTab(getIntent().getIntExtra(AppKeys.sportTimeLineTotalFlagKey, 0));
        } else {
            // The intent extra is only the fallback when the saved bundle holds no tab value.
            currentTab = savedInstanceState.getInt(STATE_TAB, getIntent().getIntExtra(AppKeys.sportTimeLineTotalFlagKey, 0));
            for (int i = 0; i < tabIds.length; i++) {
                findViewById(tabIds[i]).setSelected(i == currentTab);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_TAB, currentTab);
    }

    private void showTab(int tab) {
        currentTab = tab;
        // Any tab other than 3 becomes a DayFragment in that mode; for example, tab 1 gives
        // DayFragment.newInstance(1), the week page.
        Fragment fragment = tab == 3 ? new TotalFragment() : DayFragment.newInstance(tab);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_sport_timeline, fragment).commit();
        for (int i = 0; i < tabIds.length; i++) {
            findViewById(tabIds[i]).setSelected(i == tab);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
            return;
        }
        for (int i = 0; i < tabIds.length; i++) {
            if (tabIds[i] == view.getId()) {
                // Tapping the tab that is already shown still builds a fresh fragment and replaces
                // the old one.
                showTab(i);
            }
        }
    }
}
