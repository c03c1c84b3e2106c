package app.wristband.sync;

import app.util.AppKeys;
import app.util.CommonUtils;
import app.util.SharedPrefsHelper;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.event.AmountEvent;

public class SwitchStatusHandler {

    private static SwitchStatusHandler instance;

    /**
     * Created lazily on first call without synchronization.
     */
    public static SwitchStatusHandler getInstance() {
        if (instance == null) {
            instance = new SwitchStatusHandler();
        }
        return instance;
    }

    /**
     * Accepts a bare integer like "42" or a barred form like "3|42"; either way 42 is posted as an
     * AmountEvent. Text that is not an integer makes parseInt throw to the caller.
     */
    public void handleAlert(String data) {
        if (data.contains("|")) {
            String[] dataArray = data.split("\\|");
            if (dataArray.length > 1) {
                data = dataArray[1];
            }
            if (!CommonUtils.isBlank(data)) {
                int argInt = Integer.parseInt(data);
                ga.c_2.c().l(new AmountEvent(argInt));
            }
        } else {
            if (!CommonUtils.isBlank(data)) {
                int argInt = Integer.parseInt(data);
                ga.c_2.c().l(new AmountEvent(argInt));
            }
        }
    }

    /**
     * Field 0 sets the unit switch and the optional field 1 sets the temperature unit. Any value
     * other than "0" stores true, so "1|0" stores true and false.
     */
    public void handleSwitches(String data) {
        if (!CommonUtils.isBlank(data)) {
            String[] dataArray = data.split("\\|");
            if (dataArray.length > 1) {
                SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitTempKey, !dataArray[1].equals("0"));
            }
            SharedPrefsHelper.putBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitKey, !dataArray[0].equals("0"));
        }
    }
}
