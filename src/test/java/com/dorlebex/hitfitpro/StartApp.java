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
 *   item:ID=N         choose row N of that list view
 *   dialog:N          press button N of the open dialog (-1 positive, -2 negative, -3 neutral)
 *   back              press back (a screen that closes shows the one below it again)
 *   watch:ACTION      the user acts on the stand-in watch, e.g. watch:findPhone (a StandinWatch method)
 *   wait:MS           let MS milliseconds pass (the app's clock and real time)
 *   code:ID=EMAIL     type the last email code the server issued for EMAIL (EMAIL:N: its N-th digit)
 *   gps:N             the phone walks north for N seconds (its step counter and GPS fixes)
 *   hold:ID=MS        press and hold the view with that id for MS milliseconds
 *   open:CLASS        start a screen that nothing in the app opens (class under com.dorlebex.hitfitpro)
 *   alarm             the phone's clock reaches the app's next alarm (AlarmManager), which goes off
 * Before it starts, the stand-in server runs on 127.0.0.1 and the app's server address points at
 * it; every permission the app asks for is granted (-Dstart.deny=true: none is).
 * After each step it prints the top activity, the visible texts of its views and any open dialog,
 * and saves a PNG to target/start-N.png. Not a test (its name matches none of Surefire's
 * includes): mvn test -Dtest=StartApp -Dstart.steps=tap:btn_login,back
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    private static final File OUT = new File(System.getProperty("start.out", "target"));

    private ApiServer server;
    private ActivityController<? extends Activity> top;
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
        com.dorlebex.hitfitpro.weather.WeatherManager2.weatherUrl = server.baseUrl();
        // the phone's Bluetooth is on, and the stand-in watches (stubs/standin/watch/watch-data.json) are in range
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(app);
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
        launch(intent);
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
                case "tap": find(root, activity, key).performClick(); break;
                case "type": ((TextView) find(root, activity, key)).setText(value); break;
                case "item": {
                    // a list row, or a cell of a grid or RecyclerView that handles its own clicks
                    ViewGroup list = (ViewGroup) find(root, activity, key);
                    int n = Integer.parseInt(value);
                    if (list instanceof AdapterView && ((AdapterView<?>) list).getOnItemClickListener() != null) {
                        AdapterView<?> a = (AdapterView<?>) list;
                        a.performItemClick(a.getChildAt(n - a.getFirstVisiblePosition()), n, a.getItemIdAtPosition(n));
                    } else {
                        list.getChildAt(n).performClick();
                    }
                    break;
                }
                case "dialog": ((android.app.AlertDialog) dialog).getButton(Integer.parseInt(arg)).performClick(); break;
                case "back": activity.onBackPressed(); break;
                case "watch": StandinWatch.class.getMethod(arg).invoke(watch); break;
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
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices(app);
            if (top.get().isFinishing() && !below.isEmpty()) {
                // the screen closed (back, or it finished itself): the one below comes to the front again
                while (top.get().isFinishing() && !below.isEmpty()) top = below.pop();
                top.pause().resume();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                launch(next);
            } else {
                show();
            }
        }
        watch.stop();
        server.stop();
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

    /** Starts the activity of the intent and every activity it starts in turn. */
    private void launch(Intent intent) throws Exception {
        for (int i = 0; intent != null && intent.getComponent() != null && i < 5; i++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (top != null && !top.get().isFinishing()) below.push(top);
            top = Robolectric.buildActivity(cls, intent).setup();
            shadowOf(Looper.getMainLooper()).idle();
            runStartedServices(RuntimeEnvironment.getApplication());
            show();
            intent = shadowOf(top.get()).getNextStartedActivity();
        }
    }

    /** The latest dialog while it shows, unless its activity has finished (Android removes its window then). */
    private static Dialog openDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return null;
        Context c = dialog.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity && ((Activity) c).isFinishing() ? null : dialog;
    }

    /** Runs the services that the app started, as Android would. */
    private static void runStartedServices(Application app) throws Exception {
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(Class.forName(s.getComponent().getClassName()).asSubclass(Service.class), s).create().startCommand(0, 1);
        }
    }

    private static View find(View root, Activity activity, String name) {
        // "PARENT/ID": the view with that id inside the view named PARENT (a cell of one of several lists)
        if (name.contains("/")) {
            return find(find(root, activity, name.substring(0, name.indexOf('/'))), activity, name.substring(name.indexOf('/') + 1));
        }
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View v = id == 0 ? null : root.findViewById(id);
        assertNotNull("no view with id " + name, v);
        return v;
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
