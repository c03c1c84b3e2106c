/*
 * Connects ExerciseReasonActivity's annotated fields to the views in its layout and routes clicks
 * to onViewClicked. The constructor looks up each id in source and assigns the field. For the five
 * clickable ids it also keeps the view and attaches a DebouncingOnClickListener that forwards the
 * tap. unbind reverses this by clearing the activity fields and every kept listener, and it may
 * run only once.
 */
package com.dorlebex.hitfitpro.guidesettings;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class ExerciseReasonActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind sets it to null, which is how a second unbind is detected.
   */
  private ExerciseReasonActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners after the activity fields
   * are cleared.
   */
  private View viewBack;

  private View viewShaping;

  private View viewSlimming;

  private View viewKeepingHealthy;

  private View viewConfirm;

  public ExerciseReasonActivity_ViewBinding(final ExerciseReasonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when the id is missing from source,
    // so the layout must contain every id bound here.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the type and names the field in its error if the view is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a fast double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Labels are only looked up and take no clicks, so no view is kept for them.
    target.tvIntroSportModeOptionShaping = Utils.findRequiredViewAsType(source, R.id.tv_intro_sport_mode_option_shaping, "field 'tvIntroSportModeOptionShaping'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_intro_sport_mode_option_shaping, "field 'rlayIntroSportModeOptionShaping' and method 'onViewClicked'");
    target.rlayIntroSportModeOptionShaping = Utils.castView(view, R.id.rlay_intro_sport_mode_option_shaping, "field 'rlayIntroSportModeOptionShaping'", RelativeLayout.class);
    viewShaping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntroSportModeOptionSlimming = Utils.findRequiredViewAsType(source, R.id.tv_intro_sport_mode_option_slimming, "field 'tvIntroSportModeOptionSlimming'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_intro_sport_mode_option_slimming, "field 'rlayIntroSportModeOptionSlimming' and method 'onViewClicked'");
    target.rlayIntroSportModeOptionSlimming = Utils.castView(view, R.id.rlay_intro_sport_mode_option_slimming, "field 'rlayIntroSportModeOptionSlimming'", RelativeLayout.class);
    viewSlimming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIntroSportModeOptionKeepingHealthy = Utils.findRequiredViewAsType(source, R.id.tv_intro_sport_mode_option_keeping_healthy, "field 'tvIntroSportModeOptionKeepingHealthy'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_intro_sport_mode_option_keeping_healthy, "field 'rlayIntroSportModeOptionKeepingHealthy' and method 'onViewClicked'");
    target.rlayIntroSportModeOptionKeepingHealthy = Utils.castView(view, R.id.rlay_intro_sport_mode_option_keeping_healthy, "field 'rlayIntroSportModeOptionKeepingHealthy'", RelativeLayout.class);
    viewKeepingHealthy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.rly_confirm, "field 'rlyConfirm' and method 'onViewClicked'");
    target.rlyConfirm = Utils.castView(view, R.id.rly_confirm, "field 'rlyConfirm'", RelativeLayout.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExerciseReasonActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvIntroSportModeOptionShaping = null;
    target.rlayIntroSportModeOptionShaping = null;
    target.tvIntroSportModeOptionSlimming = null;
    target.rlayIntroSportModeOptionSlimming = null;
    target.tvIntroSportModeOptionKeepingHealthy = null;
    target.rlayIntroSportModeOptionKeepingHealthy = null;
    target.tvConfirm = null;
    target.rlyConfirm = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShaping.setOnClickListener(null);
    viewShaping = null;
    viewSlimming.setOnClickListener(null);
    viewSlimming = null;
    viewKeepingHealthy.setOnClickListener(null);
    viewKeepingHealthy = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
