/*
 * Shows a month of blood-oxygen readings as per-day averages in a chart and a list, with the
 * highest and lowest daily average, and lets the user page between months up to the current one.
 * `year` and `month` select the month. loadMonthData snapshots them, reads that month's records on
 * a worker thread, groups the value strings by day, and posts the map with a request id. The
 * main-thread handler skips stale ids or unbound views, then updateChart averages each day, fills
 * the chart arrays and refreshes the list's backing lists in place. Data reloads on creation, when
 * the fragment is shown again, on each month change and on a type-2 BleEvent.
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

import event.BleEvent;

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
import com.dorlebex.hitfitpro.main.blood.oxygen.view.OxygenViewMonth;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BloodOxygenMonthFragment extends BaseFragment {
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.week_start_date)
    TextView monthStartDate;
    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.pressure_view)
    OxygenViewMonth pressureView;
    @BindView(R.id.oxygen_max)
    NormalTextViewHal oxygenMax;
    @BindView(R.id.oxygen_min)
    NormalTextViewHal oxygenMin;
    @BindView(R.id.blood_list)
    ListView bloodList;
    Unbinder unbinder;

    /**
     * `month` holds the zero-based Calendar.MONTH value (JANUARY is 0). It is paired with `year`
     * and changed only together with it.
     */
    int year;
    int month;

    /**
     * Shared with the adapter and refilled in place by updateChart. They hold only the days whose
     * average is not 0.
     */
    ArrayList<Integer> values = new ArrayList<>();
    ArrayList<String> labels = new ArrayList<>();

    BloodOxygenMonthAdapter adapter;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // A null oxygenMax means the views were unbound. A msg.what different from the latest
            // loadRequestId belongs to an older request, and both cases are ignored.
            if (oxygenMax == null || msg.what != loadRequestId) {
                return;
            }
            HashMap<Integer, ArrayList<String>> data = (HashMap<Integer, ArrayList<String>>) msg.obj;
            updateChart(data);
        }
    };

    private int loadRequestId;

    private void loadMonthData() {
        final int requestId = ++loadRequestId;
        // The month and year are copied before starting the thread, so paging while it runs does
        // not change what this request queries.
        final int reqMonth = month;
        final int reqYear = year;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, ArrayList<String>> map = new HashMap<>();
                long[] range = DateUtils.getMonthRangeMillis(reqMonth, reqYear);
                List<SportRecord> sportRecords = HealthDataManager.getInstance().listBloodType2Between(range[0], range[1]);
                if (sportRecords != null && sportRecords.size() > 0) {
                    for (SportRecord sportRecord : sportRecords) {
                        // The map key is DateUtils.getDatePart at index 2 of the record's
                        // yyyy-MM-dd date. updateChart looks these keys up as days 1 to 31.
                        int day = DateUtils.getDatePart(DateUtils.formatMillis(sportRecord.getCreateTime(), "yyyy-MM-dd"), 2);
                        ArrayList<String> readings;
                        // Readings accumulate per day in record order as unparsed strings. They
                        // are parsed to integers only in updateChart.
                        if (map.get(day) != null) {
                            readings = map.get(day);
                        } else {
                            readings = new ArrayList<>();
                        }
                        readings.add(sportRecord.getValue());
                        map.put(day, readings);
                    }
                }

                sendMessageWithObject(requestId, map, handler);
            }
        }).start();
    }

    /**
     * Points the screen at the current month and disables next, since later months are not shown.
     * It attaches the adapter to the shared lists but does not load data; onCreateView starts the
     * first load.
     */
    private void initView() {
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH);
        updateMonthLabel();
        btnNext.setEnabled(false);
        adapter = new BloodOxygenMonthAdapter(getActivity(), values, labels);
        bloodList.setAdapter(adapter);

    }

    /**
     * Builds 31 slots for days 1 to 31, putting 0 where a day has no readings. For each other day
     * it stores the integer average and tracks the highest and lowest averages.
     */
    private void updateChart(HashMap<Integer, ArrayList<String>> recordMap) {
        ArrayList<Integer> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        int max = 0, min = 0;
        for (int i = 0; i < 31; i++) {
            Integer key = i + 1;
            if (recordMap.get(key) != null) {
                ArrayList<String> records = recordMap.get(key);
                if (records == null) {
                    values.add(0);
                    labels.add(key + "");
                } else {
                    int sum = 0;
                    for (String record : records) {
                        sum += Integer.parseInt(record);
                    }
                    if (records.size() > 0) {
                        // The sum is divided by the reading count: "97", "96" and "98" sum to 291
                        // and average 97.
                        int average = sum / records.size();
                        // A min of 0 means no day has been counted yet. With day averages 97 and
                        // 95 and other days empty, min ends at 95 and max at 97.
                        if (min == 0 || average < min) {
                            min = average;
                        }

                        if (max < average) {
                            max = average;
                        }
                        values.add(average);
                        labels.add(key + "");
                    } else {
                        values.add(0);
                        labels.add(key + "");
                    }
                }
            } else {
                values.add(0);
                labels.add(key + "");
            }
        }

        //显示最大值和最小值
        oxygenMax.setText(max + "");
        oxygenMin.setText(min + "");
        // The chart arrays take only the first getDaysInMonth(year, month) of the 31 slots, zeros
        // included.
        int[] chartValues = new int[DateUtils.getDaysInMonth(year, month)];
        String[] chartLabels = new String[DateUtils.getDaysInMonth(year, month)];

        for (int i = 0; i < DateUtils.getDaysInMonth(year, month); i++) {
            chartValues[i] = values.get(i);
            chartLabels[i] = labels.get(i);
        }
        // Walking backwards keeps removals from shifting entries not yet visited. Every day with a
        // 0 average is dropped from the list data.
        for (int i = values.size() - 1; i >= 0; i--) {
            if (values.get(i) == 0) {
                values.remove(i);
                labels.remove(i);
            }
        }
        // The chart gets every day of the month, while the list below shows only days that have an
        // average.
        pressureView.setData(chartValues, chartLabels);
        this.values.clear();
        this.values.addAll(values);
        this.labels.clear();
        this.labels.addAll(labels);
        if (adapter != null) {
            // The list height is one row more than the number of listed days, at 50 dp per row.
            setListHeight(this.labels.size() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateMonthLabel() {
        // Because `month` is zero-based, it indexes the month-name array directly.
        String[] yuefens = getResources().getStringArray(R.array.yuefen);
        String text = yuefens[month] + " " + year;
        monthStartDate.setText(text);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncBloodPressure(BleEvent data) {
        // Reloads the selected month, not the current one, so a sync while viewing an earlier
        // month refreshes that month.
        if (data.getType() == 2) {
            try {
                loadMonthData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setListHeight(int size) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bloodList.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = size * DensityUtil.dpToPx(50.0F, HitFitApplication.getInstance());
        bloodList.setLayoutParams(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.blood_oxygen_month_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadMonthData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The data is reloaded each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadMonthData();
        }
    }

    void updateNextButtonIcon() {
        if (btnNext != null) {
            if (btnNext.isEnabled()) {
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
            } else {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
            }
        }
    }

    @OnClick({R.id.btn_pre, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pre:
                // Going back from January wraps to December of the previous year. Next is then
                // enabled, because a later month now exists.
                if (month == Calendar.JANUARY) {
                    year -= 1;
                    month = Calendar.DECEMBER;
                } else {
                    month -= 1;
                }
                btnNext.setEnabled(true);
                updateNextButtonIcon();
                updateMonthLabel();
                loadMonthData();
                break;

            case R.id.btn_next:
                if (month == Calendar.DECEMBER) {
                    year += 1;
                    month = Calendar.JANUARY;
                } else {
                    month += 1;
                }
                Calendar now = Calendar.getInstance();
                // Next is disabled once the selection reaches the current year and month.
                if (year == now.get(Calendar.YEAR) && month == now.get(Calendar.MONTH)) {
                    btnNext.setEnabled(false);
                }
                updateNextButtonIcon();
                updateMonthLabel();
                loadMonthData();
                break;


        }
    }
}
