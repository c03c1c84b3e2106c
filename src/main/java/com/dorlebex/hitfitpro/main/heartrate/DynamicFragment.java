/*
 * Records a live heart-rate session from the wristband, draws it on a chart, and lists the stored
 * sessions from the health database. A start tap turns on device tracking and arms a one-second
 * timeout. Each AmountEvent cancels that timeout, adds a non-zero reading and redraws the chart
 * with the running min, max and start/end clock labels. Stopping through the confirm dialog or a
 * SelectedEvent saves the buffer when it holds at least ten readings, turns tracking off and
 * reloads the history on a background thread, which passes the records to uiHandler on the main
 * thread. EventBus events arrive only between onStart and onStop.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.event.AmountEvent;
import com.dorlebex.hitfitpro.common.event.DataResponseEvent;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.common.event.ReadyEvent;
import com.dorlebex.hitfitpro.common.event.SelectedEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFHeavy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import app.brabelor.HeartRateAdapter;
import app.brabelor.StringArrayHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.wristband.sync.DeviceSyncManager;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * Also handles taps on history rows. While a session is recording, a tap asks whether to stop
 * instead of showing the row.
 */
public class DynamicFragment extends Fragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.heart_view)
    HeartRateChart heartView;
    @BindView(R.id.heart_rate_list_title)
    NormalTextViewPFHeavy heartRateListTitle;
    @BindView(R.id.tv_noData)
    NormalTextView tvNoData;
    @BindView(R.id.heart_rate_list)
    ListView heartRateList;
    @BindView(R.id.btn_start)
    FloatingActionButton btnStart;
    @BindView(R.id.tv_heart_start)
    TextView tvHeartStart;
    @BindView(R.id.start_layout)
    LinearLayout startLayout;
    /**
     * Readings of the current session in arrival order. An empty list marks the next reading as
     * the first of a new session. It is cleared by stopRecording and after a successful save.
     */
    private List<Integer> heartRateValues = new ArrayList<>();
    /**
     * Wall-clock time of the session's first reading, passed to saveHeartRateSample. It is 0 when
     * no session is buffered.
     */
    private long startTimeMillis = 0;
    /**
     * Shared by the live chart and by parseHeartRates for a history row. 0 means unset, which
     * updateMinMax relies on.
     */
    int maxBpm;
    int minBpm;
    HeartRateAdapter heartRateAdapter;
    /**
     * The records last delivered to uiHandler. onItemClick indexes this list by row position, so
     * it has to match what the adapter shows.
     */
    List<HeartRateRecord> heartRateRecords = new ArrayList<>();
    /**
     * True from a start tap until any stop path runs. It decides whether a tap starts a session or
     * asks to stop, and whether the timeout acts.
     */
    private boolean recording;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dynamic, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        heartRateList.setOnItemClickListener(this);
        return rootView;
    }

    /**
     * Runs on the main looper, so the adapter and the no-data label are only touched there.
     * msg.obj is the list built by loadHistory, never null. The handler returns early once the
     * views are unbound, which drops a history result that arrives after onDestroyView.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (heartRateList == null) {
                return;
            }
            // Replaces the field so that later row taps index the same list the adapter displays.
            heartRateRecords = (List<HeartRateRecord>) msg.obj;
            heartRateAdapter = new HeartRateAdapter(HitFitApplication.getInstance(), R.layout.item_heart_rate, heartRateRecords, false);
            heartRateList.setAdapter(heartRateAdapter);
            if(heartRateRecords.size()>0){
                tvNoData.setVisibility(View.GONE);
            }else{
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    };
    private CommonDialog timeoutDialog;
    // 开始测量后未收到心率数据时提示并停止测量
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // The stop paths do not remove this callback, so this check skips the dialog when the
            // user already stopped within the second.
            if(recording){
                showTimeoutDialog();
                DeviceSyncManager.getInstance().setTrackingEnabled(false);
                recording = false;
                tvHeartStart.setText(getString(R.string.gpsCenter_start));
            }
        }
    };

    /**
     * Turns a stored JSON array string into integers and, as a side effect, resets and recomputes
     * maxBpm and minBpm for it. Example: "[72,80,65]" gives [72, 80, 65] with max 80 and min 65. A
     * parse error is caught and the values read before it are returned, so a bad row still draws a
     * partial chart.
     */
    private List<Integer> parseHeartRates(String hrArray) {
        List<Integer> list = new ArrayList<>();
        maxBpm = 0;
        minBpm = 0;
        try {
            JSONArray jsonArray = new JSONArray(hrArray);
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getInt(i));
                updateMinMax(jsonArray.getInt(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * HH:mm chart labels. For a live session they hold the first and latest reading times.
     * onItemClick overwrites them with a duration and an end clock time.
     */
    String startTimeText = "";
    String endTimeText = "";
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDynamicBpm(AmountEvent event) {
        if(recording){
            uiHandler.removeCallbacks(timeoutRunnable);
        }
        int amount = event.getAmount();
        if (amount == 0) return;
        // An empty buffer means a new session, so the previous session's extremes must not carry
        // over.
        if (heartRateValues.size() == 0) {
            maxBpm = 0;
            minBpm = 0;
        }
        updateMinMax(amount);
        Calendar calendar = Calendar.getInstance();
        if (heartRateValues.size() == 0) {
            startTimeMillis = System.currentTimeMillis();
            // Pads single digits by hand: hour 9 becomes "09" and 10 stays "10". The same rule
            // applies to minutes.
            startTimeText = (calendar.get(Calendar.HOUR_OF_DAY) > 9 ? calendar.get(Calendar.HOUR_OF_DAY) : ("0" + calendar.get(Calendar.HOUR_OF_DAY)))
                    + ":" + (calendar.get(Calendar.MINUTE) > 9 ? calendar.get(Calendar.MINUTE) : ("0" + calendar.get(Calendar.MINUTE)));
        }
        endTimeText = (calendar.get(Calendar.HOUR_OF_DAY) > 9 ? calendar.get(Calendar.HOUR_OF_DAY) : ("0" + calendar.get(Calendar.HOUR_OF_DAY)))
                + ":" + (calendar.get(Calendar.MINUTE) > 9 ? calendar.get(Calendar.MINUTE) : ("0" + calendar.get(Calendar.MINUTE)));
        heartRateValues.add(amount);
        heartView.updateData(heartRateValues, maxBpm, minBpm, startTimeText, endTimeText);
    }


    /**
     * Throws away the buffered readings without saving and turns tracking off. The dialog's cancel
     * button and an unselected SelectedEvent both use it.
     */
    private void stopRecording() {
        heartRateValues.clear();
        startTimeMillis = 0;
        recording = false;
        tvHeartStart.setText(getString(R.string.gpsCenter_start));
        DeviceSyncManager.getInstance().setTrackingEnabled(false);
    }

    /**
     * Reads pending records off the main thread and hands them to uiHandler. A null result is
     * replaced with an empty list so the handler can call size() on it.
     */
    private void loadHistory() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<HeartRateRecord> heartRateRecords = HealthDataManager.getInstance().listPendingHeartRates();
                Message message = new Message();
                message.obj = heartRateRecords == null ? new ArrayList<>() : heartRateRecords;
                uiHandler.sendMessage(message);
            }
        }).start();
    }

    /**
     * 0 counts as unset, so the first value fills both ends. Example: 75, then 60, then 90 gives
     * min 60 and max 90.
     */
    private void updateMinMax(int v) {
        if (maxBpm == 0 || v > maxBpm) maxBpm = v;
        if (minBpm == 0 || v < minBpm) minBpm = v;
    }

    private CommonDialog confirmDialog;

    @Override
    public void onDestroyView() {
        // Cancelled before the views are unbound because the timeout's run() writes to
        // tvHeartStart.
        uiHandler.removeCallbacks(timeoutRunnable);
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncHeart(StringArrayHolder stringArrayHolder) {
        loadHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDataProgress(ModeEvent modeEvent) {
        loadHistory();
    }

    /**
     * A notice with a single button. The cancel area is hidden, so only confirm can dismiss it.
     */
    private void showTimeoutDialog() {
        timeoutDialog = new CommonDialog.CommonDialogBuilder(getActivity())
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false).setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, getString(R.string.heartRate_tipNoRate))
                .setText(R.id.tv_title, getString(R.string.deviceCenter_syshints))
                .setViewVisible(R.id.rlay_cancel, false)//取消
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        timeoutDialog.dismiss();
                    }
                })//确定
                .build();
        timeoutDialog.show();
    }

    /**
     * 显示确认对话框
     */
    private void showConfirmDialog(String msg, View.OnClickListener onClickListener) {
        // Confirm runs the caller's listener. Cancel dismisses the dialog and discards the session
        // through stopRecording, so both buttons end the recording.
        confirmDialog = new CommonDialog.CommonDialogBuilder(getActivity())
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false).setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, msg)
                .setText(R.id.tv_confirm, getString(R.string.commonUI_dialogOk))//确定
                .setText(R.id.tv_cancel, getString(R.string.commonUI_no))//否
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {//取消
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismiss();
                        stopRecording();
                    }
                }).setOnClickListener(R.id.rlay_confirm, onClickListener)//确定
                .build();
        confirmDialog.show();
    }

    @OnClick({R.id.btn_start, R.id.start_layout, R.id.tv_heart_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
            case R.id.start_layout:
            case R.id.tv_heart_start:
                if (!recording) {
                    recording = true;
                    tvHeartStart.setText(getString(R.string.heartRate_close));
                    DeviceSyncManager.getInstance().setTrackingEnabled(true);
                    // Removing first means repeated starts never leave two timeouts queued.
                    uiHandler.removeCallbacks(timeoutRunnable);
                    uiHandler.postDelayed(timeoutRunnable, 1000);
                    EventBus.getDefault().post(new ReadyEvent(true));
                } else if (recording) {
                    showConfirmDialog(getString(R.string.heartRate_tipClose), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            saveAndReload();
                            if(confirmDialog!=null){
                                confirmDialog.dismiss();
                            }
                        }
                    });

                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (recording) {
            showConfirmDialog(getResources().getString(R.string.heartRate_tipHistory), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveAndReload();
                    if (confirmDialog != null) {
                        confirmDialog.dismiss();
                    }
                }
            });
        } else {
            HeartRateRecord heartRateRecord = heartRateRecords.get(position);

            startTimeText = formatDuration(heartRateRecord.getSecondsOfTime());
            endTimeText = formatClockTime(heartRateRecord.getUpdateTime());
            if (heartRateRecords.size() > position) {
                heartView.updateData(parseHeartRates(heartRateRecord.getHrArray()), maxBpm, minBpm, startTimeText, endTimeText);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isSaveDynamicData(SelectedEvent event) {
        if (event.isSelected()) {
            saveAndReload();
        } else {
            stopRecording();
        }
    }

    /**
     * With fewer than ten readings, heartRateValues and startTimeMillis are kept, so the next
     * reading extends that buffer instead of starting a new session. Tracking is turned off and
     * the list is reloaded either way.
     */
    private void saveAndReload() {
        // 少于10个数据不保存
        if (heartRateValues.size() >= 10) {
            HealthDataManager.getInstance().saveHeartRateSample(heartRateValues, startTimeMillis);
            heartRateValues.clear();
            startTimeMillis = 0;
        }
        recording = false;
        tvHeartStart.setText(getString(R.string.gpsCenter_start));
        DeviceSyncManager.getInstance().setTrackingEnabled(false);
        loadHistory();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataResponse(DataResponseEvent event) {
        throw null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataRespose(DataResponseEvent event) {
        throw null;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }

    /**
     * Formats epoch millis as local HH:mm. Example: 7:05 gives "07:05".
     */
    public String formatClockTime(long timeMills) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMills);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        return (hour > 9 ? hour : ("0" + hour)) + ":" + (minute > 9 ? minute : ("0" + minute));
    }

    /**
     * Splits a second count into hours and minutes and drops the leftover seconds. Example: 3725
     * gives 1 hour and 2 minutes, "01:02". Hours are not wrapped, so 36000 gives "10:00".
     */
    public String formatDuration(int secondsOfTime) {
        int hour = secondsOfTime / 3600;
        int minute = secondsOfTime % 3600 / 60;
        return (hour > 9 ? hour : ("0" + hour)) + ":" + (minute > 9 ? minute : ("0" + minute));
    }
}
