package com.dorlebex.hitfitpro.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.account.AccountManager;
import app.util.ApiClient;
import standin.server.ApiServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the account tests share: the server stand-in on a free loopback port with ApiClient pointed
 * at it, every permission granted, and waiting for the app's worker threads.
 */
public final class Accounts {

    /** An account that has finished the guide: password "secret1", goal 9000 steps, Instagram token "ig-token-done" bound. */
    public static final String DONE = "done@example.com";

    private static final String SEED = "{\"accounts\":{\"done@example.com\":{\"email\":\"done@example.com\","
            + "\"password\":\"e52d98c459819a11775936d8dfbb7929\",\"profile\":{\"First_name\":\"first_name\",\"Last_name\":\"Done\","
            + "\"Head_url\":\"\",\"Gender\":\"1\",\"Birth\":\"1985-05-05\",\"Height\":\"180\",\"Weight\":\"75\",\"City\":\"\","
            + "\"Exercise_type\":\"3\",\"Metric\":\"1\",\"Progress\":\"4\"},\"stepTarget\":\"9000\",\"maxHeart\":\"180\","
            + "\"bindings\":[{\"type\":4,\"token\":\"ig-token-done\",\"id\":1,\"time\":\"2024-01-01 10:00:00\"}],"
            + "\"friends\":[],\"requests\":[],\"sport\":{}}},\"tokens\":{},\"codes\":{},\"nextId\":2}";

    private Accounts() {
    }

    /** Starts the server holding {@link #DONE}, points ApiClient at it and grants every permission. */
    public static ApiServer startServer() throws IOException {
        File state = File.createTempFile("server-state", ".json");
        state.deleteOnExit();
        Files.write(state.toPath(), SEED.getBytes(StandardCharsets.UTF_8));
        ApiServer server = new ApiServer(state);
        server.start(0);
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
        Application app = RuntimeEnvironment.getApplication();
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** Lets the main looper and real time pass together until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Waits for the next activity the app starts and returns its class name. */
    public static String nextScreen() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    /** Taps a button the app guards against repeated taps within one second. */
    public static void tapAfterASecond(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    /** Logs in by password the way LoginAct does: login, then the profile (userinfo_get). */
    public static void logIn(String email, String password) {
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        };
        new Thread(() -> ApiClient.getInstance().login(email, password, 0, "", handler, 0)).start();
        waitFor(() -> reply[0] != null);
        AccountManager.getInstance().parseLoginSuccess(reply[0]);
        reply[0] = null;
        new Thread(() -> ApiClient.getInstance().getUserInfo(handler, 1)).start();
        waitFor(() -> reply[0] != null);
        AccountManager.getInstance().parseUserInfo((String) reply[0].obj);
    }
}
