/*
 * Shows one day of blood pressure readings and starts or stops a measurement on the paired watch.
 * loadRecords queries the selected day on a worker thread and hands the result to a main-thread
 * handler, which refills the list shared with the adapter and updates the averages, list height
 * and chart. The date buttons move selectedDate one day at a time and reload, and next is disabled
 * on today. Measuring is toggled by the start views, ends after a 60-second timeout, or ends on a
 * type 1 BleEvent, which saves the data and reloads today.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.ble.BindedWatch;
import app.util.DateUtils;
import app.util.DensityUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.blood.BloodPressureOxygenActivity;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;

import device.DeviceType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import event.BleEvent;

public class BloodPressureDayFragment extends Fragment {
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.week_start_date)
    TextView weekStartDate;
    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.pressure_view)
    PressureViewDay pressureView;
    @BindView(R.id.avg_sbp)
    NormalTextViewHal avgSbp;
    @BindView(R.id.avg_dbp)
    NormalTextViewHal avgDbp;
    @BindView(R.id.blood_list)
    ListView bloodList;
    @BindView(com.zjw.zhbraceletsdk.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn_start)
    NormalButton btnStart;
    Unbinder unbinder;
    @BindView(R.id.tv_heart_start)
    TextView tvHeartStart;
    @BindView(R.id.start_layout)
    RelativeLayout startLayout;
    /**
     * Day being shown, as yyyy-MM-dd text; initView sets it to today and the date buttons move it.
     */
    String selectedDate;
    /**
     * Same list object the adapter reads; the handler replaces its contents in place, never the
     * reference.
     */
    List<SportRecord> records = new ArrayList<>();
    BloodPressureDayAdapter adapter;
    boolean measuring;
    /**
     * Incremented by each load, and a result is applied only if its number still matches. After
     * two quick date taps, the first query's late reply (arg1 1, loadSeq 2) is dropped.
     */
    int loadSeq = 0;
    /**
     * Bound to the main looper, so view updates built from the worker thread's result run on the
     * UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.obj instanceof List && msg.arg1 == loadSeq) {
                List<SportRecord> list = (List<SportRecord>) msg.obj;
                records.clear();
                records.addAll(list);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Sums split[1] (sbp) and split[0] (dbp). Integer division truncates:
                // "121,80" and "130,81" give 161/2 = 80 and 251/2 = 125.
                int sbpTotal = 0, dbpTotal = 0;
                for (SportRecord record : list) {
                    // Every value must hold at least two comma-separated integers, or parseInt or
                    // the index throws here.
                    String sbp = record.getValue().split(",")[1];
                    String dbp = record.getValue().split(",")[0];
                    sbpTotal += Integer.parseInt(sbp);
                    dbpTotal += Integer.parseInt(dbp);
                }
                // An empty day shows 0 for both averages instead of dividing by zero.
                final int averageSbp = list.size() > 0 ? sbpTotal / list.size() : 0;
                final int averageDbp = list.size() > 0 ? dbpTotal / list.size() : 0;
                // onDestroyView's unbind nulls these fields while an earlier load can still
                // deliver, so each view is checked first.
                if (null != avgSbp) {
                    avgSbp.setText(String.valueOf(averageSbp));
                }
                if (null != avgDbp) {
                    avgDbp.setText(String.valueOf(averageDbp));
                }
                if (null != pressureView) {
                    setListHeight(list.size());
                    // The chart gets at most the first seven records, while the list shows all of
                    // them.
                    pressureView.setData(limitToSevenRecords(list));
                    scrollView.requestLayout();
                }
            }
        }
    };

    private void loadRecords() {
        // Captured before the thread starts so the reply can be matched in handleMessage.
        final int seq = ++loadSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                //获取当前日期时间的00:00:00
                Long tstart = DateUtils.parseTimeByPattern(selectedDate, "yyyy-MM-dd");
                //获取当前日期时间+1天时的00:00:00
                Long tend = DateUtils.parseTimeByPattern(DateUtils.nextDay(selectedDate), "yyyy-MM-dd") - 1L;
                // The end bound is one millisecond before the next day's midnight, so the range
                // covers the whole selected day and none of the next.
                List<SportRecord> recordList = HealthDataManager.getInstance().listBloodType1Between(tstart, tend);
                Message message = Message.obtain();
                message.obj = recordList;
                message.arg1 = seq;
                handler.sendMessage(message);
            }
        }).start();
        // Posted at once on the calling thread, before the query has finished.
        EventBus.getDefault().post(new PressureRange());
    }

    private void initView() {
        // Always starts at today, which is why next begins disabled.
        selectedDate = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        btnNext.setEnabled(false);
        btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
        // Every initView call builds a new adapter around the same records list.
        adapter = new BloodPressureDayAdapter(getContext(), records);
        bloodList.setAdapter(adapter);
        updateDateLabel();
        loadRecords();
    }

    private void updateDateLabel() {
        // Part 1 is one-based, so one is subtracted to index the yuefen array; part 2 follows
        // after a space.
        String month = getResources().getStringArray(R.array.yuefen)[DateUtils.getDatePartOneBased(selectedDate, 1) - 1];
        String date = month + " " + DateUtils.getDatePartOneBased(selectedDate, 2);
        if (null != weekStartDate) {
            weekStartDate.setText(date);
        }
    }

    // 检查并裁剪 records 集合的逻辑
    private List<SportRecord> limitToSevenRecords(List<SportRecord> records) {
        // A list of seven or fewer is returned as is; a longer one gives a new list of elements 0
        // to 6, so 10 records yield the first 7.
        List<SportRecord> firstSeven = new ArrayList<>();
        if (records.size() > 7) { // 如果记录数量超过 7 条，截取前 7 条
            for (int i = 0; i < 7; i++) {
                firstSeven.add(records.get(i));
            }
            return firstSeven;
        } else { // 否则直接使用原始数据
            return records;
        }
    }

    /**
     * Fires 60 seconds after a start unless setMeasuring(false) removes it first. It clears the
     * flag, sends the stop to the watch and shows the blood_tip toast.
     */
    Runnable measureTimeout = new Runnable() {
        @Override
        public void run() {
            measuring = false;
            setMeasuring(measuring);
            if (getActivity() != null) {
                Toast.makeText(getActivity(), getString(R.string.blood_tip), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Updates the loading overlay, the button text and the timeout, then sends start or stop to
     * the watch. DEVICE_027F goes through the bracelet service when one exists; other types get
     * the SNCMD status packet via SNBLEManager. The host must be a BloodPressureOxygenActivity
     * because of the casts.
     */
    private void setMeasuring(boolean measuring) {
        try {
            if (measuring) {
                if (getActivity() != null) {
                    ((BloodPressureOxygenActivity) getActivity()).showLoading();
                }
                btnStart.setText(getString(R.string.blood_btnMeasuring));
                handler.postDelayed(measureTimeout, 60 * 1000L);
            } else {
                // Removing the pending timeout keeps a stopped measurement from showing the toast
                // later.
                handler.removeCallbacks(measureTimeout);
                if (getActivity() != null) {
                    ((BloodPressureOxygenActivity) getActivity()).disLoading();
                }
                btnStart.setText(getString(R.string.blood_btnMeasure));
            }
            if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027F) {
                if (null != HitFitApplication.getInstance().getZhBraceletService()) {
                    if (measuring) {
                        HitFitApplication.getInstance().getZhBraceletService().openMeasurement();
                    } else {
                        HitFitApplication.getInstance().getZhBraceletService().closeMeasurement();
                    }
                }
            } else {
                Log.d("appdev019", "onViewClicked: setBloodPressureStatus " + measuring);
                byte[] data = SNCMD.getInstance().setBloodPressureStatus(measuring);
                SNBLEManager.getInstance().sendCMD(data);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncBloodPressure(BleEvent event) {
        // Only type 1 is handled; other event types are ignored.
        switch (event.getType()) {
            case 1:
                // With data present, the bracelet measurement is closed and the data saved before
                // initView starts the reload.
                if (null != event.getData()) {
                    if (null != HitFitApplication.getInstance().getZhBraceletService()) {
                        HitFitApplication.getInstance().getZhBraceletService().closeMeasurement();
                    }
                    HealthDataManager.getInstance().saveBlood(event.getData());
                }
                try {
                    // Returns to today and reloads, then stops measuring. This sends a stop to the
                    // watch even if no measurement was running.
                    initView();
                    measuring = false;
                    setMeasuring(measuring);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    //动态调整listview的高度
    public void setListHeight(int size) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bloodList.getLayoutParams();
        layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Each row is given 50 dp, so 4 records at density 2 give 4 × 100 = 400 px.
        layoutParams.height = size * DensityUtil.dpToPx(50.0F, HitFitApplication.getInstance());
        bloodList.setLayoutParams(layoutParams);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.blood_pressure_day_fragment, null);
        // Binding must precede initView, which uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // On DEVICE_026 the start controls are hidden, so no measurement can be started from this
        // screen.
        if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026 || BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026) {
            startLayout.setVisibility(View.GONE);
        } else {
            startLayout.setVisibility(View.VISIBLE);
        }
        initView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops a pending timeout so it cannot act on a destroyed view; unbinding then nulls the
        // fields the handler checks.
        handler.removeCallbacks(measureTimeout);
        unbinder.unbind();
        // Unregistering keeps type 1 events from calling initView on unbound views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The icon follows the enabled state, so callers set enabled first and call this afterwards.
     */
    void updateNextButtonIcon() {
        if (null != btnNext) {
            if (btnNext.isEnabled()) { //当前为可用状态
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
            } else {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
            }
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_pre, R.id.start_layout, R.id.btn_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                selectedDate = DateUtils.nextDay(selectedDate);
                updateDateLabel();
                // Reaching today disables next, so the user cannot move past the current day.
                if (selectedDate.equals(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                    btnNext.setEnabled(false);
                }
                updateNextButtonIcon();
                loadRecords();
                break;
            case R.id.btn_pre:
                selectedDate = DateUtils.previousDay(selectedDate);
                updateDateLabel();
                // Any earlier day has a following day, so next is enabled again.
                btnNext.setEnabled(true);
                updateNextButtonIcon();
                loadRecords();
                break;
            case R.id.start_layout:
            // The start layout and the button both toggle measuring.
            case R.id.btn_start:
                measuring = !measuring;
                setMeasuring(measuring);
                break;
        }
    }
}
