/*
 * Base view that converts dp and sp values to whole pixels from the current display metrics; its
 * three constructors only forward to View.
 */
package com.dorlebex.hitfitpro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class BaseView extends View {
    public BaseView(Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int dpToPx(float dpValue) {
        // `densityDpi` / 160 gives the scale factor, and adding 0.5 before the cast rounds
        // positive results to the nearest pixel: at 480 dpi the scale is 3.0, so 10.2 dp gives
        // 30.6 + 0.5 = 31.1, cast to 31.
        final float scale = getResources().getDisplayMetrics().densityDpi / 160F;
        return (int) (dpValue * scale + 0.5f);
    }

    public int spToPx(float spValue){
        // `scaledDensity` already includes the font scale that the resources report, so sp sizes
        // follow that setting.
        final float scale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

}
