/*
 * Draws a week of nightly sleep as seven vertical bars, one per day. Each bar covers a fixed
 * window from 20:30 to 08:30 the next morning, with time running upward. setData stores a map from
 * day column to sleep segments and asks for a redraw. onDraw rebuilds the paints, reads the
 * measured size, then draws the bars, grid, week labels and hour labels in that order. All the
 * drawing helpers share the width, height and paint fields that onDraw sets first.
 */
package com.dorlebex.hitfitpro.common.widget.sleepchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.dorlebex.hitfitpro.common.entity.SleepSegment;
import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import java.util.HashMap;
import java.util.List;

public class ChartSleep extends View {
    /**
     * Indexed from 0 to 6 by both label loops, so the array resource needs at least seven entries.
     */
    private String[] weekNames = getResources().getStringArray(R.array.week);
    /** 一天的一半 分钟数 */
    int halfDayMinutes = 60 * 12;
    int dayMinutes = 60 * 24;
    /**
     * Times are minutes after midnight, shifted by a day for after-midnight values: 1440 - 180 -
     * 30 = 1230 (20:30), and the end is 1440 + 480 + 30 = 1950 (08:30 next day).
     */
    int chartStartMinute = dayMinutes - 60 * 3 - 30;
    int chartEndMinute = dayMinutes + 60 * 8 + 30;
    /**
     * 1950 - 1230 = 720 minutes, so chartHours is 12.
     */
    int chartRangeMinutes = chartEndMinute - chartStartMinute;
    int chartHours = (chartEndMinute - chartStartMinute) / 60;

    private float tickLength = dpToPx(4);
    private float labelLeftMargin = dpToPx(30);
    private float weekSpacing;
    private float labelBaseline;
    private float topMargin = dpToPx(40);
    float width;
    float height;
    float leftMargin = dpToPx(15);
    float barLeftInset = dpToPx(30);
    float rightMargin = dpToPx(30);
    float bottomMargin = dpToPx(15);
    Paint paint;
    Paint textPaint;
    HashMap<Integer, List<SleepSegment>> sleepData;

    public ChartSleep(Context context) {
        super(context);
    }

