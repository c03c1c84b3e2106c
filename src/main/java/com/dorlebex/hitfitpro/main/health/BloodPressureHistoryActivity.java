/*
 * Shows blood-pressure history: a list of readings, plus the selected reading's systolic and
 * diastolic values and its level. onCreate binds views and calls setupList, which attaches
 * BloodPressureAdapter to records, marks row 0 and starts initData. initData loads readings on a
 * worker thread and posts them to handler, which refills records on the main thread, refreshes the
 * list and shows the selected reading. Tapping a row moves selectedIndex, updates the value panel
 * and level, and moves the adapter's highlight, keeping the activity's and the adapter's index
 * equal.
 */
package com.dorlebex.hitfitpro.main.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

import java.util.ArrayList;
import java.util.List;

public class BloodPressureHistoryActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.blood_pressure_level_view)
    HealthLevelView bloodPressureLevelView;
    @BindView(R.id.blood_pressure_level_text)
    NormalTextView bloodPressureLevelText;
    @BindView(R.id.tv_blood_pressure_sbp)
    NormalTextViewHal tvBloodPressureSbp;
    @BindView(R.id.tv_blood_pressure_dbp)
    NormalTextViewHal tvBloodPressureDbp;
    @BindView(R.id.layout_blood_pressure_value)
    LinearLayout layoutBloodPressureValue;
    @BindView(R.id.blood_list)
    ListView bloodList;
    private BloodPressureAdapter adapter;

    /**
     * Shared with the adapter and changed only in handleMessage, on the main thread.
     */
    List<SportRecord> records = new ArrayList<>();
    /**
     * Kept in step with the adapter's selectedIndex; it starts at 0, the first record.
     */
    int selectedIndex = 0;
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Only the load result code 1001 is handled; other messages are ignored.
            if (msg.what == 1001) {
                List<SportRecord> list = (List<SportRecord>) msg.obj;
                records.clear();
                if (list.size() > 0) {
                    records.addAll(list);
                }
                adapter.notifyDataSetChanged();
                // Shown after the refresh so the panel matches row selectedIndex of the new data.
                showSelectedValues();
            }
        }
    };

    private void showSelectedValues() {
        // With no records, or with fewer records than selectedIndex + 1, the panel keeps whatever
        // it showed before.
        if (selectedIndex < records.size()) {
            SportRecord record = records.get(selectedIndex);
            // Only comma values are split; stored as dbp,sbp, strings[1] is the systolic reading
            // and strings[0] the diastolic.
            if (record.getValue().contains(",")) {
                String[] strings = record.getValue().split(",");
                tvBloodPressureSbp.setText(strings[1]);
                tvBloodPressureDbp.setText(strings[0]);
                // Both parts are parsed as integers, so "80,120" gives updateLevel(120, 80).
                updateLevel(Integer.parseInt(strings[1]), Integer.parseInt(strings[0]));
            }
        }
    }

    private void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Queried off the main thread; the result returns through sendMessage with code
                // 1001, which handler checks.
                List<SportRecord> list = HealthDataManager.getInstance().listBloodType1();
                sendMessage(1001, list, handler);
            }
        }).start();
    }

    private void setupList() {
        adapter = new BloodPressureAdapter(this, records);
        bloodList.setAdapter(adapter);
        bloodList.setOnItemClickListener(this);
        // Set before any data arrives, so row 0 is highlighted once the list fills.
        adapter.setSelectedIndex(selectedIndex);
        initData();
    }

    /**
     * Maps the systolic/diastolic values to a level index (0-4) and shows its label.
     */
    private void updateLevel(int sbp, int dbp) {
        int index = 0;
        // The checks run in order, so a low reading wins over a high one: sbp 150 with dbp 55
        // gives index 1.
        if(sbp < 90 || dbp < 60) {
            index = 1;
            bloodPressureLevelText.setText(getString(R.string.knowledge_hypotension));
        } else if(sbp < 120 && dbp < 80) {
            index = 0;
            bloodPressureLevelText.setText(getString(R.string.knowledge_normalBloodPressure));
        } else if(sbp >= 140 && dbp >= 90) {
            if(sbp >= 160 && dbp >= 100) {
                index = 4;
                bloodPressureLevelText.setText(getString(R.string.knowledge_secondaryHypertension));
            } else {
                index = 3;
                bloodPressureLevelText.setText(getString(R.string.knowledge_primaryHypertension));
            }
        } else {
            // Everything left, for example 130/85, gets index 2.
            index = 2;
            bloodPressureLevelText.setText(getString(R.string.knowledge_hypertensionStage));
        }
        applyLevelStyle(bloodPressureLevelText, index);
        // The same index chosen above is passed to the level view.
        bloodPressureLevelView.setIndex(index);
    }
    private void applyLevelStyle(TextView textView, int i) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_pressure_history);
        ButterKnife.bind(this);
        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(R.string.health_bloodPressure);
        setupList();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions outside records are ignored, leaving the selection as it was.
        if(position < records.size()) {
            selectedIndex = position;
            showSelectedValues();
            // setSelectedIndex invalidates the list so the highlight moves to the tapped row.
            adapter.setSelectedIndex(selectedIndex);
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
