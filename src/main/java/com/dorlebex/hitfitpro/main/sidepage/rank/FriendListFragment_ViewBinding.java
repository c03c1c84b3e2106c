/*
 * Connects the three views that FriendListFragment uses to its fields, following ButterKnife's
 * binding pattern. The constructor looks up each view by id in the inflated layout. unbind nulls
 * those fields and clears the target, so calling it a second time throws IllegalStateException.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.liaoinstan.springview.widget.SpringView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class FriendListFragment_ViewBinding implements Unbinder {
  private FriendListFragment target;

  public FriendListFragment_ViewBinding(FriendListFragment target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this lookup throw, naming the field in the
    // message.
    target.srlvFriendList = Utils.findRequiredViewAsType(source, R.id.srlv_friendList, "field 'srlvFriendList'", SwipeRecyclerView.class);
    target.springviewLoading = Utils.findRequiredViewAsType(source, R.id.springview_loading, "field 'springviewLoading'", SpringView.class);
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FriendListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlvFriendList = null;
    target.springviewLoading = null;
    target.inviteLayout = null;
  }
}
