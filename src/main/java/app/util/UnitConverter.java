/*
 * Converts metric values to imperial ones according to the user's unit settings, and supplies the
 * matching unit labels. isImperial reads the distance-unit preference and returns 1 or 0.
 * convertFromMetric, toKilometers, toMiles and both unit-label methods check it on every call, so
 * a changed setting takes effect at once. Temperature uses a separate preference in
 * formatTemperature. Decimal results are cut toward zero rather than rounded.
 */
package app.util;

import android.content.Context;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class UnitConverter {
    /**
     * Public mutable factors shared by every conversion in this class. A change to any of them
     * affects all callers.
     */
    public static float cmPerInch = 2.54f;
    static float feetPerCm = 0.0328084f;
    static float feetPerMeter = 3.28084f;
    public static float inchPerCm = 0.3937008f;
    static float kgPerPound = 0.4535924f;
    public static float milePerKm = 0.6213712f;
    static float poundPerKg = 2.2046225f;

    public static double truncateOrDefault(double value, int scale, double fallback) {
        double doubleValue = new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.DOWN).doubleValue();
        return doubleValue == 0.0d ? fallback : doubleValue;
    }

    /**
     * Truncates rather than rounds, so 1.239 gives 1.23, and 0.004 gives fallback because its
     * result is zero.
     */
    public static double roundToTwoDecimals(double value, double fallback) {
        return truncateOrDefault(value, 2, fallback);
    }

    /**
     * Applies a factor only when isImperial returns 1. Codes 2 to 8 each pick one factor, so code
     * 6 turns 10 into about 6.213712. Other codes, and the metric setting, return the value
     * unchanged.
     */
    public static float convertFromMetric(float value, int unitType) {
        float factor;
        if (isImperial(HitFitApplication.getInstance()) != 1) {
            return value;
        }
        switch (unitType) {
            case 2:
                factor = inchPerCm;
                break;
            case 3:
                factor = poundPerKg;
                break;
            case 4:
                factor = feetPerMeter;
                break;
            case 5:
                factor = feetPerCm;
                break;
            case 6:
                factor = milePerKm;
                break;
            case 7:
                factor = cmPerInch;
                break;
            case 8:
                factor = kgPerPound;
                break;
            default:
                return value;
        }
        return value * factor;
    }

    public static double celsiusToFahrenheit(double celsius) {
        // Cuts the result to one decimal: 36.6 gives 97.88, which becomes 97.8. A result that
        // truncates to zero is returned as 0.0.
        return StepCalculator.truncateOrDefault((celsius * 1.8d) + 32.0d, 1, 0.0d);
    }

    public static int celsiusToFahrenheitInt(int celsius) {
        // The float result is cut toward zero by the int cast, so 37 gives 98.6, which becomes 98,
        // and -1 gives 30.2, which becomes 30.
        return (int) ((celsius * 1.8f) + 32.0f);
    }

    public static String formatTemperature(int celsius) {
        // Shows Celsius unless the temperature-unit preference is true. When it is unset, the
        // preference defaults to AppConfig.primaryFlag.
        if (!SharedPrefsHelper.getBoolean2(HitFitApplication.getInstance(), AppKeys.settingUnitTempKey, AppConfig.primaryFlag)) {
            return celsius + "°C";
        }
        return celsiusToFahrenheitInt(celsius) + "°F";
    }

    public static int isImperial(Context context) {
        return SharedPrefsHelper.getBoolean2(context, AppKeys.settingUnitKey, AppConfig.secondaryFlag) ? 1 : 0;
    }

    public static double toKilometers(double value) {
        float imperial = isImperial(HitFitApplication.getInstance());
        double factor = milePerKm;
        // Under the imperial setting the value is divided by the miles-per-km factor, so 10
        // becomes about 16.09. Otherwise the value passes through unchanged.
        return imperial == 1.0d ? value / factor : value;
    }

    public static double toMiles(double value) {
        float imperial = isImperial(HitFitApplication.getInstance());
        double factor = milePerKm;
        return imperial == 1.0d ? value * factor : value;
    }

    public static String getDistanceUnit() {
        if (isImperial(HitFitApplication.getInstance()) == 1) {
            return HitFitApplication.getInstance().getResources().getString(R.string.commonUnit_mi);
        }
        return HitFitApplication.getInstance().getResources().getString(R.string.commonUnit_km);
    }

    public static String getSpeedUnit() {
        if (isImperial(HitFitApplication.getInstance()) == 1) {
            return HitFitApplication.getInstance().getResources().getString(R.string.commonUnit_unitMiH);
        }
        return HitFitApplication.getInstance().getResources().getString(R.string.commonUnit_kmPerHour);
    }
}
