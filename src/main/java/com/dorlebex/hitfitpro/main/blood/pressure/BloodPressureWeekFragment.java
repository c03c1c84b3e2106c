/*
 * Shows one week of blood pressure as a seven-row list and a seven-slot chart. A load copies the
 * week's dates, reads each day's records on a worker thread, averages them to one "low,high"
 * string per day and posts the map back to the main-thread handler, which refills the list and the
 * chart. Each load bumps a generation counter, and only the newest load's result is delivered, so
 * quick paging cannot show an older week. The arrows move the week back or forward, and the next
 * arrow is disabled on the current week. Loads run when the view is created, on a type 1 BLE event
 * and when the fragment is shown again.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.DensityUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseFragment;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.BleEvent;

public class BloodPressureWeekFragment extends BaseFragment {
    /**
     * Built in setupViews over dailyValues, so it redraws from that list after
     * notifyDataSetChanged.
     */
    BloodPressureWeekAdapter adapter;
    @BindView(R.id.blood_list)
    ListView bloodList;
    Unbinder unbinder;
    @BindView(R.id.pressure_view)
    PressureViewWeek pressureView;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.week_start_date)
    TextView weekStartDate;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;
    /**
     * Day strings of the shown week, as returned by DateUtils.getWeekDatesFrom. Position i in this
     * list is key i in a load's result and slot i in the chart.
     */
    ArrayList<String> dates = new ArrayList<>();
    /**
     * Backs the adapter. Each delivered load clears it and adds exactly seven "low,high" entries,
     * with "0,0" for days that have no records.
     */
    ArrayList<String> dailyValues = new ArrayList<>();
    // Incremented on the main thread for each load; only the latest load's results are shown.
    int loadGeneration = 0;

    private void loadWeekData() {
        final int gen = ++loadGeneration;
        // A copy, because the arrows clear and refill dates on the main thread while the worker
        // may still be reading days.
        final ArrayList<String> days = new ArrayList<>(dates);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<Integer, String> weekData = new HashMap<>();
                for (int i = 0; i < days.size(); i++) {
                    String dateStr = days.get(i);
                    long startTime = DateUtils.parseDateMillis(dateStr);
                    // The day's range ends one millisecond before the next day starts, so a record
                    // made exactly at the next midnight counts only for the next day.
                    long endTime = DateUtils.parseDateMillis(DateUtils.nextDay(dateStr)) - 1;
                    List<SportRecord> data = HealthDataManager.getInstance().listBloodType1Between(startTime, endTime);

                    // A day with no records gets no key at all; showWeekData turns the missing key
                    // into "0,0".
                    if (data != null && data.size() > 0) {
                        // 计算平均值
                        int totalLow = 0, totalHigh = 0;
                        for (SportRecord record : data) {
                            // Each record keeps "low,high" in its value. Averages truncate,
                            // so "80,121" and "81,120" give "80,120".
                            String[] parts = record.getValue().split(",");
                            totalLow += Integer.parseInt(parts[0]);
                            totalHigh += Integer.parseInt(parts[1]);
                        }
                        int avgLow = totalLow / data.size();
                        int avgHigh = totalHigh / data.size();
                        weekData.put(i, avgLow + "," + avgHigh);
                    }
                }
                // The generation check runs on the main thread, where loadGeneration is changed. A
                // load that started earlier but finished later is dropped here instead of
                // overwriting the newer week.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen == loadGeneration) {
                            sendMessageWithObject(1001, weekData, handler);
                        }
                    }
                });
            }
        }).start();
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // pressureView is nulled by unbind in onDestroyView, so a result arriving after the
            // view is gone is ignored.
            if (pressureView == null) {
                return;
            }
            switch (msg.what) {
                case 1001:
                    if (msg.obj instanceof HashMap) {
                        // Cleared here rather than in showWeekData; without it, every load would
                        // append another seven rows.
                        dailyValues.clear();
                        HashMap<Integer, String> weekData = (HashMap<Integer, String>) msg.obj;
                        showWeekData(weekData);
                    }
                    break;
            }
        }
    };

    private void setupViews() {
        // The first week shown is the one containing today, and there is no later week to move to.
        btnNext.setEnabled(false);
        dates.clear();
        dates.addAll(DateUtils.getWeekDatesFrom(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")));
        updateDateRange();

        String[] weekLabels = getResources().getStringArray(R.array.week_blood);
        adapter = new BloodPressureWeekAdapter(getActivity(), dailyValues, weekLabels);
        bloodList.setAdapter(adapter);

        // 初始化周视图
        String[] weekData = new String[]{"0,0", "0,0", "0,0", "0,0", "0,0", "0,0", "0,0"};
        String[] weekLabel = getResources().getStringArray(R.array.week_blood);
        // The chart starts with seven "0,0" values so it has something to draw before the first
        // load delivers.
        pressureView.setData(weekData, weekLabel);

        // 加载周数据
        loadWeekData();
        // One row per weekday.
        setListHeight(7);
    }


    /**
     * Builds the seven chart values and list rows by index. Example: a map {0="80,120",
     * 3="75,118"} gives "80,120", "0,0", "0,0", "75,118", "0,0", "0,0", "0,0".
     */
    private void showWeekData(HashMap<Integer, String> weekData) {
        String[] weekValues = new String[7];
        for (int i = 0; i < 7; i++) {
            if (weekData.get(i) != null) {
                weekValues[i] = weekData.get(i);
                dailyValues.add(weekData.get(i));
            } else {
                weekValues[i] = "0,0";
                dailyValues.add("0,0");
            }
        }
        adapter.notifyDataSetChanged();
        String[] weekLabel = getResources().getStringArray(R.array.week_blood);
        pressureView.setData(weekValues, weekLabel);
    }

    private void updateDateRange() {
        // Needs a non-empty dates list. It renders the first and last day as day-month around the
        // localized "to" string.
        String start = DateUtils.formatMillis(DateUtils.parseDateMillis(dates.get(0)), "dd-MM");
        String end = DateUtils.formatMillis(DateUtils.parseDateMillis(dates.get(dates.size() - 1)), "dd-MM");
        weekStartDate.setText(start + " " + getString(R.string.commonUI_dateTo) + " " + end);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncBloodPressure(BleEvent event) {

        // Only type 1 events reload; all other types are ignored.
        if (event.getType() == 1) {
            try {
                //有数据上传，刷新界面
                loadWeekData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncData(PressureRange event) {
        // Redraws the rows from the same dailyValues without reloading from the database.
        adapter.notifyDataSetInvalidated();
    }

    public void setListHeight(int dataSize) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bloodList.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        // Height is rows times the pixel value of 50dp; if dpToPx(50) gives 100, seven rows are
        // 700 px tall.
        linearParams.height = dataSize * DensityUtil.dpToPx(50, HitFitApplication.getInstance());
        bloodList.setLayoutParams(linearParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.blood_pressure_week_fragment, null);
        // Views must be bound before setupViews, which reads and writes them immediately.
        unbinder = ButterKnife.bind(this, rootView);
        setupViews();
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Unregistering here stops events from reaching a fragment whose bound views are now null.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reloads on becoming visible so that data received while hidden shows up.
            loadWeekData();
        }
    }

    @OnClick({R.id.btn_pre, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                // 前一周
                if (dates.size() > 0) {
                    String first = dates.get(0);
                    dates.clear();
                    // The day before the current first date lies in the previous week, so the new
                    // list is that week. Moving back always leaves a later week, so next is
                    // enabled.
                    dates.addAll(DateUtils.getWeekDatesFrom(DateUtils.previousDay(first)));
                    updateDateRange();
                    btnNext.setEnabled(true);
                    // Called after the enabled state is set, because the icon is chosen from it.
                    updateNextButton();

                    // 加载对应日期的数据
                    loadWeekData();
                }
                break;
            case R.id.btn_next:
                // 后一周
                if (dates.size() > 0) {
                    String last = dates.get(dates.size() - 1);
                    dates.clear();
                    // The day after the last date starts the following week. When that week is the
                    // current one, paging forward stops there.
                    dates.addAll(DateUtils.getWeekDatesFrom(DateUtils.nextDay(last)));
                    if (DateUtils.isCurrentWeekStart(dates.get(0))) {
                        btnNext.setEnabled(false);
                    }
                    updateNextButton();
                    updateDateRange();

                    // 加载对应日期的数据
                    loadWeekData();
                }
                break;
        }
    }


    /**
     * Swaps the arrow icon to match its enabled state; the null check covers calls after unbind.
     */
    void updateNextButton() {
        if (btnNext != null) {
            if (btnNext.isEnabled()) {
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
            } else {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
            }
        }
    }

}
