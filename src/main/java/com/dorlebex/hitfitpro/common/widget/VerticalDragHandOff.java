package com.dorlebex.hitfitpro.common.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * For a chart inside a scrolling parent: on a press the parent is kept from intercepting while the
 * chart takes drags, so a horizontal drag moves the chart's selection; once a drag turns more
 * vertical than horizontal it is handed back to the parent.
 */
public class VerticalDragHandOff {
    private float downX;
    private float downY;

    public void onDispatch(View chart, MotionEvent event, boolean takesDrags) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                chart.getParent().requestDisallowInterceptTouchEvent(takesDrags);
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getY() - downY) > Math.abs(event.getX() - downX)) {
                    chart.getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
    }
}
