/*
 * Tests where the splash screen sends the user: login on a fresh install, a guide step or the
 * dashboard for a signed-in account depending on its state and progress, and a permission-denied
 * dialog whose negative button closes the splash. screenAfterSplash grants each permission the
 * package requests, starts the splash, and checks that nothing is launched at 1.7 s but something
 * is by 1.9 s. Sign-in is set up by saving a user row, storing the current user id in shared
 * preferences and handing an account to AccountManager, all under the id u1.
 */
package com.dorlebex.hitfitpro.startpage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.UserProfile;
import com.dorlebex.hitfitpro.guidesettings.UserHWeightActivity;
import com.dorlebex.hitfitpro.login.LoginAct;
import com.dorlebex.hitfitpro.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.account.AccountManager;
import app.account2.UserAccount;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class StartPageActTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Class<?> screenAfterSplash() throws Exception {
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        Robolectric.buildActivity(StartPageAct.class).setup();
        // Advancing 1.7 s, then 0.2 s more, brackets the delay: no activity may start before 1.8
        // s, and one must have started by 1.9 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1700));
        assertNull("routed before 1.8 s", shadowOf(app).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // getNextStartedActivity takes the intent off Robolectric's queue, unlike the peek above,
        // so later checks see only newer starts.
        Intent next = shadowOf(app).getNextStartedActivity();
        return Class.forName(next.getComponent().getClassName());
    }

    /** A signed-in user with the given account state and guide progress. */
    private void signIn(int state, int progress) {
        UserProfile user = new UserProfile();
        user.setUserId("u1");
        HealthDataManager.getInstance().saveUser(user);
        SharedPrefsHelper.putString2(app, AppKeys.currentUserIdKey, "u1");
        UserAccount account = new UserAccount();
        account.setUserId("u1");
        account.setAccountState(state);
        account.setProgress(progress);
        AccountManager.getInstance().setAccount(account);
    }

    @Test
    public void freshInstallGoesFromTheSplashToLogin() throws Exception {
        assertEquals(LoginAct.class, screenAfterSplash());
    }

    @Test
    public void routeResumesTheGuideOrOpensTheDashboard() throws Exception {
        // Account state 1 with guide progress 2 resumes the guide at the height and weight screen.
        signIn(1, 2);
        assertEquals(UserHWeightActivity.class, screenAfterSplash());
        // The next two cases call routeToPage directly rather than running the splash again.
        signIn(4, 4);
        AccountManager.getInstance().routeToPage();
        assertEquals(MainActivity.class, Class.forName(shadowOf(app).getNextStartedActivity().getComponent().getClassName()));
        // Account state 0 routes to login even with progress 4, which led to the dashboard under
        // state 4.
        signIn(0, 4);
        AccountManager.getInstance().routeToPage();
        assertEquals(LoginAct.class, Class.forName(shadowOf(app).getNextStartedActivity().getComponent().getClassName()));
    }

    @Test
    public void deniedPermissionShowsTheDialogAndNoClosesTheApp() {
        StartPageAct splash = Robolectric.buildActivity(StartPageAct.class).setup().get();
        // Calls the permission callback directly with a denied camera result, as if the user had
        // refused.
        splash.onRequestPermissionsResult(1009, new String[] {"android.permission.CAMERA"}, new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Draining the main looper lets work posted by the button click run before the splash is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
