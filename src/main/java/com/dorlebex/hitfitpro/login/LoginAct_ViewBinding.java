/*
 * Attaches LoginAct's widget fields to the views found under a given root view and wires fifteen
 * of them to the target's onViewClicked. The constructor looks up each id in source, casts the
 * view to the field's widget type and assigns it into the target. For each clickable view it also
 * installs a debounced listener and keeps the view in a matching field. unbind reverses this: it
 * drops the target, nulls all nineteen target fields, then detaches each listener. Construct once
 * per inflated layout and call unbind once; a second call throws.
 */
package com.dorlebex.hitfitpro.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null here is what marks the bindings as
   * already released.
   */
  private LoginAct target;

  // Clickable views kept so their listeners can be cleared in unbind()
  private View viewTvLoginSkip;
  private View viewBtnQuickLoginObtain;
  private View viewBtnLoginHitFit;
  private View viewTvRegister;
  private View viewTvForgotPassword;
  private View viewIvGoogle;
  private View viewTvFacebook;
  private View viewRlyLoginFacebook;
  private View viewBtnIvFacebook;
  private View viewIvGoogleLogin;
  private View viewBtnIvGoogle;
  private View viewBtnGooglePlus;
  private View viewRlyLoginTwitter;
  private View viewIvInstagram;
  private View viewBtnIns;

  /**
   * Ids are looked up under source, so a layout holding every id below must already be inflated.
   * The quoted strings only name the field and method in the library's error when a view is
   * missing or has another type.
   */
  public LoginAct_ViewBinding(LoginAct target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView returns a plain View and castView checks it
    // against the field's type. The uncast reference is what gets the listener and is saved for
    // unbind.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_skip, "field 'tvLoginSkip' and method 'onViewClicked'");
    target.tvLoginSkip = Utils.castView(view, R.id.tv_login_skip, "field 'tvLoginSkip'", NormalTextView.class);
    viewTvLoginSkip = view;
    // Every handler forwards the clicked view itself, so one onViewClicked serves all fifteen
    // sources. The debouncing base class drops a click that follows another too quickly, so a
    // double tap yields one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views get no listener, so no view field is kept for them and unbind only nulls
    // their target fields.
    target.tvWelcome = Utils.findRequiredViewAsType(source, R.id.tv_welcome, "field 'tvWelcome'", TextView.class);
    target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etLoginEmail'", EditText.class);
    target.etLoginPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etLoginPassword'", EditText.class);
    // Same pattern as the skip link above; the handlers differ only in which view they pass on.
    view = Utils.findRequiredView(source, R.id.btn_quick_login_obtain, "field 'btnQuickLoginObtain' and method 'onViewClicked'");
    target.btnQuickLoginObtain = Utils.castView(view, R.id.btn_quick_login_obtain, "field 'btnQuickLoginObtain'", Button.class);
    viewBtnQuickLoginObtain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_hitfit, "field 'btnLoginHitFit' and method 'onViewClicked'");
    target.btnLoginHitFit = Utils.castView(view, R.id.btn_login_hitfit, "field 'btnLoginHitFit'", Button.class);
    viewBtnLoginHitFit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_login_register, "field 'tvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_forgot_password, "field 'tvForgotPassword' and method 'onViewClicked'");
    target.tvForgotPassword = Utils.castView(view, R.id.tv_login_forgot_password, "field 'tvForgotPassword'", TextView.class);
    viewTvForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_google, "field 'ivGoogle' and method 'onViewClicked'");
    target.ivGoogle = Utils.castView(view, R.id.iv_login_google, "field 'ivGoogle'", ImageView.class);
    viewIvGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both the Facebook text and its surrounding layout are clickable, so a tap on either reaches
    // onViewClicked, each with a different view.
    view = Utils.findRequiredView(source, R.id.tv_login_facebook, "field 'tvFacebook' and method 'onViewClicked'");
    target.tvFacebook = Utils.castView(view, R.id.tv_login_facebook, "field 'tvFacebook'", TextView.class);
    viewTvFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_login_facebook, "field 'rlyLoginFacebook' and method 'onViewClicked'");
    target.rlyLoginFacebook = Utils.castView(view, R.id.rly_login_facebook, "field 'rlyLoginFacebook'", RelativeLayout.class);
    viewRlyLoginFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Facebook LoginButton is stored but gets no listener here, so it has no view field and
    // unbind only nulls its target field.
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook, "field 'btnFacebook'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btn_iv_facebook, "field 'btnIvFacebook' and method 'onViewClicked'");
    target.btnIvFacebook = Utils.castView(view, R.id.btn_iv_facebook, "field 'btnIvFacebook'", ImageView.class);
    viewBtnIvFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two Google image views and the SignInButton below each get their own listener, and all three
    // arrive at the same target method.
    view = Utils.findRequiredView(source, R.id.iv_googleLogin, "field 'ivGoogleLogin' and method 'onViewClicked'");
    target.ivGoogleLogin = Utils.castView(view, R.id.iv_googleLogin, "field 'ivGoogleLogin'", ImageView.class);
    viewIvGoogleLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_iv_google, "field 'btnIvGoogle' and method 'onViewClicked'");
    target.btnIvGoogle = Utils.castView(view, R.id.btn_iv_google, "field 'btnIvGoogle'", ImageView.class);
    viewBtnIvGoogle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_google_plus, "field 'btnGooglePlus' and method 'onViewClicked'");
    // castView checks that the view is a Google Play services SignInButton; a layout that puts
    // another widget under this id fails here.
    target.btnGooglePlus = Utils.castView(view, R.id.btn_login_google_plus, "field 'btnGooglePlus'", SignInButton.class);
    viewBtnGooglePlus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_login_twitter, "field 'rlyLoginTwitter' and method 'onViewClicked'");
    target.rlyLoginTwitter = Utils.castView(view, R.id.rly_login_twitter, "field 'rlyLoginTwitter'", RelativeLayout.class);
    viewRlyLoginTwitter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The Instagram image and button are the last pair. Adding another clickable view means adding
    // a field, a block like these, and two lines in unbind.
    view = Utils.findRequiredView(source, R.id.iv_instagram, "field 'ivInstagram' and method 'onViewClicked'");
    target.ivInstagram = Utils.castView(view, R.id.iv_instagram, "field 'ivInstagram'", ImageView.class);
    viewIvInstagram = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_instagram, "field 'btnIns' and method 'onViewClicked'");
    target.btnIns = Utils.castView(view, R.id.btn_login_instagram, "field 'btnIns'", Button.class);
    viewBtnIns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAct target = this.target;
    // A second unbind fails at once here instead of reaching setOnClickListener on fields that
    // were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call hits the check above even though the
    // local still holds the target.
    this.target = null;

    // After these nineteen assignments the target no longer references any view of this layout.
    target.tvLoginSkip = null;
    target.tvWelcome = null;
    target.etLoginEmail = null;
    target.etLoginPassword = null;
    target.btnQuickLoginObtain = null;
    target.btnLoginHitFit = null;
    target.tvRegister = null;
    target.tvForgotPassword = null;
    target.ivGoogle = null;
    target.tvFacebook = null;
    target.rlyLoginFacebook = null;
    target.btnFacebook = null;
    target.btnIvFacebook = null;
    target.ivGoogleLogin = null;
    target.btnIvGoogle = null;
    target.btnGooglePlus = null;
    target.rlyLoginTwitter = null;
    target.ivInstagram = null;
    target.btnIns = null;

    // Each listener is removed through the reference the constructor saved, before that reference
    // is nulled; swapping each pair of lines would call setOnClickListener on null.
    viewTvLoginSkip.setOnClickListener(null);
    viewTvLoginSkip = null;
    viewBtnQuickLoginObtain.setOnClickListener(null);
    viewBtnQuickLoginObtain = null;
    viewBtnLoginHitFit.setOnClickListener(null);
    viewBtnLoginHitFit = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvForgotPassword.setOnClickListener(null);
    viewTvForgotPassword = null;
    viewIvGoogle.setOnClickListener(null);
    viewIvGoogle = null;
    viewTvFacebook.setOnClickListener(null);
    viewTvFacebook = null;
    viewRlyLoginFacebook.setOnClickListener(null);
    viewRlyLoginFacebook = null;
    viewBtnIvFacebook.setOnClickListener(null);
    viewBtnIvFacebook = null;
    viewIvGoogleLogin.setOnClickListener(null);
    viewIvGoogleLogin = null;
    viewBtnIvGoogle.setOnClickListener(null);
    viewBtnIvGoogle = null;
    viewBtnGooglePlus.setOnClickListener(null);
    viewBtnGooglePlus = null;
    viewRlyLoginTwitter.setOnClickListener(null);
    viewRlyLoginTwitter = null;
    viewIvInstagram.setOnClickListener(null);
    viewIvInstagram = null;
    viewBtnIns.setOnClickListener(null);
    viewBtnIns = null;
  }
}
