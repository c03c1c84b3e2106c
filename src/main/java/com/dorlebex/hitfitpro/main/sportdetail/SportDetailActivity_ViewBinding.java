/*
 * Binds the sport detail screen's views into fields of a SportDetailActivity through ButterKnife
 * and tears that binding down again. The constructor looks up every id in the source view and
 * stores each result in the matching target field. For six of the views it also installs a
 * debounced click listener that calls target.onViewClicked. The binder keeps its own references to
 * those six views so that unbind can remove their listeners after the target's fields have been
 * set to null. unbind may run only once, because a second call throws.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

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
import androidx.recyclerview.widget.RecyclerView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.sportdetail.ui.HealthHeartRateChart;
import com.dorlebex.hitfitpro.main.sportdetail.ui.ShadowLinearLayout;
import com.dorlebex.hitfitpro.main.sportdetail.ui.SportBaseBarView;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the sport record detail screen and sends the back, share, pace-split, location and camera
 * clicks to onViewClicked(View).
 */
public class SportDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and its null check makes a second unbind
     * fail.
     */
    private SportDetailActivity target;

    /**
     * These six fields keep the clickable views, because unbind needs them to remove listeners
     * after the target's own view fields are already null.
     */
    private View viewIvBack;

    private View viewIvShare;

    private View viewTvPaceKm1;

    private View viewTvPaceKm5;

    private View viewBtnLocation;

    private View viewIvCamera;

    /**
     * source is the root searched for every id. Each lookup is required, so a missing id or a view
     * of the wrong class throws while the constructor runs, and no partly bound object is
     * returned.
     */
    public SportDetailActivity_ViewBinding(final SportDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView plus castView is used here, instead of findRequiredViewAsType, because
        // the same view is both stored in the field and given a listener. The description string
        // names both, and it appears in the exception if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        // DebouncingOnClickListener drops a click that arrives before the re-enable posted by the
        // previous click has run, so a double tap reaches onViewClicked only once. One method
        // serves all six views, so it receives the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType does the lookup and the class check in one step: the view with
        // this id must be a NormalTextView, or binding throws.
        target.tvSportType = Utils.findRequiredViewAsType(source, R.id.tv_sportType, "field 'tvSportType'", NormalTextView.class);
        target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
        target.speedLayout = Utils.findRequiredViewAsType(source, R.id.speed_layout, "field 'speedLayout'", LinearLayout.class);
        target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_sport_detail_total_speed, "field 'tvSpeed'", TextView.class);
        target.calLayout = Utils.findRequiredViewAsType(source, R.id.cal_layout, "field 'calLayout'", LinearLayout.class);
        // The share icon is wired the same way as back, and its clicks reach the same
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewIvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The totals use NormalTextViewHal for distance, calories, speed and time, and
        // NormalTextView for their units. Changing either class in the layout without changing it
        // here makes the cast fail.
        target.layoutTotal = Utils.findRequiredViewAsType(source, R.id.layout_total, "field 'layoutTotal'", RelativeLayout.class);
        target.sportTotalDistance = Utils.findRequiredViewAsType(source, R.id.sport_total_distance, "field 'sportTotalDistance'", NormalTextViewHal.class);
        target.sportTotalTopUnit = Utils.findRequiredViewAsType(source, R.id.sport_total_top_unit, "field 'sportTotalTopUnit'", NormalTextView.class);
        target.sportTotalCal = Utils.findRequiredViewAsType(source, R.id.sport_total_cal, "field 'sportTotalCal'", NormalTextViewHal.class);
        target.sportLeftCal = Utils.findRequiredViewAsType(source, R.id.sport_left_cal, "field 'sportLeftCal'", ImageView.class);
        target.sportLeftCalUnit = Utils.findRequiredViewAsType(source, R.id.sport_left_cal_unit, "field 'sportLeftCalUnit'", TextView.class);
        // mapContent is a FrameLayout, so any map view placed in it must be added by the activity;
        // this binder only locates the container.
        target.mapContent = Utils.findRequiredViewAsType(source, R.id.map_content, "field 'mapContent'", FrameLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", NormalTextView.class);
        target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_userIcon, "field 'ivUserIcon'", CircleImageView.class);
        target.sportTotalStartTime = Utils.findRequiredViewAsType(source, R.id.sport_total_start_time, "field 'sportTotalStartTime'", NormalTextView.class);
        target.ivBottom = Utils.findRequiredViewAsType(source, R.id.iv_bottom, "field 'ivBottom'", ImageView.class);
        // Both of the no-GPS-data views are required even when a record has GPS data, because
        // every lookup here fails on a missing id.
        target.noGpsDataBitmap = Utils.findRequiredViewAsType(source, R.id.no_gps_data_bitmap, "field 'noGpsDataBitmap'", RelativeLayout.class);
        target.sportTotalSpeed = Utils.findRequiredViewAsType(source, R.id.sport_total_speed, "field 'sportTotalSpeed'", NormalTextViewHal.class);
        target.sportTotalTime = Utils.findRequiredViewAsType(source, R.id.sport_total_time, "field 'sportTotalTime'", NormalTextViewHal.class);
        target.sportTotalSpeedUnit = Utils.findRequiredViewAsType(source, R.id.sport_total_speed_unit, "field 'sportTotalSpeedUnit'", NormalTextView.class);
        target.ivNoGpsDataDefault = Utils.findRequiredViewAsType(source, R.id.iv_noGpsDataDefault, "field 'ivNoGpsDataDefault'", ImageView.class);
        // The location button and, below, the camera icon use the shared debounced listener, so a
        // tap on one is dropped if it comes right after a tap on another debounced view.
        view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
        target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageView.class);
        viewBtnLocation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_camera, "field 'ivCamera' and method 'onViewClicked'");
        target.ivCamera = Utils.castView(view, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
        viewIvCamera = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvPaceBarUnit is the view with id per_km. The activity uses the field name, so renaming
        // the id means changing only this line.
        target.tvPaceBarUnit = Utils.findRequiredViewAsType(source, R.id.per_km, "field 'tvPaceBarUnit'", TextView.class);
        target.tvPaceMax = Utils.findRequiredViewAsType(source, R.id.tv_pace_max, "field 'tvPaceMax'", TextView.class);
        target.tvPaceAverage = Utils.findRequiredViewAsType(source, R.id.tv_pace_average, "field 'tvPaceAverage'", TextView.class);
        // Km5 is bound before Km1. The binding order has no effect on clicks, and unbind clears
        // these two views in the opposite order.
        view = Utils.findRequiredView(source, R.id.tv_pace_km5, "field 'tvPaceKm5' and method 'onViewClicked'");
        target.tvPaceKm5 = Utils.castView(view, R.id.tv_pace_km5, "field 'tvPaceKm5'", TextView.class);
        viewTvPaceKm5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pace_km1, "field 'tvPaceKm1' and method 'onViewClicked'");
        target.tvPaceKm1 = Utils.castView(view, R.id.tv_pace_km1, "field 'tvPaceKm1'", TextView.class);
        viewTvPaceKm1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPaceBarPace = Utils.findRequiredViewAsType(source, R.id.tv_pace_bar_pace, "field 'tvPaceBarPace'", TextView.class);
        // rvPaceBar is an androidx RecyclerView; castView rejects the view if the layout declares
        // another RecyclerView class.
        target.rvPaceBar = Utils.findRequiredViewAsType(source, R.id.rv_pace_bar, "field 'rvPaceBar'", RecyclerView.class);
        target.tvPaceTitle = Utils.findRequiredViewAsType(source, R.id.tv_pace_title, "field 'tvPaceTitle'", TextView.class);
        target.tvPaceLineUnit = Utils.findRequiredViewAsType(source, R.id.tv_pace_line_unit, "field 'tvPaceLineUnit'", TextView.class);
        // tvAltitudeUphill is the view with id tv_altitude_average, and tvAltitudeDown is the view
        // with id tv_altitude_max. The fields follow these ids, not their own names.
        target.tvAltitudeUphill = Utils.findRequiredViewAsType(source, R.id.tv_altitude_average, "field 'tvAltitudeUphill'", TextView.class);
        target.tvAltitudeDown = Utils.findRequiredViewAsType(source, R.id.tv_altitude_max, "field 'tvAltitudeDown'", TextView.class);
        // Three SportBaseBarView bars share the altitude section, and the view with id
        // altitude_downgill_progress fills progressAltitudeDown.
        target.progressAltitudeUphill = Utils.findRequiredViewAsType(source, R.id.altitude_uphill_progress, "field 'progressAltitudeUphill'", SportBaseBarView.class);
        target.progressAltitudeDown = Utils.findRequiredViewAsType(source, R.id.altitude_downgill_progress, "field 'progressAltitudeDown'", SportBaseBarView.class);
        target.progressAltitudeFlat = Utils.findRequiredViewAsType(source, R.id.altitude_flat_progress, "field 'progressAltitudeFlat'", SportBaseBarView.class);
        target.tvAltitudeUnit = Utils.findRequiredViewAsType(source, R.id.tv_altitude_unit, "field 'tvAltitudeUnit'", TextView.class);
        // Cadence and stride use plain TextViews, so these casts accept any TextView subclass in
        // the layout.
        target.tvCadenceMax = Utils.findRequiredViewAsType(source, R.id.tv_cadence_max, "field 'tvCadenceMax'", TextView.class);
        target.tvCadenceAverage = Utils.findRequiredViewAsType(source, R.id.tv_cadence_average, "field 'tvCadenceAverage'", TextView.class);
        target.tvStrideUnit = Utils.findRequiredViewAsType(source, R.id.tv_stride_unit, "field 'tvStrideUnit'", TextView.class);
        target.tvStrideMax = Utils.findRequiredViewAsType(source, R.id.tv_stride_max, "field 'tvStrideMax'", TextView.class);
        target.tvStrideAverage = Utils.findRequiredViewAsType(source, R.id.tv_stride_average, "field 'tvStrideAverage'", TextView.class);
        // The ids named altitude_*_time fill the three tvTimeAltitude fields for down, uphill and
        // flat.
        target.tvTimeAltitudeDown = Utils.findRequiredViewAsType(source, R.id.altitude_downgill_time, "field 'tvTimeAltitudeDown'", TextView.class);
        target.tvTimeAltitudeUphill = Utils.findRequiredViewAsType(source, R.id.altitude_uphill_time, "field 'tvTimeAltitudeUphill'", TextView.class);
        target.tvTimeAltitudeFlat = Utils.findRequiredViewAsType(source, R.id.altitude_flat_time, "field 'tvTimeAltitudeFlat'", TextView.class);
        target.tvFastest = Utils.findRequiredViewAsType(source, R.id.tv_fastest, "field 'tvFastest'", TextView.class);
        target.tvHeartHight = Utils.findRequiredViewAsType(source, R.id.tv_highest_heart_rate, "field 'tvHeartHight'", TextView.class);
        target.tvHeartLow = Utils.findRequiredViewAsType(source, R.id.tv_lowest_heart_rate, "field 'tvHeartLow'", TextView.class);
        // Each of the five heart rate zones gets a value TextView here and a matching
        // SportBaseBarView below. Both must exist for every zone, or binding throws.
        target.tvValueAnaerobic = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_anaerobic_limit_value, "field 'tvValueAnaerobic'", TextView.class);
        target.tvValueCardiopulmonary = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_cardiopulmonary_value, "field 'tvValueCardiopulmonary'", TextView.class);
        target.tvValueEndurance = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_endurance_value, "field 'tvValueEndurance'", TextView.class);
        target.tvValueFat = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_fat_burning_value, "field 'tvValueFat'", TextView.class);
        target.tvValueRest = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_resting_value, "field 'tvValueRest'", TextView.class);
        target.progressAnaerobic = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_anaerobic_limit_progress, "field 'progressAnaerobic'", SportBaseBarView.class);
        target.progressEndurance = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_endurance_progress, "field 'progressEndurance'", SportBaseBarView.class);
        target.progressCardiopulmonary = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_cardiopulmonary_progress, "field 'progressCardiopulmonary'", SportBaseBarView.class);
        target.progressFat = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_fat_burning_progress, "field 'progressFat'", SportBaseBarView.class);
        target.progressRest = Utils.findRequiredViewAsType(source, R.id.heart_rate_zone_resting_progress, "field 'progressRest'", SportBaseBarView.class);
        target.tvTimeTopText = Utils.findRequiredViewAsType(source, R.id.tv_time_top_text, "field 'tvTimeTopText'", TextView.class);
        // dynamicHeartRateView is bound from the id daily_heart_rate_view, and the view must be a
        // HealthHeartRateChart.
        target.dynamicHeartRateView = Utils.findRequiredViewAsType(source, R.id.daily_heart_rate_view, "field 'dynamicHeartRateView'", HealthHeartRateChart.class);
        // This id is read from a different package's R class, not from com.dorlebex.connectgear.R
        // as every other id is, so the layout must carry a view with that id.
        target.content = Utils.findRequiredViewAsType(source, com.garmetor.wristband2.R.id.content, "field 'content'", FrameLayout.class);
        target.layoutUerInfo = Utils.findRequiredViewAsType(source, R.id.layout_uer_info, "field 'layoutUerInfo'", LinearLayout.class);
        target.shareLogoBottomLayout = Utils.findRequiredViewAsType(source, R.id.share_logo_bottom_layout, "field 'shareLogoBottomLayout'", RelativeLayout.class);
        // These containers hold whole sections of the screen. Binding them only stores the
        // references; whether each section is shown is left to the activity.
        target.rlayTitle = Utils.findRequiredViewAsType(source, R.id.rlay_title, "field 'rlayTitle'", RelativeLayout.class);
        target.rlayBasic = Utils.findRequiredViewAsType(source, R.id.rlay_sport_detail_basic, "field 'rlayBasic'", RelativeLayout.class);
        target.llayPaceLine = Utils.findRequiredViewAsType(source, R.id.llay_sport_detail_pace_line, "field 'llayPaceLine'", LinearLayout.class);
        target.rlayPaceBar = Utils.findRequiredViewAsType(source, R.id.rlay_sport_detail_pace_bar, "field 'rlayPaceBar'", RelativeLayout.class);
        target.rlayHeartLine = Utils.findRequiredViewAsType(source, R.id.rlay_sport_detail_heart_line, "field 'rlayHeartLine'", RelativeLayout.class);
        target.rlayHeartBar = Utils.findRequiredViewAsType(source, R.id.rlay_sport_detail_heart_bar, "field 'rlayHeartBar'", RelativeLayout.class);
        target.llayAltitudeLine = Utils.findRequiredViewAsType(source, R.id.llay_sport_detail_altitude_line, "field 'llayAltitudeLine'", LinearLayout.class);
        target.rlayAltitudeBar = Utils.findRequiredViewAsType(source, R.id.rlay_sport_detail_altitude_bar, "field 'rlayAltitudeBar'", RelativeLayout.class);
        target.llayCacence = Utils.findRequiredViewAsType(source, R.id.llay_sport_detail_cadence, "field 'llayCacence'", LinearLayout.class);
        target.llayStride = Utils.findRequiredViewAsType(source, R.id.llay_sport_detail_stride, "field 'llayStride'", LinearLayout.class);
        target.llaySportDetailDetail = Utils.findRequiredViewAsType(source, R.id.llay_sport_detail_detail, "field 'llaySportDetailDetail'", RelativeLayout.class);
        target.rlayLocatCuctom = Utils.findRequiredViewAsType(source, R.id.rlay_locatCuctom, "field 'rlayLocatCuctom'", RelativeLayout.class);
        target.rlayMapView = Utils.findRequiredViewAsType(source, R.id.rlay_mapView, "field 'rlayMapView'", RelativeLayout.class);
        // viewMiddle is not cast, so the field stays a plain View and accepts any view class in
        // the layout.
        target.viewMiddle = Utils.findRequiredView(source, R.id.view_middle, "field 'viewMiddle'");
        // layoutContent must be a ShadowLinearLayout; a plain LinearLayout with this id would fail
        // the cast.
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ShadowLinearLayout.class);
    }

    /**
     * Must be called once, after the activity stops using its bound views; afterwards every field
     * assigned above is null.
     */
    @Override
    public void unbind() {
        SportDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a call during or after this method sees null and
        // throws instead of running twice.
        this.target = null;

        // Setting the fields to null drops the activity's references to the views, so any code
        // that reads them after unbind gets null.
        target.ivBack = null;
        target.tvSportType = null;
        target.timeLayout = null;
        target.speedLayout = null;
        target.tvSpeed = null;
        target.calLayout = null;
        target.ivShare = null;
        target.layoutTotal = null;
        target.sportTotalDistance = null;
        target.sportTotalTopUnit = null;
        target.sportTotalCal = null;
        target.sportLeftCal = null;
        target.sportLeftCalUnit = null;
        target.mapContent = null;
        target.userName = null;
        target.ivUserIcon = null;
        target.sportTotalStartTime = null;
        target.ivBottom = null;
        target.noGpsDataBitmap = null;
        target.sportTotalSpeed = null;
        target.sportTotalTime = null;
        target.sportTotalSpeedUnit = null;
        target.ivNoGpsDataDefault = null;
        target.btnLocation = null;
        target.ivCamera = null;
        target.tvPaceBarUnit = null;
        target.tvPaceMax = null;
        target.tvPaceAverage = null;
        target.tvPaceKm5 = null;
        target.tvPaceKm1 = null;
        target.tvPaceBarPace = null;
        target.rvPaceBar = null;
        target.tvPaceTitle = null;
        target.tvPaceLineUnit = null;
        target.tvAltitudeUphill = null;
        target.tvAltitudeDown = null;
        target.progressAltitudeUphill = null;
        target.progressAltitudeDown = null;
        target.progressAltitudeFlat = null;
        target.tvAltitudeUnit = null;
        target.tvCadenceMax = null;
        target.tvCadenceAverage = null;
        target.tvStrideUnit = null;
        target.tvStrideMax = null;
        target.tvStrideAverage = null;
        target.tvTimeAltitudeDown = null;
        target.tvTimeAltitudeUphill = null;
        target.tvTimeAltitudeFlat = null;
        target.tvFastest = null;
        target.tvHeartHight = null;
        target.tvHeartLow = null;
        target.tvValueAnaerobic = null;
        target.tvValueCardiopulmonary = null;
        target.tvValueEndurance = null;
        target.tvValueFat = null;
        target.tvValueRest = null;
        target.progressAnaerobic = null;
        target.progressEndurance = null;
        target.progressCardiopulmonary = null;
        target.progressFat = null;
        target.progressRest = null;
        target.tvTimeTopText = null;
        target.dynamicHeartRateView = null;
        target.content = null;
        target.layoutUerInfo = null;
        target.shareLogoBottomLayout = null;
        target.rlayTitle = null;
        target.rlayBasic = null;
        target.llayPaceLine = null;
        target.rlayPaceBar = null;
        target.rlayHeartLine = null;
        target.rlayHeartBar = null;
        target.llayAltitudeLine = null;
        target.rlayAltitudeBar = null;
        target.llayCacence = null;
        target.llayStride = null;
        target.llaySportDetailDetail = null;
        target.rlayLocatCuctom = null;
        target.rlayMapView = null;
        target.viewMiddle = null;
        target.layoutContent = null;

        // The listeners are removed through the saved views because the target's fields are
        // already null. Each listener holds target, so a listener left in place would keep the
        // activity reachable from its view.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvShare.setOnClickListener(null);
        viewIvShare = null;
        viewTvPaceKm1.setOnClickListener(null);
        viewTvPaceKm1 = null;
        viewTvPaceKm5.setOnClickListener(null);
        viewTvPaceKm5 = null;
        viewBtnLocation.setOnClickListener(null);
        viewBtnLocation = null;
        viewIvCamera.setOnClickListener(null);
        viewIvCamera = null;
    }
}
