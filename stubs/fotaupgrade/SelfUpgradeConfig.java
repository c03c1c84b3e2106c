// Stand-in for the self-upgrade settings of the firmware/app update (FOTA) SDK
// (fotaupgrade.SelfUpgradeConfig): whether and how the SDK upgrades the app itself. The stand-in
// only keeps the settings; it never upgrades the app.
package fotaupgrade;

public class SelfUpgradeConfig {

    private static SelfUpgradeConfig instance;

    public boolean checkOnStart;
    public boolean forceUpgrade;
    public boolean showNotify;
    public boolean wifiOnly;
    public boolean silent;
    public boolean deltaEnabled;
    public boolean allowRoaming;
    public boolean enabled;

    public static synchronized SelfUpgradeConfig getInstance() {
        if (instance == null) {
            instance = new SelfUpgradeConfig();
        }
        return instance;
    }

    public SelfUpgradeConfig setCheckOnStart(boolean checkOnStart) {
        this.checkOnStart = checkOnStart;
        return this;
    }

    public SelfUpgradeConfig setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
        return this;
    }

    public SelfUpgradeConfig setShowNotify(boolean showNotify) {
        this.showNotify = showNotify;
        return this;
    }

    public SelfUpgradeConfig setWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        return this;
    }

    public SelfUpgradeConfig setSilent(boolean silent) {
        this.silent = silent;
        return this;
    }

    public SelfUpgradeConfig setDeltaEnabled(boolean deltaEnabled) {
        this.deltaEnabled = deltaEnabled;
        return this;
    }

    public SelfUpgradeConfig setAllowRoaming(boolean allowRoaming) {
        this.allowRoaming = allowRoaming;
        return this;
    }

    public SelfUpgradeConfig setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
