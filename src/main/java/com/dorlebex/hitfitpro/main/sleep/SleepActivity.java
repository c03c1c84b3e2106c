/*
 * Shows one day's sleep: the date label, the span from the first to the last segment, total, deep,
 * light and awake minutes, and a segment chart whose touched position shows the segment under the
 * finger. onStart takes a reset date helper and loads; the previous and next buttons move it one
 * day and reload, and next is disabled once the shown day equals today. Each load queries the
 * database on a single background thread and posts the segment list as message 1001 to a
 * main-thread Handler. That Handler stores the list in sleepSegments and calls refreshSleepView,
 * which trims awake segments at the ends and fills the shared minute fields that the texts and
 * chart then read.
 */
package com.dorlebex.hitfitpro.main.sleep;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.ble.BleManager;
import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFRegular;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SleepActivity extends BaseActivity {

    /**
     * Segments of the shown day in list order; replaced by each handled load, trimmed in place by
     * refreshSleepView, and walked later by the touch callback.
     */
    private List<SleepSegment> sleepSegments = new ArrayList<>();
    DateUtils dateHelper;
    /**
     * Minute-of-day of the first segment's start and the last segment's end after trimming; the
     * hour is minute/60, so 1380 shows as 23:00.
     */
    int startMinute;
    int endMinute;
    /**
     * Per-stage sums filled by accumulateStages; refreshSleepView zeroes them first so one day's
     * totals never add to another's.
     */
    int lightMinutes;
    int deepMinutes;
    int awakeMinutes;
    /**
     * Written and read only inside the background task.
     */
    SleepRecord sleepRecord;
    /**
     * Span from startMinute to endMinute, wrapped across midnight; also scales chart touches into
     * minutes.
     */
    int totalMinutes;

    /**
     * A single worker thread, so loads run one at a time in the order they are submitted.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();

    @BindView(R.id.sleep_monitor_back)
    ImageView sleepMonitorBack;
    @BindView(R.id.tv_setup_sleep)
    NormalTextViewPFRegular tvSetupSleep;
    @BindView(R.id.sleep_monitor_bar_title)
    RelativeLayout sleepMonitorBarTitle;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.tv_sleep_time)
    TextView tvSleepTime;
    @BindView(R.id.view_sleep_section)
    SleepSectionView viewSleepSection;
    @BindView(R.id.tv_sleep_start)
    TextView tvSleepStart;
    @BindView(R.id.tv_sleep_end)
    TextView tvSleepEnd;

    @BindView(R.id.tv_sleep_segment_duration)
    TextView tvSleepSegmentDuration;

    @BindView(R.id.tv_sleep_sum_duration)
    TextView tvSleepSumDuration;

    @BindView(R.id.tv_sleep_sum_duration_h)
    TextView tvSumDurationHour;
    @BindView(R.id.tv_sleep_sum_duration_min)
    TextView tvSumDurationMin;
    @BindView(R.id.tv_sleep_sum_deep_h)
    TextView tvSumDeepHour;
    @BindView(R.id.tv_sleep_sum_deep_min)
    TextView tvSumDeepMin;
    @BindView(R.id.tv_sleep_sum_light_h)
    TextView tvSumLightHour;
    @BindView(R.id.tv_sleep_sum_light_min)
    TextView tvSumLightMin;
    @BindView(R.id.tv_sleep_sum_awake_h)
    TextView tvSumAwakeHour;
    @BindView(R.id.tv_sleep_sum_awake_min)
    TextView tvSumAwakeMin;
    @BindView(R.id.tv_sleep_no_data)
    TextView tvNoData;

    @BindView(R.id.rlay_sleep_all_sum)
    RelativeLayout rlaySleepAllSum;
    @BindView(R.id.btn_next)
    ImageView btnNext;

    @BindView(R.id.sleep_monitor_chart_ll)
    LinearLayout sleepMonitorChartLl;

    @BindView(R.id.sleep_monitor_scroll_view)
    NestedScrollView sleepMonitorScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep);

        ButterKnife.bind(this);
        btnNext.setEnabled(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Every start returns to the helper's reset date and turns next off, so coming back to the
        // screen begins there with forward navigation disabled.
        dateHelper = DateUtils.getInstance().resetCalendar();
        btnNext.setEnabled(false);
        btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);

        initData();
    }

    @OnClick({R.id.sleep_monitor_back, R.id.btn_pre, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sleep_monitor_back:
                finish();
                break;
            case R.id.btn_pre:
                previousDay();
                break;
            case R.id.btn_next:
                nextDay();
                break;
            default:
                break;
        }
    }


    private void nextDay() {
        dateHelper = dateHelper.advanceCalendarDay();
        String shownDate = dateHelper.formatCalendar("yyyy-MM-dd");
        // Only when the advanced date formats to today's string is next turned off, so stepping
        // forward stops at today; previousDay turns it back on.
        if (shownDate.equals(DateUtils.getToday())) {
            btnNext.setEnabled(false);
            btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
        }

        initData();
    }

    private void previousDay() {
        dateHelper = dateHelper.rewindCalendarDay();
        btnNext.setEnabled(true);
        btnNext.setImageResource(R.drawable.leaderboard_right_btn);
        initData();
    }

    private void initData() {
        loadSleepRecords();
    }

    /**
     * Bound to the main looper so views can be updated here; 1001 is the only code it acts on and
     * must match the code set in loadSleepRecords.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                // msg.obj holds the List built in loadSleepRecords; refreshSleepView also treats
                // null as no data.
                sleepSegments = (List<SleepSegment>) msg.obj;
                refreshSleepView();
            }
        }
    };

    private void loadSleepRecords() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Message msg = Message.obtain();
                msg.what = 1001;

                // The list starts empty before the lookup. A day with no record or no sleep id
                // leaves it empty, and the empty state is shown.
                List<SleepSegment> segments = new ArrayList<>();

                // Records are looked up by the date string in yyyy-MM-dd form.
                String date = dateHelper.formatCalendar("yyyy-MM-dd");
                sleepRecord = HealthDataManager.getInstance().findSleepByDate(date);

                Log.i("dorlebex1", "run: sleep " + HealthDataManager.getInstance().getUserId());
                Log.i("dorlebex1", "run: sleep " + date);


                if (sleepRecord != null) {
                    Log.i("dorlebex1", "run: sleep  1 ");
                    if (sleepRecord.getSleepId() != null) {
                        Log.i("dorlebex1", "run: sleep  2 ");
                        Long sleepId = sleepRecord.getSleepId();
                        // Replaces the list object. The handler stores msg.obj in the field on
                        // the main thread before refreshSleepView reads it.
                        segments = HealthDataManager.getInstance().listSleepSegments(sleepId);
                        Log.i("dorlebex1", "run: sleep  3 ");
                    }
                }
                msg.obj = segments;
                Log.i("dorlebex1", "run: sleep " + segments.size());
                // Hands the result to the main thread; no view is touched on this worker thread.
                handler.sendMessage(msg);
            }
        });
    }


    private void refreshSleepView() {
        // The month name is the array entry at Calendar.MONTH (0 for January), read from the
        // calendar held by DateUtils.getInstance().
        String[] monthNames = getResources().getStringArray(R.array.yuefen);
        Calendar cal = DateUtils.getInstance().calendar;
        String date = monthNames[cal.get(Calendar.MONTH)] + " " + cal.get(Calendar.DAY_OF_MONTH);
        tvSleepTime.setText(date);

        // The date label is set before this check, so an empty day still shows its date.
        if (sleepSegments == null || sleepSegments.size() == 0) {
            showEmptyState();
            return;
        }
        showContentViews();

        // Drops one awake (status 0) segment from each end so the span starts and ends with sleep;
        // only one is removed per end, so a run of awake segments at an edge partly remains.
        if (sleepSegments.get(0).getSleepStatus() == 0) {
            sleepSegments.remove(0);
        }
        if (sleepSegments.size() != 0 && sleepSegments.get(sleepSegments.size() - 1).getSleepStatus() == 0) {
            sleepSegments.remove(sleepSegments.size() - 1);
        }

        // A day made only of one or two awake segments is empty after trimming.
        if (sleepSegments.size() == 0) {
            showEmptyState();
            return;

        }

        startMinute = sleepSegments.get(0).getStartTime();
        endMinute = sleepSegments.get(sleepSegments.size() - 1).getEndTime();

        showTimeRange();
        // 计算总分钟
        if (endMinute < startMinute) {
            // Wraps when sleep crosses midnight: start 1380 (23:00) and end 420 (07:00) give 420 +
            // 1440 - 1380 = 480 minutes.
            totalMinutes = endMinute + 24 * 60 - startMinute;
        } else {
            totalMinutes = endMinute - startMinute;
        }
        // The counters are instance fields, so they must be cleared before each day's
        // accumulation.
        deepMinutes = 0;
        lightMinutes = 0;
        awakeMinutes = 0;
        accumulateStages(sleepSegments);

        showDurations();
        setupSectionView();
    }

    private void showTimeRange() {
        tvSleepStart.setText(DateUtils.padTwoDigits(startMinute / 60) + ":" + DateUtils.padTwoDigits(startMinute % 60));
        tvSleepEnd.setText(DateUtils.padTwoDigits(endMinute / 60) + ":" + DateUtils.padTwoDigits(endMinute % 60));
        tvSleepSegmentDuration.setText(DateUtils.padTwoDigits(startMinute / 60) + ":" + DateUtils.padTwoDigits(startMinute % 60) + "  to  " + DateUtils.padTwoDigits(endMinute / 60) + ":" + DateUtils.padTwoDigits(endMinute % 60));
    }

    private void showDurations() {
        // Bluetooth types 2 and 15 report the whole span from first to last segment; other types
        // report deep plus light only. Example: span 480 with deep 120 and light 330 shows 08 h 00
        // min for types 2 and 15 and 07 h 30 min for the rest.
        if (BleManager.getInstance().getBluetoothType() == 2 || BleManager.getInstance().getBluetoothType() == 15) {
            // The % 24 keeps the hour below 24, so 1500 minutes would show as 01 h 00 min.
            int hour = totalMinutes / 60 % 24;
            int min = totalMinutes % 60;
            tvSleepSumDuration.setText(getString(R.string.sleep_duration) + " " + DateUtils.padTwoDigits(hour)
                    + " " + getString(R.string.sleep_hour) + " " + DateUtils.padTwoDigits(min) + " " + getString(R.string.sleep_min));
        } else {
            int asleepMinutes = deepMinutes + lightMinutes;
            int hour = asleepMinutes / 60 % 24;
            int min = asleepMinutes % 60;
            tvSleepSumDuration.setText(getString(R.string.sleep_duration) + " " + DateUtils.padTwoDigits(hour)
                    + " " + getString(R.string.sleep_hour) + " " + DateUtils.padTwoDigits(min) + " " + getString(R.string.sleep_min));
        }
        // The summary tiles show the full span as total whatever the device type.
        tvSumDurationHour.setText(DateUtils.padTwoDigits(totalMinutes / 60 % 24));
        tvSumDurationMin.setText(DateUtils.padTwoDigits(totalMinutes % 60));
        tvSumDeepHour.setText(DateUtils.padTwoDigits(deepMinutes / 60 % 24));
        tvSumDeepMin.setText(DateUtils.padTwoDigits(deepMinutes % 60));
        tvSumLightHour.setText(DateUtils.padTwoDigits(lightMinutes / 60 % 24));
        tvSumLightMin.setText(DateUtils.padTwoDigits(lightMinutes % 60));
        tvSumAwakeHour.setText(DateUtils.padTwoDigits(awakeMinutes / 60 % 24));
        tvSumAwakeMin.setText(DateUtils.padTwoDigits(awakeMinutes % 60));
    }

    /**
     * Adds each segment's length to the counter for its status: 0 awake, 1 light, 2 deep; any
     * other status is ignored. A start after the end means the segment crossed midnight, so 1410
     * to 30 counts as 30 + 1440 - 1410 = 60 minutes.
     */
    private void accumulateStages(List<SleepSegment> source) {
        for (SleepSegment seg : source) {
            int start = seg.getStartTime();
            int end = seg.getEndTime();
            int stage = seg.getSleepStatus();
            if (start > end) {
                end += 24 * 60;
            }
            int span = end - start;
            switch (stage) {
                case 0:
                    awakeMinutes += span;
                    break;
                case 1:
                    lightMinutes += span;
                    break;
                case 2:
                    deepMinutes += span;
                    break;
            }
        }
    }

    /**
     * Shows the summary, time range and chart and hides the no-data text, undoing showEmptyState.
     */
    private void showContentViews() {
        rlaySleepAllSum.setVisibility(View.VISIBLE);
        tvNoData.setVisibility(View.GONE);
        tvSleepStart.setVisibility(View.VISIBLE);
        tvSleepEnd.setVisibility(View.VISIBLE);
        tvSleepSegmentDuration.setVisibility(View.VISIBLE);
        tvSleepSumDuration.setVisibility(View.VISIBLE);
        sleepMonitorChartLl.setVisibility(View.VISIBLE);

    }

    /**
     * Hides the content and zeroes the summary tiles so a previous day's numbers do not stay on
     * screen.
     */
    private void showEmptyState() {
        rlaySleepAllSum.setVisibility(View.GONE);
        tvSleepStart.setVisibility(View.GONE);
        tvSleepEnd.setVisibility(View.GONE);
        tvSleepSegmentDuration.setVisibility(View.GONE);
        tvSleepSumDuration.setVisibility(View.GONE);
        sleepMonitorChartLl.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);

        tvSumDurationHour.setText("00");
        tvSumDurationMin.setText("00");
        tvSumDeepHour.setText("00");
        tvSumDeepMin.setText("00");
        tvSumLightHour.setText("00");
        tvSumLightMin.setText("00");
        tvSumAwakeHour.setText("00");
        tvSumAwakeMin.setText("00");
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupSectionView() {
        // Registered again on every refresh; the callback reads sleepSegments, startMinute and
        // totalMinutes at touch time, so it follows the latest loaded day.
        viewSleepSection.setCallBacK(new SleepSectionView.PositionListener() {
            @Override
            public void onPositionChanged(float x) {

                int bluetoothType = BleManager.getInstance().getBluetoothType();
                // For Bluetooth types 0, 8, 9 and 12 touches leave the time-range text unchanged.
                if (bluetoothType == 0 || bluetoothType == 9 || bluetoothType == 12 || bluetoothType == 8) {
                    return;
                }
                int width = viewSleepSection.getWidth();
                // Maps touch x to minutes past startMinute in proportion to the view width, so
                // position can exceed 1440. Example: start 1380, total 480 and x at half the width
                // give 1380 + 240 = 1620.
                int count = (int) (totalMinutes * x / width);
                int position = startMinute + count;

                Log.d("dorlebex_sleep", "onTouch: 1 ");
                for (SleepSegment sleepSegment : sleepSegments) {
                    int start = sleepSegment.getStartTime();
                    int end = sleepSegment.getEndTime();

                    // times before 11:00 count as the following day
                    int shiftedStart = start < 11 * 60 ? start + 24 * 60 : start;
                    int shiftedEnd = end < 11 * 60 ? end + 24 * 60 : end;
                    int shiftedPosition = position < 11 * 60 ? position + 24 * 60 : position;

                    // Continuing the example, a 01:00 to 06:00 segment shifts to 1500..1800 and
                    // contains 1620, while a 23:00 segment keeps 1380 to match the unshifted
                    // position; the first matching segment wins.
                    if (shiftedStart <= shiftedPosition && shiftedPosition <= shiftedEnd) {
                        // Shows the matched segment's own start and end, not the touched minute.
                        tvSleepSegmentDuration.setText(DateUtils.padTwoDigits((start / 60) % 24) + ":" + DateUtils.padTwoDigits(start % 60) + "  to  " + DateUtils.padTwoDigits((end / 60) % 24) + ":" + DateUtils.padTwoDigits(end % 60));
                        break;
                    }
                }
            }
        });
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Passes the screen width in pixels, while the touch mapping above uses the chart view's
        // own width.
        viewSleepSection.fillSegments(sleepSegments, dm.widthPixels);
        viewSleepSection.invalidate();
    }

}
