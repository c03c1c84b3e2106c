/*
 * Shows a week of blood-oxygen readings. A date list drives a background load that averages each
 * day's records, and the results come back through a main-thread Handler that fills a chart, a
 * list adapter and max/min labels. The previous/next buttons shift the dates and reload. Showing
 * the fragment again, or a BleEvent of type 2, also reloads. dateList, valueList and
 * loadGeneration change only on the main thread; the worker gets its own copy of the dates, and a
 * generation check drops results from any load that a newer one has replaced.
 */
package com.dorlebex.hitfitpro.main.blood.oxygen;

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
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.blood.oxygen.view.OxygenViewWeek;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import event.BleEvent;

public class BloodOxygenWeekFragment extends BaseFragment {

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
    OxygenViewWeek pressureView;
    @BindView(R.id.oxygen_max)
    NormalTextViewHal oxygenMax;
    @BindView(R.id.oxygen_min)
    NormalTextViewHal oxygenMin;
    @BindView(R.id.blood_list)
    ListView bloodList;

    Unbinder unbinder;
    /**
     * Dates of the shown range, first to last; updateDateRange reads the two ends, and the buttons
     * build the neighbouring range from them.
     */
    ArrayList<String> dateList = new ArrayList<>();
    /**
     * Per-day averages behind the list adapter; it is cleared and refilled in place so the adapter
     * keeps the same list object.
     */
    ArrayList<Integer> valueList = new ArrayList<>();
    BloodOxygenWeekAdapter adapter;
    // Incremented on the main thread for each load; only the latest load's results are shown.
    int loadGeneration = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.blood_oxygen_week_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound views are null; a load still running will post results that
        // handleMessage then discards through its null check.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadData();
        }
    }

    private void initView() {

        // The first range is the current week, so there is no later week to move to yet.
        btnNext.setEnabled(false);
        dateList.clear();
        dateList.addAll(DateUtils.getWeekDatesFrom(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd")));
        updateDateRange();

        // All zeros, so the chart is drawn empty until the first load returns.
        int[] averages = new int[7];

        String[] labels = getResources().getStringArray(R.array.week_blood);

        // The adapter shares valueList, which stays empty until showData fills it.
        adapter = new BloodOxygenWeekAdapter(getActivity(), valueList, labels);
        bloodList.setAdapter(adapter);

        pressureView.setData(averages, labels);

        loadData();
        // Fixes the list height to seven rows of 50 dp, for example 7 × 150 px = 1050 px where 50
        // dp converts to 150 px.
        setListHeight(7);
    }

    private void loadData() {
        // Pre-increment claims a new generation; any earlier load still running fails the check
        // below and its results are dropped.
        final int gen = ++loadGeneration;
        // A snapshot, so that a button click clearing and refilling dateList while the thread runs
        // cannot change the days being queried.
        final ArrayList<String> days = new ArrayList<>(dateList);
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, Integer> map = new HashMap<>();
                int max = 0;
                // min stays 0 when no day has data, and the test below treats 0 as unset. With day
                // averages 97 and 95, max becomes 97 and min 95; with no records, both stay 0.
                int min = 0;
                for (int i = 0; i < days.size(); i++) {
                    String date = days.get(i);
                    long start = DateUtils.parseDateMillis(date);
                    // End is one millisecond before the next day's start, so the query covers the
                    // whole day without reaching the next midnight.
                    long end = DateUtils.parseDateMillis(DateUtils.nextDay(date)) - 1;
                    List<SportRecord> list = HealthDataManager.getInstance().listBloodType2Between(start, end);
                    if (list != null && list.size() > 0) {
                        int sum = 0;
                        for (SportRecord record : list) {
                            // getValue() is parsed as the reading. A non-numeric value throws here,
                            // which ends the thread before either message is sent.
                            sum = sum + Integer.parseInt(record.getValue());
                        }
                        // Integer division truncates; for example, readings 97 and 98 give 195 / 2
                        // = 97.
                        int average = sum / list.size();
                        // Keyed by the day's position in the range; days without records get no
                        // entry.
                        map.put(i, average);
                        if (average > max) {
                            max = average;
                        }
                        if (min == 0 || average < min) {
                            min = average;
                        }
                    }
                }
                final HashMap<Integer, Integer> result = map;
                final int fMax = max;
                final int fMin = min;
                // The comparison runs on the main looper, the same thread that increments
                // loadGeneration, so both sides read a consistent value.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen == loadGeneration) {
                            // The map goes out as message 1001, and max/min go out as message
                            // 1002, which handleMessage reads from arg1 and arg2.
                            sendMessageWithObject(1001, result, handler);
                            sendMessage(1002, fMax, fMin, handler);
                        }
                    }
                });
            }
        }).start();
    }

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // These views are null after onDestroyView's unbind, so results that arrive late are
            // ignored.
            if (pressureView == null || oxygenMax == null) {
                return;
            }
            switch (msg.what) {
                case 1001:
                    if (msg.obj instanceof HashMap) {
                        valueList.clear();
                        HashMap<Integer, Integer> dataMap = (HashMap<Integer, Integer>) msg.obj;
                        showData(dataMap);
                    }
                    break;
                case 1002:
                    int max = msg.arg1;
                    int min = msg.arg2;
                    oxygenMax.setText(String.valueOf(max));
                    oxygenMin.setText(String.valueOf(min));
                    break;
                default:
                    break;
            }
        }
    };

    private void showData(HashMap<Integer, Integer> dataMap) {
        int[] averages = new int[7];
        // Covers positions 0 to 6. A missing day adds 0 to the list and leaves the chart slot at
        // its default of 0.
        for (int i = 0; i < 7; i++) {
            if (dataMap.get(i) != null) {
                averages[i] = dataMap.get(i);
                valueList.add(dataMap.get(i));
            } else {
                valueList.add(0);
            }
        }
        adapter.notifyDataSetChanged();
        String[] labels = getResources().getStringArray(R.array.week_blood);
        pressureView.setData(averages, labels);
    }

    private void updateDateRange() {
        // The label shows the first and last dates of the range in dd-MM form, joined by " to ".
        String start = DateUtils.formatMillis(DateUtils.parseDateMillis(dateList.get(0)), "dd-MM");
        String end = DateUtils.formatMillis(DateUtils.parseDateMillis(dateList.get(dateList.size() - 1)), "dd-MM");
        weekStartDate.setText(start + " to " + end);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncBloodPressure(BleEvent event) {
        // Only type 2 reloads. The try covers only starting the thread; exceptions thrown inside
        // its run are not caught here.
        if (event.getType() == 2) {
            try {
                loadData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListHeight(int rows) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) bloodList.getLayoutParams();
        linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        linearParams.height = rows * DensityUtil.dpToPx(50.0F, HitFitApplication.getInstance());
        bloodList.setLayoutParams(linearParams);
    }

    /**
     * The icon follows the enabled state; the null check covers calls made after unbind.
     */
    void updateNextButton() {
        if (btnNext == null) {
            return;
        }

        if (btnNext.isEnabled()) {
            btnNext.setImageResource(R.drawable.leaderboard_right_btn);
        } else {
            btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:

                if (dateList.size() > 0) {
                    String lastDate = dateList.get(dateList.size() - 1);
                    dateList.clear();

                    // The new range is built from the day after the last shown date.
                    dateList.addAll(DateUtils.getWeekDatesFrom(DateUtils.nextDay(lastDate)));

                    // Next is disabled again once the new range starts on the current week, so the
                    // range cannot move past it.
                    if (DateUtils.isCurrentWeekStart(dateList.get(0))) {
                        btnNext.setEnabled(false);
                    }

                    updateNextButton();
                    updateDateRange();

                    loadData();
                }

                break;
            case R.id.btn_pre:

                if (dateList.size() > 0) {
                    String firstDate = dateList.get(0);
                    dateList.clear();
                    // The new range is built from the day before the first shown date.
                    dateList.addAll(DateUtils.getWeekDatesFrom(DateUtils.previousDay(firstDate)));
                    updateDateRange();

                    // After moving back there is always a later range, so next is re-enabled.
                    btnNext.setEnabled(true);
                    updateNextButton();

                    loadData();
                }
                break;
        }
    }
}
