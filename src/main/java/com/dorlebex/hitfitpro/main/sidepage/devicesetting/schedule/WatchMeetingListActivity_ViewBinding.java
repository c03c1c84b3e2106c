/*
 * Connects WatchMeetingListActivity's annotated fields to the views in its layout and routes
 * clicks on the back icon and the add button to onViewClicked. The constructor looks up every view
 * by id and fails if one is missing or has the wrong type. unbind reverses this by clearing the
 * activity's fields and the two click listeners, and it may be called only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class WatchMeetingListActivity_ViewBinding implements Unbinder {
  private WatchMeetingListActivity target;

  /**
   * Kept so unbind can remove the listener from this same view; fabClickView does the same for the
   * add button.
   */
  private View ivBackClickView;

  private View fabClickView;

  public WatchMeetingListActivity_ViewBinding(final WatchMeetingListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not open two
    // settings screens or call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
    target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
    target.rlvAlarmList = Utils.findRequiredViewAsType(source, R.id.rlv_alarmList, "field 'rlvAlarmList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fab_addAlarm, "field 'fabAddAlarm' and method 'onViewClicked'");
    target.fabAddAlarm = Utils.castView(view, R.id.fab_addAlarm, "field 'fabAddAlarm'", FloatingActionButton.class);
    fabClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", NormalTextView.class);
  }

  @Override
  public void unbind() {
    WatchMeetingListActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.rlvAlarmList = null;
    target.fabAddAlarm = null;
    target.noData = null;

    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    fabClickView.setOnClickListener(null);
    fabClickView = null;
  }
}
