/*
 * Connects the activity's annotated fields to views in its layout and routes ten clickable views
 * to onViewClicked. The constructor looks up each required view by id, casts it to the field's
 * type and stores it on the target. For the clickable ones it also keeps the view and attaches a
 * debouncing listener that forwards the click. unbind undoes this: it clears the target's fields,
 * removes each listener and drops the kept views. A second unbind call throws
 * IllegalStateException because target is already null. The switch is not bound here, since the
 * activity finds it itself.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.sedentary;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class Sedentary019miniActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private Sedentary019miniActivity target;

  /**
   * Clickable views are kept only so that unbind can detach their listeners later.
   */
  private View viewBack;

  private View viewSedentarySetting;

  private View viewSun;

  private View viewMon;

  private View viewTue;

  private View viewWed;

  private View viewThu;

  private View viewFri;

  private View viewSat;

  private View viewSave;

  /**
   * Each description string names the field, and for clickable views the method, that the lookup
   * is for, so a failed lookup can report what was expected.
   */
  public Sedentary019miniActivity_ViewBinding(Sedentary019miniActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and then used both for the typed field and for attaching the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'imageViewBack' and method 'onViewClicked'");
    target.imageViewBack = Utils.castView(view, R.id.iv_back, "field 'imageViewBack'", ImageView.class);
    viewBack = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat clicks, and
    // are passed to onViewClicked with the clicked view so that its id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views use findRequiredViewAsType, which looks up and casts in one call, and no
    // reference to them is kept here.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.textViewSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'textViewSetup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlay_sedentary_setting, "field 'rlaySedentarySetting' and method 'onViewClicked'");
    target.rlaySedentarySetting = Utils.castView(view, R.id.rlay_sedentary_setting, "field 'rlaySedentarySetting'", RelativeLayout.class);
    viewSedentarySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
    target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
    viewSun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onViewClicked'");
    target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", Button.class);
    viewMon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onViewClicked'");
    target.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", Button.class);
    viewTue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onViewClicked'");
    target.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", Button.class);
    viewWed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_thu, "field 'btnThu' and method 'onViewClicked'");
    target.btnThu = Utils.castView(view, R.id.btn_thu, "field 'btnThu'", Button.class);
    viewThu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onViewClicked'");
    target.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", Button.class);
    viewFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onViewClicked'");
    target.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", Button.class);
    viewSat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sedentary_save, "field 'rlSave' and method 'onViewClicked'");
    target.rlSave = Utils.castView(view, R.id.rl_sedentary_save, "field 'rlSave'", RelativeLayout.class);
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound last, but the order does not matter because every lookup searches the same source
    // view.
    target.tvSedentarySetting = Utils.findRequiredViewAsType(source, R.id.tv_sedentary_setting, "field 'tvSedentarySetting'", TextView.class);
  }

  @Override
  public void unbind() {
    Sedentary019miniActivity target = this.target;
    // Fails fast on a second call instead of dereferencing the kept views, which were already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so any later unbind call fails at the check above.
    this.target = null;

    // Nulling the fields keeps the activity from holding on to views after unbinding.
    target.imageViewBack = null;
    target.textViewTitle = null;
    target.textViewSetup = null;
    target.rlaySedentarySetting = null;
    target.btnSun = null;
    target.btnMon = null;
    target.btnTue = null;
    target.btnWed = null;
    target.btnThu = null;
    target.btnFri = null;
    target.btnSat = null;
    target.rlSave = null;
    target.tvSedentarySetting = null;

    // Each listener is removed before its view reference is dropped, so no view keeps a link back
    // to the target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSedentarySetting.setOnClickListener(null);
    viewSedentarySetting = null;
    viewSun.setOnClickListener(null);
    viewSun = null;
    viewMon.setOnClickListener(null);
    viewMon = null;
    viewTue.setOnClickListener(null);
    viewTue = null;
    viewWed.setOnClickListener(null);
    viewWed = null;
    viewThu.setOnClickListener(null);
    viewThu = null;
    viewFri.setOnClickListener(null);
    viewFri = null;
    viewSat.setOnClickListener(null);
    viewSat = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
