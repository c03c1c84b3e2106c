/*
 * Connects TodayStepsHistoryActivity to its layout. The constructor looks up each required view by
 * id, casts it into the matching activity field, and gives the back, title and setup views
 * debounced click listeners that all call onViewClicked. unbind reverses this by clearing the
 * activity fields and detaching the listeners. It may run once; a second call throws
 * IllegalStateException.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class TodayStepsHistoryActivity_ViewBinding implements Unbinder {
    private TodayStepsHistoryActivity target;

    private View ivBackView;
    private View tvTitleView;
    private View tvSetupView;

    public TodayStepsHistoryActivity_ViewBinding(final TodayStepsHistoryActivity target, View view) {
        this.target = target;

        View tmp;
        // findRequiredView fails with a message naming the field and the method when the id is
        // absent from the layout.
        tmp = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(tmp, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = tmp;
        // The debounced listener passes the tapped view on, so onViewClicked tells the three views
        // apart by id.
        tmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        tmp = Utils.findRequiredView(view, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
        target.tvTitle = Utils.castView(tmp, R.id.tv_title, "field 'tvTitle'", TextView.class);
        tvTitleView = tmp;
        tmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        tmp = Utils.findRequiredView(view, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
        target.tvSetup = Utils.castView(tmp, R.id.tv_setup, "field 'tvSetup'", TextView.class);
        tvSetupView = tmp;
        tmp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // These views have no click handlers and are only looked up and cast.
        target.recyclerView = Utils.findRequiredViewAsType(view, R.id.rv_steps_history, "field 'recyclerView'", RecyclerView.class);
        target.ringView = Utils.findRequiredViewAsType(view, R.id.step_history_ring, "field 'ringView'", StepGoalRingView.class);
        target.tvStep = Utils.findRequiredViewAsType(view, R.id.step_history_step, "field 'tvStep'", TextView.class);
        target.tvGoal = Utils.findRequiredViewAsType(view, R.id.step_history_goal, "field 'tvGoal'", TextView.class);
        target.tvBest = Utils.findRequiredViewAsType(view, R.id.step_history_best, "field 'tvBest'", TextView.class);
    }

    @Override
    public void unbind() {
        // target doubles as the already-unbound flag, because it is set to null right after this
        // check.
        TodayStepsHistoryActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        activity.ivBack = null;
        activity.tvTitle = null;
        activity.tvSetup = null;
        activity.recyclerView = null;
        activity.ringView = null;
        activity.tvStep = null;
        activity.tvGoal = null;
        activity.tvBest = null;

        // Removing the listeners keeps the views from holding onto the activity through the click
        // callbacks.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;

        this.tvTitleView.setOnClickListener(null);
        this.tvTitleView = null;

        this.tvSetupView.setOnClickListener(null);
        this.tvSetupView = null;
    }


}
