/*
 * Connects the user-profile layout to UserInfoActivity through ButterKnife. The constructor finds
 * each required view by id, casts it to its field type and assigns it to the activity. It also
 * attaches a debounced click listener to every tappable row, the avatar, the back arrow and the
 * login/logout control. Each listener's view is kept here so that unbind can null the activity
 * fields first and then detach the listeners. unbind may run only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Connects the layout views and their click handlers to UserInfoActivity. Every clickable row goes
 * to onViewClicked; rlay_userAccountDelete has a click handler but no field.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null here means the bindings are already cleared.
   */
  private UserInfoActivity target;
  /**
   * These fields hold the clickable views for unbind only. accountDeleteView is the only reference
   * to its view, since no activity field holds it.
   */
  private View ivBackView;
  private View ivUserIconView;
  private View rlayUserNicknameView;
  private View rlayUserGenderView;
  private View rlayUserBirthdayView;
  private View rlayUserHeightView;
  private View rlayUserWeightView;
  private View btnLoginInOrOutView;
  private View rlayAccountManageView;
  private View llaySetPasswordView;
  private View accountDeleteView;

  /**
   * A missing id or a view of the wrong type makes the Utils lookups throw, with the quoted
   * description in the message. A layout that drops any of these views therefore fails when the
   * screen is bound.
   */
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views go through findRequiredView plus castView instead of findRequiredViewAsType,
    // so the same View object can be cast into the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Every listener forwards to the single onViewClicked, which must branch on the view id; the
    // debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_userIcon, "field 'ivUserIcon' and method 'onViewClicked'");
    // The avatar is bound as CircleImageView from the hdodenhof library, so the layout element
    // must be that class for the cast to pass.
    target.ivUserIcon = Utils.castView(view, R.id.iv_userIcon, "field 'ivUserIcon'", CircleImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_userNickName, "field 'tvUserNickName'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_userNickname, "field 'rlayUserNickname' and method 'onViewClicked'");
    target.rlayUserNickname = Utils.castView(view, R.id.rlay_userNickname, "field 'rlayUserNickname'", RelativeLayout.class);
    rlayUserNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUseGender = Utils.findRequiredViewAsType(source, R.id.tv_useGender, "field 'tvUseGender'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_userGender, "field 'rlayUserGender' and method 'onViewClicked'");
    target.rlayUserGender = Utils.castView(view, R.id.rlay_userGender, "field 'rlayUserGender'", RelativeLayout.class);
    rlayUserGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserBirthday = Utils.findRequiredViewAsType(source, R.id.tv_userBirthday, "field 'tvUserBirthday'", NormalTextView.class);
    // userEmail is a plain TextView binding with no listener; only the row containers react to
    // taps.
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.tv_user_email, "field 'userEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_userBirthday, "field 'rlayUserBirthday' and method 'onViewClicked'");
    target.rlayUserBirthday = Utils.castView(view, R.id.rlay_userBirthday, "field 'rlayUserBirthday'", RelativeLayout.class);
    rlayUserBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_userHeight, "field 'tvUserHeight'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_userHeight, "field 'rlayUserHeight' and method 'onViewClicked'");
    target.rlayUserHeight = Utils.castView(view, R.id.rlay_userHeight, "field 'rlayUserHeight'", RelativeLayout.class);
    rlayUserHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserWeight = Utils.findRequiredViewAsType(source, R.id.tv_userWeight, "field 'tvUserWeight'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_userWeight, "field 'rlayUserWeight' and method 'onViewClicked'");
    target.rlayUserWeight = Utils.castView(view, R.id.rlay_userWeight, "field 'rlayUserWeight'", RelativeLayout.class);
    rlayUserWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountBind = Utils.findRequiredViewAsType(source, R.id.tv_account_bind, "field 'tvAccountBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_login_in_or_out, "field 'btnLoginInOrOut' and method 'onViewClicked'");
    // Although named as a button, this control is bound and cast as NormalTextView, so the layout
    // element must be that type.
    target.btnLoginInOrOut = Utils.castView(view, R.id.btn_login_in_or_out, "field 'btnLoginInOrOut'", NormalTextView.class);
    btnLoginInOrOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlay_userAccountManagement, "field 'rlayAccountManage' and method 'onViewClicked'");
    target.rlayAccountManage = Utils.castView(view, R.id.rlay_userAccountManagement, "field 'rlayAccountManage'", RelativeLayout.class);
    rlayAccountManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_weightUnit, "field 'tvWeightUnit'", NormalTextView.class);
    target.tvHeightUnit = Utils.findRequiredViewAsType(source, R.id.tv_heightUnit, "field 'tvHeightUnit'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_userSetPassword, "field 'llaySetPassword' and method 'onViewClicked'");
    // The view with id rlay_userSetPassword is cast to RelativeLayout and stored in
    // llaySetPassword, so the field's declared type must accept a RelativeLayout.
    target.llaySetPassword = Utils.castView(view, R.id.rlay_userSetPassword, "field 'llaySetPassword'", RelativeLayout.class);
    llaySetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llayUserAccount = Utils.findRequiredViewAsType(source, R.id.llay_user_account, "field 'llayUserAccount'", LinearLayout.class);
    // Only the click is bound here. The view is found by id and kept in accountDeleteView, and
    // nothing is assigned to the activity.
    view = Utils.findRequiredView(source, R.id.rlay_userAccountDelete, "method 'onViewClicked'");
    accountDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor; after it returns, the activity's bound fields are null and none of
   * these views calls back into the activity.
   */
  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Calling unbind twice throws, since target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here, so code that runs after unbind must
    // not use them.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.ivUserIcon = null;
    target.tvUserNickName = null;
    target.rlayUserNickname = null;
    target.tvUseGender = null;
    target.rlayUserGender = null;
    target.tvUserBirthday = null;
    target.userEmail = null;
    target.rlayUserBirthday = null;
    target.tvUserHeight = null;
    target.rlayUserHeight = null;
    target.tvUserWeight = null;
    target.rlayUserWeight = null;
    target.tvAccountBind = null;
    target.btnLoginInOrOut = null;
    target.rlayAccountManage = null;
    target.tvWeightUnit = null;
    target.tvHeightUnit = null;
    target.llaySetPassword = null;
    target.llayUserAccount = null;

    // Listeners are removed through the saved views because the activity fields were just nulled;
    // accountDeleteView exists only for this step.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    rlayUserNicknameView.setOnClickListener(null);
    rlayUserNicknameView = null;
    rlayUserGenderView.setOnClickListener(null);
    rlayUserGenderView = null;
    rlayUserBirthdayView.setOnClickListener(null);
    rlayUserBirthdayView = null;
    rlayUserHeightView.setOnClickListener(null);
    rlayUserHeightView = null;
    rlayUserWeightView.setOnClickListener(null);
    rlayUserWeightView = null;
    btnLoginInOrOutView.setOnClickListener(null);
    btnLoginInOrOutView = null;
    rlayAccountManageView.setOnClickListener(null);
    rlayAccountManageView = null;
    llaySetPasswordView.setOnClickListener(null);
    llaySetPasswordView = null;
    // The delete row has no activity field, so this saved reference is the only way its listener
    // is detached.
    accountDeleteView.setOnClickListener(null);
    accountDeleteView = null;
  }
}
