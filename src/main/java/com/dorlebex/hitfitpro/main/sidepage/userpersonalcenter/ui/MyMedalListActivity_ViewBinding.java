/*
 * Binds MyMedalListActivity's header and medal-list views to the activity's fields and routes
 * clicks on the back icon, the setup text and the user icon to the activity's onViewClicked. The
 * constructor resolves each id under the root view, casts it and assigns it, and keeps the three
 * clickable views in fields of its own. unbind nulls the target's fields, then removes the three
 * listeners, and throws if called a second time.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyMedalListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the binding has already been released.
   */
  private MyMedalListActivity target;

  private View ivBackView;

  /**
   * Held here so unbind can still reach the view after target.tvSetup has been set to null.
   */
  private View tvSetupView;

  private View civUserIconView;

  /**
   * Any id missing under source, or of the wrong view type, throws an exception with the quoted
   * field description, and the fields assigned before it stay set.
   */
  public MyMedalListActivity_ViewBinding(final MyMedalListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    // tvSetup gets a listener here even though the activity hides it in initUserInfo; a GONE view
    // receives no clicks.
    view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
    target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    tvSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_userIcon, "field 'civUserIcon' and method 'onViewClicked'");
    target.civUserIcon = Utils.castView(view, R.id.civ_userIcon, "field 'civUserIcon'", CircleImageView.class);
    civUserIconView = view;
    // Every listener calls the same activity method, which switches on clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_userNickName, "field 'tvUserNickName'", NormalTextView.class);
    target.tvUserGrade = Utils.findRequiredViewAsType(source, R.id.tv_userGrade, "field 'tvUserGrade'", NormalTextView.class);
    target.tvMedalText = Utils.findRequiredViewAsType(source, R.id.tv_medalText, "field 'tvMedalText'", NormalTextView.class);
    target.tvNumberOfMedal = Utils.findRequiredViewAsType(source, R.id.tv_numberOfMedal, "field 'tvNumberOfMedal'", NormalTextView.class);
    target.tvIntegralValue = Utils.findRequiredViewAsType(source, R.id.tv_integralValue, "field 'tvIntegralValue'", NormalTextView.class);
    // Bound as a RecyclerView; the activity sets its layout manager and adapter after binding.
    target.rlvMeadleList = Utils.findRequiredViewAsType(source, R.id.rlv_meadleList, "field 'rlvMeadleList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyMedalListActivity target = this.target;
    // Guards against a double unbind, which would otherwise fail on the listener views below,
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.civUserIcon = null;
    target.tvUserNickName = null;
    target.tvUserGrade = null;
    target.tvMedalText = null;
    target.tvNumberOfMedal = null;
    target.tvIntegralValue = null;
    target.rlvMeadleList = null;

    // Listener removal comes after the field resets and uses the locally held views, since the
    // target's fields are already null by then.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSetupView.setOnClickListener(null);
    tvSetupView = null;
    civUserIconView.setOnClickListener(null);
    civUserIconView = null;
  }
}
