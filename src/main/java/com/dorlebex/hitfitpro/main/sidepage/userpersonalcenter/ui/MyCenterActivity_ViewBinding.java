/*
 * Binds MyCenterActivity's header, profile, exercise, calorie, medal and sport-grade views to the
 * activity's fields, and sends clicks from three of them to the activity's onViewClicked. The
 * constructor looks up every id under the given root view, assigns the result to the matching
 * field and, for the back icon, the user icon and the medal-detail text, installs a
 * DebouncingOnClickListener. Those three views are also kept here so that unbind can later detach
 * their listeners. unbind nulls every field it set and may run only once per binding, because the
 * cleared target is the marker it checks.
 */
package com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind tests it for null to refuse a second call.
   */
  private MyCenterActivity target;

  /**
   * The three views with listeners are held in their own fields because unbind clears the target's
   * fields before removing the listeners.
   */
  private View ivBackView;

  private View tvMedalDetailView;

  private View civUserIconView;

  /**
   * source is the root searched for every id, and each lookup fails fast, so the constructor
   * either fills all fields or throws part way through.
   */
  public MyCenterActivity_ViewBinding(final MyCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes the clicked view through, so the activity's single onViewClicked can
    // tell the three views apart by id; ButterKnife's debouncing drops extra clicks that arrive in
    // quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // findRequiredViewAsType is the lookup and cast in one call, used for views that need a field
    // but no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.civ_userIcon, "field 'civUserIcon' and method 'onViewClicked'");
    target.civUserIcon = Utils.castView(view, R.id.civ_userIcon, "field 'civUserIcon'", CircleImageView.class);
    civUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvUserNickName = Utils.findRequiredViewAsType(source, R.id.tv_userNickName, "field 'tvUserNickName'", NormalTextView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", NormalTextView.class);
    target.tvLocalF = Utils.findRequiredViewAsType(source, R.id.tv_localF, "field 'tvLocalF'", NormalTextView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", NormalTextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_timeValue, "field 'tvTimeValue'", NormalTextView.class);
    target.rlayExerciseValue = Utils.findRequiredViewAsType(source, R.id.rlay_exerciseValue, "field 'rlayExerciseValue'", RelativeLayout.class);
    target.rlayExerciseTime = Utils.findRequiredViewAsType(source, R.id.rlay_exerciseTime, "field 'rlayExerciseTime'", RelativeLayout.class);
    target.tvCalValue = Utils.findRequiredViewAsType(source, R.id.tv_calValue, "field 'tvCalValue'", NormalTextView.class);
    target.rlayBurnCalValue = Utils.findRequiredViewAsType(source, R.id.rlay_burnCalValue, "field 'rlayBurnCalValue'", RelativeLayout.class);
    target.tvCalTip = Utils.findRequiredViewAsType(source, R.id.tv_calTip, "field 'tvCalTip'", NormalTextView.class);
    target.rlayBurnCal = Utils.findRequiredViewAsType(source, R.id.rlay_burnCal, "field 'rlayBurnCal'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_medalDetail, "field 'tvMedalDetail' and method 'onViewClicked'");
    target.tvMedalDetail = Utils.castView(view, R.id.tv_medalDetail, "field 'tvMedalDetail'", NormalTextView.class);
    tvMedalDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvMessageHead = Utils.findRequiredViewAsType(source, R.id.tv_messageHead, "field 'tvMessageHead'", NormalTextView.class);
    target.tvNumberOfMedal = Utils.findRequiredViewAsType(source, R.id.tv_numberOfMedal, "field 'tvNumberOfMedal'", NormalTextView.class);
    target.tvMessageFoot = Utils.findRequiredViewAsType(source, R.id.tv_messageFoot, "field 'tvMessageFoot'", NormalTextView.class);
    // This id is cast to RelativeLayout regardless of the field's prefix, so castView throws if
    // the layout declares another view type there.
    target.tvMyMedalInfo = Utils.findRequiredViewAsType(source, R.id.tv_myMedalInfo, "field 'tvMyMedalInfo'", RelativeLayout.class);
    target.recyclerMedal = Utils.findRequiredViewAsType(source, R.id.recycler_medal, "field 'recyclerMedal'", RecyclerView.class);
    // Cast to CardView, not RelativeLayout, so the layout's view at this id must be a CardView.
    target.rlayMyMedal = Utils.findRequiredViewAsType(source, R.id.rlay_myMedal, "field 'rlayMyMedal'", CardView.class);
    target.tvSportGrade = Utils.findRequiredViewAsType(source, R.id.tv_sportGrade, "field 'tvSportGrade'", NormalTextView.class);
    target.llySportGrade = Utils.findRequiredViewAsType(source, R.id.lly_sportGrade, "field 'llySportGrade'", LinearLayout.class);
    target.recyclerSportGrade = Utils.findRequiredViewAsType(source, R.id.recycler_sportGrade, "field 'recyclerSportGrade'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCenterActivity target = this.target;
    // A second unbind lands here, because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding no longer refers to the activity whatever
    // happens below.
    this.target = null;

    // Nulling the view fields stops the activity from keeping references to the views once it is
    // unbound.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.civUserIcon = null;
    target.tvUserNickName = null;
    target.tvGrade = null;
    target.tvLocalF = null;
    target.tvLocal = null;
    target.tvTimeValue = null;
    target.rlayExerciseValue = null;
    target.rlayExerciseTime = null;
    target.tvCalValue = null;
    target.rlayBurnCalValue = null;
    target.tvCalTip = null;
    target.rlayBurnCal = null;
    target.tvMedalDetail = null;
    target.tvMessageHead = null;
    target.tvNumberOfMedal = null;
    target.tvMessageFoot = null;
    target.tvMyMedalInfo = null;
    target.recyclerMedal = null;
    target.rlayMyMedal = null;
    target.tvSportGrade = null;
    target.llySportGrade = null;
    target.recyclerSportGrade = null;

    // Removing each listener cuts the link from the view back to the anonymous class and, through
    // it, to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    civUserIconView.setOnClickListener(null);
    civUserIconView = null;
    tvMedalDetailView.setOnClickListener(null);
    tvMedalDetailView = null;
  }
}
