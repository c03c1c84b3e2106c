/*
 * Static helpers used across the app: checks for text fields and e-mail addresses, rounding,
 * truncation and digit grouping, sport value and sport name formatting, bundle logging, MD5 hex
 * hashing and Bluetooth unpairing. The class keeps no state of its own. formatSportValue reads the
 * unit setting through UnitConverter, and the sport-name helpers read BleManager and the
 * HitFitApplication singleton, so those must be ready before these methods are called. Grouping
 * comes in three forms: formatWithComma inserts one comma, groupDigits inserts every comma, and
 * the DecimalFormat helpers also round.
 */
package app.util;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import app.ble.BleManager;
import rounding.RoundingMode2;
import sport.SportType;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Pattern;

public class StepCalculator {
    /**
     * False when the field's text is null or only whitespace after trim, so "  " counts as empty
     * while " a " counts as text.
     */
    public static boolean hasText(EditText editText) {
        return (editText.getText() == null || editText.getText().toString().trim().equals("")) ? false : true;
    }

    public static boolean isValidEmail(String email) {
        return Pattern.matches("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", email);
    }

    /**
     * Only the codes 0 to 5 count as known here, so codes that getSportName still names, such as 6
     * or 18, return true.
     */
    public static boolean isUnknownSportType(int type) {
        return (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5) ? false : true;
    }

    public static float roundToOneDecimal(float value) {
        // Half-up, so 1.25f gives 1.3.
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    public static String defaultIfBlank(String value, String fallback) {
        return isBlank(value) ? fallback : value;
    }

    /**
     * HIKE and BIKE treat the value as a distance, and every other type treats it as a total of
     * seconds that is split into a minutes-and-seconds pace string.
     */
    public static String formatSportValue(float value, SportType sportType) {
        StringBuilder paceText;
        StringBuilder secondsText;
        switch (sportType) {
            case HIKE:
            case BIKE:
                // Divides by 1000 and then converts with toMiles, which multiplies by milePerKm
                // only when the imperial setting is on. With metric units, 5500 gives "5.5".
                return "" + UnitConverter.toMiles(value / 1000.0f);
            default:
                double total = value;
                // Both parts come from the same unit-converted total. With metric units 330 gives
                // 5 minutes and 30 seconds, so "5'30\"". Seconds are not zero-padded, so 302 gives
                // "5'2\"".
                int minutes = (int) (UnitConverter.toKilometers(total) / 60.0d);
                int seconds = ((int) UnitConverter.toKilometers(total)) % 60;
                // Under a minute only the seconds are shown, so 45 gives "45\"".
                if (minutes == 0) {
                    secondsText = new StringBuilder();
                    secondsText.append(seconds);
                    secondsText.append("\"");
                    return secondsText.toString();
                }
                paceText = new StringBuilder();
                paceText.append(minutes);
                paceText.append("'");
                paceText.append(seconds);
                paceText.append("\"");
                return paceText.toString();
        }
    }

    /**
     * Removes only space characters before testing, so null, "" and "   " are blank, but a string
     * of tabs is not.
     */
    public static boolean isBlank(String value) {
        return value == null || value.replace(" ", "").equals("");
    }

    /**
     * maxFractionDigits only affects the default branch. The ROUND_UP and ROUND_DOWN branches fix
     * the scale at two places before applying the pattern. All branches format with
     * Locale.ENGLISH, so the output uses a '.' decimal separator whatever the device locale is.
     */
    public static String formatRounded(int maxFractionDigits, double value, RoundingMode2 roundingMode, String pattern) {
        // Grouping is turned off so the default branch can parse this text back with
        // Double.valueOf. A grouped string such as "1,234.5" would fail to parse.
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH);
        numberFormat.setGroupingUsed(false);
        numberFormat.setMaximumFractionDigits(maxFractionDigits);
        switch (roundingMode) {
            case ROUND_UP: {
                // Despite the case name, this rounds half-down at two places, so 1.235 as a
                // BigDecimal goes to 1.23. The BigDecimal is built from the exact binary value of
                // the double, so a decimal that is stored slightly above the half rounds up.
                double doubleValue = new BigDecimal(value).setScale(2, RoundingMode.HALF_DOWN).doubleValue();
                DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
                decimalFormat.applyPattern(pattern);
                String format = decimalFormat.format(doubleValue);
                if (format.contains(".") || decimalFormat.getDecimalFormatSymbols().getDecimalSeparator() != ',') {
                    return format;
                }
                int lastIndexOf = format.lastIndexOf(",");
                StringBuilder sb = new StringBuilder(format);
                sb.replace(lastIndexOf, lastIndexOf + 1, ".");
                return sb.toString();
            }
            case ROUND_DOWN: {
                // Truncates toward zero, so 1.239 gives 1.23.
                double doubleValue = new BigDecimal(value).setScale(2, RoundingMode.DOWN).doubleValue();
                DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
                decimalFormat.applyPattern(pattern);
                String format = decimalFormat.format(doubleValue);
                if (format.contains(".") || decimalFormat.getDecimalFormatSymbols().getDecimalSeparator() != ',') {
                    return format;
                }
                int lastIndexOf = format.lastIndexOf(",");
                StringBuilder sb = new StringBuilder(format);
                sb.replace(lastIndexOf, lastIndexOf + 1, ".");
                return sb.toString();
            }
            default:
                // Rounds first with numberFormat to maxFractionDigits, using its default half-even
                // mode. It then parses that text back and applies the pattern, so the pattern can
                // round a second time.
                DecimalFormat plainFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
                plainFormat.applyPattern(pattern);
                return String.valueOf(plainFormat.format(Double.valueOf(numberFormat.format(value))));
        }
    }

