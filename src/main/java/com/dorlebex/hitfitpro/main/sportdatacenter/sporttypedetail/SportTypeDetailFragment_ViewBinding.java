/*
 * Connects the fragment's @BindView fields to views in the inflated layout by id. Each lookup
 * requires the view to exist and have the declared type. Five views also get a debouncing click
 * listener that forwards to the fragment's onViewClicked. Those five views are kept so that unbind
 * can detach their listeners after it nulls every field. The constructor does all the binding
 * work, and unbind may run only once.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.sporttypedetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class SportTypeDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SportTypeDetailFragment target;
  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View lyWalkingView;
  private View lyTrailRunView;
  private View llBikingView;
  private View rlayAddSportView;
  private View lyRunningView;

  public SportTypeDetailFragment_ViewBinding(SportTypeDetailFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws if the id is missing from the layout or the view is not
    // of the given class, so each field here is non-null after construction.
    target.btnDetail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btnDetail'", NormalButton.class);
    target.tvDailyTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_daily_time_value, "field 'tvDailyTimeValue'", NormalTextView.class);
    target.tvTotalCal = Utils.findRequiredViewAsType(source, R.id.tv_totalCal, "field 'tvTotalCal'", NormalTextView.class);
    target.accumulativeValue = Utils.findRequiredViewAsType(source, R.id.accumulative_value, "field 'accumulativeValue'", NormalTextView.class);
    target.continutityValue = Utils.findRequiredViewAsType(source, R.id.continutity_value, "field 'continutityValue'", NormalTextView.class);
    target.llayCumulative = Utils.findRequiredViewAsType(source, R.id.llay_cumulative, "field 'llayCumulative'", LinearLayout.class);
    target.llWalkingA = Utils.findRequiredViewAsType(source, R.id.ll_walking_a, "field 'llWalkingA'", NormalTextView.class);
    target.walkDistanceUnit = Utils.findRequiredViewAsType(source, R.id.walk_distance_unit, "field 'walkDistanceUnit'", NormalTextView.class);
    target.llWalkingB = Utils.findRequiredViewAsType(source, R.id.ll_walking_b, "field 'llWalkingB'", NormalTextView.class);
    target.llWalking = Utils.findRequiredViewAsType(source, R.id.ll_walking, "field 'llWalking'", LinearLayout.class);
    // A plain lookup followed by a cast is used here because the same view also gets a click
    // listener.
    view = Utils.findRequiredView(source, R.id.ly_walking, "field 'lyWalking' and method 'onViewClicked'");
    target.lyWalking = Utils.castView(view, R.id.ly_walking, "field 'lyWalking'", LinearLayout.class);
    lyWalkingView = view;
    // ButterKnife's debouncing listener drops further clicks until it re-enables on the next
    // main-thread post, which keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRunIndoorA = Utils.findRequiredViewAsType(source, R.id.ll_run_indoor_a, "field 'llRunIndoorA'", NormalTextView.class);
    target.llRunIndoorB = Utils.findRequiredViewAsType(source, R.id.ll_run_indoor_b, "field 'llRunIndoorB'", NormalTextView.class);
    target.llRunIndoor = Utils.findRequiredViewAsType(source, R.id.ll_run_indoor, "field 'llRunIndoor'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_trailRun, "field 'lyTrailRun' and method 'onViewClicked'");
    target.lyTrailRun = Utils.castView(view, R.id.ly_trailRun, "field 'lyTrailRun'", LinearLayout.class);
    lyTrailRunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRunningA = Utils.findRequiredViewAsType(source, R.id.ll_running_a, "field 'llRunningA'", NormalTextView.class);
    target.llRunningB = Utils.findRequiredViewAsType(source, R.id.ll_running_b, "field 'llRunningB'", NormalTextView.class);
    target.llRunning = Utils.findRequiredViewAsType(source, R.id.ll_running, "field 'llRunning'", LinearLayout.class);
    target.llBikingA = Utils.findRequiredViewAsType(source, R.id.ll_biking_a, "field 'llBikingA'", NormalTextView.class);
    target.llBikingB = Utils.findRequiredViewAsType(source, R.id.ll_biking_b, "field 'llBikingB'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_biking, "field 'llBiking' and method 'onViewClicked'");
    target.llBiking = Utils.castView(view, R.id.ll_biking, "field 'llBiking'", LinearLayout.class);
    llBikingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This panel is bound as a field only and gets no click listener, so clicks on it never reach
    // onViewClicked.
    target.lyRunnIndoor = Utils.findRequiredViewAsType(source, R.id.ly_runnIndoor, "field 'lyRunnIndoor'", LinearLayout.class);
    target.tvTodayStepValue = Utils.findRequiredViewAsType(source, R.id.tv_todayStepValue, "field 'tvTodayStepValue'", NormalTextView.class);
    target.ivTodayStepSetGoal = Utils.findRequiredViewAsType(source, R.id.iv_today_step_set_goal, "field 'ivTodayStepSetGoal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rlay_add_sport, "field 'rlayAddSport' and method 'onViewClicked'");
    target.rlayAddSport = Utils.castView(view, R.id.rlay_add_sport, "field 'rlayAddSport'", RelativeLayout.class);
    rlayAddSportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list view gets no listener here; the fragment sets its own item-click listener in
    // loadSportTypeList.
    target.moreSportList = Utils.findRequiredViewAsType(source, R.id.more_sport_list, "field 'moreSportList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ly_running, "field 'lyRunning' and method 'onViewClicked'");
    target.lyRunning = Utils.castView(view, R.id.ly_running, "field 'lyRunning'", LinearLayout.class);
    lyRunningView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trailDistanceUnit = Utils.findRequiredViewAsType(source, R.id.trail_distance_unit, "field 'trailDistanceUnit'", NormalTextView.class);
    target.runningDistanceUnit = Utils.findRequiredViewAsType(source, R.id.running_distance_unit, "field 'runningDistanceUnit'", NormalTextView.class);
    target.runIndoorDistanceUnit = Utils.findRequiredViewAsType(source, R.id.run_indoor_distance_unit, "field 'runIndoorDistanceUnit'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    SportTypeDetailFragment target = this.target;
    // A second call throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's references to views of the destroyed layout.
    target.btnDetail = null;
    target.tvDailyTimeValue = null;
    target.tvTotalCal = null;
    target.accumulativeValue = null;
    target.continutityValue = null;
    target.llayCumulative = null;
    target.llWalkingA = null;
    target.walkDistanceUnit = null;
    target.llWalkingB = null;
    target.llWalking = null;
    target.lyWalking = null;
    target.llRunIndoorA = null;
    target.llRunIndoorB = null;
    target.llRunIndoor = null;
    target.lyTrailRun = null;
    target.llRunningA = null;
    target.llRunningB = null;
    target.llRunning = null;
    target.llBikingA = null;
    target.llBikingB = null;
    target.llBiking = null;
    target.lyRunnIndoor = null;
    target.tvTodayStepValue = null;
    target.ivTodayStepSetGoal = null;
    target.rlayAddSport = null;
    target.moreSportList = null;
    target.lyRunning = null;
    target.trailDistanceUnit = null;
    target.runningDistanceUnit = null;
    target.runIndoorDistanceUnit = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous forwarding classes.
    lyWalkingView.setOnClickListener(null);
    lyWalkingView = null;
    lyTrailRunView.setOnClickListener(null);
    lyTrailRunView = null;
    llBikingView.setOnClickListener(null);
    llBikingView = null;
    rlayAddSportView.setOnClickListener(null);
    rlayAddSportView = null;
    lyRunningView.setOnClickListener(null);
    lyRunningView = null;
  }
}
