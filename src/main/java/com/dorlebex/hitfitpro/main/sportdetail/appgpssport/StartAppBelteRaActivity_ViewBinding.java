/*
 * Binds the GPS workout screen's views into fields of a StartAppBelteRaActivity and removes that
 * binding when asked. The constructor resolves every id against the source view and stores the
 * views in the target's fields. Nine of the views also get a debounced listener that forwards
 * clicks to target.onViewClicked, and the binder keeps those nine in its own fields. unbind sets
 * the target's fields to null and then removes the nine listeners through the saved references. It
 * throws if it is called a second time.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;
import com.cunoraz.gifview.library.GifView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.view.GpsOverView;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.view.GpsProgressView;

/**
 * Binds the GPS workout screen and sends the start, pause, resume, lock, map and back clicks to
 * onViewClicked(View).
 */
public class StartAppBelteRaActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind clears it first, which makes a second unbind throw.
     */
    private StartAppBelteRaActivity target;

    /**
     * The nine clickable views are saved here because unbind removes their listeners after it has
     * already set the target's fields to null.
     */
    private View viewRlayStart;

    private View viewPauseLayout;

    private View viewReStartLayout;

    private View viewBtnLocation;

    private View viewGpsLbsBth;

    private View viewStartGpsLayout;

    private View viewIvBackMap;

    private View viewIvBack;

    private View viewGpsSportLock;

    /**
     * Every lookup is required, so a missing id or a wrong view class throws before the
     * constructor returns.
     */
    public StartAppBelteRaActivity_ViewBinding(final StartAppBelteRaActivity target, View source) {
        this.target = target;

        View view;
        // The progress views get no listener here, so their fields only hold references for the
        // activity to update.
        target.progressIcon = Utils.findRequiredViewAsType(source, R.id.progress_icon, "field 'progressIcon'", ImageView.class);
        target.mid = Utils.findRequiredViewAsType(source, R.id.mid, "field 'mid'", TextView.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        // The listener goes on the rlayStart layout, not on ivStart, which is bound later without
        // one, so a tap anywhere in the layout starts the flow.
        view = Utils.findRequiredView(source, R.id.rlay_start, "field 'rlayStart' and method 'onViewClicked'");
        target.rlayStart = Utils.castView(view, R.id.rlay_start, "field 'rlayStart'", RelativeLayout.class);
        viewRlayStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.progressMidNoStart = Utils.findRequiredViewAsType(source, R.id.progress_mid_no_start, "field 'progressMidNoStart'", NormalTextView.class);
        target.ivStart = Utils.findRequiredViewAsType(source, R.id.iv_start, "field 'ivStart'", ImageView.class);
        target.progressBottomText = Utils.findRequiredViewAsType(source, R.id.progress_bottom_text, "field 'progressBottomText'", NormalTextView.class);
        target.progressMidLeft = Utils.findRequiredViewAsType(source, R.id.progress_mid_left, "field 'progressMidLeft'", NormalTextView.class);
        target.progressMidMid = Utils.findRequiredViewAsType(source, R.id.progress_mid_mid, "field 'progressMidMid'", NormalTextView.class);
        target.progressMidRight = Utils.findRequiredViewAsType(source, R.id.progress_mid_right, "field 'progressMidRight'", NormalTextView.class);
        target.startSportMid = Utils.findRequiredViewAsType(source, R.id.start_sport_mid, "field 'startSportMid'", LinearLayout.class);
        target.freeLayoutIcon = Utils.findRequiredViewAsType(source, R.id.free_layout_icon, "field 'freeLayoutIcon'", ImageView.class);
        target.freeMidValue = Utils.findRequiredViewAsType(source, R.id.free_mid_value, "field 'freeMidValue'", NormalTextView.class);
        target.freeMidUnit = Utils.findRequiredViewAsType(source, R.id.free_mid_unit, "field 'freeMidUnit'", NormalTextView.class);
        target.freeLayout = Utils.findRequiredViewAsType(source, R.id.free_layout, "field 'freeLayout'", RelativeLayout.class);
        // belteRaLock is the view with id gps_sport_lock. No listener is set here for
        // belteRaUnlock, layoutUnlock or layoutLock, so any unlock handling must be added
        // elsewhere.
        view = Utils.findRequiredView(source, R.id.gps_sport_lock, "field 'belteRaLock' and method 'onViewClicked'");
        target.belteRaLock = Utils.castView(view, R.id.gps_sport_lock, "field 'belteRaLock'", ImageView.class);
        viewGpsSportLock = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnPause has no listener of its own; the pause clicks come from pauseLayout, which wraps
        // it.
        target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pause_layout, "field 'pauseLayout' and method 'onViewClicked'");
        target.pauseLayout = Utils.castView(view, R.id.pause_layout, "field 'pauseLayout'", LinearLayout.class);
        viewPauseLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnReStart also has no listener; clicks are taken by reStartLayout, which goes to the
        // same onViewClicked as pause.
        target.btnReStart = Utils.findRequiredViewAsType(source, R.id.btn_re_start, "field 'btnReStart'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.re_start_layout, "field 'reStartLayout' and method 'onViewClicked'");
        target.reStartLayout = Utils.castView(view, R.id.re_start_layout, "field 'reStartLayout'", LinearLayout.class);
        viewReStartLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.overTipLayout = Utils.findRequiredViewAsType(source, R.id.over_tip_layout, "field 'overTipLayout'", LinearLayout.class);
        target.gifLayout = Utils.findRequiredViewAsType(source, R.id.gif_layout, "field 'gifLayout'", LinearLayout.class);
        // prepareSport must be the GifView class from com.cunoraz.gifview.library, or the cast
        // fails.
        target.prepareSport = Utils.findRequiredViewAsType(source, R.id.prepare_sport, "field 'prepareSport'", GifView.class);
        target.runIndoorWearLayout = Utils.findRequiredViewAsType(source, R.id.run_indoor_wear_layout, "field 'runIndoorWearLayout'", RelativeLayout.class);
        target.dataLayout = Utils.findRequiredViewAsType(source, R.id.data_layout, "field 'dataLayout'", LinearLayout.class);
        target.belteRaUnlock = Utils.findRequiredViewAsType(source, R.id.gps_sport_unlock, "field 'belteRaUnlock'", ImageView.class);
        target.layoutUnlock = Utils.findRequiredViewAsType(source, R.id.layout_unlock, "field 'layoutUnlock'", RelativeLayout.class);
        target.layoutLock = Utils.findRequiredViewAsType(source, R.id.layout_lock, "field 'layoutLock'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", NormalTextView.class);
        // The title's back icon and, further down, ivBackMap are separate clickable views, and
        // both are sent to onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
        target.tvSetup = Utils.findRequiredViewAsType(source, R.id.tv_setup, "field 'tvSetup'", NormalTextView.class);
        target.mapContent = Utils.findRequiredViewAsType(source, R.id.map_content, "field 'mapContent'", FrameLayout.class);
        // ivBackMap sits with the map content; like all the other clickable views, it is debounced
        // across the whole app, not per view.
        view = Utils.findRequiredView(source, R.id.iv_back_map, "field 'ivBackMap' and method 'onViewClicked'");
        target.ivBackMap = Utils.castView(view, R.id.iv_back_map, "field 'ivBackMap'", ImageView.class);
        viewIvBackMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mapContentLayout = Utils.findRequiredViewAsType(source, R.id.map_content_layout, "field 'mapContentLayout'", RelativeLayout.class);
        // gpsLbsBth and startGpsLayout both get listeners, so onViewClicked must tell them apart
        // by the view it receives.
        view = Utils.findRequiredView(source, R.id.gps_lbs_bth, "field 'gpsLbsBth' and method 'onViewClicked'");
        target.gpsLbsBth = Utils.castView(view, R.id.gps_lbs_bth, "field 'gpsLbsBth'", ImageView.class);
        viewGpsLbsBth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start_gps_layout, "field 'startGpsLayout' and method 'onViewClicked'");
        target.startGpsLayout = Utils.castView(view, R.id.start_gps_layout, "field 'startGpsLayout'", RelativeLayout.class);
        viewStartGpsLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
        // Three value slots, each an icon, a value and a unit, with ids common_1 to common_3. All
        // nine views are required.
        target.common1Icon = Utils.findRequiredViewAsType(source, R.id.common_1_icon, "field 'common1Icon'", ImageView.class);
        target.common1Value = Utils.findRequiredViewAsType(source, R.id.common_1_value, "field 'common1Value'", NormalTextView.class);
        target.common1Unit = Utils.findRequiredViewAsType(source, R.id.common_1_unit, "field 'common1Unit'", NormalTextView.class);
        target.common2Icon = Utils.findRequiredViewAsType(source, R.id.common_2_icon, "field 'common2Icon'", ImageView.class);
        target.common2Value = Utils.findRequiredViewAsType(source, R.id.common_2_value, "field 'common2Value'", NormalTextView.class);
        target.common2Unit = Utils.findRequiredViewAsType(source, R.id.common_2_unit, "field 'common2Unit'", NormalTextView.class);
        target.common3Icon = Utils.findRequiredViewAsType(source, R.id.common_3_icon, "field 'common3Icon'", ImageView.class);
        target.common3Value = Utils.findRequiredViewAsType(source, R.id.common_3_value, "field 'common3Value'", NormalTextView.class);
        target.common3Unit = Utils.findRequiredViewAsType(source, R.id.common_3_unit, "field 'common3Unit'", NormalTextView.class);
        // gpsProgress must be a GpsProgressView and sportOverView below must be a GpsOverView,
        // both from this module's view package.
        target.gpsProgress = Utils.findRequiredViewAsType(source, R.id.gps_progress, "field 'gpsProgress'", GpsProgressView.class);
        target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RelativeLayout.class);
        // The location button is the last view given a listener; the views after it are bound as
        // fields only.
        view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
        target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageView.class);
        viewBtnLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.midLayout = Utils.findRequiredViewAsType(source, R.id.mid_layout, "field 'midLayout'", RelativeLayout.class);
        target.layoutPause = Utils.findRequiredViewAsType(source, R.id.layout_pause, "field 'layoutPause'", LinearLayout.class);
        // This id is read from a different package's R class, not from com.dorlebex.connectgear.R,
        // so the layout must contain a view with that id.
        target.top = Utils.findRequiredViewAsType(source, com.zjw.zhbraceletsdk.R.id.top, "field 'top'", TextView.class);
        target.sportOverView = Utils.findRequiredViewAsType(source, R.id.sport_over_view, "field 'sportOverView'", GpsOverView.class);
        // The testMode views are required like all the others, so the layout must include them
        // even if the activity keeps them hidden.
        target.testModeText = Utils.findRequiredViewAsType(source, R.id.testMode_text, "field 'testModeText'", TextView.class);
        target.testModeLayout = Utils.findRequiredViewAsType(source, R.id.testMode_layout, "field 'testModeLayout'", RelativeLayout.class);
    }

    /**
     * Must be called once, when the activity is done with its views; afterwards every field bound
     * above is null.
     */
    @Override
    public void unbind() {
        StartAppBelteRaActivity target = this.target;
        // Seeing null here means unbind has already run, and the exception stops the cleanup from
        // being repeated.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressIcon = null;
        target.mid = null;
        target.progressLayout = null;
        target.rlayStart = null;
        target.progressMidNoStart = null;
        target.ivStart = null;
        target.progressBottomText = null;
        target.progressMidLeft = null;
        target.progressMidMid = null;
        target.progressMidRight = null;
        target.startSportMid = null;
        target.freeLayoutIcon = null;
        target.freeMidValue = null;
        target.freeMidUnit = null;
        target.freeLayout = null;
        target.belteRaLock = null;
        target.btnPause = null;
        target.pauseLayout = null;
        target.btnReStart = null;
        target.reStartLayout = null;
        target.overTipLayout = null;
        target.gifLayout = null;
        target.prepareSport = null;
        target.runIndoorWearLayout = null;
        target.dataLayout = null;
        target.belteRaUnlock = null;
        target.layoutUnlock = null;
        target.layoutLock = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.layoutTitle = null;
        target.tvSetup = null;
        target.mapContent = null;
        target.ivBackMap = null;
        target.mapContentLayout = null;
        target.gpsLbsBth = null;
        target.startGpsLayout = null;
        target.contentLayout = null;
        target.common1Icon = null;
        target.common1Value = null;
        target.common1Unit = null;
        target.common2Icon = null;
        target.common2Value = null;
        target.common2Unit = null;
        target.common3Icon = null;
        target.common3Value = null;
        target.common3Unit = null;
        target.gpsProgress = null;
        target.btnLayout = null;
        target.btnLocation = null;
        target.midLayout = null;
        target.layoutPause = null;
        target.top = null;
        target.sportOverView = null;
        target.testModeText = null;
        target.testModeLayout = null;

        // The listeners are removed through the saved views because the target's fields are
        // already null. Each listener holds target, and removing it lets the activity be released
        // even if a view outlives it.
        viewRlayStart.setOnClickListener(null);
        viewRlayStart = null;
        viewPauseLayout.setOnClickListener(null);
        viewPauseLayout = null;
        viewReStartLayout.setOnClickListener(null);
        viewReStartLayout = null;
        viewBtnLocation.setOnClickListener(null);
        viewBtnLocation = null;
        viewGpsLbsBth.setOnClickListener(null);
        viewGpsLbsBth = null;
        viewStartGpsLayout.setOnClickListener(null);
        viewStartGpsLayout = null;
        viewIvBackMap.setOnClickListener(null);
        viewIvBackMap = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewGpsSportLock.setOnClickListener(null);
        viewGpsSportLock = null;
    }
}
