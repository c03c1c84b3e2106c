/*
 * Shows one calendar month of blood-pressure readings as a chart and a list, with buttons to step
 * back through months and forward only up to the current month. Each load reads the month's
 * records on a new thread, groups their "a,b" strings by day and posts the map to a main-looper
 * Handler. The Handler passes the map to refreshMonthData, which builds one value per day for
 * PressureViewMonth and refills the lists shared with the adapter. Loads start when the view is
 * created, when the fragment is shown again, on a BleEvent of type 1 and on each month change.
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import event.BleEvent;

public class BloodPressureMonthFragment extends BaseFragment {
    private Unbinder unbinder;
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
    PressureViewMonth pressureView;
    @BindView(R.id.blood_list)
    ListView bloodList;

    /**
     * month uses Calendar's zero-based numbering, with JANUARY as 0, and the same number indexes
     * the yuefen names in updateMonthTitle.
     */
    int year;
    int month;
    /**
     * Raised by every load; handleMessage compares it with the msg.arg1 a load sent to tell
     * whether a newer load has started since.
     */
    int loadSeq;

    /**
     * These are the very lists handed to the adapter, so refreshMonthData clears and refills them
     * rather than replacing them; they stay parallel, one day label per value.
     */
    ArrayList<String> values = new ArrayList<>();
    ArrayList<String> dates = new ArrayList<>();

    BloodPressureMonthAdapter adapter;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // pressureView is null once unbind has run in onDestroyView, so a map that arrives
            // after the view is gone is discarded instead of drawn.
            if (msg.arg1 != loadSeq || pressureView == null) {
                return;
            }
            HashMap<Integer, ArrayList<String>> map = (HashMap<Integer, ArrayList<String>>) msg.obj;
            refreshMonthData(map);
        }
    };

    /**
     * Captures year and month, then queries on a worker thread. Each click starts another load,
     * and only the result of the latest load is applied.
     */
    private void loadBloodPressureData() {
        // Copies are taken now so that a month change while the thread runs cannot alter the month
        // this load queries.
        final int y = year;
        final int m = month;
        // The number is raised on the calling thread before the worker starts, so a later load
        // always carries a larger number than an earlier one.
        final int seq = ++loadSeq;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<Integer, ArrayList<String>> map = new HashMap<>();
                //根据年、月算出这个月第一天的毫秒数和最后一天毫秒数。
                long[] monthRange = DateUtils.getMonthRangeMillis(m, y);

                List<SportRecord> records = HealthDataManager.getInstance().listBloodType1Between(monthRange[0], monthRange[1]);
                if (records != null && records.size() > 0) {
                    for (SportRecord record : records) {
                        ArrayList<String> dayValues = null;
                        // The computed day becomes the map key; refreshMonthData looks up only
                        // keys 1 to 31, so a record counts only if its key falls in that range.
                        int day = DateUtils.getDatePart(DateUtils.formatMillis(record.getCreateTime(), "yyyy-MM-dd"), 2);
                        if (map.get(day) != null) {
                            dayValues = map.get(day);
                        } else {
                            dayValues = new ArrayList<>();
                        }
                        // Each entry is the record's getValue() string, which is later split into
                        // two integers.
                        dayValues.add(record.getValue());
                        map.put(day, dayValues);
                    }
                }
                // The message is sent even when no records were found, so an empty map still
                // resets the chart to zeros and empties the list.
                handler.sendMessage(handler.obtainMessage(1001, seq, 0, map));
            }
        }).start();
    }

    private void initView() {
        // The view opens on the current month, the latest one that can be reached, so the next
        // button starts disabled.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        updateMonthTitle();
        btnNext.setEnabled(false);
        adapter = new BloodPressureMonthAdapter(getActivity(), values, dates);
        bloodList.setAdapter(adapter);
    }

    /**
     * 按天汇总本月的记录，并刷新图表和列表。
     *
     * @param map 本月每天的血压记录。同一天有多条记录时取平均值。
     */
    private void refreshMonthData(HashMap<Integer, ArrayList<String>> map) {
        ArrayList<String> values = new ArrayList<>();
        ArrayList<String> times = new ArrayList<>();
        // Always builds 31 slots, one per possible day; a day with no records, or with an empty
        // list, becomes "0,0".
        for (int i = 0; i < 31; i++) {
            int pos = i + 1;
            if (map.get(pos) != null) {
                ArrayList<String> strings = map.get(pos);
                if (strings == null) {
                    values.add("0,0");
                    times.add(pos + "");
                } else {
                    int dbpTotal = 0;
                    int sbpTotal = 0;
                    for (String value : strings) {
                        String[] split = value.split(",");
                        dbpTotal += Integer.parseInt(split[0]);
                        sbpTotal += Integer.parseInt(split[1]);
                    }
                    if (strings.size() > 0) {
                        // Integer division truncates: readings "70,121" and "71,120" sum to 141
                        // and 241 and give "70,120".
                        int avgDbp = dbpTotal / strings.size();
                        int avgSbp = sbpTotal / strings.size();
                        values.add(avgDbp + "," + avgSbp);
                        times.add(pos + "");
                    } else {
                        values.add("0,0");
                        times.add(pos + "");
                    }
                }
            } else {
                values.add("0,0");
                times.add(pos + "");
            }
        }

        // The chart arrays are sized by DateUtils.getDaysInMonth, and the loop below reads that
        // many of the 31 slots by index, so the count must not exceed 31.
        int[] systolicValues = new int[DateUtils.getDaysInMonth(year, month)];
        int[] diastolicValues = new int[DateUtils.getDaysInMonth(year, month)];
        String[] timeSlots = new String[DateUtils.getDaysInMonth(year, month)];

        for (int i = 0; i < DateUtils.getDaysInMonth(year, month); i++) {
            String[] vs = values.get(i).split(",");
            systolicValues[i] = Integer.parseInt(vs[1]);
            // The first part feeds the diastolic series and the second the systolic series.
            diastolicValues[i] = Integer.parseInt(vs[0]);
            timeSlots[i] = times.get(i);
        }

        // Walks backwards so that each removal does not shift entries still to be checked; any day
        // whose averages are exactly "0,0" leaves both lists together.
        for (int i = values.size() - 1; i >= 0; i--) {
            if (values.get(i).equals("0,0")) {
                values.remove(i);
                times.remove(i);
            }
        }
        // The chart gets every day, zeros included, while the list keeps only the days left after
        // the removal above.
        pressureView.setData(systolicValues, diastolicValues, timeSlots);

        this.values.clear();
        this.values.addAll(values);

        this.dates.clear();
        this.dates.addAll(times);
        if (adapter != null) {
            // One 50 dp row per entry plus one more: 4 kept days give a list 5 × 50 dp tall.
            setListHeight(this.dates.size() + 1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新顶部日期。
     */
    private void updateMonthTitle() {
        String[] names = getResources().getStringArray(R.array.yuefen);
        monthStartDate.setText(names[month] + " " + year);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncBloodPressure(BleEvent event) {
        // An exception thrown while starting the load is printed and swallowed, so the event
        // delivery carries on.
        if (event.getType() == 1) {
            try {
                loadBloodPressureData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound fields, and initView before the
        // first load, which reads year and month.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.blood_pressure_month_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        loadBloodPressureData();
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadBloodPressureData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncData(PressureRange event) {
        // Invalidating makes the list rebuild its rows, so getView runs its PressureLevel colour
        // checks again; adapter is set only by initView.
        adapter.notifyDataSetInvalidated();
    }


    @OnClick({R.id.btn_next, R.id.btn_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Moving past December rolls over to January of the next year, since month + 1
                // alone would give 12, which is no Calendar month.
                if (month == Calendar.DECEMBER) {
                    year++;
                    month = Calendar.JANUARY;
                } else {
                    month++;
                }
                // Once the shown month equals the current month, next is disabled, so paging
                // cannot go past today.
                if (year == Calendar.getInstance().get(Calendar.YEAR)) {
                    if (month == Calendar.getInstance().get(Calendar.MONTH)) {
                        btnNext.setEnabled(false);
                    }
                }
                updateNextButtonImage();
                updateMonthTitle();
                loadBloodPressureData();
                break;
            case R.id.btn_pre:
                if (month == Calendar.JANUARY) {
                    year--;
                    month = Calendar.DECEMBER;
                } else {
                    month--;
                }
                // Any earlier month has a later one to go back to, so next is always re-enabled
                // here.
                btnNext.setEnabled(true);
                updateNextButtonImage();
                updateMonthTitle();
                loadBloodPressureData();
                break;
        }
    }

    public void setListHeight(int num) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bloodList.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height in pixels is num rows of 50 dp each, converted through the application
        // context.
        params.height = num * DensityUtil.dpToPx(50.0F, HitFitApplication.getInstance());
        bloodList.setLayoutParams(params);
    }

    void updateNextButtonImage() {
        if (btnNext != null) {
            if (btnNext.isEnabled()) {
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
            } else {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
            }
        }
    }
}
