/*
 * Fills WeeklyGoalRecommendActivity's view fields from the inflated layout and sends taps on
 * eleven views to its onViewClicked(View), which receives the tapped view. For each clickable view
 * the constructor keeps a private reference here, because the matching listener has to be removed
 * in unbind even after the activity's own field is cleared. The constructor needs every id to be
 * present and of the declared class. unbind may run only once; it leaves all fields null and all
 * eleven listeners removed.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.normal.NormalButton;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;

/**
 * Binds the recommended weekly goal screen and sends the intensity, sport and set-up clicks to
 * onViewClicked(View).
 */
public class WeeklyGoalRecommendActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null once unbind has run, which makes a second unbind throw.
     */
    private WeeklyGoalRecommendActivity target;

    /**
     * Kept apart from target.ivBack, a field the activity can reassign, so that unbind always
     * detaches the listener from the view it was set on.
     */
    private View viewIvBack;

    private View viewLlyLower;

    private View viewLlyModerate;

    private View viewLlyHigh;

    private View viewBtnWalking;

    private View viewBtnRunning;

    private View viewBtnBiking;

    private View viewBtnHiking;

    private View viewBtnRunIndoor;

    private View viewBtnTriRun;

    private View viewBtnSetUp;

    /**
     * target is final so the anonymous listeners can call back into it; they keep the activity
     * reachable until unbind removes them.
     */
    public WeeklyGoalRecommendActivity_ViewBinding(final WeeklyGoalRecommendActivity target, View source) {
        this.target = target;

        View view;
        // tvSetup and tvTitle are plain lookups with no listener.
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        // findRequiredView returns the view uncast, so it can both receive the listener and be
        // cast into the field by castView; the description names the field and the method for the
        // error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener ignores further taps on any debounced view until the main
        // thread runs the reset it posts after a tap, so a quick double tap calls onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three intensity icons are bound for the activity to change, while clicks go to the
        // rows lly_lower, lly_moderate and lly_high.
        target.tvTipInstaensity = Utils.findRequiredViewAsType(source, R.id.tv_tipInstaensity, "field 'tvTipInstaensity'", NormalTextView.class);
        target.ivLower = Utils.findRequiredViewAsType(source, R.id.iv_lower, "field 'ivLower'", ImageView.class);
        target.ivModeate = Utils.findRequiredViewAsType(source, R.id.iv_modeate, "field 'ivModeate'", ImageView.class);
        target.ivHigh = Utils.findRequiredViewAsType(source, R.id.iv_high, "field 'ivHigh'", ImageView.class);
        // The same pattern is used for each intensity row; p0 is the tapped view, so onViewClicked
        // can tell the rows apart by its id.
        view = Utils.findRequiredView(source, R.id.lly_lower, "field 'llyLower' and method 'onViewClicked'");
        target.llyLower = Utils.castView(view, R.id.lly_lower, "field 'llyLower'", LinearLayout.class);
        viewLlyLower = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_moderate, "field 'llyModerate' and method 'onViewClicked'");
        target.llyModerate = Utils.castView(view, R.id.lly_moderate, "field 'llyModerate'", LinearLayout.class);
        viewLlyModerate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_high, "field 'llyHigh' and method 'onViewClicked'");
        target.llyHigh = Utils.castView(view, R.id.lly_high, "field 'llyHigh'", LinearLayout.class);
        viewLlyHigh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Six sport buttons follow with the same listener; adding another needs a field here, a
        // reference field above, and both lines in unbind.
        view = Utils.findRequiredView(source, R.id.btn_walking, "field 'btnWalking' and method 'onViewClicked'");
        target.btnWalking = Utils.castView(view, R.id.btn_walking, "field 'btnWalking'", NormalButton.class);
        viewBtnWalking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_running, "field 'btnRunning' and method 'onViewClicked'");
        target.btnRunning = Utils.castView(view, R.id.btn_running, "field 'btnRunning'", NormalButton.class);
        viewBtnRunning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_biking, "field 'btnBiking' and method 'onViewClicked'");
        target.btnBiking = Utils.castView(view, R.id.btn_biking, "field 'btnBiking'", NormalButton.class);
        viewBtnBiking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_hiking, "field 'btnHiking' and method 'onViewClicked'");
        target.btnHiking = Utils.castView(view, R.id.btn_hiking, "field 'btnHiking'", NormalButton.class);
        viewBtnHiking = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_runIndoor, "field 'btnRunIndoor' and method 'onViewClicked'");
        target.btnRunIndoor = Utils.castView(view, R.id.btn_runIndoor, "field 'btnRunIndoor'", NormalButton.class);
        viewBtnRunIndoor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_triRun, "field 'btnTriRun' and method 'onViewClicked'");
        target.btnTriRun = Utils.castView(view, R.id.btn_triRun, "field 'btnTriRun'", NormalButton.class);
        viewBtnTriRun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The set-up button is the last clickable view; its taps also land in onViewClicked.
        view = Utils.findRequiredView(source, R.id.btn_setUp, "field 'btnSetUp' and method 'onViewClicked'");
        target.btnSetUp = Utils.castView(view, R.id.btn_setUp, "field 'btnSetUp'", NormalButton.class);
        viewBtnSetUp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The sport-type tip and the two sport rows get no listener.
        target.tvTipSportType = Utils.findRequiredViewAsType(source, R.id.tv_tipSportType, "field 'tvTipSportType'", NormalTextView.class);
        target.llySportTypeA = Utils.findRequiredViewAsType(source, R.id.lly_sportTypeA, "field 'llySportTypeA'", LinearLayout.class);
        target.llySportTypeB = Utils.findRequiredViewAsType(source, R.id.lly_sportTypeB, "field 'llySportTypeB'", LinearLayout.class);
    }

    /**
     * After this the activity's fields read null, and no bound view calls onViewClicked any more.
     */
    @Override
    public void unbind() {
        WeeklyGoalRecommendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are nulled first; the listeners below are removed through the private references,
        // which still hold the views.
        target.tvSetup = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvTipInstaensity = null;
        target.ivLower = null;
        target.ivModeate = null;
        target.ivHigh = null;
        target.llyLower = null;
        target.llyModerate = null;
        target.llyHigh = null;
        target.btnWalking = null;
        target.btnRunning = null;
        target.btnBiking = null;
        target.btnHiking = null;
        target.btnRunIndoor = null;
        target.btnTriRun = null;
        target.btnSetUp = null;
        target.tvTipSportType = null;
        target.llySportTypeA = null;
        target.llySportTypeB = null;

        // Removing each listener breaks the link from the view back to the activity that the
        // anonymous listener holds.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlyLower.setOnClickListener(null);
        viewLlyLower = null;
        viewLlyModerate.setOnClickListener(null);
        viewLlyModerate = null;
        viewLlyHigh.setOnClickListener(null);
        viewLlyHigh = null;
        viewBtnWalking.setOnClickListener(null);
        viewBtnWalking = null;
        viewBtnRunning.setOnClickListener(null);
        viewBtnRunning = null;
        viewBtnBiking.setOnClickListener(null);
        viewBtnBiking = null;
        viewBtnHiking.setOnClickListener(null);
        viewBtnHiking = null;
        viewBtnRunIndoor.setOnClickListener(null);
        viewBtnRunIndoor = null;
        viewBtnTriRun.setOnClickListener(null);
        viewBtnTriRun = null;
        viewBtnSetUp.setOnClickListener(null);
        viewBtnSetUp = null;
    }
}
