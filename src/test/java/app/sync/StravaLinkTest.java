package app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import app.account.AccountManager;
import app.util.AppKeys;
import app.util.SharedPrefsHelper;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.SportRecord2;
import com.dorlebex.hitfitpro.common.entity.SportSummary;
import com.dorlebex.hitfitpro.main.MainActivity;
import com.dorlebex.hitfitpro.main.sportdetail.SportDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import sport.SportType;
import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class StravaLinkTest {

    /**
     * A new server for every test, set up in startServer and stopped in stopServer.
     */
    private ApiServer server;

    @Before
    public void startServer() {
        server = new ApiServer(null);
        server.start(0);
        // The field is static, so every StravaClient call made during the test reaches this test's
        // server. It must be reset in each @Before because the previous server is stopped.
        StravaClient.stravaUrl = server.baseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The drawer's Strava row links the account (the token is stored, the row says so) and unlinks it again. */
    @Test
    public void drawerLinksAndUnlinksStrava() throws Exception {
        // A user is stored before the activity is built, so the screen finds one when it is
        // created.
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        main.findViewById(R.id.rly_main_drawer_share).performClick();
        // The top row of the Strava dialog starts sign-in, which signIn expects as a start for
        // result with request code 1001.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_top).performClick();
        signIn(main);
        // the token exchange runs on its own thread, which then has the drawer refreshed
        TextView state = main.findViewById(R.id.tv_strava_auth_state);
        // There are at most 60 rounds of 50 ms sleep plus 100 ms of looper time, about 3 s of real
        // time. Both conditions are needed: the token is written on the worker thread, and the
        // label changes only after the main looper runs the refresh.
        for (int i = 0; i < 60 && (getToken().isEmpty() || !state.getText().toString().equals(main.getString(R.string.mainPage_stravaAuthorization))); i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertNotEquals("", getToken());
        assertEquals(main.getString(R.string.mainPage_stravaAuthorization), ((TextView) main.findViewById(R.id.tv_strava_auth_state)).getText().toString());

        main.findViewById(R.id.rly_main_drawer_share).performClick();
        // The bottom row unlinks. The test asserts right after the click with no polling, so
        // clearing the token and the label happens on the click path.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_bottom).performClick();
        assertEquals("", getToken());
        assertEquals(main.getString(R.string.mainPage_stravaUnauthorization), ((TextView) main.findViewById(R.id.tv_strava_auth_state)).getText().toString());
    }

    /** Sharing a phone run to Strava without a link signs in first, then the run arrives on Strava. */
    @Test
    public void sharedRunArrivesOnStrava() throws Exception {
        HealthDataManager db = HealthDataManager.getInstance();
        db.saveUser(AccountManager.createDefaultUserInfo());
        // Start time is in seconds. The end time of start + 60 matches sportTime 60, which the
        // upload must report as elapsed_time "60".
        long start = System.currentTimeMillis() / 1000;
        SportRecord2 run = new SportRecord2();
        run.setDeviceId("PHONE");
        run.setSportType(SportType.RUN.value());
        run.setStartTime(start);
        run.setEndTime(start + 60);
        run.setSportTime(60);
        run.setTotalDistance(110);
        // The returned row id is needed to attach the segments and to let the detail screen find
        // the record.
        long id = db.insertSport(run);
        for (int i = 0; i < 5; i++) {
            SportSummary point = new SportSummary();
            point.setId(id);
            // Five points 10 s apart (start, +10 through +40) all fall inside the 60 s run.
            point.setStartTime(start + 10 * i);
            point.setAvgSpeed(52.52f + 0.0002f * i);
            point.setMaxSpeed(13.405f);
            db.saveSportSegment(point);
        }
        // The record passed in the intent must carry the database id, or the detail screen cannot
        // match it to its segments.
        run.setId(id);
        SportDetailActivity detail = Robolectric.buildActivity(SportDetailActivity.class,
                new Intent().putExtra(AppKeys.sportDataKey, run)).setup().get();
        // Runs the looper for 1000 ms, ten 100 ms slices, so the screen can load the run before
        // share is tapped.
        idle(1000);
        detail.findViewById(R.id.iv_share).performClick();
        idle(100);
        // the choice dialog: Strava, image share, Google Fit
        ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        signIn(detail);
        for (int i = 0; i < 60 && server.stravaActivities().isEmpty(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        List<Map<String, String>> uploaded = server.stravaActivities();
        assertEquals(1, uploaded.size());
        assertEquals("Run", uploaded.get(0).get("type"));
        assertEquals("60", uploaded.get(0).get("elapsed_time"));
        assertEquals(110f, Float.parseFloat(uploaded.get(0).get("distance")), 0.01f);
        // The success toast comes after the upload reply, so it gets its own shorter wait.
        for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(50);
            idle(100);
        }
        assertEquals(detail.getString(R.string.gpsReport_stravaOk), ShadowToast.getTextOfLatestToast());
    }

    /** The sign-in screen the caller started for request 1001: its web view follows Strava's redirect, and the result goes back. */
    private static void signIn(Activity caller) throws Exception {
        // Reading the next started-for-result intent consumes it. If the caller started nothing,
        // started is null and the next line throws.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        StravaLoginActivity login = Robolectric.buildActivity(StravaLoginActivity.class, started.intent).setup().get();
        // Assumes the login screen's content view holds the WebView as its first child.
        WebView web = (WebView) ((ViewGroup) login.findViewById(android.R.id.content)).getChildAt(0);
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        // With redirects off, the 302 and its Location header stay visible instead of being
        // followed.
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page.getHeaderField("Location"));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Passing the same intent the caller started lets its onActivityResult run for request
        // 1001 with the login result.
        shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
    }

    private static String getToken() {
        // If no token is stored this returns "", which is why the assertions compare against the
        // empty string.
        return SharedPrefsHelper.getString2(HitFitApplication.getInstance(), AppKeys.tokenValueKey, "");
    }

    private static void idle(long ms) {
        // Idles in 100 ms steps, rounding up. For example ms = 150 runs two steps (t = 0 and t =
        // 100), and ms = 0 runs none.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
