/*
 * Shows the latest record of each sport type: fixed panels for walking, running, indoor running
 * and biking, plus a list of extra types whose codes are read from shared preferences. onStart
 * registers with EventBus, rebuilds that list from the saved codes and then starts a background
 * query for the latest records. The result goes to a main-looper Handler, which fills panel text
 * or attaches a record to the matching list row. A click on a panel or a list row opens the
 * timeline activity, posts a SportEvent for the chosen type and saves that type, with a 600 ms
 * guard between opens.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttypedetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.event.MutedEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui.SportTimeLineAllActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import sport.SportEvent;
import sport.SportType;
import sport.SportTypeItem;

import org.greenrobot.eventbus.ThreadMode;

import rounding.RoundingMode2;

public class SportTypeDetailFragment extends Fragment implements AdapterView.OnItemClickListener {
    private boolean needsRefresh = true;

    @BindView(R.id.btn_detail)//обнорвник кнопки
    NormalButton btnDetail;
    @BindView(R.id.tv_daily_time_value)
    NormalTextView tvDailyTimeValue;
    @BindView(R.id.tv_totalCal)//обнорвниикжировки
    NormalTextView tvTotalCal;
    @BindView(R.id.accumulative_value)//обнорвник кумуляции
    NormalTextView accumulativeValue;
    @BindView(R.id.continutity_value)
    NormalTextView continutityValue;
    @BindView(R.id.llay_cumulative)
    LinearLayout llayCumulative;
    @BindView(R.id.ll_walking_a)//обнорвник длины ходьбы
    NormalTextView llWalkingA;
    @BindView(R.id.walk_distance_unit)
    NormalTextView walkDistanceUnit;
    @BindView(R.id.ll_walking_b)//обнорвник мин
    NormalTextView llWalkingB;
    @BindView(R.id.ll_walking)//обнорвниик окна со статой по ходьбе
    LinearLayout llWalking;
    @BindView(R.id.ly_walking)    //обнорвами кнопки ходьбы
    LinearLayout lyWalking;
    @BindView(R.id.ll_run_indoor_a)//обнорвник расстояния в замкнутом пространстве
    NormalTextView llRunIndoorA;
    @BindView(R.id.ll_run_indoor_b)//обнорвник мин в замкнутом пространстве
    NormalTextView llRunIndoorB;
    @BindView(R.id.ll_run_indoor)
    LinearLayout llRunIndoor;
    @BindView(R.id.ly_trailRun)//обнорвник бега по просеке
    LinearLayout lyTrailRun;
    @BindView(R.id.ll_running_a)//обнорвник длины бега
    NormalTextView llRunningA;
    @BindView(R.id.ll_running_b)//обнорвник ммин бега
    NormalTextView llRunningB;
    @BindView(R.id.ll_running)//обнорвник бега
    LinearLayout llRunning;
    @BindView(R.id.ll_biking_a)//обнорвник длины велика
    NormalTextView llBikingA;
    @BindView(R.id.ll_biking_b)//обнорвниик мин велика
    NormalTextView llBikingB;
    @BindView(R.id.ll_biking)//обнорвник велика
    LinearLayout llBiking;
    @BindView(R.id.ly_runnIndoor)
    LinearLayout lyRunnIndoor;
    @BindView(R.id.tv_todayStepValue)//обнорвниик ходьбы
    NormalTextView tvTodayStepValue;
    @BindView(R.id.iv_today_step_set_goal)//цель ходьбы
    ImageView ivTodayStepSetGoal;
// метка добавить спорт
    @BindView(R.id.rlay_add_sport) RelativeLayout rlayAddSport;
// метка список спорта
    @BindView(R.id.more_sport_list) ListView moreSportList;
// кнопка бега
    @BindView(R.id.ly_running) LinearLayout lyRunning;
// единицы измерарения расстояния
    @BindView(R.id.trail_distance_unit) NormalTextView trailDistanceUnit;
    @BindView(R.id.running_distance_unit) NormalTextView runningDistanceUnit;
    @BindView(R.id.run_indoor_distance_unit) NormalTextView runIndoorDistanceUnit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before refreshDistanceUnits, since the unit labels are fields that
        // ButterKnife fills.
        View view = inflater.inflate(R.layout.fragment_sport_type_detail, container, false);
        ButterKnife.bind(this, view);
        needsRefresh = true;
        // unit
        refreshDistanceUnits();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onStart; the isRegistered check keeps a second teardown
        // from unregistering twice.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
        needsRefresh = true;
    }

    private String logTag = "SportTypeFrag";
    /**
     * Runs on the main looper, so the view updates below happen on the UI thread even though the
     * data is loaded on a worker thread in loadLatestSports.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            List<SportRecord2> latestSports = (List<SportRecord2>)msg.obj;
            Log.d(logTag,"handle\t"+(null == latestSports));
            // A null list from the database leaves every panel and row unchanged.
            if (null != latestSports) {
                Log.d(logTag,"handle\tfalse\t"+(latestSports.size()));
//отображение данных найденных по маркеру (маре) спорта БД
                for (SportRecord2 sportRecord : latestSports) {
                    Log.d(logTag, "all latest sport : ");
                    Log.d(logTag, "all latest sport : " + sportRecord.toString());
                    // Walk, run, indoor run and bike records fill their fixed panels; every other
                    // type goes to the default branch and updates a row of the extra-sport list.
                    SportType sportTypeItem = SportType.valueOf(sportRecord.getSportType());
// перебор типов спорта с БД
                    switch (sportTypeItem) {
                        case WALK:
//жвижение
                            distanceView = llWalking.findViewById(R.id.ll_walking_a);
                            durationView = llWalking.findViewById(R.id.ll_walking_b);
                            // The total distance is divided by 1000 before unit conversion, e.g.
                            // 2500 becomes 2.5f; the converted value is then formatted by
                            // formatRounded with 2, ROUND_UP and the shared decimal pattern.
                            distanceView.setText(StepCalculator.formatRounded(
                                    2,
                                    UnitConverter.convertFromMetric(sportRecord.getTotalDistance()/1000f, 6),
                                    RoundingMode2.ROUND_UP,
                                    AppKeys.decimalFormatPattern
                            ));
//отобразить данные по движению
                            durationView.setText((sportRecord.getSportTime()/60)+"");
                            break;
                        case RUN:
//бег\\\\отобразить данные по бегу
                            distanceView = llRunning.findViewById(R.id.ll_running_a);
                            durationView = llRunning.findViewById(R.id.ll_running_b);
                            distanceView.setText(StepCalculator.formatRounded(
                                    2,
                                    UnitConverter.convertFromMetric(sportRecord.getTotalDistance()/1000f, 6),
                                    RoundingMode2.ROUND_UP,
                                    AppKeys.decimalFormatPattern
                            ));
                            durationView.setText((sportRecord.getSportTime()/60)+"");
                            break;
                        case RUNINDOOR:
//отобразит данные по марке замкнутое пространство спорта
                            distanceView = llRunIndoor.findViewById(R.id.ll_run_indoor_a);
                            durationView = llRunIndoor.findViewById(R.id.ll_run_indoor_b);
                            distanceView.setText(StepCalculator.formatRounded(
                                    2,
                                    UnitConverter.convertFromMetric(sportRecord.getTotalDistance()/1000f, 6),
                                    RoundingMode2.ROUND_UP,
                                    AppKeys.decimalFormatPattern
                            ));
                            durationView.setText((sportRecord.getSportTime()/60)+"");
                            break;
                        case BIKE:
//отобразить данные по закладке велосипед
                            distanceView = llBiking.findViewById(R.id.ll_biking_a);
                            durationView = llBiking.findViewById(R.id.ll_biking_b);
                            distanceView.setText(StepCalculator.formatRounded(
                                    2,
                                    UnitConverter.convertFromMetric(sportRecord.getTotalDistance()/1000f, 6),
                                    RoundingMode2.ROUND_UP,
                                    AppKeys.decimalFormatPattern
                            ));
                            durationView.setText((sportRecord.getSportTime()/60)+"");
                            break;
                        // Only the first row whose code equals the record's type gets the record;
                        // a record whose type has no row changes nothing.
                        default:
//выбор всех типов спорта
                            for (int sportTypeIndex=0;sportTypeIndex<sportTypeItems.size();sportTypeIndex++) {
                                SportTypeItem row = sportTypeItems.get(sportTypeIndex);
                                if (row.getSportType() == sportRecord.getSportType()) {
                                    row.setRecord(sportRecord);
                                    // Removing the row and adding it back at the same index keeps
                                    // the list order the same as sportTypeCodes, which onItemClick
                                    // depends on.
                                    sportTypeItems.remove(sportTypeIndex);
                                    sportTypeItems.add(sportTypeIndex, row);
                                    break;
                                }
                            }
                            // Runs for every record that takes the default branch, even when no
                            // row matched.
                            sportTypeAdapter.notifyDataSetChanged();
                    }
                }

            }
        }
    };
    /**
     * Scratch references that each switch case reassigns for every record; they are only touched
     * on the main thread inside the handler.
     */
    TextView distanceView;
    TextView durationView;
    /**
     * Queries the database off the main thread and hands the list, which may be null, to
     * messageHandler as msg.obj.
     */
    private void loadLatestSports() {
        new Thread(new Runnable() {
            @Override
            public void run() {
//загрузка последнего типа спорта
                List<SportRecord2> sports = HealthDataManager.getInstance().listLastSportsOfAllTypes();
                Log.d(logTag,"INITdATA\t"+(null == sports)+"\t" + (null == sports ? 0 : sports.size()));
                Message msg = new Message();
                // The handler reads only obj, so this value is not checked there.
                msg.what = 1;
                msg.obj = sports;
                messageHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Parallel to sportTypeCodes: index i of both lists holds the same type, and the adapter is
     * built from both.
     */
    List<SportTypeItem> sportTypeItems = new ArrayList();
    List<Integer> sportTypeCodes = new ArrayList();

    /**
     * Clears both lists first, so calling it again from each onStart rebuilds the rows instead of
     * adding duplicates.
     */
    private void loadSportTypeList() {
        sportTypeCodes.clear();
        sportTypeItems.clear();
        Object data = SharedPrefsHelper.getObject(getActivity(), "DATA_CENTER_SPORT_TYPE_LIST");
        if (null != data) {
            // With no saved object the lists stay empty, and the list view gets a height of 1 px.
            sportTypeCodes.addAll((List<Integer>) data);
        }
        // 开始加载数据
        for (Integer code : sportTypeCodes) {
            SportTypeItem item = new SportTypeItem();
            item.setSportType(code);
            // Each row starts without a record; the handler attaches one later if the database has
            // a latest record of that type.
            item.setRecord(null);
            sportTypeItems.add(item);
        }

        // A new adapter is created on every call, so the handler must run after this method to
        // notify the current one.
        sportTypeAdapter = new DataCenterSportTypeAdapter(sportTypeCodes, sportTypeItems, getActivity());
//список типов спорта
        moreSportList.setAdapter(sportTypeAdapter);
        moreSportList.setOnItemClickListener(this);
// высота списка: (высота строки + 10dp) на каждый тип спорта
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) moreSportList.getLayoutParams();
        // Height is (row height + 10 dp in px) times the number of types, plus 1. For example,
        // with a 50 px row and 10 dp = 30 px on a density-3 screen, three types give 80 * 3 + 1 =
        // 241 px.
        layoutParams.height = (int) (
                (
                        getResources().getDimension(R.dimen.center_data_sport_type_height)
                                + DensityUtil.dpToPx(10f, getActivity())
                )
                        * sportTypeCodes.size()
        ) + 1;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        moreSportList.setLayoutParams(layoutParams);
    }

    DataCenterSportTypeAdapter sportTypeAdapter;

    /**
     * Runs only in onCreateView, so a unit change shows up once the view is created again.
     */
    private void refreshDistanceUnits() {

        trailDistanceUnit.setText(UnitConverter.getDistanceUnit());
        runningDistanceUnit.setText(UnitConverter.getDistanceUnit());
        runIndoorDistanceUnit.setText(UnitConverter.getDistanceUnit());
        walkDistanceUnit.setText(UnitConverter.getDistanceUnit());
    }

    @Override
    public void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The list must be rebuilt before the query starts, because the handler's default branch
        // reads sportTypeItems and sportTypeAdapter.
        loadSportTypeList();
        loadLatestSports();

    }
    /**
     * Delivered on the main thread; it only sets needsRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMessage(MutedEvent event) {
        //получение сообщения
        needsRefresh = true;
    }

    /**
     * Maps each clicked panel to the type code passed to openSportTimeline: walking 0, running 1,
     * trail run 4, biking 2.
     */
    @OnClick({R.id.rlay_add_sport, R.id.ly_walking, R.id.ly_running, R.id.ly_trailRun, R.id.ll_biking})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlay_add_sport:
                startActivity(new Intent(getActivity(), AddSportTypeActivity.class));
                break;
            case R.id.ly_walking:
                openSportTimeline(0);
                break;
            case R.id.ly_running:
                openSportTimeline(1);
                break;
            case R.id.ly_trailRun:
                openSportTimeline(4);
                break;
            case R.id.ll_biking:
                openSportTimeline(2);
                break;
            default:
                openSportTimeline(6);
        }
    }
    // при клик вывести окно спорта
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes sportTypeCodes, which has the same order as the adapter's rows.
        openSportTimeline(this.sportTypeCodes.get(position));
    }

    /**
     * Time in ms of the last accepted open; 0 lets the first click through.
     */
    long lastTimelineOpenTime = 0;
    //для времени что-бы засечь
    private void openSportTimeline(int sportType) {
        // Example: an open at t = 10000 ms followed by a click at 10400 ms gives a gap of 400,
        // which is not over 600, so the second click is ignored; a click at 10700 ms opens again.
        if (Math.abs(System.currentTimeMillis() - lastTimelineOpenTime) > 600) {
            startActivity(new Intent(getActivity(), SportTimeLineAllActivity.class));
            EventBus.getDefault().post(new SportEvent(SportType.valueOf(sportType)));
            // Stores the chosen type under choiceSportTypeKey after the event is posted, so it
            // keeps the type that was last opened.
            SharedPrefsHelper.putInt2(getActivity(), AppKeys.choiceSportTypeKey, sportType);
            lastTimelineOpenTime = System.currentTimeMillis();
        }
    }
}
