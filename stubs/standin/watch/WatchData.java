// Part of the stand-in watch (standin.watch): what the data file (watch-data.json) holds, and the
// records worked out from it in the units each family's protocol carries.
package standin.watch;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class WatchData {

    /** One watch in range. family: mtk, sn, m1, pulse, kct or zh. */
    public static class Watch {
        public String family;
        public String name;
        public String address;
        public int rssi = -60;
        public String firmware = "";
        /** Days since the watch last got the assisted-GPS (EPO) file (MediaTek family). */
        public int agpsAgeDays;
    }

    /** One day's steps, by hour of the day. */
    public static class Day {
        public int day;
        public Map<String, Integer> hourlySteps = new TreeMap<>();
    }

    /** One night: phases [time, light|deep|awake|end], starting on the evening of the night's day. */
    public static class Night {
        public int night;
        public List<List<String>> phases = new ArrayList<>();
    }

    public static class Pulse {
        public int day;
        public Map<String, Integer> samples = new TreeMap<>();
    }

    public static class Pressure {
        public int day;
        public String time;
        public int sbp;
        public int dbp;
    }

    public static class Oxygen {
        public int day;
        public String time;
        public int value;
    }

    /** One body-temperature reading, with the skin temperature at the wrist (°C). */
    public static class Temperature {
        public int day;
        public String time;
        public double body;
        public double wrist;
    }

    /** One workout the watch recorded: its start, sport (walk, run, bike, hike) and totals. */
    public static class Workout {
        public int day;
        public String time;
        public String sport;
        public int minutes;
        public int distanceM;
        public int steps;
        public int kcal;
    }

    public int latencyMs = 300;
    public int battery = 80;
    public float strideM = 0.7f;
    public float kcalPerStep = 0.04f;
    public List<Watch> watches = new ArrayList<>();
    public List<Day> activity = new ArrayList<>();
    public List<Night> sleep = new ArrayList<>();
    public List<Pulse> heartRate = new ArrayList<>();
    public List<Pressure> bloodPressure = new ArrayList<>();
    public List<Oxygen> oxygen = new ArrayList<>();
    public List<Temperature> temperature = new ArrayList<>();
    public List<Workout> workouts = new ArrayList<>();

    public static WatchData read(File file) throws IOException {
        try (InputStream in = Files.newInputStream(file.toPath())) {
            return read(in);
        }
    }

    public static WatchData read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, WatchData.class);
        }
    }

    public Watch watch(String family) {
        for (Watch w : watches) {
            if (w.family.equals(family)) {
                return w;
            }
        }
        return null;
    }

    public Watch watchAt(String address) {
        for (Watch w : watches) {
            if (w.address.equalsIgnoreCase(address)) {
                return w;
            }
        }
        return null;
    }

    // ---- time: days are counted from today on the phone's clock

    static Calendar dayStart(int offset) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c;
    }

    /** "yyyy-MM-dd" of the day offset. */
    static String date(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(dayStart(offset).getTime());
    }

    static int minutes(String hhmm) {
        String[] p = hhmm.split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    /** Epoch milliseconds of a time "HH:mm" on the day offset. */
    static long millis(int offset, String hhmm) {
        return dayStart(offset).getTimeInMillis() + minutes(hhmm) * 60000L;
    }

    static String hhmm(int minutes) {
        minutes = ((minutes % 1440) + 1440) % 1440;
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    // ---- activity

    int steps(Day d) {
        int sum = 0;
        for (int s : d.hourlySteps.values()) {
            sum += s;
        }
        return sum;
    }

    int distanceM(int steps) {
        return Math.round(steps * strideM);
    }

    float kcal(int steps) {
        return steps * kcalPerStep;
    }

    /** Minutes walked: one minute per 100 steps. */
    int activeMinutes(int steps) {
        return steps / 100;
    }

    // ---- workouts

    /** The workout's sport in a family's codes, given in the order walk, run, bike, hike. */
    static int sport(Workout w, int... codes) {
        int i = Arrays.asList("walk", "run", "bike", "hike").indexOf(w.sport);
        return codes[Math.max(i, 0)];
    }

    /** Epoch milliseconds of the workout's start. */
    static long start(Workout w) {
        return millis(w.day, w.time);
    }

    /** Seconds per kilometre, 0 without distance. */
    static int pace(Workout w) {
        return w.distanceM == 0 ? 0 : Math.round(w.minutes * 60000f / w.distanceM);
    }

    // ---- sleep: one phase runs from its time to the next phase's time

    public static class Phase {
        public final int day;       // day offset of the phase start
        public final int start;     // minute of the day
        public final int length;    // minutes
        public final String kind;   // light, deep, awake

        Phase(int day, int start, int length, String kind) {
            this.day = day;
            this.start = start;
            this.length = length;
            this.kind = kind;
        }
    }

    List<Phase> phases(Night n) {
        List<Phase> list = new ArrayList<>();
        int day = n.night;
        int last = -1;
        for (int i = 0; i + 1 < n.phases.size(); i++) {
            int start = minutes(n.phases.get(i).get(0));
            int end = minutes(n.phases.get(i + 1).get(0));
            if (last >= 0 && start < last) {
                day++;
            }
            int length = end >= start ? end - start : end + 1440 - start;
            list.add(new Phase(day, start, length, n.phases.get(i).get(1)));
            last = start;
        }
        return list;
    }

    int total(Night n, String kind) {
        int sum = 0;
        for (Phase p : phases(n)) {
            if (p.kind.equals(kind)) {
                sum += p.length;
            }
        }
        return sum;
    }
}
