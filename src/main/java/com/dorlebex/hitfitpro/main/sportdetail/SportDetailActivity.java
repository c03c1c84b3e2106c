/*
 * Shows one recorded workout. It reads the SportRecord2 passed in the intent, fills the summary
 * header, and builds pace, heart-rate, altitude, cadence and stride sections from the record's
 * segments through the shared SportStatistics instance. A worker thread in initData loads the user
 * and the GPS segments and hands them to RouteStatsCalculator together with mainHandler; the
 * numbered messages that come back are turned into the route on a Google map, the time charts and
 * the split bars on the main thread. The chart sheet lies over the map, and dispatchTouchEvent
 * drags it between sheetMinY and sheetMaxY, with GaugeAnimator continuing the motion after
 * release. Sharing either captures views and the map snapshot into image files and opens
 * ShareSportActivity, or uploads the record to Strava or Google Fit. onStart must set appContext
 * before initSportViews and initData run, because both use it.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ui.dialog.ResultCallback2;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.common.entity.TrackFile;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextViewHal;
import com.dorlebex.hitfitpro.main.sportdetail.ui.HealthHeartRateChart;
import com.dorlebex.hitfitpro.main.sportdetail.ui.LoadingDialog;
import com.dorlebex.hitfitpro.main.sportdetail.ui.ShadowLinearLayout;
import com.dorlebex.hitfitpro.main.sportdetail.ui.SpeedPreKmBarView;
import com.dorlebex.hitfitpro.main.sportdetail.ui.SportBaseBarView;
import com.dorlebex.hitfitpro.main.sportdetail.ui.SportDetailView;
import com.dorlebex.hitfitpro.main.sportdetail.ui.SportStatistics;

import de.hdodenhof.circleimageview.CircleImageView;

import dialog.CommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import rounding.RoundingMode2;

import profile.edit.ImageLoader;

import share.ShareChoiceDialog;

import sport.SportType;

import app.sync.GoogleFitSync;
import app.sync.StravaClient;
import app.sync.SyncCallback;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.UnitConverter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Acts as the chart callback, click listener and popup dismiss listener. Of these only onDismiss
 * does work here: it replays the header's enter animation.
 */
public class SportDetailActivity extends BaseActivity implements SpeedAltitudeChart.OnCallBackListener, View.OnClickListener, PopupWindow.OnDismissListener {

    /**
     * Values of Message.what that mainHandler reacts to by name. mainHandler is passed to
     * StravaClient.uploadToStrava, and the handler treats code 3 as a literal that shows the
     * upload-failure toast.
     */
    public static final int UPLOAD_SUCCESS = 1;
    public static final int UPLOAD_FIT_FLIT = 4;
    public static final int UPLOAD_STRAVA_UNAUTHORIZED_EXCEPTION = 6;
    public static final int UPLOAD_STRAVA_API_EXCEPTION = 7;

