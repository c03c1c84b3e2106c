/*
 * Connects BloodPressureDayFragment's fields to its inflated layout and routes clicks on four
 * views to onViewClicked. The constructor looks up each id in the root view and assigns the field.
 * For clickable views it also keeps the view so unbind can remove the listener. unbind nulls every
 * field and listener and works once; a second call throws.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

public class BloodPressureDayFragment_ViewBinding implements Unbinder {
  private BloodPressureDayFragment target;

  /**
   * Held apart from the fragment's fields so the listener can still be removed after those fields
   * are nulled.
   */
  private View viewBtnPre;

  private View viewBtnNext;

  private View viewBtnStart;

  private View viewStartLayout;

  public BloodPressureDayFragment_ViewBinding(final BloodPressureDayFragment target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if btn_pre is missing; castView throws likewise if the
    // view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    viewBtnPre = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable posted by the previous click. That guard is shared by all such listeners, so a tap
    // on next followed at once by one on start handles only the first.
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
    // onViewClicked tells the four clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    target.pressureView = Utils.findRequiredViewAsType(source, R.id.pressure_view, "field 'pressureView'", PressureViewDay.class);
    target.avgSbp = Utils.findRequiredViewAsType(source, R.id.avg_sbp, "field 'avgSbp'", NormalTextViewHal.class);
    target.avgDbp = Utils.findRequiredViewAsType(source, R.id.avg_dbp, "field 'avgDbp'", NormalTextViewHal.class);
    target.bloodList = Utils.findRequiredViewAsType(source, R.id.blood_list, "field 'bloodList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", NormalButton.class);
    viewBtnStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeartStart = Utils.findRequiredViewAsType(source, R.id.tv_heart_start, "field 'tvHeartStart'", TextView.class);
    // btn_start and start_layout both reach onViewClicked, which treats them the same.
    view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onViewClicked'");
    target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
    viewStartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This id comes from a different R class than the others, so the layout must contain a view
    // with that id value.
    target.scrollView = Utils.findRequiredViewAsType(source, com.zjw.zhbraceletsdk.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BloodPressureDayFragment target = this.target;
    // The first unbind nulls target, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's handler tests some of these fields for null to detect a torn-down view.
    target.btnPre = null;
    target.weekStartDate = null;
    target.btnSelectDate = null;
    target.btnNext = null;
    target.layoutDate = null;
    target.pressureView = null;
    target.avgSbp = null;
    target.avgDbp = null;
    target.bloodList = null;
    target.btnStart = null;
    target.tvHeartStart = null;
    target.startLayout = null;
    target.scrollView = null;

    // Removing the listeners stops a late click from calling onViewClicked after the fields are
    // cleared.
    viewBtnPre.setOnClickListener(null);
    viewBtnPre = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewBtnStart.setOnClickListener(null);
    viewBtnStart = null;
    viewStartLayout.setOnClickListener(null);
    viewStartLayout = null;
  }
}
