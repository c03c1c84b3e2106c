/*
 * Connects the activity's annotated fields to views in the inflated layout, and routes clicks on
 * eight of them to onViewClicked. The constructor looks up each view by id, fails if a required
 * view is missing or of the wrong type, stores it on the target, and for clickable views attaches
 * a debouncing listener. Those clickable views are also kept here, so unbind can later detach
 * their listeners and clear every field. The two calls must come in order, constructor then
 * unbind, because a second unbind finds the target cleared and throws.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalEditText;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class UserInfoSettingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind, which is how a repeated unbind is detected.
   */
  private UserInfoSettingActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View ivBackView;

  private View genderMaleLayoutView;

  private View genderFemaleLayoutView;

  private View userBirthView;

  private View confirmLayoutView;

  private View userBirthLayoutView;

  private View ivFemaleView;

  private View ivMaleView;

  public UserInfoSettingActivity_ViewBinding(UserInfoSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used only in the error raised when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops clicks that arrive too quickly after a previous one, so a double tap does
    // not run the navigation or upload twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views with no click handler are looked up and type-checked in a single call, and no
    // reference to them is kept here.
    target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_userName, "field 'edtUserName'", NormalEditText.class);
    target.tvIntroPersonInfoGenderMale = Utils.findRequiredViewAsType(source, R.id.tv_intro_person_info_gender_male, "field 'tvIntroPersonInfoGenderMale'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_intro_person_info_gender_male, "field 'rlayIntroPersonInfoGenderMale' and method 'onViewClicked'");
    target.rlayIntroPersonInfoGenderMale = Utils.castView(view, R.id.rlay_intro_person_info_gender_male, "field 'rlayIntroPersonInfoGenderMale'", RelativeLayout.class);
    genderMaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvIntroPersonInfoGenderFemale = Utils.findRequiredViewAsType(source, R.id.tv_intro_person_info_gender_female, "field 'tvIntroPersonInfoGenderFemale'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_intro_person_info_gender_female, "field 'rlayIntroPersonInfoGenderFemale' and method 'onViewClicked'");
    target.rlayIntroPersonInfoGenderFemale = Utils.castView(view, R.id.rlay_intro_person_info_gender_female, "field 'rlayIntroPersonInfoGenderFemale'", RelativeLayout.class);
    genderFemaleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userBirth, "field 'tvUserBirth' and method 'onViewClicked'");
    target.tvUserBirth = Utils.castView(view, R.id.tv_userBirth, "field 'tvUserBirth'", NormalTextView.class);
    userBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rly_confirm, "field 'rlyConfirm' and method 'onViewClicked'");
    target.rlyConfirm = Utils.castView(view, R.id.rly_confirm, "field 'rlyConfirm'", RelativeLayout.class);
    confirmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvUserBirthPicker = Utils.findRequiredViewAsType(source, R.id.tv_userBirthPicker, "field 'tvUserBirthPicker'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_userBirth, "field 'rlayUserBirth' and method 'onViewClicked'");
    target.rlayUserBirth = Utils.castView(view, R.id.rlay_userBirth, "field 'rlayUserBirth'", RelativeLayout.class);
    userBirthLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_female, "field 'ivFemale' and method 'onViewClicked'");
    target.ivFemale = Utils.castView(view, R.id.iv_female, "field 'ivFemale'", ImageView.class);
    ivFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_male, "field 'ivMale' and method 'onViewClicked'");
    target.ivMale = Utils.castView(view, R.id.iv_male, "field 'ivMale'", ImageView.class);
    ivMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoSettingActivity target = this.target;
    // Clearing the target first makes any later unbind fail fast instead of touching views that
    // are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.edtUserName = null;
    target.tvIntroPersonInfoGenderMale = null;
    target.rlayIntroPersonInfoGenderMale = null;
    target.tvIntroPersonInfoGenderFemale = null;
    target.rlayIntroPersonInfoGenderFemale = null;
    target.tvUserBirth = null;
    target.tvConfirm = null;
    target.rlyConfirm = null;
    target.tvUserBirthPicker = null;
    target.rlayUserBirth = null;
    target.ivFemale = null;
    target.ivMale = null;

    // Listeners are detached before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    genderMaleLayoutView.setOnClickListener(null);
    genderMaleLayoutView = null;
    genderFemaleLayoutView.setOnClickListener(null);
    genderFemaleLayoutView = null;
    userBirthView.setOnClickListener(null);
    userBirthView = null;
    confirmLayoutView.setOnClickListener(null);
    confirmLayoutView = null;
    userBirthLayoutView.setOnClickListener(null);
    userBirthLayoutView = null;
    ivFemaleView.setOnClickListener(null);
    ivFemaleView = null;
    ivMaleView.setOnClickListener(null);
    ivMaleView = null;
  }
}
