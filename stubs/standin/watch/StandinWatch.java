// Stand-in for the watch itself (the device at the other end of the vendor SDKs): the watches in
// range, as listed in a data file a user can replace (watch-data.json), each speaking the protocol
// of its SDK family through the Transport of that SDK's stand-in. start() puts it behind the
// stand-ins: the MediaTek link (MtkLink), the KCT link (KctLink), the SN link (SnLink), the
// wristband2 link (WristbandLink) with its file transfer (DfuLink), the ZhBracelet link (ZhLink) and the
// PHY OTA firmware update of the SN watches (PhyOtaLink). Everything the watch does
// reaches the app after a radio latency, on the main thread, as an SDK's callbacks would.
package standin.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEScanner;
import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.dfu.DfuManager;
import com.kct.bluetooth.KCTBluetoothManager;
import com.mediatek.wearable.WearableManager;
import com.phy.ota.sdk.OTASDKUtils;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StandinWatch {

    /** The data file read when none is named: -Dstandin.watch, else the one beside this class. */
    public static final String DATA_FILE = System.getProperty("standin.watch", "stubs/standin/watch/watch-data.json");

    private static StandinWatch current;

    final Context context;
    final WatchData data;
    final Handler radio = new Handler(Looper.getMainLooper());
    private final List<String> received = Collections.synchronizedList(new ArrayList<String>());

    final MtkLink mtk;
    final KctLink kct;
    final SnLink sn;
    final WristbandLink wristband;
    final ZhLink zh;
    final DfuLink dfu;

    private StandinWatch(Context context, WatchData data) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.data = data;
        mtk = new MtkLink(this);
        kct = new KctLink(this);
        sn = new SnLink(this);
        wristband = new WristbandLink(this);
        zh = new ZhLink(this);
        dfu = new DfuLink(this);
    }

    /** Switches the watches of DATA_FILE on. */
    public static StandinWatch start(Context context) {
        return start(context, new File(DATA_FILE));
    }

    /** Switches the watches of the data file on, behind every SDK stand-in. */
    public static synchronized StandinWatch start(Context context, File dataFile) {
        WatchData data;
        try {
            data = WatchData.read(dataFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return start(context, data);
    }

    public static synchronized StandinWatch start(Context context, WatchData data) {
        if (current != null) {
            current.stop();
        }
        StandinWatch watch = new StandinWatch(context, data);
        watch.install();
        current = watch;
        return watch;
    }

    /** The watch switched on last, or null. */
    public static StandinWatch get() {
        return current;
    }

    public WatchData data() {
        return data;
    }

    /** What the app sent, one line per command: "&lt;family&gt; &lt;command&gt;", e.g. "mtk GET,0". */
    public List<String> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The user presses the camera shutter on the linked watch (SN family). */
    public void pressShutter() {
        sn.event(2097152);
    }

    /** The user presses "find my phone" on the linked watch (SN or MediaTek family). */
    public void findPhone() {
        sn.findPhone();
        mtk.findPhone();
    }

    /** The user presses a music key on the linked watch (MediaTek family), see MtkLink.musicKey. */
    public void pressMusicKey(int code) {
        mtk.musicKey(code);
    }

    void record(String family, String command) {
        record(family, command, null);
    }

    private final java.util.Map<String, List<Object[]>> arguments = new java.util.concurrent.ConcurrentHashMap<>();

    /** The arguments of each such command the app sent, in order, e.g. args("sn", "setDeviceTime"). */
    public List<Object[]> args(String family, String command) {
        List<Object[]> list = arguments.get(family + " " + command);
        return list == null ? new ArrayList<Object[]>() : new ArrayList<>(list);
    }

    /** The arguments of the last such command the app sent, or null. */
    public Object[] lastArgs(String family, String command) {
        List<Object[]> list = args(family, command);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    void record(String family, String command, Object[] args) {
        if (args != null) {
            arguments.computeIfAbsent(family + " " + command, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(args);
        }
        received.add(family + " " + command);
        log.add(family + " " + command + (args == null ? "" : " " + describe(args)));
    }

    private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

    /** What the app sent, one line per command with its arguments, e.g. "sn setAppMessage [\"WhatsApp\",\"Ann Hi \"]". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private static String describe(Object[] args) {
        try {
            return new com.google.gson.Gson().toJson(args);
        } catch (RuntimeException | StackOverflowError e) {
            return java.util.Arrays.deepToString(args);
        }
    }

    private volatile String dial;

    /** The watch face the watch shows since the app last set one ("&lt;family&gt; &lt;face&gt;"), or null. */
    public String dial() {
        return dial;
    }

    void dialSet(String family, String face) {
        dial = family + " " + face;
        record(family, "dial set " + face);
    }

    private void install() {
        // the KCT SDK's connect with type 2 is the classic (MediaTek) link
        KCTBluetoothManager.getInstance().setTransport(kct);
        WearableManager.getInstance().setTransport(mtk);
        SNBLEManager.getInstance().setTransport(sn);
        SNBLEScanner.setRadio(sn);
        WristbandApplication.getWristbandManager().setTransport(wristband);
        WristbandApplication.setRxBleClient(wristband.client());
        ZhBraceletService.setTransport(zh);
        OTASDKUtils.setTransport(new PhyOtaLink(this));
        DfuManager.setTransport(dfu);
    }

    /** Switches the watches off: every link drops and nothing more is found. */
    public synchronized void stop() {
        radio.removeCallbacksAndMessages(null);
        mtk.drop();
        kct.drop();
        sn.drop();
        wristband.drop();
        zh.drop();
        KCTBluetoothManager.getInstance().setTransport(null);
        WearableManager.getInstance().setTransport(null);
        SNBLEManager.getInstance().setTransport(null);
        SNBLEScanner.setRadio(null);
        WristbandApplication.getWristbandManager().setTransport(null);
        ZhBraceletService.setTransport(null);
        OTASDKUtils.setTransport(null);
        DfuManager.setTransport(null);
        if (current == this) {
            current = null;
        }
    }

    /** Runs r after the radio latency, on the main thread. */
    void later(Runnable r) {
        radio.postDelayed(r, data.latencyMs);
    }

    void later(Runnable r, long extraMs) {
        radio.postDelayed(r, data.latencyMs + extraMs);
    }

    /**
     * A live heart-rate measurement: reports sample i (callers start with the latest reading of the
     * data file), then the next one in turn a second later while the measurement runs.
     */
    void measure(final List<Integer> samples, final int i, final java.util.function.BooleanSupplier running,
                 final java.util.function.IntConsumer report) {
        report.accept(samples.get(i % samples.size()));
        later(new Runnable() {
            @Override
            public void run() {
                if (running.getAsBoolean()) {
                    measure(samples, i + 1, running, report);
                }
            }
        }, 1000);
    }

    /** The watches of these families, in file order. */
    List<WatchData.Watch> watches(String... families) {
        List<WatchData.Watch> list = new ArrayList<>();
        for (WatchData.Watch w : data.watches) {
            for (String f : families) {
                if (f.equals(w.family)) {
                    list.add(w);
                }
            }
        }
        return list;
    }

    WatchData.Watch watchAt(String address, String... families) {
        for (WatchData.Watch w : watches(families)) {
            if (w.address.equalsIgnoreCase(address)) {
                return w;
            }
        }
        return null;
    }

    /**
     * The phone's handle of a watch as its radio advertises it: its address, name and radio type
     * (MediaTek watches are dual-mode, the others Bluetooth LE). Under Robolectric the name and type
     * live in the shadow of the device, which is reached by reflection: the stand-ins compile
     * without Robolectric.
     */
    BluetoothDevice device(WatchData.Watch w) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(w.address.toUpperCase());
        int type = "mtk".equals(w.family) ? BluetoothDevice.DEVICE_TYPE_DUAL : BluetoothDevice.DEVICE_TYPE_LE;
        try {
            Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, device);
            shadow.getClass().getMethod("setName", String.class).invoke(shadow, w.name);
            shadow.getClass().getMethod("setType", int.class).invoke(shadow, type);
            if ("mtk".equals(w.family)) {
                mtk.serveGatt(shadow, w);
            }
        } catch (ReflectiveOperationException e) {
            // on a phone the radio itself tells the name and type
        }
        return device;
    }
}
