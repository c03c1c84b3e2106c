/*
 * Drives the heart-rate screen in two modes, Routine and Detailed. Routine lists up to 20 stored
 * readings and lets the user sync with the bound device. Detailed records a live measurement from
 * the device, and it can also replay a stored sample as an animated chart. Stored records are read
 * on a worker thread and handed to the main-thread handler with what = 1, which rebuilds the list.
 * EventBus subscribers feed in connection changes, sync progress and live bpm values. Shared flags
 * such as measuring, mode and finishRequested link the buttons, dialogs, timeout task and event
 * handlers, so they must be kept in step.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.event.AmountEvent;
import com.dorlebex.hitfitpro.common.event.BluetoothConnection;
import com.dorlebex.hitfitpro.common.event.DataResponseEvent;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFHeavy;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.brabelor.HeartRateAdapter;
import app.brabelor.StringArrayHolder;
import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.WristbandSyncManager;

import device.DeviceType;

import dialog.CommonDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class HeartRateActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.start_layout)
    RelativeLayout startLayout;
    @BindView(R.id.heart_rate_back)
    ImageView heartRateBack;
    @BindView(R.id.heart_rate_latest_heart_rate_rl)
    RelativeLayout rl;
    @BindView(R.id.heart_rate_latest_heart_rate_time)
    NormalTextViewPFMedium lastHeartRateTime;
    @BindView(R.id.heart_rate_latest_heart_rate_value)
    NormalTextViewPFHeavy lastHeartRate;
    @BindView(R.id.heart_rate_list_title)
    NormalTextViewPFHeavy heartRateListTitle;
    @BindView(R.id.heart_rate_list)
    ListView heartRateList;
    @BindView(R.id.heart_rate_img_red_heart)
    ImageView heartRateImgRedHeart;
    @BindView(R.id.heart_rate_title)
    RelativeLayout heartRateTitle;
    @BindView(R.id.rlay_connectState)
    RelativeLayout rlayConnectState;
    @BindView(R.id.about_heart)
    ImageView aboutHeart;
    @BindView(R.id.btn_start)
    NormalButton btnStart;
    @BindView(R.id.tv_heart_start)
    TextView tvHeartStart;
    @BindView(R.id.iv_syncData)
    ImageView ivSyncData;
    @BindView(R.id.gv_syncData)
    GifView gvSyncData;
    @BindView(R.id.layout_data_chart)
    RelativeLayout layoutDataChart;
    @BindView(R.id.heart_view)
    HeartRateDynamicChart heartView;
    @BindView(R.id.rlay_noHeartRateData)
    RelativeLayout rlayNoHeartRateData;
    @BindView(R.id.btn_update)
    NormalButton btnUpdate;
    @BindView(R.id.raly_haveHeartData)
    RelativeLayout ralyHaveHeartData;
    @BindView(R.id.lay_sync)
    RelativeLayout laySync;
    @BindView(R.id.rlay_routine)
    RelativeLayout rlayRoutine;
    @BindView(R.id.tv_routine)
    NormalTextView tvRoutine;
    @BindView(R.id.view_choiceRoutine)
    View viewChoiceRoutine;
    @BindView(R.id.rlay_detailed)
    RelativeLayout rlayDetailed;
    @BindView(R.id.tv_detailed)
    NormalTextView tvDetailed;
    @BindView(R.id.view_choiceDetailed)
    View viewChoiceDetailed;
    @BindView(R.id.rlay_typeChoice)
    LinearLayout rlayTypeChoice;
    @BindView(R.id.tv_noData)
    NormalTextView tvNoData;
    /**
     * The single confirm dialog in use. showConfirmDialog dismisses and rebuilds it on every call,
     * so only one prompt is open at a time.
     */
    private CommonDialog normalDialog;
    /**
     * mode holds one of these two values, and switchMode branches on the matching literals 0 and
     * 1.
     */
    private int Mode_Routine = 0;
    private int Mode_Detailed = 1;

    /**
     * Live samples of the current measurement. Zero readings are never added, and saveMeasurement
     * needs at least 10 entries to store them.
     */
    private List<Integer> bpmList = new ArrayList<Integer>();
    private long startTimeMillis = 0; // Timestamp for when measurement starts

    /**
     * isRoutine is set together with mode in switchMode. The start button checks isRoutine, while
     * loading, item clicks and the handler check mode.
     */
    int mode;
    boolean isRoutine = true;
    /**
     * Replaced by each load through the handler and cleared in place when switching to Detailed.
     * onItemClick and loadRecord index into it.
     */
    List<HeartRateRecord> records = new ArrayList<>();
    HeartRateAdapter listAdapter;
    MessageDialog messageDialog;
    MessageDialog historyTipDialog;
    HeartRateRecord heartRateRecord;
    /**
     * Number of points of currentBpmValues the replay animation has reached so far. It runs from 0
     * up to the list size.
     */
    int drawIndex;
    /**
     * Range of the charted values, where 0 means no value seen yet. Both live measurement and
     * record replay write to this pair, so loading a record overwrites the live range.
     */
    int maxBpm;
    int minBpm;
    /**
     * True from the start of a live measurement until it is saved, reset or timed out. While it is
     * set, the list is not replayed and exiting asks for confirmation.
     */
    boolean measuring;
    /**
     * Set only by handleExit while measuring. If the user then picks No, resetMeasurement finishes
     * the activity.
     */
    boolean finishRequested;
    /**
     * Runs on the main looper, so the worker thread in initData can hand its records over for UI
     * updates, and the chart tasks can be posted with delays.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // The worker's list replaces the field, and a new adapter is built each time.
                    // The last argument tells the adapter whether Routine mode is active.
                    records = (List<HeartRateRecord>) msg.obj;
                    listAdapter = new HeartRateAdapter(HeartRateActivity.this, R.layout.item_heart_rate, records,
                            mode == Mode_Routine);
                    heartRateList.setAdapter(listAdapter);
                    // Index 0 is shown as the latest reading. With no records, the list title is
                    // hidden and the no-data text appears.
                    if (records.size() > 0) {
                        lastHeartRateTime.setText(getResources().getString(R.string.heartRate_latestHR) + " " +
                                DateUtils.toDisplayDateTime(records.get(0).getDate()));
                        lastHeartRate.setText(records.get(0).getHeartRate() + "");
                        heartRateListTitle.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                    } else {
                        heartRateListTitle.setVisibility(View.INVISIBLE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                    // In Detailed mode the first record is replayed on its own, but not during a
                    // live measurement, because the replay would overwrite the live chart and its
                    // bpm range.
                    if (mode == Mode_Detailed && records.size() > 0 && !measuring) {
                        loadRecord(0);
                    }
                    break;
                case 2:
                    ((Boolean) msg.obj).booleanValue();
                    break;
            }
        }
    };

    @OnClick({R.id.about_heart, R.id.rlay_connectState, R.id.btn_start, R.id.btn_update, R.id.rlay_routine, R.id.rlay_detailed})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.about_heart:
                if (DateUtils.isIntervalElapsed(500)) {
                    startActivity(new Intent(HeartRateActivity.this, HeartRateKnowledgeActivity.class));
                }
                break;
            // Shown only when a device is connected. The sync runs off the main thread, and the
            // animated GIF keeps playing until syncDataProgress hides it.
            case R.id.rlay_connectState:
                if (BleManager.getInstance().isAnyConnected()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceSyncManager.getInstance().syncData2(false);
                        }
                    }).start();
                    gvSyncData.setVisibility(View.VISIBLE);
                    gvSyncData.play();
                }
                break;
            case R.id.btn_start:
            case R.id.start_layout:
                // In Routine mode the button asks the device for a reading and marks itself as
                // synchronizing. In Detailed mode it starts or stops a live measurement.
                if (isRoutine) {
                    Log.d("dorlebex_heartrate", "isRoutine is true");
                    if (BleManager.getInstance().isAnyConnected()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("dorlebex_heartrate", "isConnected");
                                DeviceSyncManager.getInstance().requestHeartRate();
                            }
                        }).start();
                    }
                    // Puts the label back after 1 s, but only if the user is still in Routine
                    // mode. Otherwise the Detailed label set by switchMode would be replaced.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isRoutine) {
                                btnStart.setBackgroundResource(R.drawable.shape_retangle_red_fill_conncer_22);
                                btnStart.setText(R.string.heartRate_synchronize);
                            }
                        }
                    }, 1000);
                    btnStart.setBackgroundResource(R.drawable.shape_heart_green_coner_11);
                    btnStart.setText(R.string.heartRate_synchronizing);
                    // Reloads the list right away. Readings that arrive later come in through the
                    // syncHeart and syncDataProgress events, which reload it again.
                    initData();
                } else {
                    // Start path: clears the samples and the range, blanks the chart, turns the
                    // button into a close button, tells the device to stream, and arms a 20 s
                    // timeout.
                    if (!measuring) {
                        measuring = true;
                        bpmList.clear();
                        maxBpm = 0;
                        minBpm = 0;
                        heartView.setData(bpmList, 0, 0);
                        btnStart.setText(getString(R.string.heartRate_close));
                        startMeasurement();
                        // Cancelled by the first AmountEvent that arrives while measuring, so it
                        // only fires if the device sends nothing within 20 s.
                        handler.postDelayed(measureTimeoutTask, 20000);

                    } else {
                        {
                            // Stop path: asks for confirmation. Yes saves through saveMeasurement,
                            // and No runs resetMeasurement from the dialog's cancel handler, which
                            // drops the samples.
                            Log.d("dorlebex_heartrate", "open is true");
                            showConfirmDialog(getString(R.string.heartRate_dialogContentOffAndSave), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (normalDialog != null) {
                                        normalDialog.dismiss();
                                    }
                                    saveMeasurement();
                                }
                            });
                        }

                    }
                }
                break;
            // When connected, only the no-data panel is hidden. Otherwise the user is asked to
            // bind a device, and Yes opens the binding screen.
            case R.id.btn_update:
                if (BleManager.getInstance().isAnyConnected()) {
                    rlayNoHeartRateData.setVisibility(View.GONE);
                } else {
                    showConfirmDialog(getString(R.string.heartRate_msgNotConnected), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeviceTypeManager.getInstance().startBindingActivity(context);
                            if (normalDialog != null) {
                                normalDialog.dismiss();
                            }
                        }
                    });
                }
                break;
            case R.id.rlay_routine:
                switchMode(Mode_Routine);
                break;
            case R.id.rlay_detailed:
                switchMode(Mode_Detailed);
                break;
        }
    }

    /**
     * Ends a measurement that got no data. It shows a device-type-specific message, stops the
     * device stream, clears measuring and puts back the start label.
     */
    Runnable measureTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (measuring) {
                if(BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028){
                    showMessage(getString(R.string.heartRate_dialogContentNoWatchOrNoDynamic));
                }else {
                    showMessage(getString(R.string.heartRate_dialogContentNoWatch));
                }
                stopMeasurement();
                measuring = false;
                btnStart.setText(getString(R.string.heartRate_start));
            }
        }
    };
    /**
     * Time labels shared by the live chart and the replay, formatted as HH:mm.
     */
    String startTimeText = "";
    String endTimeText = "";
    /**
     * chartValues holds the first drawIndex entries of currentBpmValues, which is the record being
     * replayed.
     */
    List<Integer> chartValues = new ArrayList<>();
    List<Integer> currentBpmValues = new ArrayList<>();
    /**
     * One step of the replay. It charts the current prefix, refreshes the time labels from
     * heartRateRecord, then calls advanceChart to schedule the next step.
     */
    Runnable drawTask = new Runnable() {
        @Override
        public void run() {
            chartValues.clear();
            for (int i = 0; i < drawIndex; i++) {
                chartValues.add(currentBpmValues.get(i));
            }
            startTimeText = getStartTimeBySecond(heartRateRecord.getSecondsOfTime());
            endTimeText = getEndTimeByTime(heartRateRecord.getUpdateTime());
            // Here drawIndex never exceeds the list size, because advanceChart only increments
            // below it, so this flag is false. Only the final call in advanceChart passes true.
            heartView.setDataWithOptions(chartValues, maxBpm, minBpm, endTimeText, drawIndex > currentBpmValues.size(), currentBpmValues.size());
            advanceChart();
        }
    };

    /**
     * Subscribes to EventBus once, then runs initViews, which enters Routine mode and starts the
     * first load. Only after that is the Detailed tab hidden for some device types.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initViews();
        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027 || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019_PRO
                || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019) {
            rlayDetailed.setVisibility(View.GONE);
        } else {
            rlayDetailed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unsubscribes, tells the device to stop streaming, and cancels any pending replay step so
     * drawTask cannot touch views after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopMeasurement();
        try {
            handler.removeCallbacks(drawTask);
        } catch (Exception e) {
        }

    }

    /**
     * While measuring, a tap only shows a tip. In Detailed mode, the tapped record is replayed if
     * its index is inside records.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (measuring) {
            showHistoryTip();
            return;
        }
        if (mode == Mode_Detailed && records.size() > position) {
            loadRecord(position);
        }
    }

    /**
     * Builds a fresh yes/no dialog with the given message and Yes action. The No button always
     * runs resetMeasurement, whatever the prompt is, then dismisses. Exceptions are only logged,
     * so the dialog may not appear.
     */
    private void showConfirmDialog(String content,View.OnClickListener onClickListener) {
        try {
            CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder(this);
            if (normalDialog != null) {
                normalDialog.dismiss();
                normalDialog = null;
            }
            // Always true here, because the block above just set the field to null.
            if (normalDialog == null) {
                normalDialog = commonDialogBuilder.setStyle(R.style.Dialog)
                        .setHeight(R.dimen.common_dialog_height)
                        .setWidth(R.dimen.common_dialog_width)
                        .setCancelable(false)
                        .setLayout(R.layout.commondialog)
                        .setText(R.id.tv_tipMessageMain, content)
                        .setText(R.id.tv_confirm, getString(R.string.commonUI_yes))
                        .setText(R.id.tv_cancel, getString(R.string.commonUI_no))
                        .setOnClickListener(R.id.rlay_confirm, onClickListener)
                        .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Log.d("dorlebex0527", "normal dialog click no");
                                // Runs for every confirm prompt, including the bind prompt. It
                                // stops any measurement and finishes the activity if
                                // finishRequested is set.
                                resetMeasurement();
                                Log.d("dorlebex0527", "normal dialog is null or not:\t" + (normalDialog == null));
                                normalDialog.dismiss();
                                Log.d("dorlebex0527", "normal dialog dismiss ok ? :\t" + (normalDialog == null));
                            }
                        })
                        .build();
                Log.d("dorlebex0527", "normal dialog show");
            }
            normalDialog.show();
        } catch (Exception e) {
            Log.d("dorlebex0527", "normal dialog exception :\t" + e.toString());
        }
    }
    /**
     * Loads records on a new thread, using the current mode: up to 20 recent readings in Routine,
     * pending samples in Detailed. It sends them to the handler as what = 1.
     */
    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<HeartRateRecord> records;
                if (mode == Mode_Routine) {
                    records = HealthDataManager.getInstance().listRecentHeartRates(20);
                } else {
                    records = HealthDataManager.getInstance().listPendingHeartRates();
                }
                Message msg = new Message();
                // A null result becomes an empty list, so the handler can call size() without a
                // null check.
                if (records == null) {
                    records = new ArrayList<>();
                }
                msg.obj = records;
                msg.what = 1;
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Parses a JSON array of ints and recomputes maxBpm and minBpm along the way. For example,
     * "[70,80,65]" gives [70,80,65] with max 80 and min 65. If the JSON is malformed, the values
     * read before the error are kept and the rest are skipped.
     */
    private List<Integer> parseBpmArray(String json) {
        List<Integer> result = new ArrayList<>();
        maxBpm = 0;
        minBpm = 0;
        try {
            JSONArray array = new JSONArray(json);
            // Collect values and update max/min
            for (int i = 0; i < array.length(); i++) {
                result.add(array.getInt(i));
                updateBpmRange(array.getInt(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Switches tab styling, panel visibility and the start button for the chosen mode, then
     * reloads records for it. It does not stop a running measurement.
     */
    private void switchMode(int mode) {
        switch (mode) {
            case 0:
                this.mode = Mode_Routine;
                tvDetailed.setTextColor(getResources().getColor(R.color.mainGray));
                tvDetailed.setTypeface(Typeface.DEFAULT);
                viewChoiceDetailed.setVisibility(View.GONE);
                tvRoutine.setTextColor(getResources().getColor(R.color.textColorBrown));
                tvRoutine.setTypeface(Typeface.DEFAULT_BOLD);
                viewChoiceRoutine.setVisibility(View.VISIBLE);
                layoutDataChart.setVisibility(View.VISIBLE);
                heartView.setVisibility(View.GONE);
                rlayConnectState.setVisibility(View.VISIBLE);
                if (records.size() == 0) {
                    tvNoData.setVisibility(View.VISIBLE);
                    heartRateListTitle.setVisibility(View.INVISIBLE);
                } else {
                    tvNoData.setVisibility(View.GONE);
                    heartRateListTitle.setVisibility(View.VISIBLE);
                }
                btnStart.setText(R.string.heartRate_synchronize);
                // These device types get no Routine start button. Only the Detailed branch makes
                // it visible again.
                if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019_MINI||
                        BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027C ||
                        BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1 ||
                        BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026P) {
                    btnStart.setVisibility(View.GONE);
                }
                isRoutine = true;
                break;
            case 1:
                this.mode = Mode_Detailed;
                startLayout.setVisibility(View.VISIBLE);
                tvRoutine.setTextColor(getResources().getColor(R.color.mainGray));
                tvRoutine.setTypeface(Typeface.DEFAULT);
                viewChoiceRoutine.setVisibility(View.GONE);
                tvDetailed.setTextColor(getResources().getColor(R.color.textColorBrown));
                tvDetailed.setTypeface(Typeface.DEFAULT_BOLD);
                viewChoiceDetailed.setVisibility(View.VISIBLE);
                layoutDataChart.setVisibility(View.GONE);
                heartView.setVisibility(View.VISIBLE);
                // Empties the shared list in place and refreshes the adapter, so old Routine rows
                // disappear before the Detailed load arrives.
                records.clear();
                if (listAdapter != null)
                    listAdapter.notifyDataSetChanged();
                rlayConnectState.setVisibility(View.GONE);
                tvNoData.setVisibility(View.GONE);
                if (measuring) {
                    btnStart.setText(R.string.heartRate_close);
                } else {
                    btnStart.setText(R.string.heartRate_start);
                }
                btnStart.setBackgroundResource(R.drawable.shape_retangle_red_fill_conncer_22);
                btnStart.setVisibility(View.VISIBLE);
                isRoutine = false;
                break;
        }
        // Runs after mode is set, so the worker thread reads the new mode.
        initData();
    }

    /**
     * Drops the live samples without saving, stops the device stream and cancels the timeout.
     */
    private void resetMeasurement() {
        bpmList.clear();
        startTimeMillis = 0;
        measuring = false;
        btnStart.setText(getString(R.string.heartRate_start));
        stopMeasurement();
        handler.removeCallbacks(measureTimeoutTask);
        // Set when the user tried to leave mid-measurement. Answering No then discards the data
        // and closes the screen.
        if (finishRequested) {
            finish();
        }
    }

    /**
     * Shared by the back arrow and the back key. When measuring, it asks first. Yes saves and
     * closes only if enough samples were stored, and No discards and closes through
     * resetMeasurement.
     */
    private void handleExit() {
        if (measuring) {
            finishRequested = true;
            showConfirmDialog(getString(R.string.heartRate_dialogContentOffAndSave), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (normalDialog != null) {
                        normalDialog.dismiss();
                    }
                    finishRequested = false;
                    // With fewer than 10 samples the save fails, so the activity stays open with
                    // the measurement stopped.
                    if(saveMeasurement()) {
                        finish();
                    }
                }
            });
            return;
        }
        finish();
    }

    /**
     * Green background and sync icon when a device is connected. Red background and connect icon
     * otherwise.
     */
    private void updateConnectState() {
        if (BleManager.getInstance().isAnyConnected()) {
            rlayConnectState.setBackground(getDrawable(R.drawable.shape_circyle_green_fill));
            ivSyncData.setImageResource(R.drawable.main_card_device_synchronous_gv);
        } else {
            rlayConnectState.setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            ivSyncData.setImageResource(R.drawable.main_card_device_connection);
        }
    }

    /**
     * Sets up the views in a fixed order. Stored-data visibility is applied first, then switchMode
     * loads Routine records, and the connection check runs last.
     */
    private void initViews() {
        updateDataVisibility();
        updateConnectState();
        heartRateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        heartRateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleExit();
            }
        });
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceSyncManager.getInstance().deliverRequest(14);
            }
        });
        heartRateList.setFocusable(false);
        // Also triggers the first initData.
        switchMode(Mode_Routine);
        heartRateList.setOnItemClickListener(this);
        // Runs after updateDataVisibility, so the connection state wins. With no connection the
        // no-data panel shows even if stored data exists, and with a connection it hides even if
        // none does.
        updateNoDataView();

    }
    /**
     * Disconnected: shows only the no-data panel and also hides startLayout. Connected: shows the
     * data panel.
     */
    private void updateNoDataView() {
        if (BleManager.getInstance().isAnyConnected()) {
            rlayNoHeartRateData.setVisibility(View.GONE);
            ralyHaveHeartData.setVisibility(View.VISIBLE);
        } else {
            rlayNoHeartRateData.setVisibility(View.VISIBLE);
            laySync.setVisibility(View.GONE);
            ralyHaveHeartData.setVisibility(View.GONE);
            startLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Queries the database on the calling thread, which is the main thread when called from
     * initViews.
     */
    private void updateDataVisibility() {
        boolean hasData = HealthDataManager.getInstance().hasHeartRateData();
        if (hasData) {
            rlayNoHeartRateData.setVisibility(View.GONE);
            ralyHaveHeartData.setVisibility(View.VISIBLE);
        } else {
            rlayNoHeartRateData.setVisibility(View.VISIBLE);
            laySync.setVisibility(View.GONE);
            ralyHaveHeartData.setVisibility(View.GONE);
        }
    }

    /**
     * Ends the measurement and stores it only if it has enough samples. It returns whether
     * anything was saved, which lets handleExit decide whether to close.
     */
    private boolean saveMeasurement() {
        measuring = false;
        handler.removeCallbacks(measureTimeoutTask);
        btnStart.setText(getString(R.string.heartRate_start));
        // The device stream is stopped before the size check, so it stops even when the save is
        // refused.
        stopMeasurement();
        // Example: 12 samples are saved with the first-sample time, charted and reloaded. 9
        // samples are discarded and a limit message is shown.
        if (bpmList.size() >= 10) {
            // Save data
            HealthDataManager.getInstance().saveHeartRateSample(bpmList, startTimeMillis);
            heartView.setData(bpmList, 0, 0);
            bpmList.clear();
            startTimeMillis = 0;
            initData();
            return true;
        } else {
            bpmList.clear();
            showMessage(getString(R.string.heartRate_NumberLimit));
            return false;
        }
    }
    /**
     * 0 counts as unset for both bounds. Example: starting from 0/0, a reading of 72 sets max and
     * min to 72, then 65 lowers min to 65 and 80 raises max to 80.
     */
    private void updateBpmRange(int bpm) {
        if (maxBpm == 0 || bpm > maxBpm) {
            maxBpm = bpm;
        }
        if (minBpm == 0 || bpm < minBpm) {
            minBpm = bpm;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataRespose(DataResponseEvent dataResponseEvent){
        throw null;
    }

    /**
     * Reuses one MessageDialog and only changes its text.
     */
    void showHistoryTip() {
        if (historyTipDialog == null) {
            historyTipDialog = new MessageDialog(this);
        }
        historyTipDialog.setMessage(getString(R.string.heartRate_tipHistory));
        historyTipDialog.show();
    }

    /**
     * Chooses the start command by the bound device type. The switch relies on case fall-through
     * in two places.
     */
    void startMeasurement() {
        switch (BindedWatch.getInstance().getDeviceType()) {
            case DEVICE_019_PRO:
            case DEVICE_019:
            case DEVICE_028:
            case DEVICE_027:
            case DEVICE_027S:
            {   Log.d("dorlebex_heartrate", "startMeasurement 019pro/019/028/027/027s");
                // No break follows, so these device types fall into the next group and also start
                // real-time data on WristbandSyncManager.
                DeviceSyncManager.getInstance().setTrackingEnabled(true);
            }
            case DEVICE_M1:
            case DEVICE_026P:
            {
                Log.d("dorlebex_heartrate", "startMeasurement M1");
                WristbandSyncManager.getInstance().startRealTimeData();
                break;
            }

            case DEVICE_019_MINI: {
                Log.d("dorlebex_heartrate", "startMeasurement 019 mini");
                byte[] openCmd = SNCMD.getInstance().setHeartRateStatus(true);
                SNBLEManager.getInstance().sendCMD(openCmd);
                break;
            }

            // The service call is skipped when getZhBraceletService returns null, so nothing
            // starts in that case.
            case DEVICE_027F: {
                Log.d("dorlebex_heartrate", "startMeasurement 027f");
                if (HitFitApplication.getInstance().getZhBraceletService() != null) {
                    HitFitApplication.getInstance().getZhBraceletService().openMeasurement();
                }
            }
            break;
            // These types only log and fall into default, so no start command is sent.
            case DEVICE_020:
            case DEVICE_026:
            case DEVICE_027C:
            {
                Log.d("dorlebex_heartrate", "startMeasurement 020/026/027c");
            }
            default:
                break;
        }
    }

    /**
     * Mirrors startMeasurement. The first group falls through to stopRealTimeData, and device
     * types not listed here do nothing.
     */
    void stopMeasurement() {

        switch (BindedWatch.getInstance().getDeviceType()) {
            case DEVICE_019_PRO:
            case DEVICE_019:
            case DEVICE_028:
            case DEVICE_027:
            case DEVICE_027S:
            {
                  DeviceSyncManager.getInstance().setTrackingEnabled(false);
            }
            case DEVICE_M1:
            case DEVICE_026P:
            {
                WristbandSyncManager.getInstance().stopRealTimeData();
                break;
            }
            case DEVICE_019_MINI: {
                byte[] closeCmd = SNCMD.getInstance().setHeartRateStatus(false);
                SNBLEManager.getInstance().sendCMD(closeCmd);
                break;
            }
            case DEVICE_027F: {
                if (HitFitApplication.getInstance().getZhBraceletService() != null) {
                    HitFitApplication.getInstance().getZhBraceletService().closeMeasurement();
                }
            }
            break;
        }
    }

    /**
     * Reacts only to CONNECT_RESULT events. It always refreshes the connection indicator.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectStatusMessage(BluetoothConnection bluetoothConnectionMsg) {
        switch (bluetoothConnectionMsg.getConnectState()) {
            case CONNECT_RESULT:
                Log.d("dorlebex0527", "connect result");
                // If the link drops mid-measurement, the user is offered a save. Yes calls
                // saveMeasurement, which may refuse with fewer than 10 samples, and No discards
                // the samples.
                if (!BleManager.getInstance().isAnyConnected() && measuring) {
                    Log.d("dorlebex0527", "connect result is not Connected. ble manager");
                    showConfirmDialog(getResources().getString(R.string.heartRate_infoDisconnectAndSave), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            saveMeasurement();
                            if (normalDialog != null) {
                                normalDialog.dismiss();
                            }
                        }
                    });
                }
                updateConnectState();
                break;
        }
    }

    /**
     * Formats epoch millis as local HH:mm with zero padding. For example, 9:05 gives "09:05".
     */
    public String getEndTimeByTime(long time){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        return (hour > 9 ? hour : "0"+hour) + ":" + (minutes > 9 ? minutes : "0" + minutes);
    }

    /**
     * Turns seconds since midnight into HH:mm. For example, 3725 gives hour 1 and minute 2, so
     * "01:02". Seconds are dropped, and values of a day or more give hours of 24 or more.
     */
    public String getStartTimeBySecond(int allSecond){
        int hourStart = allSecond / 3600;
        int minStart = allSecond % 3600 / 60;

        return (hourStart > 9 ? hourStart : "0"+hourStart) + ":" + (minStart > 9 ? minStart : "0" + minStart);
    }

    /**
     * syncHeart and isUpdateView both subscribe to StringArrayHolder, so each such event reloads
     * the list and may also reveal the data panel.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void syncHeart(StringArrayHolder healthDataHolder) { initData(); }

    /**
     * Reveals the data panel when the holder carries values.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void isUpdateView(StringArrayHolder updateViewMessage){
        if(!(updateViewMessage.getValues() == null) && !updateViewMessage.getValues().equals("")){
            rlayNoHeartRateData.setVisibility(View.GONE);
            ralyHaveHeartData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Marks the end of a sync: hides the GIF, puts back the Routine button, and reloads records.
     * The UI part is posted to the handler, so it runs after this event returns.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDataProgress(ModeEvent progressMsg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                gvSyncData.setVisibility(View.GONE);
                btnStart.setBackgroundResource(R.drawable.shape_retangle_red_fill_conncer_22);
                btnStart.setText(R.string.heartRate_synchronize);
            }
        });
        initData();
    }

    /**
     * Receives live bpm values. They are used only while measuring, and zero readings are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDynamicBpm(AmountEvent amountEvent) {
        Log.d("dorlebex_heartrate", "EventBus 接受");
        if (measuring) {
            Log.d("dorlebex_heartrate", "open is true");
            // Any event while measuring cancels the 20 s timeout, even a zero reading, and the
            // timeout is not armed again.
            handler.removeCallbacks(measureTimeoutTask);

            int bpm = amountEvent.getAmount();
            if (bpm != 0) {
                Log.d("dorlebex_heartrate", "bpm is not 0");
                updateBpmRange(bpm);
                Calendar calendar = Calendar.getInstance();
                // The first non-zero sample fixes the start time that saveMeasurement stores and
                // the chart's start label.
                if (bpmList.size() == 0) {
                    Log.d("dorlebex_heartrate", "bmp list is empty");
                    startTimeMillis = System.currentTimeMillis();
                    startTimeText = (calendar.get(Calendar.HOUR_OF_DAY) > 9 ? (calendar.get(Calendar.HOUR_OF_DAY)) : ("0" + calendar.get(Calendar.HOUR_OF_DAY)))
                            + ":" + ((calendar.get(Calendar.MINUTE) > 9 ? (calendar.get(Calendar.MINUTE)) : ("0" + calendar.get(Calendar.MINUTE))));
                }
                endTimeText = (calendar.get(Calendar.HOUR_OF_DAY) > 9 ? (calendar.get(Calendar.HOUR_OF_DAY)) : "0" + calendar.get(Calendar.HOUR_OF_DAY))
                        + ":" + (calendar.get(Calendar.MINUTE) > 9 ? (calendar.get(Calendar.MINUTE)) : ("0" + calendar.get(Calendar.MINUTE)));
                bpmList.add(bpm);

                // Samples keep adding up after switching to Routine, but the live chart is only
                // redrawn in Detailed mode.
                if (mode == Mode_Detailed) {
                    Log.d("dorlebex_heartrate", "type == detailed");
                    heartView.setDataWithEndLabel(bpmList, maxBpm, minBpm, startTimeText, endTimeText);
                }
            }
        }
    }

    /**
     * Schedules the next replay step every 50 ms until all points are shown. For 3 values, the
     * steps draw 1, 2 and 3 points, then the final call marks the chart complete.
     */
    void advanceChart() {
        if (drawIndex < currentBpmValues.size()) {
            handler.postDelayed(drawTask, 50);
            drawIndex++;
        } else {
            heartView.setDataWithOptions(chartValues, maxBpm, minBpm, endTimeText, true, currentBpmValues.size());
        }
    }

    /**
     * Stops any replay in progress, parses the chosen record, and restarts the animation from zero
     * points. It also replaces maxBpm and minBpm with that record's range.
     */
    void loadRecord(int index) {
        handler.removeCallbacks(drawTask);
        heartRateRecord = records.get(index);
        currentBpmValues = parseBpmArray(heartRateRecord.getHrArray());
        drawIndex = 0;
        advanceChart();
    }

    /**
     * Reuses one MessageDialog for all notices, such as the timeout and sample-limit messages.
     */
    void showMessage(String message) {
        if (messageDialog == null) {
            messageDialog = new MessageDialog(this);
        }
        messageDialog.setMessage(message);
        messageDialog.show();
    }

    /**
     * Goes through handleExit, so leaving mid-measurement asks for confirmation first.
     */
    @Override
    public void onBackPressed() {
        handleExit();
    }

}
