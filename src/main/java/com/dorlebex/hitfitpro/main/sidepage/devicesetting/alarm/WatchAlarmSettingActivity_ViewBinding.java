/*
 * Finds the views of the watch alarm editor inside a root view and stores them into the activity's
 * fields. Clicks from the seven weekday buttons, the add button, the back arrow and the label row
 * all go to the activity's single onViewClicked(View). The hour and minute pickers and their two
 * containers are bound with no listener. unbind() reverses the work once, clearing all eighteen
 * fields and detaching the ten click listeners, and throws if it is called again.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.alarm;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

/**
 * Binds the watch alarm editor and sends the back, label, add and weekday clicks to
 * onViewClicked(View).
 */
public class WatchAlarmSettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(). Null marks the binding as cleared and makes a
     * second unbind() throw.
     */
    private WatchAlarmSettingActivity target;

    /**
     * These fields keep the exact views that were given listeners, so unbind() can detach them
     * after nulling the activity's typed fields.
     */
    private View viewIvBack;

    private View viewRlayLabel;

    private View viewBtnAddTo;

    private View viewBtnSun;

    private View viewBtnMon;

    private View viewBtnTue;

    private View viewBtnWed;

    private View viewBtnThu;

    private View viewBtnFri;

    private View viewBtnSat;

    /**
     * Every id must exist in source, or the lookup throws with the quoted description in its
     * message, so a layout lacking one fails at binding time. The layout must already be inflated
     * when this runs.
     */
    public WatchAlarmSettingActivity_ViewBinding(final WatchAlarmSettingActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views are found untyped, cast into the activity's field and kept here.
        // castView throws if the found view is not a NormalButton.
        view = Utils.findRequiredView(source, R.id.btn_sun, "field 'btnSun' and method 'onViewClicked'");
        target.btnSun = Utils.castView(view, R.id.btn_sun, "field 'btnSun'", NormalButton.class);
        viewBtnSun = view;
        // The debouncing listener ignores clicks that arrive before it re-enables itself, so a
        // quick double tap on a day reaches onViewClicked once, not twice. All seven weekday
        // buttons share that handler, so the activity must tell the days apart from the view
        // passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_mon, "field 'btnMon' and method 'onViewClicked'");
        target.btnMon = Utils.castView(view, R.id.btn_mon, "field 'btnMon'", NormalButton.class);
        viewBtnMon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_tue, "field 'btnTue' and method 'onViewClicked'");
        target.btnTue = Utils.castView(view, R.id.btn_tue, "field 'btnTue'", NormalButton.class);
        viewBtnTue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_wed, "field 'btnWed' and method 'onViewClicked'");
        target.btnWed = Utils.castView(view, R.id.btn_wed, "field 'btnWed'", NormalButton.class);
        viewBtnWed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_thu, "field 'btnThu' and method 'onViewClicked'");
        target.btnThu = Utils.castView(view, R.id.btn_thu, "field 'btnThu'", NormalButton.class);
        viewBtnThu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_fri, "field 'btnFri' and method 'onViewClicked'");
        target.btnFri = Utils.castView(view, R.id.btn_fri, "field 'btnFri'", NormalButton.class);
        viewBtnFri = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sat, "field 'btnSat' and method 'onViewClicked'");
        target.btnSat = Utils.castView(view, R.id.btn_sat, "field 'btnSat'", NormalButton.class);
        viewBtnSat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The add button uses the same shared handler, and its debouncing listener lets a double
        // tap reach onViewClicked only once.
        view = Utils.findRequiredView(source, R.id.btn_addTo, "field 'btnAddTo' and method 'onViewClicked'");
        target.btnAddTo = Utils.castView(view, R.id.btn_addTo, "field 'btnAddTo'", NormalButton.class);
        viewBtnAddTo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The picker containers and the hour and minute pickers get no listener here.
        target.rlayTimePicker = Utils.findRequiredViewAsType(source, R.id.rlay_timePicker, "field 'rlayTimePicker'", RelativeLayout.class);
        target.lyDatePicker = Utils.findRequiredViewAsType(source, R.id.ly_datePicker, "field 'lyDatePicker'", LinearLayout.class);
        target.numPickerHour = Utils.findRequiredViewAsType(source, R.id.num_picker_hour, "field 'numPickerHour'", NumberPickerView.class);
        target.numPickerMinute = Utils.findRequiredViewAsType(source, R.id.num_picker_minute, "field 'numPickerMinute'", NumberPickerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", NormalTextView.class);
        target.ivLabelEnter = Utils.findRequiredViewAsType(source, R.id.iv_labelEnter, "field 'ivLabelEnter'", ImageView.class);
        // The label row is the only clickable part of the label area. Its text and arrow icon,
        // bound just above, are for display only.
        view = Utils.findRequiredView(source, R.id.rlay_label, "field 'rlayLabel' and method 'onViewClicked'");
        target.rlayLabel = Utils.castView(view, R.id.rlay_label, "field 'rlayLabel'", RelativeLayout.class);
        viewRlayLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * This method must mirror the constructor. Any field or listener added there needs a matching
     * line here, or the activity keeps a view reference after unbinding.
     */
    @Override
    public void unbind() {
        WatchAlarmSettingActivity target = this.target;
        // A second call fails fast instead of touching views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as spent before any field is touched.
        this.target = null;

        // Dropping every field releases the activity's hold on the view tree. The list matches the
        // eighteen fields set in the constructor.
        target.btnSun = null;
        target.btnMon = null;
        target.btnTue = null;
        target.btnWed = null;
        target.btnThu = null;
        target.btnFri = null;
        target.btnSat = null;
        target.btnAddTo = null;
        target.rlayTimePicker = null;
        target.lyDatePicker = null;
        target.numPickerHour = null;
        target.numPickerMinute = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.tvLabel = null;
        target.ivLabelEnter = null;
        target.rlayLabel = null;

        // Detaching each listener ends the anonymous listeners' hold on the activity, so clicks
        // can no longer reach it. The saved views are dropped after that.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewRlayLabel.setOnClickListener(null);
        viewRlayLabel = null;
        viewBtnAddTo.setOnClickListener(null);
        viewBtnAddTo = null;
        viewBtnSun.setOnClickListener(null);
        viewBtnSun = null;
        viewBtnMon.setOnClickListener(null);
        viewBtnMon = null;
        viewBtnTue.setOnClickListener(null);
        viewBtnTue = null;
        viewBtnWed.setOnClickListener(null);
        viewBtnWed = null;
        viewBtnThu.setOnClickListener(null);
        viewBtnThu = null;
        viewBtnFri.setOnClickListener(null);
        viewBtnFri = null;
        viewBtnSat.setOnClickListener(null);
        viewBtnSat = null;
    }
}
