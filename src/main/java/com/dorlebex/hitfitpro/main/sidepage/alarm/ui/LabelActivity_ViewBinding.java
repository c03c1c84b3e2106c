/*
 * Binds the label screen's header texts, label text, input field, back icon and confirm button
 * into a LabelActivity. Taps on the back icon and the confirm button are sent to its
 * onViewClicked, which tells them apart by id. Lookups throw at construction if the layout lacks
 * any of these ids. unbind clears the fields, detaches both listeners and may run only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalEditText;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class LabelActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; null here means the bindings were already cleared.
     */
    private LabelActivity target;
    private View viewIvBack;
    private View viewBtnConfirm;

    /**
     * Assigns the activity's fields directly, so they must be accessible from this class; the
     * quoted strings only name the field and method in a lookup error.
     */
    public LabelActivity_ViewBinding(final LabelActivity labelActivity, View view) {
        this.target = labelActivity;
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        labelActivity.ivBack = Utils.castView(findRequiredView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = findRequiredView;
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                labelActivity.onViewClicked(view);
            }
        });
        labelActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        labelActivity.tvSetup = Utils.findRequiredViewAsType(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        labelActivity.tvLabel = Utils.findRequiredViewAsType(view, R.id.tv_label, "field 'tvLabel'", NormalTextView.class);
        labelActivity.edtUserEmail = Utils.findRequiredViewAsType(view, R.id.edt_userEmail, "field 'edtUserEmail'", NormalEditText.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        labelActivity.btnConfirm = Utils.castView(findRequiredView2, R.id.btn_confirm, "field 'btnConfirm'", NormalButton.class);
        this.viewBtnConfirm = findRequiredView2;
        // Debounced like the back icon, so a click arriving before the previous one is handled is
        // dropped rather than setting the label again.
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                labelActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        LabelActivity labelActivity = this.target;
        if (labelActivity != null) {
            // Nulling target first makes a second unbind throw below instead of clearing twice.
            this.target = null;
            labelActivity.ivBack = null;
            labelActivity.tvTitle = null;
            labelActivity.tvSetup = null;
            labelActivity.tvLabel = null;
            labelActivity.edtUserEmail = null;
            labelActivity.btnConfirm = null;
            // Each listener captures the activity, so detaching them keeps the views from calling
            // into it after unbind.
            this.viewIvBack.setOnClickListener(null);
            this.viewIvBack = null;
            this.viewBtnConfirm.setOnClickListener(null);
            this.viewBtnConfirm = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
