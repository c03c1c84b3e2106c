/*
 * Connects CheckFirewareActivity's annotated fields to views found in a source view and routes
 * clicks on the back icon and tv_click to onViewClicked. The constructor fills the fields and
 * keeps the two clickable views; unbind reverses this once, clearing fields and listeners, and
 * throws if called a second time.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class CheckFirewareActivity_ViewBinding implements Unbinder {
    private CheckFirewareActivity target;

    private View ivBackView;
    private View tvClickView;

    /**
     * findRequiredView throws when an id is missing, so a layout lacking any of these ids fails
     * here at bind time; DebouncingOnClickListener ignores a click that follows too closely after
     * one already delivered.
     */
    public CheckFirewareActivity_ViewBinding(final CheckFirewareActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_deviceIcon, "field 'ivDeviceIcon'", ImageView.class);
        target.gvLoading = Utils.findRequiredViewAsType(source, R.id.gv_loading, "field 'gvLoading'", GifView.class);
        view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClicked'");
        target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", NormalTextView.class);
        tvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvClickTip = Utils.findRequiredViewAsType(source, R.id.tv_clickTip, "field 'tvClickTip'", NormalTextView.class);
    }

    @Override
    public void unbind() {
        CheckFirewareActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.ivDeviceIcon = null;
        target.gvLoading = null;
        target.tvClick = null;
        target.tvClickTip = null;

        // Listeners are removed so the views stop holding the anonymous classes that reference the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvClickView.setOnClickListener(null);
        tvClickView = null;
    }
}
