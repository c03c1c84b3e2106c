/*
 * Looks up the register-or-reset screen's views inside a source view, stores them into the
 * activity's fields, and routes clicks on the back image and the two buttons to the activity's
 * single onViewClicked(View) handler. Each required lookup throws an exception naming the field if
 * the id is absent or the view has the wrong type. The three clickable views are also kept here so
 * that unbind() can later detach their listeners. unbind() may run only once, and it clears both
 * the activity's fields and these references.
 */
package com.dorlebex.hitfitpro.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class RegisterOrResetAct_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets this to null, and that null is how a
     * second unbind() call is detected.
     */
    private RegisterOrResetAct target;

    /**
     * Like the two fields below, this is held only so unbind() can remove the click listener.
     * unbind() nulls the activity's own field first, so this copy is the only remaining reference.
     */
    private View ivBackView;

    private View btnGetVerifyView;

    private View btnConfirmView;

    public RegisterOrResetAct_ViewBinding(final RegisterOrResetAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener ignores a click that follows another too closely, so a rapid
        // double tap does not run the handler twice. The clicked view is passed on so that
        // onViewClicked can tell the three sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSetUp = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetUp'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etEmail'", EditText.class);
        target.etVerify1 = Utils.findRequiredViewAsType(source, R.id.et_register_or_reset_verify_1, "field 'etVerify1'", EditText.class);
        target.etVerify2 = Utils.findRequiredViewAsType(source, R.id.et_register_or_reset_verify_2, "field 'etVerify2'", EditText.class);
        target.etVerify3 = Utils.findRequiredViewAsType(source, R.id.et_register_or_reset_verify_3, "field 'etVerify3'", EditText.class);
        target.etVerify4 = Utils.findRequiredViewAsType(source, R.id.et_register_or_reset_verify_4, "field 'etVerify4'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_get_verify, "field 'btnGetVerify' and method 'onViewClicked'");
        target.btnGetVerify = Utils.castView(view, R.id.btn_get_verify, "field 'btnGetVerify'", Button.class);
        btnGetVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_register_or_reset_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_register_or_reset_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterOrResetAct target = this.target;
        // A second call throws here, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetUp = null;
        target.etEmail = null;
        target.etVerify1 = null;
        target.etVerify2 = null;
        target.etVerify3 = null;
        target.etVerify4 = null;
        target.btnGetVerify = null;
        target.etPassword = null;
        target.btnConfirm = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // anonymous listener classes.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        btnGetVerifyView.setOnClickListener(null);
        btnGetVerifyView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
