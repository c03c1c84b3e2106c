/*
 * Connects TodayStepsGoalActivity to its layout. The constructor finds each view by id and assigns
 * the activity's fields. It gives four of them, the back icon, title, setup text and confirm icon,
 * debounced listeners that forward to onViewClicked. Those four views are also kept here so unbind
 * can detach their listeners after clearing the fields.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;

public class TodayStepsGoalActivity_ViewBinding implements Unbinder {
    /**
     * Cleared on unbind; a null value marks the bindings as already released.
     */
    private TodayStepsGoalActivity target;

    private View backView;
    private View titleView;
    private View setupView;
    private View confirmView;

    public TodayStepsGoalActivity_ViewBinding(final TodayStepsGoalActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException carrying the quoted description if the
        // id is missing from the layout, and castView throws if the view has another type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The title and setup text get listeners too, although onViewClicked has no case for their
        // ids.
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        titleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
        target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", TextView.class);
        setupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCurrentStepsLastWeek = Utils.findRequiredViewAsType(source, R.id.current_steps_last_week, "field 'tvCurrentStepsLastWeek'", TextView.class);
        target.tvCurrentSteps = Utils.findRequiredViewAsType(source, R.id.current_steps, "field 'tvCurrentSteps'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_steps_target_confirm, "field 'ivStepTargetConfirm' and method 'onViewClicked'");
        target.ivStepTargetConfirm = Utils.castView(view, R.id.iv_steps_target_confirm, "field 'ivStepTargetConfirm'", ImageView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The picker is bound last and gets no listener here; the activity sets its value-change
        // listener in onStart.
        target.pickerView = Utils.findRequiredViewAsType(source, R.id.picker_step_goal, "field 'pickerView'", NumberPickerView.class);
    }

    @Override
    public void unbind() {
        TodayStepsGoalActivity target = this.target;
        // Calling unbind twice throws instead of failing later on the cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.tvCurrentStepsLastWeek = null;
        target.tvCurrentSteps = null;
        target.ivStepTargetConfirm = null;
        target.pickerView = null;
        // Listeners are removed because each one holds target, which would keep the activity
        // reachable from its views.
        backView.setOnClickListener(null);
        backView = null;
        titleView.setOnClickListener(null);
        titleView = null;
        setupView.setOnClickListener(null);
        setupView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
