/*
 * Binds the SedentaryActivity layout: each view is looked up by id under source, cast to its field
 * type and assigned onto the activity. Nine of them are clickable: the back icon, the
 * sedentary-setting row and the Sunday to Saturday buttons. Each gets a debouncing listener that
 * forwards to onViewClicked, and the binding keeps its own reference to each. unbind reverses this
 * exactly once by nulling the activity's fields, then detaching and forgetting each clickable
 * view.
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

public class SedentaryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; the null check in unbind depends on this.
     */
    private SedentaryActivity target;

    /**
     * Separate references let unbind remove listeners even though the matching target fields are
     * cleared first.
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

    public SedentaryActivity_ViewBinding(final SedentaryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming the description string when no view
        // with this id exists under source. castView throws when the found view is not an
        // ImageView, so layout mismatches fail while binding.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'imageViewBack' and method 'onViewClicked'");
        target.imageViewBack = Utils.castView(view, R.id.iv_back, "field 'imageViewBack'", ImageView.class);
        viewBack = view;
        // The debouncing listener drops further clicks until it re-enables itself on a later
        // main-thread post. All nine listeners call the same onViewClicked, which tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handling are fetched and cast in one call and are not kept by the
        // binding.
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
        // Sunday through Saturday buttons follow the same steps; the handler maps their ids to day
        // indices 0 to 6.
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
        // tvSedentarySetting is the last bound field and gets no listener; it receives the
        // formatted time text.
        target.tvSedentarySetting = Utils.findRequiredViewAsType(source, R.id.tv_sedentary_setting, "field 'tvSedentarySetting'", TextView.class);
    }

    @Override
    public void unbind() {
        SedentaryActivity target = this.target;
        // Calling unbind twice throws here without touching anything. Clearing target before the
        // other steps keeps the guard effective even if a later step throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set on target in the constructor is cleared, listener or not.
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

        // Detaching each listener removes the view's hold on the anonymous class that captures
        // target. The view reference is dropped right after, which assumes all nine were set by
        // the constructor.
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
