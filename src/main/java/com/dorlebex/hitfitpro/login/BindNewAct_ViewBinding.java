/*
 * Connects BindNewAct's annotated view fields and click method to the views inside a given root
 * view, and undoes that on unbind. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. The four clickable views also get a debouncing listener that
 * forwards to onViewClicked, and they are kept in this object's own fields so unbind can detach
 * those listeners. unbind works once: it drops the target, nulls every bound field, then clears
 * the four listeners.
 */
package com.dorlebex.hitfitpro.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class BindNewAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already released.
   */
  private BindNewAct target;

  private View ivBackView;

  private View btnGetVerifyView;

  private View btnConfirmView;

  private View tvBindOldView;

  public BindNewAct_ViewBinding(final BindNewAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source. A
    // layout lacking any of these views therefore stops the binding here in the constructor.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after the last one.
    // Otherwise it passes the view to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click method are found and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetUp'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etEmail'", EditText.class);
    target.etVerify1 = Utils.findRequiredViewAsType(source, R.id.et_bind_new_page_verify_1, "field 'etVerify1'", EditText.class);
    target.etVerify2 = Utils.findRequiredViewAsType(source, R.id.et_bind_new_page_verify_2, "field 'etVerify2'", EditText.class);
    target.etVerify3 = Utils.findRequiredViewAsType(source, R.id.et_bind_new_page_verify_3, "field 'etVerify3'", EditText.class);
    target.etVerify4 = Utils.findRequiredViewAsType(source, R.id.et_bind_new_page_verify_4, "field 'etVerify4'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_verify, "field 'btnGetVerify' and method 'onViewClicked'");
    target.btnGetVerify = Utils.castView(view, R.id.btn_get_verify, "field 'btnGetVerify'", Button.class);
    btnGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bind_new_page_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_bind_new_page_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_new_page_bind_old, "field 'tvBindOld' and method 'onViewClicked'");
    target.tvBindOld = Utils.castView(view, R.id.tv_bind_new_page_bind_old, "field 'tvBindOld'", TextView.class);
    tvBindOldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindNewAct target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetUp = null;
    target.etEmail = null;
    target.etVerify1 = null;
    target.etVerify2 = null;
    target.etVerify3 = null;
    target.etVerify4 = null;
    target.btnGetVerify = null;
    target.etPassword = null;
    target.btnConfirm = null;
    target.tvBindOld = null;

    // Listeners are removed through the views kept here, because the target's fields are already
    // null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnGetVerifyView.setOnClickListener(null);
    btnGetVerifyView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvBindOldView.setOnClickListener(null);
    tvBindOldView = null;
  }
}
