/*
 * Connects RingtoneActivity's annotated fields to views in its layout and routes clicks to
 * onViewClicked, implementing ButterKnife's Unbinder. The constructor looks up each view by id,
 * casts it to the field's type, and keeps the three clickable views so unbind can detach their
 * listeners. unbind clears every field and listener and can succeed only once; a second call
 * throws IllegalStateException.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class RingtoneActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    private RingtoneActivity target;

    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View ivBackView;

    private View buttonShapeView;

    private View localRingtoneView;

    public RingtoneActivity_ViewBinding(final RingtoneActivity target, View source) {
        this.target = target;

        View view;
        // If the id is missing from the layout, findRequiredView throws, and this text names the
        // field and method being bound.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener ignores clicks that arrive before its reset runs, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.tvRingtoneTitle = Utils.findRequiredViewAsType(source, R.id.tv_ringtoneTitle, "field 'tvRingtoneTitle'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.view_buttonShape, "field 'viewButtonShape' and method 'onViewClicked'");
        // view_buttonShape is a plain View, so no cast is needed.
        target.viewButtonShape = view;
        buttonShapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlay_localRingtone, "field 'rlayLocalRingtone' and method 'onViewClicked'");
        target.rlayLocalRingtone = Utils.castView(view, R.id.rlay_localRingtone, "field 'rlayLocalRingtone'", RelativeLayout.class);
        localRingtoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlvSystemRingtone = Utils.findRequiredViewAsType(source, R.id.rlv_systemRingtone, "field 'rlvSystemRingtone'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RingtoneActivity target = this.target;
        // Fails fast on a second unbind instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.tvRingtoneTitle = null;
        target.viewButtonShape = null;
        target.rlayLocalRingtone = null;
        target.rlvSystemRingtone = null;

        // Removing the listeners drops the views' references back to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        buttonShapeView.setOnClickListener(null);
        buttonShapeView = null;
        localRingtoneView.setOnClickListener(null);
        localRingtoneView = null;
    }
}