    /**
     * Inserts only one comma, before the last three digits, so 12345 gives "12,345". Values below
     * 1000, negatives included, are returned unchanged.
     */
    public static String formatWithComma(int value) {
        String text = "" + value;
        if (value < 1000) {
            return text;
        }
        return text.substring(0, text.length() - 3) + "," + text.substring(text.length() - 3);
    }

    /**
     * Null returns -1. For text with a comma, the part before the first comma is joined to the
     * part after it, so "12,345" from formatWithComma gives 12345. Non-numeric text makes parseInt
     * throw NumberFormatException.
     */
    public static int parseIntWithComma(String text) {
        if (text == null) {
            return -1;
        }
        if (text.contains(",")) {
            String[] parts = text.split(",");
            text = parts[0] + parts[1];
        }
        return Integer.parseInt(text);
    }

    /**
     * Code 18 maps to swimming and 999 to other sports. Codes 2 and 3 delegate to names that
     * depend on the connected device. Codes 9, 10 and any unlisted code give "".
     */
    public static String getSportName(Context context, int sportType) {
        if (sportType != 18) {
            if (sportType != 999) {
                switch (sportType) {
                    case 0:
                        return context.getResources().getString(R.string.commonSport_walking);
                    case 1:
                        return context.getResources().getString(R.string.commonSport_running);
                    case 2:
                        return getBikeName();
                    case 3:
                        return getOutdoorName();
                    case 4:
                        return context.getResources().getString(R.string.commonSport_runIndoor);
                    case 5:
                        return context.getResources().getString(R.string.commonSport_trailRun);
                    case 6:
                        return context.getResources().getString(R.string.commonSport_basketball);
                    case 7:
                        return context.getResources().getString(R.string.commonSport_tennis);
                    case 8:
                        return context.getResources().getString(R.string.commonSport_badminton);
                    default:
                        // Reached for any code outside 0 to 8 that is not 18 or 999.
                        switch (sportType) {
                            case 11:
                                return context.getResources().getString(R.string.commonSport_elliptical);
                            case 12:
                                return context.getResources().getString(R.string.commonSport_yoga);
                            case 13:
                                return context.getResources().getString(R.string.commonSport_football);
                            default:
                                return "";
                        }
                }
            } else {
                return context.getResources().getString(R.string.commonSport_otherSports);
            }
        } else {
            return context.getResources().getString(R.string.commonSport_swimming);
        }
    }

    /**
     * Reads resources through the application instance rather than a passed Context. The string
     * depends on BleManager's isType16 flag.
     */
    public static String getBikeName() {
        if (BleManager.getInstance().isType16()) {
            return HitFitApplication.getInstance().getResources().getString(R.string.commonSport_riding);
        }
        return HitFitApplication.getInstance().getResources().getString(R.string.commonSport_biking);
    }

