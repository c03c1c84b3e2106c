/*
 * Drives a health screen for a connected wristband. initData loads the latest stored heart rate,
 * blood pressure and blood oxygen records, plus today's stats, on a background thread and posts
 * each result to the main-thread handler, which fills labels and charts. A click starts one
 * measurement at a time, tracked by the shared monitorType and monitoring fields; it sends a
 * device command and arms a timeout Runnable on that same handler. EventBus events bring live bpm
 * samples, end-of-measurement signals and pending pressure records; they cancel timeouts, reset
 * state and reload through initData. onDestroy unregisters, drops pending Runnables and saves any
 * waiting pressure record.
 */
package com.dorlebex.hitfitpro.main.health;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.AppKeys;
import app.util.DateUtils;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.event.AmountEvent;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.autotextview.AutoFitTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;

import device.DeviceType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import event.BleEvent;

import app.wristband.sync.DeviceSyncManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class HealthActivity extends BaseActivity {

    /**
     * Samples from the current dynamic heart-rate session, in arrival order. The list is cleared
     * when a session starts, is reset or is saved. It is handed both to the chart and to
     * saveHeartRateSample.
     */
    private List<Integer> heartRateList = new ArrayList();
    private CommonDialog commonDialog;
    /**
     * True while any measurement is running. exitPage checks it and shows a tip instead of
     * finishing.
     */
    boolean monitoring = false;
    /**
     * True only during a dynamic heart-rate session. syncDynamicBpm ignores AmountEvent samples
     * while it is false, and the oxygen and pressure buttons do nothing while it is true.
     */
    boolean dynamicMonitoring;
    /**
     * Toggled by the heart-rate button. heartRateMeasureTimeout or a ModeEvent sets it back to
     * false.
     */
    boolean heartRateOn;
    /**
     * Wall-clock millis of the first nonzero sample in the session. It is the chart's start label
     * and the start time passed when saving; 0 means no sample has arrived yet.
     */
    private long dynamicStartTime = 0;
    /**
     * Holds a HeartRateDataManager. It starts and stops the dynamic measurement and supplies the
     * chart and stats maps, while HealthDataManager.getInstance() reads and saves single records.
     */
    HeartRateDataManager healthDataManager;
    FeatureConfig featureConfig;
    /**
     * When true, resetDynamicMonitor finishes the activity right after stopping the session.
     */
    boolean finishWhenStopped;

    @BindView(R.id.tv_heart_rate_text)
    NormalTextView tvHeartRateText;
    @BindView(R.id.tv_blood_oxygen_text)
    NormalTextView tvBloodOxygenText;
    @BindView(R.id.blood_oxygen_btn_layout)
    RelativeLayout bloodOxygenBtnLayout;

    @BindView(R.id.heart_rate_layout)
    LinearLayout heartRateLayout;

    @BindView(R.id.daily_heart_rate_layout)
    LinearLayout dailyHeartRateLayout;

    @BindView(R.id.dynamic_heart_rate_layout)
    LinearLayout dynamicHeartRateLayout;

    @BindView(R.id.blood_pressure_layout)
    LinearLayout bloodPressureLayout;
    @BindView(R.id.daily_blood_pressure_layout)
    LinearLayout dailyBloodPressureLayout;
    @BindView(R.id.blood_oxygen_layout)
    LinearLayout bloodOxygenLayout;
    @BindView(R.id.daily_blood_oxygen_layout)
    LinearLayout dailyBloodOxygenLayout;

    @BindView(R.id.tv_heart_rate_monitor)
    AutoFitTextView tvHeartRateMonitor;

    @BindView(R.id.dynamic_heart_rate_level_text)
    NormalTextView dynamicHeartRateLevelText;
    @BindView(R.id.dynamic_heart_rate_level_view)
    HealthLevelView dynamicHeartRateLevelView;
    @BindView(R.id.dynamic_heart_rate_view)
    HealthHeartRateChart dynamicHeartRateView;
    @BindView(R.id.daily_heart_rate_view)
    HealthHeartRateChart dailyHeartRateView;
    /**
     * canStartMonitor compares this against the requested type to refuse a second kind of
     * measurement. Each stop method below returns it to 0.
     */
    int monitorType = 0;//0：null; 1:bloodPressure; 2:bloodOxygen; 3:dynamicHeart

    @BindView(R.id.blood_pressure_level_text)
    NormalTextView bloodPressureLevelText;

    @BindView(R.id.blood_pressure_level_view)
    HealthLevelView bloodPressureLevelView;
    @BindView(R.id.blood_pressure_no_data)
    RelativeLayout bloodPressureNoData;

    @BindView(R.id.daily_blood_pressure_view)
    HealthBloodPressureChart dailyBloodPressureView;
    @BindView(R.id.tv_average_sbp)
    NormalTextViewHal tvAverageSbp;
    @BindView(R.id.tv_average_dbp)
    NormalTextViewHal tvAverageDbp;

    @BindView(R.id.daily_blood_oxygen_view)
    HealthBloodOxygenChart dailyBloodOxygenView;

    /**
     * Shown in place of tvHeartRateMonitor whenever a value is available; the two views are always
     * toggled as a pair.
     */
    @BindView(R.id.tv_heart_rate_value)
    NormalTextView tvHeartRateValue;//最近心率值

    @BindView(R.id.tv_blood_pressure_sbp)
    NormalTextViewHal tvBloodPressureSbp;//血压收缩压

    @BindView(R.id.tv_blood_pressure_dbp)
    NormalTextViewHal tvBloodPressureDbp;//舒张压

    @BindView(R.id.tv_blood_oxygen_value)
    NormalTextViewHal tvBloodOxygenValue;//血氧值

    @BindView(R.id.btn_blood_pressure)
    NormalButton btnBloodPressure;//血压监测

    @BindView(R.id.btn_dynamic_heart_monitor)
    NormalButton btnDynamicHeartMonitor;//动态心率监测

    @BindView(R.id.tv_blood_oxygen_monitor)
    NormalTextView tvBloodOxygenMonitor;//血氧监测

    @BindView(R.id.tv_heart_rate_history)
    NormalTextView tvHeartRateHistory;      // 心率历史记录
    @BindView(R.id.tv_daily_heart_rate_history)
    NormalTextView tvDailyHeartRateHistory; // 每日心率历史记录
    @BindView(R.id.tv_dynamic_heart_rate_history)
    NormalTextView tvDynamicHeartRateHistory; // 动态心率历史记录
    @BindView(R.id.tv_blood_pressure_history)
    NormalTextView tvBloodPressureHistory;  // 血压历史记录
    @BindView(R.id.tv_daily_blood_pressure_history)
    NormalTextView tvDailyBloodPressureHistory; // 每日血压历史记录
    @BindView(R.id.tv_blood_oxygen_history)
    NormalTextView tvBloodOxygenHistory;    // 血氧历史记录
    @BindView(R.id.tv_daily_blood_oxygen_text)
    NormalTextView tvDailyBloodOxygenText;    // 每日血氧文本
    @BindView(R.id.tv_daily_blood_oxygen_history)
    NormalTextView tvDailyBloodOxygenHistory; // 每日血氧历史记录

    @BindView(R.id.tv_daily_heart_rate_text)
    NormalTextView tvDailyHeartRateText;// 每日心率文本
    @BindView(R.id.tv_dynamic_heart_rate_text)
    NormalTextView tvDynamicHeartRateText;// 动态心率文本

    @BindView(R.id.tv_daily_blood_pressure_text)
    NormalTextView tvDailyBloodPressureText;// 每日血压文本

    @BindView(R.id.tv_blood_pressure_text)
    NormalTextView tvBloodPressureText;// 血压文本


    @BindView(R.id.btn_heart_rate)
    RelativeLayout btnHeartRate;//实时心率按钮

    @BindView(R.id.tv_lowest_heart_rate)
    NormalTextViewHal tvLowestHeartRate; //最低心率

    @BindView(R.id.tv_highest_heart_rate)
    NormalTextViewHal tvHighestHeartRate; //最高心率

    @BindView(R.id.heart_rate_title)
    RelativeLayout heartRateTitle;
    @BindView(R.id.about_heart)
    ImageView aboutHeart;
    @BindView(R.id.heart_rate_back)
    ImageView heartRateBack;
    @BindView(R.id.last_heart_rate_time)
    NormalTextView lastHeartRateTime;//最近测量时间
    @BindView(R.id.iv_daily_heart_rate)
    ImageView ivDailyHeartRate;
    @BindView(R.id.iv_heart_rate)
    ImageView ivHeartRate;
    @BindView(R.id.iv_dynamic_heart_rate)
    ImageView ivDynamicHeartRate;
    @BindView(R.id.iv_daily_blood_pressure)
    ImageView ivDailyBloodPressure;
    @BindView(R.id.iv_blood_pressure)
    ImageView ivBloodPressure;
    @BindView(R.id.iv_blood_oxygen)
    ImageView ivBloodOxygen;
    @BindView(R.id.iv_daily_blood_oxygen)
    ImageView ivDailyBloodOxygen;
    @BindView(R.id.layout_blood_pressure_value)
    LinearLayout layoutBloodPressureValue;
    /**
     * Running maximum and minimum bpm of the current dynamic session; 0 means unset (see
     * updateBpmRange).
     */
    int maxBpm;
    int minBpm;

    /**
     * Created lazily by showTip and reused for every later tip.
     */
    MessageDialog tipDialog;
    /**
     * These codes are the Message.what values the handler switches on. updateFeatureVisibility
     * also passes them to featureConfig.isFeatureEnabled as feature ids.
     */
    private static final int HEART_RATE_MONITOR_MSG = 1001;
    private static final int DAILY_HEART_RATE_MONITOR_MSG = 1002;
    private static final int DYNAMIC_HEART_RATE_MONITOR_MSG = 1003;
    private static final int BLOOD_PRESSURE_MONITOR_MSG = 1004;
    private static final int BLOOD_OXYGEN_MONITOR_MSG = 1005;
    private static final int BLOOD_OXYGEN_DAILY_MONITOR_MSG = 1006;
    private static final int BLOOD_PRESSURE_DAILY_MONITOR_MSG = 1007;
    private static final int BLOOD_PRESSURE_SAVE_MONITOR_MSG = 1008;
    /**
     * Millis. The single heart-rate reading waits 12 s and a blood pressure or oxygen measurement
     * 60 s. Dynamic heart rate waits 20 s for its first sample: syncDynamicBpm removes that
     * timeout and never posts it again.
     */
    private static final int MEASURE_TIMEOUT = 12000;
    private static final int BLOOD_MEASURE_TIMEOUT = 60000;
    private static final long DYNAMIC_MEASURE_TIMEOUT = 20000;

    /**
     * Pressure record received through BleEvent type 3 and not yet saved. saveRecordTask saves and
     * clears it five seconds later, or onDestroy saves it if the activity goes away first.
     */
    SportRecord pendingRecord;

    /**
     * 根据配置显示不同的板块，受限设备隐藏血压和血氧板块
     */
    private void updateFeatureVisibility() {
        // Each section is shown or hidden by passing its own message code as the feature id.
        heartRateLayout.setVisibility(featureConfig.isFeatureEnabled(HEART_RATE_MONITOR_MSG) ? View.VISIBLE : View.GONE);
        dailyHeartRateLayout.setVisibility(featureConfig.isFeatureEnabled(DAILY_HEART_RATE_MONITOR_MSG) ? View.VISIBLE : View.GONE);
        dynamicHeartRateLayout.setVisibility(featureConfig.isFeatureEnabled(DYNAMIC_HEART_RATE_MONITOR_MSG) ? View.VISIBLE : View.GONE);
        bloodPressureLayout.setVisibility(featureConfig.isFeatureEnabled(BLOOD_PRESSURE_MONITOR_MSG) ? View.VISIBLE : View.GONE);
        dailyBloodPressureLayout.setVisibility(featureConfig.isFeatureEnabled(BLOOD_PRESSURE_DAILY_MONITOR_MSG) ?  View.VISIBLE : View.GONE);
        bloodOxygenLayout.setVisibility(featureConfig.isFeatureEnabled(BLOOD_OXYGEN_MONITOR_MSG) ? View.VISIBLE : View.GONE);
        dailyBloodOxygenLayout.setVisibility(featureConfig.isFeatureEnabled(BLOOD_OXYGEN_DAILY_MONITOR_MSG) ? View.VISIBLE : View.GONE);
        // Runs after the per-feature settings, so a limited device hides the pressure and oxygen
        // sections even when their features are enabled.
        if(FeatureConfig.isLimitedDevice()){
            bloodPressureLayout.setVisibility(View.GONE);
            dailyBloodPressureLayout.setVisibility(View.GONE);
            bloodOxygenLayout.setVisibility(View.GONE);
            dailyBloodOxygenLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses one MessageDialog and replaces its message, so repeated tips appear in the same
     * dialog rather than stacking new ones.
     */
    private void showTip(String tip) {
        if (tipDialog == null) {
            tipDialog = new MessageDialog(this);
        }
        tipDialog.setMessage(tip);
        tipDialog.show();
    }

    /**
     * The dialog is built only on the first call, so the tip text and confirm listener from that
     * call stay bound for every later show. The only caller passes the same string and an
     * equivalent listener each time.
     */
    private void showConfirmDialog(String tip, View.OnClickListener listener) {
        try {

            CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
            if (commonDialog == null) {
                commonDialog = builder.setStyle(R.style.Dialog)
                        .setHeight(R.dimen.common_dialog_height)
                        .setWidth(R.dimen.common_dialog_width)
                        .setCancelable(false)
                        .setLayout(R.layout.commondialog)
                        .setText(R.id.tv_tipMessageMain, tip)
                        .setText(R.id.tv_confirm, getString(R.string.commonUI_yes))
                        .setText(R.id.tv_cancel, getString(R.string.commonUI_no))
                        .setOnClickListener(R.id.rlay_confirm,listener)
                        .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.d("healthapp0527","normal dialog click no");
                                // Choosing No discards the session: resetDynamicMonitor clears the
                                // samples and stops the measurement without saving.
                                resetDynamicMonitor();
                                Log.d("healthapp0527","normal dialog is null or not:\t"+(commonDialog == null));
                        commonDialog.dismiss();
                                Log.d("healthapp0527","normal dialog dismiss ok ? :\t"+(commonDialog == null));
                            }
                        })
                        .build();
                Log.d("healthapp0527","normal dialog show");
            }
            commonDialog.show();
        }catch (Exception e){
            // An exception while building or showing is only logged. The dynamic session then
            // keeps running with no dialog on screen.
            Log.d("healthapp0527","normal dialog exception :\t"+e.toString());
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        // Must run before initViews, which reads the bound views.
        ButterKnife.bind(this);

        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both managers must exist before initViews and initData: updateFeatureVisibility reads
        // featureConfig, and initData's thread uses healthDataManager.
        healthDataManager = new HeartRateDataManager();
        featureConfig = new FeatureConfig();

        initViews();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // Removing the Runnables stops timeouts from touching views or sending device stop
        // commands after the activity is gone.
        handler.removeCallbacks(dynamicMonitorTimeout);
        handler.removeCallbacks(heartRateMeasureTimeout);
        handler.removeCallbacks(bloodMonitorTimeout);

        // The delayed save is cancelled and the record is saved directly. saveRecordTask nulls
        // pendingRecord after saving, so a record is stored once either way.
        handler.removeCallbacks(saveRecordTask);
        if (pendingRecord != null) {
            HealthDataManager.getInstance().saveBlood(pendingRecord);
        }

    }


    @OnClick({R.id.btn_heart_rate,R.id.heart_rate_back,R.id.tv_dynamic_heart_rate_history,R.id.tv_daily_heart_rate_history, R.id.iv_heart_rate, R.id.iv_dynamic_heart_rate, R.id.iv_daily_heart_rate,  R.id.btn_dynamic_heart_monitor, R.id.tv_heart_rate_history,
            R.id.iv_blood_pressure, R.id.iv_daily_blood_pressure, R.id.tv_daily_blood_pressure_history, R.id.tv_blood_pressure_history, R.id.btn_blood_pressure,
            R.id.blood_oxygen_btn_layout,
            R.id.iv_blood_oxygen, R.id.iv_daily_blood_oxygen, R.id.tv_daily_blood_oxygen_history, R.id.tv_blood_oxygen_history})
    public void onViewClicked(View view) {
        // Measurement buttons first require a connection and a free monitor slot; knowledge and
        // history links only open other pages.
        switch (view.getId()) {
        case R.id.blood_oxygen_btn_layout:
            if (!isDeviceConnected()) {
                Toast.makeText(HealthActivity.this, getString(R.string.mainPage_noConncet),
                        Toast.LENGTH_LONG).show();
                return;
            }
            // canStartMonitor(2) passes when idle or when oxygen is already running. monitorType
            // != 2 then makes the same button start when idle (0 gives true) and stop when running
            // (2 gives false).
            if (canStartMonitor(2)) {
                if (!dynamicMonitoring) {
                    setBloodOxygenMonitor(monitorType != 2);
                }
            } else {
                Toast.makeText(HealthActivity.this, getString(R.string.health_canNotSameTime), Toast.LENGTH_LONG).show();
            }
            break;
        case R.id.heart_rate_back:
            exitPage();
            break;
        case R.id.iv_heart_rate:
        case R.id.iv_dynamic_heart_rate:
        case R.id.iv_daily_heart_rate:
            // The knowledge page opens only when DateUtils.isIntervalElapsed(500) returns true. A
            // false result drops the tap; the history pages below use 1000.
            if (DateUtils.isIntervalElapsed(500)) {
                startActivity(new Intent(HealthActivity.this, HeartRateKnowledgeActivity.class));
            }
            break;
        case R.id.iv_blood_oxygen:
        case R.id.iv_daily_blood_oxygen:
            if (DateUtils.isIntervalElapsed(500)) {
                startActivity(new Intent(HealthActivity.this, BloodOxygenKnowledgeActivity.class));
            }
            break;
        case R.id.iv_blood_pressure:
        case R.id.iv_daily_blood_pressure:
            if (DateUtils.isIntervalElapsed(500)) {
                startActivity(new Intent(HealthActivity.this, BloodPressureKnowledgeActivity.class));
            }
            break;
        case R.id.tv_heart_rate_history://单次心率历史
            if (DateUtils.isIntervalElapsed(1000)) {
                startActivity(new Intent(HealthActivity.this, HeartRateHistoryActivity.class));
            }
            break;
        case R.id.tv_dynamic_heart_rate_history://动态心率历史
            if (DateUtils.isIntervalElapsed(1000)) {
                startActivity(new Intent(HealthActivity.this, DynamicHeartRateHistoryActivity.class));
            }
            break;
        case R.id.tv_daily_heart_rate_history:
            if (DateUtils.isIntervalElapsed(1000)) {
                startActivity(new Intent(HealthActivity.this, DailyHeartRateHistoryActivity.class));
            }
            break;
        case R.id.tv_blood_pressure_history:
            if (DateUtils.isIntervalElapsed(1000)) {
                startActivity(new Intent(HealthActivity.this, BloodPressureHistoryActivity.class));
            }
            break;
        case R.id.tv_daily_blood_pressure_history:
            if (DateUtils.isIntervalElapsed(1000)) {
                startActivity(new Intent(HealthActivity.this, DailyBloodPressureHistoryActivity.class));
            }
            break;
        case R.id.tv_blood_oxygen_history:
            if (DateUtils.isIntervalElapsed(1000)) {
                startActivity(new Intent(HealthActivity.this, BloodOxygenHistoryActivity.class));
            }
            break;
        case R.id.tv_daily_blood_oxygen_history:
            if (DateUtils.isIntervalElapsed(1000)) {
                startActivity(new Intent(HealthActivity.this, DailyBloodOxygenHistoryActivity.class));
            }
            break;
        case R.id.btn_blood_pressure:
            if (!isDeviceConnected()) {
                Toast.makeText(HealthActivity.this, getString(R.string.mainPage_noConncet),
                        Toast.LENGTH_LONG).show();
                return;
            }

            // Always passes true, unlike the oxygen button. A second tap during a pressure
            // measurement reposts the 60 s timeout and resends the start command rather than
            // stopping.
            if (canStartMonitor(1)) {
                if (!dynamicMonitoring) {
                    setBloodPressureMonitor(true);
                }
            }
            break;
        case R.id.btn_dynamic_heart_monitor:
            //开始动态心率测量
            if (!isDeviceConnected()) {
                Toast.makeText(HealthActivity.this, getString(R.string.mainPage_noConncet),
                        Toast.LENGTH_LONG).show();
                return;
            }
            if (!canStartMonitor(3)) {
                return;
            }
            // Start path: clears the samples and resets the bpm range to 0 so updateBpmRange
            // begins fresh. It then empties the chart, starts the device measurement and arms the
            // 20 s wait for the first sample.
            if (!dynamicMonitoring) {
                dynamicMonitoring = true;
                monitoring = true;
                monitorType = 3;
                heartRateList.clear();
                maxBpm = 0;
                minBpm = 0;
                dynamicHeartRateView.setData(heartRateList, 0, 0, false);
                btnDynamicHeartMonitor.setText(getString(R.string.health_end));
                healthDataManager.startMeasurement();
                handler.postDelayed(dynamicMonitorTimeout, DYNAMIC_MEASURE_TIMEOUT);
            } else {//手动结束
                Log.d("healthapp_heartrate","open is true");
                // A tap during a session asks whether to stop and save. Yes dismisses the dialog
                // and calls saveDynamicMonitor; No goes through resetDynamicMonitor.
                showConfirmDialog(getString(R.string.heartRate_dialogContentOffAndSave),new View.OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        if(commonDialog!=null){
                            commonDialog.dismiss();
                        }
                        saveDynamicMonitor();
                    }

                });
            }
            break;
        case R.id.btn_heart_rate://实时心率
            // Turning the flag on requests a device sync, arms the 12 s timeout and shows the
            // monitoring text. A tap that turns it off only clears the flag, leaving the pending
            // timeout to restore the views.
            heartRateOn = !this.heartRateOn;
            if (heartRateOn) {
                DeviceSyncManager.getInstance().syncData2(false);
                handler.postDelayed(heartRateMeasureTimeout, MEASURE_TIMEOUT);
                tvHeartRateValue.setVisibility(View.GONE);
                tvHeartRateMonitor.setVisibility(View.VISIBLE);
                tvHeartRateMonitor.setText(R.string.health_monitor);
            }

            break;
        }
    }

    private void updateBloodPressureLevel(int sbp, int dbp) {
        int level;

        // Tested first, so 85/95 counts as level 1 even though the diastolic value is high.
        if (sbp < 90 || dbp < 60) {
            level = 1;
            bloodPressureLevelText.setText(getString(R.string.knowledge_hypotension));
        } else if (sbp < 120 && dbp < 80) {
            level = 0;
            bloodPressureLevelText.setText(getString(R.string.knowledge_normalBloodPressure));
        } else if (sbp >= 140 && dbp >= 90) {
            if (sbp >= 160 && dbp >= 100) {
                level = 4;
                bloodPressureLevelText.setText(getString(R.string.knowledge_secondaryHypertension));
            } else {
                level = 3;
                bloodPressureLevelText.setText(getString(R.string.knowledge_primaryHypertension));
            }
        } else {
            level = 2;
            bloodPressureLevelText.setText(getString(R.string.knowledge_hypertensionStage));
        }

        // bindLevel has an empty body, so only the text and bloodPressureLevelView show the level.
        bindLevel(bloodPressureLevelText, level);
        bloodPressureLevelView.setIndex(level);
    }

    private void initData() {

        // Each call starts a new thread, and each query result is posted to the main-thread
        // handler. Null results are skipped, so views with no stored data keep their previous
        // content; the handler's null branches are not reached from here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HeartRateRecord latestRecord = HealthDataManager.getInstance().getLatestStaticHeartRate();
                if (latestRecord != null) {
                    sendMessage(HEART_RATE_MONITOR_MSG, latestRecord, handler);
                }

                HashMap chartMap = healthDataManager.getHeartRateChart(DateUtils.getToday());
                if (chartMap != null) {
                    sendMessage(DAILY_HEART_RATE_MONITOR_MSG, chartMap, handler);
                }

                HashMap dynamicMap = healthDataManager.getLatestHeartRate();
                if (dynamicMap != null) {
                    sendMessage(DYNAMIC_HEART_RATE_MONITOR_MSG, dynamicMap, handler);
                }

                SportRecord bloodType1 = HealthDataManager.getInstance().getLatestBloodType1();
                if (bloodType1 != null) {
                    sendMessage(BLOOD_PRESSURE_MONITOR_MSG, bloodType1, handler);
                }
                SportRecord bloodType2 = HealthDataManager.getInstance().getLatestBloodType2();
                if (bloodType2 != null) {
                    sendMessage(BLOOD_OXYGEN_MONITOR_MSG, bloodType2, handler);
                }
                HashMap dailyBloodPressureHashMap = healthDataManager.getBloodPressureStats(DateUtils.getToday());
                if (dailyBloodPressureHashMap != null) {
                    sendMessage(BLOOD_PRESSURE_DAILY_MONITOR_MSG, dailyBloodPressureHashMap, handler);
                }
                HashMap dailyBloodOxygenHashMap = healthDataManager.getOxygenStats(DateUtils.getToday());
                if (dailyBloodOxygenHashMap != null) {
                    sendMessage(BLOOD_OXYGEN_DAILY_MONITOR_MSG, dailyBloodOxygenHashMap, handler);
                }
            }
        }).start();
    }

    /**
     * 是否可以开启另一项测量
     */
    private boolean canStartMonitor(int type) {
        // Idle (0) or the same type already running both pass, which lets one button stop or
        // restart its own measurement. Any other combination, such as monitorType 1 with type 2,
        // shows a toast and returns false.
        if (monitorType == 0 || monitorType == type) {

            return true;
        } else {
            Toast.makeText(HealthActivity.this, getString(R.string.health_canNotSameTime), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * true marks oxygen as running, shows the end text and arms the 60 s timeout; false clears the
     * state and the timeout. Either way the same status is sent to the device afterwards.
     */
    private void setBloodOxygenMonitor(boolean status){
        try {
            if(status){
                monitoring = true;
                monitorType = 2;
                tvBloodOxygenMonitor.setVisibility(View.VISIBLE);
                // Both branches hide the value view; it reappears only when
                // BLOOD_OXYGEN_MONITOR_MSG delivers a record.
                tvBloodOxygenValue.setVisibility(View.GONE);
                tvBloodOxygenMonitor.setText(getString(R.string.health_end));
                handler.postDelayed(bloodMonitorTimeout,BLOOD_MEASURE_TIMEOUT);
            }else{
                monitoring = false;
                monitorType = 0;
                handler.removeCallbacks(bloodMonitorTimeout);
                tvBloodOxygenMonitor.setVisibility(View.VISIBLE);
                tvBloodOxygenValue.setVisibility(View.GONE);
                tvBloodOxygenMonitor.setText(getString(R.string.health_monitor));
            }

            // The device command goes out after the state change, so if the send throws, the local
            // state has already switched.
            byte[] bs= SNCMD.getInstance().setBloodOxygenStatus(status);
            SNBLEManager.getInstance().sendCMD(bs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same state handling as the oxygen variant. The device command is chosen by
     * sendBloodPressureCmd according to the bound device type.
     */
    private void setBloodPressureMonitor(boolean status){
        try {
            if(status) {
                monitoring = true;
                monitorType = 1;
                btnBloodPressure.setText(getString(R.string.health_monitoring));
                handler.postDelayed(bloodMonitorTimeout,BLOOD_MEASURE_TIMEOUT);
            } else {
                monitoring = false;
                monitorType = 0;
                handler.removeCallbacks(bloodMonitorTimeout);
                btnBloodPressure.setText(getString(R.string.health_monitor));
            }
            sendBloodPressureCmd(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs only if no sample removed it within 20 s of starting. The dynamicMonitoring guard makes
     * a run after a stop do nothing. It shows a tip chosen by device type and ends the session
     * without saving.
     */
    Runnable dynamicMonitorTimeout = new Runnable() {
        @Override
        public void run() {
            if (dynamicMonitoring) {
                if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028) {
                    showTip(getString(R.string.heartRate_dialogContentNoWatchOrNoDynamic));
                } else {
                    showTip(getString(R.string.heartRate_dialogContentNoWatch));
                }
                healthDataManager.stopMeasurement();
                dynamicMonitoring = false;
                monitorType = 0;
                monitoring = false;
                btnDynamicHeartMonitor.setText(getString(R.string.health_monitor));
            }
        }
    };

    /**
     * After 12 s without a ModeEvent, restores the value view and reloads through initData, so any
     * record stored meanwhile appears.
     */
    Runnable heartRateMeasureTimeout = new Runnable() {
        @Override
        public void run() {
            heartRateOn = false;
            tvHeartRateValue.setVisibility(View.VISIBLE);
            tvHeartRateMonitor.setVisibility(View.GONE);
            tvHeartRateMonitor.setText(R.string.health_monitor);
            initData();
        }
    };


    /**
     * Shared by pressure and oxygen; monitorType decides which one is stopped, and stopping also
     * sends the stop command to the device. The toast shows in every case, including when
     * monitorType is 0 or 3 and nothing is stopped.
     */
    Runnable bloodMonitorTimeout = new Runnable() {
        @Override
        public void run() {

            if(monitorType == 2){
                setBloodOxygenMonitor(false);
            }else if (monitorType == 1){
                setBloodPressureMonitor(false);
            }else {
                Log.d("healthapp1","run: ");
            }

            Toast.makeText(HealthActivity.this,getString(R.string.blood_tip),Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Drops the session without saving: it clears samples and the start time, cancels the timeout,
     * stops the device measurement and, if finishWhenStopped is set, finishes the activity.
     */
    private void resetDynamicMonitor(){
        handler.removeCallbacks(dynamicMonitorTimeout);
        heartRateList.clear();
        dynamicStartTime = 0;
        dynamicMonitoring = false;
        monitorType = 0;
        monitoring = false;
        btnDynamicHeartMonitor.setText(getString(R.string.health_monitor));
        healthDataManager.stopMeasurement();
        if(finishWhenStopped){
            finish();
        }
    }


    /**
     * Level views start at index 0. The chart listener feeds each bpm reported by
     * dynamicHeartRateView into updateHeartRateLevel. updateFeatureVisibility relies on
     * featureConfig already created in onCreate.
     */
    private void initViews() {
        dynamicHeartRateLevelView.setIndex(0);
        bindLevel(dynamicHeartRateLevelText, 0);
        bindLevel(bloodPressureLevelText, 0);
        bloodPressureLevelView.setIndex(0);

        dynamicHeartRateView.setOnDataChange(new HealthHeartRateChart.OnDataChangeListener() {
            @Override
            public void onDataChanged(int bpm) {
                updateHeartRateLevel(bpm);
            }
        });

        updateFeatureVisibility();

    }

    /**
     * Stops the session like resetDynamicMonitor, then saves only when at least 10 samples were
     * collected. For example, 9 samples are discarded with the number-limit tip.
     */
    private void saveDynamicMonitor(){
        handler.removeCallbacks(dynamicMonitorTimeout);
        dynamicMonitoring = false;
        monitorType = 0;
        monitoring = false;
        btnDynamicHeartMonitor.setText(getString(R.string.health_monitor));
        healthDataManager.stopMeasurement();
        if(heartRateList.size() >= 10 ){

           HealthDataManager.getInstance().saveHeartRateSample(heartRateList,dynamicStartTime);
           // The chart is redrawn before the list is cleared. initData then reloads the latest
           // dynamic record from storage.
           dynamicHeartRateView.setData(heartRateList,0,0,false);
           heartRateList.clear();
           dynamicStartTime = 0;
           initData();
        } else {
            heartRateList.clear();
            showTip(getString(R.string.heartRate_NumberLimit));
        }
    }


    /**
     * 0 means unset, so the first sample sets both bounds. Samples 80, 95, 72 give max 95 and min
     * 72. syncDynamicBpm never passes 0, so the sentinel cannot collide with a real reading.
     */
    private void updateBpmRange(int bpm) {
        if(maxBpm == 0 || bpm > maxBpm){
            maxBpm = bpm;
        }

        if (minBpm == 0 || bpm < minBpm){
            minBpm = bpm;
        }

    }

    private void updateHeartRateLevel(int bpm) {
        //根据心率划分运动区间：休息、脂肪燃烧、心肺提升、耐力强化、无氧极限
        int level;
        // Upper bounds are exclusive: 96 is level 0 and 97 level 1, 134 is 1 and 135 is 2, 154 is
        // 2 and 155 is 3, 173 is 3, and 174 or more is 4.
        if (bpm < 97) {
            level = 0;
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_resting));
        } else if (bpm < 135) {
            level = 1;
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_fatBurning));
        } else if (bpm < 155) {
            level = 2;
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_cardiopulmonaryAugmentation));
        } else if (bpm < 174) {
            level = 3;
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_enduranceStrengthens));
        } else {
            level = 4;
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_anaerobicLimit));
        }
        dynamicHeartRateLevelView.setIndex(level);
        bindLevel(dynamicHeartRateLevelText, level);
    }

    private void bindLevel(TextView l, int type) {
        // 暂不根据等级改变文本样式
    }

    /**
     * Gates only the three measurement buttons; the heart-rate button and the knowledge and
     * history links work without a connection.
     */
    boolean isDeviceConnected() {
        return BleManager.getInstance().isAnyConnected();
    }

    /**
     * System back goes through exitPage, so it is blocked during a measurement just like the
     * on-screen back arrow.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    void exitPage() {
        // While monitoring, only a tip is shown; the measurement must be stopped or time out
        // before the page can close.
        if (monitoring) {
            showTip(getString(R.string.health_exitTips));
        } else {
            finish();
        }
    }

    private void sendBloodPressureCmd(boolean status) {
        // DEVICE_027F is driven through the application's bracelet service open/closeMeasurement,
        // and nothing is sent if that service is null. Every other device type gets an SNCMD
        // blood-pressure status packet over SNBLEManager.
        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027F) {
            if (HitFitApplication.getInstance().getZhBraceletService() != null) {
                if (status) {
                    HitFitApplication.getInstance().getZhBraceletService().openMeasurement();
                } else {
                    HitFitApplication.getInstance().getZhBraceletService().closeMeasurement();
                }
            }
        } else {
            byte[] bs = SNCMD.getInstance().setBloodPressureStatus(status);
            SNBLEManager.getInstance().sendCMD(bs);
        }
    }

    // 动态心率测量中收到的实时心率
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDynamicBpm(AmountEvent event) {
        // Each AmountEvent during a session is a live bpm sample. The first nonzero sample stamps
        // dynamicStartTime, and each one redraws the chart with the whole list, the running range
        // and HH:mm labels.
        if (dynamicMonitoring) {
            // Removed before the zero check, so even a zero reading counts as a device response
            // and the 20 s timeout cannot fire afterwards.
            handler.removeCallbacks(dynamicMonitorTimeout);
            int bpm = event.getAmount();
            if (bpm == 0) {
            } else {
                Log.d("healthapp_heartrate","bpm is not 0");
                updateBpmRange(bpm);
                if(heartRateList.size() == 0){
                    Log.d("healthapp_heartrate","bmp list is empty");
                    dynamicStartTime = System.currentTimeMillis();
                }
                heartRateList.add(bpm);
                // The end label is the current time, so the labels span from the first sample to
                // the latest one.
                String startTime = DateUtils.formatMillis(dynamicStartTime,"HH:mm");
                String endTime = DateUtils.formatMillis(System.currentTimeMillis(),"HH:mm");
                Log.d("healthapp_heartrate","type == detailed");
                dynamicHeartRateView.setDataWithLabels(heartRateList, maxBpm,minBpm,true,heartRateList.size(), startTime, endTime,null);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncBlood(BleEvent status) {
        //1:血压测量结束 2:血氧测量结束 3:收到血压记录，五秒后保存
        if (status.getType() == 2) {
            // Types 1 and 2 reload stored data and then stop the matching measurement, which also
            // sends the stop command to the device.
            try {
                initData();
                setBloodOxygenMonitor(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status.getType() == 1) {
            try {
                initData();
                setBloodPressureMonitor(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (status.getType() == 3) {
            SportRecord data = status.getData();
            if (data == null) {
                return;
            }
            // The record is shown at once through the handler and saved five seconds later.
            pendingRecord = data;
            sendMessage(BLOOD_PRESSURE_SAVE_MONITOR_MSG, data, handler);

            // Cancelling before reposting means a new record within five seconds replaces the
            // pending one and restarts the delay, so only the last one is saved.
            handler.removeCallbacks(saveRecordTask);
            handler.postDelayed(saveRecordTask, 5000);

            bloodPressureNoData.setVisibility(View.GONE);
        }
    }

    Runnable saveRecordTask = new Runnable() {
        @Override
        public void run() {
            // Called before the null check, so the pressure measurement is stopped even when
            // nothing is pending.
            setBloodPressureMonitor(false);
            if (pendingRecord != null) {
                HealthDataManager.getInstance().saveBlood(pendingRecord);
                pendingRecord = null;
                initData();
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDataProgress(ModeEvent event) {
        // Any ModeEvent ends a single heart-rate reading: it cancels the 12 s timeout, restores
        // the value view and reloads.
        handler.removeCallbacks(heartRateMeasureTimeout);
        heartRateOn = false;
        // Posting defers the view update and reload to a later pass of the main loop, after this
        // event handler returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                tvHeartRateValue.setVisibility(View.VISIBLE);
                tvHeartRateMonitor.setVisibility(View.GONE);
                tvHeartRateMonitor.setText(R.string.health_monitor);
                initData();
            }
        });

    }

    /**
     * Bound to the main looper, so results posted from initData's thread update views on the UI
     * thread; the timeout Runnables also run here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case HEART_RATE_MONITOR_MSG://单次测量 当最新有值时设置
                HeartRateRecord latestRecord = (HeartRateRecord) msg.obj;
                // initData never posts a null record, so this branch is reached only if a null is
                // sent from elsewhere.
                if(latestRecord == null){
                    tvHeartRateMonitor.setVisibility(View.VISIBLE);
                    tvHeartRateValue.setVisibility(View.GONE);
                    lastHeartRateTime.setText("");

                }else{
                    tvHeartRateMonitor.setVisibility(View.GONE);
                    tvHeartRateValue.setVisibility(View.VISIBLE);
                    tvHeartRateValue.setText(String.valueOf(latestRecord.getHeartRate()));
                    String timeString = getString(R.string.health_latestHeartRate)+":"+DateUtils.toDisplayDateTime(latestRecord.getDate());
                    lastHeartRateTime.setText(timeString);
                }
                break;
            case DAILY_HEART_RATE_MONITOR_MSG://24小时心率曲线及相关测量值，如最高心率，最低心率
                HashMap chartMap = (HashMap) msg.obj;
                if (chartMap == null) {
                    break;
                }
                // A missing HEALTH_LIST skips the update. When the list is present, HEALTH_MAX and
                // HEALTH_MIN must hold Integer values, because the (int) cast unboxes them.
                List<Integer> data = (List) chartMap.get("HEALTH_LIST");
                if(data == null){
                    break;
                }

                int max = (int) chartMap.get("HEALTH_MAX");
                int min = (int) chartMap.get("HEALTH_MIN");
                String start = (String) chartMap.get(AppKeys.healthStartKey);
                String end = (String) chartMap.get(AppKeys.healthEndKey);
                List<String> labels = (List<String>) chartMap.get(AppKeys.healthListDateKey);
                dailyHeartRateView.setDataWithLabels(data, max, min,true,data.size(),start,end,labels);
                tvLowestHeartRate.setText(String.valueOf(min));
                tvHighestHeartRate.setText(String.valueOf(max));
                break;
            case DYNAMIC_HEART_RATE_MONITOR_MSG://最新一次动态心率
                HashMap dynamicMap = (HashMap) msg.obj;
                // The map is read without a null check; initData only posts non-null maps.
                List<Integer> records = (List) dynamicMap.get("HEALTH_LIST");
                if(records == null){
                    break;
                }
                int max1 = (int) dynamicMap.get("HEALTH_MAX");
                int min1 = (int) dynamicMap.get("HEALTH_MIN");
                String start1 = (String) dynamicMap.get(AppKeys.healthStartKey);
                String end1 = (String) dynamicMap.get(AppKeys.healthEndKey);
                dynamicHeartRateView.setDataWithLabels(records,max1,min1,true,records.size(),start1,end1,null);
                break;
            case BLOOD_PRESSURE_MONITOR_MSG://最新一次血压
            case BLOOD_PRESSURE_SAVE_MONITOR_MSG://同步出的血压，五秒后保存
                SportRecord pressureRecord = (SportRecord) msg.obj;
                if(pressureRecord == null){ break;}
                // The stored value holds diastolic first and systolic second. "80,120" shows sbp
                // 120 and dbp 80, and updateBloodPressureLevel then gives level 2 because 120 is
                // not under 120. Values without a comma are ignored.
                if(pressureRecord.getValue().contains(",")){
                    String[] parts = pressureRecord.getValue().split(",");
                    tvBloodPressureSbp.setText(parts[1]);
                    tvBloodPressureDbp.setText(parts[0]);
                    int sbp = Integer.parseInt(parts[1]);
                    int dbp = Integer.parseInt(parts[0]);
                    updateBloodPressureLevel(sbp,dbp);
                    bloodPressureNoData.setVisibility(View.GONE);
                }

                break;
            case BLOOD_OXYGEN_MONITOR_MSG://最新血氧值
                SportRecord oxygenRecord = (SportRecord) msg.obj;
                if(oxygenRecord != null){
                    tvBloodOxygenValue.setVisibility(View.VISIBLE);
                    tvBloodOxygenMonitor.setVisibility(View.GONE);
                    // The stored value is shown with a percent sign appended, so "98" displays as
                    // "98%".
                    tvBloodOxygenValue.setText(oxygenRecord.getValue()+"%");
                } else {
                    tvBloodOxygenValue.setVisibility(View.GONE);
                    tvBloodOxygenMonitor.setVisibility(View.VISIBLE);
                }
                break;
            case BLOOD_PRESSURE_DAILY_MONITOR_MSG://每日血压
                HashMap bpMap = (HashMap) msg.obj;
                List<Integer> bps = (List<Integer>) bpMap.get("HEALTH_LIST_SBP");
                List<Integer> dbs = (List<Integer>) bpMap.get("HEALTH_LIST_DBP");
                // Both lists are required. The average, maximum and minimum keys are then unboxed
                // with (int) and must be present.
                if (bps == null || dbs == null) { break;}
                int avgSbp = (int) bpMap.get("HEALTH_AVG_SBP");
                int avgDbp = (int) bpMap.get("HEALTH_AVG_DBP");
                int maxSbp = (int) bpMap.get("HEALTH_MAX");
                int minSbp = (int) bpMap.get("HEALTH_MIN");
                dailyBloodPressureView.setChartData(bps,dbs,maxSbp,minSbp,false,bps.size());
                tvAverageSbp.setText(String.valueOf(avgSbp));
                tvAverageDbp.setText(String.valueOf(avgDbp));
                break;
            case BLOOD_OXYGEN_DAILY_MONITOR_MSG://每日血氧值
                HashMap oxygenMap = (HashMap) msg.obj;
                // Only HEALTH_LIST decides whether the chart updates; a null list leaves it
                // unchanged.
                List<Integer> oxygenList = (List<Integer>) oxygenMap.get("HEALTH_LIST");
                if (oxygenList == null) {
                    break;
                }
                int maxOxygen = (int) oxygenMap.get("HEALTH_MAX");
                int minOxygen = (int) oxygenMap.get("HEALTH_MAX");
                // 图表使用固定的上下限
                dailyBloodOxygenView.setChartData(oxygenList, 100, 96, true, oxygenList.size());
                break;
            }
        }
    };
}
