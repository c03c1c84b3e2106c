/*
 * Connects a SleepActivity to its layout. The constructor looks up each required view by id in the
 * given root, casts it to the field's type and stores it on the activity. It attaches debounced
 * click listeners that forward to onViewClicked for the back, previous and next views, and keeps
 * those three views so unbind can detach them. unbind nulls every view field on the activity and
 * removes the listeners, and may run only once per binding.
 */
package com.dorlebex.hitfitpro.main.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFRegular;

public class SleepActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private SleepActivity target;

    /**
     * Kept only so unbind can remove their click listeners after the activity's own fields are
     * cleared.
     */
    private View sleepMonitorBackView;
    private View btnPreView;
    private View btnNextView;

    public SleepActivity_ViewBinding(SleepActivity target, View source) {
        this.target = target;

        View view;
        // This lookup throws instead of returning null when the id is absent; the description
        // string becomes part of that error message, as it does when the cast fails.
        view = Utils.findRequiredView(source, R.id.sleep_monitor_back, "field 'sleepMonitorBack' and method 'onViewClicked'");
        target.sleepMonitorBack = Utils.castView(view, R.id.sleep_monitor_back, "field 'sleepMonitorBack'", ImageView.class);
        sleepMonitorBackView = view;
        // A DebouncingOnClickListener ignores clicks that follow too quickly after one it already
        // handled, so a rapid double tap does not step two days or finish twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Plain field bindings: only the lookup and type check, no listener.
        target.tvSetupSleep = Utils.findRequiredViewAsType(source, R.id.tv_setup_sleep, "field 'tvSetupSleep'", NormalTextViewPFRegular.class);
        target.sleepMonitorBarTitle = Utils.findRequiredViewAsType(source, R.id.sleep_monitor_bar_title, "field 'sleepMonitorBarTitle'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_pre, "field 'btnPre' and method 'onViewClicked'");
        target.btnPre = Utils.castView(view, R.id.btn_pre, "field 'btnPre'", ImageView.class);
        btnPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_time, "field 'tvSleepTime'", TextView.class);
        target.viewSleepSection = Utils.findRequiredViewAsType(source, R.id.view_sleep_section, "field 'viewSleepSection'", SleepSectionView.class);
        target.tvSleepStart = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start, "field 'tvSleepStart'", TextView.class);
        target.tvSleepEnd = Utils.findRequiredViewAsType(source, R.id.tv_sleep_end, "field 'tvSleepEnd'", TextView.class);
        target.tvSleepSegmentDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_segment_duration, "field 'tvSleepSegmentDuration'", TextView.class);
        target.tvSleepSumDuration = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_duration, "field 'tvSleepSumDuration'", TextView.class);
        target.tvSumDurationHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_duration_h, "field 'tvSumDurationHour'", TextView.class);
        target.tvSumDurationMin = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_duration_min, "field 'tvSumDurationMin'", TextView.class);
        target.tvSumDeepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_deep_h, "field 'tvSumDeepHour'", TextView.class);
        target.tvSumDeepMin = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_deep_min, "field 'tvSumDeepMin'", TextView.class);
        target.tvSumLightHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_light_h, "field 'tvSumLightHour'", TextView.class);
        target.tvSumLightMin = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_light_min, "field 'tvSumLightMin'", TextView.class);
        target.tvSumAwakeHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_awake_h, "field 'tvSumAwakeHour'", TextView.class);
        target.tvSumAwakeMin = Utils.findRequiredViewAsType(source, R.id.tv_sleep_sum_awake_min, "field 'tvSumAwakeMin'", TextView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_sleep_no_data, "field 'tvNoData'", TextView.class);
        target.rlaySleepAllSum = Utils.findRequiredViewAsType(source, R.id.rlay_sleep_all_sum, "field 'rlaySleepAllSum'", RelativeLayout.class);
        // Bound here and disabled by onCreate right after ButterKnife.bind returns.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sleepMonitorChartLl = Utils.findRequiredViewAsType(source, R.id.sleep_monitor_chart_ll, "field 'sleepMonitorChartLl'", LinearLayout.class);
        target.sleepMonitorScrollView = Utils.findRequiredViewAsType(source, R.id.sleep_monitor_scroll_view, "field 'sleepMonitorScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        SleepActivity target = this.target;
        // A second call throws because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code reading these fields gets null, so unbind belongs after the
        // last use of the views.
        target.sleepMonitorBack = null;
        target.tvSetupSleep = null;
        target.sleepMonitorBarTitle = null;
        target.btnPre = null;
        target.tvSleepTime = null;
        target.viewSleepSection = null;
        target.tvSleepStart = null;
        target.tvSleepEnd = null;
        target.tvSleepSegmentDuration = null;
        target.tvSleepSumDuration = null;
        target.tvSumDurationHour = null;
        target.tvSumDurationMin = null;
        target.tvSumDeepHour = null;
        target.tvSumDeepMin = null;
        target.tvSumLightHour = null;
        target.tvSumLightMin = null;
        target.tvSumAwakeHour = null;
        target.tvSumAwakeMin = null;
        target.tvNoData = null;
        target.rlaySleepAllSum = null;
        target.btnNext = null;
        target.sleepMonitorChartLl = null;
        target.sleepMonitorScrollView = null;

        // Detaching the listeners keeps clicks on views still held elsewhere from calling into the
        // unbound activity.
        sleepMonitorBackView.setOnClickListener(null);
        sleepMonitorBackView = null;
        btnPreView.setOnClickListener(null);
        btnPreView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;
    }
}
