/*
 * Connects DailyBloodPressureHistoryActivity to its layout, including the chart and the two
 * average-value text views. Each required view is found under the source view and written into the
 * activity's package-visible fields. The back, previous and next views get debounced listeners
 * that pass the tapped view to onViewClicked. unbind nulls every bound field, detaches the three
 * listeners through the views kept here, and throws if it is called a second time.
 */
package com.dorlebex.hitfitpro.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

public class DailyBloodPressureHistoryActivity_ViewBinding implements Unbinder {
  private DailyBloodPressureHistoryActivity target;

  /**
   * The three clickable views are kept separately, so unbind can reach them after the target's
   * fields are nulled.
   */
  private View viewIvBack;

  private View viewBtnPre;

  private View viewBtnNext;

  public DailyBloodPressureHistoryActivity_ViewBinding(
      final DailyBloodPressureHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the error raised when no view with this id exists in the
    // layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves all three buttons and branches on v's id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    viewBtnPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weekStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'weekStartDate'", TextView.class);
    target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'btnSelectDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    // Typed lookup; it fails with an error naming 'dailyBloodPressureView' if the view at this id
    // is not a HealthBloodPressureChart.
    target.dailyBloodPressureView = Utils.findRequiredViewAsType(source, R.id.daily_blood_pressure_view, "field 'dailyBloodPressureView'", HealthBloodPressureChart.class);
    // Both average fields use NormalTextViewHal, and the typed lookup enforces that class.
    target.tvAverageSbp = Utils.findRequiredViewAsType(source, R.id.tv_average_sbp, "field 'tvAverageSbp'", NormalTextViewHal.class);
    target.tvAverageDbp = Utils.findRequiredViewAsType(source, R.id.tv_average_dbp, "field 'tvAverageDbp'", NormalTextViewHal.class);
  }

  @Override
  public void unbind() {
    DailyBloodPressureHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;
    target.btnPre = null;
    target.weekStartDate = null;
    target.btnSelectDate = null;
    target.btnNext = null;
    target.layoutDate = null;
    target.dailyBloodPressureView = null;
    target.tvAverageSbp = null;
    target.tvAverageDbp = null;

    // Clearing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnPre.setOnClickListener(null);
    viewBtnPre = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
