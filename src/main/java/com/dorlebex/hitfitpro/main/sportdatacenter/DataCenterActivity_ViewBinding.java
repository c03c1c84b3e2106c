/*
 * Connects DataCenterActivity's bound fields to views found under a root view and routes clicks on
 * eight views to onViewClicked. The constructor looks up each id in turn. ButterKnife's Utils
 * throw, with the quoted field or method name in the message, if a required view is missing or of
 * the wrong type. Each view given a click listener is kept so unbind can remove it. unbind nulls
 * the activity's fields, removes every listener and clears the target, so a second call throws.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.liaoinstan.springview.widget.SpringView;

public class DataCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind. Its null value is what makes a second unbind
     * fail.
     */
    private DataCenterActivity target;
    /**
     * This and the other kept views exist only so unbind can remove their click listeners.
     */
    private View ivBackView;
    private View sportStateView;
    private View sportTypeDetailView;
    private View weeklyGoalsView;
    private View todayStepsView;
    private View cumulativeView;
    private View detailView;
    private View setGoalView;

    /**
     * Must run after the activity's layout is set, because every lookup searches the given view.
     * The failure messages name the field and method they serve, for example "field 'ivBack' and
     * method 'onViewClicked'".
     */
    public DataCenterActivity_ViewBinding(final DataCenterActivity dataCenterActivity, View view) {
        this.target = dataCenterActivity;
        // The quoted text is used only in the exception message when the id is not found under the
        // given view.
        View findRequiredView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        dataCenterActivity.ivBack = Utils.castView(findRequiredView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = findRequiredView;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has been handled in the same frame, so a rapid double tap calls onViewClicked once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dataCenterActivity.onViewClicked(view);
            }
        });
        // These text views get fields only and no click listener, so unbind just nulls them.
        dataCenterActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        dataCenterActivity.tvSetup = Utils.findRequiredViewAsType(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.rlay_sportState, "field 'rlaySportState' and method 'onViewClicked'");
        dataCenterActivity.rlaySportState = Utils.castView(findRequiredView2, R.id.rlay_sportState, "field 'rlaySportState'", RelativeLayout.class);
        this.sportStateView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dataCenterActivity.onViewClicked(view);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.rlay_sportTypeDetail, "field 'rlaySportTypeDetail' and method 'onViewClicked'");
        dataCenterActivity.rlaySportTypeDetail = Utils.castView(findRequiredView3, R.id.rlay_sportTypeDetail, "field 'rlaySportTypeDetail'", RelativeLayout.class);
        this.sportTypeDetailView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dataCenterActivity.onViewClicked(view);
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.rlay_weeklyGoals, "field 'rlayWeeklyGoals' and method 'onViewClicked'");
        dataCenterActivity.rlayWeeklyGoals = Utils.castView(findRequiredView4, R.id.rlay_weeklyGoals, "field 'rlayWeeklyGoals'", RelativeLayout.class);
        this.weeklyGoalsView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dataCenterActivity.onViewClicked(view);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.rlay_today_steps, "field 'rlayTodaySteps' and method 'onViewClicked'");
        dataCenterActivity.rlayTodaySteps = Utils.castView(findRequiredView5, R.id.rlay_today_steps, "field 'rlayTodaySteps'", RelativeLayout.class);
        this.todayStepsView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dataCenterActivity.onViewClicked(view);
            }
        });
        // The five value views are the ones uiHandler writes to. A missing id here fails binding
        // before initData runs.
        dataCenterActivity.todayStep = Utils.findRequiredViewAsType(view, R.id.tv_todayStepValue, "field 'todayStep'", NormalTextView.class);
        dataCenterActivity.totalTimeValue = Utils.findRequiredViewAsType(view, R.id.tv_daily_time_value, "field 'totalTimeValue'", NormalTextView.class);
        dataCenterActivity.totalCalValue = Utils.findRequiredViewAsType(view, R.id.tv_totalCal, "field 'totalCalValue'", NormalTextView.class);
        dataCenterActivity.accumulativeValue = Utils.findRequiredViewAsType(view, R.id.accumulative_value, "field 'accumulativeValue'", NormalTextView.class);
        dataCenterActivity.continutityValue = Utils.findRequiredViewAsType(view, R.id.continutity_value, "field 'continutityValue'", NormalTextView.class);
        View findRequiredView6 = Utils.findRequiredView(view, R.id.llay_cumulative, "field 'llayCumulative' and method 'onViewClicked'");
        dataCenterActivity.llayCumulative = Utils.castView(findRequiredView6, R.id.llay_cumulative, "field 'llayCumulative'", LinearLayout.class);
        this.cumulativeView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dataCenterActivity.onViewClicked(view);
            }
        });
        // The refresh container is bound before onCreate sets its header and listener.
        dataCenterActivity.springviewLoading = Utils.findRequiredViewAsType(view, R.id.springview_loading, "field 'springviewLoading'", SpringView.class);
        // btn_detail has a click method but no field, so only this binding holds a reference to
        // it.
        View findRequiredView7 = Utils.findRequiredView(view, R.id.btn_detail, "method 'onViewClicked'");
        this.detailView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dataCenterActivity.onViewClicked(view);
            }
        });
        // The set-goal icon, like btn_detail, is kept only here so its listener can be removed
        // later.
        View findRequiredView8 = Utils.findRequiredView(view, R.id.iv_today_step_set_goal, "method 'onViewClicked'");
        this.setGoalView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                dataCenterActivity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads target once and clears it before anything else, so a repeated call takes the
        // throwing branch.
        DataCenterActivity dataCenterActivity = this.target;
        if (dataCenterActivity != null) {
            this.target = null;
            // Nulling the fields drops the activity's references to the views, and any later use
            // of them in the activity throws NullPointerException.
            dataCenterActivity.ivBack = null;
            dataCenterActivity.tvTitle = null;
            dataCenterActivity.tvSetup = null;
            dataCenterActivity.rlaySportState = null;
            dataCenterActivity.rlaySportTypeDetail = null;
            dataCenterActivity.rlayWeeklyGoals = null;
            dataCenterActivity.rlayTodaySteps = null;
            dataCenterActivity.todayStep = null;
            dataCenterActivity.totalTimeValue = null;
            dataCenterActivity.totalCalValue = null;
            dataCenterActivity.accumulativeValue = null;
            dataCenterActivity.continutityValue = null;
            dataCenterActivity.llayCumulative = null;
            dataCenterActivity.springviewLoading = null;
            // Removing each listener stops these views from calling back into the activity after
            // unbinding.
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            this.sportStateView.setOnClickListener(null);
            this.sportStateView = null;
            this.sportTypeDetailView.setOnClickListener(null);
            this.sportTypeDetailView = null;
            this.weeklyGoalsView.setOnClickListener(null);
            this.weeklyGoalsView = null;
            this.todayStepsView.setOnClickListener(null);
            this.todayStepsView = null;
            this.cumulativeView.setOnClickListener(null);
            this.cumulativeView = null;
            this.detailView.setOnClickListener(null);
            this.detailView = null;
            this.setGoalView.setOnClickListener(null);
            this.setGoalView = null;
            return;
        }
        // Reached only when target is already null, which means unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
