/*
 * Connects HeartRateHistoryActivity fields to views in its layout and routes back-icon taps to
 * onViewClicked. The constructor needs the layout already inflated, since each lookup requires its
 * view. unbind reverses each assignment, detaches the click listener and may run only once.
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

public class HeartRateHistoryActivity_ViewBinding implements Unbinder {
  private HeartRateHistoryActivity target;

  private View ivBackView;

  public HeartRateHistoryActivity_ViewBinding(final HeartRateHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method, so a missing or mistyped view is reported with
    // them.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the listener from the same view.
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.heartRateList = Utils.findRequiredViewAsType(source, R.id.heart_rate_list, "field 'heartRateList'", ListView.class);
  }

  @Override
  public void unbind() {
    HeartRateHistoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;
    target.heartRateList = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
