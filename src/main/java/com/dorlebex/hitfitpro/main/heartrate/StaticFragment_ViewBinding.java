/*
 * Wires a heart-rate fragment to its inflated layout. The constructor looks up eight required
 * views by id and stores them in the fragment's fields. It also hooks the start button to the
 * fragment's onViewClicked. unbind reverses this once, leaving the fragment with no views and the
 * button with no listener.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalListView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFHeavy;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewPFMedium;
import com.github.clans.fab.FloatingActionButton;

/**
 * Binds StaticFragment's views and sends clicks on the start button to onViewClicked.
 */
public class StaticFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views. unbind sets it to null, and that is how a second unbind is
     * detected.
     */
    private StaticFragment target;

    /**
     * Start button kept apart from the fragment's field, so unbind can remove its listener after
     * the fragment's fields are cleared.
     */
    private View viewBtnStart;

    public StaticFragment_ViewBinding(final StaticFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has another type. The
        // quoted text names the field in that error, so a layout that drops an id fails at bind
        // time, not on first use.
        target.heartRateList = Utils.findRequiredViewAsType(source, R.id.heart_rate_list, "field 'heartRateList'", NormalListView.class);
        target.heartRateListTitle = Utils.findRequiredViewAsType(source, R.id.heart_rate_list_title, "field 'heartRateListTitle'", NormalTextViewPFHeavy.class);
        target.heartRateLatestHeartRateTime = Utils.findRequiredViewAsType(source, R.id.heart_rate_latest_heart_rate_time, "field 'heartRateLatestHeartRateTime'", NormalTextViewPFMedium.class);
        target.heartRateLatestHeartRateValue = Utils.findRequiredViewAsType(source, R.id.heart_rate_latest_heart_rate_value, "field 'heartRateLatestHeartRateValue'", NormalTextViewPFHeavy.class);
        target.heartRateLatestHeartRateRl = Utils.findRequiredViewAsType(source, R.id.heart_rate_latest_heart_rate_rl, "field 'heartRateLatestHeartRateRl'", RelativeLayout.class);
        // Looked up and cast in two steps because the same view also needs the click listener
        // below.
        view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
        target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", FloatingActionButton.class);
        viewBtnStart = view;
        // The debouncing listener drops a tap that arrives before the main thread re-enables
        // clicks, so a double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_noData, "field 'tvNoData'", NormalTextView.class);
        target.layoutDataChart = Utils.findRequiredViewAsType(source, R.id.layout_data_chart, "field 'layoutDataChart'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        StaticFragment target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heartRateList = null;
        target.heartRateListTitle = null;
        target.heartRateLatestHeartRateTime = null;
        target.heartRateLatestHeartRateValue = null;
        target.heartRateLatestHeartRateRl = null;
        target.btnStart = null;
        target.tvNoData = null;
        target.layoutDataChart = null;

        // The anonymous listener captures the fragment. Removing it stops the button from keeping
        // a finished fragment reachable.
        viewBtnStart.setOnClickListener(null);
        viewBtnStart = null;
    }
}
