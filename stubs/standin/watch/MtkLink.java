// Part of the stand-in watch (standin.watch): a MediaTek-family watch (family "mtk", DW-028+) on the
// link of the MediaTek SDK stand-in (WearableManager). It is found by the classic discovery that
// WearableManager.scanDevice starts, links when the KCT SDK connects it with type 2, and answers
// the text protocol the app frames in PedometerCommands ("KCT_PEDOMETER kct_pedometer 0 0 <len>
// <payload>") with frames "KCT_PEDOMETER kct_pedometer 0 <len> <payload>" that the app's
// BleTransport receives and DeviceSyncManager.parseResponse reads:
//   GET,0   device info, the default layout of app.wristband.sync.DeviceInfo2 (14 entries)
//   GET,10  daily steps    date|steps|calories x10|distance (m) x10|active seconds
//   GET,11  step segments  packets "GET,11,<sum>,<index>,<rows>", rows date|HH:mm|mode|steps|distance x10|calories x10|seconds;
//           the next packet follows the app's "RET,GET,11,<sum>,<index>"
//   GET,12  daily sleep    evening date|deep HH:mm|light HH:mm
//   GET,13  sleep segments packets as GET,11, rows morning date|status (0 awake, 1 light, 2 deep)|HH:mm
//   GET,14  heart rate     yyyy-MM-dd HH:mm:ss|bpm
//   GET,17  workout index  GET,17,<id>,... (the data file's workouts, counted from 1)
//   GET,18,<id>            one packet GET,18,<id>,1,1,<row>: mode (0 walk, 1 run, 2 bike, 3 hike)|goal mode|goal|
//           start|end (seconds of the local clock)|seconds|steps|metres|kcal|pace (s/km)|avg bpm|max bpm|altitude
//   GET,50                 no swims
//   GET,19  assisted-GPS flag: 1 while its GPS data (agpsAgeDays in the data file) is under the 7 days
//           an EPO file covers, else 0; the last SET,20 packet of a whole file makes it current
//   SET,31 / SET,34  watch-face packets, each acknowledged (RET,SET,31|34,...); the last sets the face
//   SET,15,1 / SET,15,0  heart-rate measurement on / off: while on, SEND,12,<bpm> each second (the
//           latest reading of the data file first, then today's samples in turn)
//   WEATHER;<city>;<day>|<day>...  the forecast (days week,date,min,max,code,now,pressure), printed as the watch shows it
// Every other command (SET, the other controllers' frames) is only recorded.
// Its "find my phone" key (findPhone) sends SET,40,1. The proximity profile's alert level the phone
// writes (PxpFmStatusRegister) is recorded as "alert level <n>": 2 rings the watch, 0 stops it.
// Firmware update: its GATT device-information characteristic (C6A22916 in service C6A22905) reads
// "version=..;model=..;sn=..;date=..;pid=..;mid=..;hw=..". A package comes as one FotaOperator frame
// ("mtk_fota fota_apk 0 0 <len> " + image); the watch takes it only when it is whole and is the
// update server's firmware file of its model ("STAND-IN FILE /files/firmware/<model>_<version>.bin"),
// reports the flash in steps of 10 %, restarts on V1.<version> and sends its device info (GET,0).
package standin.watch;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.kct.bluetooth.KCTBluetoothManager;
import com.mediatek.ctrl.fota.common.FotaOperator;
import com.mediatek.wearable.WearableManager;

import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.ApiServer;

class MtkLink implements WearableManager.Transport {

    private static final String HEAD = "KCT_PEDOMETER kct_pedometer 0 ";
    private static final int PACKET = 180;
    private static final UUID INFO_SERVICE = UUID.fromString("C6A22905-F821-18BF-9704-0266F20E80FD");
    private static final UUID INFO = UUID.fromString("C6A22916-F821-18BF-9704-0266F20E80FD");
    private static final Pattern IMAGE = Pattern.compile("^STAND-IN FILE (/files/firmware/(.+)_([0-9]+)\\.bin)\n");

    private final StandinWatch watch;
    private volatile WatchData.Watch linked;
    private volatile boolean discovering;
    /** The heart-rate measurement runs (SET,15). */
    private volatile boolean measuring;
    // the packets of a GET,11 / GET,13 reply still to send, by code
    private final Map<String, List<String>> pending = new HashMap<>();

    MtkLink(StandinWatch watch) {
        this.watch = watch;
    }

    WatchData.Watch linked() {
        return linked;
    }

