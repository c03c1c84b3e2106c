// Part of the stand-in watch (standin.watch): the link of the KCT SDK stand-in (KCTBluetoothManager).
// A connect with type 2 is the classic link of a MediaTek-family watch (MtkLink); with type 1 it
// links a KCT-family watch (family "kct"), which answers the frames of com.kct.command.KctFrame:
//   getFirmwareData   item 0x13: firmware version, then three more values
//   synData(type, ..) an empty history ("") under the item of its kind: 1 steps (0xa3),
//                     2 heart rate (0xa4), 3 sleep (0xa2); workouts (0xa5, type 1 walk, 2 run,
//                     11 bike, 4 hike): 5 with a date, that day's first workout in full (metres,
//                     seconds, calories x1000), 4 the list of all (start and end time, steps, kcal)
// Every other command is only recorded.
package standin.watch;

import android.bluetooth.BluetoothDevice;

import com.kct.bluetooth.KCTBluetoothManager;
import com.kct.command.KctFrame;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

class KctLink implements KCTBluetoothManager.Transport {

    private final StandinWatch watch;
    private volatile WatchData.Watch linked;

    KctLink(StandinWatch watch) {
        this.watch = watch;
    }

    WatchData.Watch linked() {
        return linked;
    }

    @Override
    public void connect(final BluetoothDevice device, int type) {
        if (type == 2) {
            watch.mtk.connect(device);
            return;
        }
        watch.later(new Runnable() {
            @Override
            public void run() {
                WatchData.Watch w = watch.watchAt(device.getAddress(), "kct");
                if (w == null) {
                    KCTBluetoothManager.getInstance().setConnectState(KCTBluetoothManager.STATE_DISCONNECTED);
                    return;
                }
                linked = w;
                KCTBluetoothManager.getInstance().setConnectState(KCTBluetoothManager.STATE_CONNECTED);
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
            KCTBluetoothManager.getInstance().setConnectState(KCTBluetoothManager.STATE_DISCONNECTED);
        }
    }

    @Override
    public void write(byte[] frame) {
        String name;
        Object[] args;
        try {
            Object[] command = KctFrame.readCommand(frame);
            name = (String) command[0];
            args = (Object[]) command[1];
        } catch (Exception e) {
            watch.record("kct", "?");
            return;
        }
        watch.record("kct", name, args);
        if (linked == null) {
            return;
        }
        switch (name) {
            case "getFirmwareData":
                reply(KctFrame.reply(0x13, true, linked.firmware, "", "", ""));
                break;
            case "synData": {
                int type = args.length > 0 && args[0] instanceof Integer ? (Integer) args[0] : 0;
                int item = type == 1 ? 0xa3 : type == 2 ? 0xa4 : type == 3 ? 0xa2 : 0xa5;
                reply(KctFrame.reply(item, true, item != 0xa5 ? "" : workouts(type, args.length > 1 ? args[1] : null)));
                break;
            }
            default:
                break;
        }
    }

    /** Type 5: the date's first workout as one record, or ""; type 4: all workouts as a list. */
    private Object workouts(int type, Object date) {
        ArrayList<HashMap<String, Object>> list = new ArrayList<>();
        for (WatchData.Workout w : watch.data.workouts) {
            Calendar c = WatchData.dayStart(w.day);
            int start = WatchData.minutes(w.time);
            int end = start + w.minutes;
            HashMap<String, Object> m = new HashMap<>();
            m.put("type", WatchData.sport(w, 1, 2, 11, 4));
            m.put("year", c.get(Calendar.YEAR));
            m.put("month", c.get(Calendar.MONTH) + 1);
            m.put("day", c.get(Calendar.DAY_OF_MONTH));
            if (type == 5) {
                if (!WatchData.date(w.day).equals(date)) {
                    continue;
                }
                m.put("hour", start / 60);
                m.put("minute", start % 60);
                m.put("second", 0);
                m.put("sportTime", w.minutes * 60);
                m.put("sportDistance", w.distanceM);
                m.put("sportCalorie", w.kcal * 1000);
                m.put("sportStep", w.steps);
                for (String key : new String[]{"maxHeart", "avgHeart", "minHeart", "maxFrequency", "avgFrequency", "minFrequency", "gpsNumber"}) {
                    m.put(key, 0);
                }
                m.put("maxPace", WatchData.pace(w));
                m.put("avgPace", WatchData.pace(w));
                m.put("minPace", WatchData.pace(w));
                return m;
            }
            m.put("startHour", start / 60);
            m.put("startMin", start % 60);
            m.put("endHour", end / 60);
            m.put("endMin", end % 60);
            m.put("step", w.steps);
            m.put("calorie", (float) w.kcal);
            list.add(m);
        }
        return type == 5 || list.isEmpty() ? "" : list;
    }

    private void reply(final byte[] frame) {
        watch.later(new Runnable() {
            @Override
            public void run() {
                if (linked != null) {
                    KCTBluetoothManager.getInstance().receive(frame);
                }
            }
        });
    }
}
