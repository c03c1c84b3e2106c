/*
 * Static console logger that prints only when both enabled and verbose are true. infof and debugf
 * call String.format before checking the flags, so formatting runs, and can throw, even when
 * output is off.
 */
package app.ble2;

public class Logger {

    public static boolean enabled = false;
    /**
     * setEnabled alone produces no output; verbose must also be true.
     */
    public static boolean verbose = false;
    public static void info(String log) {
        log = passThrough(log);
        if (isEnabled() && verbose) System.out.println(log);
    }

    public static void infof(String format, Object... parameters) {
        String log = passThrough(String.format(format, parameters));
        if (isEnabled() && verbose) System.out.println(log);
    }

    public static void debugf(String format, Object... parameters) {
        String log = passThrough(String.format(format, parameters));
        if (isEnabled() && verbose) System.out.println(log);
    }

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static String passThrough(String toString) {
        return toString;
    }
}
