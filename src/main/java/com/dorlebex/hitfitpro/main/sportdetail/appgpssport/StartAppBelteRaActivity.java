/*
 * Runs a live GPS sport screen. It reads a SportGoalConfig from the launching intent, sets up the
 * goal display and the map, plays a 3.5 s countdown, then posts SportRecord commands on EventBus
 * and subscribes to RunStats, RoutePath, SportRecord and TextValue events. Incoming events are
 * handed to a main-looper Handler, whose codes 1001 to 1004 show a loading dialog, refresh the
 * figures, redraw the route and close the page. Stopping with a recorded value above 0.1 posts
 * code 2 and waits for a code 7 record that carries a log id. The map is then snapshotted for that
 * id, and a 5 s timeout closes the page even if no snapshot arrives. A slide-to-unlock strip hides
 * and restores the control buttons while a sport runs.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cunoraz.gifview.library.GifView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.main.sportdetail.RouteStatsCalculator;
import com.dorlebex.hitfitpro.main.sportdetail.SportDetailImageHelper;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.GoalType;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.RunStats;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.SportGoalConfig;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.RoutePath;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.SportRecord;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.entity.TextValue;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.view.GpsOverView;
import com.dorlebex.hitfitpro.main.sportdetail.appgpssport.view.GpsProgressView;
import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import dialog.CommonDialog;

import sport.SportType;

import app.device.PhoneFinder;

import app.beltera.BelteRaTracker;

import geo.ChinaBounds;
import geo.ConvertedCoordinate;
import geo.CoordinateConverter;

import rounding.RoundingMode2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * onCreate registers this activity as the GpsOverView listener, so onComplete is how that view
 * ends a sport. The activity also stays an EventBus subscriber from onCreate until onDestroy.
 */
public class StartAppBelteRaActivity extends BaseActivity implements GpsOverView.OnCompleteListener {

