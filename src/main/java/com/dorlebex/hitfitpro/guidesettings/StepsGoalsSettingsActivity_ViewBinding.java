/*
 * Connects StepsGoalsSettingsActivity's annotated fields to the views of its layout and sends back
 * and confirm clicks to onViewClicked. The constructor looks up each view by id and fills the
 * target's fields. unbind reverses this, nulling those fields and removing both click listeners.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

public class StepsGoalsSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses the null to reject a second call.
   */
  private StepsGoalsSettingsActivity target;

  /**
   * Kept so unbind can remove its listener.
   */
  private View ivBackView;

  /**
   * Kept so unbind can remove its listener.
   */
  private View ivConfirmView;

  public StepsGoalsSettingsActivity_ViewBinding(final StepsGoalsSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener filters clicks that arrive back to back before passing the
    // view on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each lookup also checks that the view has the declared type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.currentSteps = Utils.findRequiredViewAsType(source, R.id.current_steps, "field 'currentSteps'", TextView.class);
    target.currentStepsUnit = Utils.findRequiredViewAsType(source, R.id.current_steps_unit, "field 'currentStepsUnit'", TextView.class);
    target.rlayTodayStepsBoard = Utils.findRequiredViewAsType(source, R.id.rlay_today_steps_board, "field 'rlayTodayStepsBoard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_steps_target_confirm, "field 'ivStepsTargetConfirm' and method 'onViewClicked'");
    target.ivStepsTargetConfirm = Utils.castView(view, R.id.iv_steps_target_confirm, "field 'ivStepsTargetConfirm'", ImageView.class);
    ivConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pickerStepGoal = Utils.findRequiredViewAsType(source, R.id.picker_step_goal, "field 'pickerStepGoal'", NumberPickerView.class);
  }

  @Override
  public void unbind() {
    StepsGoalsSettingsActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;
    target.currentSteps = null;
    target.currentStepsUnit = null;
    target.rlayTodayStepsBoard = null;
    target.ivStepsTargetConfirm = null;
    target.pickerStepGoal = null;

    // Detaching the listeners stops the views from calling back into the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivConfirmView.setOnClickListener(null);
    ivConfirmView = null;
  }
}
