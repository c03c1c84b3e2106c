package app.selector;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import app.util.StepCalculator;

import java.util.ArrayList;
import java.util.List;

public class ApkInfoLoader {

    /**
     * Returns an empty list when nothing qualifies. It returns null if any lookup throws, and
     * entries already collected are discarded.
     */
    public static List<ApkInfo> loadInstalledApps(PackageManager manager) {
        List<ApkInfo> list = new ArrayList<>();
        try {
            List<PackageInfo> packageInfoList = manager.getInstalledPackages(0);
            if (packageInfoList != null && packageInfoList.size() > 0) {
                for (int i = 0; i < packageInfoList.size(); i++) {
                    PackageInfo packageInfo = packageInfoList.get(i);
                    if (packageInfo == null || StepCalculator.isBlank(packageInfo.packageName)) {
                        continue;
                    }
                    Log.d("trace1", "getApkInfoList: " + packageInfo.packageName);
                    ApplicationInfo applicationInfo = manager.getApplicationInfo(packageInfo.packageName, 0);
                    if (applicationInfo == null) {
                        continue;
                    }
                    String appName = (String) manager.getApplicationLabel(applicationInfo);
                    Drawable drawable = packageInfo.applicationInfo.loadIcon(manager);

                    ApkInfo info = new ApkInfo();
                    info.setIcon(drawable);
                    info.setPackageName(packageInfo.packageName);
                    info.setAppName(appName);

                    // The entry is built first and then dropped if the package is filtered out.
                    if (isIncluded(packageInfo)) {
                        list.add(info);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isIncluded(PackageInfo packageInfo) {
        // All names are joined into one string and matched with contains. Any package name that is
        // a substring of it, such as "com.twitter", is also excluded.
        String filter = "com.facebook.katanacom.twitter.androidcom.whatsappcom.skype.rovercom.tencent.mobileqqcom.tencent.mm";
        if (filter.contains(packageInfo.packageName)) {
            return false;
        }
        return true;
    }

}
