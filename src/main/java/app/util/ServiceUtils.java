package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Service and package queries, and the user's list of extra apps whose notifications go to the
 * watch. That list is kept in order under "PUSH_PACKAGES"; an app's push index is its 1-based place
 * in it, which the watch gets as app id index + 10009 and sends back to switch the app off.
 */
public class ServiceUtils {

    private static final String PUSH_PACKAGES_KEY = "PUSH_PACKAGES";

    private static ServiceUtils instance;

    public static ServiceUtils getInstance() {
        if (instance == null) {
            instance = new ServiceUtils();
        }
        return instance;
    }

    /**
     * The installed app's label.
     */
    public String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /**
     * The installed app's versionName, or "" when it cannot be read.
     */
    public String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * True when a running service of this app has the given simple class name.
     */
    public static boolean isServiceRunning(Context context, String serviceName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            String className = info.service.getClassName();
            if (className.equals(serviceName) || className.endsWith("." + serviceName)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<String> getPackages(Context context) {
        Object stored = SharedPrefsHelper.getObject(context, PUSH_PACKAGES_KEY);
        if (stored instanceof ArrayList) {
            return (ArrayList<String>) stored;
        }
        return new ArrayList<>();
    }

    public static void addPackage(Context context, String packageName) {
        ArrayList<String> packages = getPackages(context);
        if (!packages.contains(packageName)) {
            packages.add(packageName);
            SharedPrefsHelper.putObject(context, PUSH_PACKAGES_KEY, packages);
        }
    }

    public static void removePackage(Context context, String packageName) {
        ArrayList<String> packages = getPackages(context);
        if (packages.remove(packageName)) {
            SharedPrefsHelper.putObject(context, PUSH_PACKAGES_KEY, packages);
        }
    }

    public static boolean isPackageSelected(Context context, String packageName) {
        return getPackages(context).contains(packageName);
    }

    public static boolean isKnownPushApp(Context context, String packageName) {
        return isPackageSelected(context, packageName);
    }

    /**
     * 1-based place of the app in the list, 0 when it is not in it.
     */
    public static int getPushAppIndex(Context context, String packageName) {
        return getPackages(context).indexOf(packageName) + 1;
    }

    /**
     * The watch switched off the app with this push index: it leaves the list.
     */
    public static void handleCustomCommand(Context context, int index) {
        ArrayList<String> packages = getPackages(context);
        if (index >= 1 && index <= packages.size()) {
            packages.remove(index - 1);
            SharedPrefsHelper.putObject(context, PUSH_PACKAGES_KEY, packages);
        }
    }
}