    public static String getOutdoorName() {
        if (BleManager.getInstance().isType16()) {
            return HitFitApplication.getInstance().getResources().getString(R.string.commonSport_climbing);
        }
        return HitFitApplication.getInstance().getResources().getString(R.string.commonSport_hiking);
    }

    /**
     * Logs one debug line per key, with the value passed through String.valueOf, so null values
     * print as "null". A null bundle logs a single line instead.
     */
    public static void logBundle(Bundle bundle) {
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                StringBuilder sb = new StringBuilder();
                sb.append(key);
                sb.append("\t 's value is\t");
                sb.append(String.valueOf(bundle.get(key)));
                Log.d("acme0417bundle", sb.toString());
            }
            return;
        }
        Log.d("acme0417bundle", "bundle is empty");
    }

    /**
     * Hashes the text's bytes in the platform default charset and returns 32 lowercase hex
     * characters. Each digest byte becomes two characters, high nibble first, so a byte of 0x3c
     * gives "3c". Any exception gives null.
     */
    public static String md5Hex(String text) {
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] bytes = text.getBytes();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(bytes);
            byte[] digest = md5.digest();
            char[] hexChars = new char[(digest.length * 2)];
            int length = digest.length;
            int pos = 0;
            for (int index = 0; index < length; index++) {
                byte b = digest[index];
                int next = pos + 1;
                // Masking with 15 after the shift drops the sign bits that an arithmetic shift
                // carries into a negative byte, so the index stays within 0 to 15.
                hexChars[pos] = hexDigits[(b >> 4) & 15];
                pos = next + 1;
                hexChars[next] = hexDigits[b & 15];
            }
            return new String(hexChars);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The regex matches every position that has a digit before it and a multiple of three digits
     * after it up to the end. So 1234567 gives "1,234,567", and -1234 gives "-1,234".
     */
    public static String groupDigits(int value) {
        return String.valueOf(value).replaceAll("(?<=\\d)(?=(?:\\d{3})+$)", ",");
    }

    /**
     * Keeps only the digits before the first '.', so "12345.67" gives "12,345". The text must
     * contain a dot, or substring throws.
     */
    public static String formatIntegerString(String text) {
        return groupDigits(Integer.parseInt(text.substring(0, text.indexOf("."))));
    }

    /**
     * The pattern groups by three and shows no fraction digits, so DecimalFormat rounds half-even.
     * For example, 1234567.6 gives "1,234,568".
     */
    public static String formatGrouped(double value) {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        decimalFormat.applyPattern(",###,###");
        return decimalFormat.format(value);
    }

    /**
     * The same grouping as formatGrouped, but with every comma swapped for a dot, so 1234567 gives
     * "1.234.567".
     */
    public static String formatGroupedDot(float value) {
        DecimalFormat decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.ENGLISH);
        decimalFormat.applyPattern(",###,###");
        return decimalFormat.format(value).replaceAll(",", ".");
    }

    public static double truncateOrDefault(double value, int scale, double fallback) {
        // Double.toString keeps the short decimal form, so 0.29 stays 0.29 instead of its binary
        // expansion. It truncates toward zero. A result of 0, e.g. 0.004 at scale 2, returns
        // fallback; NaN or infinity throws.
        double doubleValue = new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.DOWN).doubleValue();
        return doubleValue == 0.0d ? fallback : doubleValue;
    }

    /**
     * Same steps as truncateOrDefault. For example, 3.999 at scale 1 gives 3.9, and a result of
     * zero returns fallback.
     */
    public static double truncateToScaleOrDefault(double value, int scale, double fallback) {
        double doubleValue = new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.DOWN).doubleValue();
        return doubleValue == 0.0d ? fallback : doubleValue;
    }

    /**
     * Invokes the device's no-argument removeBond method through reflection. Any failure,
     * including the method not being found, is logged with its message and not rethrown.
     */
    public static void unpairDevice(BluetoothDevice bluetoothDevice) {
        try {
            bluetoothDevice.getClass().getMethod("removeBond", (Class[]) null).invoke(bluetoothDevice, (Object[]) null);
        } catch (Exception e) {
            Log.e("acme/unpairDevice", String.valueOf(e.getMessage()));
        }
    }
}
