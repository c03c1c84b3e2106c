/*
 * Binds DrinkingWaterM1 to its layout. The constructor assigns the activity's back icon, title,
 * save text, range and interval labels and switch. It points clicks on the back icon, the save
 * text and the two setting rows at onViewClicked through debouncing listeners. unbind clears those
 * fields and listeners and may run only once; a second call throws.
 */
package com.dorlebex.hitfitpro.main.sidepage.drinkwater;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class DrinkingWaterM1_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the four View fields exist only to let unbind detach their listeners.
     */
    private DrinkingWaterM1 activity;
    private View viewBack;
    private View viewSetup;
    private View viewTimeSetting;
    private View viewIntervals;

    /**
     * Every lookup goes through findRequiredView, so a layout lacking any of these ids fails here
     * with an exception naming the field or method.
     */
    public DrinkingWaterM1_ViewBinding(DrinkingWaterM1 activity, View source) {
        this.activity = activity;
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        activity.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
        activity.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        viewSetup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        activity.tvDringWaterSetting = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_setting, "field 'tvDringWaterSetting'", NormalTextView.class);
        activity.swbtnTurnDrinkingWater = Utils.findRequiredViewAsType(source, R.id.swbtn_turnDrinkingWater, "field 'swbtnTurnDrinkingWater'", SwitchButton.class);
        activity.tvDringWaterIntervals = Utils.findRequiredViewAsType(source, R.id.tv_drinking_water_intervals, "field 'tvDringWaterIntervals'", NormalTextView.class);
        // The two setting rows have no activity field and are looked up only to attach click
        // listeners, so their description names the method alone.
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_timesetting, "method 'onViewClicked'");
        viewTimeSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlay_drinking_water_intervals, "method 'onViewClicked'");
        viewIntervals = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing this.activity before the fields makes a repeated unbind hit the null check and
        // throw.
        DrinkingWaterM1 target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.activity = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.tvSetup = null;
            target.tvDringWaterSetting = null;
            target.swbtnTurnDrinkingWater = null;
            target.tvDringWaterIntervals = null;
            // Detaching the listeners drops the activity reference held by the anonymous listener
            // classes.
            this.viewBack.setOnClickListener((View.OnClickListener)null);
            this.viewBack = null;
            this.viewSetup.setOnClickListener((View.OnClickListener)null);
            this.viewSetup = null;
            this.viewTimeSetting.setOnClickListener((View.OnClickListener)null);
            this.viewTimeSetting = null;
            this.viewIntervals.setOnClickListener((View.OnClickListener)null);
            this.viewIntervals = null;
        }
    }
}
