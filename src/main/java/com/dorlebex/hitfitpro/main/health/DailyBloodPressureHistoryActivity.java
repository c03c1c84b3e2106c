/*
 * Shows one day's blood pressure chart with that day's average systolic and diastolic values. The
 * previous and next buttons step by one day, and next is switched off once the shown day equals
 * today. Each date change updates the label and the next button, then fetches stats for the
 * captured date on a new background thread. The result is posted to the main thread, dropped if
 * the day changed in the meantime, and passed to sendMessage with code 1007, which matches the
 * case in uiHandler. currentDate is shared between the click handling and that staleness check,
 * and both run on the main thread.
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
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

import java.util.HashMap;
import java.util.List;

public class DailyBloodPressureHistoryActivity extends BaseActivity {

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
  @BindView(R.id.daily_blood_pressure_view)
  HealthBloodPressureChart dailyBloodPressureView;
  @BindView(R.id.tv_average_sbp)
  NormalTextViewHal tvAverageSbp;
  @BindView(R.id.tv_average_dbp)
  NormalTextViewHal tvAverageDbp;
  /**
   * Created in onCreate before setupInitialState, because the first fetch uses it from a worker
   * thread.
   */
  private HeartRateDataManager repository;
  /**
   * The day on screen in "yyyy-MM-dd" form; it also acts as the key that a finished fetch must
   * match.
   */
  String currentDate;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_daily_blood_pressure_history);
    ButterKnife.bind(this);
    tvTitle.setText(R.string.health_dailyBloodPressure);
    tvSetup.setVisibility(View.GONE);
    repository = new HeartRateDataManager();
    setupInitialState();
  }

  /**
   * Runs on the main looper, so chart and text updates here happen on the UI thread.
   */
  Handler uiHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1007:
          HashMap hashMap = (HashMap) msg.obj;
          // A day without records clears the chart and shows averages of 0.
          if (hashMap == null) {
            dailyBloodPressureView.setChartData(null, null, 0, 0, false, 0);
            tvAverageSbp.setText("0");
            tvAverageDbp.setText("0");
            break;
          }
          // A non-null map must hold both lists and four Integer entries; casting a missing entry
          // to int unboxes null and throws, so getBloodPressureStats has to fill every key.
          List dataList_sbp = (List) hashMap.get("HEALTH_LIST_SBP");
          List dataList_dbp = (List) hashMap.get("HEALTH_LIST_DBP");
          int avgSbp = (int) hashMap.get("HEALTH_AVG_SBP");
          int avgDbp = (int) hashMap.get("HEALTH_AVG_DBP");
          int maxValue = (int) hashMap.get("HEALTH_MAX");
          int minValue = (int) hashMap.get("HEALTH_MIN");
          // The systolic list's size is passed as the point count for the chart.
          dailyBloodPressureView.setChartData(dataList_sbp, dataList_dbp, maxValue, minValue, false, dataList_sbp.size());
          tvAverageSbp.setText(String.valueOf(avgSbp));
          tvAverageDbp.setText(String.valueOf(avgDbp));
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
    updateDateText();
    initData();
  }

  private void updateDateText() {
    String date;
    String[] monthNames = this.getResources().getStringArray(R.array.yuefen);
    // The part read with 1 is used as a one-based month, so 12 indexes monthNames[11].
    String month = monthNames[DateUtils.getDatePartOneBased(currentDate, 1) - 1];
    String day = DateUtils.getDatePartOneBased(currentDate, 2) + "";
    date = month + " " + day;
    if (weekStartDate != null) {
      weekStartDate.setText(date);
    }
  }

  /**
   * Starts a new thread per call. A null result is posted too, so a day without records does not
   * keep the previous day's chart and averages.
   */
  private void initData() {
    // A snapshot of the day requested, so later taps that change currentDate do not change what
    // this fetch loads or how it is checked.
    final String date = currentDate;
    new Thread(new Runnable() {
      @Override
      public void run() {
        final HashMap<String, Object> bloodPressureStats = repository.getBloodPressureStats(date);
        uiHandler.post(new Runnable() {
          @Override
          public void run() {
            // Both this check and the date changes run on the main thread, so a slow result for an
            // earlier day is simply discarded.
            if (date.equals(currentDate)) {
              sendMessage(1007, bloodPressureStats, uiHandler);
            }
          }
        });
      }
    }).start();
  }

  @OnClick({ R.id.iv_back, R.id.btn_next, R.id.btn_pre })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.btn_pre:
        currentDate = DateUtils.previousDay(currentDate);
        updateDateText();
        // A step back always leaves a later day, so next is enabled before updateNextButton picks
        // its icon.
        btnNext.setEnabled(true);
        updateNextButton();
        initData();
        break;
      case R.id.btn_next:

        currentDate = DateUtils.nextDay(currentDate);
        updateDateText();
        // Recomputed on each tap; because the formats match, string equality marks arriving at
        // today and disables next.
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
   * Only swaps the icon to match isEnabled; the enabled state itself is set by the callers.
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
