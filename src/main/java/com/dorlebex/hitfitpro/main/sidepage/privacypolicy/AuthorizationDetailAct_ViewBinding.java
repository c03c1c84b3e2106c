/*
 * Generated ButterKnife binding for AuthorizationDetailAct: the constructor finds the three rows
 * and the back icon in the given view and stores them in the activity's fields. It routes every
 * one of their clicks to onViewClicked with the clicked view. Each view is also kept here so
 * unbind can clear the activity's fields and remove the listeners. unbind may run once, after
 * which the binding holds no target.
 */
package com.dorlebex.hitfitpro.main.sidepage.privacypolicy;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class AuthorizationDetailAct_ViewBinding implements Unbinder {
  private AuthorizationDetailAct target;

  /**
   * These copies exist because unbind nulls the activity's fields first and still needs the views
   * afterwards to detach their listeners.
   */
  private View authorizationDetailView;

  private View clearUserDataView;

  private View exportUserDataView;

  private View backView;

  public AuthorizationDetailAct_ViewBinding(final AuthorizationDetailAct target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout; the description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.rlay_authorizationDetail, "field 'rlayAuthorizationDetail' and method 'onViewClicked'");
    target.rlayAuthorizationDetail = Utils.castView(view, R.id.rlay_authorizationDetail, "field 'rlayAuthorizationDetail'", RelativeLayout.class);
    authorizationDetailView = view;
    // The debouncing listener drops clicks that arrive before the reset it posts after each
    // accepted click has run. A double tap therefore does not open two screens or show two
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_clearUserData, "field 'rlayClearUserData' and method 'onViewClicked'");
    target.rlayClearUserData = Utils.castView(view, R.id.rlay_clearUserData, "field 'rlayClearUserData'", RelativeLayout.class);
    clearUserDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_exportUserData, "field 'rlayExportUserData' and method 'onViewClicked'");
    target.rlayExportUserData = Utils.castView(view, R.id.rlay_exportUserData, "field 'rlayExportUserData'", RelativeLayout.class);
    exportUserDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizationDetailAct target = this.target;
    // A second call throws, since the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlayAuthorizationDetail = null;
    target.rlayClearUserData = null;
    target.rlayExportUserData = null;
    target.iv_back = null;

    authorizationDetailView.setOnClickListener(null);
    authorizationDetailView = null;
    clearUserDataView.setOnClickListener(null);
    clearUserDataView = null;
    exportUserDataView.setOnClickListener(null);
    exportUserDataView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
