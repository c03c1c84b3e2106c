/*
 * Connects the views of BloodPressureKnowledgeActivity's layout to the activity's fields and sends
 * back-icon taps to its no-argument onViewClicked. The constructor looks up each view under the
 * given source view and writes it into the target. unbind later nulls those fields and removes the
 * listener, and it works only once per instance.
 */
package com.dorlebex.hitfitpro.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class BloodPressureKnowledgeActivity_ViewBinding implements Unbinder {
  private BloodPressureKnowledgeActivity target;

  /**
   * Holds the exact view that got the listener, so unbind can clear it even after the target's
   * fields are nulled.
   */
  private View viewIvBack;

  public BloodPressureKnowledgeActivity_ViewBinding(final BloodPressureKnowledgeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores rapid repeat taps, so one double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BloodPressureKnowledgeActivity target = this.target;
    // A second call finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
