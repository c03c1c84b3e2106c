/*
 * Binds HeartRateActivity's view fields to its layout by id. Clicks on six controls go to the one
 * onViewClicked method: the routine and detailed tabs, the update and start buttons, the about
 * icon and the connection-state row. Plain fields are assigned through a typed lookup. Clickable
 * ones are looked up, cast, kept in a private field and given a debouncing listener. A missing id
 * or a mismatched view type makes the constructor throw, and unbind nulls every assigned field,
 * detaches the six listeners and may run only once.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFHeavy;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;

public class HeartRateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the check in unbind relies on this.
   */
  private HeartRateActivity target;

  /**
   * These six clickable views are held only so their listeners can be removed on unbind.
   */
  private View rlayRoutineView;

  private View rlayDetailedView;

  private View btnUpdateView;

  private View btnStartView;

  private View aboutHeartView;

  private View rlayConnectStateView;

  /**
   * Lookups run one after another. The first failure stops binding and leaves the fields assigned
   * before it set on the activity.
   */
  public HeartRateActivity_ViewBinding(final HeartRateActivity target, View source) {
    this.target = target;

    View view;
    // The quoted descriptions only feed the exception message when a view is missing or has the
    // wrong type.
    target.heartRateBack = Utils.findRequiredViewAsType(source, R.id.heart_rate_back, "field 'heartRateBack'", ImageView.class);
    target.heartRateList = Utils.findRequiredViewAsType(source, R.id.heart_rate_list, "field 'heartRateList'", ListView.class);
    target.lastHeartRate = Utils.findRequiredViewAsType(source, R.id.heart_rate_latest_heart_rate_value, "field 'lastHeartRate'", NormalTextViewPFHeavy.class);
    target.lastHeartRateTime = Utils.findRequiredViewAsType(source, R.id.heart_rate_latest_heart_rate_time, "field 'lastHeartRateTime'", NormalTextViewPFMedium.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.heart_rate_latest_heart_rate_rl, "field 'rl'", RelativeLayout.class);
    target.heartRateTitle = Utils.findRequiredViewAsType(source, R.id.heart_rate_title, "field 'heartRateTitle'", RelativeLayout.class);
    target.tvRoutine = Utils.findRequiredViewAsType(source, R.id.tv_routine, "field 'tvRoutine'", NormalTextView.class);
    // Looked up without a type check, so any view with this id satisfies it.
    target.viewChoiceRoutine = Utils.findRequiredView(source, R.id.view_choiceRoutine, "field 'viewChoiceRoutine'");
    // Both tabs call the same onViewClicked and pass the clicked view, whose id identifies the
    // source.
    view = Utils.findRequiredView(source, R.id.rlay_routine, "field 'rlayRoutine' and method 'onViewClicked'");
    target.rlayRoutine = Utils.castView(view, R.id.rlay_routine, "field 'rlayRoutine'", RelativeLayout.class);
    rlayRoutineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDetailed = Utils.findRequiredViewAsType(source, R.id.tv_detailed, "field 'tvDetailed'", NormalTextView.class);
    target.viewChoiceDetailed = Utils.findRequiredView(source, R.id.view_choiceDetailed, "field 'viewChoiceDetailed'");
    view = Utils.findRequiredView(source, R.id.rlay_detailed, "field 'rlayDetailed' and method 'onViewClicked'");
    target.rlayDetailed = Utils.castView(view, R.id.rlay_detailed, "field 'rlayDetailed'", RelativeLayout.class);
    rlayDetailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_update, "field 'btnUpdate' and method 'onViewClicked'");
    target.btnUpdate = Utils.castView(view, R.id.btn_update, "field 'btnUpdate'", NormalButton.class);
    btnUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlayTypeChoice = Utils.findRequiredViewAsType(source, R.id.rlay_typeChoice, "field 'rlayTypeChoice'", LinearLayout.class);
    target.heartRateImgRedHeart = Utils.findRequiredViewAsType(source, R.id.heart_rate_img_red_heart, "field 'heartRateImgRedHeart'", ImageView.class);
    target.heartRateListTitle = Utils.findRequiredViewAsType(source, R.id.heart_rate_list_title, "field 'heartRateListTitle'", NormalTextViewPFHeavy.class);
    target.rlayNoHeartRateData = Utils.findRequiredViewAsType(source, R.id.rlay_noHeartRateData, "field 'rlayNoHeartRateData'", RelativeLayout.class);
    target.ralyHaveHeartData = Utils.findRequiredViewAsType(source, R.id.raly_haveHeartData, "field 'ralyHaveHeartData'", RelativeLayout.class);
    target.layoutDataChart = Utils.findRequiredViewAsType(source, R.id.layout_data_chart, "field 'layoutDataChart'", RelativeLayout.class);
    // At the same id this screen expects a HeartRateDynamicChart, while DynamicFragment expects a
    // HeartRateChart. A layout of the wrong class fails here.
    target.heartView = Utils.findRequiredViewAsType(source, R.id.heart_view, "field 'heartView'", HeartRateDynamicChart.class);
    // tvHeartStart and startLayout get no listener here, so btnStart is the only start control in
    // this screen that reacts to clicks.
    target.tvHeartStart = Utils.findRequiredViewAsType(source, R.id.tv_heart_start, "field 'tvHeartStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    // Cast to NormalButton, while the fragment casts the same id to FloatingActionButton.
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", NormalButton.class);
    btnStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.startLayout = Utils.findRequiredViewAsType(source, R.id.start_layout, "field 'startLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.about_heart, "field 'aboutHeart' and method 'onViewClicked'");
    target.aboutHeart = Utils.castView(view, R.id.about_heart, "field 'aboutHeart'", ImageView.class);
    aboutHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both sync indicators are bound without click handling.
    target.gvSyncData = Utils.findRequiredViewAsType(source, R.id.gv_syncData, "field 'gvSyncData'", GifView.class);
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.iv_syncData, "field 'ivSyncData'", ImageView.class);
    // The last clickable binding. Its listener is also the last one removed in unbind.
    view = Utils.findRequiredView(source, R.id.rlay_connectState, "field 'rlayConnectState' and method 'onViewClicked'");
    target.rlayConnectState = Utils.castView(view, R.id.rlay_connectState, "field 'rlayConnectState'", RelativeLayout.class);
    rlayConnectStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.laySync = Utils.findRequiredViewAsType(source, R.id.lay_sync, "field 'laySync'", RelativeLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    HeartRateActivity target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected with their hierarchy. Any later access
    // through them fails with a NullPointerException.
    target.heartRateBack = null;
    target.heartRateList = null;
    target.lastHeartRate = null;
    target.lastHeartRateTime = null;
    target.rl = null;
    target.heartRateTitle = null;
    target.tvRoutine = null;
    target.viewChoiceRoutine = null;
    target.rlayRoutine = null;
    target.tvDetailed = null;
    target.viewChoiceDetailed = null;
    target.rlayDetailed = null;
    target.btnUpdate = null;
    target.rlayTypeChoice = null;
    target.heartRateImgRedHeart = null;
    target.heartRateListTitle = null;
    target.rlayNoHeartRateData = null;
    target.ralyHaveHeartData = null;
    target.layoutDataChart = null;
    target.heartView = null;
    target.tvHeartStart = null;
    target.btnStart = null;
    target.startLayout = null;
    target.aboutHeart = null;
    target.gvSyncData = null;
    target.ivSyncData = null;
    target.rlayConnectState = null;
    target.laySync = null;
    target.tvNoData = null;

    // Detaching the listeners means the views stop calling back into the released activity.
    rlayRoutineView.setOnClickListener(null);
    rlayRoutineView = null;
    rlayDetailedView.setOnClickListener(null);
    rlayDetailedView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
    btnStartView.setOnClickListener(null);
    btnStartView = null;
    aboutHeartView.setOnClickListener(null);
    aboutHeartView = null;
    rlayConnectStateView.setOnClickListener(null);
    rlayConnectStateView = null;
  }
}
