/*
 * Connects WatchAlarmListActivity's view fields to the views in its layout and routes clicks on
 * the back and add buttons to onViewClicked. The constructor looks up each id in the source view
 * and fails if a view is missing or of the wrong type. unbind later clears every field and both
 * click listeners, and it may be called only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class WatchAlarmListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private WatchAlarmListActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View viewIvBack;

  private View viewFabAddAlarm;

  public WatchAlarmListActivity_ViewBinding(final WatchAlarmListActivity target, View source) {
    this.target = target;

    View view;
    // The description text is used in the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a tap that follows right after another before forwarding to
    // onViewClicked.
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
    viewFabAddAlarm = view;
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
    WatchAlarmListActivity target = this.target;
    // A second unbind throws IllegalStateException here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.rlvAlarmList = null;
    target.fabAddAlarm = null;
    target.noData = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFabAddAlarm.setOnClickListener(null);
    viewFabAddAlarm = null;
  }
}
