/*
 * Shows the saved alarms in a RecyclerView backed by AlarmAdapter, and opens AlarmSettingActivity
 * in add mode from the floating button. ButterKnife binds the views in onCreate before initViews
 * uses them. The list is refreshed in onStart, which runs after onCreate on the first show and
 * again each time the screen comes back into view.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import adapter.AlarmAdapter;

public class AlarmListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.rlv_alarmList)
    RecyclerView rlvAlarmList;
    @BindView(R.id.fab_addAlarm)
    FloatingActionButton fabAddAlarm;

    private AlarmAdapter alarmAdapter;

    private void initViews() {

        tvTitle.setText(getResources().getString(R.string.alarmCenter_alarmClock));
        tvSetup.setText("");

        // onStart later calls refresh on this adapter, so it must exist before the activity first
        // starts.
        alarmAdapter = new AlarmAdapter();
        rlvAlarmList.setAdapter(alarmAdapter);
        rlvAlarmList.setLayoutManager(new LinearLayoutManager(this));
        rlvAlarmList.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_list);
        // Must come before initViews, which uses the bound views.
        ButterKnife.bind(AlarmListActivity.this);

        initViews();
    }

    @OnClick({R.id.iv_back, R.id.fab_addAlarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fab_addAlarm:
                Intent addAlarmIntent = new Intent(this, AlarmSettingActivity.class);
                // With the add key, AlarmSettingActivity schedules the alarms when its Add button
                // is pressed.
                addAlarmIntent.putExtra(AppKeys.alarmOperationTypeKey, AppKeys.alarmAddKey);
                startActivity(addAlarmIntent);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onStart() {
        // onStart always follows onCreate, so alarmAdapter is already set here.
        super.onStart();
        // back from adding, the list shows the alarm just added
        alarmAdapter.refresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
