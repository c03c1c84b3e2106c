/*
 * Shows one day's heart-rate chart, along with that day's lowest and highest values, and lets the
 * user step back or forward one day at a time. The only state that changes is selectedDate. Each
 * change first updates the date label, then initData loads that day's chart map on a worker
 * thread. The result returns through the main-looper uiHandler as message 1002, which fills the
 * chart or falls back to empty defaults. The next button is disabled whenever the selected day is
 * today.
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

import app.util.AppKeys;
import app.util.DateUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DailyHeartRateHistoryActivity extends BaseActivity {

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
    @BindView(R.id.daily_heart_rate_view)
    HealthHeartRateChart dailyHeartRateView;
    @BindView(R.id.tv_lowest_heart_rate)
    NormalTextViewHal tvLowestHeartRate;
    @BindView(R.id.tv_highest_heart_rate)
    NormalTextViewHal tvHighestHeartRate;

    /**
     * Every date change writes this field on the main thread, and the stale-result check in
     * initData reads it there too.
     */
    String selectedDate; // 选择的日期 yyyy-MM-dd 字符串格式

    /**
     * 重置为今日
     */
    private void resetToToday() {
        //重置为今日
        btnNext.setEnabled(false);
        // Today is formatted with the same pattern that btn_next compares against, so a forward
        // step can only be blocked by exact string equality with this value.
        selectedDate = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd");
        //显示选择日期
        updateDateLabel();
        //取数据
        initData();
    }

    private void updateDateLabel() {
        //显示选择日期
        String strMonthText = getResources().getStringArray(R.array.yuefen)[DateUtils.getDatePartOneBased(selectedDate, 1) - 1];
        String strDay = DateUtils.getDatePartOneBased(selectedDate, 2) + "";
        String strDate = strMonthText + " " + strDay;
        // weekStartDate is set to null by the view binding's unbind, so the label is skipped after
        // that.
        if (weekStartDate != null) {
            weekStartDate.setText(strDate);
        }
    }

    private void initData() {
        // The date is copied into a final local so the worker and the posted runnable both compare
        // against the value that was current when the load started.
        final String date = selectedDate;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The date is taken when the load starts. A result whose date is no longer
                // selected is dropped on the main thread.
                final HashMap chartData = dataRepository.getHeartRateChart(date);
                // The check runs on the main looper, the same thread that writes selectedDate, so
                // the comparison never races with a click.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (date.equals(selectedDate)) {
                            // This is a second hop through the same handler, so handleMessage runs
                            // on a later turn of the main queue.
                            sendMessage(1002, chartData, uiHandler);
                        }
                    }
                });
            }
        }).start();
    }


    // 下一日按钮图标更新（启用/禁用状态）
    void updateNextButtonImage() {
        // btnNext is null once the binding has been cleared, so a late call does nothing.
        if (btnNext != null) {
            if (btnNext.isEnabled()) {
                btnNext.setImageResource(R.drawable.leaderboard_right_btn);
            } else {
                btnNext.setImageResource(R.drawable.sleep_btn_right_disabled);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_heart_rate_history);
        ButterKnife.bind(this);
        tvTitle.setText(R.string.health_dailyHeartRate);
        tvSetup.setVisibility(View.GONE);
        dataRepository = new HeartRateDataManager();
        //重置为今日
        resetToToday();
    }

    /**
     * Bound to the main looper, so handleMessage always runs on the UI thread whoever sends.
     */
    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1002) {
                String strHrStart = getString(R.string.heartRate_start);
                String strHrEnd = getString(R.string.heartRate_end);
                if (msg.obj != null) {
                    HashMap chartData = (HashMap) msg.obj;
                    List list = (List) chartData.get("HEALTH_LIST");
                    if (list != null) {
                        // When HEALTH_LIST is present, HEALTH_MAX and HEALTH_MIN must also be
                        // present as Integers; a missing value fails when it is unboxed.
                        int iMax = (Integer) chartData.get("HEALTH_MAX");
                        int iMin = (Integer) chartData.get("HEALTH_MIN");
                        String healthStart = (String) chartData.get(AppKeys.healthStartKey);
                        String healthEnd = (String) chartData.get(AppKeys.healthEndKey);
                        List timeLabels = (List) chartData.get(AppKeys.healthListDateKey);
                        dailyHeartRateView.setDataWithLabels(list, iMax, iMin, true, list.size(), healthStart, healthEnd, timeLabels);
                        tvLowestHeartRate.setText(String.valueOf(iMin));
                        tvHighestHeartRate.setText(String.valueOf(iMax));
                        return;
                    }
                }
                // Reached when the message has no map or the map has no list: it draws an empty
                // chart on a fixed 60 to 90 range with the default start and end labels, and shows
                // 0 for both values.
                dailyHeartRateView.setDataWithLabels(new ArrayList(), 90, 60, true, 0, strHrStart, strHrEnd, null);
                tvLowestHeartRate.setText(String.valueOf(0));
                tvHighestHeartRate.setText(String.valueOf(0));
            }
        }
    };

    @OnClick({R.id.iv_back, R.id.btn_pre, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pre:
                //上一天
                selectedDate = DateUtils.previousDay(selectedDate);
                updateDateLabel();
                // Stepping back always leaves a later day available, so next is re-enabled before
                // its icon is refreshed.
                btnNext.setEnabled(true);
                updateNextButtonImage();
                //取数据
                initData();
                break;
            case R.id.btn_next:
                //下一天
                selectedDate = DateUtils.nextDay(selectedDate);
                updateDateLabel();
                //是当日？
                if (selectedDate.equals(DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd"))) {
                    btnNext.setEnabled(false);
                }
                updateNextButtonImage();
                //取数据
                initData();
                break;
        }
    }

    @Override
    public void sendMessage(int what, Object sendData, Handler handler) {
        Message message = Message.obtain();
        message.what = what;
        message.obj = sendData;
        handler.sendMessage(message);
    }
}
