// Stand-in for the logger of the firmware/app update (FOTA) SDK (fotalog.Logger): messages at or
// above the set level (android.util.Log priorities, 3 = DEBUG ... 7 = ASSERT) go to logcat and, once
// a log file is set, are also appended to that file.
package fotalog;

import android.util.Log;

import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Logger {

    private static int level = Log.DEBUG;
    private static String logFile;

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void setLogFile(String path) {
        logFile = path;
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    private static synchronized void write(int priority, String tag, String msg) {
        if (priority < level) {
            return;
        }
        Log.println(priority, tag, String.valueOf(msg));
        if (logFile == null) {
            return;
        }
        try (FileWriter writer = new FileWriter(logFile, true)) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            writer.write(time + " " + tag + ": " + msg + "\n");
        } catch (Exception e) {
            Log.w("Logger", "log file not written: " + e.getMessage());
        }
    }
}
