/*
 * Connects MainActivity to the views of its layout with ButterKnife helpers, and sends clicks on
 * many of those views to the activity's single onViewClicked(View) method. The constructor looks
 * up each id under a root view and casts it to the field's declared type, then assigns it straight
 * into the activity. For clickable views it also keeps a private copy and attaches a debouncing
 * click listener. unbind() reverses this: it nulls the activity fields it set, then uses the
 * private copies to detach the listeners. An instance is built once and unbound once, and a second
 * unbind() throws.
 */
package com.dorlebex.hitfitpro.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cunoraz.gifview.library.GifView;
import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.widget.mainpage.NewActiveView;
import com.dorlebex.hitfitpro.common.widget.mainpage.TargetStepView;
import com.dorlebex.hitfitpro.common.widget.mainpage.TextViewMarquee;
import com.dorlebex.hitfitpro.common.widget.normal.NormalDrawerlayout;
import com.dorlebex.hitfitpro.common.widget.normal.NormalTextView;
import com.liaoinstan.springview.widget.SpringView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, whose single method unbind() is the only way to undo what the
 * constructor did. The object holds nothing but the target and the clickable views. It has no
 * state machine beyond "bound" (target non-null) and "unbound" (target null).
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the end of the constructor until unbind(). unbind() also reads it as the flag
   * that tells a first call from a repeated one.
   */
  private MainActivity target;

  /**
   * Each View field below holds one view that got a click listener in the constructor. unbind()
   * nulls the activity's typed fields before it removes listeners, so these separate references
   * are what let it still reach each view. A new clickable binding needs a matching field here and
   * a matching detach step in unbind().
   */
  private View mainDrawerNavBtnView;
  private View sportGifView;
  private View mainTitleView;
  private View msgBtnView;
  private View msgBubbleView;
  private View drawerRankView;
  private View drawerGoalSettingView;
  private View drawerDeviceView;
  private View drawerUnitSystemSwitchView;
  private View drawerShareView;
  private View drawerPrivacyPolicyView;
  private View drawerFaqView;
  private View versionView;
  private View dataCenterView;
  private View backDoorYoView;
  private View sportIconView;
  private View hitfitView;
  private View syncDataView;
  private View activeDegreeView;
  private View sleepView;
  private View heartRateView;
  private View connectStateView;
  private View drawerDialView;
  private View sideUserInfoView;
  private View gpsView;
  private View headView;
  private View temperatureView;
  private View findWatchView;
  private View myMedalView;
  private View menstruationView;
  private View accountManagementView;
  private View accountLoginView;
  private View kcalTotalView;
  private View kcalDailyView;
  private View kcalBestView;
  private View tempView;
  private View bloodView;
  private View firmwareView;
  private View drawerFriendView;
  private View weeklyLiteView;

  /**
   * source is the root whose hierarchy is searched for every id, and target receives the results.
   * The steps run strictly top to bottom. If any lookup or cast throws partway, the fields and
   * listeners set before it stay in place, and no binder is returned to unbind them.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A scratch variable reused for each clickable view. It holds the raw lookup result before the
    // cast, so the same reference can also be stored in the private field.
    View view;
    // findRequiredView searches source for the id and throws IllegalStateException when it is
    // absent. The message combines the resource name, the id and this description string. For
    // example, a layout without iv_main_drawer_nav_btn fails here with text naming field
    // 'ivMainDrawerNavBtn' and method 'onViewClicked'.
    view = Utils.findRequiredView(source, R.id.iv_main_drawer_nav_btn, "field 'ivMainDrawerNavBtn' and method 'onViewClicked'");
    // castView checks the found view against ImageView.class. On a mismatch it throws
    // IllegalStateException that names the field, with the ClassCastException as the cause, so a
    // wrong widget type in the layout fails at bind time and not at first use.
    target.ivMainDrawerNavBtn = Utils.castView(view, R.id.iv_main_drawer_nav_btn, "field 'ivMainDrawerNavBtn'", ImageView.class);
    // The untyped reference is kept so unbind() can clear the listener after
    // target.ivMainDrawerNavBtn has already been set to null.
    mainDrawerNavBtnView = view;
    // DebouncingOnClickListener runs doClick only while its shared enabled flag is set. It clears
    // the flag and posts a re-enable to the view. Because the flag is static, a second tap on this
    // or any other bound view before that post runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener uses the constructor's final target parameter, not this.target. Nulling the
        // field in unbind() therefore does not release the activity from the listener, which is
        // why unbind() detaches each listener explicitly.
        target.onViewClicked(v);
      }
    });
    // The id here is sport_gif but the field is ivMainCardGps. The description strings always use
    // the Java field name, so an error from this lookup points to ivMainCardGps and not to the id.
    view = Utils.findRequiredView(source, R.id.sport_gif, "field 'ivMainCardGps' and method 'onViewClicked'");
    // The cast target is GifView from the gifview library, so the view with id sport_gif must be
    // that class or a subclass of it.
    target.ivMainCardGps = Utils.castView(view, R.id.sport_gif, "field 'ivMainCardGps'", GifView.class);
    sportGifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the checked cast in one call. It is used for
    // views that get no listener, which is why these views need no private copy and unbind() only
    // nulls them.
    target.tvWeatherCity = Utils.findRequiredViewAsType(source, R.id.tv_weather_city, "field 'tvWeatherCity'", NormalTextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", NormalTextView.class);
    target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", NormalTextView.class);
    target.ivWeatherIcon = Utils.findRequiredViewAsType(source, R.id.iv_weatherIcon, "field 'ivWeatherIcon'", ImageView.class);
    // main_title is cast to plain TextView, so any TextView subclass in the layout passes the
    // cast. The title still goes through the same shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.main_title, "field 'tvMainTitle' and method 'onViewClicked'");
    target.tvMainTitle = Utils.castView(view, R.id.main_title, "field 'tvMainTitle'", TextView.class);
    mainTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The message button and the message bubble layout below get separate listeners that both call
    // onViewClicked. Which one was tapped is known only from the View that is passed in.
    view = Utils.findRequiredView(source, R.id.iv_msg_btn, "field 'ivMsgBtn' and method 'onViewClicked'");
    target.ivMsgBtn = Utils.castView(view, R.id.iv_msg_btn, "field 'ivMsgBtn'", ImageView.class);
    msgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bubble is bound as a LinearLayout. Its text view, tvMsgBubble, is looked up separately
    // further down as a TextViewMarquee with no listener.
    view = Utils.findRequiredView(source, R.id.ly_msg_bubble, "field 'lyMsgBubble' and method 'onViewClicked'");
    target.lyMsgBubble = Utils.castView(view, R.id.ly_msg_bubble, "field 'lyMsgBubble'", LinearLayout.class);
    msgBubbleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A run of plain lookups for icons and energy text fields. None of them is clickable here, so
    // each appears only in the field-nulling part of unbind().
    target.ivCal = Utils.findRequiredViewAsType(source, R.id.iv_cal, "field 'ivCal'", ImageView.class);
    target.ivDistance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'ivDistance'", ImageView.class);
    target.ivMin = Utils.findRequiredViewAsType(source, R.id.iv_min, "field 'ivMin'", ImageView.class);
    target.tvMainDrawerEnergyUnit = Utils.findRequiredViewAsType(source, R.id.tv_main_drawer_energy_unit, "field 'tvMainDrawerEnergyUnit'", TextView.class);
    target.tvMainDrawerEnergyDaily = Utils.findRequiredViewAsType(source, R.id.tv_main_drawer_energy_daily, "field 'tvMainDrawerEnergyDaily'", TextView.class);
    // The field name tvMainDrawerEnergyMaxinum and the id tv_main_drawer_energy_maxinum match each
    // other as written. Both must change together, or the lookup fails at bind time.
    target.tvMainDrawerEnergyMaxinum = Utils.findRequiredViewAsType(source, R.id.tv_main_drawer_energy_maxinum, "field 'tvMainDrawerEnergyMaxinum'", TextView.class);
    target.tvRankValue = Utils.findRequiredViewAsType(source, R.id.tv_rankValue, "field 'tvRankValue'", TextView.class);
    target.ivRankEnter = Utils.findRequiredViewAsType(source, R.id.iv_rankEnter, "field 'ivRankEnter'", ImageView.class);
    // In this repeated pattern, a value TextView and an "enter" ImageView are bound without
    // listeners. Only the enclosing RelativeLayout row is made clickable and stored for unbind().
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_rank, "field 'rlyMainDrawerRank' and method 'onViewClicked'");
    target.rlyMainDrawerRank = Utils.castView(view, R.id.rly_main_drawer_rank, "field 'rlyMainDrawerRank'", RelativeLayout.class);
    drawerRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTargetValue = Utils.findRequiredViewAsType(source, R.id.tv_targetValue, "field 'tvTargetValue'", TextView.class);
    target.ivTargetEnter = Utils.findRequiredViewAsType(source, R.id.iv_targetEnter, "field 'ivTargetEnter'", ImageView.class);
    // Same row pattern for the goal-setting row: tvTargetValue and ivTargetEnter are bound
    // plainly, and only the row forwards clicks.
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_goal_setting, "field 'rlyMainDrawerGoalSetting' and method 'onViewClicked'");
    target.rlyMainDrawerGoalSetting = Utils.castView(view, R.id.rly_main_drawer_goal_setting, "field 'rlyMainDrawerGoalSetting'", RelativeLayout.class);
    drawerGoalSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEquipmentValue = Utils.findRequiredViewAsType(source, R.id.tv_equipmentValue, "field 'tvEquipmentValue'", TextView.class);
    target.ivEquipmentEnter = Utils.findRequiredViewAsType(source, R.id.iv_equipmentEnter, "field 'ivEquipmentEnter'", ImageView.class);
    // Device row: tvEquipmentValue and ivEquipmentEnter come before it with no listeners, and the
    // row itself gets the debounced handler.
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_device, "field 'rlyMainDrawerDevice' and method 'onViewClicked'");
    target.rlyMainDrawerDevice = Utils.castView(view, R.id.rly_main_drawer_device, "field 'rlyMainDrawerDevice'", RelativeLayout.class);
    drawerDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUnitValue = Utils.findRequiredViewAsType(source, R.id.tv_unitValue, "field 'tvUnitValue'", TextView.class);
    target.ivUnitEnter = Utils.findRequiredViewAsType(source, R.id.iv_unitEnter, "field 'ivUnitEnter'", ImageView.class);
    // Unit-system row. It is bound as a RelativeLayout like the other rows, so replacing it in the
    // layout with another container type would fail the cast at bind time.
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_unit_system_switch, "field 'rlyMainDrawerUnitSystemSwitch' and method 'onViewClicked'");
    target.rlyMainDrawerUnitSystemSwitch = Utils.castView(view, R.id.rly_main_drawer_unit_system_switch, "field 'rlyMainDrawerUnitSystemSwitch'", RelativeLayout.class);
    drawerUnitSystemSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivAlarmEnter and ivStravaEnter are bound only as fields. The clickable view that follows is
    // the share row, not a row of their own.
    target.ivAlarmEnter = Utils.findRequiredViewAsType(source, R.id.iv_alarmEnter, "field 'ivAlarmEnter'", ImageView.class);
    target.ivStravaEnter = Utils.findRequiredViewAsType(source, R.id.iv_stravaEnter, "field 'ivStravaEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_share, "field 'rlyMainDrawerShare' and method 'onViewClicked'");
    target.rlyMainDrawerShare = Utils.castView(view, R.id.rly_main_drawer_share, "field 'rlyMainDrawerShare'", RelativeLayout.class);
    drawerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvStravaAuthState, tvPolicyValue and ivPolicyEnter are display-only fields. The
    // privacy-policy row after them carries the listener.
    target.tvStravaAuthState = Utils.findRequiredViewAsType(source, R.id.tv_strava_auth_state, "field 'tvStravaAuthState'", TextView.class);
    target.tvPolicyValue = Utils.findRequiredViewAsType(source, R.id.tv_policyValue, "field 'tvPolicyValue'", TextView.class);
    target.ivPolicyEnter = Utils.findRequiredViewAsType(source, R.id.iv_policyEnter, "field 'ivPolicyEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_privacy_policy, "field 'rlyMainDrawerPrivacyPolicy' and method 'onViewClicked'");
    target.rlyMainDrawerPrivacyPolicy = Utils.castView(view, R.id.rly_main_drawer_privacy_policy, "field 'rlyMainDrawerPrivacyPolicy'", RelativeLayout.class);
    drawerPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The FAQ row has an enter icon and no value text field among these bindings.
    target.ivFaqEnter = Utils.findRequiredViewAsType(source, R.id.iv_faqEnter, "field 'ivFaqEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_faq, "field 'rlyMainDrawerFaq' and method 'onViewClicked'");
    target.rlyMainDrawerFaq = Utils.castView(view, R.id.rly_main_drawer_faq, "field 'rlyMainDrawerFaq'", RelativeLayout.class);
    drawerFaqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The version row binds its value text and enter icon, then the row itself as a clickable
    // RelativeLayout.
    target.tvVersionValue = Utils.findRequiredViewAsType(source, R.id.tv_versionValue, "field 'tvVersionValue'", TextView.class);
    target.ivVersionEnter = Utils.findRequiredViewAsType(source, R.id.iv_versionEnter, "field 'ivVersionEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_version, "field 'rlyVersion' and method 'onViewClicked'");
    target.rlyVersion = Utils.castView(view, R.id.rly_version, "field 'rlyVersion'", RelativeLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Container lookups with no listeners. drawrerLayout is cast to NormalDrawerlayout, so the
    // view with that id must be that class or a subclass of it.
    target.liyFunctionList = Utils.findRequiredViewAsType(source, R.id.liy_functionList, "field 'liyFunctionList'", LinearLayout.class);
    target.flySide = Utils.findRequiredViewAsType(source, R.id.fly_side, "field 'flySide'", FrameLayout.class);
    target.drawrerLayout = Utils.findRequiredViewAsType(source, R.id.drawrerLayout, "field 'drawrerLayout'", NormalDrawerlayout.class);
    // ly_dataCenter is a LinearLayout whose clicks go to the shared handler.
    view = Utils.findRequiredView(source, R.id.ly_dataCenter, "field 'lyDataCenter' and method 'onViewClicked'");
    target.lyDataCenter = Utils.castView(view, R.id.ly_dataCenter, "field 'lyDataCenter'", LinearLayout.class);
    dataCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlayNavation is a display-only RelativeLayout. The clickable view after it is looked up with
    // id rlay_back_door_yo but assigned to field rlyBackDoorYo, and the description strings follow
    // the field name.
    target.rlayNavation = Utils.findRequiredViewAsType(source, R.id.rlay_navation, "field 'rlayNavation'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlay_back_door_yo, "field 'rlyBackDoorYo' and method 'onViewClicked'");
    target.rlyBackDoorYo = Utils.castView(view, R.id.rlay_back_door_yo, "field 'rlyBackDoorYo'", RelativeLayout.class);
    backDoorYoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A block of dashboard bindings with no listeners: step target and completion texts plus
    // custom views (TargetStepView, NestedScrollView, SpringView, NewActiveView) alongside value
    // and unit NormalTextViews.
    target.tvTargetStepValue = Utils.findRequiredViewAsType(source, R.id.tv_targetStepValue, "field 'tvTargetStepValue'", NormalTextView.class);
    target.tvCompleteValue = Utils.findRequiredViewAsType(source, R.id.tv_completeValue, "field 'tvCompleteValue'", NormalTextView.class);
    target.targetStepView = Utils.findRequiredViewAsType(source, R.id.target_step_view, "field 'targetStepView'", TargetStepView.class);
    target.scrollviewLoading = Utils.findRequiredViewAsType(source, R.id.scrollview_loading, "field 'scrollviewLoading'", NestedScrollView.class);
    target.springviewLoading = Utils.findRequiredViewAsType(source, R.id.springview_loading, "field 'springviewLoading'", SpringView.class);
    target.tvTotalCal = Utils.findRequiredViewAsType(source, R.id.tv_totalCal, "field 'tvTotalCal'", NormalTextView.class);
    target.tvTotalDistance = Utils.findRequiredViewAsType(source, R.id.tv_totalDistance, "field 'tvTotalDistance'", NormalTextView.class);
    target.tvSportTodayTime = Utils.findRequiredViewAsType(source, R.id.tv_sportTodayTime, "field 'tvSportTodayTime'", NormalTextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", NormalTextView.class);
    target.tvSleepHour = Utils.findRequiredViewAsType(source, R.id.tv_sleep_hour, "field 'tvSleepHour'", NormalTextView.class);
    target.tvSleepMin = Utils.findRequiredViewAsType(source, R.id.tv_sleep_min, "field 'tvSleepMin'", NormalTextView.class);
    target.tvCalUnit = Utils.findRequiredViewAsType(source, R.id.tv_calUnit, "field 'tvCalUnit'", NormalTextView.class);
    target.tvDistanceUnit = Utils.findRequiredViewAsType(source, R.id.tv_distanceUnit, "field 'tvDistanceUnit'", NormalTextView.class);
    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heartRate, "field 'tvHeartRate'", NormalTextView.class);
    // The id ActiveView starts with a capital letter, unlike its field activeView. R.id names
    // match the layout's ids exactly as written.
    target.activeView = Utils.findRequiredViewAsType(source, R.id.ActiveView, "field 'activeView'", NewActiveView.class);
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_timeUnit, "field 'tvTimeUnit'", NormalTextView.class);
    // Clickable cards of the dashboard start here. Each one stores its view and routes to
    // onViewClicked like the drawer rows.
    view = Utils.findRequiredView(source, R.id.ly_sportIcon, "field 'lySportIcon' and method 'onViewClicked'");
    target.lySportIcon = Utils.castView(view, R.id.ly_sportIcon, "field 'lySportIcon'", LinearLayout.class);
    sportIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivHitfit must be a CircleImageView from the circleimageview library for the cast to pass.
    view = Utils.findRequiredView(source, R.id.iv_hitfit, "field 'ivHitfit' and method 'onViewClicked'");
    target.ivHitfit = Utils.castView(view, R.id.iv_hitfit, "field 'ivHitfit'", CircleImageView.class);
    hitfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // gvSyncData (a GifView) is clickable, while ivSyncData bound later is a plain ImageView with
    // no listener. The two fields use different ids and are independent.
    view = Utils.findRequiredView(source, R.id.gv_syncData, "field 'gvSyncData' and method 'onViewClicked'");
    target.gvSyncData = Utils.castView(view, R.id.gv_syncData, "field 'gvSyncData'", GifView.class);
    syncDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ly_active_degree is cast to RelativeLayout even though its field name starts with ly like
    // the LinearLayout fields. The declared class passed to castView is what the layout must
    // satisfy.
    view = Utils.findRequiredView(source, R.id.ly_active_degree, "field 'lyActiveDegree' and method 'onViewClicked'");
    target.lyActiveDegree = Utils.castView(view, R.id.ly_active_degree, "field 'lyActiveDegree'", RelativeLayout.class);
    activeDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The hour and minute unit labels are looked up before the sleep card they belong near, and
    // are only ever nulled in unbind().
    target.tvHourUnit = Utils.findRequiredViewAsType(source, R.id.tv_hourUnit, "field 'tvHourUnit'", NormalTextView.class);
    target.tvMinUnit = Utils.findRequiredViewAsType(source, R.id.tv_minUnit, "field 'tvMinUnit'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.ly_sleep, "field 'lySleep' and method 'onViewClicked'");
    target.lySleep = Utils.castView(view, R.id.ly_sleep, "field 'lySleep'", LinearLayout.class);
    sleepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvHeartRateUnit has no listener. The heart-rate LinearLayout after it is the clickable part.
    target.tvHeartRateUnit = Utils.findRequiredViewAsType(source, R.id.tv_heartRateUnit, "field 'tvHeartRateUnit'", NormalTextView.class);
    view = Utils.findRequiredView(source, R.id.ly_heart_rate, "field 'lyHeartRate' and method 'onViewClicked'");
    target.lyHeartRate = Utils.castView(view, R.id.ly_heart_rate, "field 'lyHeartRate'", LinearLayout.class);
    heartRateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivSyncData = Utils.findRequiredViewAsType(source, R.id.iv_syncData, "field 'ivSyncData'", ImageView.class);
    // The connection-state layout forwards clicks like the other cards.
    view = Utils.findRequiredView(source, R.id.rlay_connectState, "field 'rlayConnectState' and method 'onViewClicked'");
    target.rlayConnectState = Utils.castView(view, R.id.rlay_connectState, "field 'rlayConnectState'", RelativeLayout.class);
    connectStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Dial row: the enter icon is display-only and the RelativeLayout row is clickable.
    target.ivDialEnter = Utils.findRequiredViewAsType(source, R.id.iv_dialEnter, "field 'ivDialEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_dial, "field 'rlyMainDrawerDial' and method 'onViewClicked'");
    target.rlyMainDrawerDial = Utils.castView(view, R.id.rly_main_drawer_dial, "field 'rlyMainDrawerDial'", RelativeLayout.class);
    drawerDialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Weather text and four NormalTextViews named by direction (top, right, bottom, left) are
    // bound plainly. They must all exist in the layout, or construction throws.
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", NormalTextView.class);
    target.activityViewTop = Utils.findRequiredViewAsType(source, R.id.activity_view_top, "field 'activityViewTop'", NormalTextView.class);
    target.activityViewRight = Utils.findRequiredViewAsType(source, R.id.activity_view_right, "field 'activityViewRight'", NormalTextView.class);
    target.activityViewBottom = Utils.findRequiredViewAsType(source, R.id.activity_view_bottom, "field 'activityViewBottom'", NormalTextView.class);
    target.activityViewLeft = Utils.findRequiredViewAsType(source, R.id.activity_view_left, "field 'activityViewLeft'", NormalTextView.class);
    // The side user-info layout and the gps layout that follows are both clickable LinearLayouts.
    view = Utils.findRequiredView(source, R.id.side_user_info_layout, "field 'sideUserInfoLayout' and method 'onViewClicked'");
    target.sideUserInfoLayout = Utils.castView(view, R.id.side_user_info_layout, "field 'sideUserInfoLayout'", LinearLayout.class);
    sideUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gps_layout, "field 'gpsLayout' and method 'onViewClicked'");
    target.gpsLayout = Utils.castView(view, R.id.gps_layout, "field 'gpsLayout'", LinearLayout.class);
    gpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout_head is cast only to ViewGroup, the loosest type in this class, so any container
    // works there in the layout.
    view = Utils.findRequiredView(source, R.id.layout_head, "field 'layoutHead' and method 'onViewClicked'");
    target.layoutHead = Utils.castView(view, R.id.layout_head, "field 'layoutHead'", ViewGroup.class);
    headView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ivTempEnter is display-only. The temperature and find-watch rows after it are clickable
    // RelativeLayouts.
    target.ivTempEnter = Utils.findRequiredViewAsType(source, R.id.iv_tempEnter, "field 'ivTempEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_main_temperature, "field 'rlyMainTemperature' and method 'onViewClicked'");
    target.rlyMainTemperature = Utils.castView(view, R.id.rly_main_temperature, "field 'rlyMainTemperature'", RelativeLayout.class);
    temperatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_main_find_watch, "field 'rlyMainFindWatch' and method 'onViewClicked'");
    target.rlyMainFindWatch = Utils.castView(view, R.id.rly_main_find_watch, "field 'rlyMainFindWatch'", RelativeLayout.class);
    findWatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tempValue is a plain TextView and is bound separately from tvBodyTemp further down, which
    // uses a different id.
    target.tempValue = Utils.findRequiredViewAsType(source, R.id.temp_value, "field 'tempValue'", TextView.class);
    // rlayMyMedal keeps its id's rlay prefix in the field name, and its private copy is
    // myMedalView.
    view = Utils.findRequiredView(source, R.id.rlay_myMedal, "field 'rlayMyMedal' and method 'onViewClicked'");
    target.rlayMyMedal = Utils.castView(view, R.id.rlay_myMedal, "field 'rlayMyMedal'", RelativeLayout.class);
    myMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_main_menstruation, "field 'rlyMainMenstruation' and method 'onViewClicked'");
    target.rlyMainMenstruation = Utils.castView(view, R.id.rly_main_menstruation, "field 'rlyMainMenstruation'", RelativeLayout.class);
    menstruationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The account-management and account-login layouts each get their own listener and their own
    // private field. Both reach onViewClicked, so they share one debounce flag.
    view = Utils.findRequiredView(source, R.id.ll_account_management, "field 'llAccountManage' and method 'onViewClicked'");
    target.llAccountManage = Utils.castView(view, R.id.ll_account_management, "field 'llAccountManage'", LinearLayout.class);
    accountManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_account_login, "field 'llAccountLogin' and method 'onViewClicked'");
    target.llAccountLogin = Utils.castView(view, R.id.ll_account_login, "field 'llAccountLogin'", LinearLayout.class);
    accountLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // User details are bound without listeners. tvBirth reads id main_side_birthday, a name that
    // differs from the field.
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tvUserName'", NormalTextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.main_side_birthday, "field 'tvBirth'", TextView.class);
    // Three calorie layouts (total, daily, best) are clickable. Their private fields are
    // kcalTotalView, kcalDailyView and kcalBestView, while the activity fields are
    // linearLayoutTotal, linearLayoutDaily and linearLayoutBest.
    view = Utils.findRequiredView(source, R.id.ll_kcal_total, "field 'linearLayoutTotal' and method 'onViewClicked'");
    target.linearLayoutTotal = Utils.castView(view, R.id.ll_kcal_total, "field 'linearLayoutTotal'", LinearLayout.class);
    kcalTotalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kcal_daily, "field 'linearLayoutDaily' and method 'onViewClicked'");
    target.linearLayoutDaily = Utils.castView(view, R.id.ll_kcal_daily, "field 'linearLayoutDaily'", LinearLayout.class);
    kcalDailyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_kcal_best, "field 'linearLayoutBest' and method 'onViewClicked'");
    target.linearLayoutBest = Utils.castView(view, R.id.ll_kcal_best, "field 'linearLayoutBest'", LinearLayout.class);
    kcalBestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvGetVersion is a different field and id from tvVersionValue bound in the version row above.
    target.tvGetVersion = Utils.findRequiredViewAsType(source, R.id.tv_getVersion, "field 'tvGetVersion'", TextView.class);
    // ly_temp is a separate clickable card from rly_main_temperature. Each has its own private
    // field, tempView and temperatureView.
    view = Utils.findRequiredView(source, R.id.ly_temp, "field 'lyTemp' and method 'onViewClicked'");
    target.lyTemp = Utils.castView(view, R.id.ly_temp, "field 'lyTemp'", LinearLayout.class);
    tempView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Body temperature value and unit, then the message bubble text as a TextViewMarquee. None of
    // them has a listener.
    target.tvBodyTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_body_tempUnit, "field 'tvBodyTempUnit'", NormalTextView.class);
    target.tvBodyTemp = Utils.findRequiredViewAsType(source, R.id.tv_body_temp, "field 'tvBodyTemp'", NormalTextView.class);
    target.tvMsgBubble = Utils.findRequiredViewAsType(source, R.id.tv_msg_bubble, "field 'tvMsgBubble'", TextViewMarquee.class);
    // The field rlyBlood019mini keeps the id's wording unchanged. Its private copy is named
    // bloodView.
    view = Utils.findRequiredView(source, R.id.rly_blood_019mini, "field 'rlyBlood019mini' and method 'onViewClicked'");
    target.rlyBlood019mini = Utils.castView(view, R.id.rly_blood_019mini, "field 'rlyBlood019mini'", RelativeLayout.class);
    bloodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views. mainProgressBar is cast to NormalTextView, not to a progress widget, so
    // the layout view with that id must be a NormalTextView.
    target.mainSideDistanceValueUnit = Utils.findRequiredViewAsType(source, R.id.main_side_distance_value_unit, "field 'mainSideDistanceValueUnit'", NormalTextView.class);
    target.mainProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'mainProgressBar'", NormalTextView.class);
    target.rlayProgressBar = Utils.findRequiredViewAsType(source, R.id.rlay_progress_bar, "field 'rlayProgressBar'", RelativeLayout.class);
    target.menstrualRed = Utils.findRequiredViewAsType(source, R.id.menstrual_red, "field 'menstrualRed'", TextView.class);
    // The firmware row is the last row of the first group of rows. It follows the same find, cast,
    // store and listen steps.
    view = Utils.findRequiredView(source, R.id.rly_firmware, "field 'rlyFirmware' and method 'onViewClicked'");
    target.rlyFirmware = Utils.castView(view, R.id.rly_firmware, "field 'rlyFirmware'", RelativeLayout.class);
    firmwareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // SyncProgressView has no import, so it comes from this class's own package.
    target.syncProgress = Utils.findRequiredViewAsType(source, R.id.sync_progress, "field 'syncProgress'", SyncProgressView.class);
    // Friend row: the value text and enter icon are display-only, and the RelativeLayout row is
    // clickable.
    target.tvFriendValue = Utils.findRequiredViewAsType(source, R.id.tv_friendValue, "field 'tvFriendValue'", TextView.class);
    target.ivFriendEnter = Utils.findRequiredViewAsType(source, R.id.iv_friendEnter, "field 'ivFriendEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rly_main_drawer_friend, "field 'rlyMainDrawerFriend' and method 'onViewClicked'");
    target.rlyMainDrawerFriend = Utils.castView(view, R.id.rly_main_drawer_friend, "field 'rlyMainDrawerFriend'", RelativeLayout.class);
    drawerFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // belteRaIcon is read from id gps_sport_icon. The field name is the one the error messages and
    // unbind() use.
    target.belteRaIcon = Utils.findRequiredViewAsType(source, R.id.gps_sport_icon, "field 'belteRaIcon'", ImageView.class);
    target.bloodImg = Utils.findRequiredViewAsType(source, R.id.blood_img, "field 'bloodImg'", ImageView.class);
    target.weeklyIcon = Utils.findRequiredViewAsType(source, R.id.weekly_icon, "field 'weeklyIcon'", ImageView.class);
    // The weekly row is the last clickable binding, and its view is stored in weeklyLiteView.
    view = Utils.findRequiredView(source, R.id.rly_weekly_lite, "field 'rlyWeeklyLite' and method 'onViewClicked'");
    target.rlyWeeklyLite = Utils.castView(view, R.id.rly_weekly_lite, "field 'rlyWeeklyLite'", RelativeLayout.class);
    weeklyLiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last two lookups have no listeners. tv_watch_face_title keeps underscores in its field
    // name, matching its id.
    target.rlayNavationRight = Utils.findRequiredViewAsType(source, R.id.rlay_navation_right, "field 'rlayNavationRight'", RelativeLayout.class);
    target.tv_watch_face_title = Utils.findRequiredViewAsType(source, R.id.tv_watch_face_title, "field 'tv_watch_face_title'", TextView.class);
  }

  /**
   * Releases the bindings in a fixed order: mark as unbound, null the activity's view fields, then
   * detach and drop each stored clickable view. Callers must invoke it at most once per instance.
   */
  @Override
  public void unbind() {
    // A local copy keeps the activity reachable for the nulling below after the field itself is
    // cleared.
    MainActivity target = this.target;
    // A repeated call finds this.target already null and throws IllegalStateException, so an
    // accidental double unbind surfaces right away.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest of the work means that even if a later step throws, a
    // second unbind() still reports the bindings as cleared.
    this.target = null;

    // Only the activity's references are set to null. The views themselves stay in the hierarchy,
    // and code in MainActivity that touches these fields after unbind() will see null.
    target.ivMainDrawerNavBtn = null;
    target.ivMainCardGps = null;
    target.tvWeatherCity = null;
    target.tvDate = null;
    target.tvTemperature = null;
    target.ivWeatherIcon = null;
    target.tvMainTitle = null;
    target.ivMsgBtn = null;
    target.lyMsgBubble = null;
    target.ivCal = null;
    target.ivDistance = null;
    target.ivMin = null;
    target.tvMainDrawerEnergyUnit = null;
    target.tvMainDrawerEnergyDaily = null;
    target.tvMainDrawerEnergyMaxinum = null;
    target.tvRankValue = null;
    target.ivRankEnter = null;
    target.rlyMainDrawerRank = null;
    target.tvTargetValue = null;
    target.ivTargetEnter = null;
    target.rlyMainDrawerGoalSetting = null;
    target.tvEquipmentValue = null;
    target.ivEquipmentEnter = null;
    target.rlyMainDrawerDevice = null;
    target.tvUnitValue = null;
    target.ivUnitEnter = null;
    target.rlyMainDrawerUnitSystemSwitch = null;
    target.ivAlarmEnter = null;
    target.ivStravaEnter = null;
    target.rlyMainDrawerShare = null;
    target.tvStravaAuthState = null;
    target.tvPolicyValue = null;
    target.ivPolicyEnter = null;
    target.rlyMainDrawerPrivacyPolicy = null;
    target.ivFaqEnter = null;
    target.rlyMainDrawerFaq = null;
    target.tvVersionValue = null;
    target.ivVersionEnter = null;
    target.rlyVersion = null;
    target.liyFunctionList = null;
    target.flySide = null;
    target.drawrerLayout = null;
    target.lyDataCenter = null;
    target.rlayNavation = null;
    target.rlyBackDoorYo = null;
    target.tvTargetStepValue = null;
    target.tvCompleteValue = null;
    target.targetStepView = null;
    target.scrollviewLoading = null;
    target.springviewLoading = null;
    target.tvTotalCal = null;
    target.tvTotalDistance = null;
    target.tvSportTodayTime = null;
    target.tvStep = null;
    target.tvSleepHour = null;
    target.tvSleepMin = null;
    target.tvCalUnit = null;
    target.tvDistanceUnit = null;
    target.tvHeartRate = null;
    target.activeView = null;
    target.tvTimeUnit = null;
    target.lySportIcon = null;
    target.ivHitfit = null;
    target.gvSyncData = null;
    target.lyActiveDegree = null;
    target.tvHourUnit = null;
    target.tvMinUnit = null;
    target.lySleep = null;
    target.tvHeartRateUnit = null;
    target.lyHeartRate = null;
    target.ivSyncData = null;
    target.rlayConnectState = null;
    target.ivDialEnter = null;
    target.rlyMainDrawerDial = null;
    target.tvWeather = null;
    target.activityViewTop = null;
    target.activityViewRight = null;
    target.activityViewBottom = null;
    target.activityViewLeft = null;
    target.sideUserInfoLayout = null;
    target.gpsLayout = null;
    target.layoutHead = null;
    target.ivTempEnter = null;
    target.rlyMainTemperature = null;
    target.rlyMainFindWatch = null;
    target.tempValue = null;
    target.rlayMyMedal = null;
    target.rlyMainMenstruation = null;
    target.llAccountManage = null;
    target.llAccountLogin = null;
    target.tvUserName = null;
    target.tvGender = null;
    target.tvBirth = null;
    target.linearLayoutTotal = null;
    target.linearLayoutDaily = null;
    target.linearLayoutBest = null;
    target.tvGetVersion = null;
    target.lyTemp = null;
    target.tvBodyTempUnit = null;
    target.tvBodyTemp = null;
    target.tvMsgBubble = null;
    target.rlyBlood019mini = null;
    target.mainSideDistanceValueUnit = null;
    target.mainProgressBar = null;
    target.rlayProgressBar = null;
    target.menstrualRed = null;
    target.rlyFirmware = null;
    target.syncProgress = null;
    target.tvFriendValue = null;
    target.ivFriendEnter = null;
    target.rlyMainDrawerFriend = null;
    target.belteRaIcon = null;
    target.bloodImg = null;
    target.weeklyIcon = null;
    target.rlyWeeklyLite = null;
    target.rlayNavationRight = null;
    target.tv_watch_face_title = null;

    // Listeners are removed through the private copies because the typed fields on the activity
    // were nulled just above. Each anonymous listener holds the activity through the captured
    // constructor parameter until this call replaces it with null.
    mainDrawerNavBtnView.setOnClickListener(null);
    mainDrawerNavBtnView = null;
    sportGifView.setOnClickListener(null);
    sportGifView = null;
    mainTitleView.setOnClickListener(null);
    mainTitleView = null;
    msgBtnView.setOnClickListener(null);
    msgBtnView = null;
    msgBubbleView.setOnClickListener(null);
    msgBubbleView = null;
    drawerRankView.setOnClickListener(null);
    drawerRankView = null;
    drawerGoalSettingView.setOnClickListener(null);
    drawerGoalSettingView = null;
    drawerDeviceView.setOnClickListener(null);
    drawerDeviceView = null;
    drawerUnitSystemSwitchView.setOnClickListener(null);
    drawerUnitSystemSwitchView = null;
    drawerShareView.setOnClickListener(null);
    drawerShareView = null;
    drawerPrivacyPolicyView.setOnClickListener(null);
    drawerPrivacyPolicyView = null;
    drawerFaqView.setOnClickListener(null);
    drawerFaqView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    dataCenterView.setOnClickListener(null);
    dataCenterView = null;
    backDoorYoView.setOnClickListener(null);
    backDoorYoView = null;
    sportIconView.setOnClickListener(null);
    sportIconView = null;
    hitfitView.setOnClickListener(null);
    hitfitView = null;
    syncDataView.setOnClickListener(null);
    syncDataView = null;
    activeDegreeView.setOnClickListener(null);
    activeDegreeView = null;
    sleepView.setOnClickListener(null);
    sleepView = null;
    heartRateView.setOnClickListener(null);
    heartRateView = null;
    connectStateView.setOnClickListener(null);
    connectStateView = null;
    drawerDialView.setOnClickListener(null);
    drawerDialView = null;
    sideUserInfoView.setOnClickListener(null);
    sideUserInfoView = null;
    gpsView.setOnClickListener(null);
    gpsView = null;
    headView.setOnClickListener(null);
    headView = null;
    temperatureView.setOnClickListener(null);
    temperatureView = null;
    findWatchView.setOnClickListener(null);
    findWatchView = null;
    myMedalView.setOnClickListener(null);
    myMedalView = null;
    menstruationView.setOnClickListener(null);
    menstruationView = null;
    accountManagementView.setOnClickListener(null);
    accountManagementView = null;
    accountLoginView.setOnClickListener(null);
    accountLoginView = null;
    kcalTotalView.setOnClickListener(null);
    kcalTotalView = null;
    kcalDailyView.setOnClickListener(null);
    kcalDailyView = null;
    kcalBestView.setOnClickListener(null);
    kcalBestView = null;
    tempView.setOnClickListener(null);
    tempView = null;
    bloodView.setOnClickListener(null);
    bloodView = null;
    firmwareView.setOnClickListener(null);
    firmwareView = null;
    drawerFriendView.setOnClickListener(null);
    drawerFriendView = null;
    // The weekly row is the last listener removed. After this line the binder holds no views and
    // no activity.
    weeklyLiteView.setOnClickListener(null);
    weeklyLiteView = null;
  }
}