    /**
     * Holds the last animation loaded by animateTotalLayout, enter or exit, so the running one
     * stays referenced while it plays.
     */
    private Animation animation = null;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_sportType)
    NormalTextView tvSportType;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.speed_layout)
    LinearLayout speedLayout;
    @BindView(R.id.tv_sport_detail_total_speed)
    TextView tvSpeed;
    @BindView(R.id.cal_layout)
    LinearLayout calLayout;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.layout_total)
    RelativeLayout layoutTotal;
    @BindView(R.id.sport_total_distance)
    NormalTextViewHal sportTotalDistance;
    @BindView(R.id.sport_total_top_unit)
    NormalTextView sportTotalTopUnit;
    @BindView(R.id.sport_total_cal)
    NormalTextViewHal sportTotalCal;
    @BindView(R.id.sport_left_cal)
    ImageView sportLeftCal;
    @BindView(R.id.sport_left_cal_unit)
    TextView sportLeftCalUnit;
    @BindView(R.id.map_content)
    FrameLayout mapContent;
    @BindView(R.id.user_name)
    NormalTextView userName;
    @BindView(R.id.iv_userIcon)
    CircleImageView ivUserIcon;
    @BindView(R.id.sport_total_start_time)
    NormalTextView sportTotalStartTime;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.no_gps_data_bitmap)
    RelativeLayout noGpsDataBitmap;
    @BindView(R.id.sport_total_speed)
    NormalTextViewHal sportTotalSpeed;
    @BindView(R.id.sport_total_time)
    NormalTextViewHal sportTotalTime;
    @BindView(R.id.sport_total_speed_unit)
    NormalTextView sportTotalSpeedUnit;
    @BindView(R.id.iv_noGpsDataDefault)
    ImageView ivNoGpsDataDefault;
    @BindView(R.id.btn_location)
    ImageView btnLocation;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.per_km)
    TextView tvPaceBarUnit;
    @BindView(R.id.tv_pace_max)
    TextView tvPaceMax;
    @BindView(R.id.tv_pace_average)
    TextView tvPaceAverage;
    @BindView(R.id.tv_pace_km5)
    TextView tvPaceKm5;
    @BindView(R.id.tv_pace_km1)
    TextView tvPaceKm1;
    @BindView(R.id.tv_pace_bar_pace)
    TextView tvPaceBarPace;
    @BindView(R.id.rv_pace_bar)
    RecyclerView rvPaceBar;
    @BindView(R.id.tv_pace_title)
    TextView tvPaceTitle;
    @BindView(R.id.tv_pace_line_unit)
    TextView tvPaceLineUnit;
    @BindView(R.id.tv_altitude_average)
    TextView tvAltitudeUphill;
    @BindView(R.id.tv_altitude_max)
    TextView tvAltitudeDown;
    @BindView(R.id.altitude_uphill_progress)
    SportBaseBarView progressAltitudeUphill;
    @BindView(R.id.altitude_downgill_progress)
    SportBaseBarView progressAltitudeDown;
    @BindView(R.id.altitude_flat_progress)
    SportBaseBarView progressAltitudeFlat;
    @BindView(R.id.tv_altitude_unit)
    TextView tvAltitudeUnit;
    @BindView(R.id.tv_cadence_max)
    TextView tvCadenceMax;
    @BindView(R.id.tv_cadence_average)
    TextView tvCadenceAverage;
    @BindView(R.id.tv_stride_unit)
    TextView tvStrideUnit;
    @BindView(R.id.tv_stride_max)
    TextView tvStrideMax;
    @BindView(R.id.tv_stride_average)
    TextView tvStrideAverage;
    @BindView(R.id.altitude_downgill_time)
    TextView tvTimeAltitudeDown;
    @BindView(R.id.altitude_uphill_time)
    TextView tvTimeAltitudeUphill;
    @BindView(R.id.altitude_flat_time)
    TextView tvTimeAltitudeFlat;
    @BindView(R.id.tv_fastest)
    TextView tvFastest;
    @BindView(R.id.tv_highest_heart_rate)
    TextView tvHeartHight;
    @BindView(R.id.tv_lowest_heart_rate)
    TextView tvHeartLow;
    @BindView(R.id.heart_rate_zone_anaerobic_limit_value)
    TextView tvValueAnaerobic;
    @BindView(R.id.heart_rate_zone_cardiopulmonary_value)
    TextView tvValueCardiopulmonary;
    @BindView(R.id.heart_rate_zone_endurance_value)
    TextView tvValueEndurance;
    @BindView(R.id.heart_rate_zone_fat_burning_value)
    TextView tvValueFat;
    @BindView(R.id.heart_rate_zone_resting_value)
    TextView tvValueRest;
    @BindView(R.id.heart_rate_zone_anaerobic_limit_progress)
    SportBaseBarView progressAnaerobic;
    @BindView(R.id.heart_rate_zone_endurance_progress)
    SportBaseBarView progressEndurance;
    @BindView(R.id.heart_rate_zone_cardiopulmonary_progress)
    SportBaseBarView progressCardiopulmonary;
    @BindView(R.id.heart_rate_zone_fat_burning_progress)
    SportBaseBarView progressFat;
    @BindView(R.id.heart_rate_zone_resting_progress)
    SportBaseBarView progressRest;

    @BindView(R.id.tv_time_top_text)
    TextView tvTimeTopText;

    @BindView(R.id.daily_heart_rate_view)
    HealthHeartRateChart dynamicHeartRateView;

    @BindView(com.garmetor.wristband2.R.id.content)
    FrameLayout content;

    @BindView(R.id.layout_uer_info)
    LinearLayout layoutUerInfo;
    @BindView(R.id.share_logo_bottom_layout)
    RelativeLayout shareLogoBottomLayout;
    @BindView(R.id.rlay_title)
    RelativeLayout rlayTitle;
    @BindView(R.id.rlay_sport_detail_basic)
    RelativeLayout rlayBasic;
    @BindView(R.id.llay_sport_detail_pace_line)
    LinearLayout llayPaceLine;
    @BindView(R.id.rlay_sport_detail_pace_bar)
    RelativeLayout rlayPaceBar;
    @BindView(R.id.rlay_sport_detail_heart_line)
    RelativeLayout rlayHeartLine;
    @BindView(R.id.rlay_sport_detail_heart_bar)
    RelativeLayout rlayHeartBar;
    @BindView(R.id.llay_sport_detail_altitude_line)
    LinearLayout llayAltitudeLine;
    @BindView(R.id.rlay_sport_detail_altitude_bar)
    RelativeLayout rlayAltitudeBar;
    @BindView(R.id.llay_sport_detail_cadence)
    LinearLayout llayCacence;
    @BindView(R.id.llay_sport_detail_stride)
    LinearLayout llayStride;
    @BindView(R.id.llay_sport_detail_detail)
    RelativeLayout llaySportDetailDetail;
    @BindView(R.id.rlay_locatCuctom)
    RelativeLayout rlayLocatCuctom;
    @BindView(R.id.rlay_mapView)
    RelativeLayout rlayMapView;

    @BindView(R.id.view_middle)
    View viewMiddle;
    @BindView(R.id.layout_content)
    ShadowLinearLayout layoutContent;
    /**
     * Shared SportStatistics instance that bindSportViews resets and loads. It stays null for the
     * non-distance sports that bindSportViews returns early on, and every bind*View method depends
     * on it having been loaded.
     */
    SportStatistics sportDataHelper;
    /**
     * Set by bindSportRecord from the device id "PHONE"; bindHeartRateView hides both heart-rate
     * sections when it is true.
     */
    boolean isPhoneDevice;
    PaceListAdapter paceAdapter;
    /**
     * 当前是否显示地图
     */
    boolean isMapShown = true;
    /**
     * 步幅换算系数
     */
    float strideFactor = 1.0f;
    /**
     * 海拔换算系数
     */
    float altitudeFactor = 1.0f;
    /**
     * 配速换算系数
     */
    float paceFactor = 1.0f;
    /**
     * 依据速度所需刷新的动画
     */
    GaugeAnimator velocityHandler;
    /**
     * 运动纪录
     */
    private SportRecord2 sportRecord;
    /**
     * Set to this activity at the start of onStart. bindSportRecord, the pace adapter, the share
     * choice dialog, animations and Glide all read it, so it must be assigned before
     * initSportViews.
     */
    private Context appContext;
    /**
     * Null until onMapReady delivers the map and again after onDestroy; the callers of map
     * operations check it before use.
     */
    private GoogleMap googleMap;
    /**
     * Route centre delivered by message 1010; moveCameraToTrack prefers it over the first track
     * point.
     */
    private LatLng currentLatLng;
    private SupportMapFragment mapFragment;
    private List<String> paceLabels = new ArrayList<>();
    private List<Float> altitudeValues = new ArrayList<>();
    private List<Float> paceValues = new ArrayList<>();
    /**
     * 记录轨迹点信息
     */
    private List<LatLng> trackPoints = new ArrayList<>();
    /**
     * Permission list for the camera request code 1024, whose result opens the gallery in
     * onRequestPermissionsResult.
     */
    private String[] cameraPermissions = {Manifest.permission.CAMERA};
    /**
     * Obtained on ACTION_DOWN by initVelocity and recycled on ACTION_UP or ACTION_CANCEL by
     * removeVelocity, so it is null between gestures and addVelocityMovement checks for that.
     */
    private VelocityTracker velocityTracker = null;
    /**
     * Stored TrackFile read on a worker by loadSportSummaryAsync; its type becomes shareState when
     * message 10086 arrives.
     */
    TrackFile sportSummary;
    /**
     * Last image saved for the share: either the map snapshot or a capture of the no-GPS panel.
     */
    private Bitmap shareBitmap = null;
    /**
     * Created lazily by showDialog and dismissed either when message 10003 opens the share screen
     * or by shareTimeoutRunnable.
     */
    LoadingDialog shareDialog;
    /**
     * Queried for feature 1008, which decides whether the share button offers the choice dialog
     * and whether Strava upload may bypass the distance block.
     */
    FeatureConfig shareOptionsHelper;
    /**
     * 选项弹框
     */
    private PopupWindow popupWindow;
    /**
     * 提示对话框
     */
    private CommonDialog tipDialog;
    /**
     * Built once and reused; its choice listener is set again on every showShareDialog call.
     */
    private ShareChoiceDialog shareChoiceDialog;
    /**
     * 临时存储拍照文件
     */
    private File tempPhotoFile = new File(HitFitApplication.getInstance().getCacheDir().getPath() + "/IMG_" + System.currentTimeMillis() + ".jpg");
    /**
     * 临时存储剪切文件
     */
    private File tempCropFile = new File(HitFitApplication.getInstance().getCacheDir().getPath() + "/IMG_" + System.currentTimeMillis() + "_crop.jpg");
    /**
     * True when a gesture started on the map area above a resting sheet; while it is true, moves
     * are not fed to the velocity tracker.
     */
    boolean isDragging = false;
    /**
     * Raw screen Y of ACTION_DOWN; every move measures its distance from this point.
     */
    private float touchStartY;//手指第一次按下的Y位置
    /**
     * Resting Y of the sheet. ACTION_MOVE only moves the view, while ACTION_UP and onSheetScrolled
     * write this field.
     */
    private float sheetTopY;
    /**
     * Highest position the sheet may reach, as a negative offset: updateLayoutHeights sets it to
     * -(summed section height - container height), e.g. 2400 px of sections in a 1800 px container
     * gives -600. A positive value means the sections fit, and dispatchTouchEvent then skips all
     * dragging.
     */
    private float sheetMinY;
    /**
     * Lowest (resting) Y of the sheet: window height minus 200 dp when a track exists, otherwise
     * 44 dp from the top.
     */
    private float sheetMaxY;
    /**
     * Height of the content frame, read again on every ACTION_DOWN by updateLayoutHeights.
     */
    private float contentHeight;//记录上下滑动时需要利用的滚动区域高度
    /**
     * Summed section height in pixels; it keeps its initial value until the first ACTION_DOWN runs
     * updateLayoutHeights.
     */
    private int contentHeightPx = 1229;
    /**
     * 当前Y轴速度，正为向下，负为向上
     */
    private int yVelocity;
    /**
     * Cleared in onBackPressed so that a share finishing later does not post message 10003 and
     * open ShareSportActivity.
     */
    private boolean allowShareUpload = true;
    /**
     * 是否有可显示的轨迹地图
     */
    private boolean hasTrackMap = false;
    private boolean mapTypeNormal = true;
    /**
     * 内容区域的显示状态
     */
    boolean isSheetVisible = true;
    /**
     * 当前运动详情页是否仍在使用
     */
    boolean isActive = true;
    /**
     * 是否获得了读写权限
     */
    private boolean hasStoragePermission = false;
    /**
     * Camera zoom level; 15 until message 1011 replaces it with a level derived from the route
     * span.
     */
    private int mapZoomLevel = 15;
    /**
     * 地图显示状态
     */
    private int shareState = 0;
    /**
     * Output Uri for the camera capture started after the storage permission result; a
     * FileProvider content Uri on Android N and later, a file Uri before.
     */
    private Uri shareImageUri;
    /**
     * Request codes matched in onRequestPermissionsResult: 1024 leads to the gallery, 1025 to the
     * camera.
     */
    private final int requestCodeCamera = 1024;
    private final int requestCodeStorage = 1025;

    /**
     * Main-looper handler through which worker threads, RouteStatsCalculator and StravaClient
     * deliver results, so the view updates below run on the UI thread.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // 1009 carries the track points, 1002 the user profile, 1001 a float Y delta for the
            // sheet, 1010 the route centre, 10003 signals saved share images, 10086 the loaded
            // TrackFile, and 1005, 1008, 1012 and 1011 carry chart data and the route span.
            switch (msg.what) {
                case 1009:
                    onTrackLoaded(msg);
                    break;
                case 1002:
                    UserProfile userProfile = (UserProfile) msg.obj;
                    bindUserInfo(userProfile);
                    break;
                case 1001:
                    onSheetScrolled(msg);
                    break;
                case UPLOAD_SUCCESS:
                    showToast(getString(R.string.gpsReport_stravaOk));
                    break;
                case 1010:
                    currentLatLng = (LatLng) msg.obj;
                    moveCameraToTrack();
                    break;
                case 3:
                    showToast(getString(R.string.gpsReport_uploadFail));
                    break;
                case UPLOAD_FIT_FLIT:
                    Log.d("fitapp1", "UPLOAD_FIT_FLIT : ");
                    break;
                case UPLOAD_STRAVA_UNAUTHORIZED_EXCEPTION:
                    startActivityForResult(StravaClient.getInstance().getAuthorizationIntent(SportDetailActivity.this), 1001);
                    break;
                case UPLOAD_STRAVA_API_EXCEPTION:
                    showToast(getString(R.string.gpsReport_stavaException));
                    break;
                case 10003:
                    // Both share images are on disk, so the six-second timeout is cancelled before
                    // ShareSportActivity is opened with the record id, the sport type, the
                    // tall-sheet flag and whether a GPS route exists.
                    mainHandler.removeCallbacks(shareTimeoutRunnable);
                    Log.d("fitapp1", "handleMessage: ***");
                    Intent intent = new Intent(SportDetailActivity.this, ShareSportActivity.class);
                    intent.putExtra(AppKeys.sportIdKey, sportRecord.getId());
                    intent.putExtra(AppKeys.sportTypeKey, sportRecord.getSportType());
                    intent.putExtra(AppKeys.genericKey, hasTallSheet);
                    intent.putExtra("HAS_GPS", hasGpsTrack);
                    startActivity(intent);
                    if (shareDialog != null) shareDialog.dismiss();
                    break;
                case 10086:
                    // shareState takes the stored TrackFile type. A type of 0, or a missing file,
                    // falls back to 1 (map shown) when hasTrackMap is true and to 4 (controls
                    // hidden) otherwise; e.g. no file and a drawable route gives 1.
                    if (sportSummary != null) {
                        shareState = sportSummary.getType();
                    }
                    if (shareState == 0) {
                        if (hasTrackMap) {
                            shareState = 1;
                        } else {
                            shareState = 4;
                        }
                    }
                    applyMapType(shareState);
                    break;
                // Pace and altitude curves over time, from RouteStatsCalculator.
                case 1005:
                    SpeedAltitudeChart speedAltitudeChart = findViewById(R.id.speed_altitude_chart);
                    speedAltitudeChart.setCallBack(SportDetailActivity.this);
                    speedAltitudeChart.setDatas((Map) msg.obj);
                    speedAltitudeChart.invalidate();
                    break;
                // Samples per heart-rate zone, drawn as the four zone bars.
                case 1008:
                    HeartRateTimeZoneView heartRateTimeZoneView = findViewById(R.id.heart_rate_time_zone);
                    heartRateTimeZoneView.setData((float[]) msg.obj);
                    break;
                // Seconds per km (or mile) of each split; non-running sports send "" and show none.
                case 1012:
                    if (msg.obj instanceof Map) {
                        Map speeds = (Map) msg.obj;
                        List<Long> splitSeconds = (List<Long>) speeds.get("speedPreKm");
                        // Split seconds become fractional minutes, e.g. 330 s becomes 5.5, and are
                        // passed to the bar view with the left and right label arrays from the
                        // same map.
                        float[] splitMinutes = new float[splitSeconds.size()];
                        for (int i = 0; i < splitMinutes.length; i++) {
                            splitMinutes[i] = splitSeconds.get(i) / 60f;
                        }
                        ((SpeedPreKmBarView) findViewById(R.id.speed_pre_km_bar)).setData(splitMinutes,
                                ((List<String>) speeds.get("leftText")).toArray(new String[0]),
                                ((List<String>) speeds.get("rightText")).toArray(new String[0]));
                    }
                    break;
                case 1011:
                    // The route span in meters becomes a zoom level that is only read when the
                    // camera next moves, so it changes nothing already on screen.
                    double routeSpanMeters = (Double) msg.obj;
                    mapZoomLevel = RouteStatsCalculator.getInstance().zoomLevelIndex(routeSpanMeters);
                    break;
            }
        }
    };
    /**
     * 内容区域高度是否超过210dp
     */
    private boolean hasTallSheet = false;
    /**
     * 是否存在GPS路线
     */
    private boolean hasGpsTrack = false;

    /**
     * Posted 500 ms after initSportViews to look up the map fragment, and removed in onDestroy so
     * it cannot run after the activity is gone.
     */
    Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            initMapFragment();
        }
    };
    Runnable mapTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            showToast("Unable to get map");
        }
    };
    /**
     * Posted by startShare with a 6000 ms delay and removed by message 10003 or by a failure in
     * saveShareBitmaps. If it runs, the loading dialog closes and a timeout toast is shown.
     */
    Runnable shareTimeoutRunnable=new Runnable() {
        @Override
        public void run() {
            Log.d("fitapp1", "run: *** ");
            if (shareDialog != null) shareDialog.dismiss();
            Toast.makeText(SportDetailActivity.this, getString(R.string.gpsCenter_shareTimeOut), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Computes the velocity in pixels per second (1000 ms units, capped at 10000) from the moves
     * already recorded and only then adds this event, so yVelocity trails the latest event by one
     * move; positive values point down.
     */
    private void addVelocityMovement(MotionEvent event) {
        Log.d("tempcan", "addVelocityMovement: " + event.getRawY() + " " + isDragging);
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000, 10000);
            yVelocity = (int) velocityTracker.getYVelocity();
            velocityTracker.addMovement(event);
        }
    }

    /**
     * 应用指定的地图显示类型
     */
    private void applyMapType(int shareState) {
        // 4 hides the location controls and 3 shows them when a track exists; 1 and 2 refresh
        // visibility, show the map and, after 500 ms, switch to normal tiles (only with track
        // points) or to a blank map; 0 only refreshes visibility.
        switch (shareState) {
            case 4:
                setLocatCuttomVisibility(false);
                break;
            case 1:
                updateMapVisibility(trackPoints);
                rlayMapView.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (googleMap != null && trackPoints.size() != 0) {
                            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        }
                    }
                }, 500);
                break;
            case 2:
                updateMapVisibility(trackPoints);
                rlayMapView.setVisibility(View.VISIBLE);
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (googleMap != null) {
                            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);

                        }
                    }
                }, 500);
                break;
            case 3:
                setLocatCuttomVisibility(true);
                break;
            case 0:
                updateMapVisibility(trackPoints);
                break;
        }
    }

    private void updateDistanceUnits() {
        // isImperial returns 0 for metric units. This must run before the bind*View methods, which
        // read the three factors.
        if (0 == UnitConverter.isImperial(this)) {
            tvPaceLineUnit.setText("min/km");
            tvPaceTitle.setText("Pace in kilometer");

            tvAltitudeUnit.setText("m");
            tvStrideUnit.setText("CM");
            tvPaceBarUnit.setText("km");
            tvPaceKm1.setText("1km");
            tvPaceKm5.setText("5km");

            paceFactor = 1.0f;
            altitudeFactor = 1.0f;
            strideFactor = 1.0f;
        } else {
            tvPaceLineUnit.setText("min/mi");
            tvPaceTitle.setText("Pace in mile");

            tvAltitudeUnit.setText("ft");
            tvStrideUnit.setText("FT");
            tvPaceBarUnit.setText("mi");
            tvPaceKm1.setText("1mi");
            tvPaceKm5.setText("5mi");

            // Imperial factors: pace times 1.609 (per km to per mile), altitude times 3.28084
            // (meters to feet), and stride times 0.03, e.g. a 100 cm stride shows as 3 FT.
            paceFactor = 1.609f;
            altitudeFactor = 3.28084f;
            strideFactor = 0.03f;
        }
    }

    /**
     * 移动当前摄像头状态至轨迹信息中
     */
    private void moveCameraToTrack() {
        // Does nothing without a map. With neither a route centre nor track points the camera is
        // not moved.
        if (googleMap == null) return;
        if (currentLatLng != null) {
            // The zoom level is 15 until message 1011 replaces it.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, mapZoomLevel));
        } else {
            if (trackPoints != null && trackPoints.size() > 0) {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(trackPoints.get(0), mapZoomLevel));
            }
        }
    }

    /**
     * Runs on startShare's worker thread. With a drawable map the images are built later in the
     * snapshot callback; without one the no-GPS panel is captured at once, saved and composed into
     * the share images.
     */
    private void saveShareImage(boolean isSheet) {
        if (hasTrackMap) {//包含地图
            takeMapSnapshot(isSheet);
        } else {//无法获取地图
            shareBitmap = SportDetailImageHelper.captureView(noGpsDataBitmap);
            SportDetailImageHelper.getInstance().saveBitmapAsync(this, shareBitmap, sportRecord.getId(), true);
            saveShareBitmaps(shareBitmap, isSheet);
        }
    }

    /**
     * 在当前地图控件上绘制轨迹
     */
    private void drawTrackOnMap(List<LatLng> tracks) {
        try {
            // Clearing first keeps repeated calls, from onTrackLoaded and from onMapReady's
            // delayed draw, from stacking duplicate lines and markers.
            googleMap.clear();
            moveCameraToTrack();
            // A polyline needs two points, but the markers below are drawn for a single point too;
            // an empty list throws at tracks.get(0), which the catch prints, leaving a cleared
            // map.
            if (tracks.size() > 1) {//开始绘制运动轨迹
                PolylineOptions polylineOptions = new PolylineOptions();
                PolylineOptions pickPointOptions = polylineOptions.addAll(tracks)
                        .color(getResources().getColor(R.color.sport_track_curve))
                        .width(DensityUtil.dpToPx(6, this))
                        .zIndex(1);
                googleMap.addPolyline(pickPointOptions);
            }
            MarkerOptions markerOptionsStart = new MarkerOptions();
            markerOptionsStart.icon(BitmapDescriptorFactory.fromBitmap(RouteStatsCalculator.drawableToBitmap(getDrawable(R.drawable.local_start))));
            markerOptionsStart.title("Start");
            markerOptionsStart.position(tracks.get(0));
            markerOptionsStart.anchor(0.5f, 0.5f);
            googleMap.addMarker(markerOptionsStart);

            MarkerOptions markerOptionsEnd = new MarkerOptions();
            markerOptionsEnd.icon(BitmapDescriptorFactory.fromBitmap(RouteStatsCalculator.drawableToBitmap(getDrawable(R.drawable.location_finish))));
            markerOptionsEnd.title("End");
            markerOptionsEnd.position(tracks.get(tracks.size() - 1));
            // The negative vertical anchor draws the finish icon below its point, and the banner
            // below is anchored at its left edge, so the two icons that share the last point sit
            // side by side rather than stacked.
            markerOptionsEnd.anchor(0.5f, -0.250f);
            googleMap.addMarker(markerOptionsEnd);

            MarkerOptions markerOptionsSport = new MarkerOptions();
            markerOptionsSport.icon(BitmapDescriptorFactory.fromBitmap(RouteStatsCalculator.drawableToBitmap(getDrawable(R.drawable.banner_icon))));
            markerOptionsSport.title("");
            markerOptionsSport.position(tracks.get(tracks.size() - 1));
            markerOptionsSport.anchor(0.0f, 0.50f);
            googleMap.addMarker(markerOptionsSport);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 格式化秒数为小时分钟
     */
    private String formatDuration(long time) {
        // Splits seconds into hours, minutes and seconds, e.g. 3725 becomes 01:02:05; hours are
        // not wrapped at 24.
        int hours = (int) (time / 3600);
        int minutes = (int) ((time % 3600) / 60);
        int seconds = (int) (time % 60);
        return DateUtils.padTwoDigits(hours)
                + ":"
                + DateUtils.padTwoDigits(minutes)
                + ":"
                + DateUtils.padTwoDigits(seconds);
    }

    /**
     * 获得列表中的最大值
     */
    private long maxLongValue(List<Long> splits) {
        // Starts from 0, so an empty or all-negative list yields 0; the result is the bar scale
        // maximum for the pace adapter.
        long max = 0L;
        for (long split : splits) {
            if (split > max)
                max = split;
        }
        return max;
    }

    /**
     * 绘制海拔信息
     */
    private void bindAltitudeView() {
        // Type 1 selects the altitude style of the shared detail chart, with 4 Y ticks and 5 X
        // ticks; the points are thinned by sampleTrackPoints and scaled by altitudeFactor.
        SportDetailView view = (SportDetailView) findViewById(R.id.view_sport_detail_altitude_line);
        view.setThemeColor(getResources().getColor(R.color.sport_detail_altitude));
        view.setType(1);
        view.setMax(sportDataHelper.getMaxAltitude());
        view.setMin(sportDataHelper.getMinAltitude());
        view.setyNum(4);
        view.setxNum(5);
        view.setSport(sportRecord);
        List<SportSummary> points = sampleTrackPoints(sportDataHelper.getAltitudePoints());
        view.setSportSegmentList(points);
        view.setFactor(altitudeFactor);
        view.invalidate();

        int up = sportDataHelper.getAscentTime();
        int down = sportDataHelper.getDescentTime();
        int flat = sportDataHelper.getFlatTime();
        int sum = up + down + flat;
        // Total ascent and descent are scaled to the display unit and truncated, e.g. 123.9 m in
        // feet is 406.5 and shows as 406.
        tvAltitudeUphill.setText(String.valueOf((int) (sportDataHelper.getTotalAscent() * altitudeFactor)));
        tvAltitudeDown.setText(String.valueOf((int) (sportDataHelper.getTotalDescent() * altitudeFactor)));
        // With no ascent, descent or flat time the bars and time labels keep their layout
        // defaults.
        if (sum != 0) {
            // Integer percentages round down for uphill and downhill, and flat takes the remainder
            // so the three always add to 100; e.g. 1, 1 and 1 seconds give 33, 33 and 34.
            int proUp = (up * 100) / sum;
            int proDown = (down * 100) / sum;
            int proFlat = 100 - proUp - proDown;
            Log.d("fitapp_gps_data_alti06",
                    "up="+up+
                    "\tdown="+down+
                    "\tflat="+flat+
                    "\tsum="+sum+
                    "\tproUp="+proUp+
                    "\tproDown="+proDown+
                    "\tproFlat="+proFlat);
            progressAltitudeUphill.setLabelAndPercent("Uphill " + proUp + "%", proUp);
            progressAltitudeDown.setLabelAndPercent("Downhill " + proDown + "%", proDown);
            progressAltitudeFlat.setLabelAndPercent(getString(R.string.gpsReport_flat) +  proFlat + "%", proFlat);
            progressAltitudeUphill.setPaintBarColor(getResources().getColor(R.color.sport_detail_altitude));
            progressAltitudeDown.setPaintBarColor(getResources().getColor(R.color.sport_detail_altitude));
            progressAltitudeFlat.setPaintBarColor(getResources().getColor(R.color.sport_detail_altitude));
            progressAltitudeUphill.invalidate();

            tvTimeAltitudeUphill.setText(formatDuration(up));
            tvTimeAltitudeDown.setText(formatDuration(down));
            // sum - up - down equals flat, so the flat time label matches the flat seconds.
            tvTimeAltitudeFlat.setText(formatDuration(sum - up - down));
        }
    }

    /**
     * 根据运动纪录更新界面
     */
    private void bindSportRecord(SportRecord2 sport) {
        // The device id must be non-null; "PHONE" marks a record made by the phone itself rather
        // than by a watch.
        if (sport.getDeviceId().equals("PHONE")) {
            isPhoneDevice = true;
        } else {
            isPhoneDevice = false;
        }

        Log.d("fitapp_gps_new","__sport detail");
        Log.d("fitapp_gps_new","user\t"+ HealthDataManager.getInstance().getUser().getUserId());
        Log.d("fitapp_gps_new","device\t"+ BindedWatch.getInstance().getDeviceName()+"\t"+ BindedWatch.getInstance().getDeviceAddress());
        Log.d("fitapp_gps_new","sportId\t"+sport.getId());
        Log.d("fitapp_gps_new","__\n\n");
        if (sport.getSportType() == SportType.WALK.value()) {
            String walking = appContext.getResources().getString(R.string.commonSport_walking);
        } else if (sport.getSportType() == SportType.RUN.value()) {
            String running = appContext.getResources().getString(R.string.commonSport_running);
        } else if (sport.getSportType() == SportType.BIKE.value()) {
            String sportName = StepCalculator.getBikeName();
        } else if (sport.getSportType() == SportType.HIKE.value()) {
            String sportName = StepCalculator.getOutdoorName();
        } else if (sport.getSportType() == SportType.RUNINDOOR.value()) {
            String runIndoor = appContext.getResources().getString(R.string.commonSport_runIndoor);
        } else if (sport.getSportType() == SportType.TRAILRUN.value()) {
            String trailRun = appContext.getResources().getString(R.string.commonSport_trailRun);
        } else {
            String walking = appContext.getResources().getString(R.string.commonSport_walking);
        }

        // Default header: calories, duration and end time. The branch below swaps these slots for
        // sports without distance.
        this.sportTotalCal.setText(String.valueOf(((int) sport.getTotalCalorie())));
        sportTotalTime.setText(DateUtils.formatSecondsAsClock(sport.getSportTime()));
        // The end time is stored in seconds and is converted to UTC milliseconds before
        // formatting; the dashes are then replaced, so 14:05 03-07-2024 reads 14:05 03/07/2024.
        sportTotalStartTime.setText(DateUtils.formatMillis(DateUtils.toUtcMillis(sport.getEndTime() * 1000L), "HH:mm dd-MM-yyyy").replace("-", "/"));
        tvSportType.setText(StepCalculator.getSportName(this, sport.getSportType()));
        SportType sportType = SportType.valueOf(sport.getSportType());

        // For sports without a distance, and for bikes when isType4Or16 is true, the large number
        // shows calories, the calorie slot shows the duration and the map controls are hidden.
        if (sport.getSportType() == SportType.SWIM.value() || sport.getSportType() == SportType.BASKETBALL.value() ||
                sport.getSportType() == SportType.BADMINTON.value() || sport.getSportType() == SportType.FOOTBALL.value() ||
                sport.getSportType() == SportType.ELLIPTICAL.value() || sport.getSportType() == SportType.YOGA.value() ||
                sport.getSportType() == SportType.TENNIS.value() || sport.getSportType() == SportType.OTHER.value()||
                ((BleManager.getInstance().isType4Or16()) && (sport.getSportType() == SportType.BIKE.value())) ) {

            this.sportTotalDistance.setText(String.valueOf((int) sport.getTotalCalorie()));
            this.sportTotalTopUnit.setText(getString(R.string.commonUnit_kcal));
            sportLeftCal.setImageResource(R.drawable.gps_icon_time);
            sportTotalCal.setText(String.valueOf(DateUtils.formatSecondsAsClock(sport.getSportTime())));
            timeLayout.setVisibility(View.GONE);
            speedLayout.setVisibility(View.GONE);
            sportTotalSpeedUnit.setVisibility(View.GONE);
            sportLeftCalUnit.setVisibility(View.GONE);
            rlayMapView.setVisibility(View.GONE);
            setLocatCuttomVisibility(false);
        }

        // Finishes the header per sport type; the ball sports repeat the calorie layout here, and
        // swim and other get no further change.
        bindSportTypeValues(sportType);
    }

    private void bindSportViews(List<SportSummary> itemList) {
        // Same sport list as bindSportRecord (&& binds before ||); these records hide every chart
        // section and return before sportDataHelper is loaded.
        if((BleManager.getInstance().isType4Or16()) && (sportRecord.getSportType() == SportType.BIKE.value())||
               sportRecord.getSportType() == SportType.SWIM.value()|| sportRecord.getSportType() == SportType.BASKETBALL.value() ||
                sportRecord.getSportType() == SportType.BADMINTON.value() || sportRecord.getSportType() == SportType.FOOTBALL.value() ||
                sportRecord.getSportType() == SportType.ELLIPTICAL.value()|| sportRecord.getSportType() == SportType.YOGA.value() ||
                 sportRecord.getSportType() == SportType.TENNIS.value() ||sportRecord.getSportType() == SportType.OTHER.value()){

                llayPaceLine.setVisibility(View.GONE);
                llayAltitudeLine.setVisibility(View.GONE);
                rlayPaceBar.setVisibility(View.GONE);
                rlayHeartLine.setVisibility(View.GONE);
                rlayHeartBar.setVisibility(View.GONE);
                rlayAltitudeBar.setVisibility(View.GONE);
                llayCacence.setVisibility(View.GONE);
                llayStride.setVisibility(View.GONE);
                return;
            }

        sportDataHelper = SportStatistics.getInstance();
        // reset must come before load because the helper is a shared instance and would otherwise
        // keep the previous record's values.
        sportDataHelper.reset();
        sportDataHelper.setSportRecord(sportRecord);
        sportDataHelper.load(itemList);
        Log.d("fitapp_stride_112",""+String.valueOf(sportDataHelper.getStridePoints()==null));
        // getStridePoints is dereferenced here unguarded, while the stride check further down also
        // tests it for null.
        Log.d("fitapp_stride_112","size="+sportDataHelper.getStridePoints().size());
        // Indoor runs always show the no-GPS placeholder, even when pace points exist.
        if(sportRecord.getSportType() == SportType.RUNINDOOR.value()) {
            noGpsDataBitmap.setVisibility(View.VISIBLE);
            ivNoGpsDataDefault.setVisibility(View.VISIBLE);
            mapContent.setVisibility(View.GONE);
        }
        // The pace sections need at least two pace points; with fewer, the map area is replaced by
        // the placeholder and both pace sections are hidden.
        if (sportDataHelper.getPacePoints().size() > 1) {
            bindPaceView();
            setupPaceList();
        } else {
            ivNoGpsDataDefault.setVisibility(View.VISIBLE);
            noGpsDataBitmap.setVisibility(View.VISIBLE);
            mapContent.setVisibility(View.GONE);
            llayPaceLine.setVisibility(View.GONE);
            rlayPaceBar.setVisibility(View.GONE);
        }

        if (sportDataHelper.getHeartRatePoints().size() > 1) {
            bindHeartRateView();
        } else {
            rlayHeartLine.setVisibility(View.GONE);
            rlayHeartBar.setVisibility(View.GONE);
        }
        // Altitude, cadence and stride need at least three points, one more than pace and heart
        // rate.
        if (sportDataHelper.getAltitudePoints().size() > 2) {
            bindAltitudeView();
        } else {
            llayAltitudeLine.setVisibility(View.GONE);
            rlayAltitudeBar.setVisibility(View.GONE);
        }
        if (sportRecord.getSportType() == SportType.BIKE.value()) {

            llayCacence.setVisibility(View.GONE);
            llayStride.setVisibility(View.GONE);
        } else {
            // Cadence is shown only when its first point starts at 0 or after the fixed cut-off
            // 1577451337589; stride below uses the same test.
            if (sportDataHelper.getCadencePoints().size() > 2
                    && (sportDataHelper.getCadencePoints().get(0).getStartTime() > 1577451337589L || sportDataHelper.getCadencePoints().get(0).getStartTime() == 0)) {
                bindCadenceView();
            } else {
                llayCacence.setVisibility(View.GONE);
            }
            if (sportDataHelper.getStridePoints() != null && sportDataHelper.getStridePoints().size() > 2 &&
                    (sportDataHelper.getStridePoints().get(0).getStartTime() > 1577451337589L || sportDataHelper.getStridePoints().get(0).getStartTime() == 0)) {
                bindStrideView();
            } else {
                llayStride.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Type 2 is the cadence style with 3 Y ticks; the chart receives both the sampled points and
     * the raw cadence values, and the labels show average and maximum without unit scaling.
     */
    private void bindCadenceView() {
        SportDetailView view = (SportDetailView) findViewById(R.id.view_sport_detail_cadence_line);
        view.setThemeColor(getResources().getColor(R.color.sport_detail_cadence));
        view.setType(2);
        view.setMax(sportDataHelper.getMaxCadence());
        view.setMin(sportDataHelper.getMinCadence());
        view.setTotal(sportRecord.getTotalSteps());
        view.setyNum(3);
        view.setxNum(5);
        view.setSport(sportRecord);
        view.setCadenceList(sportDataHelper.getCadenceValues());
        List<SportSummary> points = sampleTrackPoints(sportDataHelper.getCadencePoints());
        view.setSportSegmentList(points);
        view.invalidate();
        tvCadenceAverage.setText(String.valueOf(sportDataHelper.getAverageCadence()));
        tvCadenceMax.setText(String.valueOf(sportDataHelper.getMaxCadence()));
    }

    private void bindSportTypeValues(SportType sportType) {
        // Enum constants not listed here, such as SWIM and OTHER, keep the header set by
        // bindSportRecord.
        switch (sportType) {
            case RUN:
            case TRAILRUN:
            case RUNINDOOR:
            case BIKE:
                // Watch bikes where isType4Or16 is true get calories instead of distance and pace,
                // matching the hidden charts in bindSportViews.
                if((BleManager.getInstance().isType4Or16()) && (sportRecord.getSportType() == SportType.BIKE.value())) {
                    sportTotalDistance.setText(String.valueOf((int)(sportRecord.getTotalCalorie())));
                    sportTotalTopUnit.setText(getString(R.string.commonUnit_kcal));
                    tvTimeTopText.setText(getString(R.string.gpsReport_exerciseTime));
                } else{
                    sportTotalSpeedUnit.setVisibility(View.GONE);
                    // Distance is divided by 1000, converted to the user's unit and rounded down
                    // to two decimals, e.g. 5239 m in metric shows 5.23.
                    sportTotalDistance.setText(StepCalculator.formatRounded(
                            2, UnitConverter.convertFromMetric(sportRecord.getTotalDistance() / 1000.0f, 6),
                            RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern));

                    sportTotalSpeed.setText(DateUtils.formatArcMinutes(UnitConverter.toKilometers(sportRecord.getAvgPace())));
                    ivBottom.setImageResource(R.drawable.gps_icon_speed);
                    sportTotalTopUnit.setText(UnitConverter.getDistanceUnit());
                    sportTotalSpeedUnit.setText(getString(R.string.commonUI_pace));
                    tvSpeed.setText(getString(R.string.commonUI_pace));
                }
                break;
            case WALK:
                // Walks put steps in the large slot and distance in the smaller one, the reverse
                // of runs.
                sportTotalSpeed.setText(StepCalculator.formatRounded(
                        2, UnitConverter.convertFromMetric(sportRecord.getTotalDistance() / 1000.0f, 6),
                        RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern));
                ivBottom.setImageResource(R.drawable.gps_icon_km);
                sportTotalDistance.setText(StepCalculator.formatGroupedDot(sportRecord.getTotalSteps()));
                sportTotalTopUnit.setText(getString(R.string.commonUnit_step));
                sportTotalSpeedUnit.setText(UnitConverter.getDistanceUnit());
                tvSpeed.setText(UnitConverter.getDistanceUnit());
                break;
            case HIKE:
                sportTotalSpeedUnit.setVisibility(View.GONE);
                // Hikes show distance on top and the step count in the lower slot, labelled with
                // the step unit.
                sportTotalDistance.setText(StepCalculator.formatRounded(
                        2, UnitConverter.convertFromMetric(sportRecord.getTotalDistance() / 1000.0f, 6),
                        RoundingMode2.ROUND_DOWN, AppKeys.decimalFormatPattern));
                sportTotalSpeed.setText(String.valueOf(sportRecord.getTotalSteps()));
                ivBottom.setImageResource(R.drawable.gps_icon_speed);
                sportTotalTopUnit.setText(UnitConverter.getDistanceUnit());
                sportTotalSpeedUnit.setText(getString(R.string.commonUI_pace));
                tvSpeed.setText(getString(R.string.commonUnit_step));
                break;
            case BADMINTON:
            case BASKETBALL:
            case TENNIS:
            case ELLIPTICAL:
            case YOGA:
            case FOOTBALL:
                sportTotalDistance.setText(String.valueOf((int)(sportRecord.getTotalCalorie())));
                sportTotalTopUnit.setText(getString(R.string.commonUnit_kcal));
                tvTimeTopText.setText(getString(R.string.gpsReport_exerciseTime));
                break;
        }
    }

    private void bindHeartRateView() {
        // Phone-recorded sports and records whose heart-rate sum is 0 show no heart-rate sections.
        if (isPhoneDevice || sportDataHelper.getHeartRateSum() == 0) {
            rlayHeartLine.setVisibility(View.GONE);
            rlayHeartBar.setVisibility(View.GONE);
        } else {
            dynamicHeartRateView.setOnDataChange(new HealthHeartRateChart.OnDataChangeListener() {
                @Override
                public void onValueSelected(int data) {
                    Log.d("fitapp_gps_heart_XXXX","new heart\t"+data);
                }
            });
            dynamicHeartRateView.setAverage(sportDataHelper.getAverageHeartRate());
            for (SportSummary s:sportDataHelper.getHeartRatePoints()) {
                Log.d("fitapp_gps_heart_x","bbbb\t"+s.getSportTime());
            }
            dynamicHeartRateView.setHeartRateData(sportDataHelper.getMaxHeartRate(), sportDataHelper.getMinHeartRate(),
                    true, sportDataHelper.getHeartRatePoints().size(),
                    String.valueOf(sportRecord.getStartTime()), String.valueOf(sportRecord.getEndTime()),
                    null, sportDataHelper.getHeartRatePoints());

            tvHeartHight.setText(String.valueOf(sportDataHelper.getMaxHeartRate()));
            tvHeartLow.setText(String.valueOf(sportDataHelper.getMinHeartRate()));

            // Each zone's share is rounded up, e.g. 125 s of 1800 s is 6.94 and shows 7, so the
            // five bars can total more than 100. With a sport time of 0 the float division gives
            // infinity or NaN, which the cast turns into Integer.MAX_VALUE or 0.
            int anaSporRate = (int) Math.ceil(sportDataHelper.getHeartRateZone5Seconds() * 100.0f / (1.0f * sportRecord.getSportTime()));
            int endSportRate = (int) Math.ceil(sportDataHelper.getHeartRateZone4Seconds() * 100.0f / (1.0f * sportRecord.getSportTime()));
            int carSporRate = (int) Math.ceil(sportDataHelper.getHeartRateZone3Seconds() * 100.0f / (1.0f * sportRecord.getSportTime()));
            int fatSporRate = (int) Math.ceil(sportDataHelper.getHeartRateZone2Seconds() * 100.0f / (1.0f * sportRecord.getSportTime()));
            int relSporRate = (int) Math.ceil(sportDataHelper.getHeartRateZone1Seconds() * 100.0f / (1.0f * sportRecord.getSportTime()));
            progressAnaerobic.setLabelAndPercent("", anaSporRate);
            progressEndurance.setLabelAndPercent("", endSportRate);
            progressCardiopulmonary.setLabelAndPercent("", carSporRate);
            progressFat.setLabelAndPercent("", fatSporRate);
            progressRest.setLabelAndPercent("", relSporRate);

            progressAnaerobic.setPaintBarColor(getResources().getColor(R.color.sport_detail_heart_anaerobic));
            progressEndurance.setPaintBarColor(getResources().getColor(R.color.sport_detail_heart_endurance));
            progressCardiopulmonary.setPaintBarColor(getResources().getColor(R.color.sport_detail_heart_cardiopulmonary));
            progressFat.setPaintBarColor(getResources().getColor(R.color.sport_detail_heart_fat));
            progressRest.setPaintBarColor(getResources().getColor(R.color.sport_detail_heart_rest));
            progressAnaerobic.invalidate();
            // The resting value is whatever time remains after zones 5 to 2, not the zone 1
            // seconds, so it absorbs time without samples; e.g. 1800 s minus 1500 s in zones is
            // 300 s, shown as 5 m.
            int restTime = sportRecord.getSportTime() - sportDataHelper.getHeartRateZone5Seconds() - sportDataHelper.getHeartRateZone4Seconds()
                    - sportDataHelper.getHeartRateZone3Seconds() - sportDataHelper.getHeartRateZone2Seconds();
            // Minutes are rounded up, so 61 s shows as 2 m and any non-zero zone shows at least 1
            // m.
            tvValueAnaerobic.setText((int) Math.ceil(sportDataHelper.getHeartRateZone5Seconds() / 60f) + " m");
            tvValueEndurance.setText((int) Math.ceil(sportDataHelper.getHeartRateZone4Seconds() / 60f) + " m");
            tvValueCardiopulmonary.setText((int) Math.ceil(sportDataHelper.getHeartRateZone3Seconds() / 60f) + " m");
            tvValueFat.setText((int) Math.ceil(sportDataHelper.getHeartRateZone2Seconds() / 60f) + " m");
            tvValueRest.setText((int) Math.ceil(restTime / 60f) + " m");
        }
    }

    /**
     * 视图绘制完成后，需要更新各个视图的高度
     */
    private void updateLayoutHeights() {
        // Called on every ACTION_DOWN, after layout has given the sections their heights. Hidden
        // sections report 0, so only visible ones add to the sum; the title height is left out.
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int windowHeight = wm.getDefaultDisplay().getHeight();
        float titleHeight = rlayTitle.getHeight();
        float firstHeight = rlayBasic.getHeight();

        float paceLineHeight = llayPaceLine.getHeight();
        float paceBarHeight = rlayPaceBar.getHeight();
        float heartLineHeight = rlayHeartLine.getHeight();
        float heartBarHeight = rlayHeartBar.getHeight();
        float altiLineHeight = llayAltitudeLine.getHeight();
        float altiBarHeight = rlayAltitudeBar.getHeight();
        float cadeLineHeight = llayCacence.getHeight();
        float striLineHeight = llayStride.getHeight();
        Log.d("fitapp_temp","first="+firstHeight+":");
        Log.d("fitapp_temp","status="+ getStatusBarHeight()+":");
        Log.d("fitapp_temp","navi="+ getNavi3ButtonHeight()+":");
        Log.d("fitapp_temp","pace line="+paceLineHeight+":");
        Log.d("fitapp_temp","pace bar="+paceBarHeight+":");
        Log.d("fitapp_temp","heart line="+heartLineHeight+":");
        Log.d("fitapp_temp","heart bar="+heartBarHeight+":");
        Log.d("fitapp_temp","alti line="+altiLineHeight+":");
        Log.d("fitapp_temp","alti bar="+altiBarHeight+":");
        Log.d("fitapp_temp","cade line="+cadeLineHeight+":");
        Log.d("fitapp_temp","stri line="+striLineHeight+":");

        contentHeight = content.getHeight();
        float height = firstHeight
                + paceLineHeight
                + paceBarHeight
                + heartLineHeight
                + heartBarHeight
                + altiLineHeight
                + altiBarHeight
                + cadeLineHeight
                + striLineHeight;
        Log.d("fitapp_temp","out ="+contentHeight+":");
        Log.d("fitapp_temp","inner cal ="+height);
        Log.d("fitapp_temp","inner ="+layoutContent.getHeight());
        try {
            contentHeightPx = (int) height;
            // A sheet taller than 210 dp gets its height forced to the summed section height.
            // hasTallSheet then decides which image is saved as the second share image,
            // and it is passed on to ShareSportActivity.
            if (contentHeightPx > DensityUtil.dpToPx(210, this)) {
                if (height != layoutContent.getHeight()) {
                    Log.d("fitapp_temp","before\t"+layoutContent.getLayoutParams().height);
                    ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();
                    layoutParams.height = (int) Math.ceil(height);
                    layoutContent.setLayoutParams(layoutParams);
                    Log.d("fitapp_temp","after\t"+layoutContent.getLayoutParams().height);
                }

                hasTallSheet = true;
            } else {
                hasTallSheet = false;
            }
            // Negative when the sections are taller than the container, e.g. 2000 px of sections
            // in 1600 px gives -400; this is how far above the top the sheet may move.
            sheetMinY = -(height - contentHeight);//距离top的最大距离

            getStatusBarHeight();
        } catch (Exception e) {
            Log.d("fitapp_gps_exception",e.toString());
        }
    }

    /**
     * 绑定配速列表到列表控件中
     */
    private void setupPaceList() {
        // switchPaceUnit(true) at the end sets items, total, scale and factor again, so the
        // adapter ends up with its values rather than the ones set here.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        if (UnitConverter.isImperial(this) == 0) {
            paceAdapter = new PaceListAdapter(appContext, sportDataHelper.getKmSplits(), sportDataHelper.getPartialKm());
            paceAdapter.setTotal(new Long(maxLongValue(sportDataHelper.getKmSplits())));

            paceAdapter.setFactor(sportRecord.getTotalDistance() - (sportDataHelper.getKmSplits().size() - 1));
        } else {
            paceAdapter = new PaceListAdapter(appContext, sportDataHelper.getMileSplits(), sportDataHelper.getPartialMile());
            paceAdapter.setTotal(new Long(maxLongValue(sportDataHelper.getMileSplits())));
            paceAdapter.setFactor(sportRecord.getTotalDistance() - (sportDataHelper.getMileSplits().size() - 1) * paceFactor);
        }
        paceAdapter.setSportRecord(sportRecord);
        paceAdapter.setScale(paceFactor);
        paceAdapter.setFactor(sportRecord.getTotalDistance());
        rvPaceBar.setLayoutManager(manager);
        rvPaceBar.setAdapter(paceAdapter);
        // Disabled so the split list does not react to input while the sheet is being dragged.
        rvPaceBar.setEnabled(false);
        switchPaceUnit(true);
    }

    /**
     * 绑定配速视图到原始视图中
     */
    private void bindPaceView() {
        // Type 0 is the pace style; min pace is the fastest, so it fills the max label. Average
        // 330 s becomes 05'30'' in metric, and in imperial 330 × 1.609 = 530.97, truncated to 530,
        // gives 08'50''.
        SportDetailView view = (SportDetailView) findViewById(R.id.view_sport_detail_pace_line);
        view.setThemeColor(getResources().getColor(R.color.sport_detail_pace));
        view.setType(0);
        view.setMax(sportDataHelper.getMaxPace());
        view.setMin(sportDataHelper.getMinPace());
        view.setyNum(4);
        view.setxNum(5);
        view.setSport(sportRecord);
        view.setSportSegmentList(sampleTrackPoints(sportDataHelper.getPacePoints()));
        view.setFactor(paceFactor);
        view.invalidate();

        int avgMinutes = ((int) (sportRecord.getAvgPace() * paceFactor)) / 60;
        int avgSeconds = ((int) (sportRecord.getAvgPace() * paceFactor)) % 60;
        int minMinutes = ((int) (sportDataHelper.getMinPace() * paceFactor)) / 60;
        int minSeconds = ((int) (sportDataHelper.getMinPace() * paceFactor)) % 60;
        tvPaceAverage.setText(DateUtils.padTwoDigits(avgMinutes) + "'" + DateUtils.padTwoDigits(avgSeconds) + "''");
        tvPaceMax.setText(DateUtils.padTwoDigits(minMinutes) + "'" + DateUtils.padTwoDigits(minSeconds) + "''");
    }

    /**
     * 跨距视图在这里进行绑定
     */
    private void bindStrideView() {
        // Type 3 is the stride style with 2 Y ticks. The average is rounded up and the maximum
        // truncated after scaling; e.g. an average of 105.2 cm shows 106 in metric, and 3.156 ft
        // rounds up to 4 in imperial.
        SportDetailView view = (SportDetailView) findViewById(R.id.view_sport_detail_stride_line);
        view.setThemeColor(getResources().getColor(R.color.sport_detail_stride));
        view.setType(3);
        view.setMax(sportDataHelper.getMaxStride());
        view.setMin(sportDataHelper.getMinStride());
        view.setyNum(2);
        view.setxNum(5);
        view.setSport(sportRecord);
        view.setStrideList(sportDataHelper.getStrideValues());
        view.setSportSegmentList(sampleTrackPoints(sportDataHelper.getStridePoints()));
        view.setFactor(strideFactor);
        view.invalidate();
        int avgFin = (int) Math.ceil(sportDataHelper.getAverageStride() * strideFactor);
        tvStrideAverage.setText(String.valueOf((avgFin)));
        tvStrideMax.setText(String.valueOf((int) (sportDataHelper.getMaxStride() * strideFactor)));
    }

    /**
     * 异步加载当前运动的摘要信息
     */
    private void loadSportSummaryAsync() {
        // Reads the TrackFile off the main thread and posts 10086 even when it is null, which the
        // handler tolerates; an exception only prints, and no 10086 is sent.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    sportSummary = HealthDataManager.getInstance().getTrack(sportRecord.getId());
                    sendMessage(10086, sportSummary, mainHandler);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 初始化滑动速度监控，手指按下时调用
     */
    private void initVelocity(MotionEvent event) {
        // Reuses the tracker across gestures when one exists, clearing the old samples, and resets
        // yVelocity so a tap without movement gives no fling.
        Log.d("tempcan", "initVelocity: " + event.getRawY() + " " + isDragging);
        yVelocity = 0;
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * 初始化UI
     */
    private void initSportViews() {
        // Map lookup is delayed 500 ms. The touch listener returns true, so touches on the sheet's
        // own background are consumed there instead of reaching views behind it.
        mainHandler.postDelayed(scrollRunnable, 500L);
        shareOptionsHelper = new FeatureConfig();
        velocityHandler = new GaugeAnimator(mainHandler);
        layoutContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        updateDistanceUnits();
        // The intent must carry the record under sportDataKey, since bindSportRecord dereferences
        // it at once.
        sportRecord = (SportRecord2) getIntent().getSerializableExtra(AppKeys.sportDataKey);
        bindSportRecord(sportRecord);
        List<SportSummary> itemList = HealthDataManager.getInstance().listSportSegments(sportRecord.getId());
        if(itemList != null && itemList.size() > 0) {
            // Segments are ordered by start time before SportStatistics loads them; initData sorts
            // its own copy the same way.
            Collections.sort(itemList, new Comparator<SportSummary>() {
                @Override
                public int compare(SportSummary itemSrc, SportSummary itemDest) {
                    return Long.compare(itemSrc.getStartTime(), itemDest.getStartTime());
                }
            });
        }
        bindSportViews(itemList);
    }

    /**
     * 判断是否需要屏蔽掉分享的距离
     */
    private boolean isDistanceShareBlocked() {
        // Blocks distance-based sharing for swims and for watches whose Bluetooth type is 2, 3, 4,
        // 10, 15 or 16, but never for records made on the phone.
        return (sportRecord.getSportType() == SportType.SWIM.value()
                || BleManager.getInstance().getBluetoothType() == 10 || BleManager.getInstance().getBluetoothType() == 4 || BleManager.getInstance().getBluetoothType() == 3 || BleManager.getInstance().getBluetoothType() == 2 || BleManager.getInstance().getBluetoothType() == 15 || BleManager.getInstance().getBluetoothType() == 16)
                && !sportRecord.getDeviceId().equals("PHONE");
    }

    private void showShareDialog() {
        if (shareChoiceDialog == null) {
            shareChoiceDialog = new ShareChoiceDialog(appContext, R.style.Dialog,
                    getString(R.string.gpsReport_Strava), getString(R.string.gpsReport_ImageShare), getString(R.string.gpsReport_GoogleFit));
        }
        shareChoiceDialog.setOnChoiceListener(new ResultCallback2() {
            @Override
            public void onCallBack(int value) {
                // Choice 0 goes to Google Fit and choice 1 to Strava, and only the Strava path
                // lets feature 1008 override the distance block. Choice 2 sends the current track
                // points to the background picker.
                switch (value) {
                    case 0:
                        if (sportRecord != null) {
                            if (isDistanceShareBlocked()) {
                                Toast.makeText(HitFitApplication.getInstance(), R.string.gpsReport_shareFailNoDistance, Toast.LENGTH_SHORT).show();
                            } else {
                                shareToGoogleFit();
                            }
                        }
                        shareChoiceDialog.dismiss();
                        break;
                    case 1:
                        if (sportRecord != null) {
                            if (isDistanceShareBlocked() && !shareOptionsHelper.isFeatureEnabled(1008)) {
                                Toast.makeText(HitFitApplication.getInstance(), R.string.gpsReport_shareFailNoDistance, Toast.LENGTH_SHORT).show();
                            } else {
                                uploadToStrava();
                            }
                        }
                        shareChoiceDialog.dismiss();
                        break;
                    case 2:
                        shareChoiceDialog.dismiss();
                        // The share background is chosen on the route first; its confirm (result
                        // code 730) starts the image share.
                        startActivityForResult(new Intent(SportDetailActivity.this, ChangeGPSBGActivity.class)
                                .putParcelableArrayListExtra(AppKeys.gpsLngsListKey, new ArrayList<>(trackPoints)), AppKeys.defaultSetting730);
                        break;
                }
            }
        });
        shareChoiceDialog.show();
    }

    private void updateMapVisibility(List<LatLng> points) {
        // The map and its controls show only with at least one track point and working Google Play
        // services.
        if (points.size() != 0 && isGooglePlayServiceAvailable()) {
            rlayMapView.setVisibility(View.VISIBLE);
            setLocatCuttomVisibility(true);
        } else {
            rlayMapView.setVisibility(View.GONE);
            setLocatCuttomVisibility(false);
        }
    }

    private void shareToGoogleFit() {
        // Starts the Google Fit sync for this record through GoogleFitSync and then registers the
        // callback that toasts success or failure.
        GoogleFitSync.getInstance().reportFailure(this, this, sportRecord.getId());

        GoogleFitSync.getInstance().setCallback(new SyncCallback() {
            @Override
            public void onSyncResult(boolean result) {
                if (result) {
                    Toast.makeText(SportDetailActivity.this,
                            R.string.gpsReport_googleFitOk, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(SportDetailActivity.this,
                            R.string.gpsReport_googleFitFail, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 对于超过100个点的运动纪录，按间隔抽取点，首尾两点不取
     */
    private List<SportSummary> sampleTrackPoints(List<SportSummary> origin) {
        List<SportSummary> trackPoints = new ArrayList<>();
        // Lists of 100 points or fewer are returned as the same list object, not a copy. Longer
        // ones keep every (space + 1)th interior point and skip the first and last; e.g. 250
        // points give space 2 and keep indices 3, 6, …, 246, that is 82 points.
        if (origin.size() > 100) {
            int space = origin.size() / 100;
            int jumpIndex = 0;
            //大于100个点的时候需要进行取点操作
            for (int i = 0; i < origin.size(); i++) {
                if (i == 0 || i == origin.size() - 1) continue;
                if (jumpIndex == space) {//放入点
                    trackPoints.add(origin.get(i));
                    jumpIndex = 0;
                } else {
                    jumpIndex++;
                }
            }
        } else {
            trackPoints = origin;
        }

        return trackPoints;

    }

    /**
     * 处理上下滑动中消息
     */
    private void onSheetScrolled(Message msg) {
        // Adds the delta carried by message 1001 and clamps it to the drag range, so a fling stops
        // at either end.
        sheetTopY += (float) msg.obj;

        if (sheetTopY > sheetMaxY) sheetTopY = sheetMaxY;
        if (sheetTopY < sheetMinY) sheetTopY = sheetMinY;

        layoutContent.setY(sheetTopY);
        // The location and camera buttons appear only within 20 px of the resting position, and
        // only when a route exists.
        if (sheetTopY >= sheetMaxY - 20) {
            if (trackPoints.size() != 0) {
                btnLocation.setVisibility(View.VISIBLE);
                ivCamera.setVisibility(View.VISIBLE);
            }
        } else {
            btnLocation.setVisibility(View.INVISIBLE);
            ivCamera.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 检测SD卡是否存在
     *
     * @return 当前手机是否可用SD卡进行存储
     */
    public static boolean hasSdcard() {
        // True only when external storage is mounted for read and write; read-only media count as
        // absent.
        String status = Environment.getExternalStorageState();
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Recycles the tracker back to the platform pool and drops the reference so the next
     * ACTION_DOWN obtains a new one.
     */
    private void removeVelocity() {
        Log.d("tempcan", "removeVelocity:  " + isDragging);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 生成并保存分享图片
     *
     * @param screenBitmap 当前地图截图
     */
    private void saveShareBitmaps(Bitmap screenBitmap, boolean isSheet) {
        try {
            // Composes two images, one with the header and one with the whole sheet, each over the
            // map or placeholder and the logo strip. File 0 is always the header image; file 1 is
            // the sheet image for a tall sheet and another copy of the header image otherwise.
            Bitmap bitmapTotal = SportDetailImageHelper.captureView(layoutTotal);
            Bitmap bitmapSheet = SportDetailImageHelper.captureView(layoutContent);
            Bitmap bitmapBottom = SportDetailImageHelper.captureView(shareLogoBottomLayout);
            Bitmap shareImageTotal = SportDetailImageHelper.composeBitmap(false, screenBitmap, bitmapTotal, bitmapBottom, hasTrackMap);
            Bitmap shareImageSheet = SportDetailImageHelper.composeBitmap(true, screenBitmap, bitmapSheet, bitmapBottom, hasTrackMap);
            Log.i("tempcan", "saveBitmap: **");
            SportDetailImageHelper.saveBitmapToFile(shareImageTotal,
                    SportDetailImageHelper.getImageFile(this, sportRecord.getId(), 0));
            if(hasTallSheet){
                SportDetailImageHelper.saveBitmapToFile(shareImageSheet,
                        SportDetailImageHelper.getImageFile(this, sportRecord.getId(), 1));
            }else{
                SportDetailImageHelper.saveBitmapToFile(shareImageTotal,
                        SportDetailImageHelper.getImageFile(this, sportRecord.getId(), 1));
            }
            // Only the share path (isSheet true) opens the share screen, and not after the user
            // has pressed back. On an exception the timeout is cancelled and no 10003 is sent.
            if (isSheet && allowShareUpload) {
                Log.d("fitapp1", "saveBitmap:** ");
                mainHandler.sendEmptyMessage(10003);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("fitapp1", "saveBitmap: ****");
            mainHandler.removeCallbacks(shareTimeoutRunnable);
        }
    }

    private void takeMapSnapshot(final boolean isSheet) {
        // Without a map or track points nothing is saved, and the six-second timeout ends the
        // share. The snapshot request is posted to the main looper because saveShareImage calls
        // this from a worker.
        if (googleMap != null && trackPoints.size() > 0) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(Bitmap bitmap) {
                                if (bitmap != null) {
                                    saveShareBitmaps(bitmap, isSheet);
                                    shareBitmap = bitmap;
                                    SportDetailImageHelper.getInstance().saveBitmapAsync(SportDetailActivity.this, shareBitmap, sportRecord.getId(), true);
                                } else {
                                    Log.d("fitapp1", "onSnapshotReady: null");
                                }
                            }
                        });

                    } catch (Exception e) {
                        Log.d("fitapp_gps_exception",e.toString());
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private void onTrackLoaded(Message msg) {
        // Track points from RouteStatsCalculator replace the field. hasTrackMap also needs the map
        // container to be visible now, so a record already switched to the placeholder by
        // bindSportViews counts as having no map.
        trackPoints = (List<LatLng>) msg.obj;
        hasTrackMap = trackPoints.size() > 0 && isGooglePlayServiceAvailable() && mapContent.getVisibility() == View.VISIBLE;
        DisplayMetrics dm = new DisplayMetrics();//获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowHeight = dm.heightPixels;

        // Runs after hasTrackMap is set, so the 10086 fallback to map state 1 or 4 sees the right
        // value.
        loadSportSummaryAsync();
        // When the map is not ready yet, onMapReady's delayed draw draws the route instead.
        if (googleMap != null && trackPoints != null) {
            drawTrackOnMap(trackPoints);
        }
        if (trackPoints.size() != 0 && isGooglePlayServiceAvailable()) {
            btnLocation.setVisibility(View.VISIBLE);
            ivCamera.setVisibility(View.VISIBLE);
            ivNoGpsDataDefault.setVisibility(View.GONE);
            noGpsDataBitmap.setVisibility(View.GONE);

            if (mapContent.getVisibility() == View.GONE) {
                mapContent.setVisibility(View.VISIBLE);
            }
            // With a route, the sheet rests 200 dp above the window bottom, e.g. 2340 px − 525 px
            // (200 dp at 2.625 density) = 1815 px, leaving the map visible above it.
            int basicHeight = DensityUtil.dpToPx(200, this);
            Log.d("fitapp_gps_loc","windowHeight="+windowHeight+"\tbasicHeight="+basicHeight+"\tlayoutHeight="+layoutContent.getY());
            sheetMaxY = -basicHeight + windowHeight;//距离screen顶部的距离

            sheetTopY = sheetMaxY;
            layoutContent.setY(sheetTopY);
            hasGpsTrack = true;
        } else {
            btnLocation.setVisibility(View.GONE);
            ivCamera.setVisibility(View.GONE);
            ivNoGpsDataDefault.setVisibility(View.VISIBLE);
            noGpsDataBitmap.setVisibility(View.VISIBLE);
            mapContent.setVisibility(View.GONE);
            // Without a route, the sheet rests 44 dp from the top and covers the placeholder area.
            sheetMaxY = DensityUtil.dpToPx(44, this);
            sheetTopY = sheetMaxY;
            layoutContent.setY(sheetTopY);
            hasGpsTrack = false;
        }
    }

    private void bindUserInfo(UserProfile userProfile) {
        // The last name is shown as the nickname; a blank one falls back to the default nickname
        // string.
        if (!StepCalculator.isBlank(userProfile.getLastName())) {
            String nickName = userProfile.getLastName();
            userName.setText(nickName);
        } else {
            userName.setText(getString(R.string.mainPage_Nickname));
        }

        // Glide crops the avatar to a circle and shows the default portrait when loading fails.
        RequestOptions options = RequestOptions.bitmapTransform(new CircleCrop())
                .error(R.drawable.main_drawer_default_portrait);

        Glide.with(appContext)
                .load(userProfile.getIconUrl())
                .apply(options)
                .into(ivUserIcon);
    }

    private void initMapFragment() {
        // Runs only while no map is held. The fine-location permission is requested with code
        // 1001, which onRequestPermissionsResult does not handle.
        if (googleMap == null) {
            mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
            if(mapFragment != null){
                mapFragment.getMapAsync(new OnMapReadyCallback() {

                    @Override
                    public void onMapReady(GoogleMap map) {
                        googleMap = map;
                        googleMap.setIndoorEnabled(true);
                        if (ContextCompat.checkSelfPermission(SportDetailActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(SportDetailActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1001);
                        }

                        // The route is drawn 200 ms after the map is ready, and only if track
                        // points have already arrived; otherwise onTrackLoaded draws it.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (trackPoints != null && trackPoints.size() > 0 &&
                                        isGooglePlayServiceAvailable()) {
                                    drawTrackOnMap(trackPoints);
                                }
                            }
                        }, 200);
                    }
                });
            }
        }
    }

    @Override
    public void onCallBack(int value) {

    }

    /**
     * 登录Strava帐号，并且上传运动数据到Strava上
     */
    private void uploadToStrava() {
        // With a stored login the upload starts right away and reports through mainHandler;
        // otherwise the authorization screen opens with request code 1001, and onActivityResult
        // finishes the upload.
        if (StravaClient.getInstance().isLoggedIn()) {
            StravaClient.getInstance().uploadToStrava(StravaClient.getInstance().getAccessToken(),
                    sportRecord.getId(), mainHandler);
        } else {
            startActivityForResult(StravaClient.getInstance().getAuthorizationIntent(this), 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The background picker returns 730 as both request and result code when the user
        // confirms, which starts the image share.
        if (requestCode == AppKeys.defaultSetting730 && resultCode == AppKeys.defaultSetting730) {
            startShare();
        }
        // A successful authorization returns a code that is exchanged for a token and then used to
        // upload, both on a worker thread because they go over the network; failures only print.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                String code = data.getStringExtra("StravaLoginActivity.RESULT_CODE");

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StravaClient.getInstance().exchangeToken(code);
                            StravaClient.getInstance().uploadToStrava(StravaClient.getInstance().getAccessToken(),
                                    sportRecord.getId(), mainHandler);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    private void animateTotalLayout(boolean in) {
        // The visibility is set right after the animation starts, so the exit animation still
        // plays on a view that is already invisible.
        if (in) {
            animation = AnimationUtils.loadAnimation(appContext, R.anim.pop_enter_anim);
            layoutTotal.startAnimation(animation);
            layoutTotal.setVisibility(View.VISIBLE);
        } else {
            animation = AnimationUtils.loadAnimation(appContext, R.anim.pop_exit_anim);
            layoutTotal.startAnimation(animation);
            layoutTotal.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 切换配速列表的分段长度，true为每1个单位，false为每5个单位
     */
    private void switchPaceUnit(boolean oneUnit) {
        // true selects 1-unit splits and false 5-unit splits; the selected label turns white and
        // the other gray, and metric or imperial comes from the user profile.
        if (oneUnit) {
            tvPaceKm1.setTextColor(getResources().getColor(R.color.mainWhite));
            tvPaceKm5.setTextColor(getResources().getColor(R.color.mainGray));
            if (HealthDataManager.getInstance().getUser().isMetric()) {
                paceAdapter.setTotal(new Long(maxLongValue(sportDataHelper.getKmSplits())));
                paceAdapter.setPaceItems(sportDataHelper.getKmSplits());
                paceAdapter.setScale(sportDataHelper.getPartialKm());
                // The factor is the distance left for the last split, e.g. four metric 1 km splits
                // give totalDistance − 3 × 1.0.
                paceAdapter.setFactor(sportRecord.getTotalDistance() - (sportDataHelper.getKmSplits().size() - 1) * paceFactor);
            } else {
                paceAdapter.setTotal(new Long(maxLongValue(sportDataHelper.getMileSplits())));
                paceAdapter.setPaceItems(sportDataHelper.getMileSplits());
                paceAdapter.setScale(sportDataHelper.getPartialMile());
                paceAdapter.setFactor(sportRecord.getTotalDistance() - (sportDataHelper.getMileSplits().size() - 1) * paceFactor);
            }
        } else {
            tvPaceKm1.setTextColor(getResources().getColor(R.color.mainGray));
            tvPaceKm5.setTextColor(getResources().getColor(R.color.mainWhite));

            if (HealthDataManager.getInstance().getUser().isMetric()) {
                paceAdapter.setTotal(new Long(maxLongValue(sportDataHelper.getFiveKmSplits())));
                paceAdapter.setPaceItems(sportDataHelper.getFiveKmSplits());
                paceAdapter.setScale(sportDataHelper.getPartialFiveKm());
                // Five-unit splits multiply by 5 more, e.g. two 5 km splits give totalDistance −
                // 5.
                paceAdapter.setFactor(sportRecord.getTotalDistance() - (sportDataHelper.getFiveKmSplits().size() - 1) * paceFactor * 5);
            } else {
                paceAdapter.setTotal(new Long(maxLongValue(sportDataHelper.getFiveMileSplits())));
                paceAdapter.setPaceItems(sportDataHelper.getFiveMileSplits());
                paceAdapter.setScale(sportDataHelper.getPartialFiveMile());
                paceAdapter.setFactor(sportRecord.getTotalDistance() - (sportDataHelper.getFiveMileSplits().size() - 1) * paceFactor * 5);
            }
        }

        for (Long l : paceAdapter.getPaceItems()) {
            Log.d("fitapp_progress",""+l);
        }
    }

    /**
     * 显示加载对话框
     */
    private void showDialog() {
        // The dialog is non-cancelable, so it closes only through message 10003 or the share
        // timeout.
        if (shareDialog == null) {
            shareDialog = new LoadingDialog(this);
        }
        shareDialog.setCancelable(false);
        shareDialog.show();


    }

    /**
     * The timeout is posted before the worker starts, so a snapshot that never arrives still
     * closes the dialog after six seconds.
     */
    void startShare() {
        showDialog();
        mainHandler.postDelayed(shareTimeoutRunnable, 6000);
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveShareImage(true);
            }
        }).start();
    }

    /**
     * 处理内容区域的上下拖动
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When the sections fit in the container (sheetMinY above 0) every touch goes straight to
        // the views. sheetMinY starts at 0, so the first gesture still reaches the drag code
        // below.
        if (sheetMinY > 0) return super.dispatchTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = event.getRawY();
                updateLayoutHeights();
                velocityHandler.stopAnimation();
                Log.d("fitapp_temp_",""+sheetMaxY);
                // A touch above a resting sheet lands on the map, so it is marked as not a sheet
                // drag and passed on without velocity tracking.
                if (Math.abs(sheetTopY - sheetMaxY) < 10 && event.getRawY() < sheetTopY) {
                    isDragging = true;
                    yVelocity = 0;
                    return super.dispatchTouchEvent(event);
                }
                initVelocity(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // Once the sheet is more than 10 px above its rest position the map buttons are
                // hidden; at rest they return when a route exists.
                if (layoutContent.getY() <= sheetMaxY - 10) {
                    btnLocation.setVisibility(View.INVISIBLE);
                    ivCamera.setVisibility(View.INVISIBLE);
                } else {
                    if (trackPoints.size() != 0) {
                        btnLocation.setVisibility(View.VISIBLE);
                        ivCamera.setVisibility(View.VISIBLE);
                    }
                }
                if (!isDragging) {
                    addVelocityMovement(event);
                }
                float distance = touchStartY - event.getRawY();
                // The view follows the finger only while the new top stays strictly inside the
                // drag range and below the finger; sheetTopY itself changes only on release.
                if (sheetTopY - distance < sheetMaxY && sheetTopY - distance > sheetMinY && (event.getRawY() > sheetTopY - distance)) {
                    if (sheetTopY - distance > sheetMaxY) {
                        layoutContent.setY(sheetMaxY);
                    } else if (sheetTopY - distance < sheetMinY) {
                        layoutContent.setY(sheetMinY);
                    } else {
                        layoutContent.setY(sheetTopY - distance);
                    }
                }

                return super.dispatchTouchEvent(event);

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                removeVelocity();
                isDragging = false;
                // The release commits the new top and hands the last measured velocity to
                // velocityHandler to continue the motion; every event is still dispatched to the
                // views.
                distance = touchStartY - event.getRawY();
                if (event.getRawY() > sheetTopY - distance) {
                    sheetTopY = sheetTopY - distance;
                }
                velocityHandler.startAnimation(yVelocity);
                break;
        }
        return super.dispatchTouchEvent(event);

    }

    /**
     * Only checks that the platform resource config_showNavigationBar exists, not its value, then
     * returns the platform navigation bar height in pixels.
     */
    public int getNavi3ButtonHeight() {
        Resources rs = appContext.getResources();
        if (rs.getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
            int resourceId = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            return rs.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * Returns the platform status bar height in pixels, or 0 when the resource cannot be found.
     */
    public int getStatusBarHeight() {
        Resources resources = appContext.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDismiss() {
        // The popup closing brings the summary header back with its enter animation.
        animateTotalLayout(true);
    }

    /**
     * 跳转到图片裁剪界面
     *
     * @param file   临时文件
     * @param width  预期宽度
     * @param height 预期高度
     * @param code   RequestCode
     */
    public void goToCrop(File file, int width, int height, int code) {
        // Passes the target size and the file path to the crop screen; the result returns with the
        // given request code.
        Intent intent = new Intent(this, CustomCropImgActivity.class);
        Bundle bundle = new Bundle();

        bundle.putInt(AppKeys.cropHeightKey, height);
        bundle.putInt(AppKeys.cropWidthKey, width);
        bundle.putString(AppKeys.cropFileKey, file.toString());
        intent.putExtras(bundle);
        startActivityForResult(intent, code);
    }

    @Override
    public void onBackPressed() {
        // Cleared before leaving so a share still saving in the background does not open the share
        // screen afterwards.
        allowShareUpload = false;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only inflates and binds views; all data loading and sheet placement happen in onStart.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // isActive is read once by initData's worker at its start, so a worker already past that
        // check still posts its results.
        isActive = false;
        googleMap = null;
        if (mapTimeoutRunnable != null) mainHandler.removeCallbacks(mapTimeoutRunnable);
        if (scrollRunnable != null) mainHandler.removeCallbacks(scrollRunnable);
        if (popupWindow != null) popupWindow.dismiss();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case requestCodeCamera:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ImageLoader.openGallery(this, 160);

                } else {
                    Toast.makeText(this, getResources().getString(R.string.commonPermission_deny), Toast.LENGTH_SHORT).show();
                }
                break;
            case requestCodeStorage:
                // Each grant result overwrites the flag, so it ends up holding the result of the
                // last permission in the array.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        hasStoragePermission = true;
                    } else {
                        hasStoragePermission = false;
                    }
                }

                if (hasStoragePermission) {
                    if (hasSdcard()) {
                        shareImageUri = Uri.fromFile(tempPhotoFile);
                        // From Android N on, the camera needs a content Uri from the app's
                        // FileProvider instead of a file Uri.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            //通过FileProvider创建一个content类型的Uri
                            shareImageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", tempPhotoFile);
                        }

                        ImageLoader.openCamera(this, shareImageUri, 161);
                    } else {
                        Toast.makeText(this, getString(R.string.userInfo_noSdCare), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getResources().getString(R.string.commonPermission_deny), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        // Runs every time the activity becomes visible after being stopped, so returning from
        // another screen reloads the data and resets the sheet to its rest position.
        super.onStart();
        appContext = this;
        initSportViews();
        initData();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int windowHeight = dm.heightPixels;
        int basicHeight = DensityUtil.dpToPx(200, this);
        Log.d("fitapp_gps_loc","windowHeight="+windowHeight+"\tbasicHeight="+basicHeight+"\tlayoutHeight="+layoutContent.getY());
        // Preliminary rest position of 200 dp above the window bottom; onTrackLoaded sets it again
        // once it knows whether a route exists.
        sheetMaxY = -basicHeight + windowHeight;

        sheetTopY = sheetMaxY;

        layoutContent.setY(sheetTopY);
        // The location and camera controls sit 108 dp above the resting sheet.
        rlayLocatCuctom.setY(sheetMaxY - DensityUtil.dpToPx(108, this));
    }

    void initData() {
        // Loads the user and the segments off the main thread; every result reaches the UI through
        // mainHandler messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (isActive) {
                        UserProfile user = HealthDataManager.getInstance().getUser();
                        sendMessage(1002, user, mainHandler);

                        List<SportSummary> gpsTracks = HealthDataManager.getInstance().listSportSegments(sportRecord.getId());
                        List<SportSummary> tracks = new ArrayList<>();
                        for(int i = 0; i < gpsTracks.size(); i++) {
                            // A segment is dropped only when both its average and maximum speed
                            // are 190 or more; dropped segments are also removed from the loaded
                            // list, and the index steps back after each removal so that no item is
                            // skipped.
                            if(gpsTracks.get(i).getAvgSpeed() < 190 || gpsTracks.get(i).getMaxSpeed() < 190) {
                                tracks.add(gpsTracks.get(i));
                            } else {
                                gpsTracks.remove(i);
                                i--;
                            }
                        }
                        if(tracks.size() > 0) {
                            Collections.sort(tracks, new Comparator<SportSummary>() {
                                @Override
                                public int compare(SportSummary itemSrc, SportSummary itemDest) {
                                    return Long.compare(itemSrc.getStartTime(), itemDest.getStartTime());
                                }
                            });
                        }
                        int[] diffValues;
                        // Phone records are processed with the phone flag set, and the heart-rate
                        // segments that fall inside the record's time window are processed as
                        // well.
                        if (sportRecord.getDeviceId().equals("PHONE")) {
                            diffValues = RouteStatsCalculator.getInstance().processTrack(tracks, sportRecord.getSportType(), mainHandler, true);
                            List<SportSummary> heartRates = HealthDataManager.getInstance().listSportSegmentsBetween(sportRecord.getStartTime(), sportRecord.getEndTime());
                            if (heartRates.size() > 0) {
                                RouteStatsCalculator.getInstance().processHeartRates(heartRates, mainHandler);
                                diffValues[0] = 542;
                            }
                        } else {
                            RouteStatsCalculator.getInstance().processTrack(tracks, sportRecord.getSportType(), mainHandler, false);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the popup is open, touches the children did not take are not consumed.
        if (popupWindow != null && popupWindow.isShowing()) return false;
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.iv_back, R.id.iv_share, R.id.tv_pace_km1, R.id.tv_pace_km5, R.id.btn_location, R.id.iv_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // While the popup is open, share shows a tip instead. The choice dialog opens only
                // with feature 1008 or a phone record and more than three track points; otherwise
                // the image share starts directly.
                if (popupWindow != null && popupWindow.isShowing()) {
                    showTipDialog(getString(R.string.gpsReport_notConfirmed));
                } else {
                    SportType type = SportType.valueOf(sportRecord.getSportType());
                    if ((shareOptionsHelper.isFeatureEnabled(1008) ||
                            sportRecord.getDeviceId().equals("PHONE")) && trackPoints.size() > 3) {
                        showShareDialog();
                    } else {
                        Log.d("fitapp1", "onViewClicked: 1");
                        startShare();
                    }
                }
                break;
            case R.id.tv_pace_km1:
                switchPaceUnit(true);
                break;
            case R.id.tv_pace_km5:
                switchPaceUnit(false);
                break;
            case R.id.btn_location:
                moveCameraToTrack();
                break;
            case R.id.iv_camera:
                if (googleMap == null) break;
                // Toggles between a blank and a normal map and records state 2 or 1, the same
                // codes applyMapType uses.
                if (isMapShown) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                    shareState = 2;
                    ivCamera.setImageDrawable(getDrawable(R.drawable.gps_bth_show));
                    isMapShown = false;
                } else {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    shareState = 1;
                    ivCamera.setImageDrawable(getDrawable(R.drawable.gps_bth_hide));
                    isMapShown = true;
                }
                break;
        }
    }

    private void showTipDialog(String tip) {
        // Builds a single-button tip dialog by hiding the cancel button and the divider; confirm
        // only dismisses it.
        tipDialog = new CommonDialog.CommonDialogBuilder(this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, tip)
                .setViewVisible(R.id.rlay_cancel, false)
                .setViewVisible(R.id.view_line, false)
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tipDialog.dismiss();
                    }
                })
                .build();
        tipDialog.show();
    }

    public void setLocatCuttomVisibility(boolean status) {
        // The controls show only when requested, a route exists and Google Play services are
        // available; any other case hides them.
        if ((status && trackPoints.size() != 0) && isGooglePlayServiceAvailable()) {
            rlayLocatCuctom.setVisibility(View.VISIBLE);
        } else {
            rlayLocatCuctom.setVisibility(View.GONE);
        }
    }

    public boolean isGooglePlayServiceAvailable() {
        // True only when Google Play services report SUCCESS; any other status hides the map and
        // its controls.
        return GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS;
    }
}
