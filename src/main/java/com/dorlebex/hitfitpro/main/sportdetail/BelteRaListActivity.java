/*
 * Lists the workouts recorded on the phone below six fixed sport rows, and sends a tap either to
 * goal setting or to the record detail. onResume starts a background thread that reads the records
 * of each GPS type, sorts them newest first and formats one text row per record. The thread hands
 * the records and the text rows back through the main-looper handler. The handler rebuilds the
 * adapter's rows as the sport names followed by the record rows. A tap compares its position with
 * GPS_TYPES.length to decide which list it indexes, so rows and sports must stay in the same
 * order.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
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
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.AppGpsGoalsSettingActivity;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.AppGpsMapShowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rounding.RoundingMode2;
import sport.SportType;

/**
 * Start of the phone GPS workouts: one row per GPS sport (walk, run, bike, hike, indoor run, trail
 * run) opens its goal setting, followed by the workouts recorded on the phone, newest first (date,
 * sport and distance), each opening its detail. The location button shows the "where am I" map.
 */
public class BelteRaListActivity extends BaseActivity {

    /**
     * The order matters: it gives the first six rows, the sport type sent for a tap on rows 0 to
     * 5, and the order of the database reads.
     */
    private static final SportType[] GPS_TYPES = {SportType.WALK, SportType.RUN, SportType.BIKE, SportType.HIKE,
            SportType.RUNINDOOR, SportType.TRAILRUN};

    /**
     * Backing list of the adapter. Only the handler fills it, so the screen shows no rows until
     * the first load finishes.
     */
    private final List<String> rows = new ArrayList<>();
    /**
     * Records shown after the sport rows, newest first: row position p maps to index p -
     * GPS_TYPES.length. It is replaced only on the main thread, where the click listener reads it.
     */
    private final List<SportRecord2> sports = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Runs on the main looper, so rows and the adapter change on the UI thread. It does not check
     * msg.what and treats the obj of every message as the list of formatted record rows.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            List<String> list = (List<String>) msg.obj;
            // Clearing first keeps each reload from onResume from appending the sport rows again.
            rows.clear();
            for (SportType type : GPS_TYPES) {
                rows.add(StepCalculator.getSportName(BelteRaListActivity.this, type.value()));
            }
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
        ImageView ivLocation = findViewById(R.id.btn_location);

        tvTitle.setText(R.string.belteRa_listTitle);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        sportList.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BelteRaListActivity.this, AppGpsMapShowActivity.class));
            }
        });
        sportList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with six sport rows, position 3 opens goal setting for HIKE, and
                // position 7 opens the record at sports index 1, the second newest.
                if (position < GPS_TYPES.length) {
                    Intent intent = new Intent(BelteRaListActivity.this, AppGpsGoalsSettingActivity.class);
                    intent.putExtra(AppKeys.sportTypeKey, GPS_TYPES[position].value());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BelteRaListActivity.this, SportDetailActivity.class);
                    intent.putExtra(AppKeys.sportDataKey, sports.get(position - GPS_TYPES.length));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume lets a newly saved workout appear when the user comes back to
        // this screen.
        loadSports();
    }

    private void loadSports() {
        // The database reads and the formatting run off the main thread; only the handler touches
        // the views and the record field.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This local list shadows the field, so the field is reached below through
                // BelteRaListActivity.this.
                final List<SportRecord2> sports = new ArrayList<>();
                for (SportType type : GPS_TYPES) {
                    sports.addAll(HealthDataManager.getInstance().listPhoneSportsOfType(type.value()));
                }
                Collections.sort(sports, new Comparator<SportRecord2>() {
                    @Override
                    public int compare(SportRecord2 a, SportRecord2 b) {
                        // Comparing b before a gives descending start times: a record starting at
                        // 200 goes ahead of one starting at 100.
                        return Long.compare(b.getStartTime(), a.getStartTime());
                    }
                });
                List<String> list = new ArrayList<>();
                // Example: 5678 is divided by 1000 to give 5.678, which then passes through
                // toMiles and formatRounded with 2 and ROUND_DOWN. The unit label comes separately
                // from getDistanceUnit.
                for (SportRecord2 sport : sports) {
                    // The distance is stored in metres.
                    String distance = StepCalculator.formatRounded(2, UnitConverter.toMiles(sport.getTotalDistance() / 1000.0),
                            RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern);
                    // The start time is stored in local seconds.
                    list.add(DateUtils.formatTimestampString(String.valueOf(sport.getStartTime())) + "  "
                            + StepCalculator.getSportName(BelteRaListActivity.this, sport.getSportType()) + "  "
                            + distance + " " + UnitConverter.getDistanceUnit());
                }
                // The record list is posted to the handler before sendMessage is called, and is
                // swapped on the main thread so that it is never replaced while a click is reading
                // it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BelteRaListActivity.this.sports.clear();
                        BelteRaListActivity.this.sports.addAll(sports);
                    }
                });
                // The formatted rows go to the same handler, whose handleMessage rebuilds rows and
                // notifies the adapter.
                sendMessage(1001, list, handler);
            }
        }).start();
    }
}