    @Override
    public void scan(boolean start) {
        discovering = start;
        if (!start) {
            return;
        }
        watch.later(new Runnable() {
            @Override
            public void run() {
                for (WatchData.Watch w : watch.watches("mtk")) {
                    if (!discovering) {
                        return;
                    }
                    WearableManager.getInstance().onDeviceScanned(watch.device(w), w.rssi);
                }
            }
        });
    }

    /** The KCT SDK's connect with type 2. */
    void connect(final BluetoothDevice device) {
        watch.later(new Runnable() {
            @Override
            public void run() {
                WatchData.Watch w = watch.watchAt(device.getAddress(), "mtk");
                // the KCT SDK's own attempt ends; the link is the MediaTek one
                KCTBluetoothManager.getInstance().setConnectState(KCTBluetoothManager.STATE_DISCONNECTED);
                if (w == null) {
                    return;
                }
                linked = w;
                WearableManager.getInstance().connect(watch.device(w));
            }
        });
    }

    void drop() {
        linked = null;
        synchronized (pending) {
            pending.clear();
        }
        if (WearableManager.getInstance().isAvailable()) {
            WearableManager.getInstance().disconnect();
        }
    }

    @Override
    public void rename(final String name) {
        final WatchData.Watch w = linked;
        watch.record("mtk", "rename " + name);
        if (w == null) {
            return;
        }
        watch.later(new Runnable() {
            @Override
            public void run() {
                w.name = name;
                watch.device(w);
                WearableManager.getInstance().deviceNameChanged(name);
            }
        });
    }

