/*
 * Connects FriendRequestFragment's list view and refresh container to its fields by id. unbind
 * nulls both fields, and a second call throws IllegalStateException.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.liaoinstan.springview.widget.SpringView;

public class FriendRequestFragment_ViewBinding implements Unbinder {
  private FriendRequestFragment target;

  public FriendRequestFragment_ViewBinding(FriendRequestFragment target, View source) {
    this.target = target;

    target.requestFriendList = Utils.findRequiredViewAsType(source, R.id.request_friend_list, "field 'requestFriendList'", ListView.class);
    target.springviewLoading = Utils.findRequiredViewAsType(source, R.id.springview_loading, "field 'springviewLoading'", SpringView.class);
  }

  @Override
  public void unbind() {
    FriendRequestFragment target = this.target;
    // Clearing the target first is what makes any later unbind call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.requestFriendList = null;
    target.springviewLoading = null;
  }
}
