/*
 * Generated ButterKnife binding for FindFriendAdapter.ViewHolder, created when the holder calls
 * ButterKnife.bind on a newly inflated row. It finds the six row views and stores them in the
 * holder's fields without adding listeners, because the adapter sets those itself on every bind.
 * unbind nulls the fields once and throws on a second call.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class FindFriendAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindFriendAdapter.ViewHolder target;

  public FindFriendAdapter$ViewHolder_ViewBinding(FindFriendAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", NormalTextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", NormalTextView.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", NormalTextView.class);
    target.layoutAgreeOrRefuse = Utils.findRequiredViewAsType(source, R.id.layout_agree_or_refuse, "field 'layoutAgreeOrRefuse'", LinearLayout.class);
    target.btnAddFriend = Utils.findRequiredViewAsType(source, R.id.btn_addFriend, "field 'btnAddFriend'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    FindFriendAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.btnAgree = null;
    target.btnRefuse = null;
    target.layoutAgreeOrRefuse = null;
    target.btnAddFriend = null;
  }
}
