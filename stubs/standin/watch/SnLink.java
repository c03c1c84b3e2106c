// Part of the stand-in watch (standin.watch): the watches the SN SDK stand-in reaches. Its scanner
// (SNBLEScanner, the scan the app runs for every family but MediaTek and wristband2) finds the
// watches of families "sn", "kct" and "zh"; SNBLEManager links the "sn" ones (DW-019Mini/Lite,
// 007B): connected, then notifications enabled; an address that is no SN watch fails after a GATT
// timeout. The SN watch answers the SNCMD frames with the decoded objects WatchDataParser reads:
//   getDeviceInfo            2097160 DeviceInfoBean (firmware number, battery)
//   getHistorySportData      1048577 SportBean per day (48 half-hour slots of steps, kcal, metres)
//   getHistoryHeartRateData  1048579 HeartRateBean per day ("yyyy-MM-dd HH:mm:ss", bpm)
//   getHistorySportModelData 1048584 SportModeBean per workout (mode 1 walk, 2 run, 11 bike, 4 hike;
//                            "yyyy-MM-dd HH:mm:ss" begin and end, metres, calories x1000)
//   getHistorySleepData      1048578 SleepBean per night, dated by its morning (status 0 light, 1 deep, 2 awake)
//   getRealTimeSportData     1048576 today's steps
//   setHeartRateStatus(true) 2097154 a reading each second until setHeartRateStatus(false): the
//                            latest of the data file first, then today's samples in turn
//   setBloodPressureStatus(true) / setBloodOxygenStatus(true)
//                            2097156 / 2097155 the latest reading of the data file
// Every other command is only recorded, with its arguments (StandinWatch.args).
// Its "find my phone" key (findPhone) sends event 2097159.
package standin.watch;

