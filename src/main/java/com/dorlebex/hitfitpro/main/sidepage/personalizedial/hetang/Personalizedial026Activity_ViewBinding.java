/*
 * Wires Personalizedial026Activity's back button, title, setup text and grid from the given root
 * view, and sends back clicks to onViewClicked through a DebouncingOnClickListener. unbind nulls
 * these fields and detaches the listener, and it throws if called a second time.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class Personalizedial026Activity_ViewBinding implements Unbinder {

  private Personalizedial026Activity target;

  /**
   * Held only so that unbind can detach the back-button listener.
   */
  private View ivBackView;

  public Personalizedial026Activity_ViewBinding(final Personalizedial026Activity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup supplies both the ivBack field, after a type-checked cast, and the view that
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops a click that follows too closely on another, so rapid taps on back call
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    // Throws if activity_personalizedial_026 lacks device_list or holds another view type under
    // that id.
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'deviceList'", GridView.class);
  }

  @Override
  public void unbind() {
    Personalizedial026Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.deviceList = null;

    // Detached before the reference is dropped, so later clicks no longer reach the unbound
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
