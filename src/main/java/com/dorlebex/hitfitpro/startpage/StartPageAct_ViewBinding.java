/*
 * Looks up iv_startGif in the given view and stores it in StartPageAct.ivStartGif, throwing if the
 * id is missing or the view is not an ImageView. unbind() nulls the field and throws when called a
 * second time.
 */
package com.dorlebex.hitfitpro.startpage;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class StartPageAct_ViewBinding implements Unbinder {
  private StartPageAct target;

  public StartPageAct_ViewBinding(StartPageAct target, View source) {
    this.target = target;

    target.ivStartGif = Utils.findRequiredViewAsType(source, R.id.iv_startGif, "field 'ivStartGif'", ImageView.class);
  }

  @Override
  public void unbind() {
    StartPageAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStartGif = null;
  }
}
