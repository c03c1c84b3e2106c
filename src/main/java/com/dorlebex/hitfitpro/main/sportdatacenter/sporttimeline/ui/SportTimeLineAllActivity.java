package com.dorlebex.hitfitpro.main.sportdatacenter.sporttimeline.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.util.StepCalculator;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import java.util.ArrayList;
import java.util.List;

import rounding.RoundingMode2;
import sport.SportType;

/**
 * Timeline of the recent workouts (watch and phone, newest first) of the sport type chosen in the
 * preference AppKeys.choiceSportTypeKey; 6 (ALL, the default) lists every type.
 */
public class SportTimeLineAllActivity extends BaseActivity {

    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            List<String> list = (List<String>) msg.obj;
            rows.clear();
            rows.addAll(list);
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_time_line_all);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        ListView sportList = findViewById(R.id.lv_sport_timeline);

        tvTitle.setText(R.string.sportTimeLine_title);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        sportList.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadSports();
    }

    private void loadSports() {
        final SportType sportType = SportType.valueOf(SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.choiceSportTypeKey, 6));
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<String> list = new ArrayList<>();
                for (SportRecord2 sport : HealthDataManager.getInstance().listRecentSports(sportType)) {
                    // The distance is stored in metres.
                    String distance = StepCalculator.formatRounded(2, UnitConverter.toMiles(sport.getTotalDistance() / 1000.0),
                            RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern);
                    list.add(DateUtils.formatMillis(sport.getStartTime(), "yyyy-MM-dd HH:mm") + "  "
                            + StepCalculator.getSportName(SportTimeLineAllActivity.this, sport.getSportType()) + "  "
                            + distance + " " + UnitConverter.getDistanceUnit());
                }
                sendMessage(1001, list, handler);
            }
        }).start();
    }
}
