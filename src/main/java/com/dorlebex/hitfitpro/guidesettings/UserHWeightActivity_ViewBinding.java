/*
 * Connects UserHWeightActivity to its layout. The constructor looks up each required view by id
 * and stores it in the matching activity field. For nine of those views it also installs a
 * DebouncingOnClickListener that forwards to onViewClicked. The clickable views are also kept in
 * this object so that unbind can remove their listeners. unbind may run only once; it clears the
 * activity's fields and the listeners so that neither keeps a reference after the layout is gone.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class UserHWeightActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private UserHWeightActivity target;

  /**
   * These view references exist only so that unbind can detach their click listeners.
   */
  private View tvUserHeightView;
  private View tvUserWeightView;
  private View rlyConfirmView;
  private View ivBackView;
  private View rlayUserHeightView;
  private View tvUnitOfWeightView;
  private View rlayUserWeightView;
  private View llyUserHeightView;
  private View llyUserWeightView;

  public UserHWeightActivity_ViewBinding(UserHWeightActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, and its message text names the
    // field and method for that error. castView throws if the view is not a NormalTextView.
    view = Utils.findRequiredView(source, R.id.tv_userHeight, "field 'tvUserHeight' and method 'onViewClicked'");
    target.tvUserHeight = Utils.castView(view, R.id.tv_userHeight, "field 'tvUserHeight'", NormalTextView.class);
    tvUserHeightView = view;
    // After one click the debouncing listener ignores further clicks until the main thread
    // re-enables it, which limits double taps such as two quick presses on confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userWeight, "field 'tvUserWeight' and method 'onViewClicked'");
    target.tvUserWeight = Utils.castView(view, R.id.tv_userWeight, "field 'tvUserWeight'", NormalTextView.class);
    tvUserWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_confirm, "field 'rlyConfirm' and method 'onViewClicked'");
    target.rlyConfirm = Utils.castView(view, R.id.rly_confirm, "field 'rlyConfirm'", RelativeLayout.class);
    rlyConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvUnitOfHeight and tvConfirm only get their fields set and have no listener, so clicks on
    // them never reach onViewClicked.
    target.tvUnitOfHeight = Utils.findRequiredViewAsType(source, R.id.tv_unitOfHeight, "field 'tvUnitOfHeight'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_userHeight, "field 'rlayUserHeight' and method 'onViewClicked'");
    target.rlayUserHeight = Utils.castView(view, R.id.rlay_userHeight, "field 'rlayUserHeight'", RelativeLayout.class);
    rlayUserHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_unitOfWeight gets a listener, but onViewClicked has no case for its id.
    view = Utils.findRequiredView(source, R.id.tv_unitOfWeight, "field 'tvUnitOfWeight' and method 'onViewClicked'");
    target.tvUnitOfWeight = Utils.castView(view, R.id.tv_unitOfWeight, "field 'tvUnitOfWeight'", NormalTextView.class);
    tvUnitOfWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_userWeight, "field 'rlayUserWeight' and method 'onViewClicked'");
    target.rlayUserWeight = Utils.castView(view, R.id.rlay_userWeight, "field 'rlayUserWeight'", RelativeLayout.class);
    rlayUserWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.lly_userHeight, "field 'llyUserHeight' and method 'onViewClicked'");
    target.llyUserHeight = Utils.castView(view, R.id.lly_userHeight, "field 'llyUserHeight'", LinearLayout.class);
    llyUserHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lly_userWeight, "field 'llyUserWeight' and method 'onViewClicked'");
    target.llyUserWeight = Utils.castView(view, R.id.lly_userWeight, "field 'llyUserWeight'", LinearLayout.class);
    llyUserWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserHWeightActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding views after unbinding.
    target.tvUserHeight = null;
    target.tvUserWeight = null;
    target.rlyConfirm = null;
    target.ivBack = null;
    target.tvUnitOfHeight = null;
    target.rlayUserHeight = null;
    target.tvUnitOfWeight = null;
    target.rlayUserWeight = null;
    target.tvConfirm = null;
    target.llyUserHeight = null;
    target.llyUserWeight = null;

    // Each listener refers to target, so it is removed before this object drops its view
    // reference.
    tvUserHeightView.setOnClickListener(null);
    tvUserHeightView = null;
    tvUserWeightView.setOnClickListener(null);
    tvUserWeightView = null;
    rlyConfirmView.setOnClickListener(null);
    rlyConfirmView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlayUserHeightView.setOnClickListener(null);
    rlayUserHeightView = null;
    tvUnitOfWeightView.setOnClickListener(null);
    tvUnitOfWeightView = null;
    rlayUserWeightView.setOnClickListener(null);
    rlayUserWeightView = null;
    llyUserHeightView.setOnClickListener(null);
    llyUserHeightView = null;
    llyUserWeightView.setOnClickListener(null);
    llyUserWeightView = null;
  }
}
