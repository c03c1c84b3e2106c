/*
 * Finds the activity's five views by id in the source view and assigns them to its fields, failing
 * at once if any is missing or of the wrong type; unbind later nulls those fields.
 */
package com.dorlebex.hitfitpro.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class QuickBindOldAct_ViewBinding implements Unbinder {
    private QuickBindOldAct target;

    public QuickBindOldAct_ViewBinding(QuickBindOldAct target, View source) {
        this.target = target;

        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_quick_bind_old_portrait, "field 'ivPortrait'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_old_name, "field 'tvName'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_old_email, "field 'tvEmail'", TextView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_old_agree, "field 'tvAgree'", TextView.class);
        target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_old_refuse, "field 'tvRefuse'", TextView.class);
    }

    @Override
    public void unbind() {
        QuickBindOldAct target = this.target;
        // The target is cleared on the first call, so a second unbind throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPortrait = null;
        target.tvName = null;
        target.tvEmail = null;
        target.tvAgree = null;
        target.tvRefuse = null;
    }
}
