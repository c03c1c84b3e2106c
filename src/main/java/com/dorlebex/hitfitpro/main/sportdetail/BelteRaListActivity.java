package com.dorlebex.hitfitpro.main.sportdetail;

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
import app.util.StepCalculator;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rounding.RoundingMode2;
import sport.SportType;

/**
 * The GPS workouts recorded on the phone (walk, run, bike, hike, indoor run, trail run), newest
 * first: date, sport and distance.
 */
public class BelteRaListActivity extends BaseActivity {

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
        setContentView(R.layout.activity_belte_ra_list);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        ListView sportList = findViewById(R.id.lv_sport_list);

        tvTitle.setText(R.string.belteRa_listTitle);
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
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<SportRecord2> sports = new ArrayList<>();
                SportType[] gpsTypes = {SportType.WALK, SportType.RUN, SportType.BIKE, SportType.HIKE,
                        SportType.RUNINDOOR, SportType.TRAILRUN};
                for (SportType type : gpsTypes) {
                    sports.addAll(HealthDataManager.getInstance().listPhoneSportsOfType(type.value()));
                }
                Collections.sort(sports, new Comparator<SportRecord2>() {
                    @Override
                    public int compare(SportRecord2 a, SportRecord2 b) {
                        return Long.compare(b.getStartTime(), a.getStartTime());
                    }
                });
                List<String> list = new ArrayList<>();
                for (SportRecord2 sport : sports) {
                    // The distance is stored in metres.
                    String distance = StepCalculator.formatRounded(2, UnitConverter.toMiles(sport.getTotalDistance() / 1000.0),
                            RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern);
                    list.add(DateUtils.formatMillis(sport.getStartTime(), "yyyy-MM-dd HH:mm") + "  "
                            + StepCalculator.getSportName(BelteRaListActivity.this, sport.getSportType()) + "  "
                            + distance + " " + UnitConverter.getDistanceUnit());
                }
                sendMessage(1001, list, handler);
            }
        }).start();
    }
}
