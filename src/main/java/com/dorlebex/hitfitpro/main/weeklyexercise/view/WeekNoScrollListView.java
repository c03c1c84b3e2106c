/*
 * A ListView that grows tall enough to show every row instead of scrolling, by replacing the
 * parent's height limit with a very large AT_MOST size.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WeekNoScrollListView extends ListView {
    public WeekNoScrollListView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting right by two keeps the size within the bits MeasureSpec reserves for it, since
        // the top two bits hold the mode.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public WeekNoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekNoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
