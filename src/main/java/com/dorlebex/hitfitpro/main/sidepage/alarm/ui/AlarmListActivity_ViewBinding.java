/*
 * Wires AlarmListActivity's view fields and its click handler to views found under the given root,
 * and undoes that in unbind. The constructor sets each field and sends clicks on the back icon and
 * the add button to onViewClicked. unbind nulls those fields and detaches both listeners, and it
 * may be called only once.
 */
package com.dorlebex.hitfitpro.main.sidepage.alarm.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

public class AlarmListActivity_ViewBinding implements Unbinder {
    private AlarmListActivity target;

    private View ivBackView;
    private View fabAddAlarmView;

    public AlarmListActivity_ViewBinding(final AlarmListActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws when the id is missing, and the message names the field and
        // method that needed it.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can remove the click listener later.
        ivBackView = view;
        // The debouncing listener ignores a click that follows another too closely, so a double
        // tap calls onViewClicked once.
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
        fabAddAlarmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmListActivity target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.rlvAlarmList = null;
        target.fabAddAlarm = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        fabAddAlarmView.setOnClickListener(null);
        fabAddAlarmView = null;

    }
}
