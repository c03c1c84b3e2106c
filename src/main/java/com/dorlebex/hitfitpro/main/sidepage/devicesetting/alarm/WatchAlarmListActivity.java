/*
 * Shows the stored alarms in a RecyclerView and lets the user open, delete or switch each one, or
 * start a new one. The alarms list is the adapter's row data, and initData and itemClick change it
 * in place. A delete or a switch is written to HealthDataManager first and then pushed to the
 * watch through the DeviceSyncManager handler. onCreate must build the adapter before onResume
 * loads data. The EventBus subscription lives only between onStart and onStop, so update events
 * reload the list only while the screen is started.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import app.util.AppKeys;
import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.WristbandSync;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.Alarm2;
import com.dorlebex.hitfitpro.common.event.SettingUpdateEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that lists the stored alarms, with at most five. The list is rebuilt from the database on
 * every resume and on every SettingUpdateEvent.
 */
public class WatchAlarmListActivity extends BaseActivity implements AlarmListAdapter.OnAlarmItemClickListener {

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
     * Row data handed to the adapter; initData clears and refills this same list instead of
     * assigning a new one.
     */
    ArrayList<Alarm2> alarms = new ArrayList<>();
    private AlarmListAdapter adapter;

    /**
     * Sets the title, hides the setup text and attaches the adapter. It must run after
     * ButterKnife.bind and before the first initData, which calls notifyDataSetChanged on this
     * adapter.
     */
    private void initRecyclerView() {
        tvTitle.setText(getResources().getString(R.string.alarmCenter_alarmClock));
        tvSetup.setVisibility(View.GONE);
        adapter = new AlarmListAdapter(alarms, this);
        rlvAlarmList.setAdapter(adapter);
        rlvAlarmList.setLayoutManager(new LinearLayoutManager(this));
        rlvAlarmList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * With 4 alarms the add button shows, and with 5 or more it is gone; onViewClicked repeats the
     * same limit check with a toast.
     */
    private void updateAddButton() {
        if (alarms.size() >= 5) {
            fabAddAlarm.setVisibility(View.GONE);
        } else {
            fabAddAlarm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reloads from HealthDataManager, then sets the add button and the empty-state text from the
     * new count before redrawing the list.
     */
    private void initData() {
        alarms.clear();
        List<Alarm2> dbAlarms = HealthDataManager.getInstance().listEnabledAlarmsAndDisableOnce();
        alarms.addAll(dbAlarms);
        updateAddButton();
        if (alarms.size() == 0) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    private void sendAlarmToDevice(Alarm2 alarm) {
        // A WristbandSync handler resyncs the whole list asynchronously, shows the success toast on
        // success and a failure toast on error. Any other handler gets the single alarm,
        // and the toast shows at once.
        if (DeviceSyncManager.getInstance().getHandler() instanceof WristbandSync) {
            DeviceSyncManager.getInstance().getHandler().syncAlarmListAsync(new Action() {
                @Override
                public void run() throws Exception {
                    Toast.makeText(WatchAlarmListActivity.this, WatchAlarmListActivity.this.getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Toast.makeText(WatchAlarmListActivity.this, WatchAlarmListActivity.this.getString(R.string.commonUI_fail), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // For a delete, the alarm passed here has already been removed from the list and the
            // database.
            DeviceSyncManager.getInstance().getHandler().syncAlarms(alarm);
            Toast.makeText(this, getString(R.string.commonUI_success), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Handles a row action: type 0 opens the editor, 1 deletes and 2 switches the alarm on or off.
     * Any other type only refreshes the add button.
     */
    @Override
    public void itemClick(int position, int type) {
        // Skips positions past the end of the list, such as a tap on a row whose data was removed
        // before the click arrived.
        if(alarms.size() > position) {
            Alarm2 alarm = alarms.get(position);
            switch (type) {
                case 0:
                    Intent intent = new Intent(HitFitApplication.getInstance(), WatchAlarmSettingActivity.class);
                    // The editor reads this extra back with getSerializableExtra and switches to
                    // update mode when it is present.
                    intent.putExtra(AppKeys.alarmOperationValueKey, alarm);
                    startActivity(intent);
                    break;
                case 1:
                    // Removed by object from the list and by id from the database, both before the
                    // sync call.
                    alarms.remove(alarm);
                    HealthDataManager.getInstance().deleteAlarm(alarm.getAlarmId());
                    sendAlarmToDevice(alarm);
                    if (alarms.size() == 5) {
                        fabAddAlarm.setVisibility(View.INVISIBLE);
                    } else if (alarms.size() < 5) {
                        fabAddAlarm.setVisibility(View.VISIBLE);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Flips the status and stamps the update time, then puts the same object back
                    // at its position before saving and syncing.
                    alarm.setStatus(!alarm.getStatus());
                    alarm.setUpdateTime(System.currentTimeMillis());
                    alarms.remove(position);
                    alarms.add(position, alarm);
                    HealthDataManager.getInstance().saveAlarm(alarm);
                    sendAlarmToDevice(alarm);
                    break;
            }
            // Runs after every action type. For a delete it overrides the visibility set just
            // above: five remaining alarms end up GONE rather than INVISIBLE.
            updateAddButton();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_list);
        ButterKnife.bind(this);
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        // Reloads on each return to this screen, for example after the editor finishes, so saved
        // changes appear.
        super.onResume();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop. Greenrobot EventBus throws if
        // the same subscriber is registered twice, so the pair must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_back, R.id.fab_addAlarm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fab_addAlarm:
                // Same five-alarm limit as updateAddButton, checked again at click time.
                if (alarms.size() >= 5) {
                    Toast.makeText(this, getString(R.string.deviceCenter_only5alarm), Toast.LENGTH_SHORT).show();
                } else {
                    // No extra is passed, so the editor builds a new alarm.
                    startActivity(new Intent(this, WatchAlarmSettingActivity.class));
                }
                break;
        }
    }

    // on UI thread
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateSetting(SettingUpdateEvent event) {
        // Delivery already happens on the main thread; posting defers initData to a later pass of
        // the main loop instead of running it inside the event dispatch.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                initData();
            }
        });
    }
}
