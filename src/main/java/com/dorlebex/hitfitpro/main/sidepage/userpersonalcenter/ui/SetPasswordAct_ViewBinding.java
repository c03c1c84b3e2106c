/*
 * Binds the SetPasswordAct layout's back icon, title, setup text, four code boxes, verify button,
 * two password fields and confirm button to the activity's fields, and unbind nulls them again. No
 * click listeners are installed here; the activity registers itself as the listener in onCreate
 * after binding.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class SetPasswordAct_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null marks a released binding.
   */
  private SetPasswordAct target;

  /**
   * Every lookup is required, so an id missing from the layout, or a view of another type, throws
   * before the activity's onCreate reaches its own setup.
   */
  public SetPasswordAct_ViewBinding(SetPasswordAct target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", TextView.class);
    target.etVerify1 = Utils.findRequiredViewAsType(source, R.id.et_register_or_reset_verify_1, "field 'etVerify1'", EditText.class);
    target.etVerify2 = Utils.findRequiredViewAsType(source, R.id.et_register_or_reset_verify_2, "field 'etVerify2'", EditText.class);
    target.etVerify3 = Utils.findRequiredViewAsType(source, R.id.et_register_or_reset_verify_3, "field 'etVerify3'", EditText.class);
    target.etVerify4 = Utils.findRequiredViewAsType(source, R.id.et_register_or_reset_verify_4, "field 'etVerify4'", EditText.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_get_verify, "field 'btnVerify'", Button.class);
    target.etPasswordFirst = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPasswordFirst'", EditText.class);
    target.etPasswordSecond = Utils.findRequiredViewAsType(source, R.id.et_login_password_confirm, "field 'etPasswordSecond'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_register_or_reset_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    SetPasswordAct target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields are cleared; the listeners the activity set on ivBack, btnVerify and btnConfirm
    // are not removed by this binding.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.etVerify1 = null;
    target.etVerify2 = null;
    target.etVerify3 = null;
    target.etVerify4 = null;
    target.btnVerify = null;
    target.etPasswordFirst = null;
    target.etPasswordSecond = null;
    target.btnConfirm = null;
  }
}
