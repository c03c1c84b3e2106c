/*
 * Turns pipe-separated status strings from the wristband into app state. handleAlert posts an
 * integer AmountEvent on the default EventBus, and handleSwitches stores two boolean unit settings
 * through SharedPrefsHelper. Callers share one lazily created instance.
 */
package app.wristband.sync;

import app.util.AppKeys;
import app.util.StepCalculator;
import app.util.SharedPrefsHelper;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.AmountEvent;
import org.greenrobot.eventbus.EventBus;

public class SwitchStatusHandler {

    private static SwitchStatusHandler instance;

    public static SwitchStatusHandler getInstance() {
        if (instance == null) {
            instance = new SwitchStatusHandler();
        }
        return instance;
    }

    /**
     * With a '|', the second field is parsed if present, otherwise the whole string is parsed. For
     * example, "x|42" posts 42 and "7" posts 7. A non-numeric value makes parseInt throw
     * NumberFormatException to the caller.
     */
    public void handleAlert(String data) {
        if (data.contains("|")) {
            String[] dataArray = data.split("\\|");
            if (dataArray.length > 1) {
                data = dataArray[1];
            }
            if (!StepCalculator.isBlank(data)) {
                int argInt = Integer.parseInt(data);
                EventBus.getDefault().post(new AmountEvent(argInt));
            }
        } else {
            if (!StepCalculator.isBlank(data)) {
                int argInt = Integer.parseInt(data);
                EventBus.getDefault().post(new AmountEvent(argInt));
            }
        }
    }

    /**
     * Field 0 sets settingUnitKey and the optional field 1 sets settingUnitTempKey. Any value
     * other than "0" stores true, so "1|0" stores true for the unit and false for the temperature
     * unit.
     */
    public void handleSwitches(String data) {
        if (!StepCalculator.isBlank(data)) {
            String[] dataArray = data.split("\\|");
            if (dataArray.length > 1) {
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitTempKey, !dataArray[1].equals("0"));
            }
            SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, !dataArray[0].equals("0"));
        }
    }
}
