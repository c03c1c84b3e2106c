/*
 * Looks up every view HealthActivity uses inside a given root view and assigns each to the
 * activity's field after a type check. Clicks on the clickable views go to the activity's
 * onViewClicked through debouncing listeners. The constructor does all the binding at once; unbind
 * undoes it once by clearing the activity's fields and detaching every listener. The private View
 * fields are state shared between the two: they keep each clickable view after the activity's own
 * fields are nulled, so unbind can still reach it.
 */
package com.dorlebex.hitfitpro.main.health;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.autotextview.AutoFitTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;

/**
 * Binds the health centre's views. The history rows, knowledge icons, back and the measure buttons
 * send their clicks to onViewClicked.
 */
public class HealthActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. It is non-null from construction until unbind, and null afterwards
     * marks the bindings as cleared.
     */
    private HealthActivity target;

    /**
     * One field per view that got a click listener, nineteen in all. They are kept apart from the
     * activity's typed fields so unbind can detach listeners after those fields are nulled.
     */
    private View viewBloodOxygenBtnLayout;
    private View viewBtnBloodPressure;
    private View viewBtnDynamicHeartMonitor;
    private View viewTvHeartRateHistory;
    private View viewTvDailyHeartRateHistory;
    private View viewTvDynamicHeartRateHistory;
    private View viewTvBloodPressureHistory;
    private View viewTvDailyBloodPressureHistory;
    private View viewTvBloodOxygenHistory;
    private View viewTvDailyBloodOxygenHistory;
    private View viewBtnHeartRate;
    private View viewHeartRateBack;
    private View viewIvDailyHeartRate;
    private View viewIvHeartRate;
    private View viewIvDynamicHeartRate;
    private View viewIvDailyBloodPressure;
    private View viewIvBloodPressure;
    private View viewIvBloodOxygen;
    private View viewIvDailyBloodOxygen;

    /**
     * source must contain every id looked up below, with views of the stated classes. The first
     * one that is missing or of the wrong type aborts the constructor with an
     * IllegalStateException whose message includes the quoted field description. The fields
     * assigned before it stay set.
     */
    public HealthActivity_ViewBinding(final HealthActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view; it holds the untyped View so it can be
        // cast for the activity and also stored in the matching private field.
        View view;
        // findRequiredViewAsType is the one-step form used for views that get no listener: find by
        // id, then cast to the given class.
        target.tvHeartRateText = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_text, "field 'tvHeartRateText'", NormalTextView.class);
        target.tvBloodOxygenText = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_text, "field 'tvBloodOxygenText'", NormalTextView.class);
        // Clickable views use a two-step form. findRequiredView's description names both the field
        // and onViewClicked; castView then produces the typed field, and the listener comes last.
        view = Utils.findRequiredView(source, R.id.blood_oxygen_btn_layout, "field 'bloodOxygenBtnLayout' and method 'onViewClicked'");
        // castView throws if the found view is not a RelativeLayout, aborting before the listener
        // is attached.
        target.bloodOxygenBtnLayout = Utils.castView(view, R.id.blood_oxygen_btn_layout, "field 'bloodOxygenBtnLayout'", RelativeLayout.class);
        // Stored before the listener is set; unbind reads this field to detach the listener.
        viewBloodOxygenBtnLayout = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view, so one handler serves all nineteen views and must tell
                // them apart by that view.
                target.onViewClicked(p0);
            }
        });
        // Section containers are bound as LinearLayout. A layout that declares any of them as
        // another ViewGroup class fails the cast here.
        target.heartRateLayout = Utils.findRequiredViewAsType(source, R.id.heart_rate_layout, "field 'heartRateLayout'", LinearLayout.class);
        target.dailyHeartRateLayout = Utils.findRequiredViewAsType(source, R.id.daily_heart_rate_layout, "field 'dailyHeartRateLayout'", LinearLayout.class);
        target.dynamicHeartRateLayout = Utils.findRequiredViewAsType(source, R.id.dynamic_heart_rate_layout, "field 'dynamicHeartRateLayout'", LinearLayout.class);
        target.bloodPressureLayout = Utils.findRequiredViewAsType(source, R.id.blood_pressure_layout, "field 'bloodPressureLayout'", LinearLayout.class);
        target.dailyBloodPressureLayout = Utils.findRequiredViewAsType(source, R.id.daily_blood_pressure_layout, "field 'dailyBloodPressureLayout'", LinearLayout.class);
        target.bloodOxygenLayout = Utils.findRequiredViewAsType(source, R.id.blood_oxygen_layout, "field 'bloodOxygenLayout'", LinearLayout.class);
        target.dailyBloodOxygenLayout = Utils.findRequiredViewAsType(source, R.id.daily_blood_oxygen_layout, "field 'dailyBloodOxygenLayout'", LinearLayout.class);
        // tvHeartRateMonitor is the only AutoFitTextView bound here. Each view must be of its
        // stated class or a subclass for the cast to pass.
        target.tvHeartRateMonitor = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_monitor, "field 'tvHeartRateMonitor'", AutoFitTextView.class);
        target.dynamicHeartRateLevelText = Utils.findRequiredViewAsType(source, R.id.dynamic_heart_rate_level_text, "field 'dynamicHeartRateLevelText'", NormalTextView.class);
        // The level views and charts are classes from this same package, so the binding depends on
        // the layout placing them, or subclasses of them, at these ids.
        target.dynamicHeartRateLevelView = Utils.findRequiredViewAsType(source, R.id.dynamic_heart_rate_level_view, "field 'dynamicHeartRateLevelView'", HealthLevelView.class);
        target.dynamicHeartRateView = Utils.findRequiredViewAsType(source, R.id.dynamic_heart_rate_view, "field 'dynamicHeartRateView'", HealthHeartRateChart.class);
        // dailyHeartRateView shares the HealthHeartRateChart class with dynamicHeartRateView, so
        // both ids need that chart class in the layout.
        target.dailyHeartRateView = Utils.findRequiredViewAsType(source, R.id.daily_heart_rate_view, "field 'dailyHeartRateView'", HealthHeartRateChart.class);
        target.bloodPressureLevelText = Utils.findRequiredViewAsType(source, R.id.blood_pressure_level_text, "field 'bloodPressureLevelText'", NormalTextView.class);
        target.bloodPressureLevelView = Utils.findRequiredViewAsType(source, R.id.blood_pressure_level_view, "field 'bloodPressureLevelView'", HealthLevelView.class);
        target.bloodPressureNoData = Utils.findRequiredViewAsType(source, R.id.blood_pressure_no_data, "field 'bloodPressureNoData'", RelativeLayout.class);
        target.dailyBloodPressureView = Utils.findRequiredViewAsType(source, R.id.daily_blood_pressure_view, "field 'dailyBloodPressureView'", HealthBloodPressureChart.class);
        // Most numeric readouts here are NormalTextViewHal; tvHeartRateValue is the exception and
        // is bound as NormalTextView.
        target.tvAverageSbp = Utils.findRequiredViewAsType(source, R.id.tv_average_sbp, "field 'tvAverageSbp'", NormalTextViewHal.class);
        target.tvAverageDbp = Utils.findRequiredViewAsType(source, R.id.tv_average_dbp, "field 'tvAverageDbp'", NormalTextViewHal.class);
        // Only the daily blood-oxygen chart is bound here. The blood-oxygen section has no level
        // view, unlike dynamic heart rate and blood pressure.
        target.dailyBloodOxygenView = Utils.findRequiredViewAsType(source, R.id.daily_blood_oxygen_view, "field 'dailyBloodOxygenView'", HealthBloodOxygenChart.class);
        target.tvHeartRateValue = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate_value, "field 'tvHeartRateValue'", NormalTextView.class);
        target.tvBloodPressureSbp = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_sbp, "field 'tvBloodPressureSbp'", NormalTextViewHal.class);
        target.tvBloodPressureDbp = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_dbp, "field 'tvBloodPressureDbp'", NormalTextViewHal.class);
        target.tvBloodOxygenValue = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_value, "field 'tvBloodOxygenValue'", NormalTextViewHal.class);
        // The two NormalButton measure buttons, for blood pressure and the dynamic heart monitor,
        // each get a listener. The heart-rate and blood-oxygen buttons are RelativeLayouts bound
        // elsewhere in this constructor.
        view = Utils.findRequiredView(source, R.id.btn_blood_pressure, "field 'btnBloodPressure' and method 'onViewClicked'");
        target.btnBloodPressure = Utils.castView(view, R.id.btn_blood_pressure, "field 'btnBloodPressure'", NormalButton.class);
        viewBtnBloodPressure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_dynamic_heart_monitor, "field 'btnDynamicHeartMonitor' and method 'onViewClicked'");
        target.btnDynamicHeartMonitor = Utils.castView(view, R.id.btn_dynamic_heart_monitor, "field 'btnDynamicHeartMonitor'", NormalButton.class);
        viewBtnDynamicHeartMonitor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvBloodOxygenMonitor gets no listener; the history labels that follow do.
        target.tvBloodOxygenMonitor = Utils.findRequiredViewAsType(source, R.id.tv_blood_oxygen_monitor, "field 'tvBloodOxygenMonitor'", NormalTextView.class);
        // Seven history labels follow, one per chart section, each wired the same way.
        // onViewClicked therefore receives any of these seven ids as well as the ids of the
        // buttons and icons.
        view = Utils.findRequiredView(source, R.id.tv_heart_rate_history, "field 'tvHeartRateHistory' and method 'onViewClicked'");
        target.tvHeartRateHistory = Utils.castView(view, R.id.tv_heart_rate_history, "field 'tvHeartRateHistory'", NormalTextView.class);
        viewTvHeartRateHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_daily_heart_rate_history, "field 'tvDailyHeartRateHistory' and method 'onViewClicked'");
        target.tvDailyHeartRateHistory = Utils.castView(view, R.id.tv_daily_heart_rate_history, "field 'tvDailyHeartRateHistory'", NormalTextView.class);
        viewTvDailyHeartRateHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_dynamic_heart_rate_history, "field 'tvDynamicHeartRateHistory' and method 'onViewClicked'");
        target.tvDynamicHeartRateHistory = Utils.castView(view, R.id.tv_dynamic_heart_rate_history, "field 'tvDynamicHeartRateHistory'", NormalTextView.class);
        viewTvDynamicHeartRateHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blood_pressure_history, "field 'tvBloodPressureHistory' and method 'onViewClicked'");
        target.tvBloodPressureHistory = Utils.castView(view, R.id.tv_blood_pressure_history, "field 'tvBloodPressureHistory'", NormalTextView.class);
        viewTvBloodPressureHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_daily_blood_pressure_history, "field 'tvDailyBloodPressureHistory' and method 'onViewClicked'");
        target.tvDailyBloodPressureHistory = Utils.castView(view, R.id.tv_daily_blood_pressure_history, "field 'tvDailyBloodPressureHistory'", NormalTextView.class);
        viewTvDailyBloodPressureHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_blood_oxygen_history, "field 'tvBloodOxygenHistory' and method 'onViewClicked'");
        target.tvBloodOxygenHistory = Utils.castView(view, R.id.tv_blood_oxygen_history, "field 'tvBloodOxygenHistory'", NormalTextView.class);
        viewTvBloodOxygenHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A plain text field sits between two clickable lookups. The lookups are independent, so
        // their order only decides which missing id is reported first.
        target.tvDailyBloodOxygenText = Utils.findRequiredViewAsType(source, R.id.tv_daily_blood_oxygen_text, "field 'tvDailyBloodOxygenText'", NormalTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_daily_blood_oxygen_history, "field 'tvDailyBloodOxygenHistory' and method 'onViewClicked'");
        target.tvDailyBloodOxygenHistory = Utils.castView(view, R.id.tv_daily_blood_oxygen_history, "field 'tvDailyBloodOxygenHistory'", NormalTextView.class);
        viewTvDailyBloodOxygenHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These section captions are text only and get no listener.
        target.tvDailyHeartRateText = Utils.findRequiredViewAsType(source, R.id.tv_daily_heart_rate_text, "field 'tvDailyHeartRateText'", NormalTextView.class);
        target.tvDynamicHeartRateText = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_heart_rate_text, "field 'tvDynamicHeartRateText'", NormalTextView.class);
        target.tvDailyBloodPressureText = Utils.findRequiredViewAsType(source, R.id.tv_daily_blood_pressure_text, "field 'tvDailyBloodPressureText'", NormalTextView.class);
        target.tvBloodPressureText = Utils.findRequiredViewAsType(source, R.id.tv_blood_pressure_text, "field 'tvBloodPressureText'", NormalTextView.class);
        // btnHeartRate is a RelativeLayout acting as a button, like bloodOxygenBtnLayout, so the
        // cast is to RelativeLayout, not NormalButton.
        view = Utils.findRequiredView(source, R.id.btn_heart_rate, "field 'btnHeartRate' and method 'onViewClicked'");
        target.btnHeartRate = Utils.castView(view, R.id.btn_heart_rate, "field 'btnHeartRate'", RelativeLayout.class);
        viewBtnHeartRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLowestHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_lowest_heart_rate, "field 'tvLowestHeartRate'", NormalTextViewHal.class);
        target.tvHighestHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_highest_heart_rate, "field 'tvHighestHeartRate'", NormalTextViewHal.class);
        // heartRateTitle and aboutHeart are bound without listeners, so a tap on aboutHeart
        // reaches no handler through this binding, unlike the iv icons below.
        target.heartRateTitle = Utils.findRequiredViewAsType(source, R.id.heart_rate_title, "field 'heartRateTitle'", RelativeLayout.class);
        target.aboutHeart = Utils.findRequiredViewAsType(source, R.id.about_heart, "field 'aboutHeart'", ImageView.class);
        // The back arrow shares onViewClicked with every other clickable view here, so that method
        // has to recognise its id too.
        view = Utils.findRequiredView(source, R.id.heart_rate_back, "field 'heartRateBack' and method 'onViewClicked'");
        target.heartRateBack = Utils.castView(view, R.id.heart_rate_back, "field 'heartRateBack'", ImageView.class);
        viewHeartRateBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lastHeartRateTime = Utils.findRequiredViewAsType(source, R.id.last_heart_rate_time, "field 'lastHeartRateTime'", NormalTextView.class);
        // Seven icon views follow, one per chart section, each routed to onViewClicked like the
        // history labels.
        view = Utils.findRequiredView(source, R.id.iv_daily_heart_rate, "field 'ivDailyHeartRate' and method 'onViewClicked'");
        target.ivDailyHeartRate = Utils.castView(view, R.id.iv_daily_heart_rate, "field 'ivDailyHeartRate'", ImageView.class);
        viewIvDailyHeartRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_heart_rate, "field 'ivHeartRate' and method 'onViewClicked'");
        target.ivHeartRate = Utils.castView(view, R.id.iv_heart_rate, "field 'ivHeartRate'", ImageView.class);
        viewIvHeartRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_dynamic_heart_rate, "field 'ivDynamicHeartRate' and method 'onViewClicked'");
        target.ivDynamicHeartRate = Utils.castView(view, R.id.iv_dynamic_heart_rate, "field 'ivDynamicHeartRate'", ImageView.class);
        viewIvDynamicHeartRate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_daily_blood_pressure, "field 'ivDailyBloodPressure' and method 'onViewClicked'");
        target.ivDailyBloodPressure = Utils.castView(view, R.id.iv_daily_blood_pressure, "field 'ivDailyBloodPressure'", ImageView.class);
        viewIvDailyBloodPressure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_blood_pressure, "field 'ivBloodPressure' and method 'onViewClicked'");
        target.ivBloodPressure = Utils.castView(view, R.id.iv_blood_pressure, "field 'ivBloodPressure'", ImageView.class);
        viewIvBloodPressure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_blood_oxygen, "field 'ivBloodOxygen' and method 'onViewClicked'");
        target.ivBloodOxygen = Utils.castView(view, R.id.iv_blood_oxygen, "field 'ivBloodOxygen'", ImageView.class);
        viewIvBloodOxygen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Last of the nineteen listener setups; its view field is also the last one unbind
        // detaches.
        view = Utils.findRequiredView(source, R.id.iv_daily_blood_oxygen, "field 'ivDailyBloodOxygen' and method 'onViewClicked'");
        target.ivDailyBloodOxygen = Utils.castView(view, R.id.iv_daily_blood_oxygen, "field 'ivDailyBloodOxygen'", ImageView.class);
        viewIvDailyBloodOxygen = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This is the last lookup. Once it returns, all 56 of the activity's bound fields are
        // non-null, because every lookup here is a required one.
        target.layoutBloodPressureValue = Utils.findRequiredViewAsType(source, R.id.layout_blood_pressure_value, "field 'layoutBloodPressureValue'", LinearLayout.class);
    }

    /**
     * Runs at most once per binding; afterwards every bound field of the activity is null.
     */
    @Override
    public void unbind() {
        // Copied to a local before the field is nulled so the rest of the method can still reach
        // the activity.
        HealthActivity target = this.target;
        // A repeated call fails here with IllegalStateException rather than with a
        // NullPointerException further down.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so the binding counts as spent even if a later step
        // throws.
        this.target = null;

        // Drops the activity's references to its views, so activity code that touches any of these
        // fields after unbind gets a NullPointerException. This list mirrors the constructor's
        // assignments one for one, so a field added there must be nulled here too.
        target.tvHeartRateText = null;
        target.tvBloodOxygenText = null;
        target.bloodOxygenBtnLayout = null;
        target.heartRateLayout = null;
        target.dailyHeartRateLayout = null;
        target.dynamicHeartRateLayout = null;
        target.bloodPressureLayout = null;
        target.dailyBloodPressureLayout = null;
        target.bloodOxygenLayout = null;
        target.dailyBloodOxygenLayout = null;
        target.tvHeartRateMonitor = null;
        target.dynamicHeartRateLevelText = null;
        target.dynamicHeartRateLevelView = null;
        target.dynamicHeartRateView = null;
        target.dailyHeartRateView = null;
        target.bloodPressureLevelText = null;
        target.bloodPressureLevelView = null;
        target.bloodPressureNoData = null;
        target.dailyBloodPressureView = null;
        target.tvAverageSbp = null;
        target.tvAverageDbp = null;
        target.dailyBloodOxygenView = null;
        target.tvHeartRateValue = null;
        target.tvBloodPressureSbp = null;
        target.tvBloodPressureDbp = null;
        target.tvBloodOxygenValue = null;
        target.btnBloodPressure = null;
        target.btnDynamicHeartMonitor = null;
        target.tvBloodOxygenMonitor = null;
        target.tvHeartRateHistory = null;
        target.tvDailyHeartRateHistory = null;
        target.tvDynamicHeartRateHistory = null;
        target.tvBloodPressureHistory = null;
        target.tvDailyBloodPressureHistory = null;
        target.tvBloodOxygenHistory = null;
        target.tvDailyBloodOxygenText = null;
        target.tvDailyBloodOxygenHistory = null;
        target.tvDailyHeartRateText = null;
        target.tvDynamicHeartRateText = null;
        target.tvDailyBloodPressureText = null;
        target.tvBloodPressureText = null;
        target.btnHeartRate = null;
        target.tvLowestHeartRate = null;
        target.tvHighestHeartRate = null;
        target.heartRateTitle = null;
        target.aboutHeart = null;
        target.heartRateBack = null;
        target.lastHeartRateTime = null;
        target.ivDailyHeartRate = null;
        target.ivHeartRate = null;
        target.ivDynamicHeartRate = null;
        target.ivDailyBloodPressure = null;
        target.ivBloodPressure = null;
        target.ivBloodOxygen = null;
        target.ivDailyBloodOxygen = null;
        target.layoutBloodPressureValue = null;

        // Each listener captured the activity as the final target, so a view that outlives the
        // activity would keep it reachable. The listeners are detached through the private fields
        // because the activity's own fields are already null. Each field is then nulled so the
        // binding holds no view either.
        viewBloodOxygenBtnLayout.setOnClickListener(null);
        viewBloodOxygenBtnLayout = null;
        viewBtnBloodPressure.setOnClickListener(null);
        viewBtnBloodPressure = null;
        viewBtnDynamicHeartMonitor.setOnClickListener(null);
        viewBtnDynamicHeartMonitor = null;
        viewTvHeartRateHistory.setOnClickListener(null);
        viewTvHeartRateHistory = null;
        viewTvDailyHeartRateHistory.setOnClickListener(null);
        viewTvDailyHeartRateHistory = null;
        viewTvDynamicHeartRateHistory.setOnClickListener(null);
        viewTvDynamicHeartRateHistory = null;
        viewTvBloodPressureHistory.setOnClickListener(null);
        viewTvBloodPressureHistory = null;
        viewTvDailyBloodPressureHistory.setOnClickListener(null);
        viewTvDailyBloodPressureHistory = null;
        viewTvBloodOxygenHistory.setOnClickListener(null);
        viewTvBloodOxygenHistory = null;
        viewTvDailyBloodOxygenHistory.setOnClickListener(null);
        viewTvDailyBloodOxygenHistory = null;
        viewBtnHeartRate.setOnClickListener(null);
        viewBtnHeartRate = null;
        viewHeartRateBack.setOnClickListener(null);
        viewHeartRateBack = null;
        viewIvDailyHeartRate.setOnClickListener(null);
        viewIvDailyHeartRate = null;
        viewIvHeartRate.setOnClickListener(null);
        viewIvHeartRate = null;
        viewIvDynamicHeartRate.setOnClickListener(null);
        viewIvDynamicHeartRate = null;
        viewIvDailyBloodPressure.setOnClickListener(null);
        viewIvDailyBloodPressure = null;
        viewIvBloodPressure.setOnClickListener(null);
        viewIvBloodPressure = null;
        viewIvBloodOxygen.setOnClickListener(null);
        viewIvBloodOxygen = null;
        viewIvDailyBloodOxygen.setOnClickListener(null);
        viewIvDailyBloodOxygen = null;
    }
}
