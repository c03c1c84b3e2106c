/*
 * Copies views out of an inflated layout into the fields of a CheckFirmware019MiniActivity and
 * connects three of them to its onViewClicked. The constructor does every lookup at once; Utils
 * fails if a required id is missing or has the wrong type. It also keeps the clickable views so
 * that unbind can later detach their listeners. unbind may run only once, because a second call
 * throws.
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

public class CheckFirmware019MiniActivity_ViewBinding implements Unbinder {
  private CheckFirmware019MiniActivity target;

  /**
   * Kept only so unbind can remove the click listener; the target's own field is cleared
   * separately.
   */
  private View ivBackView;

  private View tvClickView;

  private View tvSetupView;

  public CheckFirmware019MiniActivity_ViewBinding(final CheckFirmware019MiniActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // A DebouncingOnClickListener lets a quick burst of taps on the back arrow reach onViewClicked
    // once; tv_setup and tv_click get the same wiring below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    CheckFirmware019MiniActivity target = this.target;
    // Reading target and then nulling it makes a repeated unbind throw instead of clearing
    // everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.ivDeviceIcon = null;
    target.gvLoading = null;
    target.tvClick = null;
    target.tvClickTip = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSetupView.setOnClickListener(null);
    tvSetupView = null;
    tvClickView.setOnClickListener(null);
    tvClickView = null;
  }
}
