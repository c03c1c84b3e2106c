/*
 * Walks the first-use guide screen by screen in Robolectric, either for a user who skipped login
 * or for one signed in by email code against a local ApiServer. Every test first calls skipLogin
 * or signIn, so an account exists before a guide screen is built. Helpers open the screen the
 * previous one started, tap and then run the main looper, turn a NumberPickerView with touches,
 * and fetch the latest dialog. Results are checked in the views, in HealthDataManager's user and
 * goal, in the account stored in shared preferences, and for signed-in users in what the server
 * returns.
 */
package com.dorlebex.hitfitpro.guidesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.bindingdevice.BindingDeviceNewActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.common.widget.NumberPickerView;
import com.dorlebex.hitfitpro.login.LoginAct;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import app.account.AccountManager;
import app.account2.UserAccount;
import app.util.ApiClient;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;
import standin.server.ApiServer;

/** The first-use guide: intro, exercise reason, name/gender/birthday, height/weight, step goal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class GuideTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ApiServer server;

    @Before
    public void startServer() {
        server = new ApiServer(null);
        server.start(0);
        // Every ApiClient request in these tests goes to the local server.
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
        // the user allowed the app's permissions on the splash screen
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void stopServer() {
        // runs ButterKnife's re-enabling of clicks, which the next test's clicks need
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** Starts the screen that from opened last, as Android would. */
    static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so a second call on the same
        // screen sees the next start, if any.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened nothing", intent);
        // The class comes from the intent's component, so callers need not name the screen. A
        // class that is not an Activity fails in asSubclass.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Building from the intent lets the new screen read the extras the previous one put in it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The user taps "skip" on the login screen: the local temporary user enters the guide. */
    static UserInfoSettingActivity skipLogin() throws Exception {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        tap(login.findViewById(R.id.tv_login_skip));
        // The cast fails if skip opened any screen other than UserInfoSettingActivity.
        return (UserInfoSettingActivity) next(login);
    }

    /** A quick login (email code) on the server, handled by the app as LoginAct does. */
    private void signIn(String email) {
        // Both requests post to this handler, so reply[0] holds whichever reply ran last. The copy
        // is needed because the looper recycles a message once handleMessage returns.
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        };
        ApiClient.getInstance().requestEmailCodeWithOper(email, 0, handler, 0);
        // The login uses the code the server reports for this address, so no mailbox is involved.
        ApiClient.getInstance().login(email, server.emailCode(email), 5, "", handler, 0);
        // Runs the posted replies. If none was posted, reply[0] is still null when it is passed
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        AccountManager.getInstance().parseLoginSuccess(reply[0]);
    }

    /** The profile the server holds for the signed-in user (userinfo_get). */
    private JSONObject serverProfile() throws Exception {
        // A one-element holder so the anonymous handler can hand back the JSON text from msg.obj.
        String[] data = new String[1];
        ApiClient.getInstance().getUserInfo(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                data[0] = (String) msg.obj;
            }
        }, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // If the handler never ran, data[0] is null and parsing fails instead of yielding a
        // profile.
        return new JSONObject(data[0]);
    }

    /** Lets the upload threads answer (bounded). */
    static void waitFor(Activity activity) throws InterruptedException {
        // peekNextStartedActivity leaves the intent in place, so next() still finds it. The wait
        // ends once a screen is started, or after 100 rounds, about 5 s of real sleep plus 5 s of
        // looper time.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Taps the wheel rows times below (rows > 0) or above its middle row: one value each. */
    public static void turn(NumberPickerView picker, int rows) {
        // Taps land 40% of the height below or above the centre. The sign of rows picks the side
        // and its size the tap count. For rows = -5 on a 200 px picker: y = 100 - 80 = 20, tapped
        // five times.
        float y = picker.getHeight() / 2f + (rows > 0 ? 1 : -1) * picker.getHeight() * 0.4f;
        for (int i = 0; i < Math.abs(rows); i++) {
            long t = SystemClock.uptimeMillis();
            // Each tap is a down and an up 50 ms apart at the same point, with x fixed at 10.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        }
    }

    /** A tap, then the main looper runs (ButterKnife takes the next tap only after that). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        // Fails with NullPointerException if no dialog was ever shown, and with the assertion if
        // the latest one is closed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static UserAccount storedAccount() {
        // The current account as stored in shared preferences; tests read its progress and goal
        // fields.
        return (UserAccount) SharedPrefsHelper.getObject(RuntimeEnvironment.getApplication(), AppKeys.currentAccountKey);
    }

    @Test
    public void firstUseIntroShowsTheTitleAndLetsTheTemporaryUserBack() throws Exception {
        // Only the effect of skipping login is used; the returned screen is ignored.
        skipLogin();
        FirstUseActivity intro = Robolectric.buildActivity(FirstUseActivity.class).setup().get();
        assertEquals(app.getString(R.string.introStart_title) + " " + app.getString(R.string.app_name),
                ((TextView) intro.findViewById(R.id.tv_intro_privacy_statement_title)).getText().toString());
        // Back is ignored on the intro; only the back icon closes it.
        intro.onBackPressed();
        assertFalse(intro.isFinishing());
        tap(intro.findViewById(R.id.iv_back));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void exerciseReasonStoresTheChoiceAndOpensTheProfileStep() throws Exception {
        skipLogin();
        ExerciseReasonActivity reason = Robolectric.buildActivity(ExerciseReasonActivity.class).setup().get();
        tap(reason.findViewById(R.id.rlay_intro_sport_mode_option_slimming));
        tap(reason.findViewById(R.id.rly_confirm));
        Intent next = shadowOf(reason).getNextStartedActivity();
        // The next screen is checked from the intent alone, without being built.
        assertEquals(UserInfoSettingActivity.class.getName(), next.getComponent().getClassName());
        // The slimming option is expected as exercise type 2, both in the extra and on the user.
        // Progress 1 marks this first step done.
        assertEquals(2, next.getIntExtra(AppKeys.bundleExerciseTypeKey, 0));
        assertEquals(2, HealthDataManager.getInstance().getUser().getExerciseType());
        assertEquals(1, storedAccount().getProgress());
    }

    @Test
    public void profileStepStoresNameGenderBirthdayAndOpensHeightWeight() throws Exception {
        UserInfoSettingActivity info = skipLogin();
        ((TextView) info.findViewById(R.id.edt_userName)).setText("Anna");
        tap(info.findViewById(R.id.rlay_intro_person_info_gender_female));
        tap(info.findViewById(R.id.rlay_userBirth));
        // Five taps above the year wheel's middle row; the birthday then reads 1985, with day and
        // month at 01/01.
        turn(dialog().findViewById(R.id.picker_year), -5);
        tap(dialog().findViewById(R.id.btn_confirm));
        assertEquals("01/01/1985", ((TextView) info.findViewById(R.id.tv_userBirth)).getText().toString());
        tap(info.findViewById(R.id.rly_confirm));

        assertTrue(next(info) instanceof UserHWeightActivity);
        UserProfile user = HealthDataManager.getInstance().getUser();
        assertEquals("Anna", user.getLastName());
        // Picking female is expected to leave getGender false.
        assertFalse(user.getGender());
        Calendar birth = Calendar.getInstance();
        birth.setTime(user.getBirthday());
        assertEquals(1985, birth.get(Calendar.YEAR));
        assertEquals(2, storedAccount().getProgress());
    }

    @Test
    public void blankNicknameShowsTheTipAndStays() throws Exception {
        UserInfoSettingActivity info = skipLogin();
        // Confirms with the name field still empty.
        tap(info.findViewById(R.id.rly_confirm));
        assertEquals(app.getString(R.string.introID_msgNoNickname),
                ((TextView) dialog().findViewById(R.id.tv_tipMessageMain)).getText().toString());
        // Null means nothing was started, so the user stays on the profile step.
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void signedInUserSendsTheProfileAndResumesWhereTheGuideStopped() throws Exception {
        signIn("anna@example.com");
        UserInfoSettingActivity info = Robolectric.buildActivity(UserInfoSettingActivity.class).setup().get();
        ((TextView) info.findViewById(R.id.edt_userName)).setText("Anna");
        tap(info.findViewById(R.id.rly_confirm));
        // The profile upload answers off the main thread; waitFor returns once the next screen is
        // started.
        waitFor(info);
        assertTrue(next(info) instanceof UserHWeightActivity);
        JSONObject profile = serverProfile();
        assertEquals("Anna", profile.getString("Last_name"));
        // The server returns progress as the string "2", the same step the temporary user gets in
        // the local account.
        assertEquals("2", profile.getString("Progress"));

        // the app starts again: the stored account sends the user back to the height/weight step
        AccountManager.getInstance().restoreAccount();
        AccountManager.getInstance().routeToPage();
        // routeToPage's start is read from the application's shadow, since no activity started it.
        assertEquals(UserHWeightActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void heightAndWeightInImperialAreStoredInMetricAndOpenTheGoalStep() throws Exception {
        skipLogin();
        // Set before the screen is built, so it opens in inches and pounds.
        SharedPrefsHelper.putBoolean2(app, AppKeys.settingUnitKey, true);
        UserHWeightActivity hw = Robolectric.buildActivity(UserHWeightActivity.class).setup().get();
        assertEquals(app.getString(R.string.commonUnit_IN), ((TextView) hw.findViewById(R.id.tv_unitOfHeight)).getText().toString());
        assertEquals("67", ((TextView) hw.findViewById(R.id.tv_userHeight)).getText().toString());

        tap(hw.findViewById(R.id.rlay_userHeight));
        turn(dialog().findViewById(R.id.picker_viewHeightImetric), 3);   // 66 -> 69 in
        tap(dialog().findViewById(R.id.btn_confirm));
        tap(hw.findViewById(R.id.rlay_userWeight));
        turn(dialog().findViewById(R.id.picker_viewWeightImetric), 6);   // the saved 70 kg: 154 -> 160 lb
        tap(dialog().findViewById(R.id.btn_confirm));
        assertEquals("69", ((TextView) hw.findViewById(R.id.tv_userHeight)).getText().toString());
        assertEquals("160", ((TextView) hw.findViewById(R.id.tv_userWeight)).getText().toString());

        tap(hw.findViewById(R.id.rly_confirm));
        assertTrue(next(hw) instanceof StepsGoalsSettingsActivity);
        UserProfile user = HealthDataManager.getInstance().getUser();
        // Stored values are metric: 69 in × 2.54 = 175.26 cm, and 160 lb × 0.4535924 ≈ 72.57 kg,
        // each checked to 0.01.
        assertEquals(69 * 2.54f, user.getHeight(), 0.01f);
        assertEquals(160 * 0.4535924f, user.getWeight(), 0.01f);
        // Progress 3 marks the height and weight step done.
        assertEquals(3, storedAccount().getProgress());
    }

    @Test
    public void heightInMetricIsShownAndStoredAsPicked() throws Exception {
        skipLogin();
        UserHWeightActivity hw = Robolectric.buildActivity(UserHWeightActivity.class).setup().get();
        tap(hw.findViewById(R.id.rlay_userHeight));
        turn(dialog().findViewById(R.id.picker_viewHeightMetric), 12);   // 170 -> 182 cm
        tap(dialog().findViewById(R.id.btn_confirm));
        assertEquals("182", ((TextView) hw.findViewById(R.id.tv_userHeight)).getText().toString());
        assertEquals(app.getString(R.string.commonUnit_cm), ((TextView) hw.findViewById(R.id.tv_unitOfHeight)).getText().toString());
        tap(hw.findViewById(R.id.rly_confirm));
        // Metric heights are stored as picked, so the delta is 0: exactly 182.
        assertEquals(182f, HealthDataManager.getInstance().getUser().getHeight(), 0f);
    }

    @Test
    public void stepGoalIsStoredAndTheTemporaryUserGoesOnToBinding() throws Exception {
        skipLogin();
        StepsGoalsSettingsActivity goals = Robolectric.buildActivity(StepsGoalsSettingsActivity.class).setup().get();
        turn(goals.findViewById(R.id.picker_step_goal), 2);              // 8,000 -> 10,000
        // The shown goal uses a thousands separator.
        assertEquals("10,000", ((TextView) goals.findViewById(R.id.current_steps)).getText().toString());
        tap(goals.findViewById(R.id.iv_steps_target_confirm));

        assertEquals(BindingDeviceNewActivity.class.getName(), shadowOf(goals).getNextStartedActivity().getComponent().getClassName());
        // The goal must land both in HealthDataManager and, below, in the stored account.
        // firstUseKey false marks the guide as finished.
        assertEquals(10000, HealthDataManager.getInstance().getCurrentGoal().getDayStep());
        assertFalse(SharedPrefsHelper.getBoolean2(app, AppKeys.firstUseKey, true));
        assertEquals(1, SharedPrefsHelper.getInt2(app, AppKeys.tempUserIdProgressKey, 0));
        // Progress 4 marks the step goal, the last guide step, done.
        assertEquals(4, storedAccount().getProgress());
        assertEquals(10000, storedAccount().getGoalSteps());
    }

    @Test
    public void signedInUserSendsTheStepGoalBeforeBinding() throws Exception {
        signIn("ben@example.com");
        StepsGoalsSettingsActivity goals = Robolectric.buildActivity(StepsGoalsSettingsActivity.class).setup().get();
        turn(goals.findViewById(R.id.picker_step_goal), -1);             // 8,000 -> 7,000
        tap(goals.findViewById(R.id.iv_steps_target_confirm));
        // Waits for the goal upload to answer and the binding screen to be started.
        waitFor(goals);
        assertEquals(BindingDeviceNewActivity.class.getName(), shadowOf(goals).getNextStartedActivity().getComponent().getClassName());
        String[] data = new String[1];
        // Reads the sport info back from the server to check the uploaded goal.
        ApiClient.getInstance().getSportInfo(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                data[0] = (String) msg.obj;
            }
        }, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // The server returns the target as the string "7000".
        assertEquals("7000", new JSONObject(data[0]).getString("Step_target"));
        // the guide is done on the server too: a later login opens the dashboard
        assertEquals("4", serverProfile().getString("Progress"));
    }
}
