/*
 * Binds the weekly summary screen's views into the fields of a WeeklyNewActivity and routes nine
 * clickable views to its single onViewClicked(View). The constructor looks each view up in the
 * given source view tree, stores it on the target and, for clickable ones, keeps its own reference
 * so unbind() can later detach the listener. unbind() must run at most once: it clears the
 * target's fields, removes the listeners and drops both references.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the weekly summary's views and sends the clicks of back, set-up, previous/next week, the
 * date picker and the four value panels to onViewClicked(View).
 */
public class WeeklyNewActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is set to null by unbind(), which is how a second unbind() call
     * is detected.
     */
    private WeeklyNewActivity target;

    /**
     * The nine view fields below hold the views that got click listeners, kept here because
     * unbind() nulls the target's own fields before it removes the listeners.
     */
    private View viewIvBack;

    private View viewTvSetup;

    private View viewBtnNext;

    private View viewBtnPre;

    private View viewBtnSelectDate;

    private View viewLayoutStep;

    private View viewLayoutCal;

    private View viewLayoutDistance;

    private View viewLayoutTime;

    /**
     * Every lookup uses ButterKnife's "required" helpers, so an id missing from source, or a view
     * of another type, throws an IllegalStateException naming the field. Binding never leaves a
     * field null.
     */
    public WeeklyNewActivity_ViewBinding(final WeeklyNewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView plus castView is used for the clickable views, so the untyped view can
        // be kept for unbind() while the typed one goes to the target field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // The debouncing listener ignores a second click that comes before the main thread has
        // handled the first. All handlers call the same onViewClicked with the clicked view, so
        // the activity must branch on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only show values are looked up and cast in one call and get no listener, so
        // unbind() has nothing extra to detach for them.
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'ivUserIcon'", CircleImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
        target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
        viewBtnPre = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
        viewBtnNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Lookup order does not matter for correctness; each field depends only on its own id in
        // source.
        target.tvHelloTip = Utils.findRequiredViewAsType(source, R.id.tv_hello_tip, "field 'tvHelloTip'", NormalTextView.class);
        target.llayPreNext = Utils.findRequiredViewAsType(source, R.id.llay_pre_next, "field 'llayPreNext'", LinearLayout.class);
        target.weekStartDate = Utils.findRequiredViewAsType(source, R.id.week_start_date, "field 'weekStartDate'", TextView.class);
        target.weekEndDate = Utils.findRequiredViewAsType(source, R.id.week_end_date, "field 'weekEndDate'", TextView.class);
        // The four value panels (time, distance, calories, steps) are clickable and share the same
        // handler as the navigation buttons.
        view = Utils.findRequiredView(source, R.id.layout_time, "field 'layoutTime' and method 'onViewClicked'");
        target.layoutTime = Utils.castView(view, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
        viewLayoutTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_distance, "field 'layoutDistance' and method 'onViewClicked'");
        target.layoutDistance = Utils.castView(view, R.id.layout_distance, "field 'layoutDistance'", RelativeLayout.class);
        viewLayoutDistance = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cal, "field 'layoutCal' and method 'onViewClicked'");
        target.layoutCal = Utils.castView(view, R.id.layout_cal, "field 'layoutCal'", RelativeLayout.class);
        viewLayoutCal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The totals, averages and best-day texts that follow are display-only fields; the
        // activity fills them, this class only assigns them.
        target.tvTotalStep = Utils.findRequiredViewAsType(source, R.id.tv_total_step, "field 'tvTotalStep'", NormalTextView.class);
        target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", NormalTextView.class);
        target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_total_distance, "field 'tvTotalDistance'", NormalTextView.class);
        target.tvTotalDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_total_distance_unit, "field 'tvTotalDistanceUnit'", NormalTextView.class);
        target.tvTotalCal = Utils.findRequiredViewAsType(source, R.id.tv_total_cal, "field 'tvTotalCal'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.layout_step, "field 'layoutStep' and method 'onViewClicked'");
        target.layoutStep = Utils.castView(view, R.id.layout_step, "field 'layoutStep'", RelativeLayout.class);
        viewLayoutStep = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMidText = Utils.findRequiredViewAsType(source, R.id.tv_mid_text, "field 'tvMidText'", NormalTextView.class);
        target.tvAverageCalValue = Utils.findRequiredViewAsType(source, R.id.tv_average_cal_value, "field 'tvAverageCalValue'", NormalTextView.class);
        target.tvAverageTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_average_time_value, "field 'tvAverageTimeValue'", NormalTextView.class);
        target.tvCalMidText = Utils.findRequiredViewAsType(source, R.id.tv_cal_mid_text, "field 'tvCalMidText'", NormalTextView.class);
        target.tvAvgDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_avg_distance_unit, "field 'tvAvgDistanceUnit'", NormalTextView.class);
        target.tvDistanceMidText = Utils.findRequiredViewAsType(source, R.id.tv_distance_mid_text, "field 'tvDistanceMidText'", NormalTextView.class);
        target.tvTimeMidText = Utils.findRequiredViewAsType(source, R.id.tv_time_mid_text, "field 'tvTimeMidText'", NormalTextView.class);
        target.tvAverageStepValue = Utils.findRequiredViewAsType(source, R.id.tv_average_step_value, "field 'tvAverageStepValue'", NormalTextView.class);
        target.tvAverageDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_average_distance_value, "field 'tvAverageDistanceValue'", NormalTextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        // The set-up text is clickable like the buttons, though it is bound as a NormalTextView.
        view = Utils.findRequiredView(source, R.id.tv_setup, "field 'tvSetup' and method 'onViewClicked'");
        target.tvSetup = Utils.castView(view, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        viewTvSetup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvMostDay = Utils.findRequiredViewAsType(source, R.id.tv_most_day, "field 'tvMostDay'", NormalTextView.class);
        target.tvLeastDay = Utils.findRequiredViewAsType(source, R.id.tv_least_day, "field 'tvLeastDay'", NormalTextView.class);
        // The date button is a LinearLayout, so the whole row, not only a child view, receives the
        // click.
        view = Utils.findRequiredView(source, R.id.btn_select_date, "field 'btnSelectDate' and method 'onViewClicked'");
        target.btnSelectDate = Utils.castView(view, R.id.btn_select_date, "field 'btnSelectDate'", LinearLayout.class);
        viewBtnSelectDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutMost = Utils.findRequiredViewAsType(source, R.id.layout_most, "field 'layoutMost'", LinearLayout.class);
        target.layoutLeast = Utils.findRequiredViewAsType(source, R.id.layout_least, "field 'layoutLeast'", LinearLayout.class);
        target.tvBestDayStepValue = Utils.findRequiredViewAsType(source, R.id.tv_best_day_step_value, "field 'tvBestDayStepValue'", NormalTextView.class);
        target.tvBestDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_best_distance_unit, "field 'tvBestDistanceUnit'", NormalTextView.class);
        target.tvBestDayCalValue = Utils.findRequiredViewAsType(source, R.id.tv_best_day_cal_value, "field 'tvBestDayCalValue'", NormalTextView.class);
        target.tvBestDayTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_best_day_time_value, "field 'tvBestDayTimeValue'", NormalTextView.class);
        target.tvBestDayDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_best_day_distance_value, "field 'tvBestDayDistanceValue'", NormalTextView.class);
        target.iconCal = Utils.findRequiredViewAsType(source, R.id.icon_cal, "field 'iconCal'", ImageView.class);
        target.iconDistance = Utils.findRequiredViewAsType(source, R.id.icon_distance, "field 'iconDistance'", ImageView.class);
        target.iconTime = Utils.findRequiredViewAsType(source, R.id.icon_time, "field 'iconTime'", ImageView.class);
        target.iconStep = Utils.findRequiredViewAsType(source, R.id.icon_step, "field 'iconStep'", ImageView.class);
    }

    /**
     * Calling unbind() twice throws; the first call leaves target null.
     */
    @Override
    public void unbind() {
        WeeklyNewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else, so a failure later in this method still marks
        // the bindings as cleared.
        this.target = null;

        // The activity's view fields are nulled so it no longer refers to the views after
        // unbinding; code in the activity that runs later must not use them.
        target.ivBack = null;
        target.ivUserIcon = null;
        target.btnPre = null;
        target.btnNext = null;
        target.tvHelloTip = null;
        target.llayPreNext = null;
        target.weekStartDate = null;
        target.weekEndDate = null;
        target.layoutTime = null;
        target.layoutDistance = null;
        target.layoutCal = null;
        target.tvTotalStep = null;
        target.tvTotalTime = null;
        target.tvTotalDistance = null;
        target.tvTotalDistanceUnit = null;
        target.tvTotalCal = null;
        target.layoutStep = null;
        target.tvMidText = null;
        target.tvAverageCalValue = null;
        target.tvAverageTimeValue = null;
        target.tvCalMidText = null;
        target.tvAvgDistanceUnit = null;
        target.tvDistanceMidText = null;
        target.tvTimeMidText = null;
        target.tvAverageStepValue = null;
        target.tvAverageDistanceValue = null;
        target.layoutTitle = null;
        target.tvTitle = null;
        target.tvSetup = null;
        target.tvMostDay = null;
        target.tvLeastDay = null;
        target.btnSelectDate = null;
        target.layoutMost = null;
        target.layoutLeast = null;
        target.tvBestDayStepValue = null;
        target.tvBestDistanceUnit = null;
        target.tvBestDayCalValue = null;
        target.tvBestDayTimeValue = null;
        target.tvBestDayDistanceValue = null;
        target.iconCal = null;
        target.iconDistance = null;
        target.iconTime = null;
        target.iconStep = null;

        // Listeners are removed through the kept view references, since the target's fields are
        // already null at this point.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSetup.setOnClickListener(null);
        viewTvSetup = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;
        viewBtnPre.setOnClickListener(null);
        viewBtnPre = null;
        viewBtnSelectDate.setOnClickListener(null);
        viewBtnSelectDate = null;
        viewLayoutStep.setOnClickListener(null);
        viewLayoutStep = null;
        viewLayoutCal.setOnClickListener(null);
        viewLayoutCal = null;
        viewLayoutDistance.setOnClickListener(null);
        viewLayoutDistance = null;
        viewLayoutTime.setOnClickListener(null);
        viewLayoutTime = null;
    }
}
