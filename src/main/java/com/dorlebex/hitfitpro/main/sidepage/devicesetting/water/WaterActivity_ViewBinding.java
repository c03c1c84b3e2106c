/*
 * Binds WaterActivity to its inflated layout. The constructor looks up each view by id and stores
 * it into the activity's fields. It routes clicks on the back icon, the drinking-water row and the
 * seven weekday buttons to the single onViewClicked handler through debouncing listeners. The
 * clickable views are also kept here so unbind can detach their listeners later. unbind may run
 * once after construction; it clears both the activity's fields and this object's own references,
 * and a second call throws.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.water;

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
 * Holds the activity only between construction and unbind; a null activity field marks the
 * bindings as cleared.
 */
public class WaterActivity_ViewBinding implements Unbinder {
    private WaterActivity activity;
    /**
     * Each of these View fields keeps a clickable view only so unbind can remove the listener set
     * on it; the typed references live in the activity's own fields.
     */
    private View viewBack;
    private View viewDrinkWater;
    private View viewSun;
    private View viewMon;
    private View viewTue;
    private View viewThu;
    private View viewFri;
    private View viewSat;
    private View viewWed;

    /**
     * findRequiredView throws when the id is absent from source, so the layout must contain every
     * id used here; the description string only feeds that error message. castView likewise throws
     * if the found view has a different type.
     */
    public WaterActivity_ViewBinding(WaterActivity activity, View source) {
        this.activity = activity;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'imageViewBack' and method 'onViewClicked'");
        activity.imageViewBack = Utils.castView(view, R.id.iv_back, "field 'imageViewBack'", ImageView.class);
        viewBack = view;
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // runs its next posted task, so a fast double tap on back reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All clickable views share one handler, which tells them apart by the clicked
                // view's id.
                activity.onViewClicked(clicked);
            }
        });
        // Title and setup text are bound without listeners, so they need no stored View for
        // unbind.
        activity.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        activity.textViewSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'textViewSetup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_setting, "field 'rlayDrinkWater' and method 'onViewClicked'");
        activity.rlayDrinkWater = Utils.castView(view, R.id.rlay_drinking_water_setting, "field 'rlayDrinkWater'", RelativeLayout.class);
        viewDrinkWater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // The seven weekday buttons are bound in Sun, Mon, Tue, Wed, Thu, Fri, Sat order, each
        // with its own stored view and listener; the differing field declaration order above has
        // no effect.
        view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
        activity.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
        viewSun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onViewClicked'");
        activity.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", Button.class);
        viewMon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onViewClicked'");
        activity.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", Button.class);
        viewTue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onViewClicked'");
        activity.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", Button.class);
        viewWed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_thu, "field 'btnThu' and method 'onViewClicked'");
        activity.btnThu = Utils.castView(view, R.id.btn_thu, "field 'btnThu'", Button.class);
        viewThu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onViewClicked'");
        activity.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", Button.class);
        viewFri = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onViewClicked'");
        activity.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", Button.class);
        viewSat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // The label and switch are bound last and only as fields, with no listener attached here.
        activity.tvDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_setting, "field 'tvDrinkingWaterSetting'", TextView.class);
        activity.swbtnSetting = Utils.findRequiredViewAsType(source, R.id.swbtn_setting, "field 'swbtnSetting'", SwitchButton.class);
    }

    @Override
    public void unbind() {
        // Copying the activity into a local lets the method null the field before clearing the
        // target's views, so a second unbind sees null and throws.
        WaterActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.imageViewBack = null;
            target.textViewTitle = null;
            target.textViewSetup = null;
            target.rlayDrinkWater = null;
            target.btnSun = null;
            target.btnMon = null;
            target.btnTue = null;
            target.btnWed = null;
            target.btnThu = null;
            target.btnFri = null;
            target.btnSat = null;
            target.tvDrinkingWaterSetting = null;
            target.swbtnSetting = null;
            // Removing each listener drops the anonymous listener's reference to the activity, so
            // the views no longer keep it reachable.
            this.viewBack.setOnClickListener((View.OnClickListener)null);
            this.viewBack = null;
            this.viewDrinkWater.setOnClickListener((View.OnClickListener)null);
            this.viewDrinkWater = null;
            this.viewSun.setOnClickListener((View.OnClickListener)null);
            this.viewSun = null;
            this.viewMon.setOnClickListener((View.OnClickListener)null);
            this.viewMon = null;
            this.viewTue.setOnClickListener((View.OnClickListener)null);
            this.viewTue = null;
            this.viewWed.setOnClickListener((View.OnClickListener)null);
            this.viewWed = null;
            this.viewThu.setOnClickListener((View.OnClickListener)null);
            this.viewThu = null;
            this.viewFri.setOnClickListener((View.OnClickListener)null);
            this.viewFri = null;
            this.viewSat.setOnClickListener((View.OnClickListener)null);
            this.viewSat = null;
        }
    }
}
