/*
 * Connects BloodOxygenDayFragment's fields to the views of its inflated layout and routes their
 * clicks. The constructor looks up each view by id and casts it to the field's type. For the four
 * clickable views it also keeps the view and installs a listener that forwards to onViewClicked.
 * unbind nulls every field and detaches those listeners, and a second call throws. The fragment
 * binds in onCreateView and unbinds in onDestroyView, so its view fields are usable only between
 * those calls.
 */
package com.dorlebex.hitfitpro.main.blood.oxygen;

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
import com.dorlebex.hitfitpro.main.blood.oxygen.view.OxygenViewDay;

public class BloodOxygenDayFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared.
   */
  private BloodOxygenDayFragment target;

  /**
   * Clickable views are kept in fields so unbind can remove their listeners after the fragment's
   * own references are nulled.
   */
  private View viewBtnPre;

  private View viewBtnNext;

  private View viewBtnStart;

  private View viewStartLayout;

  public BloodOxygenDayFragment_ViewBinding(final BloodOxygenDayFragment target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the id is not found in the layout.
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    viewBtnPre = view;
    // The debouncing listener collapses rapid repeated taps before handing the click to the
    // fragment, which then branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast in one call.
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
    target.oxygenView = Utils.findRequiredViewAsType(source, R.id.pressure_view, "field 'oxygenView'", OxygenViewDay.class);
    target.oxygenHigh = Utils.findRequiredViewAsType(source, R.id.oxygen_high, "field 'oxygenHigh'", NormalTextViewHal.class);
    target.oxygenAvg = Utils.findRequiredViewAsType(source, R.id.oxygen_avg, "field 'oxygenAvg'", NormalTextViewHal.class);
    target.oxygenLow = Utils.findRequiredViewAsType(source, R.id.oxygen_low, "field 'oxygenLow'", NormalTextViewHal.class);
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
    view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'onViewClicked'");
    target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
    viewStartLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, com.zjw.zhbraceletsdk.R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenDayFragment target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on its view fields see the views as gone.
    target.btnPre = null;
    target.weekStartDate = null;
    target.btnSelectDate = null;
    target.btnNext = null;
    target.layoutDate = null;
    target.oxygenView = null;
    target.oxygenHigh = null;
    target.oxygenAvg = null;
    target.oxygenLow = null;
    target.bloodList = null;
    target.btnStart = null;
    target.tvHeartStart = null;
    target.startLayout = null;
    target.scrollView = null;

    // Detaching the listeners stops these views from calling back into the fragment after unbind.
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
