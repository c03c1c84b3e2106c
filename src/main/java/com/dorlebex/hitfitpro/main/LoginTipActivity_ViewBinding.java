/*
 * Finds the five views of the login tip screen in a source view, assigns them to the activity's
 * fields, and forwards taps on the confirm layout to the activity's no-argument onViewClicked(). A
 * lookup throws an exception naming the field if an id is missing or the view has the wrong type.
 * unbind() may be called only once. It nulls the fields and detaches the confirm listener.
 */
package com.dorlebex.hitfitpro.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class LoginTipActivity_ViewBinding implements Unbinder {
    private LoginTipActivity target;

    /**
     * Kept so unbind() can still detach the listener after the activity's rlayConfirm field has
     * been cleared.
     */
    private View rlayConfirmView;

    public LoginTipActivity_ViewBinding(final LoginTipActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvTipMessageMain = Utils.findRequiredViewAsType(source, R.id.tv_tipMessageMain, "field 'tvTipMessageMain'", NormalTextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", NormalTextView.class);
        View view = Utils.findRequiredView(source, R.id.rlay_confirm, "field 'rlayConfirm' and method 'onViewClicked'");
        target.rlayConfirm = Utils.castView(view, R.id.rlay_confirm, "field 'rlayConfirm'", RelativeLayout.class);
        rlayConfirmView = view;
        // Debounced, so a rapid repeat tap does not start the login screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.buttonBar = Utils.findRequiredViewAsType(source, R.id.button_bar, "field 'buttonBar'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LoginTipActivity target = this.target;
        // A null target means unbind() has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvTipMessageMain = null;
        target.tvConfirm = null;
        target.rlayConfirm = null;
        target.buttonBar = null;

        rlayConfirmView.setOnClickListener(null);
        rlayConfirmView = null;
    }
}
