/*
 * Screen that lists meeting reminders from HealthDataManager in a RecyclerView and lets the user
 * edit, delete or toggle them. onCreate binds the views and builds the adapter over alarmList, and
 * onResume reloads that same list, so returning from WatchMeetingSettingActivity shows its
 * changes. Row taps arrive through itemClick with an action code; each change is written to
 * HealthDataManager and then pushed to the device with syncMeetingReminder. The add button shows
 * only while the list is empty, and leaving the screen triggers syncAlarms in onStop.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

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
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import app.wristband.sync.DeviceSyncManager;

import java.util.ArrayList;
import java.util.List;

public class WatchMeetingListActivity extends BaseActivity implements WatchScheduleAdapter.ItemClickListener{

    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * replaced; assigning a new list object would leave the adapter showing the old one.
     */
    ArrayList<Alarm2> alarmList = new ArrayList<>();
    private WatchScheduleAdapter adapter;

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
    @BindView(R.id.no_data)
    NormalTextView noData;

    /**
     * With one or more alarms, both the add button and the empty text are hidden; with none, both
     * are shown.
     */
    private void updateEmptyState() {
        if (alarmList.size() > 0) {
            fabAddAlarm.setVisibility(View.GONE);
        } else {
            fabAddAlarm.setVisibility(View.VISIBLE);
        }
        if (alarmList.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else noData.setVisibility(View.GONE);
    }

    private void initViews() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_meetingReminderTitle));
        tvSetup.setVisibility(View.GONE);
        // Must run before initData, which calls adapter.notifyDataSetChanged; onCreate always runs
        // before onResume, so adapter is set by then.
        adapter = new WatchScheduleAdapter(alarmList, this);
        rlvAlarmList.setAdapter(adapter);
        rlvAlarmList.setLayoutManager(new LinearLayoutManager(this));
        rlvAlarmList.setItemAnimator(new DefaultItemAnimator());
    }

    private void initData() {
        alarmList.clear();
        List<Alarm2> list = HealthDataManager.getInstance().listEnabledAlarms();
        alarmList.addAll(list);
        adapter.notifyDataSetChanged();
        updateEmptyState();
    }


    @Override
    public void itemClick(int position, int action) {
        // Ignores positions past the end of alarmList, e.g. a tap on position 3 when only 3 alarms
        // remain. Action 0 opens the editor with the alarm as an extra, 1 deletes it and 2 flips
        // its status; any other code changes nothing but still refreshes the empty state.
        if (alarmList.size() > position) {
            Alarm2 alarm = alarmList.get(position);
            switch (action) {
                // 设置提醒
                case 0:
                    Intent intent = new Intent(HitFitApplication.getInstance(), WatchMeetingSettingActivity.class);
                    intent.putExtra(AppKeys.alarmOperationValueKey, alarm);
                    startActivity(intent);
                    break;
                // 删除提醒
                case 1:
                    alarmList.remove(alarm);
                    adapter.notifyDataSetChanged();
                    HealthDataManager.getInstance().deleteAlarm(alarm.getAlarmId());
                    // 同步闹钟到手环
                    DeviceSyncManager.getInstance().getHandler().syncMeetingReminder();
                    break;
                // checkBox选择
                case 2:
                    // Flips the status on the same object, puts it back at the same index, then
                    // saves and syncs it, so the list, the store and the device agree.
                    alarm.setStatus(!alarm.getStatus());
                    alarmList.remove(position);
                    alarmList.add(position, alarm);
                    adapter.notifyDataSetChanged();
                    // 数据库更新闹钟状态
                    HealthDataManager.getInstance().saveAlarm(alarm);
                    // 同步闹钟到手环
                    DeviceSyncManager.getInstance().getHandler().syncMeetingReminder();
                    break;
            }
            updateEmptyState();
        }
    }


    /*************************************** override method ************************************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends the alarms again each time this screen stops.
        DeviceSyncManager.getInstance().getHandler().syncAlarms("");
    }

    @OnClick({R.id.iv_back, R.id.fab_addAlarm})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fab_addAlarm:
                startActivity(new Intent(this,WatchMeetingSettingActivity.class));
                break;
        }
    }
}
