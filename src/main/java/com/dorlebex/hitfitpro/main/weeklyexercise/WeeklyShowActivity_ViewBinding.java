/*
 * Connects WeeklyShowActivity's view fields to views found by id inside a source view, and sends
 * clicks from seven of those views to the activity's onViewClicked. The constructor looks up each
 * view, casts it to the field's type and assigns it to the target. For a clickable view it also
 * keeps the view in a private field so that unbind can later remove its listener. unbind clears
 * every target field and listener and may be called only once.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.weeklyexercise.view.WeekCalorieView;

/**
 * Each instance serves a single target activity; after unbind it holds no references to that
 * activity or its views.
 */
public class WeeklyShowActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private WeeklyShowActivity target;

  /**
   * This field and the six view fields below exist only so unbind can detach each click listener;
   * non-clickable views are not kept here.
   */
  private View viewIvBack;

  private View viewTvSetup;

  private View viewTvSetUptoWeeklyGoals;

  private View viewLayoutWeeklySetUp;

  private View viewBtnPre;

  private View viewBtnSelectDate;

  private View viewBtnNext;

  /**
   * The source must contain every id used below, because each lookup is a required one.
   */
  public WeeklyShowActivity_ViewBinding(final WeeklyShowActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description if the id is missing or the
    // view is of another type.
    target.lLayoutPreNext = Utils.findRequiredViewAsType(source, R.id.llay_pre_next, "field 'lLayoutPreNext'", LinearLayout.class);
    // Lookup and cast are split so the untyped view can be stored and given a click listener,
    // while the cast copy goes to the activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores a click on any debounced view until it re-enables
    // itself on the main thread, so rapid double taps call doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All seven clickable views call the same onViewClicked, so the activity must tell them
        // apart by the clicked view.
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
    target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    viewTvSetup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.weekCalView = Utils.findRequiredViewAsType(source, R.id.week_cal_view, "field 'weekCalView'", WeekCalorieView.class);
    target.weekOnlyLayout = Utils.findRequiredViewAsType(source, R.id.week_only_layout, "field 'weekOnlyLayout'", RelativeLayout.class);
    target.weekGridLayout = Utils.findRequiredViewAsType(source, R.id.week_grid_layout, "field 'weekGridLayout'", GridLayout.class);
    target.layoutCalAll = Utils.findRequiredViewAsType(source, R.id.layout_cal_all, "field 'layoutCalAll'", LinearLayout.class);
    target.weeklySportLayout = Utils.findRequiredViewAsType(source, R.id.weekly_sport_layout, "field 'weeklySportLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_setUptoWeeklyGoals, "field 'tvSetUptoWeeklyGoals' and method 'onViewClicked'");
    target.tvSetUptoWeeklyGoals = Utils.castView(view, R.id.tv_setUptoWeeklyGoals, "field 'tvSetUptoWeeklyGoals'", NormalTextView.class);
    viewTvSetUptoWeeklyGoals = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlayNoSetingCoals = Utils.findRequiredViewAsType(source, R.id.rlay_noSetingCoals, "field 'rlayNoSetingCoals'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_weekly_set_up, "field 'layoutWeeklySetUp' and method 'onViewClicked'");
    target.layoutWeeklySetUp = Utils.castView(view, R.id.layout_weekly_set_up, "field 'layoutWeeklySetUp'", RelativeLayout.class);
    viewLayoutWeeklySetUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.weeklyLowerIcon = Utils.findRequiredViewAsType(source, R.id.weekly_lower_icon, "field 'weeklyLowerIcon'", ImageView.class);
    target.weeklyModerateIcon = Utils.findRequiredViewAsType(source, R.id.weekly_moderate_icon, "field 'weeklyModerateIcon'", ImageView.class);
    target.weeklyHighIcon = Utils.findRequiredViewAsType(source, R.id.weekly_high_icon, "field 'weeklyHighIcon'", ImageView.class);
    target.warmSuggestionText = Utils.findRequiredViewAsType(source, R.id.warm_suggestion_text, "field 'warmSuggestionText'", NormalTextView.class);
    target.weeklyIntensityType = Utils.findRequiredViewAsType(source, R.id.weekly_intensity_type, "field 'weeklyIntensityType'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    viewBtnPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both week date views are bound as plain TextView rather than NormalTextView, so a layout of
    // either class passes the type check.
    target.weekStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'weekStartDate'", TextView.class);
    target.weekEndDate = Utils.findRequiredViewAsType(source, R.id.week_end_date, "field 'weekEndDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'btnSelectDate' and method 'onViewClicked'");
    target.btnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'btnSelectDate'", LinearLayout.class);
    viewBtnSelectDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the field can be cleared before the target's view fields are
    // nulled.
    WeeklyShowActivity target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree.
    target.lLayoutPreNext = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.layoutTitle = null;
    target.weekCalView = null;
    target.weekOnlyLayout = null;
    target.weekGridLayout = null;
    target.layoutCalAll = null;
    target.weeklySportLayout = null;
    target.tvSetUptoWeeklyGoals = null;
    target.rlayNoSetingCoals = null;
    target.layoutWeeklySetUp = null;
    target.weeklyLowerIcon = null;
    target.weeklyModerateIcon = null;
    target.weeklyHighIcon = null;
    target.warmSuggestionText = null;
    target.weeklyIntensityType = null;
    target.btnPre = null;
    target.weekStartDate = null;
    target.weekEndDate = null;
    target.btnSelectDate = null;
    target.btnNext = null;

    // The anonymous listeners capture target, so each one is removed before the view field is
    // cleared; this way no view still points back at the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSetup.setOnClickListener(null);
    viewTvSetup = null;
    viewTvSetUptoWeeklyGoals.setOnClickListener(null);
    viewTvSetUptoWeeklyGoals = null;
    viewLayoutWeeklySetUp.setOnClickListener(null);
    viewLayoutWeeklySetUp = null;
    viewBtnPre.setOnClickListener(null);
    viewBtnPre = null;
    viewBtnSelectDate.setOnClickListener(null);
    viewBtnSelectDate = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
  }
}
