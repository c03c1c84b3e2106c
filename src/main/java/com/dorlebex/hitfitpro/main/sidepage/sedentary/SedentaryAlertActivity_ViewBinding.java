/*
 * Connects the layout views of the sedentary alert screen to the activity's annotated fields. It
 * also routes clicks on back, save and the time row to the activity's single onViewClicked method.
 * The constructor does all lookups and listener wiring at once. unbind reverses that work and can
 * run only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.sedentary;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class SedentaryAlertActivity_ViewBinding implements Unbinder {
  private SedentaryAlertActivity target;

  private View ivBackView;

  private View tvSetupView;

  private View timeSettingView;

  /**
   * Each findRequired call uses the description string to report which field or method lacks its
   * view. A missing or wrongly typed view fails here, at bind time.
   */
  public SedentaryAlertActivity_ViewBinding(final SedentaryAlertActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, so a
    // double tap does not, for example, save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.swbtnTurnSedentaryAlert = Utils.findRequiredViewAsType(source, R.id.swbtn_turnSedentaryAlert, "field 'swbtnTurnSedentaryAlert'", SwitchButton.class);
    target.swbtnTurnLunchBack = Utils.findRequiredViewAsType(source, R.id.swbtn_turnLunchBack, "field 'swbtnTurnLunchBack'", SwitchButton.class);
    target.tvSedentaryAlertValue = Utils.findRequiredViewAsType(source, R.id.tv_sedentary_alert_setting, "field 'tvSedentaryAlertValue'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
    target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    tvSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The time row has no field in the activity, so only the view kept here holds it, for clearing
    // its listener in unbind.
    view = Utils.findRequiredView(source, R.id.rlay_sedentary_alert_timesetting, "method 'onViewClicked'");
    timeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SedentaryAlertActivity target = this.target;
    // Clearing target first makes a second unbind call throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.swbtnTurnSedentaryAlert = null;
    target.swbtnTurnLunchBack = null;
    target.tvSedentaryAlertValue = null;
    target.tvSetup = null;

    // The three clickable views are kept in fields so their listeners can be removed here,
    // releasing the activity held by each listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSetupView.setOnClickListener(null);
    tvSetupView = null;
    timeSettingView.setOnClickListener(null);
    timeSettingView = null;
  }
}
