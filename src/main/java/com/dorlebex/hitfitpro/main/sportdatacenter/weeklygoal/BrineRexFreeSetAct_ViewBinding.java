/*
 * Wires the layout views of BrineRexFreeSetAct to its fields and sends clicks on twelve of them to
 * its onViewClicked method. The constructor looks each view up by resource id under source, casts
 * it to the field's declared type and stores it on the target, failing at once if a required view
 * is absent or of the wrong type. Clickable views are also kept in this object's own fields,
 * because unbind must clear their listeners after the target's fields have been nulled. The
 * constructor must run before unbind, and unbind may run only once per instance.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

/**
 * Binds the views of BrineRexFreeSetAct inside source and sends every clickable one to
 * target.onViewClicked. The View fields keep the clickable views so unbind can detach their
 * listeners.
 */
public class BrineRexFreeSetAct_ViewBinding implements Unbinder {
  /**
   * Screen being bound; set by the constructor and nulled by unbind, which uses the null value to
   * detect a second call.
   */
  private BrineRexFreeSetAct target;

  /**
   * Each of these View fields holds the same object as the matching target field, so unbind can
   * still reach it after the target fields are cleared.
   */
  private View ivBackView;

  private View tvSetupView;

  private View ivPreSportTypeView;

  private View ivNextSportTypeView;

  private View btnSunView;

  private View btnMonView;

  private View btnTueView;

  private View btnWedView;

  private View btnThuView;

  private View btnFriView;

  private View btnSatView;

  private View btnSaveSetView;

  /**
   * Every id below must exist somewhere under source; a missing id or a view of another class
   * throws, with the quoted field name in the message.
   */
  public BrineRexFreeSetAct_ViewBinding(BrineRexFreeSetAct target, View source) {
    this.target = target;

    View view;
    // Clickable views are found untyped first so one reference can be stored in the target field,
    // kept in a local field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener filters rapid repeated clicks so a fast double tap does not reach
    // onViewClicked twice; the target then tells the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views need no listener, so they are looked up and cast in one step and get no
    // local field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
    target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", TextView.class);
    tvSetupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The goals list is bound under the free_setting_goals_done id, which differs from its field
    // name; the description string uses the field name for error messages.
    target.rvGoalsDone = Utils.findRequiredViewAsType(source, R.id.free_setting_goals_done, "field 'rvGoalsDone'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_pre_sport_type, "field 'ivPreSportType' and method 'onViewClicked'");
    target.ivPreSportType = Utils.castView(view, R.id.iv_pre_sport_type, "field 'ivPreSportType'", ImageView.class);
    ivPreSportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_sport_type, "field 'ivNextSportType' and method 'onViewClicked'");
    target.ivNextSportType = Utils.castView(view, R.id.iv_next_sport_type, "field 'ivNextSportType'", ImageView.class);
    ivNextSportTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivFreeSetSportType = Utils.findRequiredViewAsType(source, R.id.iv_free_setting_sport_type, "field 'ivFreeSetSportType'", ImageView.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tv_sport_type, "field 'tvSportType'", TextView.class);
    // Seven day buttons follow, Sunday to Saturday, each bound the same way and all sharing the
    // one onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
    target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
    btnSunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onViewClicked'");
    target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", Button.class);
    btnMonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onViewClicked'");
    target.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", Button.class);
    btnTueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onViewClicked'");
    target.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", Button.class);
    btnWedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thu, "field 'btnThu' and method 'onViewClicked'");
    target.btnThu = Utils.castView(view, R.id.btn_thu, "field 'btnThu'", Button.class);
    btnThuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onViewClicked'");
    target.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", Button.class);
    btnFriView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onViewClicked'");
    target.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", Button.class);
    btnSatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both pickers are cast to the app's NumberPickerView, so binding fails if the layout declares
    // another class for these ids.
    target.pickerStep = Utils.findRequiredViewAsType(source, R.id.picker_step, "field 'pickerStep'", NumberPickerView.class);
    target.pickerDistance = Utils.findRequiredViewAsType(source, R.id.picker_distance, "field 'pickerDistance'", NumberPickerView.class);
    // The save button is the last clickable view; as with the goals list, its id differs from its
    // field name.
    view = Utils.findRequiredView(source, R.id.free_setting_save_setting, "field 'btnSaveSet' and method 'onViewClicked'");
    target.btnSaveSet = Utils.castView(view, R.id.free_setting_save_setting, "field 'btnSaveSet'", Button.class);
    btnSaveSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Undoes the constructor: clears the target's view fields so the screen no longer refers to the
   * layout, then detaches the listeners, which reach the target through their anonymous classes.
   */
  @Override
  public void unbind() {
    BrineRexFreeSetAct target = this.target;
    // A second call finds target already null and throws, so callers must call unbind at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so even a failure later in this method leaves the binding
    // marked as used.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.rvGoalsDone = null;
    target.ivPreSportType = null;
    target.ivNextSportType = null;
    target.ivFreeSetSportType = null;
    target.tvSportType = null;
    target.btnSun = null;
    target.btnMon = null;
    target.btnTue = null;
    target.btnWed = null;
    target.btnThu = null;
    target.btnFri = null;
    target.btnSat = null;
    target.pickerStep = null;
    target.pickerDistance = null;
    target.btnSaveSet = null;

    // Listeners are removed before the stored references are dropped; without this a retained view
    // could keep calling into a screen that has been torn down.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSetupView.setOnClickListener(null);
    tvSetupView = null;
    ivPreSportTypeView.setOnClickListener(null);
    ivPreSportTypeView = null;
    ivNextSportTypeView.setOnClickListener(null);
    ivNextSportTypeView = null;
    btnSunView.setOnClickListener(null);
    btnSunView = null;
    btnMonView.setOnClickListener(null);
    btnMonView = null;
    btnTueView.setOnClickListener(null);
    btnTueView = null;
    btnWedView.setOnClickListener(null);
    btnWedView = null;
    btnThuView.setOnClickListener(null);
    btnThuView = null;
    btnFriView.setOnClickListener(null);
    btnFriView = null;
    btnSatView.setOnClickListener(null);
    btnSatView = null;
    btnSaveSetView.setOnClickListener(null);
    btnSaveSetView = null;
  }
}
