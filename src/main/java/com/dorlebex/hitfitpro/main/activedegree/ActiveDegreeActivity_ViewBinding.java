/*
 * Connects the views of ActiveDegreeActivity's layout to its fields and wires the back, previous
 * and next views to onViewClicked. The constructor looks up each view in source by id, casts it to
 * the field's type and stores it in target. The three clickable views are also kept in private
 * fields so unbind can remove their listeners later. unbind undoes all of this once and sets every
 * bound field to null.
 */
package com.dorlebex.hitfitpro.main.activedegree;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.activechart.ActiveChart;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFRegular;

public class ActiveDegreeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the binding as already undone.
   */
  private ActiveDegreeActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View viewActiveDegreeBack;

  private View viewBtnPre;

  private View viewBtnNext;

  /**
   * source is the root view under which every id is searched.
   */
  public ActiveDegreeActivity_ViewBinding(final ActiveDegreeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and method from this text, so
    // the layout and the activity's fields must stay in step.
    view = Utils.findRequiredView(source, R.id.active_degree_back, "field 'activeDegreeBack' and method 'onViewClicked'");
    target.activeDegreeBack = Utils.castView(view, R.id.active_degree_back, "field 'activeDegreeBack'", ImageView.class);
    viewActiveDegreeBack = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession before
    // onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler need no stored View, so lookup and cast happen in one call.
    target.activeDegreeSetup = Utils.findRequiredViewAsType(source, R.id.active_degree_setup, "field 'activeDegreeSetup'", NormalTextViewPFRegular.class);
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    viewBtnPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weekStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'weekStartDate'", TextView.class);
    target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'btnSelectDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayPreNext = Utils.findRequiredViewAsType(source, R.id.llay_pre_next, "field 'llayPreNext'", LinearLayout.class);
    target.tvSelectValue = Utils.findRequiredViewAsType(source, R.id.tv_select_value, "field 'tvSelectValue'", NormalTextView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", NormalTextView.class);
    target.activeView = Utils.findRequiredViewAsType(source, R.id.active_view, "field 'activeView'", ActiveChart.class);
    target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_total_step, "field 'tvTotalStep'", NormalTextViewHal.class);
    target.tvTotalStepText = Utils.findRequiredViewAsType(source, R.id.tv_total_step_text, "field 'tvTotalStepText'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    ActiveDegreeActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activeDegreeBack = null;
    target.activeDegreeSetup = null;
    target.btnPre = null;
    target.weekStartDate = null;
    target.btnSelectDate = null;
    target.btnNext = null;
    target.llayPreNext = null;
    target.tvSelectValue = null;
    target.tvSelectTime = null;
    target.activeView = null;
    target.tvTotalStep = null;
    target.tvTotalStepText = null;

    // Listeners are removed from the retained views so they no longer call into the activity.
    viewActiveDegreeBack.setOnClickListener(null);
    viewActiveDegreeBack = null;
    viewBtnPre.setOnClickListener(null);
    viewBtnPre = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
