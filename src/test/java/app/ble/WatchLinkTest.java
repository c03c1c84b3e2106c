/*
 * Exercises BleManager, BindedWatch and DeviceSyncManager against a StandinWatch started for each
 * test, with Robolectric's main looper advanced by hand so queued work runs. The tests cover
 * routing stored model tags to a family code and a command handler, filtering scanned devices by
 * radio type, unbinding, rebuilding the bound watch from the database, and renaming a linked
 * watch. connect() sets a family code before connectDevice and polls for readiness rather than
 * waiting on it.
 */
package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dorlebex.hitfitpro.bindingdevice.Entity.DeviceModel;
import com.dorlebex.hitfitpro.common.base.FreshHostApplication;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;
import com.dorlebex.hitfitpro.common.entity.DeviceInfo2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.util.SharedPrefsHelper;
import app.wristband.sync.DeviceSyncManager;
import device.DeviceType;
import standin.watch.StandinWatch;

/**
 * The link to a bound watch: family routing, unbinding, the bound watch after a restart, renaming.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshHostApplication.class)
public class WatchLinkTest {

    /**
     * This address is linked with family code 2, and it is also the device stored in the routing
     * table.
     */
    private static final String SN_WATCH = "C0:19:00:00:19:02";
    private static final String MTK_WATCH = "C0:28:00:00:28:01";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandinWatch watch;

    @Before
    public void setUp() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        watch = StandinWatch.start(app);
    }

    @After
    public void tearDown() {
        watch.stop();
    }

    /** The stored model tag decides the device type, the SDK family code and the command handler. */
    @Test
    public void storedModelRoutesToFamilyAndHandler() {
        // The columns are the stored model tag, the expected DeviceType name, the family code
        // getBluetoothType should return, and the simple class name of the chosen handler.
        // Suffixes matter: DW_027 and DW_027S share a handler but not a family code, and DW_018S
        // gets family 0 like DW_028 but a different handler. The last row shows an unknown tag
        // falling back to the DEVICE_028 routing.
        String[][] table = {
                {"DW_028_V1.12", "DEVICE_028", "0", "WatchIoCallback"},
                {"DW_028P_V1.0", "DEVICE_028", "0", "WatchIoCallback"},
                {"DW_018S_V1.0", "DEVICE_018S", "0", "EmptyBleCallback"},
                {"DW_019PRO_V1.0", "DEVICE_019_PRO", "9", "BleDataHandler"},
                {"DW_027_V1.0", "DEVICE_027", "8", "Device027Bridge"},
                {"DW_027S_V1.0", "DEVICE_027S", "12", "Device027Bridge"},
                {"DW_020_V1.0", "DEVICE_020", "1", "KctCommandSender"},
                {"DW_027C_V1.0", "DEVICE_027C", "10", "KctCommandSender"},
                {"DW_019MINI_V1.05", "DEVICE_019_MINI", "2", "SnCommandSender"},
                {"DW_007B_V1.0", "DEVICE_007B", "15", "SnCommandSender"},
                {"DW_M1_V01.32", "DEVICE_M1", "4", "WristbandSync"},
                {"DW_026P_V01.10", "DEVICE_026P", "16", "WristbandSync"},
                {"DW_027F_V1.0", "DEVICE_027F", "5", "ZhBraceletBridge"},
                {"SomeWatch", "DEVICE_028", "0", "WatchIoCallback"},
        };
        HealthDataManager db = HealthDataManager.getInstance();
        for (String[] row : table) {
            // Clearing the devices first leaves this row's device as the only one stored. reload()
            // then has BindedWatch pick it up before selectDeviceHandler runs.
            db.deleteAllDevices();
            db.saveDevice(new DeviceInfo2(SN_WATCH, db.getUserId(), "watch", "brand", row[0], true, null, null, "", 0L, 0L, 0L));
            BindedWatch.getInstance().reload();
            DeviceSyncManager.getInstance().selectDeviceHandler();

            // The tag is passed as the failure message, so a failing row names itself.
            assertEquals(row[0], row[1], BindedWatch.getInstance().getDeviceType().name());
            assertEquals(row[0], Integer.parseInt(row[2]), BleManager.getInstance().getBluetoothType());
            assertEquals(row[0], row[3], DeviceSyncManager.getInstance().getHandler().getClass().getSimpleName());
        }
    }

    /** The scan list takes MediaTek watches only with a classic radio, SN watches only with Bluetooth LE. */
    @Test
    public void scanListTakesTheRadioOfTheChosenFamily() {
        BluetoothDevice dual = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:00:00:00:00:01");
        shadowOf(dual).setName("DW-028+");
        shadowOf(dual).setType(BluetoothDevice.DEVICE_TYPE_DUAL);
        BluetoothDevice le = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C0:00:00:00:00:02");
        shadowOf(le).setName("DW-019Mini");
        shadowOf(le).setType(BluetoothDevice.DEVICE_TYPE_LE);

        // With family 0 only the dual-mode device passes. With family 2 the LE-only device passes,
        // and it fails again once its name is removed.
        BleManager.getInstance().setBluetoothType(0);
        assertTrue(BleManager.getInstance().isDeviceSupported(dual));
        assertFalse(BleManager.getInstance().isDeviceSupported(le));
        BleManager.getInstance().setBluetoothType(2);
        assertTrue(BleManager.getInstance().isDeviceSupported(le));
        shadowOf(le).setName(null);
        assertFalse(BleManager.getInstance().isDeviceSupported(le));
    }

    @Test
    public void unbindDropsTheLinkAndForgetsTheWatch() {
        connect(2, SN_WATCH);
        // A stored DEVICE_INFO object lets the test check that clearBinding removes it as well.
        SharedPrefsHelper.putObject(app, "DEVICE_INFO", new DeviceModel());

        BleManager.getInstance().clearBinding();
        // Main-looper time is run so that work queued by clearBinding can finish before the
        // checks.
        idle(1000);

        assertFalse(SNBLEManager.getInstance().isConnected());
        assertFalse(BleManager.getInstance().isReady());
        assertNull(HealthDataManager.getInstance().findDevice(SN_WATCH));
        assertEquals(DeviceType.DEVICE_UNKNOWN, BindedWatch.getInstance().getDeviceType());
        assertEquals("", BindedWatch.getInstance().getDeviceAddress());
        assertNull(SharedPrefsHelper.getObject(app, "DEVICE_INFO"));
    }

    /** A new process reads the bound watch back from the database. */
    @Test
    public void boundWatchIsKeptAcrossRestart() {
        connect(2, SN_WATCH);

        // The instance is constructed directly instead of taken from getInstance(), so nothing is
        // shared with the instance the link updated.
        BindedWatch afterRestart = new BindedWatch();
        assertEquals(SN_WATCH, afterRestart.getDeviceAddress());
        assertEquals(DeviceType.DEVICE_019_MINI, afterRestart.getDeviceType());
        assertEquals("DW-019Mini", afterRestart.getDeviceName());
        // toModeCode maps DEVICE_019_MINI back to 2, the family code that connect() was given.
        assertEquals(2, afterRestart.toModeCode(afterRestart.getDeviceType()));
    }

    @Test
    public void renameReachesTheWatchAndComesBack() {
        connect(0, MTK_WATCH);
        // A one-slot array lets the lambda hold on to the name the callback reports.
        final String[] told = new String[1];

        DeviceSyncManager.getInstance().setDeviceName("Morning Run", name -> told[0] = name);
        idle(1000);

        assertEquals("Morning Run", told[0]);
        assertEquals("Morning Run", BluetoothAdapter.getDefaultAdapter().getRemoteDevice(MTK_WATCH).getName());
        assertTrue(watch.received().contains("mtk rename Morning Run"));
    }

    /** Links the watch at address through BleManager with the family code, as the binding screen does. */
    private void connect(int family, String address) {
        BleManager.getInstance().setBluetoothType(family);
        BleManager.getInstance().connectDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
        for (int i = 0; i < 50 && !BleManager.getInstance().isReady(); i++) {
            idle(100);
        }
        idle(1000);
        assertTrue(BleManager.getInstance().isReady());
    }

    /**
     * Advances the main looper in 100 ms steps, rounding up: a request for 150 ms runs two steps,
     * 200 ms in all.
     */
    private static void idle(long ms) {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
