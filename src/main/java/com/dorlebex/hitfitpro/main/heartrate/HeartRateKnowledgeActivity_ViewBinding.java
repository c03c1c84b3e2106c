/*
 * Connects HeartRateKnowledgeActivity's fields to the views found in source, and routes clicks on
 * the back icon to onViewClicked. Each lookup is required, so a layout missing one of these ids
 * fails with an exception in the constructor. unbind undoes this by clearing the fields and the
 * listener.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class HeartRateKnowledgeActivity_ViewBinding implements Unbinder {
    private HeartRateKnowledgeActivity target;
    private View ivBackView;

    public HeartRateKnowledgeActivity_ViewBinding(final HeartRateKnowledgeActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = view;
        // The debouncing listener ignores a click that follows another one too quickly, so a
        // double tap cannot call finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        HeartRateKnowledgeActivity target = this.target;
        // target is cleared first, so a second unbind call throws. Removing the listener stops the
        // view from keeping the activity reachable.
        if (target != null) {
            this.target = null;
            target.ivBack = null;
            target.tvTitle = null;
            target.tvSetup = null;
            target.layoutTitle = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
