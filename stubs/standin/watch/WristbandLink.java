// Part of the stand-in watch (standin.watch): the watches of the wristband2 SDK stand-in, families
// "m1" (M1WATCH / M2WATCH) and "pulse" (PULSE, 019GT, 019lite2, Play+). They are found by the
// rxandroidble2 scan (the RxBleClient handed to WristbandApplication), link through
// WristbandManager.connect (config with the firmware version, then CONNECTED; an address that is
// no such watch ends in a connect timeout), accept every setting, and answer syncData() with
// SyncDataRaw blocks in the record layouts of packet.SyncDataParser:
//   1 steps        per five minutes: time, steps, km, kcal      -1 today's totals
//   2 sleep        per night: time, phases (status 1 deep, 2 light, 3 awake, start, end)
//   3 heart rate   4 oxygen   5 blood pressure
//   16 workouts: start, type (13 walk, 5 run, 1 bike, 17 hike), seconds, steps, km, kcal, no laps
//   17 temperature: time, body, wrist (°C); the config reports temperature when the file holds readings
// While the app keeps a real-time stream open (openHealthyRealTimeData) the watch measures: a heart
// rate each second (the latest reading of the data file first, then that day's samples in turn).
package standin.watch;

import android.bluetooth.BluetoothDevice;

import com.garmetor.wristband2.WristbandApplication;
import com.garmetor.wristband2.bean.BatteryStatus;
import com.garmetor.wristband2.bean.ConnectionError;
import com.garmetor.wristband2.bean.ConnectionState;
import com.garmetor.wristband2.bean.DialUiInfo;
import com.garmetor.wristband2.bean.HealthyDataResult;
import com.garmetor.wristband2.bean.SyncDataRaw;
import com.garmetor.wristband2.bean.WristbandConfig;
import com.garmetor.wristband2.bean.WristbandVersion;
import com.garmetor.wristband2.WristbandManager;
import com.polidea.rxandroidble2.RxBleClient;
import com.polidea.rxandroidble2.RxBleConnection;
import com.polidea.rxandroidble2.RxBleDevice;
import com.polidea.rxandroidble2.RxBleScanResult;
import com.polidea.rxandroidble2.Timeout;
import com.polidea.rxandroidble2.scan.BackgroundScanner;
import com.polidea.rxandroidble2.scan.ScanCallbackType;
import com.polidea.rxandroidble2.scan.ScanFilter;
import com.polidea.rxandroidble2.scan.ScanResult;
import com.polidea.rxandroidble2.scan.ScanSettings;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;

class WristbandLink implements WristbandManager.Transport {

    private final StandinWatch watch;
    private volatile WatchData.Watch linked;

    WristbandLink(StandinWatch watch) {
        this.watch = watch;
    }

    WatchData.Watch linked() {
        return linked;
    }

    private WristbandManager manager() {
        return WristbandApplication.getWristbandManager();
    }

    @Override
    public void connect(final BluetoothDevice device, String userId, boolean reconnect, boolean male, int age, float height,
                        float weight) {
        watch.record("m1", "connect " + device.getAddress());
        final WatchData.Watch w = watch.watchAt(device.getAddress(), "m1", "pulse");
        if (w == null) {
            watch.later(new Runnable() {
                @Override
                public void run() {
                    manager().connectionError(new ConnectionError(new TimeoutException("no wristband at " + device.getAddress()), false));
                }
            }, 3000);
            return;
        }
        watch.later(new Runnable() {
            @Override
            public void run() {
                linked = w;
                watch.device(w);
                manager().setWristbandConfig(new WristbandConfig(new WristbandVersion(w.firmware, false, true, !watch.data.temperature.isEmpty(), false)));
                manager().setConnectionState(ConnectionState.CONNECTED);
            }
        });
    }

    @Override
    public void close() {
        linked = null;
    }

    void drop() {
        if (linked != null) {
            linked = null;
            manager().setConnectionState(ConnectionState.DISCONNECTED);
        }
    }

    @Override
    public Completable command(String name, Object... args) {
        watch.record("m1", name, args);
        return Completable.complete();
    }

    @Override
    public Single<BatteryStatus> requestBattery() {
        watch.record("m1", "requestBattery");
        return Single.just(new BatteryStatus(watch.data.battery));
    }

    @Override
    public Single<DialUiInfo> requestDialUiInfo() {
        watch.record("m1", "requestDialUiInfo");
        return Single.just(new DialUiInfo(1, 0));
    }

