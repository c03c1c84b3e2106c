package com.dorlebex.hitfitpro.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import app.account.AccountManager;
import butterknife.internal.DebouncingOnClickListener;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import app.util.ApiClient;
import standin.server.ApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * What the account tests share: the server stand-in on a free loopback port with ApiClient pointed
 * at it, every permission granted, and waiting for the app's worker threads.
 */
public final class Accounts {

    /** An account that has finished the guide: password "secret1", goal 9000 steps, Instagram token "ig-token-done" bound. */
    public static final String DONE = "done@example.com";

    private static final String SEED = "{\"accounts\":{\"done@example.com\":{\"email\":\"done@example.com\","
            + "\"password\":\"e52d98c459819a11775936d8dfbb7929\",\"profile\":{\"First_name\":\"Dora\",\"Last_name\":\"Done\","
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
            // ButterKnife drops clicks until a message it posts runs; one left over when the last test ended never does
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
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
        shadowOf(Looper.getMainLooper()).idle();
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

    /** Waits for the next activity of the app (or a library) it starts and returns its intent; system screens are passed over. */
    public static Intent nextIntent() {
        Application app = RuntimeEnvironment.getApplication();
        waitFor(() -> {
            while (shadowOf(app).peekNextStartedActivity() != null && shadowOf(app).peekNextStartedActivity().getComponent() == null) {
                shadowOf(app).getNextStartedActivity();
            }
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        return shadowOf(app).getNextStartedActivity();
    }

    /** Waits for the next activity the app starts and returns its class name. */
    public static String nextScreen() {
        return nextIntent().getComponent().getClassName();
    }

    /** Whether the server accepts this email and password (ApiClient's login, nothing stored). */
    public static boolean logsIn(String email, String password) {
        Message reply = call(handler -> ApiClient.getInstance().login(email, password, 0, "", handler, 0));
        return reply.arg1 == 0;
    }

    /** Runs one ApiClient request on a worker thread, as the screens do, and returns its reply. */
    public static Message call(Consumer<Handler> request) {
        Message[] reply = new Message[1];
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                reply[0] = Message.obtain(msg);
            }
        };
        new Thread(() -> request.accept(handler)).start();
        waitFor(() -> reply[0] != null);
        return reply[0];
    }

    /** Taps a button the app guards against repeated taps within one second (of real time: DateUtils reads Calendar). */
    public static void tapAfterASecond(View view) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    /** Waits until the app shows this toast. */
    public static void waitForToast(int stringId) {
        String text = RuntimeEnvironment.getApplication().getString(stringId);
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The Google sign-in screen that the screen started signs in the stand-in Google user and answers it, as Android hands a result back. */
    public static void signInWithGoogle(Activity screen) {
        Intent signIn = nextIntent();
        Activity answered = Robolectric.buildActivity(SignInHubActivity.class, signIn).setup().get();
        shadowOf(screen).receiveResult(signIn, shadowOf(answered).getResultCode(), shadowOf(answered).getResultIntent());
    }

    /** Logs in by password the way LoginAct does: login, then the profile (userinfo_get). */
    public static void logIn(String email, String password) {
        AccountManager.getInstance().parseLoginSuccess(call(handler -> ApiClient.getInstance().login(email, password, 0, "", handler, 0)));
        AccountManager.getInstance().parseUserInfo((String) call(handler -> ApiClient.getInstance().getUserInfo(handler, 1)).obj);
    }
}
