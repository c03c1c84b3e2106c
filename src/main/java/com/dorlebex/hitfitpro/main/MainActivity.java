/*
 * Runs the home screen of a fitness-watch app. Today's steps, sleep, heart rate, hourly activity
 * and temperature are read from HealthDataManager on worker threads and posted as numbered
 * messages to dataHandler, which fills the cards on the main thread and ends pull-to-refresh.
 * EventBus subscribers, the SyncProgress listener and a 15-second syncTimeoutRunnable drive the
 * sync animation and reload data when a sync ends or goes quiet. mainHandler chains the firmware
 * prompts: the update tip, a battery check, then either a dial transfer or a low-battery warning
 * that loops back to the tip. onStart repaints everything, and onDestroy clears activityAlive so
 * late messages are dropped.
 */
package com.dorlebex.hitfitpro.main;

import com.dorlebex.hitfitpro.guidesettings.StepsGoalsSettingsActivity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import app.util.AppConfig;
import app.util.AppKeys;
import app.util.AppUtils;
import app.util.ApiClient;
import app.util.BitmapUtils;
import util.CameraUtils;
import app.util.StepCalculator;
import app.util.DateUtils;
import app.util.DensityUtil;
import app.util.ServiceUtils;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.cunoraz.gifview.library.GifView;
import com.google.gson.Gson;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.TestBluetoothIOActivity;
import com.dorlebex.hitfitpro.bindingdevice.DeviceTypeManager;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.BaseActivity;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.camera.MirrorActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DailySteps;
import com.dorlebex.hitfitpro.common.entity.DayStepRecord;
import com.dorlebex.hitfitpro.common.entity.HeartRateRecord;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SportRecord;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.event.BluetoothConnection;
import com.dorlebex.hitfitpro.common.event.BubbleMessage;
import com.dorlebex.hitfitpro.common.event.CountEvent;
import com.dorlebex.hitfitpro.common.event.DeviceVersionEvent;
import com.dorlebex.hitfitpro.common.event.EventStubA;
import com.dorlebex.hitfitpro.common.event.EventStubB;
import com.dorlebex.hitfitpro.common.event.EventStubC;
import com.dorlebex.hitfitpro.common.event.EventStubD;
import com.dorlebex.hitfitpro.common.event.ModeEvent;
import com.dorlebex.hitfitpro.common.event.NameEvent;
import com.dorlebex.hitfitpro.common.event.NameHolder;
import com.dorlebex.hitfitpro.common.event.SequenceEvent;
import com.dorlebex.hitfitpro.common.event.TextEvent;
import com.dorlebex.hitfitpro.common.event.TextHolder;
import com.dorlebex.hitfitpro.common.event.TransferProgress;
import com.dorlebex.hitfitpro.common.receiver.NotificationReceiver18;
import com.dorlebex.hitfitpro.common.service.MainService;
import com.dorlebex.hitfitpro.common.widget.LoadingDialog;
import com.dorlebex.hitfitpro.common.widget.MessageDialog;
import com.dorlebex.hitfitpro.common.widget.mainpage.NewActiveView;
import com.dorlebex.hitfitpro.common.widget.mainpage.TargetStepView;
import com.dorlebex.hitfitpro.common.widget.mainpage.TextViewMarquee;
import com.dorlebex.hitfitpro.common.widget.normal.NormalDrawerlayout;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.dorlebex.hitfitpro.login.LoginAct;
import com.dorlebex.hitfitpro.main.activedegree.ActiveDegreeActivity;
import com.dorlebex.hitfitpro.main.blood.BloodPressureOxygenActivity;
import com.dorlebex.hitfitpro.main.health.HealthActivity;
import com.dorlebex.hitfitpro.main.sidepage.AboutUsActivity;
import com.dorlebex.hitfitpro.main.sidepage.BindCenterAct;
import com.dorlebex.hitfitpro.main.sidepage.DeviceSetting020Activity;
import com.dorlebex.hitfitpro.main.sidepage.DeviceSettingActivity;
import com.dorlebex.hitfitpro.main.sidepage.DeviceSettingActivity019Mini;
import com.dorlebex.hitfitpro.main.sidepage.DeviceSettingActivity027F;
import com.dorlebex.hitfitpro.main.sidepage.DeviceSettingActivityM1;
import com.dorlebex.hitfitpro.main.sidepage.FAQActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.CheckFirmware019MiniActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.CheckFirmwareHTActivity;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.FirmwareCallback;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.FirmwareChecker;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean.FirmwareInfo;
import com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware.bean.PlatformVersion;
import com.dorlebex.hitfitpro.main.sidepage.menstruation.MenstruationActivity;
import com.dorlebex.hitfitpro.main.sidepage.menstruation.entity.CycleRecord;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.PersonalizedDialShowActivity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.PersonalizedialActivity;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.DialManager;
import com.dorlebex.hitfitpro.main.sidepage.personalizedial.hetang.PersonalizeDialM1Activity;
import com.dorlebex.hitfitpro.main.sidepage.privacypolicy.AuthorizationAct;
import com.dorlebex.hitfitpro.main.sidepage.rank.FriendActivity;
import com.dorlebex.hitfitpro.main.sidepage.rank.RankActivity;
import com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui.MyCenterActivity;
import com.dorlebex.hitfitpro.main.sidepage.userpersonalcenter.ui.UserInfoActivity;
import com.dorlebex.hitfitpro.main.sleep.SleepActivity;
import com.dorlebex.hitfitpro.main.sportdatacenter.DataCenterActivity;
import com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps.TodayStepsHistoryActivity;
import com.dorlebex.hitfitpro.main.sportdetail.BelteRaListActivity;
import com.dorlebex.hitfitpro.main.weeklyexercise.WeeklyNewActivity;
import com.dorlebex.hitfitpro.temperture.TemperatureActivity;
import com.dorlebex.hitfitpro.temperture.TemperatureAbnormalChecker;
import com.dorlebex.hitfitpro.weather.WeatherManager;
import com.dorlebex.hitfitpro.weather.WeatherManager2;
import com.dorlebex.hitfitpro.weather.entity.WeatherInfo;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.account.AccountManager;
import app.account2.UserAccount;
import app.ble.BindedWatch;
import app.ble.BleManager;
import app.ble.FeatureConfig;
import device.DeviceType;
import app.device.SyncProgress;
import app.event.EncodeSettings;
import app.loading.LoadingHeader;
import app.picker.MenstruationManager;
import app.portrait.PortraitUploader;
import app.sync.StravaClient;
import app.sync.StravaLoginActivity;
import rounding.RoundingMode2;
import watch.FirmwareTypeListener;
import watch.WatchSyncManager;
import app.wristband.sync.DeviceDataReceiver;
import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.WatchDataParser;

import dialog.CommonDialog;
import ui.dialog.ExtendedTipDialog;
import ui.dialog.BasicTipDialog;
import ui.dialog.TimeFormatListener;
import ui.dialog.TwoOptionDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements FirmwareTypeListener so WatchSyncManager can report a firmware type. The activity
 * adds itself as that listener in onCreate and again on EventStubC, in both places only while a
 * watch is connected.
 */
public class MainActivity extends BaseActivity implements FirmwareTypeListener {
    /**
     * Code 12 means different things on the two handlers. On dataHandler it shows or hides the
     * new-app-version label; on mainHandler it starts the dial transfer.
     */
    public static final int MSG_WHAT_START_UPDATE = 12;
    /**
     * Sent to mainHandler by onFirmwareType and by the low-battery dialog's confirm button. It
     * opens the firmware update prompt.
     */
    public static final int MSG_WHAT_UPDATE_TIP = 11;
    /**
     * Sent to mainHandler from the update prompt when the stored watch battery is below 30. It
     * shows the low-battery dialog.
     */
    public static final int MSG_WHAT_LOW_BATTRY = 13;
    /**
     * The code the marquee sends to mainHandler when it is time to show its next message.
     */
    public static final int MSG_WHAT_TEST_MARQUEE_ACT = TextViewMarquee.MSG_PLAY_NEXT;
    /**
     * Set to this instance in onCreate and back to null in onDestroy. getActivity hands it to
     * other classes, so callers see null when no main screen exists.
     */
    static MainActivity activityInstance;
    /**
     * Gates the hidden tap counter on rlay_back_door_yo. While it is false, taps on that view do
     * nothing. This class only reads it.
     */
    public static boolean DOOR_PERMISSION = false;
    TextViewMarquee marqueeBubble;
    UserProfile userInfo;
    String dialFilePath;
    CommonDialog bindCheckDialog;
    @BindView(R.id.tv_date)
    NormalTextView tvDate;
    @BindView(R.id.iv_weatherIcon)
    ImageView ivWeatherIcon;
    @BindView(R.id.tv_weather_city)
    NormalTextView tvWeatherCity;
    @BindView(R.id.tv_weather)
    NormalTextView tvWeather;
    @BindView(R.id.tv_temperature)
    NormalTextView tvTemperature;


