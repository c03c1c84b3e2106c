/*
 * Connects DailyBloodOxygenHistoryActivity to its layout. Each required view is looked up under
 * the source view and written into the activity's package-visible fields. The back, previous and
 * next views get debounced listeners, and each listener calls onViewClicked with the tapped view,
 * which then branches on its id. Those three views are kept so unbind can detach their listeners.
 * unbind also nulls every bound field and refuses a second call.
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

public class DailyBloodOxygenHistoryActivity_ViewBinding implements Unbinder {
  private DailyBloodOxygenHistoryActivity target;

  /**
   * Each of the three fields holds the exact clickable view whose listener unbind must later
   * clear.
   */
  private View viewIvBack;

  private View viewBtnPre;

  private View viewBtnNext;

  public DailyBloodOxygenHistoryActivity_ViewBinding(final DailyBloodOxygenHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when the layout has no
    // view with this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets the single shared handler tell the three buttons apart by id.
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
    // The chart is a custom view type, and the lookup fails with an error if the view at this id
    // is of another class.
    target.dailyBloodOxygenView = Utils.findRequiredViewAsType(source, R.id.daily_blood_oxygen_view, "field 'dailyBloodOxygenView'", HealthBloodOxygenChart.class);
  }

  @Override
  public void unbind() {
    DailyBloodOxygenHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches any repeated call.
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
    target.dailyBloodOxygenView = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which refer
    // back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnPre.setOnClickListener(null);
    viewBtnPre = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
