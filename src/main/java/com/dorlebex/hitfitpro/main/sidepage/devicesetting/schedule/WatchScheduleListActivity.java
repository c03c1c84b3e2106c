/*
 * Lists the enabled reminders from HealthDataManager and lets the user open one for editing,
 * delete it, or switch it on or off, and opens the setting screen to add a new one. alarmList is
 * shared with WatchScheduleAdapter, which reports row actions back through itemClick; each change
 * edits this list, calls notifyDataSetChanged, and writes through HealthDataManager and
 * DeviceSyncManager. onResume reloads the list, and updateEmptyViews keeps the add button and the
 * empty text in step with the list size.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppKeys;

import app.wristband.sync.DeviceSyncManager;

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

import java.util.ArrayList;
import java.util.List;

public class WatchScheduleListActivity extends BaseActivity implements WatchScheduleAdapter.ItemClickListener{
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
    /**
     * The same list object is handed to the adapter, so it must be changed in place and never
     * replaced.
     */
    ArrayList<Alarm2> alarmList   = new ArrayList<>();
    @BindView(R.id.no_data)
    NormalTextView noData;
    private WatchScheduleAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_list);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        tvTitle.setText(getResources().getString(R.string.deviceCenter_scheduleSetting));
        tvSetup.setVisibility(View.GONE);

        adapter = new WatchScheduleAdapter(alarmList, this);
        rlvAlarmList.setAdapter(adapter);
        rlvAlarmList.setLayoutManager(new LinearLayoutManager(this));
        rlvAlarmList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Caps the list at five: at 5 or more items the add button is hidden, and the empty text shows
     * only with no items. For example, 0 items shows both the text and the button, while 5 items
     * hide both.
     */
    private void updateEmptyViews() {
        if(alarmList.size()>=5){
            fabAddAlarm.setVisibility(View.GONE);
        }else{
            fabAddAlarm.setVisibility(View.VISIBLE);
        }
        if(alarmList.size() > 0){
            noData.setVisibility(View.GONE);
        }else{
            noData.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // Clearing and refilling keeps the adapter's reference valid; notifyDataSetChanged is then
        // needed because the adapter is not told of the edits otherwise.
        alarmList.clear();
        List<Alarm2> alarms = HealthDataManager.getInstance().listEnabledAlarms();
        alarmList.addAll(alarms);
        adapter.notifyDataSetChanged();
        updateEmptyViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate makes the list show alarms added or edited on
        // WatchScheduleSettingActivity once the user comes back.
        initData();

    }


    @Override
    protected void onStop() {
        super.onStop();
        // Sends the alarms again once this screen is no longer visible.
        DeviceSyncManager.getInstance().getHandler().syncAlarms("");

    }

    @OnClick({R.id.iv_back, R.id.fab_addAlarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fab_addAlarm:
                // Same limit of five as updateEmptyViews; at the limit a toast is shown instead of
                // opening the setting screen.
                if(alarmList.size()>=5){
                    Toast.makeText(WatchScheduleListActivity.this, getString(R.string.deviceCenter_only5alarm), Toast.LENGTH_SHORT).show();
                }else{
                    // Started with no alarm extra, so the setting screen runs in new-alarm mode.
                    Intent intent = new Intent(this,WatchScheduleSettingActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void itemClick(int position, int action) {
        // The position was captured when the row was bound, so it can lie past the end after the
        // list shrinks; such calls are ignored.
        if(alarmList.size()<=position) {
            return;
        }
        Alarm2 alarm = alarmList.get(position);
        switch (action) {
            case 0:
                Intent intent = new Intent(HitFitApplication.getInstance(), WatchScheduleSettingActivity.class);
                // Passes the whole alarm so the setting screen loads it and edits this entry
                // instead of creating one.
                intent.putExtra(AppKeys.alarmOperationValueKey, alarm);
                startActivity(intent);
                break;

            case 1:
                // The row is removed from the shown list by object, then its stored record is
                // deleted by id and the device is synced.
                alarmList.remove(alarm);
                adapter.notifyDataSetChanged();
                HealthDataManager.getInstance().deleteAlarm(alarm.getAlarmId());
                DeviceSyncManager.getInstance().getHandler().syncMeetingReminder();
                break;
            case 2:
                // Flips the stored status so it matches the switch; putting the alarm back at the
                // same index keeps the list order before it is saved and synced.
                alarm.setStatus(!alarm.getStatus());
                alarmList.remove(position);
                alarmList.add(position, alarm);
                adapter.notifyDataSetChanged();
                HealthDataManager.getInstance().saveAlarm(alarm);
                DeviceSyncManager.getInstance().getHandler().syncMeetingReminder();
                break;
        }
        // Runs after every action, so deleting the fifth alarm brings back the add button and
        // deleting the last one shows the empty text.
        updateEmptyViews();
    }
}