    public ChartSleep(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartSleep(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * dp转px
     *
     * @param dpVal :dp值
     */
    public static int dpToPx(float dpVal) {
        // Adds 0.5 before the int cast to round to the nearest pixel, e.g. 15dp at density 1.5
        // gives 22.5 + 0.5 = 23.
        return (int) (dpVal * HitFitApplication.getInstance().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 画 边框和左侧刻度线
     */
    private void drawGrid(Canvas canvas) {
        // Pixels per hour, unlike the per-minute scale in drawSleepBars.
        float perHeight = (height - bottomMargin) / chartHours;
        paint.setColor(getResources().getColor(R.color.mainGray));
        /* 左侧 竖线 */
        canvas.drawLine(leftMargin, 0, leftMargin, height - bottomMargin, paint);
        /* 右侧 竖线 */
        canvas.drawLine(width - leftMargin, 0, width - leftMargin, height - bottomMargin, paint);
        /* 底部 横线 */
        canvas.drawLine(leftMargin, height - bottomMargin, width - leftMargin, height - bottomMargin, paint);
        /* 顶部 横线 */
        canvas.drawLine(leftMargin, 0, width - leftMargin, 0, paint);

        // The i = 12 tick falls on the bottom border at height - bottomMargin.
        for (int i = 1; i <= chartHours; i++) {
            canvas.drawLine(leftMargin, perHeight * i, leftMargin + dpToPx(4), perHeight * i, paint);
        }
    }

    /** 画 左侧刻度 */
    private void drawHourLabels(Canvas canvas) {
        float perHeight = (height - bottomMargin) / chartHours;
        // 1950 % 1440 / 60 gives 8 at the top, and 1230 / 60 gives 20 at the bottom.
        canvas.drawText("" + chartEndMinute % dayMinutes / 60, leftMargin + dpToPx(5), perHeight - dpToPx(5), textPaint);
        canvas.drawText("" + chartStartMinute % dayMinutes / 60, leftMargin + dpToPx(5), height - bottomMargin - dpToPx(5), textPaint);
    }

    /** 画 每天的睡眠柱状图 */
    private void drawSleepBars(Canvas canvas) {
        paint.setTextSize(25);
        paint.setColor(Color.BLACK);
        dpToPx(22);
        // Pixels per minute, so 720 minutes fill exactly height - bottomMargin.
        float perHeight = (height - bottomMargin) / chartRangeMinutes;

        // Seven bars and six gaps of equal width make 13 units, so bar i starts at 2 * i units.
        float perWidth = (width - leftMargin * 2 - barLeftInset - rightMargin) /13;

        DateUtils.getTodayDayOfWeek();


        for(int item = 0; item < 7; item++){
            paint.setColor(getResources().getColor(R.color.chartDark));
            Rect rect = new Rect();
            rect.left = (int) (item * perWidth * 2 + leftMargin + barLeftInset);
            // 720 * perHeight equals height - bottomMargin, so this top works out to 0 and the
            // dark background spans the full chart height.
            rect.top = (int) (height - (chartRangeMinutes * perHeight + bottomMargin));
            rect.right = (int) (leftMargin + (1 + item * 2) * perWidth + barLeftInset);
            rect.bottom = (int) (height - bottomMargin);
            canvas.drawRect(rect, paint);

            if(this.sleepData != null){
                // Keys are column indexes 0 to 6; a missing key just leaves the background bar.
                List<SleepSegment> sleepSegments = this.sleepData.get(item);
                if(sleepSegments != null){
                    for (SleepSegment sleepSegment : sleepSegments) {
                        // Status 1 is drawn as light and 2 as deep; any other value takes the
                        // background colour.
                        if (sleepSegment.getSleepStatus() == 1) {
                            /* light */
                            paint.setColor(getResources().getColor(R.color.chartShallow));
                        } else if (sleepSegment.getSleepStatus() == 2) {
                            /* deep */
                            paint.setColor(getResources().getColor(R.color.chartDeep));
                        } else {
                            /* unknown */
                            paint.setColor(getResources().getColor(R.color.chartDark));
                        }

                        Rect rectSleep = new Rect();
                        int start = sleepSegment.getStartTime();
                        int end = sleepSegment.getEndTime();

                        // 以12点为分界线 判断是第二天的
                        if (start < halfDayMinutes) {
                            // For example, 23:00 stays 1380, while 06:00 (360) becomes 1800 and so
                            // lands above 20:30 on the same axis.
                            start += dayMinutes;
                        }
                        if (end < halfDayMinutes) {
                            end += dayMinutes;
                        }
                        // out of range, ignore
                        if (start < chartStartMinute) {
                            // Clamping start first means a segment from 13:00 to 14:00 (780 to
                            // 840) gets start 1230 but is then dropped by the end check below.
                            start = chartStartMinute;
                        }
                        if (start > chartStartMinute + chartRangeMinutes) {
                            continue;
                        }
                        if (end > chartStartMinute + chartRangeMinutes) {
                            end = chartStartMinute + chartRangeMinutes;
                        }
                        if (end < chartStartMinute) {
                            continue;
                        }
                        rectSleep.left = (int) (leftMargin + item * perWidth * 2 + barLeftInset);
                        // Later minutes map higher. For example, end 1800 sits (1800 - 1230) *
                        // perHeight above the bottom line.
                        rectSleep.top = (int) (height - ((end - chartStartMinute) * perHeight + bottomMargin));
                        rectSleep.right = (int) (leftMargin + (1 + item * 2) * perWidth + barLeftInset);
                        rectSleep.bottom = (int) (height - bottomMargin - (start - chartStartMinute) * perHeight);
                        canvas.drawRect(rectSleep, paint);
                    }
                }
            }


            /* 画日期  */
            Rect rectText = new Rect();
            textPaint.getTextBounds(weekNames[item], 0, weekNames[item].length(), rectText);
            // Subtracting (textWidth - perWidth) / 2 centres the name under its bar, and the
            // baseline sits halfway into the bottom margin.
            canvas.drawText(weekNames[item], (item * perWidth * 2 + leftMargin + barLeftInset) - ((rectText.width() - perWidth) / 2f), height - (bottomMargin - rectText.height()) / 2f, textPaint);

        }
    }


    private void drawWeekLabels(Canvas canvas) {
        textPaint.setTextSize(dpToPx(12));
        textPaint.setColor(getResources().getColor(R.color.mainGray));

        for (int i = 0; i < 7; i++) {
            float textWidth = textPaint.measureText(weekNames[i]);
            // Centres each name on a point spaced weekSpacing / 6 apart, starting at
            // labelLeftMargin.
            float x = labelLeftMargin + i * (weekSpacing / 6) - textWidth / 2;
            canvas.drawText(weekNames[i], x, labelBaseline - dpToPx(1), textPaint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paints are rebuilt on each draw, so colours set by earlier helpers do not carry over
        // to the next frame.
        paint = new Paint();
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(dpToPx(11));
        textPaint.setColor(getResources().getColor(R.color.mainGray));

        width = getMeasuredWidth();
        height = getMeasuredHeight();

        // Bars are drawn first so the grid lines and labels drawn after them stay visible on top.
        drawSleepBars(canvas);
        drawGrid(canvas);
        drawWeekLabels(canvas);
        drawHourLabels(canvas);
    }

    public void setData(HashMap<Integer, List<SleepSegment>> dataList) {

        // A null map is ignored and the previously set data stays on screen.
        if (dataList != null) {
            this.sleepData = dataList;
            requestLayout();
            invalidate();
        }
    }
}
