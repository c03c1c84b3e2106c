// Stand-in for the app self-upgrade of the firmware/app update (FOTA) SDK, started by its download
// service (DLService). Like the fotaupgrade.SelfUpgradeConfig stand-in, it never upgrades the app:
// execute only logs.
package fotaservice;

import android.content.Context;

import fotalog.Logger;

public class SelfUpgradeTask {

    private Context context;

    public SelfUpgradeTask setContext(Context context) {
        this.context = context;
        return this;
    }

    public SelfUpgradeTask build() {
        return this;
    }

    public void execute() {
        Logger.log("SelfUpgradeTask", "self upgrade is not available");
    }
}
