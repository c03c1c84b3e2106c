/*
 * Binds BloodOxygenKnowledgeActivity's title-bar fields to the views in source and sends
 * back-button taps to onViewClicked. Each lookup fails with an error naming the field if the id is
 * absent or the view has another type. unbind clears the fields and the listener, and it may be
 * called only once.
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

public class BloodOxygenKnowledgeActivity_ViewBinding implements Unbinder {
  private BloodOxygenKnowledgeActivity target;

  /**
   * Held so unbind can still reach the view after target.ivBack has been nulled.
   */
  private View viewIvBack;

  public BloodOxygenKnowledgeActivity_ViewBinding(final BloodOxygenKnowledgeActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView reuses the view found on the line above, because the same view serves both the
    // field and the click binding.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    BloodOxygenKnowledgeActivity target = this.target;
    // Clearing target on the next line makes any repeated call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;

    // Detaching the listener releases the anonymous class that holds target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
