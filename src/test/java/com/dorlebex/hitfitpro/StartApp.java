package com.dorlebex.hitfitpro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import app.sync.StravaClient;
import app.util.ApiClient;
import standin.server.ApiServer;
import standin.watch.StandinWatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command: hosts the app in Robolectric. Launches the manifest's launcher activity,
 * follows the activities it starts, then runs the steps given in -Dstart.steps (comma separated):
 *   tap:ID            click the view with that id name (PARENT/ID: the one inside the view PARENT)
 *   type:ID=TEXT      set the text of that view
 *   enter:ID          press the keyboard's action key in that field (the editor action the field asks for)
 *   item:ID=N         choose row N of that list view (a grid cell whose one inner view takes its clicks: that view)
 *   dialog:N          press button N of the open dialog (-1 positive, -2 negative, -3 neutral)
 *   back              press back (a screen that closes shows the one below it again)
 *   watch:ACTION      the user acts on the stand-in watch, e.g. watch:findPhone (a StandinWatch method;
 *                     watch:ACTION=N for one that takes a number, e.g. watch:pressMusicKey=3)
 *   notify:PKG=T:TEXT the app PKG posts a notification (title T, text TEXT) to the app's listener, once
 *                     the user allowed notification access (the settings screen the app opens for it)
 *   wait:MS           let MS milliseconds pass (the app's clock and real time)
 *   code:ID=EMAIL     type the last email code the server issued for EMAIL (EMAIL:N: its N-th digit)
 *   gps:N             the phone walks north for N seconds (its step counter and GPS fixes)
 *   hold:ID=MS        press and hold the view with that id for MS milliseconds
 *   open:CLASS        start a screen that nothing in the app opens (class under com.dorlebex.hitfitpro)
 *   alarm             the phone's clock reaches the app's next alarm (AlarmManager), which goes off
 *   press:TEXT        click the visible view showing that text (a button without an id)
 *   browser           the screen's web view opens its page: follows the server's redirect (Strava's, Instagram's sign-in), or prints the page's text
 *   camera            the phone's camera app takes the photo the screen asked it for and returns it
 * tap: and item: refuse a view that a user could not see or press (not shown, of no size, off the
 * screen, drawing nothing, or disabled); where several views have the id, tap: presses the one that shows.
 * Before it starts, the stand-in server runs on 127.0.0.1 and the app's server address points at
 * it; every permission the app asks for is granted (-Dstart.deny=true: none is).
 * After each step it prints the top activity, the visible texts of its views and any open dialog,
 * the commands the stand-in watch received during it, and saves a PNG to target/start-N.png. Not a
 * test (its name matches none of Surefire's includes): mvn test -Dtest=StartApp -Dstart.steps=tap:btn_login,back
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final File OUT = new File(System.getProperty("start.out", "target"));

    private ApiServer server;
    private ActivityController<? extends Activity> top;
    private String face;
    private int toasts;
    private final java.util.ArrayDeque<ActivityController<? extends Activity>> below = new java.util.ArrayDeque<>();
    private int shot;

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the stand-in server on this machine, and the app's server address pointed at it
        OUT.mkdirs();
        server = new ApiServer(new File(OUT, "server-state.json"));
        server.start(0);
        ApiClient.baseUrl = server.baseUrl() + "/v2/index.php/Api/api";
        ApiClient.watchfaceUrl = server.baseUrl();
        ApiClient.epoUrl = server.baseUrl();
        ApiClient.docUrl = server.baseUrl();
        fotastorage.StorageConfig.serverUrl = server.baseUrl();
        com.dorlebex.hitfitpro.weather.WeatherManager2.weatherUrl = server.baseUrl();
        StravaClient.stravaUrl = server.baseUrl();
        com.dorlebex.hitfitpro.login.InstagramAct.instagramUrl = server.baseUrl();
        // the phone's Bluetooth is on, and the stand-in watches (stubs/standin/watch/watch-data.json) are in range
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(app);
        // the phone's storage is mounted
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // the phone plays any sound it is given (a minute long), e.g. the alarm clock's ringtone
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        // the phone's step counter and GPS, which the gps:N step moves
        stepCounter = org.robolectric.shadows.ShadowSensor.newInstance(android.hardware.Sensor.TYPE_STEP_COUNTER);
        shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(stepCounter);
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        if (!Boolean.getBoolean("start.deny")) {
            // the user allows every permission the app asks for
            String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            shadowOf(app).grantPermissions(asked);
        }
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no MAIN/LAUNCHER activity in AndroidManifest.xml", intent);
        launch(intent, -1);
        for (String step : System.getProperty("start.steps", "").split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            String key = arg.contains("=") ? arg.substring(0, arg.indexOf('=')) : arg;
            String value = arg.contains("=") ? arg.substring(arg.indexOf('=') + 1) : "";
            Activity activity = top.get();
            Dialog dialog = openDialog();
            View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
            System.out.println("== " + step);
            switch (verb) {
                case "tap": pressable(find(root, activity, key), key).performClick(); break;
                case "type": ((TextView) find(root, activity, key)).setText(value); break;
                case "enter": {
                    // the keyboard's action key: the editor action that the field asks for (a multi-line field gets a new line)
                    TextView field = (TextView) find(root, activity, arg);
                    android.view.inputmethod.EditorInfo asked = new android.view.inputmethod.EditorInfo();
                    field.onCreateInputConnection(asked);
                    if ((asked.imeOptions & android.view.inputmethod.EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) field.append("\n");
                    else field.onEditorAction(asked.imeOptions & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                    break;
                }
                case "item": {
                    // a list row, or a cell of a grid or RecyclerView that handles its own clicks
                    ViewGroup list = (ViewGroup) find(root, activity, key);
                    int n = Integer.parseInt(value);
                    if (list instanceof AdapterView && ((AdapterView<?>) list).getOnItemClickListener() != null) {
                        AdapterView<?> a = (AdapterView<?>) list;
                        pressable(a.getChildAt(n - a.getFirstVisiblePosition()), arg);
                        a.performItemClick(a.getChildAt(n - a.getFirstVisiblePosition()), n, a.getItemIdAtPosition(n));
                    } else {
                        View cell = pressable(list.getChildAt(n), arg);
                        // a cell that leaves its clicks to the one view filling it (a face's picture): the finger lands on that view
                        while (!cell.hasOnClickListeners() && cell instanceof ViewGroup && ((ViewGroup) cell).getChildCount() == 1) cell = ((ViewGroup) cell).getChildAt(0);
                        cell.performClick();
                    }
                    break;
                }
                case "dialog": ((android.app.AlertDialog) dialog).getButton(Integer.parseInt(arg)).performClick(); break;
                case "back": activity.onBackPressed(); break;
                case "watch": {
                    // a StandinWatch method, with its number where it takes one (watch:pressMusicKey=3)
                    if (value.isEmpty()) StandinWatch.class.getMethod(key).invoke(watch);
                    else StandinWatch.class.getMethod(key, int.class).invoke(watch, Integer.parseInt(value));
                    break;
                }
                case "notify": {
                    // app KEY posts a notification (TITLE:TEXT); Android hands it to the notification listeners the user allowed
                    String[] said = value.split(":", 2);
                    android.app.Notification n = new android.app.Notification.Builder(app, "messages").setContentTitle(said[0]).setContentText(said[said.length - 1]).build();
                    android.service.notification.StatusBarNotification posted = new android.service.notification.StatusBarNotification(key, key, ++notified, null,
                            android.os.Process.myUid(), 0, 0, n, android.os.Process.myUserHandle(), System.currentTimeMillis());
                    android.content.ComponentName listening = listener(app);
                    String allowed = android.provider.Settings.Secure.getString(app.getContentResolver(), "enabled_notification_listeners"), name = listening.getClassName();
                    if (allowed == null || !allowed.contains(listening.flattenToString())) { System.out.println("   the app has no notification access: the phone keeps it from the app"); break; }
                    // the listener is bound once, as Android binds it when access is allowed
                    if (!services.containsKey(name)) services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class)).create().bind());
                    ((android.service.notification.NotificationListenerService) services.get(name).get()).onNotificationPosted(posted);
                    break;
                }
                case "code": {
                    String[] mail = value.split(":");
                    String code = server.emailCode(mail[0]);
                    ((TextView) find(root, activity, key)).setText(mail.length > 1 ? code.substring(Integer.parseInt(mail[1]) - 1, Integer.parseInt(mail[1])) : code);
                    break;
                }
                case "gps": walk(app, Integer.parseInt(arg)); break;
                case "hold": {
                    // press and hold the view for MS milliseconds of the app's clock
                    View held = find(root, activity, key);
                    held.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(value)));
                    held.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
                    break;
                }
                case "open": {
                    // a screen that nothing in the app opens, started by its intent (class under com.dorlebex.hitfitpro)
                    app.startActivity(new Intent().setClassName(app, "com.dorlebex.hitfitpro." + arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                }
                case "alarm": {
                    // the phone's clock reaches the app's next alarm: Android hands its broadcast to the receiver it names
                    org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm next = shadowOf((android.app.AlarmManager)
                            app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
                    System.out.println("   alarm at " + new java.util.Date(next.triggerAtTime));
                    Intent fired = shadowOf(next.operation).getSavedIntent();
                    ((android.content.BroadcastReceiver) Class.forName(fired.getComponent().getClassName()).getDeclaredConstructor().newInstance()).onReceive(app, fired);
                    break;
                }
                case "wait": {
                    // the app's clock and real time pass together, so replies from its worker threads arrive meanwhile
                    for (long t = 0; t < Long.parseLong(arg); t += 50) {
                        Thread.sleep(50);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    }
                    break;
                }
                case "press": {
                    View pressed = withText(root, arg);
                    assertNotNull("no view showing " + arg, pressed);
                    pressed.performClick();
                    break;
                }
                case "browser": {
                    // the screen's web view loads its page; the server's redirect goes to the view's client, as a browser follows it; a page shows its text
                    android.webkit.WebView web = webView(activity.getWindow().getDecorView());
                    java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(shadowOf(web).getLastLoadedUrl()).openConnection();
                    page.setInstanceFollowRedirects(false);
                    String location = page.getHeaderField("Location");
                    System.out.println("   " + page.getResponseCode() + " -> " + location);
                    if (location != null && !shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, location)) web.loadUrl(location);
                    if (location == null) System.out.println("   page: " + new String(page.getInputStream().readAllBytes(), "UTF-8").replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
                    break;
                }
                case "camera": {
                    // the phone's camera app answers the screen's last request to it: a photo into the file the request names
                    android.net.Uri photo = askedOutside.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
                    Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
                    picture.eraseColor(android.graphics.Color.rgb(30, 120, 200));
                    try (java.io.OutputStream out = app.getContentResolver().openOutputStream(photo)) {
                        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    }
                    shadowOf(activity).callOnActivityResult(askedOutside.requestCode, Activity.RESULT_OK, new Intent());
                    break;
                }
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices(app);
            // the watch face the stand-in watch reports set, when it changes
            if (watch.dial() != null && !watch.dial().equals(face)) System.out.println("-- the stand-in watch shows face " + (face = watch.dial()));
            // a toast the step brought up
            if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) System.out.println("-- toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
            closeFinished();
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // a request to an app outside (the camera), which a later step answers
            if (started != null && started.intent.getComponent() == null) askedOutside = started;
            // the phone's notification-access settings: the user allows the app's listener (-Dstart.deny=true: does not)
            if (next != null && android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(next.getAction()) && !Boolean.getBoolean("start.deny"))
                android.provider.Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener(app).flattenToString());
            if (next != null && next.getComponent() != null) {
                launch(next, started == null ? -1 : started.requestCode);
            } else {
                show();
            }
            // what reached the stand-in watch during the step, with its arguments
            java.util.List<String> log = watch.log();
            for (String line : log.subList(heard, log.size())) System.out.println("-- the watch received " + (line.length() > 160 ? line.substring(0, 160) + "..." : line));
            heard = log.size();
        }
        watch.stop();
        server.stop();
    }

    /** Lines of the stand-in watch's log printed so far; notifications posted so far. */
    private int heard, notified;

    /** The app's notification listener: the service its manifest declares for Android's listener action. */
    private static android.content.ComponentName listener(Application app) {
        android.content.pm.ServiceInfo s = app.getPackageManager().queryIntentServices(
                new Intent(android.service.notification.NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0).get(0).serviceInfo;
        return new android.content.ComponentName(s.packageName, s.name);
    }

    private android.hardware.Sensor stepCounter;
    private int phoneSteps = 5000;
    private double phoneLatitude = 52.5200;

    /** The phone walks north for that many seconds: each second 2 steps on its counter and a GPS fix 22 m on. */
    private void walk(Application app, int seconds) {
        for (int i = 0; i < seconds; i++) {
            phoneSteps += 2;
            shadowOf((android.hardware.SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                    org.robolectric.shadows.SensorEventBuilder.newBuilder(stepCounter, new float[]{phoneSteps}).build());
            android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            fix.setLatitude(phoneLatitude += 0.0002);
            fix.setLongitude(13.4050);
            fix.setAltitude(34);
            fix.setSpeed(2.2f);
            fix.setAccuracy(5);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
            shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        }
    }

    /** The last request a screen made to an app outside (e.g. the camera). */
    private org.robolectric.shadows.ShadowActivity.IntentForResult askedOutside;

    /** The request code each open screen was started for (-1: no result asked). */
    private final java.util.Map<Activity, Integer> requestCodes = new java.util.HashMap<>();

    /** The screen on top closed (back, or it finished itself): it pauses, and the one below comes to the front again. */
    private void closeFinished() {
        if (top.get().isFinishing() && !below.isEmpty()) {
            java.util.List<ActivityController<? extends Activity>> gone = new java.util.ArrayList<>();
            top.pause();
            while (top.get().isFinishing() && !below.isEmpty()) {
                gone.add(top);
                Activity closed = top.get();
                top = below.pop();
                // a screen started for a result hands its result to the screen below
                Integer request = requestCodes.remove(closed);
                if (request != null && request >= 0) shadowOf(top.get()).callOnActivityResult(request, shadowOf(closed).getResultCode(), shadowOf(closed).getResultIntent());
            }
            // it was stopped while covered: it restarts, as on a phone
            top.restart().resume();
            // only then do the finished screens stop and go on to destroyed, as on a phone (their subscriptions end)
            for (ActivityController<? extends Activity> closed : gone) closed.close();
            // the screen back in front lays itself out (e.g. a list it refreshed) before it is shown
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the activity of the intent (started for that request code) and every activity it starts in turn. */
    private void launch(Intent intent, int request) throws Exception {
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> gone = top != null && top.get().isFinishing() ? top.pause() : null;
            ActivityController<? extends Activity> covered = top != null && !top.get().isFinishing() ? top.pause() : null;
            if (covered != null) below.push(covered);
            top = Robolectric.buildActivity(cls, intent).setup();
            // the screen below, now covered, stops
            if (covered != null) covered.stop();
            // the screen that finished as it started this one goes on to destroyed, as on a phone
            if (gone != null) gone.close();
            requestCodes.put(top.get(), request);
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices(RuntimeEnvironment.getApplication());
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(top.get()).getNextStartedActivityForResult();
            intent = shadowOf(top.get()).getNextStartedActivity();
            request = started == null ? -1 : started.requestCode;
            // a screen that finished as it started (a sign-in that answers at once) is never seen: the one below is in front again
            if (intent == null && top.get().isFinishing()) closeFinished();
            show();
        }
    }

    /** The latest dialog while it shows, unless it belongs to a screen below the top one or finished (Android removes its window then). */
    private Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context c = dialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity && (((Activity) c).isFinishing() || c != top.get()) ? null : dialog;
    }

    /** The running services by class: Android creates a service once, hands it each later start and destroys it when stopped. */
    private static final java.util.Map<String, org.robolectric.android.controller.ServiceController<? extends Service>> services = new java.util.HashMap<>();

    /** Runs the services that the app started, as Android would. */
    private static void runStartedServices(Application app) throws Exception {
        for (Intent s; (s = shadowOf(app).getNextStoppedService()) != null; ) {
            org.robolectric.android.controller.ServiceController<? extends Service> stopped = services.remove(serviceClass(app, s));
            if (stopped != null) stopped.destroy();
        }
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            String name = serviceClass(app, s);
            if (name == null) {
                System.out.println("-- no installed app offers the service " + s + ": not started");
                continue;
            }
            org.robolectric.android.controller.ServiceController<? extends Service> running = services.get(name);
            if (running == null || shadowOf(running.get()).isStoppedBySelf()) {
                if (running != null) running.destroy();
                services.put(name, running = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), s).create());
            }
            running.withIntent(s).startCommand(0, 1);
        }
    }

    /** The class of the service that the intent names, or that an installed app offers for it; null: none does, and a phone starts nothing. */
    private static String serviceClass(Application app, Intent s) {
        if (s.getComponent() != null) return s.getComponent().getClassName();
        android.content.pm.ResolveInfo offered = app.getPackageManager().resolveService(s, 0);
        return offered == null ? null : offered.serviceInfo.name;
    }

    /** The first visible view that shows this text. */
    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The first web view in the view tree, or null. */
    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            android.webkit.WebView found = webView(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View root, Activity activity, String name) {
        // "PARENT/ID": the view with that id inside the view named PARENT (a cell of one of several lists)
        if (name.contains("/")) {
            return find(find(root, activity, name.substring(0, name.indexOf('/'))), activity, name.substring(name.indexOf('/') + 1));
        }
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        java.util.List<View> all = new java.util.ArrayList<>();
        if (id != 0) withId(root, id, all);
        assertNotNull("no view with id " + name, all.isEmpty() ? null : all.get(0));
        // several views with that id (the pages of a pager): the one that the user sees
        for (View v : all) if (unseen(v) == null) return v;
        return all.get(0);
    }

    private static void withId(View v, int id, java.util.List<View> found) {
        if (v.getId() == id) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) withId(((ViewGroup) v).getChildAt(i), id, found);
    }

    /** The view, unless a user could not see or press it: then the step is refused. */
    private static View pressable(View v, String name) {
        // a user scrolls a control below the fold into sight before pressing it
        if (v != null) v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        String why = v == null ? "not there" : v.isEnabled() ? unseen(v) : "it is disabled";
        if (why != null) throw new AssertionError("a user could not press " + name + ": " + why);
        return v;
    }

    /** Why a user could not see or press the view (not shown, no size, off the screen, drawing nothing), or null. */
    private static String unseen(View v) {
        if (!v.isShown()) return "it is not shown";
        if (v.getWidth() == 0 || v.getHeight() == 0) return "it has zero size (" + v.getWidth() + "x" + v.getHeight() + ")";
        if (!v.getGlobalVisibleRect(new android.graphics.Rect())) return "it is off the screen";
        if (!draws(v)) return "it draws nothing (no text, image or background in it or its children)";
        return null;
    }

    /** Whether the view or a visible child draws something: text, an image, a background, or its own drawing. */
    private static boolean draws(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return false;
        if (v.getBackground() != null || v.getForeground() != null) return true;
        if (v instanceof TextView && (((TextView) v).getText().length() > 0 || ((TextView) v).getHint() != null && ((TextView) v).getHint().length() > 0)) return true;
        if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null) return true;
        if (v instanceof android.widget.CompoundButton && ((android.widget.CompoundButton) v).getButtonDrawable() != null) return true;
        if (v instanceof android.widget.ProgressBar) return true;
        // a view of the app or a library that draws itself (a chart, a switch, a picker wheel)
        for (Class<?> c = v.getClass(); !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (java.lang.reflect.Method m : c.getDeclaredMethods()) if (m.getName().equals("onDraw")) return true;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) if (draws(((ViewGroup) v).getChildAt(i))) return true;
        return false;
    }

    private void show() throws IOException {
        Activity activity = top.get();
        System.out.println("-- activity " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        printTree(activity.getWindow().getDecorView(), "  ");
        save(activity.getWindow().getDecorView(), new File(OUT, "start-" + (++shot) + ".png"));
        Dialog dialog = openDialog();
        if (dialog != null) {
            System.out.println("-- dialog " + dialog.getClass().getName());
            printTree(dialog.getWindow().getDecorView(), "  ");
            save(dialog.getWindow().getDecorView(), new File(OUT, "start-" + shot + "-dialog.png"));
        }
    }

    /** Prints each visible view: class, id name and, for a TextView, its text. */
    static void printTree(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(line);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) printTree(g.getChildAt(i), indent + "  ");
        }
    }

    /** Draws the window's root view into a PNG (real rendering under GraphicsMode NATIVE). */
    static void save(View root, File png) throws IOException {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            DisplayMetrics dm = root.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + png);
    }
}
