/*
 * Attaches QuickBindNewAct's five view fields to views found under a given root, checking each
 * against its widget type, and nulls them again in unbind. No listeners are installed here, so the
 * activity sets its own click listeners after binding.
 */
package com.dorlebex.hitfitpro.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class QuickBindNewAct_ViewBinding implements Unbinder {
  private QuickBindNewAct target;

  public QuickBindNewAct_ViewBinding(QuickBindNewAct target, View source) {
    this.target = target;

    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_quick_bind_new_portrait, "field 'ivPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_new_name, "field 'tvName'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_new_email, "field 'tvEmail'", TextView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_new_agree, "field 'tvAgree'", TextView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_quick_bind_new_refuse, "field 'tvRefuse'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickBindNewAct target = this.target;
    // A second unbind fails here, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvEmail = null;
    target.tvAgree = null;
    target.tvRefuse = null;
  }
}
