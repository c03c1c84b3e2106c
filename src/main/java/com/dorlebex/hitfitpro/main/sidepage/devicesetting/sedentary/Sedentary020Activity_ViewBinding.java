/*
 * Wires the views of a Sedentary020Activity layout into that activity's fields and sends their
 * clicks to its onViewClicked method; unbind later undoes all of it. The constructor looks up each
 * view by id under source, casts it to the field's type and stores it on target. Nine views are
 * clickable: the back icon, the sedentary-setting row and seven day buttons. For each of these the
 * binding keeps its own reference and installs a debouncing listener. unbind may run at most once
 * after construction: it nulls target's fields, then detaches each listener and drops the kept
 * views.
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
import com.dorlebex.hitfitpro.common.widget.SwitchButton;

/**
 * Holds target until unbind runs; a null value marks the bindings as already cleared.
 */
public class Sedentary020Activity_ViewBinding implements Unbinder {
    private Sedentary020Activity target;

    /**
     * These are kept only so unbind can detach each click listener later, after target's own
     * fields have already been nulled.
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

    public Sedentary020Activity_ViewBinding(final Sedentary020Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, with the description string in its
        // message, when the id is absent under source, so a missing view fails at bind time.
        // castView throws likewise if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'imageViewBack' and method 'onViewClicked'");
        target.imageViewBack = Utils.castView(view, R.id.iv_back, "field 'imageViewBack'", ImageView.class);
        viewBack = view;
        // DebouncingOnClickListener lets only the first click through until it re-enables itself
        // on a later main-thread post. A quick double tap therefore calls onViewClicked once.
        // Every clickable view shares that one handler, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views get no listener, so findRequiredViewAsType does the lookup and cast in one
        // step and nothing extra is kept for unbind.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.textViewSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'textViewSetup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_sedentary_setting, "field 'rlaySedentarySetting' and method 'onViewClicked'");
        target.rlaySedentarySetting = Utils.castView(view, R.id.rlay_sedentary_setting, "field 'rlaySedentarySetting'", RelativeLayout.class);
        viewSedentarySetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The seven day buttons repeat the same pattern from btnSun to btnSat; each listener
        // passes the clicked button itself to the shared handler.
        view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
        target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
        viewSun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onViewClicked'");
        target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", Button.class);
        viewMon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onViewClicked'");
        target.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", Button.class);
        viewTue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onViewClicked'");
        target.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", Button.class);
        viewWed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_thu, "field 'btnThu' and method 'onViewClicked'");
        target.btnThu = Utils.castView(view, R.id.btn_thu, "field 'btnThu'", Button.class);
        viewThu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onViewClicked'");
        target.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", Button.class);
        viewFri = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onViewClicked'");
        target.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", Button.class);
        viewSat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSedentarySetting = Utils.findRequiredViewAsType(source, R.id.tv_sedentary_setting, "field 'tvSedentarySetting'", TextView.class);
        // The switch is bound by type SwitchButton and gets no click listener here, so nothing
        // about it needs undoing in unbind beyond clearing the field.
        target.swbtnSetting = Utils.findRequiredViewAsType(source, R.id.swbtn_setting, "field 'swbtnSetting'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        Sedentary020Activity target = this.target;
        // A second call fails here, before any field is touched; target is cleared first so the
        // guard still holds if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field the constructor set on target, including those bound without a
        // listener.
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
        target.tvSedentarySetting = null;
        target.swbtnSetting = null;

        // Removing each listener drops the view's reference to the anonymous class that captures
        // target. Each kept view is nulled right after, so this relies on the constructor having
        // set all nine.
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
    }
}
