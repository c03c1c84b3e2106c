/*
 * Connects CameraTipActivity's views and click handlers to a view hierarchy. The constructor looks
 * up each required view by id, stores it in the activity's fields, and attaches debouncing click
 * listeners to the back and camera views. unbind reverses this by clearing the fields and
 * detaching those listeners. The constructor must run before the activity reads its view fields,
 * and unbind may run only once.
 */
package com.dorlebex.hitfitpro.common.camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class CameraTipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private CameraTipActivity target;

  /**
   * The clickable views are kept so unbind can detach listeners from the same objects later.
   */
  private View ivBackView;

  private View btnCameraView;

  public CameraTipActivity_ViewBinding(final CameraTipActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the layout has no view with this id, so a
    // missing view shows up at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener drops repeat taps that come too quickly after a handled
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.gif1 = Utils.findRequiredViewAsType(source, R.id.gif1, "field 'gif1'", GifView.class);
    view = Utils.findRequiredView(source, R.id.btn_camera, "field 'btnCamera', method 'onViewClicked', and method 'onViewClicked'");
    target.btnCamera = Utils.castView(view, R.id.btn_camera, "field 'btnCamera'", NormalTextView.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both handlers run in this order on every camera-button click: the switch-based one
        // first, then the no-argument one.
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CameraTipActivity target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.gif1 = null;
    target.btnCamera = null;

    // Detaching the listeners stops the views from holding references to the activity through the
    // anonymous listeners.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
  }
}