    @BindView(R.id.progress_icon)
    ImageView progressIcon;
    @BindView(R.id.mid)
    TextView mid;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.rlay_start)
    RelativeLayout rlayStart;
    @BindView(R.id.progress_mid_no_start)
    NormalTextView progressMidNoStart;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.progress_bottom_text)
    NormalTextView progressBottomText;
    @BindView(R.id.progress_mid_left)
    NormalTextView progressMidLeft;
    @BindView(R.id.progress_mid_mid)
    NormalTextView progressMidMid;
    @BindView(R.id.progress_mid_right)
    NormalTextView progressMidRight;
    @BindView(R.id.start_sport_mid)
    LinearLayout startSportMid;
    @BindView(R.id.free_layout_icon)
    ImageView freeLayoutIcon;
    @BindView(R.id.free_mid_value)
    NormalTextView freeMidValue;
    @BindView(R.id.free_mid_unit)
    NormalTextView freeMidUnit;
    @BindView(R.id.free_layout)
    RelativeLayout freeLayout;
    /**
     * Lock button. It is visible only while a sport is running: startSportRecording and
     * resumeSport show it, and pauseSport hides it.
     */
    @BindView(R.id.gps_sport_lock)
    ImageView belteRaLock;
    @BindView(R.id.btn_pause)
    ImageView btnPause;
    @BindView(R.id.pause_layout)
    LinearLayout pauseLayout;
    @BindView(R.id.btn_re_start)
    ImageView btnReStart;
    @BindView(R.id.re_start_layout)
    LinearLayout reStartLayout;
    @BindView(R.id.over_tip_layout)
    LinearLayout overTipLayout;
    @BindView(R.id.gif_layout)
    LinearLayout gifLayout;
    @BindView(R.id.prepare_sport)
    GifView prepareSport;
    @BindView(R.id.run_indoor_wear_layout)
    RelativeLayout runIndoorWearLayout;
    @BindView(R.id.data_layout)
    LinearLayout dataLayout;
    /**
     * Knob of the slide-to-unlock strip. setupUnlockTouch moves its x position inside layoutUnlock
     * and snaps it back to 0 on release or unlock.
     */
    @BindView(R.id.gps_sport_unlock)
    ImageView belteRaUnlock;
    @BindView(R.id.layout_unlock)
    RelativeLayout layoutUnlock;
    /**
     * Overlay shown by the lock button in place of btnLayout. It is hidden again only when the
     * knob reaches the right end of the strip.
     */
    @BindView(R.id.layout_lock)
    RelativeLayout layoutLock;
    @BindView(R.id.tv_title)
    NormalTextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;
    @BindView(R.id.tv_setup)
    NormalTextView tvSetup;
    @BindView(R.id.map_content)
    FrameLayout mapContent;
    @BindView(R.id.iv_back_map)
    ImageView ivBackMap;
    @BindView(R.id.map_content_layout)
    RelativeLayout mapContentLayout;
    @BindView(R.id.gps_lbs_bth)
    ImageView gpsLbsBth;
    @BindView(R.id.start_gps_layout)
    RelativeLayout startGpsLayout;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;

    @BindView(R.id.common_1_icon)
    ImageView common1Icon;
    @BindView(R.id.common_1_value)
    NormalTextView common1Value;
    @BindView(R.id.common_1_unit)
    NormalTextView common1Unit;
    @BindView(R.id.common_2_icon)
    ImageView common2Icon;
    @BindView(R.id.common_2_value)
    NormalTextView common2Value;
    @BindView(R.id.common_2_unit)
    NormalTextView common2Unit;
    @BindView(R.id.common_3_icon)
    ImageView common3Icon;
    @BindView(R.id.common_3_value)
    NormalTextView common3Value;
    @BindView(R.id.common_3_unit)
    NormalTextView common3Unit;
    @BindView(R.id.gps_progress)
    GpsProgressView gpsProgress;
    /**
     * Holds the sport control buttons. It is hidden while layoutLock is shown.
     */
    @BindView(R.id.btn_layout)
    RelativeLayout btnLayout;
    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.mid_layout)
    RelativeLayout midLayout;
    @BindView(R.id.layout_pause)
    LinearLayout layoutPause;
    @BindView(com.zjw.zhbraceletsdk.R.id.top)
    TextView top;
    /**
     * Its completion callback arrives in onComplete.
     */
    @BindView(R.id.sport_over_view)
    GpsOverView sportOverView;
    @BindView(R.id.testMode_text)
    TextView testModeText;
    /**
     * Visible only when the logcat_helper preference is true. TextValue events append their text
     * to testModeText here.
     */
    @BindView(R.id.testMode_layout)
    RelativeLayout testModeLayout;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * True after gps_lbs_bth hides the title and content; showContentLayout clears it.
     * onBackPressed checks it first, so back from a full-screen map returns to the content instead
     * of leaving.
     */
    private boolean mapFullscreen;
    /**
     * Set only by the OnMapLoadedCallback. saveMapSnapshot takes no snapshot until it is true.
     */
    boolean mapLoaded = false;

    /**
     * 目标配置
     */
    SportGoalConfig sportConfig;

    //运动数右记录的运动数据
    double totalDistance;
    int durationSeconds;

    /**
     * Built anew on each show. Its cancel and confirm handlers close it through this field.
     */
    private CommonDialog saveDataDialog;
    private CommonDialog noSaveDataDialog;
    /**
     * Route in map coordinates. convertRoute rebuilds it from scratch on each RoutePath, the
     * camera follows its last point, and a snapshot is stored only when it is non-empty.
     */
    List<LatLng> routePoints = new ArrayList<>();
    Marker startMarker;
    Marker endMarker;
    /**
     * Created on the first showDialog and reused after that. dismissLoadingDialog does nothing
     * while it is null.
     */
    LoadingDialog loadingDialog;
    /**
     * Arms the slide gesture only when ACTION_DOWN lands on the knob, so drags that start
     * elsewhere on the strip do not move it.
     */
    boolean unlockTouched;
    /**
     * Never reset, so the goal vibration fires at most once per page instance.
     */
    boolean vibrated;

    /**
     * Chooses between the two branches of refreshProgressView. It only turns true, in
     * startSportRecording.
     */
    boolean sportStarted;


    /**
     * All work on this handler runs on the main looper. Code 1001 shows the loading dialog, 1002
     * applies RunStats, 1003 replaces the route, and 1004 closes the page. onDestroy drops any
     * message or delayed runnable still queued.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 1001:
                    showDialog();
                    break;
                case 1002:
                    RunStats data = (RunStats) message.obj;
                    // totalDistance takes getMaxSpeed(). onComplete and stopSport compare it with
                    // 0.1 to decide between the save prompt, closing at once, or waiting for the
                    // code 7 record.
                    totalDistance = data.getMaxSpeed();
                    durationSeconds = data.getSteps();
                    updateSportData(data);
                    break;
                case 1003:
                    RoutePath path = (RoutePath) message.obj;
                    // 将List<LatLng> 设置到路线中。
                    convertRoute(path.getRoute());
                    drawRoute(routePoints);
                    break;
                case 1004:
                    // Reached from the snapshot callback, the 5 s timeout, or a code 7 record with
                    // id -1. The dialog is dismissed before finish so it is not left attached to a
                    // closing window.
                    dismissLoadingDialog();
                    finish();
                    break;
            }
        }
    };

    /**
     * Posted by saveMapSnapshot as a fallback. The snapshot callback removes it before sending
     * 1004 itself, so the page is not finished twice.
     */
    Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            handler.sendEmptyMessage(1004);
        }
    };


    /**
     * Reads the logcat_helper flag once, defaulting to false, to decide whether the test-mode
     * panel is shown at all.
     */
    public void testModel() {
        boolean testModel = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "logcat_helper", false);
        testModeLayout.setVisibility(testModel ? View.VISIBLE : View.GONE);
    }

    private void initMap() {
        // 初始化地图
        if (googleMap == null) {
            // Only runs while googleMap is null, so repeated calls do not request a second map. If
            // the layout has no fragment with id map, no map is set up and route drawing and
            // snapshots have no map to work on.
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if (mapFragment != null) {
                mapFragment.getMapAsync(new OnMapReadyCallback() {
                    @Override
                    public void onMapReady(GoogleMap map) {
                        googleMap = map;
                        // setMapLoadedListener must run after googleMap is assigned because it
                        // calls a method on it. mapLoaded stays false until tiles finish loading.
                        googleMap.setIndoorEnabled(true);
                        setMapLoadedListener();

                    }
                });
            }
        }
    }

    /**
     * Only called when sportConfig is non-null. It switches between the free and goal layouts,
     * picks the icons, title and third-figure unit for the sport type, then fills the goal texts
     * and wires the unlock strip.
     */
    private void initBrabeLor() {
        if (sportConfig.isFree()) {
            freeLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
        }
        // getSportType() is used as an ordinal into SportType.values(). A value outside that range
        // throws ArrayIndexOutOfBoundsException.
        SportType sportType = SportType.values()[sportConfig.getSportType()];
        if (sportType == SportType.RUNINDOOR) {
            // Indoor running starts from start_gps_layout inside this layout, which hides it and
            // begins the countdown. That is why the map button is hidden here.
            runIndoorWearLayout.setVisibility(View.VISIBLE);
            gpsLbsBth.setVisibility(View.GONE);
        } else {
            gpsLbsBth.setVisibility(View.VISIBLE);
        }
        if (sportConfig.isFree() && sportType != SportType.RUNINDOOR) {
            // Free sports other than indoor running start on their own. The click goes through the
            // ButterKnife handler bound just before in onCreate to startCountdown, and the 3.5 s
            // delay lets the icon and goal setup below finish first.
            rlayStart.performClick();
        }
        // Walking and hiking label the third figure with the step unit. The running and biking
        // types label it with a slash and the distance unit, to match the pace that
        // updateSportData formats for them.
        switch (sportType) {
            case WALK:
                progressIcon.setImageResource(R.drawable.gps_wallking_start_icon);
                freeLayoutIcon.setImageResource(R.drawable.gps_wallking_start_icon);
                ivStart.setImageResource(R.drawable.gps_walking_start_bth);
                common3Icon.setImageResource(R.drawable.gps_step_icon);
                common3Unit.setText(getString(R.string.belteRa_belteRaStep));
                tvTitle.setText(getString(R.string.commonSport_walking));
                break;
            case RUN:
                progressIcon.setImageResource(R.drawable.gps_running_start_icon);
                freeLayoutIcon.setImageResource(R.drawable.gps_running_start_icon);
                ivStart.setImageResource(R.drawable.gps_running_start_bth);
                common3Icon.setImageResource(R.drawable.gps_time_speed);
                common3Unit.setText("/" + UnitConverter.getDistanceUnit());
                tvTitle.setText(getString(R.string.commonSport_running));
                break;
            case RUNINDOOR:
                progressIcon.setImageResource(R.drawable.gps_runlndoor_start_icon);
                freeLayoutIcon.setImageResource(R.drawable.gps_runlndoor_start_icon);
                ivStart.setImageResource(R.drawable.gps_runlndoor_start_bth);
                common3Icon.setImageResource(R.drawable.gps_time_speed);
                common3Unit.setText("/" + UnitConverter.getDistanceUnit());
                tvTitle.setText(getString(R.string.commonSport_runIndoor));
                break;
            case TRAILRUN:
                progressIcon.setImageResource(R.drawable.gps_trailrun_start_icon);
                freeLayoutIcon.setImageResource(R.drawable.gps_trailrun_start_icon);
                ivStart.setImageResource(R.drawable.gps_trailrun_start_bth);
                common3Icon.setImageResource(R.drawable.gps_time_speed);
                common3Unit.setText("/" + UnitConverter.getDistanceUnit());
                tvTitle.setText(getString(R.string.commonSport_trailRun));
                break;
            case HIKE:
                progressIcon.setImageResource(R.drawable.gps_hiking_start_icon);
                freeLayoutIcon.setImageResource(R.drawable.gps_hiking_start_icon);
                ivStart.setImageResource(R.drawable.gps_biking_start_bth);
                common3Icon.setImageResource(R.drawable.gps_step_icon);
                common3Unit.setText(getString(R.string.belteRa_belteRaStep));
                tvTitle.setText(getString(R.string.commonSport_hiking));
                break;
            case BIKE:
                progressIcon.setImageResource(R.drawable.gps_biking_start_icon);
                freeLayoutIcon.setImageResource(R.drawable.gps_biking_start_icon);
                ivStart.setImageResource(R.drawable.gps_hiking_start_bth);
                common3Icon.setImageResource(R.drawable.gps_time_speed);
                common3Unit.setText("/" + UnitConverter.getDistanceUnit());
                tvTitle.setText(getString(R.string.commonSport_biking));
                break;
            default:
                break;
        }
        // These two calls come after the switch: updateGoal ends in refreshProgressView, which
        // needs the sport colour, and setupUnlockTouch attaches the slider listener once.
        updateGoal(sportConfig.getGoalType());
        setupUnlockTouch();
    }

    /**
     * goalType is an ordinal into GoalType.values(). Each case sets the icon and unit of the
     * second figure, and sometimes the first, so that the goal metric is not shown twice, then
     * writes the target into the progress texts.
     */
    private void updateGoal(int goalType) {
        switch (GoalType.values()[goalType]) {
            case DISTANCE:
                common2Icon.setImageResource(R.drawable.gps_time_icon);
                common2Unit.setText(R.string.belteRa_belteRaTime);
                // The metric goal passes through convertFromMetric with argument 6, then is
                // truncated to two decimals. truncateToScaleOrDefault falls back to 0.0 by its
                // third argument.
                progressBottomText.setText(String.valueOf(StepCalculator.truncateToScaleOrDefault(UnitConverter.convertFromMetric(sportConfig.getGoalValue(), 6), 2, 0.0)));
                // isImperial returns an int. Only 1 selects the miles label; any other value keeps
                // the default distance label.
                if (UnitConverter.isImperial(this) == 1) {
                    progressMidNoStart.setText(getString(R.string.belteRa_belteRaTargetDistanceMi));
                } else {
                    progressMidNoStart.setText(getString(R.string.belteRa_belteRaTargetDistance));
                }
                progressMidRight.setText(UnitConverter.getDistanceUnit());
                break;
            case CALORIE:
                common2Icon.setImageResource(R.drawable.gps_time_icon);
                // A calorie goal frees both figure slots, so slot 1 shows distance and slot 2
                // shows time.
                common1Icon.setImageResource(R.drawable.gps_km_icon);
                common2Unit.setText(R.string.belteRa_belteRaTime);
                common1Unit.setText(UnitConverter.getDistanceUnit());
                // The (int) cast drops the fraction, so a goal of 350.7 is shown as 350.
                progressBottomText.setText(String.valueOf((int) sportConfig.getGoalValue()));
                progressMidNoStart.setText(getString(R.string.belteRa_belteRaTargetCal));
                progressMidRight.setText(getString(R.string.commonUnit_kcal));
                break;
            case TIME:
                // With a time goal, slot 2 shows distance instead of time.
                common2Icon.setImageResource(R.drawable.gps_km_icon);
                common2Unit.setText(UnitConverter.getDistanceUnit());
                progressBottomText.setText(DateUtils.formatDuration(sportConfig.getGoalValue()));
                progressMidNoStart.setText(getString(R.string.belteRa_belteRaTargetTime));
                progressMidRight.setText(getString(R.string.belteRa_belteRaTime));
                break;
        }
        refreshProgressView();
    }


    /**
     * Does nothing until sportConfig is set. Before the start it shows the target label and a
     * round button in the sport colour; after the start it swaps in the live middle row and resets
     * the bottom figure to zero.
     */
    private void refreshProgressView() {
        if (sportConfig != null) {
            SportType type = SportType.values()[sportConfig.getSportType()];
            if (sportStarted) {
                //运动开始了
                progressMidNoStart.setVisibility(View.GONE);
                startSportMid.setVisibility(View.VISIBLE);
                progressBottomText.setTextColor(getResources().getColor(R.color.textColorBrown));
                rlayStart.setVisibility(View.GONE);
                progressMidMid.setTextColor(getSportColor(type));
                // Zero is written in the goal's own format, for example 00:00-style through
                // formatDuration for time goals, until the first RunStats replaces it.
                updateGoalBottomText(0);
                updateGoalMidText();
            } else {
                progressMidNoStart.setVisibility(View.VISIBLE);
                startSportMid.setVisibility(View.GONE);
                rlayStart.setVisibility(View.VISIBLE);
                progressBottomText.setTextColor(getSportColor(type));
                // createButtonBackground gives a 70 dp square with a 35 dp corner radius, which
                // makes the start button a circle.
                rlayStart.setBackground(createButtonBackground(getSportColor(type)));
            }
        }
    }


    /**
     * Swaps the pause button for the resume and finish controls and hides the lock. Then it posts
     * SportRecord code 3.
     */
    private void pauseSport() {
        pauseLayout.setVisibility(View.GONE);
        belteRaLock.setVisibility(View.GONE);
        layoutPause.setVisibility(View.VISIBLE);
        overTipLayout.setVisibility(View.VISIBLE);
        // set pause;
        SportRecord sportRecord = new SportRecord(3);
        EventBus.getDefault().post(sportRecord);
    }

    /**
     * Mirror of pauseSport: it restores the pause button and lock, then posts code 4. The cancel
     * buttons of both dialogs reach it through performClick when the tracker state is 3.
     */
    private void resumeSport() {
        pauseLayout.setVisibility(View.VISIBLE);
        belteRaLock.setVisibility(View.VISIBLE);
        layoutPause.setVisibility(View.GONE);
        overTipLayout.setVisibility(View.GONE);
        // Resume sport
        SportRecord sportRecord = new SportRecord(4);
        EventBus.getDefault().post(sportRecord);
    }


    /**
     * Called from the code 7 record with the saved log id. The bitmap is handed to
     * SportDetailImageHelper under that id, and the page always ends through message 1004, either
     * from the callback or from the timeout.
     */
    private void saveMapSnapshot(long sportId) {
        try {
            // close the page even if the snapshot never arrives
            handler.postDelayed(timeoutRunnable, 5000);
            // Without a ready, loaded map no snapshot is requested. The page then waits the full 5
            // s for timeoutRunnable before closing.
            if (googleMap != null && mapLoaded) {
                googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                    @Override
                    public void onSnapshotReady(Bitmap bitmap) {
                        // An empty or missing bitmap, or a route with no points, skips the save
                        // but still closes the page below.
                        if (bitmap != null && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            if (routePoints.size() > 0) {
                                SportDetailImageHelper.getInstance().saveBitmapAsync(StartAppBelteRaActivity.this, bitmap, sportId, true);
                            }
                        }

                        // Removing the timeout first means a snapshot that arrives in time closes
                        // the page once, immediately.
                        handler.removeCallbacks(timeoutRunnable);
                        handler.sendEmptyMessage(1004);
                    }
                });
            }
        } catch (Exception e) {
            // Any exception while requesting the snapshot is only printed. The timeout posted
            // above still closes the page.
            e.printStackTrace();
        }
    }

    /**
     * Sets the bottom progress text for the goal type. Distance and calorie goals show num as a
     * plain integer, and time goals format it through DateUtils.formatDuration.
     */
    private void updateGoalBottomText(int num) {
        GoalType goalType = GoalType.values()[sportConfig.getGoalType()];
        switch (goalType) {
            case DISTANCE:
            case CALORIE:
                progressBottomText.setText(String.valueOf(num));
                break;
            case TIME:
                progressBottomText.setText(DateUtils.formatDuration(num));
                break;
            default:
                break;
        }
    }

    /**
     * Shows the goal target in the middle row once the sport has started. Distance uses the same
     * conversion and truncation as updateGoal.
     */
    private void updateGoalMidText() {
        GoalType goalType = GoalType.values()[sportConfig.getGoalType()];
        switch (goalType) {
            case DISTANCE:
                progressMidMid.setText(String.valueOf(StepCalculator.truncateToScaleOrDefault(UnitConverter.convertFromMetric(sportConfig.getGoalValue(), 6), 2, 0.0)));
                break;
            case CALORIE:
                // Unlike updateGoal, the calorie target here is printed exactly as getGoalValue()
                // returns it, without an int cast.
                progressMidMid.setText(String.valueOf(sportConfig.getGoalValue()));
                break;
            case TIME:
                progressMidMid.setText(DateUtils.formatDuration(sportConfig.getGoalValue()));
                break;
            default:
                break;
        }
    }

    /**
     * Shown by onComplete when the recorded value is at most 0.1. The dialog cannot be cancelled
     * from outside, so one of its two buttons must close it.
     */
    private void showSaveDataDialog() {
        saveDataDialog = new CommonDialog.CommonDialogBuilder(this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_confirm, getString(R.string.commonUI_okUpCase))
                .setText(R.id.tv_cancel, getString(R.string.commonUI_noUpCase))
                .setText(R.id.tv_tipMessageMain, getString(R.string.belteRa_saveGpsData))
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining resumes a paused sport through the resume button's click path,
                        // so the UI and the posted code 4 stay in step.
                        if (BelteRaTracker.getInstance().getState() == 3) {
                            reStartLayout.performClick();
                        }
                        saveDataDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming stops the sport. With a value at or below 0.1, stopSport
                        // finishes the page straight away.
                        stopSport();
                        saveDataDialog.dismiss();
                    }
                }).build();
        saveDataDialog.show();
    }

    /**
     * Same layout and buttons as the save dialog but with the no-save message. It is shown when
     * leaving by back while the tracker state is 1 or 3.
     */
    private void showNoSaveDataDialog() {
        noSaveDataDialog = new CommonDialog.CommonDialogBuilder(this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_confirm, getString(R.string.commonUI_okUpCase))
                .setText(R.id.tv_cancel, getString(R.string.commonUI_noUpCase))
                .setText(R.id.tv_tipMessageMain, getString(R.string.belteRa_noSaveData))
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (BelteRaTracker.getInstance().getState() == 3) {
                            reStartLayout.performClick();
                        }
                        noSaveDataDialog.dismiss();
                    }
                })
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        stopSport();
                        noSaveDataDialog.dismiss();
                    }
                }).build();
        noSaveDataDialog.show();
    }


    /**
     * Runs when the countdown ends. sportStarted must be set before refreshProgressView so the
     * live layout is chosen, and code 1 carries the sport type so the receiver knows which sport
     * to start.
     */
    private void startSportRecording() {
        rlayStart.setVisibility(View.GONE);
        pauseLayout.setVisibility(View.VISIBLE);
        belteRaLock.setVisibility(View.VISIBLE);
        sportStarted = true;
        refreshProgressView();
        SportRecord sportRecord = new SportRecord(1, sportConfig.getSportType());
        EventBus.getDefault().post(sportRecord);
    }

    /**
     * Posts code 2. At or below 0.1 the page closes at once. Above that it stays open until a code
     * 7 record or the snapshot timeout calls finish.
     */
    private void stopSport() {
        SportRecord sportRecord = new SportRecord(2);
        EventBus.getDefault().post(sportRecord);
        if (totalDistance <= 0.1) {
            finish();
        }
        Log.d("tempcan", "onComplete: ");
    }

    /**
     * Checked in this order: leave full-screen map, then ask before leaving an active or paused
     * session (tracker state 1 or 3), else close.
     */
    @Override
    public void onBackPressed() {
        if (mapFullscreen) {
            showContentLayout();
        } else if (BelteRaTracker.getInstance().getState() == 1
                || BelteRaTracker.getInstance().getState() == 3) {
            showNoSaveDataDialog();
        } else {
            finish();
        }
    }

    /**
     * Centres the camera on the newest route point at zoom 15. Nothing happens without a map or
     * with an empty route.
     */
    private void moveCameraToLast() {
        if (googleMap == null) {
            return;
        }
        if (routePoints != null && routePoints.size() > 0) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(routePoints.get(routePoints.size() - 1), 15F));
        }
    }

    /**
     * Reached through message 1001 after onComplete stops a sport above the 0.1 threshold. It
     * stays up until message 1004.
     */
    private void showDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Undoes the full-screen map shown by gps_lbs_bth. It is used by the map's back arrow and by
     * the back key.
     */
    private void showContentLayout() {
        mapFullscreen = false;
        contentLayout.setVisibility(View.VISIBLE);
        layoutTitle.setVisibility(View.VISIBLE);
    }

    /**
     * Everything still pending on the handler is removed, so neither the timeout nor the
     * countdown's start of the sport runs on a destroyed page. Code 6 and the deregistration run
     * only when the same check as in onCreate passes.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // Closes a no-save dialog that is still open so it does not outlive the activity window.
        dismissNoSaveDataDialog();
        if (EventBus.getDefault().isRegistered(this)) {
            SportRecord sportRecord = new SportRecord(6);
            EventBus.getDefault().post(sportRecord);
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The dialog field stays null until the dialog is first shown, hence the check.
     */
    private void dismissNoSaveDataDialog() {
        if (noSaveDataDialog != null) {
            noSaveDataDialog.dismiss();
        }
    }

    /**
     * Redraws the whole route each time. If the map is not ready yet, the exception is caught and
     * nothing is drawn; the next RoutePath draws the full list again.
     */
    private void drawRoute(List<LatLng> points) {
        try {
            if (points.size() > 0) {
                // clear() removes the old polyline and markers from the map, so each call starts
                // from an empty map.
                googleMap.clear();
                moveCameraToLast();
                // A polyline needs at least two points. With one point only, the start and end
                // markers sit on the same spot.
                if (points.size() > 1) {
                    googleMap.addPolyline(new PolylineOptions()
                            .addAll(points)
                            .color(getResources().getColor(R.color.koganBlue))
                            .width(DensityUtil.dpToPx(6, this))
                            .zIndex(1));
                }
                // The old marker handles are removed before the new markers are stored, so the
                // fields always point at the current pair.
                if (startMarker != null) {
                    startMarker.remove();
                }
                if (endMarker != null) {
                    endMarker.remove();
                }
                // 添加起点标记
                MarkerOptions startMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(RouteStatsCalculator.drawableToBitmap(getDrawable(R.drawable.local_start))))
                        .title("Start")
                        .position(points.get(0))
                        .anchor(0.5f, 0.5f);
                startMarker = googleMap.addMarker(startMarkerOptions);

                // 添加终点标记
                MarkerOptions endMarkerOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromBitmap(RouteStatsCalculator.drawableToBitmap(getDrawable(R.drawable.location_finish))))
                        .title("End")
                        .position(points.get(points.size() - 1))
                        .anchor(0.5f, 0.5f);
                endMarker = googleMap.addMarker(endMarkerOptions);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first point with both latitude and longitude non-zero decides needConvert for the whole
     * route. Points before it are added unchanged with needConvert still false, and later points
     * all follow that one decision.
     */
    private void convertRoute(List<LatLng> path) {
        routePoints.clear();
        boolean needConvert = false;
        boolean checkNeedConvert = false;
        for (LatLng latLng : path) {
            if (!checkNeedConvert && latLng.latitude != 0 && latLng.longitude != 0) {
                // needConvert is the negation of ChinaBounds.isInChina for that first point, and
                // checkNeedConvert stops later points from changing it.
                needConvert = !ChinaBounds.isInChina(latLng.latitude, latLng.longitude);
                checkNeedConvert = true;
            }
            routePoints.add(transformPointer(latLng, needConvert));

        }
    }


    /**
     * Colour for the start button, bottom text, middle goal and progress ring. Any type without
     * its own case uses the hiking colour.
     */
    private int getSportColor(SportType type) {
        switch (type) {
            case WALK:
                return getResources().getColor(R.color.gps_sport_color_walk);
            case HIKE:
                return getResources().getColor(R.color.gps_sport_color_hiking);
            case BIKE:
                return getResources().getColor(R.color.gps_sport_color_biking);
            case RUN:
                return getResources().getColor(R.color.gps_sport_color_run);
            case TRAILRUN:
                return getResources().getColor(R.color.gps_sport_color_trail);
            case RUNINDOOR:
                return getResources().getColor(R.color.gps_sport_color_run_indoor);
            default:
                return getResources().getColor(R.color.gps_sport_color_hiking);
        }
    }

    //倒计时3 --> 0
    void startCountdown() {
        // Plays the countdown GIF, then after 3500 ms hides it, pauses it if still playing, and
        // starts recording. The delayed runnable is dropped by onDestroy if the page closes first.
        gifLayout.setVisibility(View.VISIBLE);
        prepareSport.play();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                gifLayout.setVisibility(View.GONE);
                if (prepareSport.isPlaying()) {
                    prepareSport.pause();
                }
                startSportRecording();
            }
        }, 3500);
    }

    /**
     * Single ButterKnife click handler for all listed views, dispatched by view id.
     */
    @OnClick({R.id.rlay_start, R.id.pause_layout, R.id.re_start_layout, R.id.btn_location, R.id.gps_lbs_bth, R.id.start_gps_layout, R.id.iv_back_map, R.id.iv_back, R.id.gps_sport_lock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Same leave rule as onBackPressed, but without the full-screen map check.
            case R.id.iv_back: {
                if (BelteRaTracker.getInstance().getState() == 1
                        || BelteRaTracker.getInstance().getState() == 3) {
                    showNoSaveDataDialog();
                } else {
                    finish();
                }
                break;
            }
            case R.id.rlay_start:
                startCountdown();
                break;
            case R.id.pause_layout:
                pauseSport();
                break;
            case R.id.re_start_layout:
                resumeSport();
                break;
            case R.id.btn_location:
                moveCameraToLast();
                break;
            case R.id.gps_lbs_bth:
                // Full-screen map mode hides the title and content. The back arrow or back key
                // restores them through showContentLayout.
                mapFullscreen = true;
                layoutTitle.setVisibility(View.GONE);
                contentLayout.setVisibility(View.GONE);
                break;
            case R.id.start_gps_layout:
                runIndoorWearLayout.setVisibility(View.GONE);
                startCountdown();
                break;
            case R.id.iv_back_map:
                showContentLayout();
                break;
            // Locking hides the controls and shows the slide strip. Only a full slide in
            // setupUnlockTouch brings them back.
            case R.id.gps_sport_lock:
                btnLayout.setVisibility(View.GONE);
                layoutLock.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Ending from GpsOverView: at or below 0.1 the user is asked through the save dialog.
     * Otherwise the sport is stopped and the loading dialog covers the wait for the code 7 record
     * and the snapshot.
     */
    @Override
    public void onComplete() {
        if (totalDistance <= 0.1) {
            showSaveDataDialog();
        } else {
            stopSport();
            handler.sendEmptyMessage(1001);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_app_gps_witch_goal);
        ButterKnife.bind(this);
        // The guard avoids registering twice. onDestroy uses the same check to decide whether to
        // post code 6 and unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);// 注册 事件监听
        }
        sportOverView.setListener(this);
        // The goal config arrives as the serializable extra named data. If it is missing, the
        // layout keeps its defaults and the null checks in refreshProgressView and updateSportData
        // skip their work.
        sportConfig = (SportGoalConfig) getIntent().getSerializableExtra("data");
        if (sportConfig != null) {
            initBrabeLor();
        }
        // Map setup and code 5 run 600 ms after creation. If the page is destroyed sooner,
        // onDestroy removes this runnable and neither happens.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initMap();
                SportRecord sportRecord = new SportRecord(5);
                EventBus.getDefault().post(sportRecord);
            }
        }, 600);
        tvSetup.setVisibility(View.GONE);
        testModel();
    }

    /**
     * Applies one RunStats to the screen. The goal type picks which figure feeds the bottom text
     * and the progress ring, and the sport type picks how the third figure is shown.
     */
    void updateSportData(RunStats data) {
        if (sportConfig != null) {
            GoalType goalType = GoalType.values()[sportConfig.getGoalType()];
            SportType sportType = SportType.values()[sportConfig.getSportType()];
            switch (goalType) {
                case DISTANCE:
                    // For distance goals, getMaxSpeed() is converted from metric and formatted
                    // through StepCalculator.formatRounded with two places, ROUND_UP and the app's
                    // decimal pattern. The free-mode centre shows the same text.
                    progressBottomText.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(data.getMaxSpeed(), 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern));
                    common1Value.setText(String.valueOf((int) data.getDistance()));
                    // 时长
                    common2Value.setText(DateUtils.formatDuration(data.getSteps()));
                    // Progress percent is the value over the goal times 100, cast to int. For
                    // example, 2.5 against a goal of 5 gives 50. A value at or above the goal
                    // gives 100 or more, which also triggers playVibrator.
                    gpsProgress.updateProgress((int) (data.getMaxSpeed() * 100.0F / sportConfig.getGoalValue()), getSportColor(sportType));
                    playVibrator(data.getMaxSpeed() * 100 / sportConfig.getGoalValue());
                    freeMidValue.setText(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(data.getMaxSpeed(), 6), RoundingMode2.ROUND_UP, AppKeys.decimalFormatPattern));
                    freeMidUnit.setText(UnitConverter.getDistanceUnit());
                    break;
                case TIME:
                    progressBottomText.setText(DateUtils.formatDuration(data.getSteps()));
                    common1Value.setText(String.valueOf((int) data.getDistance()));
                    common2Value.setText(String.valueOf(StepCalculator.truncateOrDefault(UnitConverter.convertFromMetric(data.getMaxSpeed(), 6), 2, 0.0)));
                    // For time goals, getSteps() is the elapsed figure. For example, 900 against a
                    // goal of 1800 gives 50 percent.
                    gpsProgress.updateProgress((int) (data.getSteps() * 100 / sportConfig.getGoalValue()), getSportColor(sportType));
                    playVibrator((data.getSteps() * 100 / sportConfig.getGoalValue()));
                    break;
                case CALORIE:
                    // For calorie goals, getDistance() feeds the bottom text and progress. For
                    // example, 150 against a goal of 300 gives 50.
                    progressBottomText.setText(String.valueOf((int) data.getDistance()));
                    // 公里
                    common1Value.setText(String.valueOf(StepCalculator.truncateOrDefault(UnitConverter.convertFromMetric(data.getMaxSpeed(), 6), 2, 0.0)));
                    // 时长
                    common2Value.setText(DateUtils.formatDuration(data.getSteps()));
                    gpsProgress.updateProgress((int) (data.getDistance() * 100 / sportConfig.getGoalValue()), getSportColor(sportType));
                    playVibrator((data.getDistance() * 100 / sportConfig.getGoalValue()));
                    break;
            }
            // WALK and HIKE show getAverageSpeed() under the step unit set in initBrabeLor. All
            // other types show pace per distance unit.
            switch (sportType) {
                case WALK:
                case HIKE:
                    common3Value.setText(String.valueOf(data.getAverageSpeed()));
                    break;
                default:
                    common3Value.setText(DateUtils.formatArcMinutes(UnitConverter.toKilometers(data.getAverageSpeed())));
                    break;
            }
        }
    }

    /**
     * Vibrates once when value reaches 100, meaning the goal is met. Later calls do nothing
     * because vibrated stays true.
     */
    public void playVibrator(float value) {
        if (value >= 100 && !vibrated) {
            vibrated = true;
            PhoneFinder.getInstance().vibrate2();
        }
    }

    /**
     * Handed to the handler as message 1002 instead of being applied here, so it is handled on a
     * later main-loop pass and is dropped with the queue in onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBelteRa(RunStats data) {
        Message message = Message.obtain();
        message.obj = data;
        message.what = 1002;
        handler.sendMessage(message);
    }


    /**
     * Forwarded as message 1003, which converts and redraws the whole route.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGps(RoutePath path) {
        Log.d("appgps", "updateGps: *** ");
        Message message = Message.obtain();
        message.obj = path;
        message.what = 1003;
        handler.sendMessage(message);
    }

    /**
     * Built for the start button in refreshProgressView. With dpToPx, a corner radius of half the
     * 70 dp size makes it round at any density.
     */
    GradientDrawable createButtonBackground(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(DensityUtil.dpToPx(35, this));
        shape.setSize(DensityUtil.dpToPx(70, this), DensityUtil.dpToPx(70, this));
        return shape;
    }

    /**
     * Only code 7 records are acted on, and only when they carry data. Other codes this page posts
     * itself are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startBelteRa(SportRecord sportRecord) {
        if (sportRecord.getIndex() == 7) {
            if (sportRecord.getData() != null) {
                // The data is cast to Long; -1 closes the page without a snapshot, and any other
                // id is used to save the map image.
                long sportLogId = (Long) sportRecord.getData();
                if (sportLogId != -1) {
                    saveMapSnapshot(sportLogId);
                } else {
                    handler.sendEmptyMessage(1004);
                }
            }
        }
    }

    /**
     * Appends the text to the test panel only while the logcat_helper preference is on. The
     * preference is re-read for each event, so toggling it takes effect without restarting the
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGps(TextValue textValue) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean testModel = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "logcat_helper", false);
                if (testModel) {
                    testModeText.append(textValue.getText() + "       ");
                }
            }
        });
    }

    /**
     * With needConvert false the same LatLng is returned. Otherwise a new point is built from
     * CoordinateConverter.toGcj.
     */
    public LatLng transformPointer(LatLng lng, boolean needConvert) {
        CoordinateConverter coordinateConverter = new CoordinateConverter(lng.latitude, lng.longitude);
        if (needConvert) {
            ConvertedCoordinate gcjCoordinate = coordinateConverter.toGcj();
            return new LatLng(gcjCoordinate.getLatitude(), gcjCoordinate.getLongitude());
        } else {
            return lng;
        }
    }

    /**
     * mapLoaded becomes true only after the map reports it has loaded, which is the condition
     * saveMapSnapshot checks before taking a snapshot.
     */
    private void setMapLoadedListener() {
        googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                Log.d("appgps1", "onMapLoaded: ");
                mapLoaded = true;
            }
        });
    }

    /**
     * The listener consumes every event it receives, so the strip never passes touches through.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupUnlockTouch() {
        layoutUnlock.setOnTouchListener(new View.OnTouchListener() {


            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("tempcan", "onTouch: " + layoutUnlock.getWidth() + " " + belteRaUnlock.getWidth());
                        // The drag is armed only if the press lands within the knob's width from
                        // the left edge of the strip.
                        if (event.getX() > 0 && event.getX() < belteRaUnlock.getWidth()) {
                            unlockTouched = true;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (unlockTouched) {
                            // The knob's left edge follows the finger, clamped between 0 and the
                            // strip width minus the knob width. For example, with a 600 px strip
                            // and a 100 px knob, x stays within 0 to 500.
                            if (event.getX() <= layoutUnlock.getWidth() - belteRaUnlock.getWidth()) {
                                belteRaUnlock.setX(Math.max(0, event.getX()));
                            } else {
                                belteRaUnlock.setX(layoutUnlock.getWidth() - belteRaUnlock.getWidth());
                            }

                            // Unlock fires within 10 px of the end. In the example above, once x
                            // is at least 490 the lock layer hides, the knob resets and the
                            // controls return.
                            if (belteRaUnlock.getX() >= layoutUnlock.getWidth() - belteRaUnlock.getWidth() - 10) {
                                layoutLock.setVisibility(View.GONE);
                                belteRaUnlock.setX(0);
                                btnLayout.setVisibility(View.VISIBLE);
                            }
                        }

                        Log.d("tempcan", "onTouch: move " + event.getRawX() + " " + event.getX());
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Releasing or cancelling before the end snaps the knob back and disarms
                        // the drag, so the next unlock must start on the knob again.
                        belteRaUnlock.setX(0);
                        unlockTouched = false;
                        break;
                }
                // Returning true keeps the following MOVE and UP events coming to this listener
                // after ACTION_DOWN.
                return true;
            }
        });
    }


}
