// Stand-in for the SN BLE SDK date helper (com.dalvanex.blesdk.util.DateUtil).
package com.dalvanex.blesdk.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

    public static String getDate(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }
}