    @Override
    public void write(String header, byte[] data) {
        String[] head = header.trim().split(" ");
        if (head.length >= 5 && "fota_apk".equals(head[1])) {
            fota(Integer.parseInt(head[4]), data);
            return;
        }
        String payload = new String(data);
        if (head.length < 2 || !"kct_pedometer".equals(head[1])) {
            watch.record("mtk", header.trim() + " " + payload);
            return;
        }
        watch.record("mtk", payload);
        if (linked == null) {
            return;
        }
        if (payload.startsWith("WEATHER;")) {
            System.out.println("[watch] " + linked.name + " shows the forecast " + payload);
        }
        String[] f = payload.split(",");
        switch (f[0]) {
            case "GET":
                answerGet(f);
                break;
            case "RET":
                // RET,GET,<code>,<sum>,<index>: the app has the packet, the next one follows
                if (f.length >= 5 && "GET".equals(f[1])) {
                    next(f[2]);
                }
                break;
            case "SET":
                if (f.length > 4 && "20".equals(f[1]) && f[2].equals(f[3])) {
                    linked.agpsAgeDays = 0;
                } else if (f.length > 7 && ("31".equals(f[1]) || "34".equals(f[1]))) {
                    dialPacket(f);
                } else if (f.length > 2 && "15".equals(f[1])) {
                    measuring = "1".equals(f[2]);
                    if (measuring && !d().heartRate.isEmpty()) {
                        List<Integer> samples = new ArrayList<>(d().heartRate.get(0).samples.values());
                        watch.measure(samples, samples.size() - 1, () -> measuring && linked != null, bpm -> reply("SEND,12," + bpm));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void answerGet(String[] f) {
        String code = f.length > 1 ? f[1] : "";
        WatchData d = watch.data;
        switch (code) {
            case "0":
                reply(deviceInfo());
                break;
            case "10": {
                StringBuilder sb = new StringBuilder("GET,10");
                for (WatchData.Day day : d.activity) {
                    int steps = d.steps(day);
                    sb.append(',').append(WatchData.date(day.day)).append('|').append(steps)
                            .append('|').append(Math.round(d.kcal(steps) * 10)).append('|').append(d.distanceM(steps) * 10)
                            .append('|').append(d.activeMinutes(steps) * 60);
                }
                reply(sb.toString());
                break;
            }
            case "11": {
                List<String> rows = new ArrayList<>();
                for (WatchData.Day day : d.activity) {
                    for (Map.Entry<String, Integer> e : day.hourlySteps.entrySet()) {
                        int steps = e.getValue();
                        rows.add(WatchData.date(day.day) + "|" + WatchData.hhmm(Integer.parseInt(e.getKey()) * 60) + "|1|" + steps
                                + "|" + d.distanceM(steps) * 10 + "|" + Math.round(d.kcal(steps) * 10) + "|3600");
                    }
                }
                packets("11", rows);
                break;
            }
            case "12": {
                StringBuilder sb = new StringBuilder("GET,12");
                for (WatchData.Night n : d.sleep) {
                    sb.append(',').append(WatchData.date(n.night)).append('|').append(WatchData.hhmm(d.total(n, "deep")))
                            .append('|').append(WatchData.hhmm(d.total(n, "light")));
                }
                reply(sb.toString());
                break;
            }
            case "13": {
                List<String> rows = new ArrayList<>();
                for (WatchData.Night n : d.sleep) {
                    String morning = WatchData.date(n.night + 1);
                    for (WatchData.Phase p : d.phases(n)) {
                        rows.add(morning + "|" + status(p.kind) + "|" + WatchData.hhmm(p.start));
                    }
                    if (!n.phases.isEmpty()) {
                        rows.add(morning + "|0|" + n.phases.get(n.phases.size() - 1).get(0));
                    }
                }
                packets("13", rows);
                break;
            }
            case "14": {
                StringBuilder sb = new StringBuilder("GET,14");
                for (WatchData.Pulse p : d.heartRate) {
                    for (Map.Entry<String, Integer> e : p.samples.entrySet()) {
                        sb.append(',').append(WatchData.date(p.day)).append(' ').append(e.getKey()).append(":00|").append(e.getValue());
                    }
                }
                reply(sb.toString());
                break;
            }
            case "19":
                reply("GET,19," + (linked.agpsAgeDays < 7 ? 1 : 0));
                break;
            case "17": {
                StringBuilder sb = new StringBuilder("GET,17");
                for (int i = 1; i <= d.workouts.size(); i++) {
                    sb.append(',').append(i);
                }
                reply(sb.toString());
                break;
            }
            case "18": {
                int id = f.length > 2 && f[2].matches("\\d+") ? Integer.parseInt(f[2]) : 0;
                if (id >= 1 && id <= d.workouts.size()) {
                    WatchData.Workout w = d.workouts.get(id - 1);
                    long start = (WatchData.start(w) + TimeZone.getDefault().getRawOffset()) / 1000;
                    reply("GET,18," + id + ",1,1," + WatchData.sport(w, 0, 1, 2, 3) + "|0|0|" + start + "|" + (start + w.minutes * 60)
                            + "|" + w.minutes * 60 + "|" + w.steps + "|" + w.distanceM + "|" + w.kcal + "|" + WatchData.pace(w) + "|0|0|0");
                }
                break;
            }
            case "50":
                reply("GET," + code);
                break;
            default:
                break;
        }
    }

    /**
     * One packet of a watch-face push, SET,&lt;31 hands|34 digits&gt;,&lt;face&gt;,&lt;image type&gt;,&lt;packets&gt;,
     * &lt;packet&gt;,&lt;bytes&gt;,&lt;byte&gt;,...: acknowledged with RET,SET,&lt;31|34&gt;,&lt;face&gt;,&lt;type&gt;,&lt;packets&gt;,
     * &lt;packet&gt;,&lt;1 kept|0 bytes missing&gt;. The last packet of the last image (type 5 for 31,
     * 13 for 34) sets the face.
     */
    private void dialPacket(String[] f) {
        boolean whole = f.length - 7 == Integer.parseInt(f[6]);
        boolean last = f[4].equals(f[5]) && ("31".equals(f[1]) ? "5" : "13").equals(f[3]);
        if (last && whole) {
            watch.dialSet("mtk", "face " + f[2]);
        }
        reply("RET,SET," + f[1] + "," + f[2] + "," + f[3] + "," + f[4] + "," + f[5] + "," + (whole ? 1 : 0));
    }

    private static int status(String kind) {
        switch (kind) {
            case "deep":
                return 2;
            case "light":
                return 1;
            default:
                return 0;
        }
    }

    private String deviceInfo() {
        WatchData.Watch w = linked;
        return String.format(Locale.US, "GET,0,%s,1,1|240|240,0|0|8000|1|170|65|5000|300|60|1990-01-01,0|0|22:00|07:00,0,1,0,%d,%s,%s,0",
                w.name, watch.data.battery, w.address, w.firmware);
    }

    /** Splits the rows into packets of at most PACKET characters and sends the first. */
    private void packets(String code, List<String> rows) {
        String all = String.join(",", rows);
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < all.length(); i += PACKET) {
            parts.add(all.substring(i, Math.min(all.length(), i + PACKET)));
        }
        if (parts.isEmpty()) {
            return;
        }
        List<String> frames = new ArrayList<>();
        for (int i = 0; i < parts.size(); i++) {
            frames.add("GET," + code + "," + parts.size() + "," + (i + 1) + "," + parts.get(i));
        }
        synchronized (pending) {
            pending.put(code, frames);
        }
        next(code);
    }

    private void next(String code) {
        String frame;
        synchronized (pending) {
            List<String> frames = pending.get(code);
            if (frames == null || frames.isEmpty()) {
                return;
            }
            frame = frames.remove(0);
        }
        reply(frame);
    }

    private WatchData d() {
        return watch.data;
    }

    /** A firmware package: flashed when whole and a firmware file of this model, else rejected. */
    private void fota(int length, byte[] image) {
        final WatchData.Watch w = linked;
        Matcher m = IMAGE.matcher(new String(image, 0, Math.min(image.length, 200), StandardCharsets.ISO_8859_1));
        boolean fits = w != null && image.length == length && m.find()
                && m.group(2).equals(w.name.replaceAll("[^A-Za-z0-9._-]", "_")) && Arrays.equals(image, ApiServer.placeholder(m.group(1)));
        watch.record("mtk", "fota " + (fits ? m.group(3) : "rejected"));
        if (!fits) {
            return;
        }
        final String version = "V1." + m.group(3);
        for (int step = 1; step <= 10; step++) {
            final int percent = step * 10;
            watch.later(() -> FotaOperator.getInstance(watch.context).reportProgress(percent), step * 200L);
        }
        watch.later(() -> {
            w.firmware = version;
            watch.record("mtk", "fota done " + version);
            reply(deviceInfo());
        }, 2200);
    }

    /**
     * A GATT connection the app opens to watch w (on Robolectric's Bluetooth, reached through its
     * shadows as StandinWatch.device does) reaches the watch's device-information service.
     */
    void serveGatt(Object deviceShadow, final WatchData.Watch w) throws ReflectiveOperationException {
        Class<?> type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
        Object interceptor = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if ("onNewGattConnection".equals(method.getName())) {
                gattConnected(w, (BluetoothGatt) args[0]);
                return null;
            }
            return "equals".equals(method.getName()) ? proxy == args[0] : "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : "gatt " + w.address;
        });
        deviceShadow.getClass().getMethod("setGattConnectionInterceptor", type).invoke(deviceShadow, interceptor);
    }

    private void gattConnected(final WatchData.Watch w, BluetoothGatt gatt) throws ReflectiveOperationException {
        final Object shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Object.class).invoke(null, gatt);
        final BluetoothGattCallback app = (BluetoothGattCallback) shadow.getClass().getMethod("getGattCallback").invoke(shadow);
        BluetoothGattService service = new BluetoothGattService(INFO_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic info = new BluetoothGattCharacteristic(INFO, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(info);
        shadow.getClass().getMethod("addDiscoverableService", BluetoothGattService.class).invoke(shadow, service);
        shadow.getClass().getMethod("setGattCallback", BluetoothGattCallback.class).invoke(shadow, new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    info.setValue(String.format(Locale.US, "version=%s;model=%s;sn=%s;date=2024-01-01;pid=%s;mid=dorlebex;hw=1.0",
                            w.firmware, w.name, w.address.replace(":", ""), w.name.replaceAll("[^0-9]", "")));
                }
                app.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                app.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                app.onCharacteristicWrite(g, c, status);
            }
        });
        watch.later(() -> {
            try {
                shadow.getClass().getMethod("notifyConnection", String.class).invoke(shadow, w.address);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** The alert level the phone writes: the watch rings at 2 and stops at 0 (printed as it rings). */
    @Override
    public void alertLevel(int level) {
        watch.record("mtk", "alert level " + level);
        if (linked != null) {
            System.out.println("[watch] " + linked.name + (level == 0 ? " stops ringing" : " rings"));
        }
    }

    /** The watch's "find my phone" key: it sends SET,40,1. */
    void findPhone() {
        reply("SET,40,1");
    }

    private int musicRequest;

    /**
     * A music key on the watch (1 music app, 3/4 play or pause, 5/6 volume up/down, 7/8 previous or
     * next, 9 asks the phone for its song, play state and volume), on the msctrl_apk channel with
     * the number of the request, which the phone's answer repeats.
     */
    void musicKey(final int code) {
        final int request = ++musicRequest;
        watch.later(new Runnable() {
            @Override
            public void run() {
                if (linked != null && WearableManager.getInstance().isAvailable()) {
                    WearableManager.getInstance().receive(("MUSIC msctrl_apk 0 1 " + code + " " + request).getBytes());
                }
            }
        });
    }

    private void reply(final String payload) {
        watch.later(new Runnable() {
            @Override
            public void run() {
                if (linked == null || !WearableManager.getInstance().isAvailable()) {
                    return;
                }
                WearableManager.getInstance().receive((HEAD + payload.length() + " " + payload).getBytes());
            }
        });
    }
}
