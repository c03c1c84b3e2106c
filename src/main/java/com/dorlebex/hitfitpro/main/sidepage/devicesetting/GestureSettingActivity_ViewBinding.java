/*
 * Binds GestureSettingActivity's fields to views in its layout by id and sends clicks on the back
 * button and the wearing-method row to onViewClicked. The two switches get no click listener here;
 * the activity attaches its own checked-change listener in onCreate. The two clickable views are
 * kept so that unbind, after clearing every field, can remove their listeners. unbind throws
 * IllegalStateException if it is called again.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.SwitchButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class GestureSettingActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private GestureSettingActivity target;

    /**
     * Held only so unbind can detach this view's click listener.
     */
    private View ivBackView;

    /**
     * Held only so unbind can detach the wearing-method row's click listener.
     */
    private View wearingMethodView;

    public GestureSettingActivity_ViewBinding(final GestureSettingActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing, findRequiredView throws, and this text names the field and method
        // being bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Clicks that arrive before the debounce reset runs are ignored, so a quick double tap
        // calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.tvAlertTime = Utils.findRequiredViewAsType(source, R.id.tv_alertTime, "field 'tvAlertTime'", NormalTextView.class);
        target.ivAlertTime = Utils.findRequiredViewAsType(source, R.id.iv_alertTime, "field 'ivAlertTime'", ImageView.class);
        target.tvAlertTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_alertTimeValue, "field 'tvAlertTimeValue'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.rlay_wearing_method, "field 'rlayWearingMethod' and method 'onViewClicked'");
        target.rlayWearingMethod = Utils.castView(view, R.id.rlay_wearing_method, "field 'rlayWearingMethod'", RelativeLayout.class);
        wearingMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Looked up without a click hook; the activity's onCheckedChanged handles changes to these
        // switches.
        target.swbtnLiftHand = Utils.findRequiredViewAsType(source, R.id.swbtn_lift_hand, "field 'swbtnLiftHand'", SwitchButton.class);
        target.rlayLiftHandBrightness = Utils.findRequiredViewAsType(source, R.id.rlay_Lift_hand_brightness, "field 'rlayLiftHandBrightness'", RelativeLayout.class);
        target.swbtnFlipHand = Utils.findRequiredViewAsType(source, R.id.swbtn_flip_hand, "field 'swbtnFlipHand'", SwitchButton.class);
        target.rlayFlipHand = Utils.findRequiredViewAsType(source, R.id.rlay_flip_hand, "field 'rlayFlipHand'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        GestureSettingActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.tvAlertTime = null;
        target.ivAlertTime = null;
        target.tvAlertTimeValue = null;
        target.rlayWearingMethod = null;
        target.swbtnLiftHand = null;
        target.rlayLiftHandBrightness = null;
        target.swbtnFlipHand = null;
        target.rlayFlipHand = null;

        // Dropping the listeners breaks the views' references back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        wearingMethodView.setOnClickListener(null);
        wearingMethodView = null;
    }
}
