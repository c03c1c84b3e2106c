/*
 * Holds one list entry's icon, package name, display name and checked flag as a plain mutable
 * bean. ApkInfoAdapter reads the fields for each row and sets the checked flag when the row's
 * checkbox is clicked.
 */
package app.selector;

import android.graphics.drawable.Drawable;

public class ApkInfo {

    private Drawable icon;

    private String packageName;

    private String appName;

    /**
     * Written by the adapter's click handler, but the checkbox shown in a row is read from
     * ServiceUtils, not from this field.
     */
    private boolean checked;

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    @Override
    public String toString() {
        return "ApkInfo{" +
                "drawable=" + icon +
                ", appName='" + packageName + '\'' +
                ", appPackageName='" + appName + '\'' +
                ", check=" + checked +
                '}';
    }
}
