/*
 * Shows one sport's history as a scrollable chart of day, week or month buckets, with four value
 * boxes for the selected bucket. loadData works on a background thread: it lists active dates,
 * turns them into date ranges for the current mode, queries every statistic in allSummaryTypes for
 * each range, folds each result map into a DayRecord and posts the list to uiHandler. On the main
 * thread the handler gives the records to the chart, attaches valueChangeListener and fills the
 * boxes and title from the newest bucket. Scrolling the chart, tapping a box or receiving a
 * SportEvent then updates the boxes, the chart parameter or the whole data set. Most handlers read
 * the selected sport again from shared preferences instead of keeping it.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.common.widget.sporttimelineview.SportDayDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import sport.DayRecord;
import sport.PageIndexEvent;
import sport.SportEvent;
import sport.SportType;
import sport.StatType;

import app.event.EncodeSettings;

import org.greenrobot.eventbus.ThreadMode;

import constants.DateUnit;
import rounding.RoundingMode2;

public class DayFragment extends Fragment implements View.OnClickListener {

	/**
	 * Compared with sportTimeType. No switch in this class has a MODE_YEAR branch, so year mode
	 * gets no ranges, no records and no line spacing.
	 */
	private final int MODE_DAY = 0;
	private final int MODE_WEEK = 1;
	private final int MODE_MONTH = 2;
	private final int MODE_YEAR = 3;
	/**
	 * queryDayValues and buildRecord build their map keys from the literal "TODAY" prefix, which
	 * has the same text as this constant.
	 */
	private final String KEY_TODAY = "TODAY";
	private final String KEY_PREDAY = "PREDAY";
	/**
	 * Kept across view recreation. onCreateView reuses it instead of inflating again.
	 */
	View rootView;
	/**
	 * Filled on the worker thread and handed to the handler as the message object. It is replaced,
	 * not cleared, on each load.
	 */
	private List<DayRecord> timelineRecords = new ArrayList<>();
	/**
	 * The list the chart and the scroll listener index into. Only the handler replaces it, on the
	 * main thread.
	 */
	private List<DayRecord> dayRecords = new ArrayList<>();
	/**
	 * Active dates from the database. Only the first entry is used: it anchors the ranges.
	 */
	private List<String> dateList = new ArrayList<>();
	/**
	 * One statistics map per range, in the same order as dateRanges, so index i of both lists
	 * describes the same bucket.
	 */
	private List<HashMap<String, String>> dayValueMaps = new ArrayList<>();
	@BindView(R.id.sport_day_line)
	SportDayDataView sportDayLine;
	@BindView(R.id.rlay_second)
	RelativeLayout rlaySecond;
	@BindView(R.id.tv_secondMsg)
	NormalTextView tvSecondMsg;
	@BindView(R.id.tv_secondValue)
	NormalTextViewHal tvSecondValue;
	@BindView(R.id.tv_secondUnit)
	NormalTextView tvSecondUnit;

	@BindView(R.id.tv_thirdMsg)
	NormalTextView tvThirdMsg;
	@BindView(R.id.tv_thirdValue)
	NormalTextViewHal tvThirdValue;
	@BindView(R.id.tv_thirdUnit)
	NormalTextView tvThirdUnit;

	@BindView(R.id.tv_forthMsg)
	NormalTextView tvForthMsg;
	@BindView(R.id.tv_forthValue)
	NormalTextViewHal tvForthValue;
	@BindView(R.id.tv_forthUnit)
	NormalTextView tvForthUnit;

	@BindView(R.id.tv_Msg)
	NormalTextView tvMsg;

	@BindView(R.id.tv_firstMsg)
	NormalTextView tvFirstMsg;
	@BindView(R.id.tv_firstValue)
	NormalTextViewHal tvFirstValue;
	@BindView(R.id.tv_firstUnit)
	NormalTextView tvFirstUnit;
	@BindView(R.id.view_lineFirst)
	View viewLineFirst;
	@BindView(R.id.tv_date)
	NormalTextView tvDate;
	@BindView(R.id.rlay_first)
	RelativeLayout rlayFirst;
	@BindView(R.id.rlay_third)
	RelativeLayout rlayThird;
	@BindView(R.id.rlay_forth)
	RelativeLayout rlayForth;
	@BindView(R.id.view_line)
	View viewLine;
	@BindView(R.id.view_lineSecond)
	View viewLineSecond;

	/**
	 * Read when the fragment is constructed and read again from the current preference on each
	 * click; onClick indexes paramLabelIds with it.
	 */
	private int sportType = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.choiceSportTypeKey, 6);
	/**
	 * Chart parameter shown, 0 to 3, set by onClick. It is also the column into paramLabelIds.
	 */
	private int paramIndex = 0;
	/**
	 * The row is the raw sport code from preferences and the column is paramIndex. Rows 7 to 17
	 * are empty and the last row has 0 in column 1, so clicking under those codes throws in
	 * onClick and ends in its catch block.
	 */
	int[][] paramLabelIds = {

			{R.string.sportDetail_accumulatedSteps, R.string.sportDetail_walkingDistance, R.string.sportDetail_accumulatedTime, R.string.sportDetail_consumptionOfHeat},
			{R.string.sportDetail_runningDistance, R.string.sportDetail_accumulatedTime, R.string.sportDetail_exerciseFrequency, R.string.sportDetail_consumptionOfHeat},
			{R.string.sportDetail_bikingDistance, R.string.sportDetail_accumulatedTime, R.string.sportDetail_exerciseFrequency, R.string.sportDetail_consumptionOfHeat},
			{R.string.sportDetail_hikeAltitude, R.string.sportDetail_accumulatedTime, R.string.sportDetail_exerciseFrequency, R.string.sportDetail_consumptionOfHeat},
			{R.string.sportDetail_runningDistance, R.string.sportDetail_accumulatedTime, R.string.sportDetail_exerciseFrequency, R.string.sportDetail_consumptionOfHeat},
			{R.string.sportDetail_runningDistance, R.string.sportDetail_accumulatedTime, R.string.sportDetail_exerciseFrequency, R.string.sportDetail_consumptionOfHeat},
			{R.string.sportDetail_accumulatedTime, R.string.sportDetail_accumulatedDay, R.string.sportDetail_exerciseFrequency, R.string.sportDetail_consumptionOfHeat},
			{}, {}, {}, {}, {},
			{}, {}, {}, {}, {}, {},
			{R.string.sportDetail_accumulatedTime, 0, R.string.sportDetail_exerciseFrequency, R.string.sportDetail_consumptionOfHeat},

	};

	/**
	 * Rounded chart position that was last accepted, used to index dayRecords.
	 */
	int selectedIndex = 0;
	/**
	 * Starts at -1 so the first real position always differs from it. It is not reset when new
	 * records arrive; the handler fills the boxes directly in that case.
	 */
	float lastIndex = -1;
	Unbinder unbinder;
	int pageIndex = 0; // 页面计数
	/**
	 * 0 for day, 1 for week, 2 for month, as in the MODE constants. It comes from the arguments in
	 * onCreate.
	 */
	private int sportTimeType = 0;

	/**
	 * Every entry is queried once per range, twelve database calls per bucket. buildRecord needs
	 * eight of them to parse as numbers.
	 */
	private List<StatType> allSummaryTypes = Arrays.asList(
			StatType.TOTAL_STEPS,
			StatType.TOTAL_DISTANCE,
			StatType.TOTAL_CALORIE,
			StatType.TOTAL_ALTITUDE,
			StatType.AVG_PACE,
			StatType.COUNT_SPORT,
			StatType.TOTAL_SPORT_TIME,
			StatType.MAX_DISTANCE,
			StatType.MAX_ALTITUDE,
			StatType.MAX_STEPS,
			StatType.MAX_SPORT_TIME,
			StatType.ACTIVE_DAY

	);

	private List<StatType> mainSummaryTypes = Arrays.asList(
			StatType.TOTAL_STEPS,
			StatType.TOTAL_DISTANCE,
			StatType.TOTAL_ALTITUDE,
			StatType.TOTAL_SPORT_TIME
	);

	private List<DayRecord> createSampleData() {
		List<DayRecord> sampleRecords = new ArrayList<>();
		for (int i = 0; i < 5; i++) {
			DayRecord record = new DayRecord("2019-02-20", 30.0, 30.0, 30, 30);
			if (i == 0) {
				record = new DayRecord("2019-01-03", 30.0, 30.0, 30, 30);
			} else {
				record = new DayRecord("2019-02-20", 30.0, 30.0, 30, 30);
			}
			sampleRecords.add(record);
		}
		return sampleRecords;
	}

	int todayCompactDate;

	/**
	 * Expects a "yyyy-MM-dd" string. Integer.valueOf drops leading zeros, so a day part "05" is
	 * shown as "5".
	 */
	private String formatTitle(String dateStr) {
		String[] split = dateStr.split("-");
		String day = Integer.valueOf(split[2]) + "";
		int monthNumber = Integer.valueOf(split[1]);
		String year = split[0];
		String month = DateUtils.getMonthFullName(monthNumber);
		String title = "";
		String endDay = "";
		String endMonth = "";
		String startDay = "";
		String startMonth = "";
		// Week bounds are only worked out in week mode, because only case 1 of the switch below
		// uses them.
		if (sportTimeType == 1) {
			List<String> weekDates = DateUtils.getWeekDates(dateStr, "yyyy-MM-dd");
			String[] firstAndLastDay = DateUtils.getFirstAndLastDay(weekDates);
			String endDate = firstAndLastDay[1];
			String startDate = firstAndLastDay[0];
			endDay = endDate.split("-")[2];
			endDay = Integer.valueOf(endDay) + "";
			endMonth = endDate.split("-")[1];
			endMonth = DateUtils.getMonthFullName(Integer.valueOf(endMonth));
			startDay = startDate.split("-")[2];
			startDay = Integer.valueOf(startDay) + "";
			startMonth = startDate.split("-")[1];
			startMonth = DateUtils.getMonthFullName(Integer.valueOf(startMonth));
		}
		// Any mode other than 0, 1 or 2 leaves the title empty.
		switch (sportTimeType) {
			case 0:
				title = month + "  " + day;
				break;
			case 1:
				title = startMonth + " " + startDay + " - " + endMonth + " " + endDay;
				break;
			case 2:
				title = month + "  " + year;
				break;
		}
		Log.d("dorlebex0304", "day frag\t" + title);

		return title;
	}

	/**
	 * The first active date anchors the ranges. With no active dates, today is used, so a new user
	 * still gets buckets ending at today.
	 */
	private List<String[]> buildDateRanges(List<String> dates) {
		List<String[]> dateRanges = new ArrayList<>();
		String currentDate = "";
		if (dates.size() != 0) {
			currentDate = dates.get(0);
		} else {
			currentDate = DateUtils.getToday();
		}

		// Year mode has no case here, so it returns the empty list and loadData then posts
		// nothing.
		switch (sportTimeType) {
			case MODE_DAY:
				dateRanges = buildDayRanges(currentDate);
				break;
			case MODE_WEEK:
				dateRanges = buildWeekRanges(currentDate);
				break;
			case MODE_MONTH:
				dateRanges = buildMonthRanges(currentDate);
				break;
		}

		return dateRanges;

	}

	/**
	 * Stores the mode under "SPORT_TIME_TYPE", which onCreate reads back. Arguments survive
	 * recreation by the framework, whereas fields set directly would not.
	 */
	public static DayFragment newInstance(int timeMode) {
		DayFragment fragment = new DayFragment();
		Bundle args = new Bundle();
		args.putInt("SPORT_TIME_TYPE", timeMode);
		fragment.setArguments(args);

		return fragment;
	}

	//获取月数据
	private List<String[]> buildMonthRanges(String date) {
		// Months from the anchor date up to today, plus five earlier months, each turned into a
		// [first day, last day] pair.
		List<String[]> monthRanges = new ArrayList<>();
		List<String> monthDates = new ArrayList<>();
		// A blank or null anchor falls back to today.
		if (StepCalculator.isBlank(date)) {
			date = DateUtils.getToday();
		}
		String today = DateUtils.getToday();
		List<String> previousMonths = DateUtils.previousMonths(date, 5, "yyyy-MM-dd");
		List<String> dateDatas = DateUtils.listDatesInRange(date, DateUtils.getToday(), "yyyy-MM-dd", DateUnit.MONTH);

		// Today is appended so the current month is always present, even if the month listing
		// stops before it.
		dateDatas.add(today);
		// Removes entries that share year and month. When a pair matches, index i is removed, so
		// the earlier copy goes and the later one, such as the appended today, stays. Removing at
		// i shrinks the list by one, and j then moves down to a valid index. The size check keeps
		// at least one entry.
		for (int i = 0; i < dateDatas.size(); i++) {
			for (int j = dateDatas.size() - 1; j > i; j--) {
				String yearI = dateDatas.get(i).split("-")[0];
				String monthI = dateDatas.get(i).split("-")[1];
				String yearMonthI = yearI + monthI;
				String yearJ = dateDatas.get(j).split("-")[0];
				String monthJ = dateDatas.get(j).split("-")[1];
				String yearMonthJ = yearJ + monthJ;
				if (yearMonthI.equals(yearMonthJ)) {
					if (dateDatas.size() != 1) {
						dateDatas.remove(i);
					}
				}
			}
		}
		Collections.reverse(dateDatas);
		// The months from the anchor to today go in front of the five earlier months before the
		// boundaries are computed.
		previousMonths.addAll(0, dateDatas);
		for (int i = 0; i < previousMonths.size(); i++) {
			String[] dateRange = DateUtils.getMonthBoundaries(previousMonths.get(i));
			monthRanges.add(dateRange);
		}

		// Reverses the combined order, because the handler selects the last bucket as the one
		// shown first.
		Collections.reverse(monthRanges);

		return monthRanges;
	}

	/**
	 * Starts a new thread on every call; earlier loads are not stopped. The fields below are
	 * assigned from that thread.
	 */
	private void loadData(SportType sportType) {

		Log.d("dorlebex123", "initData: ");
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Uses the sportType passed in. The local declared on the next line shadows it, so
				// from there on the queries and records use the sport read from preferences.
				dateList = HealthDataManager.getInstance().listActiveDates(sportType);
				SportType sportType = SportType.valueOf(SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.choiceSportTypeKey, 6));
				// 构建日期区间
				dateRanges = buildDateRanges(dateList);
				dayValueMaps = new ArrayList<>();
				timelineRecords = new ArrayList<>();


				for (int i = 0; i < dateRanges.size(); i++) {
					String startDate = dateRanges.get(i)[0];
					String endDate = dateRanges.get(i)[1];

					HashMap<String, String> map = queryDayValues(sportType, startDate, endDate);
					dayValueMaps.add(map);
				}
				if (dayValueMaps.size() == dateRanges.size()) {
					for (int i = 0; i < dayValueMaps.size(); i++) {
						HashMap<String, String> map = dayValueMaps.get(i);
						DayRecord record = buildRecord(dateRanges.get(i)[1], map, sportType);
						timelineRecords.add(record);
					}
				}

				// Only non-empty results are posted. An empty load leaves the current chart and
				// boxes as they are, which also lets the handler assume at least one record.
				if (timelineRecords.size() != 0) {
					postMessage(1, timelineRecords);
				}
			}
		}).start();
	}

	// 根据map中的数据，构建一个完整的日数据记录
	private DayRecord buildRecord(String date, HashMap<String, String> datas, SportType sportType) {
		DayRecord record;
		int steps = Integer.parseInt(datas.get("TODAY" + StatType.TOTAL_STEPS));
		int time = (Integer.parseInt(datas.get("TODAY" + StatType.TOTAL_SPORT_TIME))) / 60; // 转换为分钟
		float distance = Float.parseFloat(datas.get("TODAY" + StatType.TOTAL_DISTANCE)) / 1000f; // 转换为公里
		float calorie = Float.parseFloat(datas.get("TODAY" + StatType.TOTAL_CALORIE));
		float pace = Float.parseFloat(datas.get("TODAY" + StatType.AVG_PACE));
		float altitude = Float.parseFloat(datas.get("TODAY" + StatType.TOTAL_ALTITUDE));
		int number = Integer.parseInt(datas.get("TODAY" + StatType.COUNT_SPORT));
		int days = Integer.parseInt(datas.get("TODAY" + StatType.ACTIVE_DAY));
		// The calorie float is turned into an integer through the formatted string. Commas are
		// stripped first, because Integer.valueOf would reject grouping separators.
		int calorieValue = Integer.valueOf(StepCalculator.formatIntegerString(calorie + "").replace(",", ""));
		switch (sportType) {
			case WALK:
				record = new DayRecord(date, steps, distance, time, calorieValue);
				break;
			case RUN:
				record = new DayRecord(date, distance, time, number, calorieValue);
				break;
			case HIKE:
				record = new DayRecord(date, altitude, time, number, calorieValue);
				break;
			case BIKE:
				record = new DayRecord(date, distance, time, number, calorieValue);
				break;
			case RUNINDOOR:
				record = new DayRecord(date, distance, time, number, calorieValue);
				break;
			case TRAILRUN:
				record = new DayRecord(date, distance, time, number, calorieValue);
				break;
			case SWIM:
				record = new DayRecord(date, time, 0.0, number, calorieValue);
				break;
			case ALL:
				record = new DayRecord(date, time, days, number, calorieValue);
				break;
			default:
				record = null;
				break;
		}
		return record;
	}

	/**
	 * Makes one database call per entry of allSummaryTypes over the inclusive start and end
	 * strings. Each result is cast to String, so any other return type throws ClassCastException
	 * here.
	 */
	private HashMap<String, String> queryDayValues(SportType sportType, String startDate, String endDate) {
		HashMap<String, String> dayValues = new HashMap<>();
		for (StatType type : allSummaryTypes) {
			String sportStatistic = (String) HealthDataManager.getInstance().getSportStatistic(type, sportType, startDate, endDate);
			dayValues.put("TODAY" + type, sportStatistic);
		}
		return dayValues;

	}

	/**
	 * Fragments need a public no-argument constructor so the framework can recreate them;
	 * configuration goes through newInstance and the arguments instead.
	 */
	public DayFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle arguments = getArguments();
		if (arguments != null) {
			// Also written to shared preferences under the same key, so the value stored there is
			// the mode of the fragment created most recently.
			sportTimeType = arguments.getInt("SPORT_TIME_TYPE");
			SharedPrefsHelper.putInt2(getActivity(), "SPORT_TIME_TYPE", sportTimeType);
		}
	}

	/**
	 * Sets the unit and title texts of the first three boxes and the chart header for a sport; the
	 * fourth box labels are left untouched. The second box and its value are made visible first,
	 * because SWIM and ALL in day mode hide them and an earlier hide would otherwise stay.
	 */
	private void bindLabels(SportType sportType) {
		rlaySecond.setVisibility(View.VISIBLE);
		viewLineFirst.setVisibility(View.VISIBLE);
		tvSecondValue.setVisibility(View.VISIBLE);
		switch (sportType) {
			case WALK:
				tvFirstUnit.setText(R.string.commonUnit_stepBracket);
				tvSecondUnit.setText("(" + UnitConverter.getDistanceUnit() + ")");
				tvThirdUnit.setText(R.string.commonUnit_minBracket);
				tvFirstMsg.setText(getResources().getString(R.string.sportDetail_accumulatedSteps));
				tvSecondMsg.setText(getResources().getString(R.string.sportDetail_walkingDistance));
				tvThirdMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				tvMsg.setText(getResources().getString(R.string.sportDetail_accumulatedSteps));
				break;
			case RUN:
				tvFirstUnit.setText("(" + UnitConverter.getDistanceUnit() + ")");
				tvSecondUnit.setText(R.string.commonUnit_minBracket);
				tvThirdUnit.setText(R.string.commonUnit_timeBracket);
				tvFirstMsg.setText(getResources().getString(R.string.sportDetail_runningDistance));
				tvSecondMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				tvThirdMsg.setText(getResources().getString(R.string.sportDetail_exerciseFrequency));
				tvMsg.setText(getResources().getString(R.string.sportDetail_runningDistance));

				break;
			case BIKE:
				tvFirstUnit.setText("(" + UnitConverter.getDistanceUnit() + ")");
				tvSecondUnit.setText(R.string.commonUnit_minBracket);
				tvThirdUnit.setText(R.string.commonUnit_timeBracket);
				tvFirstMsg.setText(getResources().getString(R.string.sportDetail_bikingDistance));
				tvSecondMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				tvThirdMsg.setText(getResources().getString(R.string.sportDetail_exerciseFrequency));
				tvMsg.setText(getResources().getString(R.string.sportDetail_bikingDistance));
				break;
			case HIKE:
				tvFirstUnit.setText(R.string.commonUnit_mBracket);
				tvSecondUnit.setText(R.string.commonUnit_minBracket);
				tvThirdUnit.setText(R.string.commonUnit_timeBracket);
				tvSecondMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				tvThirdMsg.setText(getResources().getString(R.string.sportDetail_exerciseFrequency));
				tvFirstMsg.setText(getResources().getString(R.string.gpsReport_upCaseAltitude));
				tvMsg.setText(getResources().getString(R.string.gpsReport_upCaseAltitude));

				break;
			case RUNINDOOR:
				tvFirstUnit.setText("(" + UnitConverter.getDistanceUnit() + ")");
				tvSecondUnit.setText(R.string.commonUnit_minBracket);
				tvThirdUnit.setText(R.string.commonUnit_timeBracket);
				tvFirstMsg.setText(getResources().getString(R.string.sportDetail_runningDistance));
				tvSecondMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				tvThirdMsg.setText(getResources().getString(R.string.sportDetail_exerciseFrequency));
				tvMsg.setText(getResources().getString(R.string.sportDetail_runningDistance));
				break;
			case TRAILRUN:
				tvFirstUnit.setText("(" + UnitConverter.getDistanceUnit() + ")");
				tvSecondUnit.setText(R.string.commonUnit_minBracket);
				tvThirdUnit.setText(R.string.commonUnit_timeBracket);
				tvFirstMsg.setText(getResources().getString(R.string.sportDetail_runningDistance));
				tvSecondMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				tvThirdMsg.setText(getResources().getString(R.string.sportDetail_exerciseFrequency));
				tvMsg.setText(getResources().getString(R.string.sportDetail_runningDistance));
				break;
			case SWIM:
				tvFirstUnit.setText(R.string.commonUnit_minBracket);
				tvThirdUnit.setText(R.string.commonUnit_timeBracket);
				tvFirstMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				tvThirdMsg.setText(getResources().getString(R.string.sportDetail_exerciseFrequency));
				rlaySecond.setVisibility(View.GONE);
				viewLineFirst.setVisibility(View.GONE);
				tvMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				break;
			case ALL:
				tvFirstUnit.setText(R.string.commonUnit_minBracket);
				tvSecondUnit.setText(R.string.commonUnit_dayBracket);
				tvThirdUnit.setText(R.string.commonUnit_timeBracket);
				// In day mode ALL hides the second box, so the active day count is shown only for
				// week and month buckets.
				if (sportTimeType == 0) {
					rlaySecond.setVisibility(View.GONE);
					viewLineFirst.setVisibility(View.GONE);
				} else {
					rlaySecond.setVisibility(View.VISIBLE);
					viewLineFirst.setVisibility(View.VISIBLE);
				}
				tvFirstMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				tvSecondMsg.setText(getResources().getString(R.string.sportDetail_accumulatedDay));
				tvThirdMsg.setText(getResources().getString(R.string.sportDetail_exerciseFrequency));
				tvMsg.setText(getResources().getString(R.string.sportDetail_accumulatedTime));
				break;
		}
	}

	/**
	 * Called once, when the view is first created. Labels are set at once and the data arrives
	 * later through uiHandler.
	 */
	private void setup() {
		SportType sportType = SportType.valueOf(SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.choiceSportTypeKey, 6));
		bindLabels(sportType);
		loadData(sportType);
	}

	/**
	 * showNoData runs first, so every box starts at the placeholder and any sport with no case
	 * here keeps it. Distances go through convertFromMetric and are rounded up to 2 decimals.
	 */
	private void showValues(SportType sportType, DayRecord record) {
		showNoData();
		// 提取值
		double firstParam = record.getFirstValue();
		double secondParam = record.getSecondValue();
		int thirdParam = record.getThirdValue();
		int forthParam = record.getFourthValue();
		switch (sportType) {
			case WALK:
				tvFirstValue.setText(StepCalculator.formatGrouped(firstParam));
				tvSecondValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric((float) secondParam, 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern));
				tvThirdValue.setText(StepCalculator.groupDigits(thirdParam));
				tvForthValue.setText(forthParam + "");
				break;
			case RUN:
				tvFirstValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric((float) firstParam, 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern));
				tvSecondValue.setText(String.valueOf(StepCalculator.formatGrouped(secondParam)));
				tvThirdValue.setText(StepCalculator.groupDigits(thirdParam));
				tvForthValue.setText(forthParam + "");
				break;
			case HIKE:
				tvFirstValue.setText(StepCalculator.formatGrouped(firstParam));
				tvSecondValue.setText(StepCalculator.formatGrouped(secondParam));
				tvThirdValue.setText(StepCalculator.groupDigits(thirdParam));
				tvForthValue.setText(forthParam + "");
				break;
			case BIKE:
				tvFirstValue.setText(String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric((float) firstParam, 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern)));
				tvSecondValue.setText(String.valueOf(StepCalculator.formatGrouped(secondParam)));
				tvThirdValue.setText(StepCalculator.groupDigits(thirdParam));
				tvForthValue.setText(forthParam + "");
				break;
			case RUNINDOOR:
				tvFirstValue.setText(String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric((float) firstParam, 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern)));
				tvSecondValue.setText(String.valueOf(StepCalculator.formatGrouped(secondParam)));
				tvThirdValue.setText(StepCalculator.groupDigits(thirdParam));
				tvForthValue.setText(forthParam + "");
				break;
			case TRAILRUN:
				tvFirstValue.setText(String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric((float) firstParam, 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern)));
				tvSecondValue.setText(String.valueOf(StepCalculator.formatGrouped(secondParam)));
				tvThirdValue.setText(StepCalculator.groupDigits(thirdParam));
				tvForthValue.setText(forthParam + "");
				break;
			case SWIM:
				tvFirstValue.setText(StepCalculator.formatGrouped(firstParam));
				tvSecondValue.setVisibility(View.GONE);
				tvThirdValue.setText(String.valueOf(thirdParam));
				tvForthValue.setText(forthParam + "");
				break;
			case ALL:
				// Drops the fraction from the double's text, so 3.0 shows as "3". This needs
				// String.valueOf to contain a '.', which it does for a double.
				String daysText = String.valueOf(secondParam);
				daysText = daysText.substring(0, daysText.indexOf("."));
				tvFirstValue.setText(StepCalculator.formatGrouped(firstParam));
				tvSecondValue.setText(daysText);
				tvThirdValue.setText(String.valueOf(thirdParam));
				tvForthValue.setText(forthParam + "");
				break;
		}
	}
	/**
	 * The chart reports fractional positions while scrolling. Only a position within 0.1 of a
	 * whole index, and different from the last one accepted, updates the title and boxes: 2.95
	 * rounds to 3 and passes, while 2.7 rounds to 3 but is 0.3 away and is ignored.
	 */
	SportDayDataView.OnValueChangeListener valueChangeListener = new SportDayDataView.OnValueChangeListener() {

		@Override
		public void onValueChange(float index) { // 值变化回调
			Log.e("DayFragment", "onValueChange: " + index);
			// -1 is passed through as a no-selection value and changes nothing.
			if (index == -1) {
				return;
			}
			int choiceActivityCode = SharedPrefsHelper.getInt2(getActivity(), AppKeys.choiceSportTypeKey, 6);
			Log.e("前值为", index + "");
			selectedIndex = Math.round(index); // 四舍五入到最近的数据点
			if (selectedIndex == lastIndex || Math.abs(index - selectedIndex) > 0.1) {
				return;
			}
			lastIndex = selectedIndex;
			// 更新文本数书
			String dateStr = dayRecords.get(selectedIndex).getDate();
			String formatTitle = formatTitle(dateStr);
			//判空
			if (tvDate != null) {
				tvDate.setText(formatTitle);
			}
			//判空
			if (tvDate != null) {
				tvDate.setText(formatTitle);
			}
			SportType sportType = SportType.valueOf(choiceActivityCode);
			DayRecord dayRecord = dayRecords.get(selectedIndex);
			showValues(sportType, dayRecord);
		}
	};

	/**
	 * Bound to the main looper, so records posted from the loader thread are applied to views on
	 * the UI thread. Only message 1 carries data; the other codes just log.
	 */
	private final Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int choiceActivityCode = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.choiceSportTypeKey, 6);
			SportType sportType = SportType.valueOf(choiceActivityCode);
			int what = msg.what;
			switch (what) {
				case 0:
					Log.d("dorlebex0304", "MSG_TYPE_SPORT_TIME");
					break;
				case 1:
					Log.d("dorlebex0304", "MSG_TYPE_SPORT_DATA");
					dayRecords = (List<DayRecord>) msg.obj;
					Log.d("dorlebex0304", "list\t" + (dayRecords == null) + "\t" + dayRecords.size());
					// ButterKnife's unbind in onDestroyView sets the bound views to null, so a
					// load that finishes after the view is destroyed skips the chart and title
					// here.
					if (sportDayLine != null) {
						// The chart gets the whole list, and the last record, the newest bucket,
						// is shown in the boxes.
						sportDayLine.setData(dayRecords, dayRecords.size() - 1, 0, dayRecords.size() - 1, 1f);
						sportDayLine.setOnValueChangeListener(valueChangeListener);
						if (dayRecords.size() > 0) {
							showValues(sportType, dayRecords.get(dayRecords.size() - 1));
						}
					}
					// Only non-empty lists are posted by loadData, so the last element exists.
					String dateStr = dayRecords.get(dayRecords.size() - 1).getDate();
					String formatTitle = formatTitle(dateStr);
					if (tvDate != null) {
						tvDate.setText(formatTitle);
					}
					break;
				case 2:
					Log.d("dorlebex0304", "MSG_TYPE_DAY_CHANGE");
					break;
				case 3:
					Log.d("dorlebex0304", "MSG_DAY_CHANGE");
					break;
			}
		}
	};

	/**
	 * Hands the object to uiHandler, which processes it on the main thread after the message queue
	 * reaches it.
	 */
	private void postMessage(int msgType, Object msgObj) {
		Message msg = new Message();
		msg.what = msgType;
		msg.obj = msgObj;
		uiHandler.sendMessage(msg);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// On a returning visit the cached view is detached from its old parent, since a view with
		// a parent cannot be added to another.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.fragment_day, container, false);
			ButterKnife.bind(this, rootView);
			rlayFirst.setOnClickListener(this);
			rlaySecond.setOnClickListener(this);
			rlayThird.setOnClickListener(this);
			rlayForth.setOnClickListener(this);
			todayCompactDate = DateUtils.getTodayCompactInt();
			viewLine.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

			// Starts the load. The records are applied in a later main-thread message, so the
			// chart settings below are in place before setData runs.
			setup();
			// 加入测试数据
			createSampleData();

			int choiceActivityCode = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.choiceSportTypeKey, 6);
			sportDayLine.setSportTimeType(sportTimeType);
			sportDayLine.setSportType(choiceActivityCode); // 设置运动类型
			// Spacing between chart points grows with bucket length: 35 dp for days, 55 for weeks,
			// 75 for months.
			switch (sportTimeType) {
				case MODE_DAY:
					sportDayLine.setLineSpaceWidth(DensityUtil.dpToPx(35, HitFitApplication.getInstance()));
					break;
				case MODE_WEEK:
					sportDayLine.setLineSpaceWidth(DensityUtil.dpToPx(55, HitFitApplication.getInstance()));
					break;
				case MODE_MONTH:
					sportDayLine.setLineSpaceWidth(DensityUtil.dpToPx(75, HitFitApplication.getInstance()));
					break;
			}
		}


		// Bound again on every call so that onDestroyView always has an unbinder to release,
		// including on reuse of the cached view.
		unbinder = ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each box selects chart parameter 0 to 3. Exceptions from the label lookup are logged with
	 * the stack and not rethrown.
	 */
	@Override
	public void onClick(View view) {
		try {
			// The preference is read again on each click so the label row follows the sport
			// selected at that moment.
			sportType = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.choiceSportTypeKey, 6);
			switch (view.getId()) {
				case R.id.rlay_first:
					Log.d("dorlebex0304", "first STEPS");
					paramIndex = 0;
					sportDayLine.setSportShowParamType(paramIndex);
					// Throws for a sport code with an empty or short row, or for a stored 0
					// resource id. The catch below logs it and tvMsg keeps its old text.
					int resId_msg = paramLabelIds[sportType][paramIndex];
					String label_msg = getResources().getString(resId_msg);
					tvMsg.setText(label_msg);
					break;
				case R.id.rlay_second:
					Log.d("dorlebex0304", "second DISTANCE");
					paramIndex = 1;
					sportDayLine.setSportShowParamType(paramIndex);
					int resId_msg2 = paramLabelIds[sportType][paramIndex];
					String label_msg2 = getResources().getString(resId_msg2);
					tvMsg.setText(label_msg2);
					break;
				case R.id.rlay_third:
					Log.d("dorlebex0304", "third TIME");
					paramIndex = 2;
					sportDayLine.setSportShowParamType(paramIndex);
					int resId_msg3 = paramLabelIds[sportType][paramIndex];
					String label_msg3 = getResources().getString(resId_msg3);
					tvMsg.setText(label_msg3);
					break;
				case R.id.rlay_forth:
					Log.d("dorlebex0304", "forth CALORIE");
					paramIndex = 3;
					sportDayLine.setSportShowParamType(paramIndex);
					int resId_msg4 = paramLabelIds[sportType][paramIndex];
					String label_msg4 = getResources().getString(resId_msg4);
					tvMsg.setText(label_msg4);
					break;
			}
		} catch (Exception e) {
			StackTraceElement[] stackElements = Thread.currentThread().getStackTrace();
			for (StackTraceElement stackElement : stackElements) {
				Log.d("dorlebex0425", "类名：" + stackElement.getClassName()
						+ "  ,  java文件名：" + stackElement.getFileName()
						+ ",  当前方法名字：" + stackElement.getMethodName()
						+ " , 当前代码是第几行：" + stackElement.getLineNumber() + ", ");
			}
			Log.d("dorlebex0425", "dayfragment onclick exception\t" + e.toString());
		}
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(PageIndexEvent event) {
		// Stores the page number from the event.
		pageIndex = event.getPageIndex();
	}


	@Override
	public void onStart() {
		super.onStart();
		// EventBus rejects registering the same subscriber twice, hence the check. Events reach
		// this fragment only between onStart and onStop.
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
	 * Ten weeks before the anchor, then every week from the anchor up to today, each as [first
	 * day, last day].
	 */
	public List<String[]> buildWeekRanges(String date) {
		List<String[]> weekRanges = new ArrayList<>();
		List<String> weekdays = new ArrayList<>();
		// Only null falls back to today; unlike buildMonthRanges, a blank string is passed on.
		if (date == null) {
			date = DateUtils.getToday();
		}

		List<String> previousWeeks = DateUtils.previousWeeks(date, 10, "yyyy-MM-dd");
		for (int i = 0; i < previousWeeks.size(); i++) {
			List<String> weekDatas = DateUtils.getWeekDates(previousWeeks.get(i), "yyyy-MM-dd");
			String[] firstAndLastDay = DateUtils.getFirstAndLastDay(weekDatas);
			weekRanges.add(firstAndLastDay);
		}

		Collections.reverse(weekRanges);
		Log.e("周数日期", weekRanges + "");
		List<String> dateDatas = DateUtils.listDatesInRange(date, DateUtils.getToday(), "yyyy-MM-dd", DateUnit.WEEK);
		Log.e("第一周到当前", dateDatas + "");
		for (int i = 0; i < dateDatas.size(); i++) {
			String weekDate = dateDatas.get(i);
			List<String> dateData = DateUtils.getWeekDates(weekDate, "yyyy-MM-dd");
			String[] weekBounds = DateUtils.getFirstAndLastDay(dateData);
			weekRanges.add(weekBounds);
		}
		Log.e("最终显示周日期", weekRanges + "");
		String[] todayWeekBound = weekRanges.get(weekRanges.size() - 1);
		// Index 6 requires getWeekDates to return at least seven days, and it is compared with the
		// end of the last range.
		String todayWeek = (DateUtils.getWeekDates(DateUtils.getToday(), "yyyy-MM-dd")).get(6);
		// drop the last range unless it ends with the current week's last day
		if (!todayWeekBound[1].equals(todayWeek)) {
			weekRanges.remove(weekRanges.size() - 1);
		}
		return weekRanges;

	}

	/**
	 * Written by loadData's worker thread, read by the same thread afterwards.
	 */
	List<String[]> dateRanges = new ArrayList<>();

	/**
	 * Each day from ten days before the anchor up to today becomes a single-day range with equal
	 * start and end.
	 */
	public List<String[]> buildDayRanges(String date) {
		List<String[]> dayRanges = new ArrayList<>();
		String today = DateUtils.getToday();
		String startDay = DateUtils.minusDays(date, 10);
		List<String> dates = DateUtils.listDatesInRange(startDay, today, "yyyy-MM-dd", DateUnit.DAY);
		for (int i = 0; i < dates.size(); i++) {

			String[] dateRange = {dates.get(i), dates.get(i)};
			dayRanges.add(dateRange);
		}
		return dayRanges;

	}

	/**
	 * Changes labels and data for the sport in the event. The chart's own sport type is set only
	 * in onCreateView and is not changed here.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(SportEvent event) {
		SportType sportType = event.getSportType();
		bindLabels(sportType);
		loadData(sportType);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMessage(EncodeSettings encodeSettings) {
	}


	//重置显示内容
	private void showNoData() {
		tvFirstValue.setText(getString(R.string.commonUI_noData));
		tvFirstValue.setTextColor(getResources().getColor(R.color.textColorBrown));
		tvSecondValue.setText(getString(R.string.commonUI_noData));
		tvThirdValue.setText(getString(R.string.commonUI_noData));
		tvForthValue.setText(getString(R.string.commonUI_noData));
	}

}
