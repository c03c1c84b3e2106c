/*
 * Binds the two number pickers of ActiveTargetSetupActivity's layout and sends clicks on the back
 * and confirm views to onViewClicked. Those two views are kept only in private fields, not in the
 * activity, so unbind can remove their listeners after clearing the picker fields.
 */
package com.dorlebex.hitfitpro.main.activedegree;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.horizontalnumberpicker.NumberPicker;

public class ActiveTargetSetupActivity_ViewBinding implements Unbinder {
  private ActiveTargetSetupActivity target;

  private View viewIvBack;

  private View viewRlyConfirm;

  public ActiveTargetSetupActivity_ViewBinding(final ActiveTargetSetupActivity target, View source) {
    this.target = target;

    View view;
    target.pickerStart = Utils.findRequiredViewAsType(source, R.id.picker_active_start, "field 'pickerStart'", NumberPicker.class);
    target.pickerEnd = Utils.findRequiredViewAsType(source, R.id.picker_active_end, "field 'pickerEnd'", NumberPicker.class);
    // Only the click method needs this view, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_confirm, "method 'onViewClicked'");
    viewRlyConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveTargetSetupActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pickerStart = null;
    target.pickerEnd = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlyConfirm.setOnClickListener(null);
    viewRlyConfirm = null;
  }
}