    @Override
    public Observable<HealthyDataResult> openHealthyRealTimeData(int type) {
        watch.record("m1", "openHealthyRealTimeData", new Object[]{type});
        final List<Integer> samples = watch.data.heartRate.isEmpty() ? new ArrayList<Integer>()
                : new ArrayList<>(watch.data.heartRate.get(0).samples.values());
        return Observable.create(new ObservableOnSubscribe<HealthyDataResult>() {
            @Override
            public void subscribe(final ObservableEmitter<HealthyDataResult> emitter) {
                // the app closing the stream ends the measurement on the watch
                emitter.setCancellable(() -> watch.record("m1", "closeHealthyRealTimeData"));
                if (!samples.isEmpty()) {
                    final java.util.function.BooleanSupplier running = () -> !emitter.isDisposed() && linked != null;
                    watch.later(() -> {
                        if (running.getAsBoolean()) {
                            watch.measure(samples, samples.size() - 1, running, bpm -> emitter.onNext(new HealthyDataResult(bpm)));
                        }
                    }, 0);
                }
            }
        });
    }

    @Override
    public Observable<SyncDataRaw> syncData() {
        watch.record("m1", "syncData");
        final WristbandConfig config = manager().getWristbandConfig();
        WatchData d = watch.data;
        List<SyncDataRaw> blocks = new ArrayList<>();
        try {
            List<byte[]> steps = new ArrayList<>();
            byte[] today = null;
            for (WatchData.Day day : d.activity) {
                for (Map.Entry<String, Integer> e : day.hourlySteps.entrySet()) {
                    int hour = Integer.parseInt(e.getKey());
                    for (int i = 0; i < 12; i++) {
                        int s = e.getValue() / 12 + (i < e.getValue() % 12 ? 1 : 0);
                        long ts = WatchData.millis(day.day, WatchData.hhmm(hour * 60 + i * 5));
                        steps.add(record(ts, s, d.distanceM(s) / 1000f, d.kcal(s)));
                    }
                }
                if (day.day == 0) {
                    int s = d.steps(day);
                    int calories = Math.round(d.kcal(s) * 1000);
                    today = record(System.currentTimeMillis(), s, d.distanceM(s), calories, 0, 0, 0, 0, 0, 0);
                }
            }
            blocks.add(new SyncDataRaw(SyncDataRaw.TYPE_STEP, steps, config));
            if (today != null) {
                List<byte[]> total = new ArrayList<>();
                total.add(today);
                blocks.add(new SyncDataRaw(SyncDataRaw.TYPE_TOTAL, total, config));
            }

            List<byte[]> nights = new ArrayList<>();
            for (WatchData.Night n : d.sleep) {
                List<WatchData.Phase> phases = d.phases(n);
                if (phases.isEmpty()) {
                    continue;
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                out.writeLong(WatchData.millis(n.night + 1, "00:00"));
                out.writeInt(phases.size());
                for (WatchData.Phase p : phases) {
                    long start = WatchData.millis(p.day, WatchData.hhmm(p.start));
                    out.writeInt("deep".equals(p.kind) ? 1 : "light".equals(p.kind) ? 2 : 3);
                    out.writeLong(start);
                    out.writeLong(start + p.length * 60000L);
                }
                nights.add(bytes.toByteArray());
            }
            blocks.add(new SyncDataRaw(SyncDataRaw.TYPE_SLEEP, nights, config));

            List<byte[]> pulses = new ArrayList<>();
            for (WatchData.Pulse p : d.heartRate) {
                for (Map.Entry<String, Integer> e : p.samples.entrySet()) {
                    pulses.add(record(WatchData.millis(p.day, e.getKey()), e.getValue()));
                }
            }
            blocks.add(new SyncDataRaw(SyncDataRaw.TYPE_HEART_RATE, pulses, config));

            List<byte[]> oxygen = new ArrayList<>();
            for (WatchData.Oxygen o : d.oxygen) {
                oxygen.add(record(WatchData.millis(o.day, o.time), o.value));
            }
            blocks.add(new SyncDataRaw(SyncDataRaw.TYPE_OXYGEN, oxygen, config));

            List<byte[]> pressure = new ArrayList<>();
            for (WatchData.Pressure p : d.bloodPressure) {
                pressure.add(record(WatchData.millis(p.day, p.time), p.sbp, p.dbp));
            }
            blocks.add(new SyncDataRaw(SyncDataRaw.TYPE_BLOOD_PRESSURE, pressure, config));

            List<byte[]> temperatures = new ArrayList<>();
            for (WatchData.Temperature t : d.temperature) {
                temperatures.add(record(WatchData.millis(t.day, t.time), t.body, t.wrist));
            }
            blocks.add(new SyncDataRaw(SyncDataRaw.TYPE_TEMPERATURE, temperatures, config));
            List<byte[]> workouts = new ArrayList<>();
            for (WatchData.Workout w : d.workouts) {
                workouts.add(record(WatchData.start(w), WatchData.sport(w, 13, 5, 1, 17), w.minutes * 60, w.steps,
                        w.distanceM / 1000f, (float) w.kcal, 0));
            }
            blocks.add(new SyncDataRaw(SyncDataRaw.TYPE_SPORT, workouts, config));
        } catch (IOException e) {
            return Observable.error(e);
        }
        final List<SyncDataRaw> reply = blocks;
        return Observable.create(new ObservableOnSubscribe<SyncDataRaw>() {
            @Override
            public void subscribe(final ObservableEmitter<SyncDataRaw> emitter) {
                watch.later(new Runnable() {
                    @Override
                    public void run() {
                        for (SyncDataRaw block : reply) {
                            emitter.onNext(block);
                        }
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    /** A record: the long timestamp, then ints, floats and doubles as given. */
    private static byte[] record(long ts, Number... values) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeLong(ts);
        for (Number v : values) {
            if (v instanceof Float) {
                out.writeFloat(v.floatValue());
            } else if (v instanceof Double) {
                out.writeDouble(v.doubleValue());
            } else {
                out.writeInt(v.intValue());
            }
        }
        return bytes.toByteArray();
    }

    // ---- the rxandroidble2 side: what a scan finds

    RxBleClient client() {
        return new RxBleClient() {
            @Override
            public RxBleDevice getBleDevice(String macAddress) {
                // This stub returns null for any address that is not an m1 or pulse watch in the
                // data file, whereas rxandroidble2 returns a device object for every valid MAC
                // address and throws only on a malformed one.
                WatchData.Watch w = watch.watchAt(macAddress, "m1", "pulse");
                return w == null ? null : new Device(w);
            }

            @Override
            public Set<RxBleDevice> getBondedDevices() {
                // Always an empty set here, unlike rxandroidble2, which returns the devices bonded
                // to the Bluetooth adapter.
                return new HashSet<>();
            }

            @Override
            public Observable<RxBleScanResult> scanBleDevices(UUID... filterServiceUUIDs) {
                // The legacy UUID-filtered scan never emits in this stub, while rxandroidble2 runs
                // a real scan for it.
                return Observable.never();
            }

            @Override
            public Observable<ScanResult> scanBleDevices(ScanSettings scanSettings, ScanFilter... scanFilters) {
                // Scan settings and filters are ignored here: each m1 and pulse watch is emitted
                // once, through watch.later, and the stream never completes, whereas rxandroidble2
                // passes only results that match the given filters.
                return Observable.create(new ObservableOnSubscribe<ScanResult>() {
                    @Override
                    public void subscribe(final ObservableEmitter<ScanResult> emitter) {
                        watch.later(new Runnable() {
                            @Override
                            public void run() {
                                for (WatchData.Watch w : watch.watches("m1", "pulse")) {
                                    if (emitter.isDisposed()) {
                                        return;
                                    }
                                    emitter.onNext(new ScanResult(new Device(w), w.rssi, System.nanoTime(),
                                            ScanCallbackType.CALLBACK_TYPE_ALL_MATCHES, null));
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public BackgroundScanner getBackgroundScanner() {
                // Null in this stub, unlike rxandroidble2, which returns a working
                // BackgroundScanner.
                return null;
            }

            @Override
            public Observable<State> observeStateChanges() {
                // No adapter state change is ever emitted here, while rxandroidble2 reports
                // changes in adapter, permission and location state.
                return Observable.never();
            }

            @Override
            public State getState() {
                // The state is fixed at READY, whereas rxandroidble2 derives it from the adapter,
                // the runtime permissions and location services.
                return State.READY;
            }

            @Override
            public boolean isScanRuntimePermissionGranted() {
                // Always true here, unlike rxandroidble2, which checks the scan permissions the
                // Android version requires.
                return true;
            }

            @Override
            public String[] getRecommendedScanRuntimePermissions() {
                // An empty list here, while rxandroidble2 names the runtime permissions a scan
                // needs on the running Android version.
                return new String[0];
            }
        };
    }

    /** A wristband as the rxandroidble2 scan sees it. */
    private class Device implements RxBleDevice {
        private final WatchData.Watch w;

        Device(WatchData.Watch w) {
            this.w = w;
        }

        @Override
        public Observable<RxBleConnection.RxBleConnectionState> observeConnectionStateChanges() {
            // Never emits in this stub, whereas rxandroidble2 emits each change of the device's
            // connection state.
            return Observable.never();
        }

        @Override
        public RxBleConnection.RxBleConnectionState getConnectionState() {
            return linked == w ? RxBleConnection.RxBleConnectionState.CONNECTED : RxBleConnection.RxBleConnectionState.DISCONNECTED;
        }

        @Override
        public Observable<RxBleConnection> establishConnection(boolean autoConnect) {
            // Every connection attempt fails in this stub, unlike rxandroidble2, which opens a
            // GATT connection.
            return Observable.error(new UnsupportedOperationException("the wristband links through WristbandManager"));
        }

        @Override
        public Observable<RxBleConnection> establishConnection(boolean autoConnect, Timeout operationTimeout) {
            return establishConnection(autoConnect);
        }

        @Override
        public String getName() {
            return w.name;
        }

        @Override
        public String getMacAddress() {
            return w.address.toUpperCase();
        }

        @Override
        public BluetoothDevice getBluetoothDevice() {
            return watch.device(w);
        }
    }
}
