/*
 * Connects TodayStepsActivity to its layout. The constructor looks up each view by id and stores
 * it in the activity's field. It gives the back icon, the goal-setup text and the weekly-record
 * row a debounced listener that forwards to onViewClicked. It also keeps its own references to
 * those three views so that unbind can detach their listeners and clear every field it filled.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class TodayStepsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private TodayStepsActivity target;

    /**
     * Held only so unbind can remove the click listeners; the activity's own fields are cleared
     * separately.
     */
    private View weeklyRecordView;
    private View backView;
    private View setupTodayStepsView;

    public TodayStepsActivity_ViewBinding(final TodayStepsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException naming this field and method when the id
        // is absent from the layout, and castView throws when the view has another type, so a
        // layout mismatch fails here rather than later.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that arrive before its re-enable step, posted to
        // the main thread, has run, so a fast double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_setup_today_steps, "field 'tvSetupTodaySteps' and method 'onViewClicked'");
        target.tvSetupTodaySteps = Utils.castView(view, R.id.tv_setup_today_steps, "field 'tvSetupTodaySteps'", TextView.class);
        setupTodayStepsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.llay_weekly_record, "field 'llayWeeklyRecord' and method 'onViewClicked'");
        target.llayWeeklyRecord = Utils.castView(view, R.id.llay_weekly_record, "field 'llayWeeklyRecord'", LinearLayout.class);
        weeklyRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining views only need their fields set; none of them gets a listener that would
        // have to be detached later.
        target.lyDatePicker = Utils.findRequiredViewAsType(source, R.id.ly_datePicker, "field 'lyDatePicker'", LinearLayout.class);
        target.btnSun = Utils.findRequiredViewAsType(source, R.id.btn_sun, "field 'btnSun'", Button.class);
        target.btnMon = Utils.findRequiredViewAsType(source, R.id.btn_mon, "field 'btnMon'", Button.class);
        target.btnTue = Utils.findRequiredViewAsType(source, R.id.btn_tue, "field 'btnTue'", Button.class);
        target.btnWed = Utils.findRequiredViewAsType(source, R.id.btn_wed, "field 'btnWed'", Button.class);
        target.btnThu = Utils.findRequiredViewAsType(source, R.id.btn_thu, "field 'btnThu'", Button.class);
        target.btnFri = Utils.findRequiredViewAsType(source, R.id.btn_fri, "field 'btnFri'", Button.class);
        target.btnSat = Utils.findRequiredViewAsType(source, R.id.btn_sat, "field 'btnSat'", Button.class);
        target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", StepsThisWeekView.class);
    }

    @Override
    public void unbind() {
        TodayStepsActivity target = this.target;
        // A second unbind throws rather than touching already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.tvSetupTodaySteps = null;
        target.llayWeeklyRecord = null;
        target.lyDatePicker = null;
        target.btnSun = null;
        target.btnMon = null;
        target.btnTue = null;
        target.btnWed = null;
        target.btnThu = null;
        target.btnFri = null;
        target.btnSat = null;
        target.stepView = null;
        // Listeners are removed because each one holds target, which would keep the activity
        // reachable from its views.
        backView.setOnClickListener(null);
        backView = null;
        setupTodayStepsView.setOnClickListener(null);
        setupTodayStepsView = null;
        weeklyRecordView.setOnClickListener(null);
        weeklyRecordView = null;
    }
}
