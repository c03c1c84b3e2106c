/*
 * Binds TemperatureTipActivity's views from the source view. Each required view is looked up, cast
 * and assigned to its field, and both clickable views send clicks through
 * DebouncingOnClickListener to onViewClicked. unbind clears the fields and click listeners; the
 * target becomes null, so a second unbind throws IllegalStateException.
 */
package com.dorlebex.hitfitpro.temperture;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zjw.zhbraceletsdk.R;

/**
 * TemperatureTipActivity 的视图绑定
 */
public class TemperatureTipActivity_ViewBinding implements Unbinder {
    private TemperatureTipActivity target;

    /**
     * Kept so unbind can remove the click listeners it set.
     */
    private View viewLayoutDetail;
    private View viewIvCancel;

    public TemperatureTipActivity_ViewBinding(final TemperatureTipActivity target, View source) {
        this.target = target;

        View view;
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        // The description string is used in the exception message when the view is not in the
        // layout.
        view = Utils.findRequiredView(source, com.dorlebex.connectgear.R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, com.dorlebex.connectgear.R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
        viewIvCancel = view;
        // The debouncing listener drops repeat clicks that arrive too quickly one after another,
        // so a double tap does not open the detail screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, com.dorlebex.connectgear.R.id.layout_detail, "field 'layoutDetail' and method 'onViewClicked'");
        target.layoutDetail = Utils.castView(view, com.dorlebex.connectgear.R.id.layout_detail, "field 'layoutDetail'", RelativeLayout.class);
        viewLayoutDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        TemperatureTipActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.ivCancel = null;
        target.layoutDetail = null;

        // Removing the listeners breaks their link to the activity through the anonymous classes.
        viewIvCancel.setOnClickListener(null);
        viewIvCancel = null;
        viewLayoutDetail.setOnClickListener(null);
        viewLayoutDetail = null;
    }
}
