/*
 * Lists up to 300 stored heart-rate records and charts the one the user selects, with a level
 * label and indicator driven by the chart's reported value. initData reads two lists on a worker
 * thread: records for the ListView adapter (message 1001) and chart maps (message 1002). uiHandler
 * refills the matching fields on the main thread. A tapped row position is used as the index into
 * the chart maps. initViews must create dataRepository and the adapter before it calls initData,
 * because the worker and the handler use both.
 */
package com.dorlebex.hitfitpro.main.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.util.AppKeys;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicHeartRateHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    // 心率数据仓库
    private HeartRateDataManager dataRepository;

    // 界面控件
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.dynamic_heart_rate_level_view)
    HealthLevelView dynamicHeartRateLevelView;
    @BindView(R.id.dynamic_heart_rate_level_text)
    NormalTextView dynamicHeartRateLevelText;
    @BindView(R.id.dynamic_heart_rate_view)
    HealthHeartRateChart dynamicHeartRateView;
    @BindView(R.id.tv_lowest_heart_rate)
    NormalTextViewHal tvLowestHeartRate;
    @BindView(R.id.tv_highest_heart_rate)
    NormalTextViewHal tvHighestHeartRate;
    @BindView(R.id.heart_rate_list)
    ListView heartRateList;

    private HeartRateAdapter listAdapter;                       //列表控件
    List<HeartRateRecord> heartRateRecords = new ArrayList<>(); //列表记录
    /**
     * Chart maps, indexed by the row position that onItemClick receives.
     */
    List<HashMap> heartRateHistory = new ArrayList<>();
    /**
     * Starts at 0, so the first chart map is drawn as soon as the history loads.
     */
    int selectedIndex = 0;                                      //选择的行

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //取出数据
                List<HeartRateRecord> records = HealthDataManager.getInstance().listHeartRatePage(300, 0);
                List<HashMap> histories = dataRepository.getHeartRateRecords(300, 0);
                //发布界面更新消息
                sendMessage(1001, records, uiHandler);
                sendMessage(1002, histories, uiHandler);
            }
        }).start();
    }

    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1001:
                    //心率记录列表
                    List list = (List) msg.obj;
                    // The list object passed to the adapter in initViews is refilled in place,
                    // then notifyDataSetChanged tells the adapter to redraw.
                    heartRateRecords.clear();
                    if (list.size() > 0) {
                        heartRateRecords.addAll(list);
                    }
                    listAdapter.notifyDataSetChanged();
                    break;
                case 1002:
                    //心率历史
                    List listHistory = (List) msg.obj;
                    heartRateHistory.clear();
                    if (listHistory.size() > 0) {
                        heartRateHistory.addAll(listHistory);
                    }
                    showSelectedRecord();
                    break;
            }
        }
    };

    private void showSelectedRecord() {
        // An empty or shorter history leaves the chart and the values as they were.
        if (selectedIndex < heartRateHistory.size()) {
            HashMap history = heartRateHistory.get(selectedIndex);
            String strHrStart = getString(R.string.heartRate_start);
            String strHrEnd = getString(R.string.heartRate_end);
            List list = (List) history.get("HEALTH_LIST");
            // A map with no list is skipped. When the list is present, HEALTH_MAX and HEALTH_MIN
            // must be Integers, or the unboxing fails.
            if (list == null) return;
            int iMax = (Integer) history.get("HEALTH_MAX");
            int iMin = (Integer) history.get("HEALTH_MIN");
            String healthStart = (String) history.get(AppKeys.healthStartKey);
            String healthEnd = (String) history.get(AppKeys.healthEndKey);
            tvLowestHeartRate.setText(String.valueOf(iMin));
            tvHighestHeartRate.setText(String.valueOf(iMax));
            dynamicHeartRateView.setDataWithLabels(list, iMax, iMin, true, list.size(), healthStart, healthEnd, null);
        }
    }

    private void initViews() {
        tvTitle.setText(R.string.health_dynamicHeartRate);
        tvSetup.setVisibility(View.GONE);
        dataRepository = new HeartRateDataManager();
        listAdapter = new HeartRateAdapter(this, R.layout.item_heart_rate_health, heartRateRecords, false, selectedIndex);
        heartRateList.setAdapter(listAdapter);
        heartRateList.setOnItemClickListener(this);

        // The chart reports a heart-rate value through this callback, and that value picks the
        // level text and indicator.
        dynamicHeartRateView.setOnDataChange(new HealthHeartRateChart.OnDataChangeListener() {
            @Override
            public void onDataChanged(int heartRateRate) {
                updateLevel(heartRateRate);
            }
        });
        initData();
    }

    /**
     * The bands are: below 97 is level 0, 97 to 134 is 1, 135 to 154 is 2, 155 to 173 is 3, and
     * 174 or more is 4. For example, 140 passes the first two tests, fails the second, and lands
     * on level 2.
     */
    private void updateLevel(int heartRateRate) {
        int level = 0;
        if (heartRateRate < 97) {
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_resting));
        } else if (heartRateRate < 135) {
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_fatBurning));
            level = 1;
        } else if (heartRateRate < 155) {
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_cardiopulmonaryAugmentation));
            level = 2;
        } else if (heartRateRate < 174) {
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_enduranceStrengthens));
            level = 3;
        } else {
            dynamicHeartRateLevelText.setText(getString(R.string.knowledge_anaerobicLimit));
            level = 4;
        }
        dynamicHeartRateLevelView.setIndex(level);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_heart_rate_history);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //显示选择的心率数值
        if (position < heartRateHistory.size()) {
            // Taps on rows beyond the loaded chart maps are ignored, so the index always stays
            // valid for showSelectedRecord.
            selectedIndex = position;
            showSelectedRecord();
            // The adapter is given the new position after the chart has been redrawn.
            listAdapter.setSelectedPosition(selectedIndex);
        }
    }
}
