/*
 * Binds WeeklyGoalFragment's fields to views under the given root and sends clicks on the card
 * layout and the setup button to the fragment's onViewClicked. Views are looked up by id and cast
 * to each field's type, throwing if any is missing or of another class. The two clickable views
 * are also kept here so unbind can remove their listeners after the fragment's fields are nulled,
 * and unbind must run at most once.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;

public class WeeklyGoalFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private WeeklyGoalFragment target;

  /**
   * Same objects as the fragment's card and setup fields, held so their listeners can be removed
   * in unbind.
   */
  private View llFragmentWeeklyGoalView;

  private View btnSetupView;

  public WeeklyGoalFragment_ViewBinding(WeeklyGoalFragment target, View source) {
    this.target = target;

    View view;
    // The card layout itself takes the click listener, so a tap on it that no child consumes
    // reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_fragment_weekly_goal, "field 'linearLayoutFragmentWeeklyGoal' and method 'onViewClicked'");
    target.linearLayoutFragmentWeeklyGoal = Utils.castView(view, R.id.ll_fragment_weekly_goal, "field 'linearLayoutFragmentWeeklyGoal'", LinearLayout.class);
    llFragmentWeeklyGoalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The icon is display-only, so it is found and cast in one call and gets no listener.
    target.ivGoalIcon = Utils.findRequiredViewAsType(source, R.id.iv_goalIcon, "field 'ivGoalIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_setup, "field 'btnSetup' and method 'onViewClicked'");
    target.btnSetup = Utils.castView(view, R.id.btn_setup, "field 'btnSetup'", NormalButton.class);
    btnSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The day buttons get no listener here, since the fragment's click handler names only the card
    // and setup ids.
    target.btnSun = Utils.findRequiredViewAsType(source, R.id.sun_in_sport_data_center_weekly_goal, "field 'btnSun'", Button.class);
    target.btnMon = Utils.findRequiredViewAsType(source, R.id.mon_in_sport_data_center_weekly_goal, "field 'btnMon'", Button.class);
    target.btnTue = Utils.findRequiredViewAsType(source, R.id.tue_in_sport_data_center_weekly_goal, "field 'btnTue'", Button.class);
    target.btnWed = Utils.findRequiredViewAsType(source, R.id.wed_in_sport_data_center_weekly_goal, "field 'btnWed'", Button.class);
    target.btnThu = Utils.findRequiredViewAsType(source, R.id.thu_in_sport_data_center_weekly_goal, "field 'btnThu'", Button.class);
    target.btnFri = Utils.findRequiredViewAsType(source, R.id.fri_in_sport_data_center_weekly_goal, "field 'btnFri'", Button.class);
    target.btnSat = Utils.findRequiredViewAsType(source, R.id.sat_in_sport_data_center_weekly_goal, "field 'btnSat'", Button.class);
  }

  /**
   * Clears the fragment's fields first, then detaches and drops the two listeners so nothing keeps
   * reaching the fragment through them.
   */
  @Override
  public void unbind() {
    WeeklyGoalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutFragmentWeeklyGoal = null;
    target.ivGoalIcon = null;
    target.btnSetup = null;
    target.btnSun = null;
    target.btnMon = null;
    target.btnTue = null;
    target.btnWed = null;
    target.btnThu = null;
    target.btnFri = null;
    target.btnSat = null;

    llFragmentWeeklyGoalView.setOnClickListener(null);
    llFragmentWeeklyGoalView = null;
    btnSetupView.setOnClickListener(null);
    btnSetupView = null;
  }
}
