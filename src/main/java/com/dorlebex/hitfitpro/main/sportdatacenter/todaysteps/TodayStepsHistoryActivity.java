/*
 * Shows a horizontal strip of daily step totals, with a goal ring for whichever day sits in the
 * middle. onStart reads the day goal from HealthDataManager and a page of history from
 * StepHistoryRepository. It fills the gaps between recorded days with dated filler entries, pads
 * both ends with placeholders and passes the rows to StepHistoryAdapter. On every scroll a
 * listener picks the centre row, marks it as middle, copies its steps into the ring and the step
 * label, and colours the label against stepGoal. The date helpers work on "yyyy-MM-dd" strings and
 * on the year, month and day fields of DailySteps.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.FeatureConfig;
import app.util.StepCalculator;
import app.util.DensityUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import adapter.StepHistoryAdapter;
import adapter.StepHistoryItem;
import repository.StepHistoryRepository;

public class TodayStepsHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_setup)
    TextView tvSetup;
    @BindView(R.id.rv_steps_history)
    RecyclerView recyclerView;
    @BindView(R.id.step_history_ring)
    StepGoalRingView ringView;
    @BindView(R.id.step_history_step)
    TextView tvStep;
    @BindView(R.id.step_history_goal)
    TextView tvGoal;
    @BindView(R.id.step_history_best)
    TextView tvBest;

    /**
     * Both are rebuilt on every onStart; the scroll listener reads this layoutManager for its
     * near-the-end check.
     */
    private StepHistoryAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Kept so the next onStart can remove the previous listener before it adds a new one.
     */
    private RecyclerView.OnItemTouchListener touchListener;

    /**
     * Set in onStart from the current goal, or 8000 when there is none; the scroll listener
     * compares the centre row against it.
     */
    private int stepGoal;
    /**
     * Size of the first page read in onStart; isAllLoaded compares it with totalCount.
     */
    private int loadedCount = 0;
    /**
     * totalCount is the number of all stored records; pageSize is both the page read in onStart
     * and the minimum length that fillMissingDays pads to.
     */
    private int totalCount, pageSize = 30;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_steps_history);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.historySteps_title);
        // Hidden here; onResume decides whether it becomes visible.
        tvSetup.setVisibility(View.INVISIBLE);
        // These hold colour resource ids, not colour values; onScrolled resolves them with
        // getColor.
        goalReachedColor = R.color.mainGreen;
        belowGoalColor = R.color.koganRed;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the setup link follows FeatureConfig each time the screen
        // returns.
        if (FeatureConfig.isEnabled()) {
            tvSetup.setVisibility(View.VISIBLE);
        } else {
            tvSetup.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The goal label is only written when a goal exists; with the 8000 default tvGoal keeps
        // the text from the layout.
        if (HealthDataManager.getInstance().getCurrentGoal() != null) {
            stepGoal = HealthDataManager.getInstance().getCurrentGoal().getDayStep();
            tvGoal.setText(StepCalculator.formatWithComma(stepGoal));
        } else {
            stepGoal = 8000;
        }
        Log.d("stepapp0319", "stepGoal=" + stepGoal);
        List<StepHistoryItem> items = new ArrayList<>();
        // The same placeholder instance fills all four padding slots, two at each end of the
        // strip.
        StepHistoryItem placeHolderItem = new StepHistoryItem("", 0, true);
        items.add(placeHolderItem);
        items.add(placeHolderItem);

        StepHistoryRepository repository = new StepHistoryRepository();
        // Reset because onStart runs again each time the activity comes back to the foreground.
        loadedCount = 0;
        List<DailySteps> dailyStepsList = repository.listSteps(0, pageSize);

        for (DailySteps step : dailyStepsList) {
            Log.d("stepapp0917", "history step\t" + step.getTotalSteps());
        }
        loadedCount = dailyStepsList.size();
        List<DailySteps> allSteps = repository.listAll();
        totalCount = allSteps.size();
        int curYear = Calendar.getInstance().get(Calendar.YEAR);
        int curMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int curDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

        // Best is taken over all records, not just the loaded page; an empty history shows 0.
        int bestSteps = getMaxTotalSteps(repository.listAll());
        tvBest.setText(StepCalculator.formatWithComma(bestSteps));
        String earliestDate = findEarliestDate(dailyStepsList);

        if (!earliestDate.equals("")) {
            String[] earliests = earliestDate.split("-");
            int earliestYear = Integer.parseInt(earliests[0]);
            int earliestMonth = Integer.parseInt(earliests[1]);
            int earliestDay = Integer.parseInt(earliests[2]);
        }
        // Real days and generated filler days together, ordered by the position they take in the
        // strip.
        List<DailySteps> wholeDailyStepsList = fillMissingDays(dailyStepsList);

        for (DailySteps dailyStep : wholeDailyStepsList) {
            StepHistoryItem item;
            // Today's row uses a localized label; every other row shows unpadded day/month, e.g.
            // 5/3.
            if (dailyStep.getYear() == curYear && dailyStep.getMonth() == curMonth && dailyStep.getDay() == curDay) {
                item = new StepHistoryItem(getResources().getString(R.string.historySteps_today), dailyStep.getTotalSteps(), false);
            } else {
                item = new StepHistoryItem(dailyStep.getDay() + "/" + dailyStep.getMonth(), dailyStep.getTotalSteps(), false);
            }
            items.add(item);
        }
        items.add(placeHolderItem);
        items.add(placeHolderItem);
        adapter = new StepHistoryAdapter(this, items);

        // Reverse horizontal layout puts adapter position 0 at the right edge, with later
        // positions to the left.
        layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, true);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);

        // onStart can run many times on the same RecyclerView, so the old touch and scroll
        // listeners are removed first; without this every return to the screen would stack another
        // set.
        if (touchListener != null) {
            recyclerView.removeOnItemTouchListener(touchListener);
        }
        recyclerView.clearOnScrollListeners();
        touchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean z) {
            }

            @Override
            public void onTouchEvent(RecyclerView view, MotionEvent event) {
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    Log.d("stepapp1009", "recycler view action up");
                }
                return false;
            }

        };
        recyclerView.addOnItemTouchListener(touchListener);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int index;
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    // The centre row is the midpoint of the first and last visible positions, e.g.
                    // 4 and 10 give 7; index is its neighbour on the side the strip moved toward.
                    int visible = (linearLayoutManager.findFirstVisibleItemPosition() + linearLayoutManager.findLastVisibleItemPosition()) / 2;
                    if (dx > 0) {
                        index = visible + 1;
                    } else {
                        index = visible - 1;
                    }
                    if (recyclerView.findViewHolderForAdapterPosition(visible).itemView instanceof RelativeLayout) {
                        Log.d("stepapp0319r", "x\t" + recyclerView.findViewHolderForAdapterPosition(visible).itemView.getX());
                        Log.d("stepapp0319r", "scroll\t" + recyclerView.findViewHolderForAdapterPosition(visible).itemView.getScrollX());
                        View view = recyclerView.findViewHolderForAdapterPosition(visible).itemView;
                        // The two hit tests below only log. The first asks whether the row's
                        // centre lies within 10% of the width from the middle; a 1000 px width
                        // gives the range 400 to 600.
                        double tolerance = recyclerView.getWidth() * 0.1;
                        double center = view.getX() + view.getPivotX();
                        Log.d("stepapp0319rrrr", "hit xyz\t" + (recyclerView.getWidth() / 2.0 - tolerance) + "\t" + center + "\t" + (recyclerView.getWidth() / 2.0 + tolerance));
                        if (recyclerView.getWidth() / 2.0 - tolerance < center && center < recyclerView.getWidth() / 2.0 + tolerance) {
                            Log.d("stepapp0319rrr", "hit 0\t" + (recyclerView.getWidth() / 2.0 - tolerance) + "\t" + center + "\t" + (recyclerView.getWidth() / 2.0 + tolerance));
                        }
                        if (recyclerView.getWidth() / 2.0 - view.getPivotX() < view.getX() && view.getX() < recyclerView.getWidth() / 2.0 + view.getPivotX()) {
                            Log.d("stepapp0319rr", "hit 1");
                        }
                        // The neighbour in scroll direction loses its highlight
                        View inner = recyclerView.findViewHolderForAdapterPosition(index).itemView;
                        if (inner.findViewById(R.id.item_view_dorlebex) != null) {
                            StepHistoryItemView sub = (StepHistoryItemView) inner.findViewById(R.id.item_view_dorlebex);
                            sub.setMiddle(false);
                            sub.invalidate();
                        }
                    }
                    // The centre row drives the ring and the label; a filler row shows "0" as
                    // text, while the ring still receives its getSteps value.
                    if ((recyclerView.findViewHolderForAdapterPosition(visible).itemView instanceof RelativeLayout) && recyclerView.findViewHolderForAdapterPosition(visible).itemView.findViewById(R.id.item_view_dorlebex) != null) {
                        StepHistoryItemView sub2 = (StepHistoryItemView) recyclerView.findViewHolderForAdapterPosition(visible).itemView.findViewById(R.id.item_view_dorlebex);
                        ringView.setSteps(sub2.getSteps());
                        ringView.invalidate();
                        if (sub2.isFiller()) {
                            tvStep.setText("0");
                        } else {
                            tvStep.setText(StepCalculator.formatWithComma(sub2.getSteps()));
                        }
                        // The test is strictly greater, so exactly meeting the goal, e.g. 8000 of
                        // 8000, still uses belowGoalColor.
                        if (sub2.getSteps() > stepGoal) {
                            tvStep.setTextColor(getResources().getColor(goalReachedColor));
                        } else {
                            tvStep.setTextColor(getResources().getColor(belowGoalColor));
                        }
                        sub2.setMiddle(true);
                        sub2.invalidate();
                    }
                }
                Log.d("stepapp0920bb", "scrolled\tdx\t" + dx + "\tdy\t" + dy);
                int lastVisibleItem = TodayStepsHistoryActivity.this.layoutManager.findLastVisibleItemPosition();
                int totalItemCount = TodayStepsHistoryActivity.this.layoutManager.getItemCount();
                Log.d("stepapp0920bb", "last visible item" + lastVisibleItem);
                Log.d("stepapp0920bb", "total item count" + totalItemCount);
                // The toast appears only when the scroll has dx above 0, the last visible position
                // is within five of the end, and isAllLoaded is false; with 40 items that means
                // position 35 or later.
                if (lastVisibleItem < totalItemCount - 5 || dx <= 0 || TodayStepsHistoryActivity.this.isAllLoaded()) {
                    return;
                }
                Toast.makeText(HitFitApplication.getInstance(), getString(R.string.com_facebook_loading), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Log.d("stepapp0920b", "changed");
            }
        });
        // A 75 dp scroll toward negative x after setup; its onScrolled callbacks run the centre
        // selection, which gives the ring and the labels their first values.
        recyclerView.smoothScrollBy(-DensityUtil.dpToPx(75.0f, this), 0);


    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_setup})
    public void onViewClicked(View view) {
        // The title is bound to this handler too, but a tap on it does nothing; back finishes the
        // activity and setup opens TodayStepsActivity.
        int id = view.getId();
        if ( id != R.id.iv_back) {
            if (id == R.id.tv_setup) {
                Intent todayStepsIntent = new Intent(this, TodayStepsActivity.class);
                this.startActivity(todayStepsIntent);
                return;
            }
            return;
        }
        finish();
    }


    /**
     * Both stay 0 until onCreate assigns the resource ids.
     */
    int goalReachedColor = 0;
    int belowGoalColor = 0;


    /**
     * Compares by year, then month, then day, and returns an unpadded string such as "2024-3-5",
     * or "" for an empty list. Each date must split into three numeric parts, or parseInt throws
     * NumberFormatException.
     */
    private String findEarliestDate(List<DailySteps> list) {
        int earliestYear;
        int earliestMonth;
        int earliestDay;
        if (list.size() > 0) {
            String[] firstDates = list.get(0).getDate().split("-");
            earliestYear = Integer.parseInt(firstDates[0]);
            earliestMonth = Integer.parseInt(firstDates[1]);
            earliestDay = Integer.parseInt(firstDates[2]);
            if (list.size() > 1) {
                for (int i = 1; i < list.size(); i++) {
                    String[] dateStrings = list.get(i).getDate().split("-");
                    int year = Integer.parseInt(dateStrings[0]);
                    int month = Integer.parseInt(dateStrings[1]);
                    int day = Integer.parseInt(dateStrings[2]);
                    if (year < earliestYear) {
                        earliestYear = year;
                        earliestMonth = month;
                        earliestDay = day;
                    } else if (year == earliestYear && month < earliestMonth) {
                        earliestMonth = month;
                        earliestDay = day;
                    } else if (year == earliestYear && month == earliestMonth && day < earliestDay) {
                        earliestDay = day;
                    }
                }
            }
            return earliestYear + "-" + earliestMonth + "-" + earliestDay;
        }
        return "";
    }

    /**
     * Returns 0 for a null or empty list; otherwise a linear scan keeps the largest total.
     */
    private int getMaxTotalSteps(List<DailySteps> stepsList) {
        if (stepsList == null || stepsList.size() == 0) {
            return 0;
        }
        int maxSteps = stepsList.get(0).getTotalSteps();
        for (int i = 1; i < stepsList.size(); i++) {
            int currSteps = stepsList.get(i).getTotalSteps();
            if (currSteps > maxSteps) {
                maxSteps = currSteps;
            }
        }
        return maxSteps;
    }

    /**
     * Expects a month from 1 to 12; any other value returns 0.
     */
    private int daysInMonth(int month, int year) {
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                return isLeapYear(year) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 0;
        }
    }

    /**
     * A century year is leap only when its century is divisible by 4, so 2000 is leap and 1900 is
     * not; other years test the last two digits, so 2024 is leap.
     */
    private boolean isLeapYear(int year) {
        int century = year / 100;
        int yearOfCentury = year % 100;
        if (yearOfCentury == 0) {
            return century % 4 == 0;
        }
        return yearOfCentury % 4 == 0;
    }

    // Number of calendar days lying strictly between the two "yyyy-MM-dd" dates
    private int daysBetween(String startDate, String endDate) {
        int days;
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date start = format.parse(startDate);
            // Rounding the millisecond difference absorbs days that run 23 or 25 hours across
            // daylight saving changes; "2024-03-02" to "2024-03-05" gives 3.
            days = (int) Math.round((format.parse(endDate).getTime() - start.getTime()) / 86400000d);
        } catch (Exception e) {
            e.printStackTrace();
            days = 0;
        }
        // Subtracting one turns the difference into the days strictly between, so the example
        // above yields 2. A parse failure yields -1, and the filler loop then adds nothing.
        days--;
        return days;
    }

    /**
     * Fillers go after each entry, each a day earlier than the last, so the input is treated as
     * newest first. For entries 2024-03-05 and 2024-03-02, the gap is 2, and 2024-03-04 and
     * 2024-03-03 are inserted between them.
     */
    private List<DailySteps> fillMissingDays(List<DailySteps> list) {
        List<DailySteps> resultList = new ArrayList<>();
        // The last entry has no successor, so its slot keeps the default 0 and gets no gap
        // fillers.
        int[] missingDays = new int[list.size()];
        int i = 0;
        while (i < list.size()) {
            DailySteps currentDaySteps = list.get(i);
            int next = i + 1;
            if (next < list.size()) {
                String previousDate = list.get(next).getDate();
                if (currentDaySteps.getDate().equals(previousDate) && previousDate(currentDaySteps).equals(previousDate)) {
                    missingDays[i] = 0;
                } else {
                    missingDays[i] = daysBetween(previousDate, currentDaySteps.getDate());
                }
            }
            Log.d("stepapp114steps", "\tdate=" + currentDaySteps.getDate() + "\tday=" + currentDaySteps.getDay() + "\tmonth=" + currentDaySteps.getMonth() + "\tyear=" + currentDaySteps.getYear());
            i = next;
        }
        // Each real entry is followed by its fillers, counting back one day at a time from the day
        // before it.
        for (int pos = 0; pos < list.size(); pos++) {
            DailySteps currentDailySteps = list.get(pos);
            resultList.add(currentDailySteps);
            String fillerDate = previousDate(currentDailySteps);
            for (int n = 0; n < missingDays[pos]; n++) {
                DailySteps temp = new DailySteps(fillerDate);
                resultList.add(temp);
                fillerDate = previousDate(temp);
            }
        }
        int itemCount = resultList.size();
        // Short results are padded to pageSize by continuing backward from the oldest row; 12 rows
        // get 18 fillers, and an empty history stays empty.
        if (itemCount > 0 && itemCount < pageSize) {
            String fillerDate = previousDate(resultList.get(resultList.size() - 1));
            for (int index = 0; index < pageSize - itemCount; index++) {
                DailySteps filler = new DailySteps(fillerDate);
                resultList.add(filler);
                fillerDate = previousDate(filler);
            }
        }
        return resultList;
    }


    /**
     * Pads single digits with a leading zero: 5 gives "05", and 12 stays "12".
     */
    private String formatTwoDigits(int value) {
        if (value <= 9) {
            return "0" + value;
        }
        return "" + value;
    }

    /**
     * Returns the zero-padded day before the entry: 2024-03-01 gives 2024-02-29, and 2024-01-01
     * gives 2023-12-31.
     */
    private String previousDate(DailySteps todaySteps) {
        int previousDay;
        int previousYear = todaySteps.getYear();
        int previousMonth = todaySteps.getMonth();
        int day = todaySteps.getDay();
        if (day > 1) {
            previousDay = day - 1;
        } else if (previousMonth == 1) {
            previousYear--;
            previousMonth = 12;
            previousDay = 31;
        } else {
            previousMonth--;
            previousDay = daysInMonth(previousMonth, previousYear);
        }
        return previousYear + "-" + formatTwoDigits(previousMonth) + "-" + formatTwoDigits(previousDay);
    }

    /**
     * Moves targetPosition by half the visible span, then clamps it to 0 through adapter count
     * minus 1. With visible positions 10 to 16 (span 3), target 11 is closer to the first and
     * becomes 8; target 15 becomes 18.
     */
    public int computePositionOffset(int targetPosition) {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager2 = (LinearLayoutManager) lm;
            layoutManager2.findFirstVisibleItemPosition();
            layoutManager2.findLastVisibleItemPosition();
        }
        // Adapter positions of the first and last attached children, which bound the visible
        // window.
        int firstVis = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
        int lastVis = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        Log.d("stepapp", "");
        int itemCount = adapter.getItemCount() - 1;
        int span = (lastVis - firstVis) / 2;
        if (firstVis > targetPosition || lastVis >= targetPosition && lastVis - targetPosition > targetPosition - firstVis) {
            targetPosition -= span;
        } else {
            targetPosition += span;
        }
        if (targetPosition < 0) {
            return 0;
        }
        if (targetPosition > itemCount) {
            return itemCount;
        }
        return targetPosition;
    }

    /**
     * True once the first page covers every stored record, which suppresses the loading toast.
     */
    private boolean isAllLoaded() {

        return loadedCount >= totalCount;
    }
}
