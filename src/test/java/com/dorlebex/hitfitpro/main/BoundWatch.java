package com.dorlebex.hitfitpro.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.bindingdevice.BindingDeviceNewActivity;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.account.AccountManager;
import app.ble.BleManager;
import app.wristband.sync.DeviceSyncManager;
import app.wristband.sync.SnCommandSender;
import standin.watch.StandinWatch;

/**
 * The stand-in watch switched on and bound from the binding screen, as a new user binds it, or
 * linked directly (the DW-019Mini, as after the README's first run).
 */
public final class BoundWatch {

    private static final String SN_WATCH = "C0:19:00:00:19:02";

    private BoundWatch() {
    }

    /** Switches the stand-in watches on and binds the one of this model (its first found). */
    public static StandinWatch bind(String model) {
        Application app = RuntimeEnvironment.getApplication();
        // the profile the guide stores before binding
        HealthDataManager.getInstance().saveUser(AccountManager.createDefaultUserInfo());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(app);
        ActivityController<BindingDeviceNewActivity> screen = Robolectric.buildActivity(BindingDeviceNewActivity.class,
                new Intent(app, BindingDeviceNewActivity.class)).setup();
        idle(500);
        GridView grid = screen.get().findViewById(R.id.device_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            ViewGroup cell = (ViewGroup) grid.getChildAt(i);
            if (model.equals(((TextView) cell.getChildAt(1)).getText().toString())) {
                cell.performClick();
            }
        }
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        idle(2000);
        ((ViewGroup) screen.get().findViewById(R.id.rlv_deviceList)).getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlay_confirm).performClick();
        idle(2000);
        // the binding screen opens the dashboard next
        shadowOf(screen.get()).getNextStartedActivity();
        return watch;
    }

    /** Switches the stand-in watches on and links the 019Mini; the settings go to its SN handler. */
    public static StandinWatch link() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        StandinWatch watch = StandinWatch.start(RuntimeEnvironment.getApplication());
        BleManager.getInstance().setBluetoothType(2);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(SN_WATCH));
        until(() -> BleManager.getInstance().isReady(), 5000);
        idle(1000);
        assertTrue(DeviceSyncManager.getInstance().getHandler() instanceof SnCommandSender);
        return watch;
    }

    /** Lets the app's clock run until the condition holds, at most maxMs of it. */
    public static void until(BooleanSupplier condition, long maxMs) {
        for (long t = 0; t < maxMs && !condition.getAsBoolean(); t += 100) {
            idle(100);
        }
    }

    /** Lets the app's clock run, with real time for the worker threads that store the replies. */
    public static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
