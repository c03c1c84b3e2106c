/*
 * Shows a chosen sport type's recent records as a month-grouped timeline, above a set of summary
 * figures. onCreateView reads the stored type index and calls switchSportType, which sets row
 * visibility and labels for that type and then calls loadData. loadData queries HealthDataManager
 * on a new thread and posts a single map to the main-looper handler. The handler swaps that map
 * into dataMap, builds the timeline adapter and calls the matching update method to fill the
 * figures. A SportEvent from EventBus runs the same path for a new type, and onDestroyView drops
 * queued results.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui;

import android.content.Intent;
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
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.SportAdapterBase;

import viewholder.GroupViewHolder;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import app.ble.BindedWatch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.common.widget.sporttimelineview.TimeLineRecyclerView;
import com.dorlebex.hitfitpro.main.sportdetail.SportDetailActivity;

import device.DeviceType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import sport2.SportTimelineAdapter;

import sport.SportDayGroup;
import sport.SportEvent;
import sport.SportType;
import sport.StatType;

import org.greenrobot.eventbus.ThreadMode;

import rounding.RoundingMode2;

public class TotalFragment extends Fragment {
    /**
     * ButterKnife.bind in onCreateView fills these fields, so they can be used only after that
     * call; the handler and the event subscriber both check getView before touching them.
     */
    @BindView(R.id.rlv_sportList)
    TimeLineRecyclerView rlvSportList;
    @BindView(R.id.nev_srcoll)
    NestedScrollView nevSrcoll;
    /**
     * The "Toal" views make up three summary rows, each with an icon, value, unit and description;
     * the ly*Toal and rlay* containers are what the label setters show or hide.
     */
    @BindView(R.id.tv_firstValueToal)
    NormalTextViewHal tvFirstValueToal;
    @BindView(R.id.tv_firstUnitToal)
    NormalTextView tvFirstUnitToal;
    @BindView(R.id.rlay_first)
    RelativeLayout rlayFirst;
    @BindView(R.id.tv_firstDescriptionToal)
    NormalTextView tvFirstDescriptionToal;
    @BindView(R.id.ly_firstToal)
    LinearLayout lyFirstToal;
    @BindView(R.id.iv_firstIconToal)
    ImageView ivFirstIconToal;
    @BindView(R.id.tv_secondValueToal)
    NormalTextViewHal tvSecondValueToal;
    @BindView(R.id.tv_secondUnitToal)
    NormalTextView tvSecondUnitToal;
    @BindView(R.id.rlay_second)
    RelativeLayout rlaySecond;
    @BindView(R.id.tv_secondDescriptionToal)
    NormalTextView tvSecondDescriptionToal;
    @BindView(R.id.ly_secondToal)
    LinearLayout lySecondToal;
    @BindView(R.id.iv_secondIconToal)
    ImageView ivSecondIconToal;
    @BindView(R.id.tv_thirdValueToal)
    NormalTextViewHal tvThirdValueToal;
    @BindView(R.id.tv_thirdUnitToal)
    NormalTextView tvThirdUnitToal;
    @BindView(R.id.rlay_third)
    RelativeLayout rlayThird;
    @BindView(R.id.tv_thirdDescriptionToal)
    NormalTextView tvThirdDescriptionToal;
    @BindView(R.id.iv_thirdIconToal)
    ImageView ivThirdIconToal;
    @BindView(R.id.ly_thirdToal)
    LinearLayout lyThirdToal;
    /**
     * The first-to-forth value, unit and msg views make up a second block of four figures; every
     * update method writes calories into the forth value.
     */
    @BindView(R.id.tv_firstValue)
    NormalTextViewHal tvFirstValue;
    @BindView(R.id.tv_firstUnit)
    NormalTextView tvFirstUnit;
    @BindView(R.id.tv_firstMsg)
    NormalTextView tvFirstMsg;
    @BindView(R.id.tv_secondValue)
    NormalTextViewHal tvSecondValue;
    @BindView(R.id.tv_secondUnit)
    NormalTextView tvSecondUnit;
    @BindView(R.id.tv_secondMsg)
    NormalTextView tvSecondMsg;
    @BindView(R.id.tv_thirdValue)
    NormalTextViewHal tvThirdValue;
    @BindView(R.id.tv_thirdUnit)
    NormalTextView tvThirdUnit;
    @BindView(R.id.tv_thirdMsg)
    NormalTextView tvThirdMsg;
    @BindView(R.id.tv_forthValue)
    NormalTextViewHal tvForthValue;
    @BindView(R.id.tv_forthUnit)
    NormalTextView tvForthUnit;
    @BindView(R.id.tv_forthMsg)
    NormalTextView tvForthMsg;
    @BindView(R.id.rlay_forth)
    RelativeLayout rlayForth;
    @BindView(R.id.view_lineSecond)
    View viewLineSecond;
    @BindView(R.id.view_lineFirst)
    View viewLineFirst;
    /**
     * The handler clears and refills this same list with each loaded result before grouping it;
     * only the main thread changes it.
     */
    private List<SportRecord2> filteredSports = new ArrayList<>();
    /**
     * The loader thread assigns the query result here, but the handler reads the list from the
     * message map, not from this field.
     */
    List<SportRecord2> sportList = new ArrayList<>();
    private LinearLayoutManager layoutManager;

    /**
     * Key for the record list in the loaded map; stat values share that map under each StatType's
     * string form, so this key must differ from all of them.
     */
    private final String listKey = "SPORT_LIST";


    /**
     * Holds the latest loaded result; the handler replaces it with each message's map, and the
     * update*Stats methods read numeric Strings out of it.
     */
    private HashMap<String, Object> dataMap = new HashMap<>();
    /**
     * Every statistic queried on each load; each update method reads only some of them, so a new
     * read must have its StatType listed here, or the lookup returns null and the parse call
     * throws.
     */
    private List<StatType> statTypes = Arrays.asList(
            StatType.TOTAL_SPORT_TIME,
            StatType.TOTAL_CALORIE,
            StatType.TOTAL_DISTANCE,
            StatType.TOTAL_STEPS,
            StatType.MAX_STEPS,
            StatType.COUNT_SPORT,
            StatType.MAX_DISTANCE,
            StatType.MAX_PACE,
            StatType.MIN_PACE,
            StatType.MAX_ALTITUDE,
            StatType.TOTAL_ALTITUDE,
            StatType.ACTIVE_DAY,
            StatType.MAX_SPORT_TIME
    );


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription lasts from onCreate to the unregister in onDestroy, so events can
        // arrive while no view exists; onEventMessage drops those.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_total, container, false);
        ButterKnife.bind(this, view);


        // Used as the fallback when nothing is stored under choiceSportTypeKey.
        int choiceTypeIndex = 6;
        choiceTypeIndex = SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.choiceSportTypeKey, choiceTypeIndex);
        // switchSportType writes to bound views, so it must run after ButterKnife.bind.
        switchSportType(choiceTypeIndex);
        // Stretches the scroll content to fill the viewport when it is shorter than the visible
        // area.
        nevSrcoll.setFillViewport(true);


        return view;
    }


    /**
     * Maps the index to a SportType, applies that type's labels at once and then starts the load;
     * values arrive later through the handler. A type outside the listed cases takes the default
     * branch, where rows stay visible, earlier labels stay as they were and the data still loads.
     */
    private void switchSportType(int index) {
        SportType type = SportType.valueOf(index);
        // Every row starts visible, as in the layout; each setter hides the rows its type does
        // not use.
        lyFirstToal.setVisibility(View.VISIBLE);
        lySecondToal.setVisibility(View.VISIBLE);
        lyThirdToal.setVisibility(View.VISIBLE);
        rlayThird.setVisibility(View.VISIBLE);
        viewLineSecond.setVisibility(View.VISIBLE);
        // RUN, RUNINDOOR and TRAILRUN share the run labels, and the SWIM and ALL setters apply
        // identical labels.
        switch (type) {
            case WALK: //走路
                setWalkLabels();
                break;
            case RUN: //跑步
                setRunLabels();
                break;
            case BIKE: //骑行
                setBikeLabels();
                break;
            case HIKE: //徒步
                setHikeLabels();
                break;
            case RUNINDOOR: //室内跑步
                setRunLabels();
                break;
            case TRAILRUN: //越野跑
                setRunLabels();
                break;
            case SWIM: //游泳
                setSwimLabels();
                break;
            case ALL: //全部
                setAllLabels();
                break;
            default:
                break;
        }

        // Runs for every type, including the default case, so the list and figures refresh even
        // when no labels change.
        loadData(type);
    }

    /**
     * Hides the first summary row and the third plain block; what remains is total time and the
     * longest single session in minutes, plus the session count and active days that
     * updateAllStats writes.
     */
    private void setAllLabels() {
        lyFirstToal.setVisibility(View.GONE);
        rlayThird.setVisibility(View.GONE);
        ivSecondIconToal.setImageResource(R.drawable.all_icon_time);
        tvSecondDescriptionToal.setText(R.string.sportDetail_totalExerciseTime);
        tvSecondUnitToal.setText(R.string.commonUnit_minBracket);
        ivThirdIconToal.setImageResource(R.drawable.all_icon_good);
        tvThirdDescriptionToal.setText(R.string.sportDetail_singleMaxTime);
        tvThirdUnitToal.setText(R.string.commonUnit_minBracket);
        tvFirstUnit.setText(R.string.commonUnit_timeBracket);
        tvSecondUnit.setText(R.string.commonUnit_dayBracket);
        tvFirstMsg.setText(R.string.sportDetail_exerciseFrequency);
        tvSecondMsg.setText(R.string.sportDetail_accumulatedDay);
    }

    /**
     * Sets the same views and strings as setAllLabels, and updateSwimStats fills the same views
     * from the same statistics as updateAllStats.
     */
    private void setSwimLabels() {
        lyFirstToal.setVisibility(View.GONE);
        rlayThird.setVisibility(View.GONE);
        ivSecondIconToal.setImageResource(R.drawable.all_icon_time);
        tvSecondDescriptionToal.setText(R.string.sportDetail_totalExerciseTime);
        tvSecondUnitToal.setText(R.string.commonUnit_minBracket);
        ivThirdIconToal.setImageResource(R.drawable.all_icon_good);
        tvThirdDescriptionToal.setText(R.string.sportDetail_singleMaxTime);
        tvThirdUnitToal.setText(R.string.commonUnit_minBracket);
        tvFirstUnit.setText(R.string.commonUnit_timeBracket);
        tvSecondUnit.setText(R.string.commonUnit_dayBracket);
        tvFirstMsg.setText(R.string.sportDetail_exerciseFrequency);
        tvSecondMsg.setText(R.string.sportDetail_accumulatedDay);
    }

    /**
     * Hides the third summary row and uses fixed unit strings rather than UnitConverter;
     * updateHikeStats writes altitude, accumulated time and the session count into the three plain
     * blocks.
     */
    private void setHikeLabels() {
        lyThirdToal.setVisibility(View.GONE);
        ivFirstIconToal.setImageResource(R.drawable.hiking_icon_altitude);
        tvFirstUnitToal.setText(R.string.commonUnit_mBracket);
        tvFirstDescriptionToal.setText(R.string.sportDetail_highestElevation);

        ivSecondIconToal.setImageResource(R.drawable.all_icon_time);
        tvSecondUnitToal.setText(R.string.commonUnit_minBracket);
        tvSecondDescriptionToal.setText(R.string.sportDetail_longestTime);

        tvFirstUnit.setText(R.string.commonUnit_mBracket);
        tvSecondUnit.setText(R.string.commonUnit_minBracket);
        tvThirdUnit.setText(R.string.commonUnit_timeBracket);
        tvFirstMsg.setText(R.string.gpsReport_upCaseAltitude);
        tvSecondMsg.setText(R.string.sportDetail_accumulatedTime);
        tvThirdMsg.setText(R.string.weeklyGoalFree_exerciseTime);
    }

    /**
     * UnitConverter supplies the distance unit when this runs, and the pace row shows the speed
     * unit, whereas the run labels show time per distance unit.
     */
    private void setBikeLabels() {
        tvFirstUnit.setText("(" + UnitConverter.getDistanceUnit() + ")");
        tvSecondUnit.setText(R.string.commonUnit_minBracket);
        tvThirdUnit.setText(R.string.commonUnit_timeBracket);

        ivFirstIconToal.setImageResource(R.drawable.run_icon_km);
        tvFirstUnitToal.setText("(" + UnitConverter.getDistanceUnit() + ")");
        tvFirstDescriptionToal.setText(R.string.sportDetail_farthestDistance);

        ivSecondIconToal.setImageResource(R.drawable.all_icon_time);
        tvSecondUnitToal.setText(R.string.commonUnit_minBracket);
        tvForthUnit.setText(R.string.commonUnit_kcalBracket);
        tvSecondDescriptionToal.setText(R.string.sportDetail_longestTime);

        ivThirdIconToal.setImageResource(R.drawable.run_icon_hkm);
        tvThirdUnitToal.setText("(" + UnitConverter.getSpeedUnit() + ")");
        tvThirdDescriptionToal.setText(R.string.sportDetail_fastestPace);
    }

    /**
     * Shared by RUN, RUNINDOOR and TRAILRUN. The pace unit is built as "(/" plus the distance
     * unit, so it reads as time per distance.
     */
    private void setRunLabels() {
        tvFirstUnit.setText("(" + UnitConverter.getDistanceUnit() + ")");
        tvSecondUnit.setText(R.string.commonUnit_minBracket);
        tvThirdUnit.setText(R.string.commonUnit_timeBracket);

        ivFirstIconToal.setImageResource(R.drawable.run_icon_km);
        tvFirstUnitToal.setText("(" + UnitConverter.getDistanceUnit() + ")");
        tvFirstDescriptionToal.setText(R.string.sportDetail_farthestDistance);

        ivSecondIconToal.setImageResource(R.drawable.all_icon_time);
        tvSecondUnitToal.setText(R.string.commonUnit_minBracket);
        tvSecondDescriptionToal.setText(R.string.sportDetail_longestTime);

        ivThirdIconToal.setImageResource(R.drawable.run_icon_hkm);
        tvThirdUnitToal.setText("(/" + UnitConverter.getDistanceUnit() + ")");
        tvThirdDescriptionToal.setText(R.string.sportDetail_fastestPace);

        tvForthUnit.setText(getString(R.string.commonUnit_kcalBracket));
        tvFirstValue.setTextColor(getResources().getColor(R.color.textColorBrown));
        tvFirstMsg.setText(R.string.sportDetail_runningDistance);
        tvSecondMsg.setText(R.string.sportDetail_accumulatedTime);
        tvThirdMsg.setText(R.string.sportDetail_exerciseFrequency);

    }

    /**
     * Hides the first summary row, the third plain block and the second divider line; the two
     * remaining summary rows show total and most steps, and the first two plain blocks show time
     * and distance.
     */
    private void setWalkLabels() {
        lyFirstToal.setVisibility(View.GONE);
        // switchSportType has set every row back to VISIBLE before this setter runs.
        lySecondToal.setVisibility(View.VISIBLE);
        lyThirdToal.setVisibility(View.VISIBLE);
        rlayThird.setVisibility(View.GONE);
        viewLineSecond.setVisibility(View.GONE);
        ivSecondIconToal.setImageResource(R.drawable.walking_icon_step);
        tvSecondUnitToal.setText(R.string.commonUnit_stepBracket);
        tvSecondDescriptionToal.setText(R.string.sportDetail_totalNumber);
        ivThirdIconToal.setImageResource(R.drawable.all_icon_good);
        tvThirdUnitToal.setText(R.string.commonUnit_stepBracket);
        tvThirdDescriptionToal.setText(R.string.sportDetail_mostStep);

        tvFirstUnit.setText(R.string.commonUnit_minBracket);
        // Takes the current unit setting from UnitConverter, the same conversion updateWalkStats
        // applies to the distance value.
        tvSecondUnit.setText("(" + UnitConverter.getDistanceUnit() + ")");
        tvFirstMsg.setText(R.string.sportDetail_accumulatedTime);
        tvSecondMsg.setText(R.string.sportDetail_walkingDistance);
        tvFirstValue.setTextColor(getResources().getColor(R.color.textColorBrown));
    }

    /**
     * Each call starts its own thread, and the handler applies results in the order their messages
     * arrive, so after quick type switches the view shows whichever load finishes last.
     */
    private void loadData(final SportType type) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This runs off the main thread. It fills a new map of its own and then hands
                // that object to the main-thread handler.
                final HashMap<String, Object> result = new HashMap<>();
                Log.d("fitco_0312", "" + String.valueOf(type));
                sportList = HealthDataManager.getInstance().listRecentSports(type);
                result.put(listKey, sportList);
                // Statistics cover 180 days ago through today; the record list query takes only
                // the type, so listRecentSports decides its range.
                String startDate = DateUtils.daysAgo(180);
                String endDate = DateUtils.formatNow("yyyy-MM-dd");
                // Each statistic is stored under its StatType's string form, which is the same
                // form the update methods use to read it back.
                for (StatType statType : statTypes) {
                    result.put(statType + "", HealthDataManager.getInstance().getSportStatistic(statType, type, startDate, endDate));
                }
                Message message = new Message();
                // The handler rebuilds the SportType from this code with SportType.valueOf(int),
                // so value and valueOf must stay inverse.
                message.what = type.value();
                // obj carries the whole map, and what carries the type is the int code in what.
                message.obj = result;
                Log.d("fitco1", "run: "+result.size());
                handler.sendMessage(message);
            }
        }).start();
    }

    /**
     * Runs a single statistic query on the calling thread and stores the value in dataMap, using
     * the same key form as loadData.
     */
    private void storeStat(StatType type, SportType sportType, String startDate, String endDate) {
        Object value = HealthDataManager.getInstance().getSportStatistic(type, sportType, startDate, endDate);
        dataMap.put(type + "", value);
    }

    /**
     * Because it is bound to the main looper, handleMessage runs on the UI thread and may update
     * views, which loadData's thread never does.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Skips results that arrive while the fragment has no view, because the bound views
            // are then no longer on screen.
            if (getView() == null) {
                return;
            }
            SportType type = SportType.valueOf(msg.what);
            // The update*Stats methods read this field, so it must be replaced before
            // updateStatsBySport runs.
            dataMap = (HashMap<String, Object>) msg.obj;
            if (dataMap == null) {
                return;
            }
            List<SportRecord2> sportRecords = (List<SportRecord2>) dataMap.get(listKey);
            if (sportRecords == null) {
                return;
            }
            // Clearing and then calling addAll keeps the same list object while replacing its
            // contents with the new records.
            filteredSports.clear();
            filteredSports.addAll(sportRecords);
            // For example, records in months M1, M1, M2, in that order, give a group M1 with two
            // records followed by a group M2 with one.
            final ArrayList<SportDayGroup> groups = groupByMonth(filteredSports);
            // Turns off the list's own nested scrolling so that the outer NestedScrollView scrolls
            // the list together with the figures.
            rlvSportList.setNestedScrollingEnabled(false);
            // Each load builds a new layout manager and a new adapter, replacing the previous
            // ones.
            layoutManager = new LinearLayoutManager(getActivity());
            rlvSportList.setLayoutManager(layoutManager);

            // With no records the list is hidden, but the figures below are still updated.
            if (groups.size() == 0) {
                rlvSportList.setVisibility(View.GONE);
            } else {
                rlvSportList.setVisibility(View.VISIBLE);
            }
            SportAdapterBase adapter = new SportTimelineAdapter(getActivity(), groups);
            rlvSportList.setAdapter(adapter);

            adapter.setOnItemClickListener(new SportAdapterBase.OnItemClickListener() {
                @Override
                public void onItemClick(SportAdapterBase adapter, GroupViewHolder view, int groupIndex, int recordIndex) {
                    // The indexes match the groups list captured when this adapter was built.
                    SportRecord2 record = groups.get(groupIndex).getSports().get(recordIndex);
                    // For these devices only records made on the phone open the detail page
                    if ((BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026 ||
                            BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_027C ||
                            BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_019_MINI ||
                            BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1 ||
                            BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026P ||
                            BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_UNKNOWN) && !record.getDeviceId().equals("PHONE")) {
                        return;
                    }
                    Intent intent = new Intent(getActivity(), SportDetailActivity.class);
                    // Passes the record as a Serializable extra under sportDataKey; if
                    // SportRecord2 does not implement Serializable, the cast throws
                    // ClassCastException.
                    intent.putExtra(AppKeys.sportDataKey, (Serializable) groups.get(groupIndex).getSports().get(recordIndex));
                    startActivity(intent);
                }
            });
            // Runs last, after dataMap holds this message's map.
            updateStatsBySport(type);
        }
    };

    /**
     * RUN, BIKE, RUNINDOOR and TRAILRUN share updateRunStats, which takes the type to choose
     * between pace and speed. The remaining listed types have their own methods, and any other
     * type leaves the figures as they were.
     */
    private void updateStatsBySport(SportType sportType) {
        switch (sportType) {
            case WALK: //走路
                updateWalkStats();
                break;
            case RUN: //跑步
                updateRunStats(sportType);
                break;
            case BIKE: //骑行
                updateRunStats(sportType);
                break;
            case HIKE: //徒步
                updateHikeStats();
                break;
            case RUNINDOOR: //室内跑步
                updateRunStats(sportType);
                break;
            case TRAILRUN: //越野跑
                updateRunStats(sportType);
                break;
            case SWIM: //游泳
                updateSwimStats();
                break;
            case ALL: //全部
                updateAllStats();
                break;
            default:
                break;
        }
    }

    /**
     * Time values are divided by 60 with integer division: 3725 becomes 62. A zero shows a plain
     * "0" without going through groupDigits.
     */
    private void updateSwimStats() {
        Log.d("fitco_0312", "swim");
        // Every read expects the key to be loaded and to hold a numeric String; a missing key or a
        // non-number throws here.
        int totalTime = Integer.parseInt((String) dataMap.get(StatType.TOTAL_SPORT_TIME + ""));
        if (totalTime != 0) {
            tvSecondValueToal.setText(StepCalculator.groupDigits(totalTime / 60));
        } else {
            tvSecondValueToal.setText(String.valueOf(0));
        }

        int maxSingleTime = Integer.parseInt((String) dataMap.get(StatType.MAX_SPORT_TIME + ""));
        if (maxSingleTime != 0) {
            tvThirdValueToal.setText(StepCalculator.groupDigits(maxSingleTime / 60));
        } else {
            tvThirdValueToal.setText("0");
        }

        float totalKcal = Float.parseFloat((String) dataMap.get(StatType.TOTAL_CALORIE + ""));
        if (totalKcal != 0) {
            // totalKcal + "" turns the float into text such as "152.5", which formatIntegerString
            // then formats.
            tvForthValue.setText(StepCalculator.formatIntegerString(totalKcal + ""));
        } else {
            tvForthValue.setText("0");
        }

        int swimCount = Integer.parseInt((String) dataMap.get(StatType.COUNT_SPORT + ""));
        if (swimCount != 0) {
            tvFirstValue.setText(StepCalculator.groupDigits(swimCount));
        } else {
            tvFirstValue.setText("0");
        }

        int swimDays = Integer.parseInt((String) dataMap.get(StatType.ACTIVE_DAY + ""));
        if (swimDays != 0) {
            tvSecondValue.setText(StepCalculator.groupDigits(swimDays));
        } else {
            tvSecondValue.setText("0");
        }
    }

    /**
     * Distances are divided by 1000, for example 5234 becomes 5.234, then converted by
     * convertFromMetric and rounded to two places with ROUND_UP; zero shows "0.00".
     */
    private void updateRunStats(SportType sportType) {
        Log.d("fitco_0312", "run");
        float maxDistance = Float.parseFloat((String) dataMap.get(StatType.MAX_DISTANCE + ""));
        if (maxDistance != 0) {
            String distance = StepCalculator.formatRounded(2,
                    UnitConverter.convertFromMetric((maxDistance / 1000), 6),
                    RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern);
            tvFirstValueToal.setText(distance);
        } else {
            tvFirstValueToal.setText("0.00");
        }

        // The longest session is shown without digit grouping, whereas the time totals below are
        // grouped.
        int maxTime = Integer.parseInt((String) dataMap.get(StatType.MAX_SPORT_TIME + ""));
        if (maxTime != 0) {
            tvSecondValueToal.setText(String.valueOf(maxTime / 60));
        } else {
            tvSecondValueToal.setText(String.valueOf(0));
        }


        // Only BIKE or HIKE reads MAX_PACE through toMiles; every other type reads MIN_PACE
        // through toKilometers.
        float runPace = 0;
        if (sportType == SportType.BIKE || sportType == SportType.HIKE) {
            runPace = Float.parseFloat("" + UnitConverter.toMiles(Float.parseFloat((String) dataMap.get(StatType.MAX_PACE + ""))));
        } else {
            runPace = Float.parseFloat("" + UnitConverter.toKilometers(Float.parseFloat((String) dataMap.get(StatType.MIN_PACE + ""))));
        }
        if (runPace != 0) {
            String speed = StepCalculator.formatSportValue(runPace, sportType);
            // Types other than bike show formatSportValue's text unchanged, while bike parses it
            // back and rounds it to two places with ROUND_UP.
            if (sportType != SportType.BIKE) {
                tvThirdValueToal.setText(String.valueOf(speed));
            } else {
                speed = StepCalculator.formatRounded(2, Double.parseDouble(speed), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern);
                tvThirdValueToal.setText(speed);
            }

        } else {
            // String.valueOf(0.0) shows "0.0", which differs from the "0.00" used by the distance
            // fields.
            tvThirdValueToal.setText(String.valueOf(0.0));
        }


        // Uses the same divide, convert and round steps as the longest distance above.
        float totalDistance = Float.parseFloat((String) dataMap.get(StatType.TOTAL_DISTANCE + ""));
        if (totalDistance != 0) {
            String distance = StepCalculator.formatRounded(2,
                    UnitConverter.convertFromMetric((totalDistance / 1000), 6),
                    RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern);
            tvFirstValue.setText(distance);
        } else {
            tvFirstValue.setText("0.00");

        }

        int totalTime = Integer.parseInt((String) dataMap.get(StatType.TOTAL_SPORT_TIME + ""));
        if (totalTime != 0) {
            tvSecondValue.setText(String.valueOf(StepCalculator.groupDigits(totalTime / 60)));
        } else {
            tvSecondValue.setText(String.valueOf(0));
        }

        int totalCount = Integer.parseInt((String) dataMap.get(StatType.COUNT_SPORT + ""));
        if (totalCount != 0) {
            tvThirdValue.setText(String.valueOf(StepCalculator.groupDigits(totalCount)));
        } else {
            tvThirdValue.setText(String.valueOf(0));
        }

        float totalKcal = Float.parseFloat((String) dataMap.get(StatType.TOTAL_CALORIE + ""));
        if (totalKcal != 0) {
            tvForthValue.setText(StepCalculator.formatIntegerString(totalKcal + ""));
        } else {
            tvForthValue.setText(String.valueOf(0));
        }
    }

    /**
     * Here alone a null dataMap is checked, although the handler has already returned before this
     * call when the map is null. Time, calories and distance go to the plain blocks and steps go
     * to the summary rows.
     */
    private void updateWalkStats() {
        Log.d("fitco_0312", "walk");
        if (dataMap != null) {
            int totalTime = Integer.parseInt((String) dataMap.get(StatType.TOTAL_SPORT_TIME + ""));
            if (totalTime != 0) {
                tvFirstValue.setText(StepCalculator.groupDigits(totalTime / 60));
            } else {
                tvFirstValue.setText(String.valueOf(0));
            }

            float totalKcal = Float.parseFloat((String) dataMap.get(StatType.TOTAL_CALORIE + ""));
            if (totalKcal != 0) {
                tvForthValue.setText(StepCalculator.formatIntegerString(totalKcal + ""));
            } else {
                tvForthValue.setText(String.valueOf(0));
            }

            float totalDistance = Float.parseFloat((String) dataMap.get(StatType.TOTAL_DISTANCE + ""));
            if (totalDistance != 0) {
                String distance = StepCalculator.formatRounded(2,
                        UnitConverter.convertFromMetric((totalDistance / 1000), 6),
                        RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern);
                tvSecondValue.setText(distance);
            } else {
                // String.valueOf(0.00) gives "0.0", so a zero walking distance shows one decimal
                // place.
                tvSecondValue.setText(String.valueOf(0.00));
            }

            int totalSteps = Integer.parseInt((String) dataMap.get(StatType.TOTAL_STEPS + ""));
            if (totalSteps != 0) {
                tvSecondValueToal.setText(StepCalculator.groupDigits(totalSteps));
            } else {
                tvSecondValueToal.setText(String.valueOf(0));
            }

            int maxStep = Integer.parseInt((String) dataMap.get(StatType.MAX_STEPS + ""));
            if (maxStep != 0) {
                tvThirdValueToal.setText(StepCalculator.groupDigits(maxStep));
            } else {
                tvThirdValueToal.setText(String.valueOf(0));
            }
        }
    }

    /**
     * Altitudes are parsed as ints and widened to float for formatGroupedDot, so a stat string
     * with a decimal point throws NumberFormatException.
     */
    private void updateHikeStats() {
        Log.d("fitco_0312", "hiking");
        float maxAltitude = Integer.parseInt((String) dataMap.get(StatType.MAX_ALTITUDE + ""));
        if (maxAltitude != 0) {
            tvFirstValueToal.setText(StepCalculator.formatGroupedDot(maxAltitude));
        } else {
            tvFirstValueToal.setText(String.valueOf(0));
        }

        int maxSingleTime = Integer.parseInt((String) dataMap.get(StatType.MAX_SPORT_TIME + ""));
        if (maxSingleTime != 0) {
            tvSecondValueToal.setText(StepCalculator.groupDigits(maxSingleTime / 60));
        } else {
            tvSecondValueToal.setText(String.valueOf(0));
        }

        float totalAltitude = Integer.parseInt((String) dataMap.get(StatType.TOTAL_ALTITUDE + ""));
        if (totalAltitude != 0) {
            tvFirstValue.setText(StepCalculator.formatGroupedDot(totalAltitude));
        } else {
            // String.valueOf(0.00) gives "0.0" here as well.
            tvFirstValue.setText(String.valueOf(0.00));
        }

        int hikeTime = Integer.parseInt((String) dataMap.get(StatType.TOTAL_SPORT_TIME + ""));
        if (hikeTime != 0) {
            tvSecondValue.setText(String.valueOf(StepCalculator.groupDigits(hikeTime / 60)));
        } else {
            tvSecondValue.setText(String.valueOf(0));
        }

        int totalCount = Integer.parseInt((String) dataMap.get(StatType.COUNT_SPORT + ""));
        if (totalCount != 0) {
            tvThirdValue.setText(String.valueOf(StepCalculator.groupDigits(totalCount)));
        } else {
            tvThirdValue.setText(String.valueOf(0));
        }

        float totalKcal = Float.parseFloat((String) dataMap.get(StatType.TOTAL_CALORIE + ""));
        if (totalKcal != 0) {
            tvForthValue.setText(StepCalculator.formatIntegerString(totalKcal + ""));
        } else {
            tvForthValue.setText(String.valueOf(0));
        }
    }

    /**
     * Fills the same views, in the same way, as updateSwimStats: time in minutes via integer
     * division by 60, then calories, session count and active days.
     */
    private void updateAllStats() {
        Log.d("fitco_0312", "all");
        int totalTime = Integer.parseInt((String) dataMap.get(StatType.TOTAL_SPORT_TIME + ""));
        if (totalTime != 0) {
            tvSecondValueToal.setText(StepCalculator.groupDigits(totalTime / 60));
        } else {
            tvSecondValueToal.setText(String.valueOf(0));
        }

        int maxSingleTime = Integer.parseInt((String) dataMap.get(StatType.MAX_SPORT_TIME + ""));
        if (maxSingleTime != 0) {
            tvThirdValueToal.setText(StepCalculator.groupDigits(maxSingleTime / 60));
        } else {
            tvThirdValueToal.setText("0");
        }

        float totalKcal = Float.parseFloat((String) dataMap.get(StatType.TOTAL_CALORIE + ""));
        if (totalKcal != 0) {
            tvForthValue.setText(StepCalculator.formatIntegerString(totalKcal + ""));
        } else {
            tvForthValue.setText("0");
        }

        int sportCount = Integer.parseInt((String) dataMap.get(StatType.COUNT_SPORT + ""));
        if (sportCount != 0) {
            tvFirstValue.setText(StepCalculator.groupDigits(sportCount));
        } else {
            tvFirstValue.setText("0");
        }

        int activeDays = Integer.parseInt((String) dataMap.get(StatType.ACTIVE_DAY + ""));
        if (activeDays != 0) {
            tvSecondValue.setText(StepCalculator.groupDigits(activeDays));
        } else {
            tvSecondValue.setText("0");
        }
    }


    /**
     * Builds one SportDayGroup for each distinct year-month, following getMonthKeys' first-seen
     * order, and keeps records in their input order within each group. It scans every record once
     * for each month, so the cost grows with months times records.
     */
    private ArrayList<SportDayGroup> groupByMonth(List<SportRecord2> items) {
        ArrayList<SportDayGroup> monthGroup = new ArrayList<>();
        List<String> monthDays = getMonthKeys(items);
        for (int i = 0; i < monthDays.size(); i++) {
            SportDayGroup group = new SportDayGroup();
            List<SportRecord2> sportRecords = new ArrayList<SportRecord2>();
            String month = monthDays.get(i);
            group.setMonth(month);
            for (int j = 0; j < items.size(); j++) {
                String date = items.get(j).getDate();
                // Each date needs at least one '-' or split[1] throws
                // ArrayIndexOutOfBoundsException, and a null date throws NullPointerException.
                String[] split = date.split("-");
                String yearMonth = split[0] + "-" + split[1];
                if (yearMonth.equals(month)) {
                    sportRecords.add(items.get(j));
                }
            }
            group.setSports(sportRecords);
            monthGroup.add(group);
        }
        return monthGroup;
    }

    /**
     * Returns the distinct year-month keys in first-seen order; because contains on a List is
     * linear, each check costs the number of keys found so far.
     */
    private List<String> getMonthKeys(List<SportRecord2> items) {
        List<String> keys = new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            String date = items.get(i).getDate();
            String[] split = date.split("-");
            String yearMonth = split[0] + "-" + split[1];
            if (!keys.contains(yearMonth)) {
                keys.add(yearMonth);
            }
        }
        return keys;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; when the fragment is not registered, the
        // isRegistered check skips the unregister call.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * EventBus delivers this on the main thread, so switchSportType can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(SportEvent sportEvent) {
        if (getView() == null) {
            return;
        }
        // Converts the type to its int code and back through switchSportType, the same path the
        // stored preference takes; this method does not save the new choice.
        switchSportType(sportEvent.getSportType().value());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops queued results so none are handled after the view is gone; a load still running
        // can post later, and the handler's getView check then skips it.
        handler.removeCallbacksAndMessages(null);
    }
}
