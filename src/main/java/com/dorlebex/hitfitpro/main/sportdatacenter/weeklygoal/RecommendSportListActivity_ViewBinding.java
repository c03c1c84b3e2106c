/*
 * Connects the activity's annotated fields to views in its layout and routes clicks on the ten
 * clickable views to onViewClicked. The constructor looks up each view by id, casts it to the
 * field's type and assigns it straight into the activity, keeping its own reference to every
 * clickable view. unbind reverses this once: it drops the activity reference, clears the
 * activity's view fields and detaches the click listeners through the references kept here.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

public class RecommendSportListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks the bindings as gone, which makes a second unbind throw.
   */
  private RecommendSportListActivity target;

  /**
   * Kept only so unbind can remove the listener from this view after the activity's own field has
   * been nulled; the nine fields below do the same for the other clickable views.
   */
  private View viewIvBack;

  private View viewBtnSun;

  private View viewBtnMon;

  private View viewBtnTue;

  private View viewBtnWed;

  private View viewBtnThu;

  private View viewBtnFri;

  private View viewBtnSat;

  private View viewBtnConfirm;

  private View viewBtnCancel;

  /**
   * Expects source to be the activity's root view. A missing id or a view of another type makes
   * the lookup helpers throw, with the quoted field and method names in the message.
   */
  public RecommendSportListActivity_ViewBinding(final RecommendSportListActivity target,
      View source) {
    this.target = target;

    View view;
    // Uses the untyped lookup because the raw view is needed for the listener and the kept
    // reference as well as for the field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener ignores repeated taps in quick succession, so one tap leads to one
    // onViewClicked call with the tapped view, whose id decides the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields get the typed lookup in one step and no listener, so unbind only has to
    // null them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.tvTypeOfInstentity = Utils.findRequiredViewAsType(source, R.id.tv_typeOfInstentity, "field 'tvTypeOfInstentity'", NormalTextView.class);
    target.ivLower = Utils.findRequiredViewAsType(source, R.id.iv_lower, "field 'ivLower'", ImageView.class);
    target.ivModeate = Utils.findRequiredViewAsType(source, R.id.iv_modeate, "field 'ivModeate'", ImageView.class);
    target.ivHigh = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'ivHigh'", ImageView.class);
    target.tvTipWarmSuggession = Utils.findRequiredViewAsType(source, R.id.tv_tipWarmSuggession, "field 'tvTipWarmSuggession'", NormalTextView.class);
    target.tvTipContent = Utils.findRequiredViewAsType(source, R.id.tv_tipContent, "field 'tvTipContent'", NormalTextView.class);
    target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tv_sportType, "field 'tvSportType'", NormalTextView.class);
    // tvValue uses a different text class from the other labels, so its cast target differs, and a
    // layout view of another type fails this check.
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", NormalTextViewHal.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", NormalTextView.class);
    // Each day button follows the same pattern as the back icon: lookup, cast, keep the reference,
    // then attach the forwarding listener.
    view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
    target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", NormalButton.class);
    viewBtnSun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onViewClicked'");
    target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", NormalButton.class);
    viewBtnMon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onViewClicked'");
    target.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", NormalButton.class);
    viewBtnTue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onViewClicked'");
    target.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", NormalButton.class);
    viewBtnWed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thu, "field 'btnThu' and method 'onViewClicked'");
    target.btnThu = Utils.castView(view, R.id.btn_thu, "field 'btnThu'", NormalButton.class);
    viewBtnThu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onViewClicked'");
    target.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", NormalButton.class);
    viewBtnFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onViewClicked'");
    target.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", NormalButton.class);
    viewBtnSat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Confirm and cancel are wired like the day buttons, and the activity tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", NormalButton.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", NormalButton.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local first lets the method keep using the activity after the field has been
    // set to null.
    RecommendSportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its hold on the views, so they must not be used after
    // unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.tvTypeOfInstentity = null;
    target.ivLower = null;
    target.ivModeate = null;
    target.ivHigh = null;
    target.tvTipWarmSuggession = null;
    target.tvTipContent = null;
    target.tvSportType = null;
    target.tvValue = null;
    target.tvUnit = null;
    target.btnSun = null;
    target.btnMon = null;
    target.btnTue = null;
    target.btnWed = null;
    target.btnThu = null;
    target.btnFri = null;
    target.btnSat = null;
    target.btnConfirm = null;
    target.btnCancel = null;

    // Removing the listeners stops clicks from reaching the activity once bindings are cleared,
    // and each kept reference is then nulled as well.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSun.setOnClickListener(null);
    viewBtnSun = null;
    viewBtnMon.setOnClickListener(null);
    viewBtnMon = null;
    viewBtnTue.setOnClickListener(null);
    viewBtnTue = null;
    viewBtnWed.setOnClickListener(null);
    viewBtnWed = null;
    viewBtnThu.setOnClickListener(null);
    viewBtnThu = null;
    viewBtnFri.setOnClickListener(null);
    viewBtnFri = null;
    viewBtnSat.setOnClickListener(null);
    viewBtnSat = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