    @BindView(R.id.main_side_birthday)
    TextView tvBirth;
    @BindView(R.id.tv_userName)
    NormalTextView tvUserName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.ll_kcal_daily)
    LinearLayout linearLayoutDaily;
    @BindView(R.id.ll_kcal_best)
    LinearLayout linearLayoutBest;
    @BindView(R.id.ll_kcal_total)
    LinearLayout linearLayoutTotal;
    @BindView(R.id.gps_layout)
    LinearLayout gpsLayout;
    @BindView(R.id.gps_sport_icon)
    ImageView belteRaIcon;
    @BindView(R.id.sport_gif)
    GifView ivMainCardGps;
    @BindView(R.id.tv_completeValue)
    NormalTextView tvCompleteValue;
    @BindView(R.id.tv_targetStepValue)
    NormalTextView tvTargetStepValue;
    @BindView(R.id.tv_totalCal)
    NormalTextView tvTotalCal;
    @BindView(R.id.tv_totalDistance)
    NormalTextView tvTotalDistance;
    @BindView(R.id.temp_value)
    TextView tempValue;
    @BindView(R.id.tv_sportTodayTime)
    NormalTextView tvSportTodayTime;
    @BindView(R.id.tv_heartRate)
    NormalTextView tvHeartRate;
    @BindView(R.id.tv_sleep_hour)
    NormalTextView tvSleepHour;
    @BindView(R.id.tv_sleep_min)
    NormalTextView tvSleepMin;
    @BindView(R.id.target_step_view)
    TargetStepView targetStepView;
    @BindView(R.id.tv_friendValue)
    TextView tvFriendValue;
    @BindView(R.id.tv_rankValue)
    TextView tvRankValue;
    @BindView(R.id.tv_equipmentValue)
    TextView tvEquipmentValue;
    @BindView(R.id.tv_versionValue)
    TextView tvVersionValue;
    @BindView(R.id.tv_getVersion)
    TextView tvGetVersion;
    @BindView(R.id.tv_unitValue)
    TextView tvUnitValue;
    @BindView(R.id.tv_targetValue)
    TextView tvTargetValue;
    @BindView(R.id.activity_view_top)
    NormalTextView activityViewTop;
    @BindView(R.id.activity_view_right)
    NormalTextView activityViewRight;
    @BindView(R.id.activity_view_bottom)
    NormalTextView activityViewBottom;
    @BindView(R.id.activity_view_left)
    NormalTextView activityViewLeft;
    @BindView(R.id.ActiveView)
    NewActiveView activeView;
    @BindView(R.id.sync_progress)
    SyncProgressView syncProgress;
    @BindView(R.id.fly_side)
    FrameLayout flySide;
    @BindView(R.id.iv_hitfit)
    CircleImageView ivHitfit;
    @BindView(R.id.ly_dataCenter)
    LinearLayout lyDataCenter;
    @BindView(R.id.ly_heart_rate)
    LinearLayout lyHeartRate;
    @BindView(R.id.ly_sportIcon)
    LinearLayout lySportIcon;
    @BindView(R.id.rlay_progress_bar)
    RelativeLayout rlayProgressBar;
    @BindView(R.id.springview_loading)
    SpringView springviewLoading;
    @BindView(R.id.gv_syncData)
    GifView gvSyncData;
    @BindView(R.id.rlay_connectState)
    RelativeLayout rlayConnectState;
    @BindView(R.id.iv_syncData)
    ImageView ivSyncData;
    @BindView(R.id.blood_img)
    ImageView bloodImg;
    @BindView(R.id.rly_main_drawer_privacy_policy)
    RelativeLayout rlyMainDrawerPrivacyPolicy;
    @BindView(R.id.tv_policyValue)
    TextView tvPolicyValue;
    @BindView(R.id.iv_msg_btn)
    ImageView ivMsgBtn;
    @BindView(R.id.layout_head)
    ViewGroup layoutHead;
    @BindView(R.id.main_title)
    TextView tvMainTitle;
    @BindView(R.id.drawrerLayout)
    NormalDrawerlayout drawrerLayout;
    @BindView(R.id.iv_main_drawer_nav_btn)
    ImageView ivMainDrawerNavBtn;
    @BindView(R.id.scrollview_loading)
    NestedScrollView scrollviewLoading;
    @BindView(R.id.main_progress_bar)
    NormalTextView mainProgressBar;
    @BindView(R.id.main_side_distance_value_unit)
    NormalTextView mainSideDistanceValueUnit;
    @BindView(R.id.liy_functionList)
    LinearLayout liyFunctionList;
    @BindView(R.id.iv_versionEnter)
    ImageView ivVersionEnter;
    @BindView(R.id.rly_version)
    RelativeLayout rlyVersion;
    @BindView(R.id.ly_sleep)
    LinearLayout lySleep;
    @BindView(R.id.ly_temp)
    LinearLayout lyTemp;
    @BindView(R.id.iv_unitEnter)
    ImageView ivUnitEnter;
    @BindView(R.id.rly_main_drawer_unit_system_switch)
    RelativeLayout rlyMainDrawerUnitSystemSwitch;
    @BindView(R.id.iv_targetEnter)
    ImageView ivTargetEnter;
    @BindView(R.id.rly_main_drawer_goal_setting)
    RelativeLayout rlyMainDrawerGoalSetting;
    @BindView(R.id.iv_friendEnter)
    ImageView ivFriendEnter;
    @BindView(R.id.rly_main_drawer_friend)
    RelativeLayout rlyMainDrawerFriend;
    @BindView(R.id.iv_rankEnter)
    ImageView ivRankEnter;
    @BindView(R.id.rly_main_drawer_rank)
    RelativeLayout rlyMainDrawerRank;
    @BindView(R.id.iv_equipmentEnter)
    ImageView ivEquipmentEnter;
    @BindView(R.id.rly_main_drawer_device)
    RelativeLayout rlyMainDrawerDevice;
    @BindView(R.id.iv_dialEnter)
    ImageView ivDialEnter;
    @BindView(R.id.rly_main_drawer_dial)
    RelativeLayout rlyMainDrawerDial;
    @BindView(R.id.iv_faqEnter)
    ImageView ivFaqEnter;
    @BindView(R.id.rly_main_drawer_faq)
    RelativeLayout rlyMainDrawerFaq;
    @BindView(R.id.ly_active_degree)
    RelativeLayout lyActiveDegree;
    @BindView(R.id.rly_blood_019mini)
    RelativeLayout rlyBlood019mini;
    @BindView(R.id.iv_cal)
    ImageView ivCal;
    @BindView(R.id.tv_calUnit)
    NormalTextView tvCalUnit;
    @BindView(R.id.iv_distance)
    ImageView ivDistance;
    @BindView(R.id.tv_distanceUnit)
    NormalTextView tvDistanceUnit;
    @BindView(R.id.iv_min)
    ImageView ivMin;
    @BindView(R.id.tv_minUnit)
    NormalTextView tvMinUnit;
    @BindView(R.id.tv_step)
    NormalTextView tvStep;
    @BindView(R.id.tv_hourUnit)
    NormalTextView tvHourUnit;
    @BindView(R.id.tv_heartRateUnit)
    NormalTextView tvHeartRateUnit;
    @BindView(R.id.tv_timeUnit)
    NormalTextView tvTimeUnit;
    @BindView(R.id.ly_msg_bubble)
    LinearLayout lyMsgBubble;
    @BindView(R.id.tv_msg_bubble)
    TextViewMarquee tvMsgBubble;
    @BindView(R.id.rly_firmware)
    RelativeLayout rlyFirmware;
    @BindView(R.id.tv_strava_auth_state)
    TextView tvStravaAuthState;
    @BindView(R.id.ll_account_login)
    LinearLayout llAccountLogin;
    @BindView(R.id.rly_main_find_watch)
    RelativeLayout rlyMainFindWatch;
    @BindView(R.id.rly_main_drawer_share)
    RelativeLayout rlyMainDrawerShare;
    @BindView(R.id.ll_account_management)
    LinearLayout llAccountManage;
    @BindView(R.id.rly_weekly_lite)
    RelativeLayout rlyWeeklyLite;
    @BindView(R.id.rly_main_temperature)
    RelativeLayout rlyMainTemperature;
    @BindView(R.id.tv_body_tempUnit)
    NormalTextView tvBodyTempUnit;
    @BindView(R.id.tv_body_temp)
    NormalTextView tvBodyTemp;
    @BindView(R.id.rlay_navation)
    RelativeLayout rlayNavation;
    @BindView(R.id.iv_tempEnter)
    ImageView ivTempEnter;
    @BindView(R.id.rlay_navation_right)
    RelativeLayout rlayNavationRight;
    @BindView(R.id.rlay_myMedal)
    RelativeLayout rlayMyMedal;
    @BindView(R.id.weekly_icon)
    ImageView weeklyIcon;
    @BindView(R.id.rly_main_menstruation)
    RelativeLayout rlyMainMenstruation;
    @BindView(R.id.menstrual_red)
    TextView menstrualRed;
    @BindView(R.id.iv_alarmEnter)
    ImageView ivAlarmEnter;
    @BindView(R.id.iv_policyEnter)
    ImageView ivPolicyEnter;
    @BindView(R.id.iv_stravaEnter)
    ImageView ivStravaEnter;
    @BindView(R.id.rlay_back_door_yo)
    RelativeLayout rlyBackDoorYo;
    @BindView(R.id.side_user_info_layout)
    LinearLayout sideUserInfoLayout;
    @BindView(R.id.tv_main_drawer_energy_daily)
    TextView tvMainDrawerEnergyDaily;
    @BindView(R.id.tv_main_drawer_energy_maxinum)
    TextView tvMainDrawerEnergyMaxinum;
    @BindView(R.id.tv_main_drawer_energy_unit)
    TextView tvMainDrawerEnergyUnit;
    @BindView(R.id.tv_watch_face_title)
    TextView tv_watch_face_title;
    /**
     * Holds the last non-null result from FirmwareChecker. It is also stored in preferences under
     * UPDATE_019MINI_ENTITY and compared with the watch's installed version.
     */
    FirmwareInfo firmwareInfo;
    /**
     * Set true by the delayed start in startDialDfu and cleared on FINISH. A FINISH event that
     * arrives while it is false leaves the transfer dialog as it is.
     */
    private boolean dialDfuActive = false;
    /**
     * Taps counted on the hidden view; onStart resets it to 0. With a limit of 10, taps one to ten
     * raise the count and the eleventh opens TestBluetoothIOActivity.
     */
    private int doorClickCount = 0;
    private int doorClickLimit = 10;
    /**
     * Daily step goal, loaded by initData and 0 until then. updateStepProgressBar replaces 0 with
     * 8000 before dividing by it.
     */
    private int goalSteps = 0;
    /**
     * Colours for the step count when the goal is reached and when it is not. Both fields hold the
     * same colour resource.
     */
    private int reachedColor = R.color.textColorBrown;
    private int unreachedColor = R.color.textColorBrown;

    /**
     * Settings session, read when the activity is constructed and read again in initData, which
     * takes the active-hour window from it.
     */
    app.profile2.UserProfile session = HitFitApplication.getInstance().getSession();
    /**
     * Start and end hours of the active window, 8 and 20 by default. initData overwrites them from
     * the session, and the activity-data message restores 8 and 20 when both come back as 0.
     */
    private int activeStartHour = 8;
    private int activeEndHour = 20;

    MessageDialog noConnectDialog;
    MessageDialog knowDialog;
    MessageDialog batteryMessageDialog;
    /**
     * Cleared first thing in onDestroy. dataHandler, the transfer-progress subscriber and
     * startDialDfu check it, so work that arrives after destruction leaves the views alone.
     */
    boolean activityAlive = true;
    MessageDialog syncTipDialog;

    private boolean hasNewAppVersion = false;

    /**
     * Newest sync percentage, capped at 100 by the progress listener. The main-thread runnable
     * that the listener posts reads this field.
     */
    int syncPercent;


    /**
     * Filter and receiver for the system date-change broadcast. registerDateReceiver creates both,
     * and onDestroy unregisters the receiver.
     */
    private IntentFilter dateChangedFilter;
    private DateChangedReceiver dateChangedReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views annotated with BindView are null until this bind runs. Every later step in
        // onCreate touches bound views, so the bind has to stay right after setContentView.
        ButterKnife.bind(this);

        // EventBus rejects a second registration of the same subscriber, hence the check.
        // onDestroy unregisters behind the matching check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        activityInstance = this;
        // Normalises stored data before anything reads it for display: the goal is rounded down to
        // thousands and long names are cut.
        fixLocalData();
        UserAccount user = AccountManager.getInstance().getAccount();
        Log.d("mainpage0228", "account =\t" + (user == null ? "" : user));
        // Paired with unregisterReceiver in onDestroy. Removing only one of the two either leaks
        // the receiver or makes the unregister call throw.
        registerDateReceiver();
        BleManager.getInstance().updateDeviceType();
        // Starts the sports-card animation for the regular skin. switchLiteMode pauses and hides
        // it when the lite skin applies.
        ivMainCardGps.play();
        initBubble();
        checkAppVersion();
        checkNotificationAccess();
        // Applies the regular card backgrounds. switchLiteMode in onStart swaps them for the lite
        // set on 019LiteX watches.
        setCardBackgrounds(R.drawable.main_card_sleep_background, R.drawable.main_card_heart_rate_background);
        // The listener posts its view work to mainHandler, so the views are touched on the main
        // thread whatever thread reports progress.
        SyncProgress.getInstance().setListener(new SyncProgress.ProgressListener() {
            @Override
            public void onProgress(int progress) {
                // Values above 100 are clamped; for example 130 becomes 100 and is treated as
                // complete. Negative values pass through unchanged and reach the default branch
                // below.
                syncPercent = progress > 100 ? 100 : progress;
                // The runnable reads the field, not progress. When several reports queue up, each
                // queued runnable runs with the newest value.
                mainHandler.post(() -> {
                    // Each report cancels and re-arms the 15-second watchdog, so
                    // syncTimeoutRunnable runs only after 15 seconds pass with no progress report.
                    mainHandler.removeCallbacks(syncTimeoutRunnable);
                    mainHandler.postDelayed(syncTimeoutRunnable, 15000);
                    // 100 marks the bar complete and 0 resets it. Any other value shows the bar
                    // and starts the sync animation if it is not already playing; for example 45
                    // sets the bar to 45.
                    switch (syncPercent) {
                        case 100:
                            syncProgress.setComplete(true);
                            break;
                        case 0:
                            syncProgress.setComplete(false);
                            break;
                        default:
                            if (!gvSyncData.isPlaying()) {
                                showSyncAnimation();
                            }
                            syncProgress.setVisibility(View.VISIBLE);
                            syncProgress.setProgress(syncPercent);
                            break;
                    }

                });
            }
        });
        // Asks the temperature checker to evaluate today's date. This happens once each time the
        // screen is created.
        TemperatureAbnormalChecker.getInstance().checkDate(DateUtils.getToday());
        // Adds the firmware-type listener only when a watch is already connected. A later
        // EventStubC event adds it once a connection exists.
        if (BleManager.getInstance().isAnyConnected()) {
            WatchSyncManager.getInstance().addFirmwareTypeListener(this);
        }

    }


    class DateChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * Registers for ACTION_DATE_CHANGED so the receiver is called when the calendar day changes.
     */
    private void registerDateReceiver() {
        dateChangedFilter = new IntentFilter();
        dateChangedFilter.addAction(Intent.ACTION_DATE_CHANGED);
        dateChangedReceiver = new DateChangedReceiver();
        // From API 33 the overload that takes an export flag is used. Earlier platforms only offer
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(dateChangedReceiver, dateChangedFilter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(dateChangedReceiver, dateChangedFilter);
        }
    }

    /**
     * Repairs stored values before the screen reads them. A goal that is not a multiple of 1000 is
     * rounded down and saved; for example 7500 becomes 7000, and 999 becomes 0.
     */
    private void fixLocalData() {
        try {
            DayStepRecord record = HealthDataManager.getInstance().getCurrentGoal();
            if (record != null) {
                // Goals already on a thousand are left alone, so no save happens on launches where
                // nothing needs fixing.
                if (record.getDayStep() % 1000 != 0) {
                    record.setDayStep(record.getDayStep() / 1000 * 1000);
                    HealthDataManager.getInstance().saveGoal(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //修正用户名
        UserProfile userProfile = HealthDataManager.getInstance().getUser();
        // A blank last name is replaced by an empty string in this local copy only and is not
        // saved. A name longer than 20 characters is cut to its first 20 and saved; for example 25
        // characters become 20.
        if (userProfile != null) {
            if (StepCalculator.isBlank(userProfile.getLastName())) {
                userProfile.setLastName("");
            } else if (userProfile.getLastName().length() > 20) {
                userProfile.setLastName(userProfile.getLastName().substring(0, 20));
                HealthDataManager.getInstance().saveUser(userProfile);
            }
        }

    }

    /**
     * Builds a list of 52 test messages, then hands the bubble layout and the marquee to
     * SportBubbleManager and asks it to post a message.
     */
    private void initBubble() {
        alphabet = "abcdefghijklmnopqrstuvwxyz";
        bubbleMessages = new ArrayList<>();
        // One long and one short test message per letter
        for (int i = 0; i < 26; i++) {
            // For each letter, the short text is that letter ten times. The long text is the
            // letter sixty times between '@' and '%', 62 characters in all.
            StringBuilder longText = new StringBuilder();
            StringBuilder shortText = new StringBuilder();

            longText.append("@");
            for (int j = 0; j < 60; j++) {
                longText.append(alphabet.charAt(i));
            }
            for (int j = 0; j < 10; j++) {
                shortText.append(alphabet.charAt(i));
            }
            longText.append("%");

            // The short message is added before the long one, so the list alternates short and
            // long from a to z.
            BubbleMessage shortMessage = new BubbleMessage(shortText.toString());
            bubbleMessages.add(shortMessage);

            BubbleMessage longMessage = new BubbleMessage(longText.toString());
            bubbleMessages.add(longMessage);
        }

        // Looks up the same view that ButterKnife bound to tvMsgBubble. mainHandler's marquee case
        // calls playNextMessage on this reference.
        marqueeBubble = findViewById(R.id.tv_msg_bubble);
        // The second view slot is passed as null.
        SportBubbleManager.getInstance().bindViews(lyMsgBubble, null, marqueeBubble);
        SportBubbleManager.getInstance().postBubbleMessage();
    }

    /**
     * Waits one second on the main thread, then runs both requests on the shared executor so that
     * no network call runs on the main thread.
     */
    private void checkAppVersion() {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Passes dataHandler and code 8. dataHandler's case 8 reads msg.obj as an
                        // Android version string and shows the update dialog when
                        // AppUtils.isVersionOutdated returns true for 1.1.0 and that string.
                        ApiClient.getInstance().getConstants(dataHandler, 8);
                        // The callback runs on the HTTP client's thread. It only sets
                        // hasNewAppVersion and sends a message, and the view changes later in
                        // dataHandler.
                        ApiClient.getInstance().checkAppVersion(new Callback() {
                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                Log.v("DEV_TEST", "getAndroidVersion Success");
                                try {
                                    String responseBody = response.body().string();
                                    JSONObject jsonObject = new JSONObject(responseBody);
                                    Log.v("DEV_TEST", "jsonObject = " + jsonObject);
                                    // Only a response with code 0 is used. Any other code is
                                    // skipped, and a missing key or bad JSON ends in the catch
                                    // block.
                                    int code = jsonObject.getInt("code");
                                    if (code == 0) {
                                        JSONObject jsonData = jsonObject.getJSONObject("data");
                                        PlatformVersion firmwareInfo = parseAppVersion(jsonData.toString());
                                        if (firmwareInfo != null) {
                                            Log.v("DEV_TEST", "entity =" + firmwareInfo.getAndroid_ver());
                                            // String.compareTo compares the two version names
                                            // character by character. For example, 1.2.0 against
                                            // 1.1.0 gives a positive result, which marks a new
                                            // version.
                                            hasNewAppVersion = firmwareInfo.getAndroid_ver().compareTo(ServiceUtils.getInstance().getVersionName(HitFitApplication.getInstance())) > 0;
                                            // Message 12 to dataHandler only shows or hides the
                                            // tvGetVersion label according to hasNewAppVersion.
                                            sendDataMessage(MSG_WHAT_START_UPDATE, null);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(Call call, IOException e) {
                                Log.v("DEV_TEST", "getAndroidVersion fail");
                            }
                        });
                    }
                });
            }
        }, 1000);
    }

    /**
     * Maps the data object onto PlatformVersion with Gson. A JSON key with no matching field is
     * skipped.
     */
    private PlatformVersion parseAppVersion(String json) {
        Gson gson = new Gson();
        PlatformVersion firmwareInfo = gson.fromJson(json, PlatformVersion.class);
        return firmwareInfo;
    }

    /**
     * Slides the drawer button 70 pixels to the right and back with deceleration. initViews starts
     * it, so it plays on each onStart.
     */
    private void startNavAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 70, 0, 0);
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        animation.setInterpolator(decelerateInterpolator);
        animation.setDuration(300);
        // The first run plus five repeats in REVERSE mode give six 300 ms passes, about 1.8
        // seconds, ending back at the start position.
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        rlayNavation.setAnimation(animation);
    }

    /**
     * Loads the drawer's user and calorie summary on a new thread. Each result goes to dataHandler
     * as message 5 and then message 6.
     */
    private void loadUserSummary() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                UserProfile info = HealthDataManager.getInstance().getUser();
                // dataHandler case 5 ignores this object and reads the user again on the main
                // thread.
                sendDataMessage(5, info);
                List<Float> activeList = HealthDataManager.getInstance().getCalorieSummary();
                sendDataMessage(6, activeList);
            }
        }).start();
    }

    /**
     * Last step total and sleep hours and minutes shown. The goal event and the progress bar reuse
     * totalSteps.
     */
    private int totalSteps = 0;
    private int sleepHours = 0;
    private int sleepMinutes = 0;

    /**
     * Sets the ring's goal and step count, then starts its animation with an argument of 1000.
     */
    private void updateStepRing(int stepGoal, int currentStep) {
        targetStepView.setGoalAndSteps(stepGoal, currentStep);
        targetStepView.setAnimation(1000);
    }


    /**
     * Chooses drawer rows by the watch's Bluetooth type. Type 2 shows share, firmware and FAQ; 15
     * shows share; 4 and 16 show share, FAQ, dial and firmware; 5 shows menstruation; 3, 8, 9, 10
     * and 12 add nothing; 1, 11 and 14 show share; any other type shows dial, share and FAQ.
     */
    private void updateDrawerItems() {
        // All rows except weekly are hidden first, so the result depends only on the current type
        // and rows left visible by an earlier watch disappear.
        rlyMainMenstruation.setVisibility(View.GONE);
        rlyBlood019mini.setVisibility(View.GONE);
        rlyFirmware.setVisibility(View.GONE);
        rlyMainDrawerDial.setVisibility(View.GONE);
        rlyMainDrawerFaq.setVisibility(View.GONE);
        rlyMainDrawerShare.setVisibility(View.GONE);
        rlyWeeklyLite.setVisibility(View.VISIBLE);
        // The blood row is hidden at the start and in every branch, so this method never shows it.
        if (BleManager.getInstance().getBluetoothType() == 2) {
            rlyBlood019mini.setVisibility(View.GONE);
            rlyMainDrawerShare.setVisibility(View.VISIBLE);
            rlyFirmware.setVisibility(View.VISIBLE);
            rlyMainDrawerFaq.setVisibility(View.VISIBLE);
            if (BleManager.getInstance().isModel019LiteX()) {
                rlyBlood019mini.setVisibility(View.GONE);
                rlyWeeklyLite.setVisibility(View.VISIBLE);
            }
        } else if (BleManager.getInstance().getBluetoothType() == 15) {
            rlyBlood019mini.setVisibility(View.GONE);
            rlyMainDrawerShare.setVisibility(View.VISIBLE);
            rlyFirmware.setVisibility(View.GONE);
        } else if (BleManager.getInstance().getBluetoothType() != 4 && BleManager.getInstance().getBluetoothType() != 16) {
            if (BleManager.getInstance().getBluetoothType() == 5) {
                rlyMainMenstruation.setVisibility(View.VISIBLE);
            } else if (BleManager.getInstance().getBluetoothType() != 3 && BleManager.getInstance().getBluetoothType() != 8
                    && BleManager.getInstance().getBluetoothType() != 9 && BleManager.getInstance().getBluetoothType() != 12
                    && BleManager.getInstance().getBluetoothType() != 10) {
                if (BleManager.getInstance().getBluetoothType() != 1 && BleManager.getInstance().getBluetoothType() != 10
                        && BleManager.getInstance().getBluetoothType() != 11 && BleManager.getInstance().getBluetoothType() != 14) {
                    rlyMainDrawerDial.setVisibility(View.VISIBLE);
                    rlyMainDrawerShare.setVisibility(View.VISIBLE);
                    rlyMainDrawerFaq.setVisibility(View.VISIBLE);
                } else {
                    rlyMainDrawerShare.setVisibility(View.VISIBLE);
                }
            }
        } else {
            rlyMainDrawerShare.setVisibility(View.VISIBLE);
            rlyMainDrawerFaq.setVisibility(View.VISIBLE);
            rlyMainDrawerDial.setVisibility(View.VISIBLE);
            Log.v("DEV_tEST", "jianli");
            rlyFirmware.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Called from onStart and after a temperature-unit change. It restarts the nav animation,
     * reloads data, reattaches the refresh listener and recomputes the drawer rows.
     */
    private void initViews() {
        Log.d("mainpage0725", "initViews");
        startNavAnimation();
        refreshData();
        initRefreshLayout();
        updateDrawerItems();
    }

    /**
     * Receives data loaded off the main thread. The what codes are its contract with the senders:
     * 1 steps, 2 sleep, 3 heart rate, 4 hourly activity, 5 user, 6 calorie summary, 8 version
     * string, 11 temperature record and 12 update label.
     */
    Handler dataHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroy no message touches views. The return also skips the refresh-finish
            // calls at the end of the method.
            if (!activityAlive)
                return;
            switch (msg.what) {
                case 1:  //步数
                    DailySteps entity = (DailySteps) msg.obj;
                    if (entity != null) {
                        totalSteps = entity.getTotalSteps();
                        // Zero steps shows no-data in brown. Otherwise the count formatted by
                        // groupDigits takes reachedColor or unreachedColor; for example 9500 steps
                        // against an 8000 goal takes reachedColor.
                        if (totalSteps == 0) {
                            tvCompleteValue.setText(getString(R.string.commonUI_noData));
                            tvCompleteValue.setTextColor(getResources().getColor(R.color.textColorBrown));
                        } else if (totalSteps >= goalSteps) {
                            tvCompleteValue.setText(StepCalculator.groupDigits(totalSteps));
                            tvCompleteValue.setTextColor(getResources().getColor(reachedColor));
                        } else {
                            tvCompleteValue.setText(StepCalculator.groupDigits(totalSteps));
                            tvCompleteValue.setTextColor(getResources().getColor(unreachedColor));
                        }
                        // Calories are cut to an int, so 152.9 shows 152. A value below 1 becomes
                        // 0 and is replaced by no-data further down.
                        tvTotalCal.setText(String.valueOf((int) entity.getTotalCalorie()));
                        RoundingMode2 roundingMode2;
                        // FeatureConfig chooses whether the two-decimal distance is truncated or
                        // rounded up.
                        if (FeatureConfig.isRoundDown()) {
                            roundingMode2 = RoundingMode2.ROUND_DOWN;
                        } else {
                            roundingMode2 = RoundingMode2.ROUND_UP;
                        }
                        // The stored distance is divided by 1000 before unit conversion and
                        // two-decimal formatting. If the conversion keeps kilometres, 3456 gives
                        // 3.456, shown as 3.45 when rounding down or 3.46 when rounding up.
                        tvTotalDistance.setText(String.valueOf(StepCalculator.formatRounded(2, UnitConverter.convertFromMetric(entity.getTotalDistance() / 1000f, 6), roundingMode2, AppKeys.decimalFormatPattern)));
                        // Active time is divided by 60 with integer division; for example 5430
                        // becomes 90.
                        tvSportTodayTime.setText(StepCalculator.groupDigits(entity.getTotalActiveTime() / 60));
                        // These zero checks run after the formatted values are set, so they
                        // override them with no-data.
                        if ((int) entity.getTotalCalorie() == 0) {
                            tvTotalCal.setText(getString(R.string.commonUI_noData));
                        }
                        if (entity.getTotalDistance() == 0) {
                            tvTotalDistance.setText(getString(R.string.commonUI_noData));
                        }
                        if (entity.getTotalActiveTime() == 0) {
                            tvSportTodayTime.setText(getString(R.string.commonUI_noData));
                        }
                    } else {
                        // With no record for today the step total is reset, so the ring and the
                        // progress bar show an empty day.
                        totalSteps = 0;
                        tvCompleteValue.setText(getString(R.string.commonUI_noData));
                        tvCompleteValue.setTextColor(getResources().getColor(R.color.textColorBrown));
                        tvTotalCal.setText(getString(R.string.commonUI_noData));
                        tvTotalDistance.setText(getString(R.string.commonUI_noData));
                        tvSportTodayTime.setText(getString(R.string.commonUI_noData));
                    }

                    // Both calls use the goalSteps that initData set before this message arrived.
                    // updateStepProgressBar first replaces a zero goal with 8000, and the ring
                    // then uses that value.
                    updateStepProgressBar();
                    updateStepRing(goalSteps, totalSteps);

                    break;
                case 2:  //睡眠
                    SleepRecord sleepEntity = (SleepRecord) msg.obj;
                    if (sleepEntity != null) {
                        // Splits total sleep minutes into hours and minutes; for example 450
                        // becomes 7 and 30. 0 minutes shows no-data in both fields.
                        int totalSleepMinutes = sleepEntity.getTotalTime();
                        sleepHours = totalSleepMinutes / 60;
                        sleepMinutes = totalSleepMinutes % 60;
                        if (sleepHours == 0 && sleepMinutes == 0) {
                            tvSleepHour.setText(getString(R.string.commonUI_noData));
                            tvSleepMin.setText(getString(R.string.commonUI_noData));
                        } else {
                            tvSleepHour.setText(String.valueOf(sleepHours));
                            tvSleepMin.setText(String.valueOf(sleepMinutes));
                        }
                    } else {
                        tvSleepHour.setText(getString(R.string.commonUI_noData));
                        tvSleepMin.setText(getString(R.string.commonUI_noData));
                    }
                    break;
                case 3:  //心率
                    HeartRateRecord hrEntity = (HeartRateRecord) msg.obj;
                    // A reading of 0 counts as missing and shows no-data.
                    if (hrEntity != null && hrEntity.getHeartRate() != 0) {
                        tvHeartRate.setText(String.valueOf(hrEntity.getHeartRate()));
                    } else {
                        tvHeartRate.setText(getString(R.string.commonUI_noData));
                    }
                    break;
                case 4:  //活跃数据
                    List<Float> heartRateList = (List<Float>) msg.obj;
                    // A window of 0 to 0 is replaced with the default of 8 to 20 before the hourly
                    // list is drawn.
                    if (activeStartHour == 0 && activeEndHour == 0) {
                        activeStartHour = 8;
                        activeEndHour = 20;
                    }
                    // The list comes from getHourlySteps for today's step record. initData sends
                    // this message only when that record exists.
                    activeView.setActiveList(heartRateList);
                    break;
                case 5: {

                    UserProfile userProfile = (UserProfile) msg.obj;


                    // Reads the user again here rather than using msg.obj, so the drawer shows the
                    // latest saved name and avatar.
                    UserProfile savedUser = HealthDataManager.getInstance().getUser();
                    if (savedUser != null) {
                        if (!StepCalculator.isBlank(savedUser.getLastName())) {
                            String lastName = savedUser.getLastName();
                            tvUserName.setText(lastName);
                        } else {
                            tvUserName.setText(getString(R.string.mainPage_Nickname));
                        }
                        // Circle crop, with the default portrait as placeholder and on error, so a
                        // failed load still shows the default portrait.
                        RequestOptions options = RequestOptions
                                .bitmapTransform(new CircleCrop())
                                .placeholder(R.drawable.main_drawer_default_portrait)
                                .error(R.drawable.main_drawer_default_portrait);
                        Glide.with(MainActivity.this.context).load(savedUser.getIconUrl())
                                .apply(options)
                                .into(ivHitfit);
                    }

                    break;
                }
                case 6: {
                    List<Float> results = (List<Float>) msg.obj;
                    // Expects exactly three values; null or any other size leaves the labels
                    // unchanged. Index 0 goes to the energy-unit label, 1 to daily and 2 to
                    // maximum, each cut to an int.
                    if (results != null && results.size() == 3) {
                        tvMainDrawerEnergyUnit.setText("" + results.get(0).intValue());

                        tvMainDrawerEnergyDaily.setText("" + results.get(1).intValue());

                        tvMainDrawerEnergyMaxinum.setText("" + results.get(2).intValue());
                    }

                }
                break;
                case 8:
                    try {
                        String androidV = (String) msg.obj;
                        // Exceptions, such as a payload that is not a string, are printed and
                        // ignored, and the handler still ends the refresh below.
                        if (AppUtils.isVersionOutdated("1.1.0", androidV)) {
                            showAppUpdateDialog();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case MSG_WHAT_START_UPDATE:
                    //如果应用有更新显示更新标签
                    if (hasNewAppVersion) {
                        tvGetVersion.setVisibility(View.VISIBLE);
                    } else {
                        tvGetVersion.setVisibility(View.GONE);
                    }
                    break;
                case 11: {
                    // The record's value carries comma-separated values whose first item is
                    // read as Celsius. Without a comma nothing changes. With the Fahrenheit
                    // preference set, the value is converted before display.
                    String tempData = ((SportRecord) msg.obj).getValue();

                    if (tempData.contains(",")) {
                        if (SharedPrefsHelper.getBoolean2(MainActivity.this.context, AppKeys.settingUnitTempKey, AppConfig.primaryFlag)) {
                            tvBodyTemp.setText(String.valueOf(UnitConverter.celsiusToFahrenheit(Double.parseDouble(tempData.split(",")[0]))));
                            tvBodyTempUnit.setText(getString(R.string.commonUnit_tempShortF));
                        } else {
                            tvBodyTemp.setText(String.valueOf(tempData.split(",")[0]));
                            tvBodyTempUnit.setText(getString(R.string.commonUnit_tempShortC));
                        }
                    }
                    break;
                }
                // Codes 9 and 10, which initData sends for two other records, have no case and
                // land here. They only end the refresh below.
                default:
                    break;

            }
            // Every message that reaches the switch, handled or not, re-enables pull-to-refresh
            // and ends the current refresh animation.
            springviewLoading.setEnable(true);
            springviewLoading.onFinishFreshAndLoad();
        }
    };
    /**
     * Cached thread pool shared by the version check and the unit change. It creates threads on
     * demand and reuses idle ones.
     */
    ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * Wraps a code and a payload into a Message for dataHandler. It can be called from worker
     * threads because the handler delivers on the main looper.
     */
    private void sendDataMessage(int what, Object obj) {
        Message msg = new Message();
        msg.what = what;
        msg.obj = obj;
        dataHandler.sendMessage(msg);
    }

    /**
     * Gives the sleep, heart-rate and temperature cards backgrounds with 10 dp rounded corners.
     * Each card is sized to the screen width minus 30 dp, keeping the bitmap's aspect ratio.
     */
    private void setCardBackgrounds(int sleepBgId, int healthBgId) {
        DisplayMetrics dm = new DisplayMetrics();// 获取屏幕尺寸
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Bitmap sleepBitmap = BitmapUtils.toRoundCorner(BitmapFactory.decodeResource(getResources(), sleepBgId), DensityUtil.dpToPx(10, this));
        BitmapDrawable drawable = new BitmapDrawable(getResources(), sleepBitmap);
        lySleep.setBackground(drawable);
        // The cast requires each card's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lySleep.getLayoutParams();
        layoutParams.width = dm.widthPixels - DensityUtil.dpToPx(30, this);
        // Multiplies before dividing to keep integer precision. For example, a 900 by 300 bitmap
        // on a 990 px card gives 300 * 990 / 900 = 330 px tall.
        layoutParams.height = sleepBitmap.getHeight() * layoutParams.width / sleepBitmap.getWidth();
        lySleep.setLayoutParams(layoutParams);

        Bitmap heartRateBmp = BitmapUtils.toRoundCorner(BitmapFactory.decodeResource(getResources(), healthBgId), DensityUtil.dpToPx(10, this));
        BitmapDrawable heartRateDrawable = new BitmapDrawable(getResources(), heartRateBmp);
        lyHeartRate.setBackground(heartRateDrawable);
        LinearLayout.LayoutParams heartRateParams = (LinearLayout.LayoutParams) lyHeartRate.getLayoutParams();
        heartRateParams.width = dm.widthPixels - DensityUtil.dpToPx(30, this);
        heartRateParams.height = heartRateBmp.getHeight() * heartRateParams.width / heartRateBmp.getWidth();
        lyHeartRate.setLayoutParams(heartRateParams);


        // The temperature card uses one fixed drawable in both skins. Only the other two
        // backgrounds come from the arguments.
        Bitmap tempBmp = BitmapUtils.toRoundCorner(BitmapFactory.decodeResource(getResources(), R.drawable.main_card_temp_background), DensityUtil.dpToPx(10, this));
        BitmapDrawable tempDrawable = new BitmapDrawable(getResources(), tempBmp);
        lyTemp.setBackground(tempDrawable);
        LinearLayout.LayoutParams tempParams = (LinearLayout.LayoutParams) lyTemp.getLayoutParams();
        tempParams.width = dm.widthPixels - DensityUtil.dpToPx(30, this);
        tempParams.height = tempBmp.getHeight() * tempParams.width / tempBmp.getWidth();
        lyTemp.setLayoutParams(tempParams);
    }

    /**
     * Watchdog that runs 15 seconds after the last sync signal. It fades the sync state out after
     * 2.2 seconds, records the current time as the last sync and reloads the screen and the
     * drawer.
     */
    Runnable syncTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (gvSyncData != null) {
                hideSyncStateDelayed(); //隐藏连接同步状态
                SharedPrefsHelper.putLong2(MainActivity.this, AppKeys.lastSyncKey, System.currentTimeMillis());
                refreshData();
                updateSideMenu();
            }
        }
    };
    /**
     * Main-thread handler for the marquee and the firmware dialog chain. It also runs the sync
     * runnables.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_WHAT_TEST_MARQUEE_ACT:
                    marqueeBubble.playNextMessage();
                    break;
                // Reached from the update prompt when the stored battery is 30 or more.
                case MSG_WHAT_START_UPDATE:
                    startDialDfu();
                    break;
                case MSG_WHAT_LOW_BATTRY:
                    showBatteryTipDialog();
                    break;
                case MSG_WHAT_UPDATE_TIP:
                    showOtaDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Built anew on each call. Confirm opens the market listing for the app's package; cancel
     * closes this activity.
     */
    private void showAppUpdateDialog() {
        bindCheckDialog = new CommonDialog.CommonDialogBuilder(MainActivity.this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_tipMessageMain, getString(R.string.mainPage_checkVersionTip))
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.openMarket(MainActivity.this, "com.dorlebex.connectgear", "com.android.vending");
                    }
                })
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).build();
        bindCheckDialog.show();
    }

    /**
     * Stops and hides the sync GIF and hides the progress bar. It is scheduled only through
     * hideSyncStateDelayed.
     */
    Runnable hideSyncRunnable = new Runnable() {
        @Override
        public void run() {
            if (gvSyncData != null) {
                if (gvSyncData.isPlaying()) {
                    gvSyncData.pause();
                }
                gvSyncData.setVisibility(View.GONE);
            }
            syncProgress.setVisibility(View.GONE);
        }
    };

    private void showSyncAnimation() {
        gvSyncData.setVisibility(View.VISIBLE);
        gvSyncData.play();
    }

    /**
     * Removing before posting keeps a single pending hide, so calls made within 2.2 seconds push
     * the hide back instead of stacking.
     */
    private void hideSyncStateDelayed() {
        mainHandler.removeCallbacks(hideSyncRunnable);
        mainHandler.postDelayed(hideSyncRunnable, 2200);
    }

    /**
     * Hands the last stored bubble message to SportBubbleManager along with mainHandler and the
     * value 8.
     */
    Runnable bubbleRunnable = new Runnable() {
        @Override
        public void run() {
            if (bubbleMessage != null) {
                Log.d("mainpage_bubble", "runnable run");
                SportBubbleManager.getInstance().handleEvent(bubbleMessage, mainHandler, 8);
            }
        }
    };

    /**
     * Launches the camera app's launcher activity instead of an image-capture request, so no photo
     * result comes back here. Nothing happens while getScreenON returns 1.
     */
    public void openCamera() {
        if (HitFitApplication.getInstance().getScreenON() == 1) {
            return;
        }
        try {
            Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no camera app the ResolveInfo is null. The resulting exception is caught and
            // only printed.
            ResolveInfo resolveInfo = getPackageManager().resolveActivity(photoIntent, 0);
            String pkName = resolveInfo.activityInfo.packageName;
            Intent intent = getPackageManager().getLaunchIntentForPackage(pkName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A count of 2 opens the in-app mirror camera, but only when CameraUtils reports the mirror
     * enabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cameraMessage(CountEvent countEvent) {
        if (countEvent.getCount() == 2) {
            if (CameraUtils.getInstance().isMirrorEnabled()) {
                //自定义相机
                startActivity(new Intent(this, MirrorActivity.class));
            }
        }
    }

    /**
     * The test message list built in initBubble, the alphabet it draws from, and the newest bubble
     * message waiting to be delivered.
     */
    List<BubbleMessage> bubbleMessages;
    String alphabet;
    BubbleMessage bubbleMessage;

    /**
     * Debounces bubble messages. Each new one replaces the stored one and restarts a 2-second
     * delay, so a burst delivers only its last message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(BubbleMessage bubbleMessage) {
        Log.d("mainpage_bubble", "onGetMessage");
        this.bubbleMessage = bubbleMessage;
        mainHandler.removeCallbacks(bubbleRunnable);
        mainHandler.postDelayed(bubbleRunnable, 2000);
    }

    /**
     * Exits only when DateUtils.isOneSecondElapsed returns false on both calls; a true result
     * shows the press-again toast. Exiting clears all activities and then finishes this one.
     */
    @Override
    public void onBackPressed() {
        if (DateUtils.isOneSecondElapsed()) {
            Toast.makeText(HitFitApplication.getInstance(), getString(R.string.douleClickExit), Toast.LENGTH_SHORT).show();
        } else {
            if (DateUtils.isOneSecondElapsed()) {
                Toast.makeText(HitFitApplication.getInstance(), getString(R.string.douleClickExit), Toast.LENGTH_SHORT).show();
            } else {
                clearAllAct();
                finish();
            }
        }
    }

    /**
     * Starts the refresh animation, loads data, then repaints the ring, goal, connection state and
     * drawer summary. Values from the worker threads arrive later through dataHandler and repaint
     * the ring again.
     */
    private void refreshData() {
        springviewLoading.setEnable(true);
        springviewLoading.callFresh();
        initData();

        // goalSteps is already fresh because initData sets it synchronously. totalSteps still
        // holds the previous value until message 1 arrives.
        updateStepRing(goalSteps, totalSteps);
        tvTargetStepValue.setText(StepCalculator.groupDigits(goalSteps));

        updateConnectState();
        loadUserSummary();
        // The temperature card is hidden by default. It is shown only for types 16 and 4 whose
        // wristband version reports temperature enabled.
        lyTemp.setVisibility(View.GONE);
        if (BleManager.getInstance().getBluetoothType() == 16 || BleManager.getInstance().getBluetoothType() == 4) {
            WristbandConfig wristbandConfig = WristbandApplication.getWristbandManager().getWristbandConfig();
            if (wristbandConfig != null && wristbandConfig.getWristbandVersion().isTemperatureEnabled()) {
                lyTemp.setVisibility(View.VISIBLE);
            }
        }
        // true under settingUnitTempKey stands for Fahrenheit, as written by the temperature-unit
        // dialog.
        if (SharedPrefsHelper.getBoolean2(context, AppKeys.settingUnitTempKey, AppConfig.primaryFlag)) {
            tvBodyTempUnit.setText(getString(R.string.commonUnit_tempShortF));
        } else {
            tvBodyTempUnit.setText(getString(R.string.commonUnit_tempShortC));
        }
    }

    /**
     * Shows the first cached weather entry, but only if its date equals today. Otherwise the
     * weather views keep their previous text.
     */
    private void updateWeather() {
        List<WeatherInfo> weatherList = (List<WeatherInfo>) SharedPrefsHelper.getObject(this, AppKeys.weatherDataKey);
        if (weatherList != null && weatherList.size() > 0) {
            WeatherInfo entity = weatherList.get(0);
            // 获取当前日期
            Calendar calendar = Calendar.getInstance();
            if (DateUtils.getToday().equals(entity.getDate())) {
                // Code 999 leaves the description text unchanged. City, temperature, date and icon
                // still update.
                if (entity.getWeatherCode() != 999) {
                    tvWeather.setText(WeatherManager.getInstance().getStringByKey(entity.getWeatherCode()));
                }
                tvWeatherCity.setText(entity.getCity());
                // Shows the mean of the day's minimum and maximum. If both are integers the
                // division truncates; for example 18 and 25 give 21.
                tvTemperature.setText(UnitConverter.formatTemperature((entity.getMinTemp() + entity.getMaxTemp()) / 2));
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                // Calendar months start at 0, so 1 is added. The label reads day, then month, each
                // padded by padTwoDigits; for example day 5 of month 3 gives 05/03.
                int month = calendar.get(Calendar.MONTH) + 1;

                String date = DateUtils.padTwoDigits(day) + "/" + DateUtils.padTwoDigits(month);
                tvDate.setText(date);

                ivWeatherIcon.setImageResource(WeatherManager.getInstance().getIdByName(entity.getWeatherCode()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WeatherSync(TextHolder textHolder) {
        String messageType = textHolder.getText();
        if (messageType != null) {
            // Only the text 0 triggers a weather repaint. Null and other texts are ignored.
            if (messageType.equals("0")) {
                updateWeather();
            }
        }
    }


    /**
     * Green with the sync icon when any watch is connected. When none is, the watchdog is
     * cancelled and the sync state is hidden after 2.2 seconds before the badge turns red.
     */
    private void updateConnectState() {
        if (BleManager.getInstance().isAnyConnected()) {
            rlayConnectState.setBackground(getDrawable(R.drawable.shape_circyle_green_fill));
            ivSyncData.setImageResource(R.drawable.main_card_device_synchronous_gv);
        } else {
            mainHandler.removeCallbacks(syncTimeoutRunnable);
            hideSyncStateDelayed();
            rlayConnectState.setBackground(getDrawable(R.drawable.shape_circyle_red_fill));
            ivSyncData.setImageResource(R.drawable.main_card_device_connection);
        }
    }

    @OnClick({2131296837, 2131297497, 2131296825, 2131297393, 2131297391, 2131297387, 2131297395, 2131297398,
            2131297396, 2131297031, 2131297030, 2131297035, 2131297042, 2131297392, 2131297389, 2131297399, 2131297394,
            2131297226, 2131296674, 2131297240, 2131297388, 2131296944, 2131296660, 2131297037, 2131296842, 2131297063,
            2131297464, 2131296990, 2131296989, 2131296988, 2131297288, 2131296982, 2131296981, 2131297045, 2131297378,
            2131297390, 2131297397, 2131297043, 2131297384, 2131297400})
    public void onViewClicked(View view) {
        // Fallback settings screen for watch types that the device switch below does not name.
        Class<?> settingActivity = DeviceSettingActivity.class;
        int randomInt = new Random().nextInt(100);
        switch (view.getId()) {
            case R.id.ly_sportIcon:
            case R.id.ly_dataCenter: {
                // FeatureConfig chooses between today's step history and the general data center
                // for both step-card views.
                if (isStepHistoryEnabled()) {
                    startActivity(new Intent(this, TodayStepsHistoryActivity.class));
                } else {
                    startActivity(new Intent(this, DataCenterActivity.class));
                }
                break;
            }
            case R.id.ly_sleep: {
                startActivity(new Intent(this, SleepActivity.class));
                break;
            }
            case R.id.rly_main_menstruation: {
                startActivity(new Intent(this, MenstruationActivity.class));
                break;
            }
            case R.id.rly_main_drawer_goal_setting: {
                startActivity(new Intent(this, StepsGoalsSettingsActivity.class).putExtra("flag", 1));
                break;
            }
            case R.id.rlay_myMedal: {
                startActivity(new Intent(this, MyCenterActivity.class));
                break;
            }
            case R.id.rly_main_find_watch: {
                // A running sync blocks the find-watch command with a tip. Without a sync, a
                // missing connection shows the no-watch dialog.
                if (isSyncing()) {
                    showSyncTipDialog();
                } else {
                    if (!BleManager.getInstance().isAnyConnected()) {
                        showNoConnectDialog();
                    } else {
                        DeviceSyncManager.getInstance().getHandler().findWatch();
                    }
                }
                break;
            }
            case R.id.rly_firmware: {
                // Types 4 and 16 use the HT firmware screen; every other type uses the 019 mini
                // screen.
                if (BleManager.getInstance().getBluetoothType() != 4 && BleManager.getInstance().getBluetoothType() != 16) {
                    startActivity(new Intent(this, CheckFirmware019MiniActivity.class));
                } else {
                    startActivity(new Intent(this, CheckFirmwareHTActivity.class));
                }
                break;
            }
            case R.id.gps_layout:
            case R.id.sport_gif: {
                startActivity(new Intent(this, BelteRaListActivity.class));
                break;
            }
            case R.id.rly_weekly_lite: {
                startActivity(new Intent(this, WeeklyNewActivity.class));
                break;
            }
            case R.id.rly_main_temperature:
                showTempUnitDialog();
                break;
            // With DOOR_PERMISSION on, taps are counted up to doorClickLimit and the next tap
            // opens the Bluetooth test screen. onStart resets the count.
            case R.id.rlay_back_door_yo: {
                if (DOOR_PERMISSION) {
                    if (doorClickCount == doorClickLimit) {
                        startActivity(new Intent(this, TestBluetoothIOActivity.class));
                        break;
                    } else {
                        doorClickCount++;
                        break;
                    }
                } else {
                    break;
                }
            }
            case R.id.ly_heart_rate:
                Intent healthIntent = new Intent(this, HealthActivity.class);
                startActivity(healthIntent);
                break;
            case R.id.ly_active_degree:
                startActivity(new Intent(this, ActiveDegreeActivity.class));
                break;
            case R.id.rly_blood_019mini:
                startActivity(new Intent(this, BloodPressureOxygenActivity.class));
                break;
            case R.id.rly_main_drawer_share: {
                showStravaDialog();
                break;
            }
            case R.id.rly_main_drawer_dial:
                // Taps less than 1500 ms apart are ignored. DEVICE_028, DEVICE_026P and DEVICE_M1
                // each have their own dial screen; any other type gets a not-supported message.
                if (DateUtils.isIntervalElapsed(1500L)) {
                    if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_028) {
                        startActivity(new Intent(this, PersonalizedialActivity.class));
                    } else if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_026P) {
                        startActivity(new Intent(this, PersonalizedDialShowActivity.class));
                    } else if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_M1) {
                        startActivity(new Intent(this, PersonalizeDialM1Activity.class));
                    } else {
                        showIKnowDailog("The current watch does not support this feature.");
                    }
                }
                break;
            case R.id.rly_main_drawer_faq: {
                startActivity(new Intent(this, FAQActivity.class));
                break;
            }
            // When connected, opens the settings screen for the bound type. When a watch is bound
            // but not connected, asks whether to bind a new one. With nothing bound, starts
            // binding directly.
            case R.id.rly_main_drawer_device: {
                if (BleManager.getInstance().isAnyConnected()) {
                    switch (BindedWatch.getInstance().getDeviceType()) {
                        case DEVICE_020:
                        case DEVICE_026:
                        case DEVICE_027C:
                        case DEVICE_028G:
                            settingActivity = DeviceSetting020Activity.class;
                            break;
                        case DEVICE_019_MINI:
                        case DEVICE_007B:
                            settingActivity = DeviceSettingActivity019Mini.class;
                            break;
                        case DEVICE_M1:
                        case DEVICE_026P:
                            settingActivity = DeviceSettingActivityM1.class;
                            break;
                        case DEVICE_027F:
                            settingActivity = DeviceSettingActivity027F.class;
                            break;
                        default:
                            break;
                    }
                    Intent intent = new Intent(this, settingActivity);
                    // SINGLE_TOP reuses a settings screen that is already on top instead of
                    // stacking another.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                } else if (BindedWatch.getInstance().getDeviceType() != DeviceType.DEVICE_UNKNOWN) {
                    showBindNewDeviceDialog();
                } else {
                    DeviceTypeManager.getInstance().startBindingActivity(this);
                }
                break;
            }
            case R.id.rlay_connectState: {
                // The sync runs on a new thread, while the animation and a 15-second watchdog
                // start on the main thread right away.
                if (BleManager.getInstance().isAnyConnected()) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            DeviceSyncManager.getInstance().syncData2(false);
                        }
                    }).start();
                    showSyncAnimation();
                    mainHandler.postDelayed(syncTimeoutRunnable, 15000);
                } else {
                    if (BindedWatch.getInstance().getDeviceType() == DeviceType.DEVICE_UNKNOWN) {
                        DeviceTypeManager.getInstance().startBindingActivity(this);
                    } else {
                        // A bound but disconnected watch is reconnected only if BleManager is not
                        // already ready.
                        if (!BleManager.getInstance().isReady()) {
                            BleManager.getInstance().connectLastDevice();
                        }
                    }
                }
            }
            break;
            case R.id.side_user_info_layout:
            case R.id.iv_hitfit:
                startActivity(new Intent(this, UserInfoActivity.class));
                break;
            // Opens the drawer and picks the dial row title from the stored device name. A name
            // equal to the fixed literal, ignoring case, gets the cute-dial title, and any other
            // name the list title. A missing name throws, is caught and leaves the title
            // unchanged.
            case R.id.iv_main_drawer_nav_btn:
                drawrerLayout.openDrawer(flySide);
                try {
                    DeviceModel deviceInfo = (DeviceModel) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), "DEVICE_INFO");
                    if (deviceInfo != null && deviceInfo.getName().toUpperCase().equals("DW-019LITE2")) {
                        tv_watch_face_title.setText(getString(R.string.side_cuteDial));
                    } else {
                        tv_watch_face_title.setText(getString(R.string.side_listDial));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Lets SportBubbleManager act on the tapped bubble.
            case R.id.ly_msg_bubble:
                SportBubbleManager.getInstance().jumpBubble();
                break;
            case R.id.rly_main_drawer_unit_system_switch: {
                showUnitDialog();
                break;
            }
            case R.id.rly_main_drawer_friend: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, FriendActivity.class));
                } else {
                    showTipDialog();
                }
                break;
            }
            case R.id.rly_main_drawer_rank: {
                if (isLoggedIn()) {
                    startActivity(new Intent(this, RankActivity.class));
                } else {
                    showTipDialog();
                }
                break;
            }
            case R.id.rly_version: {
                Intent intent = new Intent(this, AboutUsActivity.class);
                intent.putExtra("isHasNewSoft", hasNewAppVersion);
                startActivity(intent);
                break;
            }
            case R.id.ll_account_management:
                UserAccount user = AccountManager.getInstance().getAccount();
                Log.d("mainpage_account", "manage accountState = " + (user == null ? "" : user.getAccountState()));
                // The bind center needs account state 4. Any other state, or no account, shows the
                // log-in-first toast.
                if (user != null && user.getAccountState() == 4) {
                    startActivity(new Intent(this, BindCenterAct.class));
                } else {
                    Toast.makeText(this, getString(R.string.loginFirst), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.ll_account_login:
                // The database session's cached entities are cleared before any logout path runs.
                HealthDataManager.getInstance().closeSession();
                //退出登陆
                ExtendedTipDialog dialog = new ExtendedTipDialog(context);
                // Reads the saved account to decide whether to confirm. No account, no user id or
                // the temporary id goes to login at once; a real account is asked first.
                UserAccount lastAccount = (UserAccount) SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.currentAccountKey);
                String lastAccountState = lastAccount == null || lastAccount.getUserId() == null ? "" : lastAccount.getUserId();
                if (lastAccountState.equals("") || lastAccountState.equals(AppKeys.tempUserIdKey)) {
                    Intent intent = new Intent(context, LoginAct.class);
                    // Both paths delete the cached portrait file, blank the current account key,
                    // call clearAllAct and open login, the same steps as logoutToLogin.
                    File gifFile = new File(PortraitUploader.portraitPath);
                    if (gifFile.exists()) {
                        gifFile.delete();
                    }
                    SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.currentAccountKey, "");
                    clearAllAct();
                    startActivity(intent);
                } else {
                    dialog.setTitleText(getString(R.string.deviceCenter_syshints));
                    dialog.setTitleTail(getString(R.string.userinfo_logOutTip));
                    dialog.setSureListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Log.d("mainpage0723", "ok");
                            Intent intent = new Intent(context, LoginAct.class);
                            File gifFile = new File(PortraitUploader.portraitPath);
                            if (gifFile.exists()) {
                                gifFile.delete();
                            }
                            SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.currentAccountKey, "");
                            clearAllAct();
                            startActivity(intent);
                        }
                    });
                    dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface arg0) {
                            Log.d("mainpage0723", "cancel");
                        }
                    });
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface arg0) {
                            Log.d("mainpage0723", "dismiss");
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.rly_main_drawer_privacy_policy: {
                startActivity(new Intent(this, AuthorizationAct.class));
                break;
            }
            case R.id.ly_temp: {
                Intent intent = new Intent(this, TemperatureActivity.class);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * The dialog is built once, but its callback is replaced on each call, so the callback sees
     * the current activity state.
     */
    private void showTempUnitDialog() {
        if (tempUnitDialog == null) {
            tempUnitDialog = new TwoOptionDialog(context, R.style.Dialog, getResources().getString(R.string.side_celsiusAll), getResources().getString(R.string.side_fahrenheitAll));
        }
        tempUnitDialog.setCallback(new TimeFormatListener() {
            @Override
            public void onSelected(boolean isCelsius) {
                // Stores true for Fahrenheit, the inverse of the option's flag, and sends the same
                // value to a connected watch.
                SharedPrefsHelper.putBoolean2(MainActivity.this, AppKeys.settingUnitTempKey, !isCelsius);
                if (BleManager.getInstance().isAnyConnected()) {
                    DeviceSyncManager.getInstance().getHandler().setTemperatureUnit(!isCelsius);
                }
                // Sets the drawer label first; initViews then reloads the cards in the new unit
                // and updateWeather redraws the temperature.
                tempValue.setText(isCelsius ? getResources().getString(R.string.commonUnit_tempShortC) : getResources().getString(R.string.commonUnit_tempShortF));
                initViews();
                updateWeather();
            }
        });
        tempUnitDialog.show();
    }


    /**
     * Repaints the drawer's name, gender and birthday from the stored user. With no user, nothing
     * changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoUpdate(TextEvent event) {
        userInfo = HealthDataManager.getInstance().getUser();
        if (userInfo != null) {
            tvUserName.setText(userInfo.getLastName());
            tvGender.setText(getString(userInfo.getGender() ? R.string.commonPeople_genderM : R.string.commonPeople_genderF));
            Date birth = userInfo.getBirthday();
            if (birth != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(birth);
                calendar.get(Calendar.YEAR);
                DateUtils.padTwoDigits(calendar.get(Calendar.MONTH) + 1);
                DateUtils.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
                tvBirth.setText(DateUtils.formatDayMonthYear(userInfo.getBirthday()));
            }
            Log.d("mainpage0126abc", "a" + userInfo.getBirthday());
        }
    }

    /**
     * A user counts as logged in when the stored user id differs from the temporary-user id.
     */
    private boolean isLoggedIn() {
        String loginUserId = HealthDataManager.getInstance().getUserId();
        return !loginUserId.equals(AppKeys.tempUserIdKey);
    }

    /**
     * Shown for both friends and rank when not logged in. Confirming logs out and opens login.
     */
    void showTipDialog() {
        if (loginTipDialog == null) {
            loginTipDialog = new ExtendedTipDialog(this);
        }
        loginTipDialog.setTitleTail(getString(R.string.login_tokenFail));
        loginTipDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoutToLogin();
            }
        });
        loginTipDialog.show();
    }

    private ExtendedTipDialog loginTipDialog;

    /**
     * Logs out locally: deletes the cached portrait, blanks the current account key, calls
     * clearAllAct and starts login.
     */
    private void logoutToLogin() {
        Intent intent = new Intent(this, LoginAct.class);
        //退出登陆则清空头像缓存
        File gifFile = new File(PortraitUploader.portraitPath);
        if (gifFile.exists()) {
            gifFile.delete();
        }
        SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.currentAccountKey, "");
        clearAllAct();
        startActivity(intent);

    }

    /**
     * Runs in two parts. On the main thread it reads the user, goal and active window and fills
     * the drawer fields; a new thread then queries today's records and posts them to dataHandler.
     */
    private void initData() {
        userInfo = HealthDataManager.getInstance().getUser();
        goalSteps = HealthDataManager.getInstance().getDailyStepGoal();
        session = HitFitApplication.getInstance().getSession();
        // The session's start and end hours replace the field defaults. updateActiveAxis labels
        // the clock from the start hour.
        activeStartHour = session.getActive_start_time();
        activeEndHour = session.getActive_end_time();
        updateActiveAxis();
        if (userInfo != null) {
            Date birth = userInfo.getBirthday();
            if (birth == null) {
                birth = Calendar.getInstance().getTime();
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(birth);
            calendar.get(Calendar.YEAR);
            DateUtils.padTwoDigits(calendar.get(Calendar.MONTH) + 1);
            DateUtils.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));
            tvBirth.setText(DateUtils.formatDayMonthYear(userInfo.getBirthday()));
            tvGender.setText(getString(userInfo.getGender() ? R.string.commonPeople_genderM : R.string.commonPeople_genderF));
        } else {
            // With no user, the drawer shows male and a fixed placeholder birthday.
            tvGender.setText(getString(R.string.commonPeople_genderM));
            tvBirth.setText("01/01/1990");
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                Calendar calendar = Calendar.getInstance();
                // Today's key is the year, the zero-padded month and the zero-padded day joined by
                // hyphens. Records are looked up by this exact string.
                String dateString = calendar.get(Calendar.YEAR) + "-" + DateUtils.padTwoDigits((calendar.get(Calendar.MONTH) + 1)) + "-" + DateUtils.padTwoDigits(calendar.get(Calendar.DAY_OF_MONTH));

                // Messages go from one thread to one handler, so dataHandler receives them in send
                // order: steps, sleep, heart rate, then the optional ones.
                DailySteps dailySteps = HealthDataManager.getInstance().findDailyStepsByDate(dateString);
                sendDataMessage(1, dailySteps);
                SleepRecord sleepRecord = HealthDataManager.getInstance().findSleepByDate(dateString);
                sendDataMessage(2, sleepRecord);
                HeartRateRecord hrRecord = HealthDataManager.getInstance().getLatestHeartRate();
                sendDataMessage(3, hrRecord);
                // Hourly values are keyed by the day record's id, so message 4 is sent only when
                // today has a step record.
                if (dailySteps != null) {
                    long dailyId = dailySteps.getId();
                    List<Float> heartRateList = HealthDataManager.getInstance().getHourlySteps(dailyId);
                    sendDataMessage(4, heartRateList);
                }
                // The three latest records are sent as 9, 10 and 11, each only when present. Of
                // these, dataHandler displays only 11, the temperature record.
                SportRecord healthRecord = HealthDataManager.getInstance().getLatestBloodType1();
                if (healthRecord != null) {
                    sendDataMessage(9, healthRecord);
                }
                SportRecord recentRecord = HealthDataManager.getInstance().getLatestBloodType2();
                if (recentRecord != null) {
                    sendDataMessage(10, recentRecord);
                }
                SportRecord result = HealthDataManager.getInstance().getLatestBloodType3();
                if (result != null) {
                    sendDataMessage(11, result);
                }

            }
        }).start();
    }

    /**
     * Labels the activity ring every three hours from the start hour; for example 8 gives 8, 11,
     * 14 and 17.
     */
    private void updateActiveAxis() {

        activityViewTop.setText(activeStartHour + "");

        activityViewRight.setText((activeStartHour + 3) + "");

        activityViewBottom.setText((activeStartHour + 6) + "");

        activityViewLeft.setText((activeStartHour + 9) + "");
    }

    /**
     * Drives the dial transfer dialog. Events are ignored after destruction, and also when no
     * transfer dialog was ever created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(TransferProgress transferProgress) {
        if (!activityAlive)
            return;
        if (dfuDialog == null)
            return;
        switch (transferProgress.getStatus()) {
            case INITING:
                dfuDialog.setCancelText(getString(R.string.dial_progressWait));
                dfuDialog.setHideVisible(true);
                break;
            case SENDING:
                dfuDialog.setProgressPercent("" + transferProgress.getProgress());
                dfuDialog.setCancelText(getString(R.string.firm_updating));
                dfuDialog.setHideVisible(false);
                break;
            case TIMEOUT:
                dfuDialog.setCancelText(getString(R.string.dial_progressTimeout));
                dfuDialog.setHideVisible(true);
                break;
            // Acts only if the delayed start in startDialDfu set the flag. It then fills 100,
            // closes the dialog, shows the firmware tip and clears DIAL_UPDATE.
            case FINISH:
                if (this.dialDfuActive) {
                    this.dialDfuActive = false;
                    dfuDialog.setProgressPercent("100");
                    dfuDialog.setCancelText(getString(R.string.dial_progressComplete));
                    dfuDialog.setHideVisible(true);
                    dfuDialog.dismiss();
                    showFirmwareTipDialog();
                    clearDialUpdateFlag();
                    break;
                }
                break;
            case FAIL:
                // A failure with progress 2 swaps the transfer dialog for the battery message.
                // Other failures keep the dialog open with a failure text. DIAL_UPDATE is cleared
                // in both cases.
                if (transferProgress.getProgress() == 2) {
                    dfuDialog.dismiss();
                    initDialog().show();
                } else {
                    dfuDialog.setCancelText(getString(R.string.dial_syncFail));
                    dfuDialog.setHideVisible(true);
                }
                clearDialUpdateFlag();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the reusable battery message dialog. Confirming hides it rather than dismissing it.
     */
    public MessageDialog initDialog() {
        if (batteryMessageDialog == null) {
            batteryMessageDialog = new MessageDialog(this);
        }
        batteryMessageDialog.setMessage(getString(R.string.OTAupgrade_batteryMessage));
        batteryMessageDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                batteryMessageDialog.hide();
            }
        });
        return batteryMessageDialog;
    }

    /**
     * FeatureConfig decides whether the step cards open the history screen.
     */
    private boolean isStepHistoryEnabled() {
        return FeatureConfig.isStepHistory();
    }

    private boolean isLiteVersion() {
        return BleManager.getInstance().isModel019LiteX();
    }

    //切换精简版和公版UI
    private boolean isLiteMode = false;

    /**
     * isLiteMode records which skin is applied, so each switch runs once per change. The lite skin
     * is applied on a 019LiteX watch and the regular skin otherwise; nothing happens when the skin
     * already matches.
     */
    private void switchLiteMode() {
        if (isLiteVersion() && !isLiteMode) {
            isLiteMode = true;

            ivMainDrawerNavBtn.setImageResource(R.drawable.home_navigation_icon);
            rlayNavation.setBackgroundResource(R.drawable.home_navigation_bg);
            rlayNavationRight.setVisibility(View.VISIBLE);

            ivCal.setImageResource(R.drawable.home_kcal_icon);
            ivDistance.setImageResource(R.drawable.home_km_icon);
            ivMin.setImageResource(R.drawable.home_time_icon);

            // Card sizes are recomputed as well, because setCardBackgrounds sizes each card from
            // its bitmap.
            setCardBackgrounds(R.drawable.main_card_sleep_background_lite, R.drawable.main_card_health_track_background_lite);

            ivMainCardGps.pause();
            ivMainCardGps.setVisibility(View.GONE);
            belteRaIcon.setImageResource(R.drawable.home_sports_icon);
            belteRaIcon.setVisibility(View.VISIBLE);

            targetStepView.setColors(R.color.koganRedLite, R.color.stepRingEmptyLite, R.color.koganBlueLite);
            activeView.setActiveColor(R.color.mainRedLite);

            tvHeartRate.setTextColor(getResources().getColor(R.color.mainWhite));
            tvSleepHour.setTextColor(getResources().getColor(R.color.mainWhite));
            tvSleepMin.setTextColor(getResources().getColor(R.color.mainWhite));

        } else if (!isLiteVersion() && isLiteMode) {
            isLiteMode = false;

            ivMainDrawerNavBtn.setImageResource(R.drawable.main_drawer_nav_btn);
            rlayNavation.setBackgroundResource(R.drawable.main_drawer_balloon);
            rlayNavationRight.setVisibility(View.GONE);

            ivCal.setImageResource(R.drawable.main_card_sport_enery);
            ivDistance.setImageResource(R.drawable.main_card_sport_odometer);
            ivMin.setImageResource(R.drawable.main_card_sport_time);

            setCardBackgrounds(R.drawable.main_card_sleep_background, R.drawable.main_card_heart_rate_background);

            ivMainCardGps.play();
            ivMainCardGps.setVisibility(View.VISIBLE);
            belteRaIcon.setVisibility(View.GONE);

            targetStepView.setColors(R.color.koganRed, R.color.stepRingEmpty, R.color.koganBlue);
            activeView.setActiveColor(R.color.mainRed);

            tvHeartRate.setTextColor(getResources().getColor(R.color.mainWhite));
            tvSleepHour.setTextColor(getResources().getColor(R.color.mainWhite));
            tvSleepMin.setTextColor(getResources().getColor(R.color.mainWhite));
        }
    }

    /**
     * Repaints drawer values from preferences and connection state: unit system, connected device,
     * app version, weather, privacy consent, distance and temperature units, and Strava token
     * state.
     */
    private void updateSideMenu() {
        //更新当前单位制
        boolean unit = SharedPrefsHelper.getBoolean2(this, AppKeys.settingUnitKey, AppConfig.secondaryFlag);

        // true under settingUnitKey means imperial.
        tvUnitValue.setText(unit ? getResources().getString(R.string.side_unitOptionImperial) : getResources().getString(R.string.side_unitOptionMetric));
        //更新当前连接设备
        if (BleManager.getInstance().isAnyConnected()) {
            tvEquipmentValue.setText(BindedWatch.getInstance().getDeviceName());
        } else {
            tvEquipmentValue.setText(R.string.mainPage_noConncet);
        }
        //更新当前应用版本
        tvVersionValue.setText(getResources().getString(com.camerakit.R.string.app_name) + " 1.1.0");

        // Weather is redrawn from the cache here too, so each sync or connection event refreshes
        // it.
        updateWeather();
        // Consent reads as false when it was never stored.
        boolean isPrivacyAgreed = SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.authorizationKey, false);
        tvPolicyValue.setText(isPrivacyAgreed ? getString(R.string.side_privacyAgree) : getString(R.string.side_privacyDisagree));

        //更新mile/km
        mainSideDistanceValueUnit.setText(UnitConverter.getDistanceUnit());
        tvDistanceUnit.setText(UnitConverter.getDistanceUnit());

        //更新温度单位
        boolean unitTemp = SharedPrefsHelper.getBoolean2(this, AppKeys.settingUnitTempKey, AppConfig.primaryFlag);
        // true under settingUnitTempKey means Fahrenheit, the same reading refreshData uses.
        tempValue.setText(unitTemp ? getResources().getString(R.string.commonUnit_tempShortF) : getResources().getString(R.string.commonUnit_tempShortC));

        // An empty token string means not authorised; any stored token shows the authorised label.
        String tokenKey = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.tokenValueKey, "");
        if (tokenKey.equals("")) {
            tvStravaAuthState.setText(getString(R.string.mainPage_stravaUnauthorization));
        } else {
            tvStravaAuthState.setText(getString(R.string.mainPage_stravaAuthorization));
        }

    }

    /**
     * Built on first use and reused. The message is set only when the dialog is created.
     */
    void showNoConnectDialog() {
        if (noConnectDialog == null) {
            noConnectDialog = new MessageDialog(this);
            noConnectDialog.setMessage(getString(R.string.commonUI_noConnectWatch));
        }
        noConnectDialog.show();
    }

    /**
     * A sync counts as running while DeviceDataReceiver's ping toggle is set.
     */
    boolean isSyncing() {
        return DeviceDataReceiver.getInstance().getPingToggle();
    }

    void showSyncTipDialog() {
        if (syncTipDialog == null) {
            syncTipDialog = new MessageDialog(this);
            syncTipDialog.setMessage(getString(R.string.mainPage_syncTip));
        }
        syncTipDialog.show();
    }


    /**
     * One reusable dialog whose message is replaced on every call.
     */
    public void showIKnowDailog(String message) {
        if (knowDialog == null) {
            knowDialog = new MessageDialog(this);
        }
        knowDialog.setMessage(message);
        knowDialog.show();
    }

    /**
     * Runs on each return to the screen. It starts the background service, clears
     * UPDATE_019MINI_ING, repaints the drawer user, refreshes location and resets the hidden
     * counter, then reloads the views and applies the skin.
     */
    @Override
    protected void onStart() {
        super.onStart();
        startMainService();
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI_ING", false);

        SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), "DIAL_UPDATE", false);
        userInfo = HealthDataManager.getInstance().getUser();
        // A missing user is replaced by a default in memory, so the user-id check below has an
        // object to read.
        if (userInfo == null) {
            userInfo = AccountManager.createDefaultUserInfo();
        } else {
            if (!StepCalculator.isBlank(userInfo.getLastName())) {
                String lastName = userInfo.getLastName();
                tvUserName.setText(lastName);
            } else {
                tvUserName.setText(getString(R.string.mainPage_Nickname));
            }
            RequestOptions options = RequestOptions
                    .bitmapTransform(new CircleCrop())
                    .placeholder(R.drawable.main_drawer_default_portrait)
                    .error(R.drawable.main_drawer_default_portrait);
            Glide.with(context).load(userInfo.getIconUrl())
                    .apply(options)
                    .into(ivHitfit);

            if (userInfo.getBirthday() != null) {
                tvBirth.setText(DateUtils.formatDayMonthYear(userInfo.getBirthday()));
            }
            if (userInfo.getGender()) {
                tvGender.setText(getString(R.string.commonPeople_genderM));
            } else {
                tvGender.setText(getString(R.string.commonPeople_genderF));
            }
        }
        // Only a real, non-blank user id is stored under LAST_USER_NAME; the temporary id is
        // skipped.
        if (!StepCalculator.isBlank(userInfo.getUserId()) && !userInfo.getUserId().equals(AppKeys.tempUserIdKey)) {
            SharedPrefsHelper.putString2(this, "LAST_USER_NAME", userInfo.getUserId());
        }
        WeatherManager2.getInstance().refreshLocation();
        doorClickCount = 0;
        // With no connection, any leftover sync state is hidden and the watchdog is cancelled.
        if (!BleManager.getInstance().isAnyConnected()) {
            hideSyncStateDelayed();
            mainHandler.removeCallbacks(syncTimeoutRunnable);
        }

        updateMenstruationTip();

        updateSideMenu();
        SportBubbleManager.getInstance().onMainResume();
        initViews();
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI_ING", false);
        // Runs after initViews, so the skin follows the watch model known at this point.
        switchLiteMode();
    }

    private void updateMenstruationTip() {
        // Only Bluetooth type 5 uses the cycle tracker. The red badge follows the loaded cycle
        // status and stays as it is when no status is returned.
        if (BleManager.getInstance().getBluetoothType() != 5) {
            return;
        }
        CycleRecord mensCycleBean = MenstruationManager.getInstance().loadCycleStatus(true);
        if(mensCycleBean != null){
            menstrualRed.setVisibility(mensCycleBean.isRed() ? View.VISIBLE : View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testConnectMessage(EventStubA eventStubA) {
        throw new NullPointerException();
    }

    /**
     * Reloads the drawer user and calorie summary when EventStubD arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userInfoUpdated(EventStubD eventStubD) {
        loadUserSummary();
    }

    @Override
    protected void onDestroy() {
        // Cleared before anything else, so messages still queued on dataHandler return early.
        activityAlive = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        activityInstance = null;
        // Matches registerDateReceiver in onCreate.
        unregisterReceiver(dateChangedReceiver);
        // Pending watchdog and hide runnables are removed so they do not run against a destroyed
        // activity.
        if (mainHandler != null && syncTimeoutRunnable != null) {
            mainHandler.removeCallbacks(syncTimeoutRunnable);
        }
        if (mainHandler != null && hideSyncRunnable != null) {
            mainHandler.removeCallbacks(hideSyncRunnable);
        }
    }

    /**
     * EventStubB triggers a full data refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setActiveMessage(EventStubB eventStubB) {
        Log.d("mainpage0725", "set Active Message");
        refreshData();
    }

    private void showUnitDialog() {
        if (unitDialog == null) {
            unitDialog = new TwoOptionDialog(context, R.style.Dialog, getResources().getString(R.string.side_unitOptionMetric), getResources().getString(R.string.side_unitOptionImperial));
        }
        unitDialog.setCallback(new TimeFormatListener() {
            @Override
            public void onSelected(boolean isMetric) {
                // true under settingUnitKey means imperial, the inverse of the metric flag. A
                // connected watch receives the same value.
                SharedPrefsHelper.putBoolean2(MainActivity.this, AppKeys.settingUnitKey, !isMetric);
                //设备在线就发送数据设备
                if (BleManager.getInstance().isAnyConnected()) {
                    DeviceSyncManager.getInstance().getHandler().setUnitSystem(!isMetric);

                }
                tvUnitValue.setText(getResources().getString(isMetric ? R.string.side_unitOptionMetric : R.string.side_unitOptionImperial));
                updateSideMenu();
                // When a bubble message is stored, SportBubbleManager is told to reset its bubble.
                if (SharedPrefsHelper.getObject(HitFitApplication.getInstance(), AppKeys.mainBubbleMessageKey) != null) {
                    SportBubbleManager.getInstance().resetBubble();
                }

                mainSideDistanceValueUnit.setText(UnitConverter.getDistanceUnit());

                // setMetric runs on the executor; dataHandler then posts initData back to the main
                // thread, so the cards reload after setMetric returns.
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        HealthDataManager.getInstance().setMetric(!isMetric);
                        dataHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                initData();
                            }
                        });
                    }
                });
            }
        });
        unitDialog.show();
    }

    private TwoOptionDialog tempUnitDialog;
    private TwoOptionDialog unitDialog;


    /**
     * Starts MainService unless a service by that name is already running. From API 26 it uses
     * startForegroundService, which requires the service to enter the foreground shortly after it
     * starts.
     */
    void startMainService() {
        if (!ServiceUtils.isServiceRunning(this, "MainService")) {
            Intent intent = new Intent(this, MainService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(intent);
            } else {
                startService(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1001 is the Strava sign-in started by startStravaAuthorization. Only an OK
        // result that carries data is used.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK && data != null) {
                String authCode = data.getStringExtra(StravaLoginActivity.RESULT_CODE);
                // The token exchange does network work, so it runs on a new thread. The drawer is
                // repainted on the UI thread only after the exchange returns without throwing.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            StravaClient.getInstance().exchangeToken(authCode);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateSideMenu();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    private TwoOptionDialog stravaDialog;

    /**
     * The dialog is created once and its callback is set on each call. The first option starts
     * sign-in; the second revokes the stored token.
     */
    private void showStravaDialog() {
        if (stravaDialog == null) {
            stravaDialog = new TwoOptionDialog(context, R.style.Dialog, getString(R.string.mainPage_stravaAuthorization), getString(R.string.mainPage_stravaUnauthorization));
        }
        stravaDialog.setCallback(new TimeFormatListener() {
            @Override
            public void onSelected(boolean b) {
                if (b) {
                    startStravaAuthorization();
                } else {
                    String tokenKey = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.tokenValueKey, "");
                    try {
                        StravaClient.deauthorize(tokenKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The stored token is blanked even if revoking it threw, so the drawer then
                    // shows unauthorised.
                    SharedPrefsHelper.putString2(HitFitApplication.getInstance(), AppKeys.tokenValueKey, "");

                    updateSideMenu();
                }
            }
        });
        stravaDialog.show();
        // After the dialog is shown, showTop is called when no token is stored and showBottom
        // otherwise.
        String tokenKey = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.tokenValueKey, "");
        if (tokenKey.equals("")) {
            stravaDialog.showTop();
        } else {
            stravaDialog.showBottom();
        }
    }

    private void startStravaAuthorization() {
        Intent intent = StravaClient.getInstance().getAuthorizationIntent(this);
        // The result comes back through onActivityResult with request code 1001.
        startActivityForResult(intent, 1001);
    }

    private CommonDialog bindNewDeviceDialog;

    /**
     * Built anew on each call and not cancelable. Confirm clears the binding, starts binding and
     * posts NameEvent upair, which makes getUpairMessage repaint the device label.
     */
    private void showBindNewDeviceDialog() {
        bindNewDeviceDialog = new CommonDialog.CommonDialogBuilder(MainActivity.this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.common_dialog_height)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false)
                .setLayout(R.layout.commondialog)
                .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                .setText(R.id.tv_tipMessageMain, getString(R.string.deviceCenter_msgBindNew))
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BleManager.getInstance().clearBinding();
                        bindNewDeviceDialog.dismiss();
                        DeviceTypeManager.getInstance().startBindingActivity(MainActivity.this);
                        EventBus.getDefault().post(new NameEvent("upair"));
                    }
                })
                .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bindNewDeviceDialog.dismiss();
                    }
                }).build();
        bindNewDeviceDialog.show();
    }

    /**
     * DIAL_UPDATE is set true when a transfer starts and cleared here on finish or failure.
     */
    private void clearDialUpdateFlag() {
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "DIAL_UPDATE", false);
    }

    /**
     * Sync progress event. Code 100 ends the sync by hiding the sync state and storing the sync
     * time; any other code re-arms the 15-second watchdog. The screen and the drawer reload in
     * both cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void syncDataProgress(ModeEvent modeEvent) {
        mainHandler.removeCallbacks(syncTimeoutRunnable);
        if (modeEvent.getCode() == 100) {
            hideSyncStateDelayed();
            SharedPrefsHelper.putLong2(this, AppKeys.lastSyncKey, System.currentTimeMillis());
        } else {
            mainHandler.postDelayed(syncTimeoutRunnable, 15000);
        }
        refreshData();
        updateSideMenu();
        refreshUploadState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void testCheckDevice(EventStubC eventStubC) {
        Log.v("DEV_TEST", "testCheckDevice\u2014\u20142");
        // Adds the firmware-type listener once a connection exists, for the case where onCreate
        // ran without one.
        if (BleManager.getInstance().isAnyConnected()) {
            Log.v("DEV_TEST", "testCheckDevice\u2014\u20141");
            WatchSyncManager.getInstance().addFirmwareTypeListener(this);
        }
    }

    private void refreshUploadState() {
    }

    /**
     * Starts the sync animation and a 15-second watchdog when a NameHolder event arrives. The post
     * defers this work to a later pass of the main loop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sysncConectData(NameHolder nameHolder) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                showSyncAnimation();
                mainHandler.postDelayed(syncTimeoutRunnable, 15000);
            }
        });
    }

    @Override
    public void onFirmwareType(int type) {
        // Only type 1 opens the update prompt. Sending through mainHandler puts it on the main
        // thread, whichever thread calls this method.
        switch (type) {
            case 1:
                mainHandler.sendEmptyMessage(MSG_WHAT_UPDATE_TIP);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getFirmWareMessage(DeviceVersionEvent deviceVersionEvent) {

        // Stores the reported firmware type, then checks for newer firmware.
        firmwareType = deviceVersionEvent.getFirmwareType();
        checkFirmwareUpdate();
    }

    private CommonDialog otaDialog;
    /**
     * Update prompt, built anew each time. The back key cannot cancel it, but a touch outside
     * closes it. Confirm reads the stored battery level: 30 or more starts the dial transfer and
     * anything lower shows the low-battery dialog, so 30 starts and 29 warns. A missing value
     * reads as 0.
     */
    private void showOtaDialog() {
        CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder(this);
        otaDialog = commonDialogBuilder.setStyle(R.style.Dialog)
                .setHeight(R.dimen.dialog_mandatory_firmware)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false)
                .setLayout(R.layout.dialog_update_firmware_check_main)
                .setText(R.id.tv_title, getResources().getString(R.string.ota_update_title))
                .setText(R.id.tv_tipMessageMain, getString(R.string.ota_update_firmware))
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        otaDialog.dismiss();
                        if (SharedPrefsHelper.getInt2(HitFitApplication.getInstance(), AppKeys.deviceBatteryKey, 0) >= 30) {
                            mainHandler.sendEmptyMessage(MSG_WHAT_START_UPDATE);
                        } else {
                            mainHandler.sendEmptyMessage(MSG_WHAT_LOW_BATTRY);
                        }

                    }
                }).build();
        otaDialog.setCanceledOnTouchOutside(true);
        otaDialog.show();
    }

    /**
     * The bar width is 140 dp times the unfinished share of the goal. At density 3 that is 420 px,
     * and 2000 of 8000 steps gives 420 * 0.75 = 315 px. The height is fixed at 15 dp.
     */
    void updateStepProgressBar() {
        try {
            // A zero goal is replaced by 8000 and kept in goalSteps, so the division below never
            // divides by zero.
            if (goalSteps == 0) {
                goalSteps = 8000;
            }

            RelativeLayout.LayoutParams pointRyL = (RelativeLayout.LayoutParams) mainProgressBar.getLayoutParams();
            // 步数达到目标则缩减进度条宽度
            pointRyL.width = (int) (DensityUtil.dpToPx(140, this) * (1 - totalSteps * 1f / goalSteps));
            pointRyL.height = DensityUtil.dpToPx(15, this);
            mainProgressBar.setLayoutParams(pointRyL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    int firmwareType;

    /**
     * Runs only while connected and when at least 12 hours, 43,200,000 ms, separate now from
     * checkFirmwareTime. The difference is taken as an absolute value, so a stored time up to 12
     * hours in the future also stops the check.
     */
    private void checkFirmwareUpdate() {
        if (!BleManager.getInstance().isAnyConnected()) {
            return;
        }
        long lastCheckTime = HitFitApplication.getInstance().checkFirmwareTime;
        long now = System.currentTimeMillis();
        if (Math.abs(lastCheckTime - now) < 12 * 60 * 60 * 1000) {
            return;
        }
        checkingFirmware = true;
        FirmwareChecker.getInstance().requestFirmwareInfo();
        FirmwareChecker.getInstance().setListener(new FirmwareCallback() {
            @Override
            public void onCallBack(FirmwareInfo info) {
                if (info != null) {
                    firmwareInfo = info;
                    // Stored under UPDATE_019MINI_ENTITY before the comparison runs.
                    SharedPrefsHelper.putObject(HitFitApplication.getInstance(), "UPDATE_019MINI_ENTITY", firmwareInfo);
                    // The comparison and the dialog are posted to mainHandler, so the dialog is
                    // built on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The installed version is the stored device firmware string with
                                // the device prefix and V1. removed, parsed as an int; for
                                // example, with prefix P, PV1.23 gives 23. A missing device, a
                                // short string or a non-number throws, is caught, and nothing is
                                // shown.
                                int oldNumber = Integer.parseInt(HealthDataManager.getInstance().findDevice(BindedWatch.getInstance().getDeviceAddress()).getFirmwareVersion().substring((FeatureConfig.getDevicePrefix() + "V1.").length()));

                                // A higher server number opens the update dialog with both
                                // numbers, for example 25 against 23. Equal or lower numbers show
                                // nothing.
                                if (Integer.parseInt(firmwareInfo.getFirm_ver()) > oldNumber) {
                                    showFirmwareUpdateDialog(firmwareInfo.getFirm_ver(), String.valueOf(oldNumber));
                                    SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "UPDATE_019MINI", false);

                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }
            }
        });

    }

    private CommonDialog firmwareTipDialog;
    private boolean checkingFirmware;
    /**
     * Built on first use and reused. The cancel button and its divider are hidden, leaving confirm
     * as the only button.
     */
    private void showFirmwareTipDialog() {
        if (firmwareTipDialog == null) {
            firmwareTipDialog = new CommonDialog.CommonDialogBuilder(MainActivity.this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setLayout(R.layout.commondialog)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.firm_firmwareUpdateTip))
                    .setViewVisible(R.id.rlay_cancel, false)
                    .setViewVisible(R.id.view_line, false)
                    .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            firmwareTipDialog.dismiss();
                        }
                    }).build();

        }

        firmwareTipDialog.show();
    }

    private CommonDialog firmwareUpdateDialog;
    private CommonDialog batteryDialog;
    LoadingDialog dfuDialog;

    /**
     * Built again on every call, so it shows the current versions. Confirm opens the 019 mini
     * firmware screen with extra "data" set to 1.
     */
    private void showFirmwareUpdateDialog(String newVersion, String oldVersion) {
        SharedPrefsHelper.getString2(this, AppKeys.currentFirmwareVersionKey, "");
        // Any earlier dialog is dismissed and dropped, so the null check below always builds a new
        // one.
        if (firmwareUpdateDialog != null) {
            firmwareUpdateDialog.dismiss();
            firmwareUpdateDialog = null;
        }
        if (firmwareUpdateDialog == null) {
            // Both version strings go through Integer.parseInt. A non-number throws, and the
            // caller's try block catches it.
            firmwareUpdateDialog = new CommonDialog.CommonDialogBuilder(MainActivity.this)
                    .setStyle(R.style.Dialog)
                    .setHeight(R.dimen.common_dialog_height_160)
                    .setWidth(R.dimen.common_dialog_width)
                    .setCancelable(false)
                    .setLayout(R.layout.dialog_update_firmware_check)
                    .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                    .setText(R.id.tv_tipMessageMain, getResources().getString(R.string.firm_currentFirmwareVersion))
                    .setText(R.id.tv_currentVersion, WatchDataParser.getInstance().formatVersion(Integer.parseInt(oldVersion)))
                    .setText(R.id.tv_newVersion, WatchDataParser.getInstance().formatVersion(Integer.parseInt(newVersion)))
                    .setText(R.id.tv_tipMessageMinor, getResources().getString(R.string.firm_newFirmwareVersion))
                    .setOnClickListener(R.id.rlay_cancel, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            firmwareUpdateDialog.dismiss();
                        }
                    }).setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent gbService = new Intent(MainActivity.this, CheckFirmware019MiniActivity.class);
                            gbService.putExtra("data", 1);
                            startActivity(gbService);

                            firmwareUpdateDialog.dismiss();
                        }
                    }).build();
            firmwareUpdateDialog.show();
        } else {
            firmwareUpdateDialog.show();
        }
    }

    /**
     * Low-battery warning, built anew each time. Confirm sends MSG_WHAT_UPDATE_TIP, so the update
     * prompt returns and checks the battery again.
     */
    private void showBatteryTipDialog() {
        batteryDialog = new CommonDialog.CommonDialogBuilder(MainActivity.this)
                .setStyle(R.style.Dialog)
                .setHeight(R.dimen.dialog_mandatory_firmware)
                .setWidth(R.dimen.common_dialog_width)
                .setCancelable(false)
                .setLayout(R.layout.dialog_update_firmware_check_main)
                .setText(R.id.tv_title, getResources().getString(R.string.deviceCenter_syshints))
                .setText(R.id.tv_tipMessageMain, getString(R.string.watch_dailpush_battary_tip))
                .setOnClickListener(R.id.rlay_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        batteryDialog.dismiss();
                        mainHandler.sendEmptyMessage(MSG_WHAT_UPDATE_TIP);
                    }
                }).build();
        batteryDialog.setCanceledOnTouchOutside(true);
        batteryDialog.show();
    }

    /**
     * Reads the secure setting that lists enabled notification listeners, a colon-separated list
     * of flattened component names such as pkg/cls, and reports whether any entry belongs to this
     * package.
     */
    private boolean hasOpenNotificationAccess() {
        String packageName = getPackageName();
        String flat = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        Log.d("mainpage", "isEnabled: " + flat);
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that cannot be unflattened give null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    if (TextUtils.equals(packageName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private BasicTipDialog notificationDialog;

    /**
     * Confirm closes the dialog and opens the system notification-listener settings.
     */
    private void showNotificationAccessDialog() {
        if (notificationDialog == null) {
            notificationDialog = new BasicTipDialog(MainActivity.this);
        }
        notificationDialog.setSureListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notificationDialog.dismiss();
                Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                startActivity(intent);
            }
        });
        notificationDialog.show();
    }

    /**
     * Called once from onCreate. Without access the user is asked to grant it; with access the
     * listener component is disabled and then enabled again.
     */
    private void checkNotificationAccess() {
        if (!hasOpenNotificationAccess()) {//判断通知使用权
            showNotificationAccessDialog();
        } else {
            // Toggle the listener component so the system rebinds it
            PackageManager pm = context.getPackageManager();
            pm.setComponentEnabledSetting(new ComponentName(context,
                            NotificationReceiver18.class),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
            pm.setComponentEnabledSetting(new ComponentName(context,
                            NotificationReceiver18.class),
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Pulling in either direction reloads data, and pulling up also redraws the weather. A delayed
     * finish after 2 seconds ends the indicator even if no data message arrives.
     */
    private void initRefreshLayout() {
        springviewLoading.setEnable(true);
        springviewLoading.setListener(new SpringView.OnFreshListener() {

            @Override
            public void onRefresh() {

                Log.d("mainpage0725", "refreshLoading onRefresh");
                refreshData();
                // new Handler() binds to the calling thread's looper, here the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springviewLoading.setEnable(true);
                        springviewLoading.onFinishFreshAndLoad();
                    }
                }, 2000);
            }

            @Override
            public void onLoadmore() {
                Log.d("mainpage0725", "refreshLoading onLoadMore");
                refreshData();
                updateWeather();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springviewLoading.setEnable(true);
                        springviewLoading.onFinishFreshAndLoad();
                    }
                }, 2000);
            }
        });
        // The custom header replaces the default pull animation.
        springviewLoading.setHeader(new LoadingHeader(this));
    }


    /**
     * Returns the live main screen, or null before onCreate and after onDestroy.
     */
    public static MainActivity getActivity() {
        return activityInstance;
    }

    /**
     * Loads the event text as the image source for the drawer avatar, with the same circle crop
     * and default portrait used elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhotoMessage(ui.dialog.TextHolder e) {
        RequestOptions options = RequestOptions
                .bitmapTransform(new CircleCrop())
                .placeholder(R.drawable.main_drawer_default_portrait)
                .error(R.drawable.main_drawer_default_portrait);
        Glide.with(context).load(e.getText())
                .apply(options)
                .into(ivHitfit);
    }

    /**
     * Repaints the connected-device label. It is also reached through the upair event posted when
     * a new binding starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getUpairMessage(NameEvent nameEvent) {
        if (BleManager.getInstance().isAnyConnected()) {
            //更新当前连接设备
            tvEquipmentValue.setText(BindedWatch.getInstance().getDeviceName());
        } else {
            tvEquipmentValue.setText(R.string.mainPage_noConncet);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRemoteCameraInfo(SequenceEvent sequenceEvent) {
        // Sequence 1 from the watch opens the camera app through openCamera.
        if (sequenceEvent.getSequence() == 1) {
            openCamera();
        }
    }

    /**
     * Redraws the goal label, the ring and the progress bar after the step goal changes, using the
     * current step total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getGoalSettings(EncodeSettings messageEvent) {
        int stepGoal = HealthDataManager.getInstance().getCurrentGoal().getDayStep();
        tvTargetStepValue.setText(StepCalculator.groupDigits(stepGoal));
        updateStepRing(stepGoal, totalSteps);
        if (stepGoal > totalSteps) {
            tvCompleteValue.setTextColor(getResources().getColor(unreachedColor));
        } else {
            tvCompleteValue.setTextColor(getResources().getColor(unreachedColor));
        }
        updateStepProgressBar();
    }

    /**
     * Order of steps: show the non-cancelable transfer dialog, set DIAL_UPDATE, disconnect, reset
     * DialManager's DFU, read the firmware path, then start the transfer three seconds later.
     */
    private void startDialDfu() {
        if (!activityAlive) {
            return;
        }
        Log.d("mainpage_dfu", "sendDFU: *** ");
        if (dfuDialog == null) {
            dfuDialog = new LoadingDialog(this, R.style.Dialog);
        }
        dfuDialog.show();
        dfuDialog.setCancelable(false);
        dfuDialog.setHideVisible(false);
        SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), "DIAL_UPDATE", true);


        // The watch is disconnected and the DFU state is released and then created again before
        // the delayed start.
        BleManager.getInstance().disconnect2();
        DialManager.getInstance().releaseDfu();
        DialManager.getInstance().initDfu();
        dialFilePath = SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.mandatoryFirmwarePathKey, "");

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A blank path starts nothing and leaves dialDfuActive false, so the dialog keeps
                // its preparing text.
                if (dialFilePath != null && !StepCalculator.isBlank(dialFilePath)) {
                    dialDfuActive = true;
                    DialManager.getInstance().startDialDfu(dialFilePath, true);
                }
                Log.d("mainpage_dfu", "startDialDFU  ");
            }
        }, 3000);

        // These lines run right after scheduling, well before the delayed start, so the dialog
        // opens at 0 with the preparing text.
        dfuDialog.setProgressPercent("0");
        dfuDialog.setCancelText(getString(R.string.dial_progressPrepare));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void connectStatusMessage(BluetoothConnection bluetoothConnection) {
        // On a connection result the data and the drawer are reloaded and the drawer is closed;
        // each close has its own catch.
        switch (bluetoothConnection.getConnectState()) {
            case CONNECT_RESULT:
                refreshData();
                try {
                    drawrerLayout.closeDrawer(flySide);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateSideMenu();
                try {
                    drawrerLayout.closeDrawer(flySide);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


}
