/*
 * Converts dp and sp sizes to pixels from the display metrics of a Context, rounding by adding 0.5
 * before truncating to int.
 */
package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

/**
 * 单例模式实现dp与px的调换
 * 为的是不同分辨率dp转px
 */

public class DensityUtil {

    private static DensityUtil instance;

    public static DensityUtil getInstance() {
        if (instance == null)
            instance = new DensityUtil();
        return instance;
    }

    /**
     * With density 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28; a null context throws
     * NullPointerException.
     */
    public static int dpToPx(float dp, Context context) {
        return (int) (dp * getDensity(context) + 0.5f);
    }


    /**
     * A null context falls back to system resources; scaledDensity includes the user's font scale,
     * so 14sp at 3.0 gives 42 + 0.5 = 42.5, truncated to 42.
     */
    public static int spToPx(float spValue, Context context) {
        Resources r;

        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }
        float px = r.getDisplayMetrics().scaledDensity * spValue;
        Log.d("8888", "sp2px: " + px);
        return (int) (px + 0.5f);
    }


    /**
     * Derives the scale as densityDpi/160, e.g. 480 dpi gives 3.0; any exception, such as one from
     * a null context, yields 0.
     */
    public int dpToPxWithDpi(float dp, Context context) {
        try {
            int dpi = context.getResources().getDisplayMetrics().densityDpi;
            float scale = (dpi / 160f);
            return (int) (dp * scale + 0.5f);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

}
