/*
 * Connects a CheckFirmwareHTActivity to the views of its layout. The constructor looks up each
 * required view by id under the given root and stores it in the matching activity field. It gives
 * the back button, the setup text and the click text listeners that all call the activity's single
 * onViewClicked method. unbind reverses this by clearing the fields and listeners, and it may run
 * only once per binding.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class CheckFirmwareHTActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity; the first unbind sets it to null, which is how a second
   * call is detected.
   */
  private CheckFirmwareHTActivity target;

  /**
   * The clickable views are kept here as well because unbind nulls the activity fields before it
   * detaches these listeners.
   */
  private View ivBackView;

  private View tvSetupView;

  private View tvClickView;

  public CheckFirmwareHTActivity_ViewBinding(final CheckFirmwareHTActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores further clicks on debounced views until the main thread has
    // run the reset it posts, so one tap yields one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without listeners are looked up and type-checked in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
    target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    tvSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_deviceIcon, "field 'ivDeviceIcon'", ImageView.class);
    target.gvLoading = Utils.findRequiredViewAsType(source, R.id.gv_loading, "field 'gvLoading'", GifView.class);
    view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClicked'");
    target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", NormalTextView.class);
    tvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClickTip = Utils.findRequiredViewAsType(source, R.id.tv_clickTip, "field 'tvClickTip'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    CheckFirmwareHTActivity target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.ivDeviceIcon = null;
    target.gvLoading = null;
    target.tvClick = null;
    target.tvClickTip = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSetupView.setOnClickListener(null);
    tvSetupView = null;
    tvClickView.setOnClickListener(null);
    tvClickView = null;
  }
}
