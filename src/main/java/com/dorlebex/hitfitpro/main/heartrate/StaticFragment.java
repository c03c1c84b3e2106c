/*
 * Lists the ten most recent heart-rate records and shows the time and value of the first one.
 * loadRecords reads the database on a new thread and posts the list to uiHandler, which runs on
 * the main looper, replaces the adapter and toggles the no-data text. The button, and the
 * ModeEvent and StringArrayHolder events, trigger a reload. EventBus registration lasts only from
 * onStart to onStop, so events sent while the fragment is stopped are missed.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.ble.BleManager;
import app.brabelor.HeartRateAdapter;
import app.brabelor.StringArrayHolder;
import app.util.DateUtils;
import app.wristband.sync.DeviceSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.event.EventStubF;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.common.widget.normal.NormalListView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFHeavy;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 心率静态界面
 */
public class StaticFragment extends Fragment {

    @BindView(R.id.heart_rate_list)
    NormalListView heartRateList;
    @BindView(R.id.heart_rate_list_title)
    NormalTextViewPFHeavy heartRateListTitle;
    @BindView(R.id.heart_rate_latest_heart_rate_time)
    NormalTextViewPFMedium heartRateLatestHeartRateTime;
    @BindView(R.id.heart_rate_latest_heart_rate_value)
    NormalTextViewPFHeavy heartRateLatestHeartRateValue;
    @BindView(R.id.heart_rate_latest_heart_rate_rl)
    RelativeLayout heartRateLatestHeartRateRl;
    @BindView(R.id.btn_start)
    FloatingActionButton btnStart;
    @BindView(R.id.tv_noData)
    NormalTextView tvNoData;
    @BindView(R.id.layout_data_chart)
    RelativeLayout layoutDataChart;
    /**
     * Replaced by each list that uiHandler receives; index 0 is displayed as the latest record.
     */
    List<HeartRateRecord> records = new ArrayList<>();
    HeartRateAdapter adapter;
    private Unbinder unbinder;

    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The bound views become null once onDestroyView unbinds, so results that arrive after
            // that are dropped.
            if (heartRateList == null) {
                return;
            }
            // loadRecords always sends a non-null list, so the cast and size() see a list.
            records = (List<HeartRateRecord>) msg.obj;
            adapter = new HeartRateAdapter(HitFitApplication.getInstance(), R.layout.item_heart_rate, records, true);
            heartRateList.setAdapter(adapter);
            if (records.size() > 0) {
                // getResources needs the fragment to be attached. The visibility changes below run
                // without this check.
                if (isAdded()) {
                    heartRateLatestHeartRateTime.setText(getResources().getString(R.string.heartRate_latest) + DateUtils.toDisplayDateTime(records
                            .get(0).getDate()));
                    heartRateLatestHeartRateValue.setText(records.get(0).getHeartRate() + "");
                }
                tvNoData.setVisibility(View.GONE);
            } else {
                tvNoData.setVisibility(View.VISIBLE);
            }

        }
    };


    private void loadRecords() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A null result becomes an empty list, which makes the handler show the no-data
                // text.
                List<HeartRateRecord> list = HealthDataManager.getInstance().listRecentHeartRates(10);
                Message msg = new Message();
                msg.obj = (list == null) ? new ArrayList<HeartRateRecord>() : list;
                uiHandler.sendMessage(msg);
            }
        }).start();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_static, container, false);
        // The Unbinder is kept so the views can be released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws when a subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onStop();
    }


    @OnClick({R.id.btn_start})
    public void onViewClicked() {
        // The device is asked for a measurement only while a BLE device is connected. loadRecords
        // runs in either case and can finish before any new value is stored; the sync events below
        // reload again.
        if (BleManager.getInstance().isAnyConnected()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DeviceSyncManager.getInstance().requestHeartRate();
                }
            }).start();
        }
        loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataRespose(EventStubF stubF) {
        throw null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDataProgress(ModeEvent event) {
      // The event's content is ignored; it only triggers a reload.
      loadRecords();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncHeart(StringArrayHolder event) {
       loadRecords();
    }
}
