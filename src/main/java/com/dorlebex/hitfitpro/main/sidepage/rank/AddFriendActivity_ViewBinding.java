/*
 * Generated ButterKnife binding for AddFriendActivity: it finds the seven views of the layout and
 * stores them in the activity's fields. Only the back icon gets a click listener, which calls the
 * no-argument onViewClicked. The back view is kept so unbind can remove that listener after
 * clearing the fields, and unbind may run only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.liaoinstan.springview.widget.SpringView;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * The only view kept, as it is the only one with a listener to remove.
   */
  private View ivBackView;

  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced like the other bindings, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.etFindFriend = Utils.findRequiredViewAsType(source, R.id.et_find_friend, "field 'etFindFriend'", EditText.class);
    target.findFriendList = Utils.findRequiredViewAsType(source, R.id.find_friend_list, "field 'findFriendList'", ListView.class);
    target.springviewLoading = Utils.findRequiredViewAsType(source, R.id.springview_loading, "field 'springviewLoading'", SpringView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.etFindFriend = null;
    target.findFriendList = null;
    target.springviewLoading = null;
    target.layoutTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
