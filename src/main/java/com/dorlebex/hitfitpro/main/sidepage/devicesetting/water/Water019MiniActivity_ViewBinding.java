/*
 * Connects Water019MiniActivity's fields to the views of its layout and sends their clicks to
 * onViewClicked. The constructor looks up each view by ID, casts it and stores it on the target.
 * The ten clickable views also get a listener and are kept in fields here. unbind undoes this by
 * clearing the target's fields and removing the listeners, and it may run only once. The switch at
 * swbtn_setting is not handled here, because the activity finds it itself.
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

/**
 * Keeps the target until unbind. A null target marks a binder that has already been unbound.
 */
public class Water019MiniActivity_ViewBinding implements Unbinder {
    private Water019MiniActivity target;
    /**
     * Each clickable view is kept here as well as on the target, so unbind can still remove its
     * listener after the target's fields are nulled.
     */
    private View viewIvBack;
    private View viewDrinkWaterSetting;
    private View viewBtnSun;
    private View viewBtnMon;
    private View viewBtnTue;
    private View viewBtnWed;
    private View viewBtnThu;
    private View viewBtnFri;
    private View viewBtnSat;
    private View viewSave;

    /**
     * IDs are searched under source. A lookup throws if the ID is missing, and a cast throws if
     * the view has another type. The quoted text names the field and method in that error message.
     */
    public Water019MiniActivity_ViewBinding(final Water019MiniActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'imageViewBack' and method 'onViewClicked'");
        target.imageViewBack = Utils.castView(view, R.id.iv_back, "field 'imageViewBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener passes a click to doClick and drops further clicks until it
        // re-enables itself, so a fast double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The title and setup labels take no clicks, so they are looked up and cast in one step
        // and keep no field here.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.textViewSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'textViewSetup'", TextView.class);
        // A click on the time row reaches onViewClicked, which opens the time dialog.
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_setting, "field 'rlayDrinkWater' and method 'onViewClicked'");
        target.rlayDrinkWater = Utils.castView(view, R.id.rlay_drinking_water_setting, "field 'rlayDrinkWater'", RelativeLayout.class);
        viewDrinkWaterSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The seven weekday buttons follow, Sunday first. onViewClicked turns btn_sun into
        // toggleDay(0), and so on up to btn_sat as 6.
        view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
        target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", Button.class);
        viewBtnSun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onViewClicked'");
        target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", Button.class);
        viewBtnMon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onViewClicked'");
        target.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", Button.class);
        viewBtnTue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onViewClicked'");
        target.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", Button.class);
        viewBtnWed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_thu, "field 'btnThu' and method 'onViewClicked'");
        target.btnThu = Utils.castView(view, R.id.btn_thu, "field 'btnThu'", Button.class);
        viewBtnThu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onViewClicked'");
        target.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", Button.class);
        viewBtnFri = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onViewClicked'");
        target.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", Button.class);
        viewBtnSat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click on the save row makes onViewClicked sync the reminder and finish the activity.
        view = Utils.findRequiredView(source, R.id.rl_water_save, "field 'rlSave' and method 'onViewClicked'");
        target.rlSave = Utils.castView(view, R.id.rl_water_save, "field 'rlSave'", RelativeLayout.class);
        viewSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display only. refreshView and refreshAlarmTime write the time window into it.
        target.tvDrinkingWaterSetting = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_setting, "field 'tvDrinkingWaterSetting'", TextView.class);

    }

    @Override
    public void unbind() {
        Water019MiniActivity target = this.target;
        // A second unbind finds target null and throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest, so the check above catches any later call.
        this.target = null;

        // The activity's fields are nulled first, then each listener is removed from the view it
        // was set on. switchSetting is left alone, since this class never set it.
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
        target.rlSave = null;
        target.tvDrinkingWaterSetting = null;

        // Removing each listener drops the anonymous classes that refer to the target.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewDrinkWaterSetting.setOnClickListener(null);
        viewDrinkWaterSetting = null;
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
        viewSave.setOnClickListener(null);
        viewSave = null;
    }

}
