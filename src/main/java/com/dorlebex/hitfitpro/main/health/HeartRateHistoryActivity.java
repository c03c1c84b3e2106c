/*
 * Lists heart-rate records under a title header whose setup action is hidden. onCreate inflates
 * the layout and binds views with Butter Knife, then loadRecords asks HealthDataManager for at
 * most limit records and hands them to a HeartRateAdapter with the row layout; the back icon
 * finishes the activity.
 */
package com.dorlebex.hitfitpro.main.health;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.brabelor.HeartRateAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

public class HeartRateHistoryActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.heart_rate_list)
    ListView heartRateList;

    /**
     * Replaced by the list loadRecords receives, which is then shown by the adapter.
     */
    List<HeartRateRecord> records = new ArrayList<>();
    int limit = 300;
    int offset = 0;
    private HeartRateAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate_history);
        ButterKnife.bind(this);
        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(R.string.heartRateHistory_title);
        loadRecords();
    }

    /**
     * Loads the newest single readings, at most 300, synchronously in onCreate.
     */
    private void loadRecords() {
        records = HealthDataManager.getInstance().listRecentHeartRates(limit);
        // The adapter gets the same list object that records holds.
        adapter = new HeartRateAdapter(this, R.layout.item_heart_rate_health, records, true);
        heartRateList.setAdapter(adapter);
        initData();
    }

    private void initData() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
