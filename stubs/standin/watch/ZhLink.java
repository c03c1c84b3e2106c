// Part of the stand-in watch (standin.watch): a ZhBracelet-family watch (family "zh", DW-027F) behind
// the bound service stand-in (ZhBraceletService). connectDevice links it (onConnect) or fails
// (onConnectFailed); after the app's syncTime it reports, through the service's performer
// listeners, the device info (firmware), each day's motion (steps, kcal, km, 24 hourly steps),
// each night's sleep (dated by its morning, phase start times), each day's heart rate (one value
// per five minutes), then onResponseComplete. openMeasurement answers one heart-rate and
// blood-pressure reading. Every other command is only recorded.
package standin.watch;

import com.zjw.zhbraceletsdk.bean.DeviceInfo;
import com.zjw.zhbraceletsdk.bean.HeartInfo;
import com.zjw.zhbraceletsdk.bean.MotionInfo;
import com.zjw.zhbraceletsdk.bean.SleepData;
import com.zjw.zhbraceletsdk.bean.SleepInfo;
import com.zjw.zhbraceletsdk.bean.WoHeartInfo;
import com.zjw.zhbraceletsdk.linstener.SimplePerformerListener;
import com.zjw.zhbraceletsdk.service.ZhBraceletService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ZhLink implements ZhBraceletService.Transport {

    private final StandinWatch watch;
    private volatile WatchData.Watch linked;
    private volatile ZhBraceletService service;

    ZhLink(StandinWatch watch) {
        this.watch = watch;
    }

    WatchData.Watch linked() {
        return linked;
    }

    void drop() {
        ZhBraceletService s = service;
        if (linked != null && s != null) {
            linked = null;
            s.disconnected();
        }
    }

    @Override
    public void command(final ZhBraceletService s, String name, Object... args) {
        watch.record("zh", name, args);
        service = s;
        switch (name) {
            case "connectDevice": {
                final WatchData.Watch w = watch.watchAt((String) args[0], "zh");
                watch.later(new Runnable() {
                    @Override
                    public void run() {
                        if (w == null) {
                            s.connectFailed();
                        } else {
                            linked = w;
                            watch.device(w);
                            s.connected();
                        }
                    }
                });
                break;
            }
            case "disconnectDevice":
                if (linked != null) {
                    linked = null;
                    watch.later(new Runnable() {
                        @Override
                        public void run() {
                            s.disconnected();
                        }
                    });
                }
                break;
            case "syncTime":
                if (linked != null) {
                    report(s);
                }
                break;
            case "openMeasurement":
                if (linked != null && !watch.data.bloodPressure.isEmpty()) {
                    final WatchData.Pressure p = watch.data.bloodPressure.get(0);
                    final int bpm = latestPulse();
                    watch.later(new Runnable() {
                        @Override
                        public void run() {
                            for (SimplePerformerListener l : s.performerListeners()) {
                                l.onResponseHeartInfo(new HeartInfo(bpm, p.sbp, p.dbp));
                            }
                        }
                    }, 1000);
                }
                break;
            default:
                break;
        }
    }

    private int latestPulse() {
        int bpm = 0;
        for (WatchData.Pulse p : watch.data.heartRate) {
            for (int v : p.samples.values()) {
                bpm = v;
            }
        }
        return bpm;
    }

    private void report(final ZhBraceletService s) {
        final WatchData d = watch.data;
        final WatchData.Watch w = linked;
        watch.later(new Runnable() {
            @Override
            public void run() {
                List<SimplePerformerListener> listeners = s.performerListeners();
                for (SimplePerformerListener l : listeners) {
                    l.onResponseDeviceInfo(new DeviceInfo(w.firmware));
                }
                for (WatchData.Day day : d.activity) {
                    List<Integer> hours = new ArrayList<>();
                    for (int h = 0; h < 24; h++) {
                        Integer steps = day.hourlySteps.get(String.valueOf(h));
                        hours.add(steps == null ? 0 : steps);
                    }
                    int total = d.steps(day);
                    MotionInfo motion = new MotionInfo(WatchData.date(day.day), total, d.kcal(total), d.distanceM(total) / 1000f, hours);
                    for (SimplePerformerListener l : listeners) {
                        l.onResponseMotionInfo(motion);
                    }
                }
                for (WatchData.Night n : d.sleep) {
                    List<SleepData> starts = new ArrayList<>();
                    for (List<String> phase : n.phases) {
                        starts.add(new SleepData(phase.get(0)));
                    }
                    SleepInfo sleep = new SleepInfo(WatchData.date(n.night + 1), d.total(n, "deep"), d.total(n, "light"), starts);
                    for (SimplePerformerListener l : listeners) {
                        l.onResponseSleepInfo(sleep);
                    }
                }
                for (WatchData.Pulse p : d.heartRate) {
                    List<Integer> values = new ArrayList<>();
                    for (int i = 0; i < 288; i++) {
                        values.add(0);
                    }
                    for (Map.Entry<String, Integer> e : p.samples.entrySet()) {
                        values.set(WatchData.minutes(e.getKey()) / 5, e.getValue());
                    }
                    WoHeartInfo heart = new WoHeartInfo(WatchData.date(p.day), values);
                    for (SimplePerformerListener l : listeners) {
                        l.onResponseWoHeartInfo(heart);
                    }
                }
                for (SimplePerformerListener l : listeners) {
                    l.onResponseComplete();
                }
            }
        });
    }
}
