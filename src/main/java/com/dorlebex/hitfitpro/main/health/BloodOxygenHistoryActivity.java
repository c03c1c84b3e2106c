/*
 * Shows a list of blood-oxygen records. onCreate binds the views, hides the setup button, sets the
 * title and calls setupList. setupList attaches an adapter to the shared records list and starts
 * initData. initData reads the records from HealthDataManager on a worker thread and posts them to
 * handler, which refills records on the main thread and notifies the adapter. The adapter keeps
 * the same list object throughout, so records is only cleared and refilled, never reassigned.
 */
package com.dorlebex.hitfitpro.main.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.ArrayList;
import java.util.List;

public class BloodOxygenHistoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.blood_list)
    ListView bloodList;

    /**
     * Created in setupList, which also starts the load, so it exists before handler can use it.
     */
    BloodOxygenAdapter adapter;

    /**
     * The same list instance is passed to the adapter; it is changed only in handleMessage, on the
     * main thread.
     */
    List<SportRecord> records = new ArrayList<>();
    /**
     * Bound to the main looper so the list and adapter are touched only on the UI thread. Every
     * message is treated as a load result, since msg.what is not checked here.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            List<SportRecord> list = (List<SportRecord>) msg.obj;
            // Clearing first means an empty result leaves the list empty instead of showing the
            // older rows.
            records.clear();
            if (list.size() > 0) {
                records.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    };

    void setupList() {
        adapter = new BloodOxygenAdapter(this, records);
        bloodList.setAdapter(adapter);
        initData();
    }

    void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; the result goes back to handler through sendMessage
                // with code 1001.
                List<SportRecord> list = HealthDataManager.getInstance().listBloodType2();
                sendMessage(1001, list, handler);
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blood_oxygen_history);
        ButterKnife.bind(this);
        tvSetup.setVisibility(View.GONE);
        tvTitle.setText(R.string.health_bloodOxygen);
        // Called after ButterKnife.bind because setupList uses bloodList.
        setupList();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
