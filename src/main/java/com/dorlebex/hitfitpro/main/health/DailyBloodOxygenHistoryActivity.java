/*
 * Shows one day's blood oxygen chart and lets the user move back and forward by one day, with the
 * next button switched off once the shown day equals today. onCreate binds the views and starts
 * from today's date. Each date change updates the label and the next button's state and icon, then
 * fetches that day's stats on a new background thread. The result is posted back to the main
 * thread, dropped if the shown day has changed in the meantime, and drawn by uiHandler under code
 * 1006. currentDate is the shared state, and it is written only from setup and click handling on
 * the main thread.
 */
package com.dorlebex.hitfitpro.main.health;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import java.util.HashMap;
import java.util.List;

public class DailyBloodOxygenHistoryActivity extends BaseActivity {

    /**
     * Created in onCreate before the first fetch, because initData's worker thread reads it right
     * away.
     */
    private HeartRateDataManager repository;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.btn_pre)
    ImageView btnPre;
    @BindView(R.id.week_start_date)
    TextView weekStartDate;
    @BindView(R.id.btn_select_date)
    LinearLayout btnSelectDate;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.daily_blood_oxygen_view)
    HealthBloodOxygenChart dailyBloodOxygenView;

    /**
     * The day on screen, as a "yyyy-MM-dd" string; a finished fetch is drawn only if its requested
     * day still equals this value.
     */
    String currentDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_blood_oxygen_history);
        // Must follow setContentView, so that the bound fields exist before tvTitle and the setup
        // methods use them.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.health_dailyBloodOxygen);
        tvSetup.setVisibility(View.GONE);


        repository = new HeartRateDataManager();
        setupInitialState();

    }

    /**
     * Tied to the main looper, so it runs on the UI thread; as a field initializer it already
     * exists when onCreate reaches initData.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1006:
                    HashMap hashMap = (HashMap) msg.obj;
                    // A day without records clears the chart.
                    if (hashMap == null) {
                        dailyBloodOxygenView.setChartData(null, 100, 96, true, 0);
                        break;
                    }
                    // A non-null map must carry "HEALTH_LIST" as a List, because its size is
                    // passed to the chart below as the point count and a missing entry would throw
                    // there.
                    List dataList = (List) hashMap.get("HEALTH_LIST");
                    ((Integer) hashMap.get("HEALTH_MAX")).intValue();
                    ((Integer) hashMap.get("HEALTH_MAX")).intValue();
                    dailyBloodOxygenView.setChartData(dataList, 100, 96, true, dataList.size());
                    break;
                default:
                    break;
            }
        }
    };
    private void setupInitialState() {
        // 初始时“下一天”按钮禁用
        btnNext.setEnabled(false);
        // 初始日期为今天
        currentDate = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        // The label is updated before the fetch starts, so the new day shows at once while its
        // data loads.
        updateDateText();
        initData();
    }

    private void updateDateText() {
        String date;
        String[] monthNames = this.getResources().getStringArray(R.array.yuefen);
        // The date part read with 1 is treated as a one-based month, so a value of 3 selects
        // monthNames[2].
        String month = monthNames[DateUtils.getDatePartOneBased(currentDate, 1) - 1];
        String day = DateUtils.getDatePartOneBased(currentDate, 2) + "";
        date = month + " " + day;
        if (weekStartDate != null) {
            weekStartDate.setText(date);
        }
    }

    /**
     * Starts a new thread on every call. A null result is posted too, so a day without records does
     * not keep the previous chart on screen.
     */
    private void initData() {
        // Captures the day at call time, so the worker and the later staleness check both use this
        // copy, not the field that later taps may change.
        final String requestDate = currentDate;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HashMap<String, Object> oxygenStats = repository.getOxygenStats(requestDate);
                // Posting moves both the staleness check and the drawing onto the main thread,
                // which is also where currentDate changes, so the two cannot interleave.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Drop results for a day that is no longer shown.
                        if (requestDate.equals(currentDate)) {
                            // The code is already on the main thread, so handleMessage is called
                            // directly; obtainMessage only packages code 1006 with the map.
                            uiHandler.handleMessage(uiHandler.obtainMessage(1006, oxygenStats));
                        }
                    }
                });
            }
        }).start();
    }

    @OnClick({R.id.iv_back, R.id.btn_next, R.id.btn_pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pre:

                // After a step back there is always a later day to return to, so next is
                // re-enabled before its icon is refreshed.
                currentDate = DateUtils.previousDay(currentDate);
                updateDateText();
                btnNext.setEnabled(true);
                updateNextButton();
                initData();
                break;
            case R.id.btn_next:

                currentDate = DateUtils.nextDay(currentDate);
                updateDateText();
                // Today's string is recomputed on each tap. Both sides use the same format, so
                // plain string equality detects arriving at today and disables next.
                String nowDay = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
                if (currentDate.equals(nowDay)) {//时间是当前时间不可点击
                    btnNext.setEnabled(false);
                }
                updateNextButton();
                initData();
                break;
        }
    }

    /**
     * The icon follows the enabled state, so callers set that state first and then call this
     * method.
     */
    void updateNextButton() {
        if (btnNext != null) {
            if (btnNext.isEnabled()) {
                btnNext.setImageResource(R.drawable.sleep_btn_right);
            } else {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
            }
        }

    }
}