import com.dalvanex.blesdk.decode.entity.device.DeviceInfoBean;
import com.dalvanex.blesdk.decode.entity.health.BloodOxygenValue;
import com.dalvanex.blesdk.decode.entity.health.BloodPressureValue;
import com.dalvanex.blesdk.decode.entity.health.HeartRateBean;
import com.dalvanex.blesdk.decode.entity.health.HeartRateValue;
import com.dalvanex.blesdk.decode.entity.sleep.SleepBean;
import com.dalvanex.blesdk.decode.entity.sport.SportBean;
import com.dalvanex.blesdk.decode.entity.sport.SportModeBean;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEManager;
import com.dalvanex.blesdk.encapsulation.ble.SNBLEScanner;
import com.dalvanex.blesdk.encapsulation.cmd.SNCMD;
import com.dalvanex.blesdk.encapsulation.entity.SNBLEDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SnLink implements SNBLEManager.Transport, SNBLEScanner.Radio {

    /** The SN SDK's error code of a connect that found nothing. */
    private static final int GATT_TIMEOUT = 133;

    private final StandinWatch watch;
    private volatile WatchData.Watch linked;
    /** The heart-rate measurement runs (setHeartRateStatus). */
    private volatile boolean measuring;

    SnLink(StandinWatch watch) {
        this.watch = watch;
    }

    WatchData.Watch linked() {
        return linked;
    }

    @Override
    public void scan(boolean start) {
        if (!start) {
            return;
        }
        watch.later(new Runnable() {
            @Override
            public void run() {
                for (WatchData.Watch w : watch.watches("sn", "kct", "zh")) {
                    SNBLEScanner.found(new SNBLEDevice(watch.device(w), w.name, w.address.toUpperCase(), w.rssi));
                }
            }
        });
    }

    @Override
    public void connect(final String mac) {
        final WatchData.Watch w = watch.watchAt(mac, "sn");
        if (w == null) {
            watch.later(new Runnable() {
                @Override
                public void run() {
                    if (SNBLEManager.getInstance().isConnecting()) {
                        SNBLEManager.getInstance().failed(GATT_TIMEOUT);
                    }
                }
            }, 3000);
            return;
        }
        watch.later(new Runnable() {
            @Override
            public void run() {
                if (!SNBLEManager.getInstance().isConnecting()) {
                    return;
                }
                linked = w;
                watch.device(w);
                SNBLEManager.getInstance().connected();
                watch.later(new Runnable() {
                    @Override
                    public void run() {
                        if (linked == w) {
                            SNBLEManager.getInstance().notifyEnabled();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void disconnect() {
        linked = null;
    }

    void drop() {
        if (linked != null) {
            linked = null;
            SNBLEManager.getInstance().disconnected();
        }
    }

    @Override
    public void write(byte[] frame) {
        String name;
        Object[] args;
        try {
            Object[] command = SNCMD.readFrame(frame);
            name = (String) command[0];
            args = (Object[]) command[1];
        } catch (Exception e) {
            watch.record("sn", "?");
            return;
        }
        watch.record("sn", name, args);
        if (linked == null) {
            return;
        }
        WatchData d = watch.data;
        boolean on = args.length > 0 && Boolean.TRUE.equals(args[0]);
        switch (name) {
            case "getDeviceInfo":
                deliver(2097160, new DeviceInfoBean(firmware(), d.battery, 0));
                break;
            case "getRealTimeSportData":
                deliver(1048576, days(0));
                break;
            case "getHistorySportData":
                deliver(1048577, days(Integer.MIN_VALUE));
                break;
            case "getHistoryHeartRateData":
                deliver(1048579, heartRates());
                break;
            case "getHistorySportModelData":
                deliver(1048584, workouts());
                break;
            case "getHistorySleepData":
                deliver(1048578, nights());
                break;
            case "setHeartRateStatus":
                measuring = on;
                if (on && !d.heartRate.isEmpty()) {
                    List<Integer> samples = new ArrayList<>(d.heartRate.get(0).samples.values());
                    watch.measure(samples, samples.size() - 1, () -> measuring && linked != null, bpm -> deliver(2097154, new HeartRateValue(bpm)));
                }
                break;
            case "setBloodPressureStatus":
                if (on && !d.bloodPressure.isEmpty()) {
                    WatchData.Pressure p = d.bloodPressure.get(0);
                    deliver(2097156, new BloodPressureValue(p.sbp, p.dbp));
                }
                break;
            case "setBloodOxygenStatus":
                if (on && !d.oxygen.isEmpty()) {
                    deliver(2097155, new BloodOxygenValue(d.oxygen.get(0).value));
                }
                break;
            default:
                break;
        }
    }

    private int firmware() {
        try {
            return Integer.parseInt(linked.firmware);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The days of the data file (only the day offset, unless MIN_VALUE), as 48 half-hour slots each. */
    private List<SportBean> days(int only) {
        WatchData d = watch.data;
        List<SportBean> list = new ArrayList<>();
        for (WatchData.Day day : d.activity) {
            if (only != Integer.MIN_VALUE && day.day != only) {
                continue;
            }
            List<SportBean.StepBean> steps = new ArrayList<>();
            List<SportBean.CalorieBean> calories = new ArrayList<>();
            List<SportBean.DistanceBean> distances = new ArrayList<>();
            for (int slot = 0; slot < 48; slot++) {
                Integer hour = day.hourlySteps.get(String.valueOf(slot / 2));
                int s = hour == null ? 0 : slot % 2 == 0 ? (hour + 1) / 2 : hour / 2;
                steps.add(new SportBean.StepBean(s));
                calories.add(new SportBean.CalorieBean(Math.round(d.kcal(s))));
                distances.add(new SportBean.DistanceBean(d.distanceM(s)));
            }
            int total = d.steps(day);
            list.add(new SportBean(WatchData.date(day.day), total, Math.round(d.kcal(total)), d.distanceM(total), steps, calories, distances));
        }
        return list;
    }

    private List<SportModeBean> workouts() {
        List<SportModeBean> list = new ArrayList<>();
        for (WatchData.Workout w : watch.data.workouts) {
            SportModeBean b = new SportModeBean();
            int start = WatchData.minutes(w.time);
            b.setModeType(WatchData.sport(w, 1, 2, 11, 4));
            b.setDate(WatchData.date(w.day));
            b.setBeginDateTime(b.getDate() + " " + WatchData.hhmm(start) + ":00");
            b.setEndDateTime(WatchData.date(w.day + (start + w.minutes) / 1440) + " " + WatchData.hhmm(start + w.minutes) + ":00");
            b.setTakeMinutes(w.minutes);
            b.setStep(w.steps);
            b.setDistance(w.distanceM);
            b.setCalorie(w.kcal * 1000);
            list.add(b);
        }
        return list;
    }

    private List<HeartRateBean> heartRates() {
        List<HeartRateBean> list = new ArrayList<>();
        for (WatchData.Pulse p : watch.data.heartRate) {
            List<HeartRateBean.HeartRateDetailsBean> details = new ArrayList<>();
            for (Map.Entry<String, Integer> e : p.samples.entrySet()) {
                details.add(new HeartRateBean.HeartRateDetailsBean(WatchData.date(p.day) + " " + e.getKey() + ":00", e.getValue()));
            }
            list.add(new HeartRateBean(details));
        }
        return list;
    }

    private List<SleepBean> nights() {
        WatchData d = watch.data;
        List<SleepBean> list = new ArrayList<>();
        for (WatchData.Night n : d.sleep) {
            List<WatchData.Phase> phases = d.phases(n);
            if (phases.isEmpty()) {
                continue;
            }
            List<SleepBean.SleepDetailsBean.SleepData> data = new ArrayList<>();
            for (WatchData.Phase p : phases) {
                int status = "light".equals(p.kind) ? 0 : "deep".equals(p.kind) ? 1 : 2;
                data.add(new SleepBean.SleepDetailsBean.SleepData(status, p.length, p.length));
            }
            WatchData.Phase first = phases.get(0);
            WatchData.Phase last = phases.get(phases.size() - 1);
            String begin = WatchData.date(first.day) + " " + WatchData.hhmm(first.start) + ":00";
            int endMinute = last.start + last.length;
            String end = WatchData.date(last.day + endMinute / 1440) + " " + WatchData.hhmm(endMinute) + ":00";
            List<SleepBean.SleepDetailsBean> details = new ArrayList<>();
            details.add(new SleepBean.SleepDetailsBean(begin, end, data));
            list.add(new SleepBean(WatchData.date(n.night + 1), d.total(n, "deep"), d.total(n, "light"), d.total(n, "awake"), details));
        }
        return list;
    }

    /** The watch's "find my phone" key: the SN SDK's event 2097159. */
    /** An event of the watch's own (a key pressed on it) reaches the app. */
    void event(final int eventType) {
        watch.later(new Runnable() {
            @Override
            public void run() {
                if (linked != null && SNBLEManager.getInstance().isConnected()) {
                    SNBLEManager.getInstance().deliverEvent(eventType);
                }
            }
        });
    }

    void findPhone() {
        watch.later(new Runnable() {
            @Override
            public void run() {
                if (linked != null && SNBLEManager.getInstance().isConnected()) {
                    SNBLEManager.getInstance().deliverEvent(2097159);
                }
            }
        });
    }

    private void deliver(final int eventType, final Object data) {
        watch.later(new Runnable() {
            @Override
            public void run() {
                if (linked != null && SNBLEManager.getInstance().isConnected()) {
                    SNBLEManager.getInstance().deliverData(eventType, data);
                }
            }
        });
    }
}
