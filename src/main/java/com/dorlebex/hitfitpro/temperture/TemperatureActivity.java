/*
 * Shows one day's temperature rows and lets the user page between days. showDay is the single
 * refresh path. On the main thread it updates the date label and the next button. A worker thread
 * then reads the unit setting and that day's records and builds the display strings. The finished
 * list comes back through the main-looper handler, which swaps it into rows, the list the adapter
 * was built on. date is the shared state: the click handlers move it, and a result is dropped if
 * date has moved on while it was being built.
 */
package com.dorlebex.hitfitpro.temperture;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.util.AppConfig;
import app.util.AppKeys;
import app.util.DateUtils;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Body temperature history: one day's readings (blood records of type 3) with their time, in °C
 * or °F as the temperature-unit setting says. Days can be stepped back and forward up to today.
 */
public class TemperatureActivity extends BaseActivity {

    private String date;
    private TextView tvDate;
    private ImageView btnNext;
    /**
     * Backing list of the adapter; it is changed only on the main thread, in handleMessage, and
     * each change must be followed by notifyDataSetChanged.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    /**
     * Runs on the main thread; it ignores msg.what and treats msg.obj of any message as the
     * finished row list, replacing the old rows wholesale.
     */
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
        setContentView(R.layout.activity_temperature);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        ImageView btnPre = findViewById(R.id.btn_pre);
        btnNext = findViewById(R.id.btn_next);
        tvDate = findViewById(R.id.tv_date);
        ListView tempList = findViewById(R.id.lv_temperature);

        tvTitle.setText(R.string.temperature_title);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        tempList.setAdapter(adapter);
        date = DateUtils.getToday();
        showDay();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click starts a new load, and date moves at once even while an earlier load
                // is still running.
                date = DateUtils.previousDay(date);
                showDay();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                date = DateUtils.nextDay(date);
                showDay();
            }
        });
    }

    /**
     * No day after today can be shown, so next is disabled on today.
     */
    private void showDay() {
        tvDate.setText(date);
        boolean isToday = date.equals(DateUtils.getToday());
        btnNext.setEnabled(!isToday);
        btnNext.setImageResource(isToday ? R.drawable.sleep_btn_right_disabled : R.drawable.leaderboard_right_btn);
        // The worker uses this copy because date itself may change before the worker finishes.
        final String day = date;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The setting is read on every load, so a unit change shows on the next day switch
                // without restarting the screen.
                boolean fahrenheit = SharedPrefsHelper.getBoolean2(TemperatureActivity.this, AppKeys.settingUnitTempKey, AppConfig.primaryFlag);
                final List<String> list = new ArrayList<>();
                for (SportRecord record : HealthDataManager.getInstance().listBloodType3ByDate(day)) {
                    // The value's first comma-separated item is the reading in °C.
                    String celsius = record.getValue().split(",")[0];
                    // Only the °F branch parses the number; the °C branch shows the stored text
                    // unchanged, so "36.5" becomes "36.5" plus the short °C unit.
                    String value = fahrenheit
                            ? String.valueOf(UnitConverter.celsiusToFahrenheit(Double.parseDouble(celsius))) + getString(R.string.commonUnit_tempShortF)
                            : celsius + getString(R.string.commonUnit_tempShortC);
                    // A row is the record's creation time, two spaces, then the value, such as
                    // "08:15  36.5" with the unit appended.
                    list.add(DateUtils.formatMillis(record.getCreateTime(), "HH:mm") + "  " + value);
                }
                // Posting moves the check to the main thread, where date is written, so the
                // comparison sees the latest click. For example, the user taps previous twice
                // quickly; the load for the first earlier day finishes after date has become the
                // second one, and its rows are dropped.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only the readings of the day still on screen are shown.
                        if (day.equals(date)) {
                            sendMessage(1001, list, handler);
                        }
                    }
                });
            }
        }).start();
    }
}
