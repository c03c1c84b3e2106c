/*
 * Puts BindCenterAct's layout views into its fields and sends clicks on the back arrow and on the
 * Google, Facebook and twitter rows to onViewClicked, the form of work ButterKnife.bind does. The
 * constructor looks every view up in source and sets the listeners. unbind undoes that work,
 * removing the listeners and nulling the fields so the activity no longer holds its views.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;
import com.dorlebex.connectgear.R;

public class BindCenterAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds it null and throws.
   */
  private BindCenterAct target;

  /**
   * The clickable views are kept only so unbind can remove the listeners set on them.
   */
  private View backView;

  private View googleView;

  private View facebookView;

  private View twitterView;

  public BindCenterAct_ViewBinding(final BindCenterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this field-and-method text if the id is not in source, and
    // castView checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener drops a click that arrives right after one it has just
    // passed on, so a double tap does not start two sign-ins or two unbind threads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_google, "field 'rlayGoogle' and method 'onViewClicked'");
    target.rlayGoogle = Utils.castView(view, R.id.rlay_google, "field 'rlayGoogle'", RelativeLayout.class);
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvGoogleBindState = Utils.findRequiredViewAsType(source, R.id.tv_google_bind_state, "field 'tvGoogleBindState'", TextView.class);
    target.ivGoogleEnter = Utils.findRequiredViewAsType(source, R.id.iv_google_enter, "field 'ivGoogleEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlay_facebook, "field 'rlayFacebook' and method 'onViewClicked'");
    target.rlayFacebook = Utils.castView(view, R.id.rlay_facebook, "field 'rlayFacebook'", RelativeLayout.class);
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvFacebookBindState = Utils.findRequiredViewAsType(source, R.id.tv_facebook_bind_state, "field 'tvFacebookBindState'", TextView.class);
    target.ivFacebook = Utils.findRequiredViewAsType(source, R.id.iv_facebook_enter, "field 'ivFacebook'", ImageView.class);
    // The SDK buttons are bound as their own types, so a layout with another view type under these
    // ids fails here.
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_login_facebook, "field 'btnFacebook'", LoginButton.class);
    target.btnGooglePlus = Utils.findRequiredViewAsType(source, R.id.btn_login_google_plus, "field 'btnGooglePlus'", SignInButton.class);
    view = Utils.findRequiredView(source, R.id.rlay_twitter, "field 'rlayTwitter' and method 'onViewClicked'");
    target.rlayTwitter = Utils.castView(view, R.id.rlay_twitter, "field 'rlayTwitter'", RelativeLayout.class);
    twitterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTwitterBindState = Utils.findRequiredViewAsType(source, R.id.tv_twitter_bind_state, "field 'tvTwitterBindState'", TextView.class);
    target.ivTwitterEnter = Utils.findRequiredViewAsType(source, R.id.iv_twitter_enter, "field 'ivTwitterEnter'", ImageView.class);
  }

  @Override
  public void unbind() {
    BindCenterAct target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetUp = null;
    target.rlayGoogle = null;
    target.tvGoogleBindState = null;
    target.ivGoogleEnter = null;
    target.rlayFacebook = null;
    target.tvFacebookBindState = null;
    target.ivFacebook = null;
    target.btnFacebook = null;
    target.btnGooglePlus = null;
    target.rlayTwitter = null;
    target.tvTwitterBindState = null;
    target.ivTwitterEnter = null;

    // Listeners are cleared before the references are dropped, so later clicks no longer reach the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    twitterView.setOnClickListener(null);
    twitterView = null;
  }
}
