/*
 * Finds the image and layout views of one DialGridAdapter grid cell and stores them in its
 * ViewHolder. unbind nulls those fields again and may run only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class DialGridAdapter$ViewHolder_ViewBinding implements Unbinder {

  private DialGridAdapter.ViewHolder target;

  public DialGridAdapter$ViewHolder_ViewBinding(DialGridAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, so
    // adapter_grid_dial must contain both ids.
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DialGridAdapter.ViewHolder target = this.target;
    // target is set to null below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.iconLayout = null;
  }
}
