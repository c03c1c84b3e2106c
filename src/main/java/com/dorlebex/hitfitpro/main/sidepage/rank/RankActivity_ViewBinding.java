/*
 * Connects RankActivity's annotated fields to views found under a root view, and sends back,
 * previous and next clicks to the activity's onViewClicked. ButterKnife.bind in onCreate creates
 * this object. unbind then releases every field and listener. Any view it cannot find makes the
 * lookup fail, using the supplied description string in the error.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sidepage.rank.view.RankStepView;
import com.dorlebex.hitfitpro.main.sidepage.rank.view.SleepDetailsView;
import com.dorlebex.hitfitpro.main.sidepage.rank.view.SleepQualityView;

public class RankActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call is detected and rejected.
   */
  private RankActivity target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners later.
   */
  private View ivBackView;

  private View btnPreView;

  private View btnNextView;

  public RankActivity_ViewBinding(final RankActivity target, View source) {
    this.target = target;

    View view;
    // The three clickable views are found first as plain Views, so the same instance can be cast
    // into its field and also receive a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each listener passes the clicked view to the one onViewClicked, which dispatches on view id.
    // ButterKnife's debouncing base filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are fetched and type-checked in a single call against the
    // declared field type.
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", NormalTextView.class);
    target.todayDistance = Utils.findRequiredViewAsType(source, R.id.today_distance, "field 'todayDistance'", NormalTextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", NormalTextView.class);
    target.todayStep = Utils.findRequiredViewAsType(source, R.id.today_step, "field 'todayStep'", NormalTextView.class);
    target.rankStepView = Utils.findRequiredViewAsType(source, R.id.rank_step_view, "field 'rankStepView'", RankStepView.class);
    target.rankStepText = Utils.findRequiredViewAsType(source, R.id.rank_step_text, "field 'rankStepText'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
    target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
    btnPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.weekStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'weekStartDate'", TextView.class);
    target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.btn_select_date, "field 'btnSelectDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutDate = Utils.findRequiredViewAsType(source, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
    target.sleepDetailView = Utils.findRequiredViewAsType(source, R.id.sleep_detail_view, "field 'sleepDetailView'", SleepDetailsView.class);
    target.sleepQualityView = Utils.findRequiredViewAsType(source, R.id.sleep_quality_view, "field 'sleepQualityView'", SleepQualityView.class);
    target.sleepQualityText1 = Utils.findRequiredViewAsType(source, R.id.sleep_quality_text1, "field 'sleepQualityText1'", NormalTextView.class);
    target.sleepQualityText2 = Utils.findRequiredViewAsType(source, R.id.sleep_quality_text2, "field 'sleepQualityText2'", NormalTextView.class);
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_top_icon, "field 'ivTopIcon'", ImageView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distanceUnit'", NormalTextView.class);
    target.sleepTip = Utils.findRequiredViewAsType(source, R.id.sleep_tip, "field 'sleepTip'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field cleared before any other step, so repeated unbinds throw
    // instead of clearing twice.
    RankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields, such as initData, would hit null
    // views.
    target.ivBack = null;
    target.userHead = null;
    target.userName = null;
    target.todayDistance = null;
    target.userNumber = null;
    target.todayStep = null;
    target.rankStepView = null;
    target.rankStepText = null;
    target.btnPre = null;
    target.weekStartDate = null;
    target.btnSelectDate = null;
    target.btnNext = null;
    target.layoutDate = null;
    target.sleepDetailView = null;
    target.sleepQualityView = null;
    target.sleepQualityText1 = null;
    target.sleepQualityText2 = null;
    target.ivTopIcon = null;
    target.distanceUnit = null;
    target.sleepTip = null;

    // Removing the listeners drops the anonymous classes' references to the activity held by the
    // views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnPreView.setOnClickListener(null);
    btnPreView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
