/*
 * Connects BloodOxygenHistoryActivity's annotated fields to the views in source and routes
 * back-button taps to onViewClicked. The constructor looks up each view by id and stores it in the
 * target's fields, failing if a view is missing or has the wrong type. unbind reverses this once
 * and rejects a second call.
 */
package com.dorlebex.hitfitpro.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class BloodOxygenHistoryActivity_ViewBinding implements Unbinder {
  private BloodOxygenHistoryActivity target;

  /**
   * Kept separately so unbind can remove the click listener after target.ivBack has been set to
   * null.
   */
  private View viewIvBack;

  public BloodOxygenHistoryActivity_ViewBinding(final BloodOxygenHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method, and it appears in the error if
    // the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // one quick double tap does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.bloodList = Utils.findRequiredViewAsType(source, R.id.blood_list, "field 'bloodList'", ListView.class);
  }

  @Override
  public void unbind() {
    BloodOxygenHistoryActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;
    target.bloodList = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
