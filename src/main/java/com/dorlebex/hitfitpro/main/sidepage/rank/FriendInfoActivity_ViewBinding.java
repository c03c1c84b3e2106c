/*
 * Connects FriendInfoActivity's fields to the views of its layout by id, throwing when a required
 * view is missing or of the wrong type. Only the back button gets a listener. It is debounced and
 * calls the no-argument onViewClicked, which finishes the activity. unbind nulls every field and
 * removes that listener, and a second call throws because target is cleared first.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

public class FriendInfoActivity_ViewBinding implements Unbinder {
  private FriendInfoActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View viewIvBack;

  public FriendInfoActivity_ViewBinding(final FriendInfoActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once and used both as a field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no view, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", NormalTextView.class);
    target.userNumber = Utils.findRequiredViewAsType(source, R.id.user_number, "field 'userNumber'", NormalTextView.class);
    target.todayDistance = Utils.findRequiredViewAsType(source, R.id.today_distance, "field 'todayDistance'", NormalTextView.class);
    target.todayStep = Utils.findRequiredViewAsType(source, R.id.today_step, "field 'todayStep'", NormalTextView.class);
    // The four totals are typed as NormalTextViewHal to match the activity's fields. A view of
    // another type in the layout makes the cast fail.
    target.totalStep = Utils.findRequiredViewAsType(source, R.id.total_step, "field 'totalStep'", NormalTextViewHal.class);
    target.totalDistance = Utils.findRequiredViewAsType(source, R.id.total_distance, "field 'totalDistance'", NormalTextViewHal.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.total_time, "field 'totalTime'", NormalTextViewHal.class);
    target.totalCal = Utils.findRequiredViewAsType(source, R.id.total_cal, "field 'totalCal'", NormalTextViewHal.class);
    target.ivTopIcon = Utils.findRequiredViewAsType(source, R.id.iv_tip_icon, "field 'ivTopIcon'", ImageView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distanceUnit'", NormalTextView.class);
    target.totalDistanceUnit = Utils.findRequiredViewAsType(source, R.id.total_distance_unit, "field 'totalDistanceUnit'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    FriendInfoActivity target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.userHead = null;
    target.userName = null;
    target.userNumber = null;
    target.todayDistance = null;
    target.todayStep = null;
    target.totalStep = null;
    target.totalDistance = null;
    target.totalTime = null;
    target.totalCal = null;
    target.ivTopIcon = null;
    target.distanceUnit = null;
    target.totalDistanceUnit = null;

    // Removing the listener drops the view's hold on the activity after the fields are cleared.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
