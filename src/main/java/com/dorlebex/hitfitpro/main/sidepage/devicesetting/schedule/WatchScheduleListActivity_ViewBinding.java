/*
 * Connects WatchScheduleListActivity's view fields to the views in its layout and routes clicks on
 * the back icon and the add button to onViewClicked. The constructor looks up each id in source,
 * failing if a view is absent or of the wrong type, and keeps the two clickable views so unbind
 * can detach their listeners. unbind clears every field the constructor set and may run only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.schedule;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class WatchScheduleListActivity_ViewBinding implements Unbinder {
  private WatchScheduleListActivity target;

  private View backView;

  private View addAlarmView;

  @UiThread
  public WatchScheduleListActivity_ViewBinding(final WatchScheduleListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the text names the field and the
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before passing one on to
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
    addAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noData'", NormalTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchScheduleListActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvSetup = null;
    target.rlvAlarmList = null;
    target.fabAddAlarm = null;
    target.noData = null;

    // Listeners are removed so the views stop holding the anonymous classes that refer to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    addAlarmView.setOnClickListener(null);
    addAlarmView = null;
  }
}
