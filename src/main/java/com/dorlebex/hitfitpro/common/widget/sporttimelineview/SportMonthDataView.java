/*
 * Draws a horizontal, draggable ruler with one tick per dataList entry. Each tick is labelled with
 * a localised month name, or with the this-month string, and the tick at the view centre is
 * highlighted. Each finger move passes deltaX to clampScroll, which keeps scrollOffset between
 * minOffset and 0. Lifting or cancelling calls snapToValue to round to the nearest tick, post a
 * PageIndexEvent and notify the listener, then startFling may launch a Scroller. computeScroll
 * replays that fling as further clampScroll steps and snaps once the Scroller reaches its final x.
 * lastX, deltaX, scrollOffset and selectorValue are shared by all of these paths.
 */
package com.dorlebex.hitfitpro.common.widget.sporttimelineview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import app.util.StepCalculator;
import app.util.DateUtils;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import sport.DayRecord;
import sport.PageIndexEvent;

public class SportMonthDataView extends View {

    private boolean isDragging;
    private Paint indicatorPaint;
    private Paint selectorPaint;
    private Paint linePaint;
    private Paint textPaint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Most negative allowed scrollOffset, recomputed from the list size before each clamp. It is
     * -(size-1)*lineSpacing, or 0 when the list holds at most one entry.
     */
    private int minOffset;
    private float selectorValue = 0;
    /**
     * Pixel shift of tick 0 from the view centre, held in [minOffset, 0]: 0 centres the first tick
     * and minOffset the last.
     */
    private float scrollOffset;
    private float maxValue = 100;
    private float minValue = 0;
    /**
     * One tick is worth valueStep/10 of value in the selector and index formulas below.
     */
    private float valueStep = 1;
    private float lineSpacing = 5;
    private float lineWidth = 1;
    private float lineBottom = 50;
    private float lineMaxHeight = 30;
    private float lineMidHeight = 20;
    private float lineMinHeight = 15;
    private int lineColor = 0x01;
    private float textHeight;
    private float textMarginTop = 8;
    private float textPadding = 14;
    private int textColor = 0x01;
    private boolean alphaEnable = true;
    /**
     * One entry per tick, read as a dash-separated date string whose second field is the month
     * number.
     */
    private final List<String> dataList = new ArrayList<>();
    private final List<DayRecord> sportItems = new ArrayList<>();
    private int lastX;
    /**
     * Previous x minus new x; clampScroll subtracts it, so a finger moving right (negative delta)
     * pushes scrollOffset toward 0.
     */
    private int deltaX;
    private VelocityTracker velocityTracker;
    private OnValueChangeListener valueListener;
    private int minFlingVelocity;
    private Scroller scroller;

    public SportMonthDataView(Context context) {
        this(context,null);
    }

    public SportMonthDataView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SportMonthDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 5 dp at density 2.625 gives
     * 13.625, so 13 px.
     */
    private int dp2px(Context context, float dp) {
        Resources r = context.getResources();
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * Applies one movement step and pins the result to the bounds. Hitting a bound also clears
     * deltaX and stops any fling. Example: 5 entries at 10 px give minOffset -40, so an offset of
     * -35 with deltaX 8 would reach -43 and is pinned to -40.
     */
    private void clampScroll() {

        scrollOffset -= deltaX;
        minOffset = Math.min(0, -(int) ((dataList.size() - 1) * lineSpacing));

        if (scrollOffset <= minOffset) {
            scrollOffset = minOffset;
            deltaX = 0;
            scroller.forceFinished(true);
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
            deltaX = 0;
            scroller.forceFinished(true);
        }
        postInvalidate();
    }

    private void snapToValue() {
        // The page event is posted on every snap, before any rounding, and also during a second
        // snap on the same up event.
        EventBus.getDefault().post(new PageIndexEvent(0));
        scrollOffset -= deltaX;
        minOffset = Math.min(0, -(int) ((dataList.size() - 1) * lineSpacing));
        if (scrollOffset <= minOffset) {
            scrollOffset = minOffset;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }
        // lastX is zeroed because startFling begins the Scroller at x 0, so the first fling delta
        // in computeScroll is measured from there.
        lastX = deltaX = 0;
        // Rounds to whole ticks. With spacing 10 and offset -23, this gives tick 2 and
        // selectorValue minValue + 2*valueStep/10; the next line then puts the offset back at
        // exactly -20.
        selectorValue = minValue + (Math.round(Math.abs(scrollOffset)*1.0f / lineSpacing)) * valueStep / 10f;
        scrollOffset = (float) ((minValue - selectorValue) * 10 / valueStep * lineSpacing);
        notifyValueChanged();
        postInvalidate();
    }

    private void startFling() {
        // Velocity is in pixels per second. Only a speed above the system minimum starts the
        // Scroller, with an unbounded x range, because clampScroll does the bounding.
        velocityTracker.computeCurrentVelocity(1000);
        float xVelocity = velocityTracker.getXVelocity();
        if (Math.abs(xVelocity) > minFlingVelocity) {
            scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        }
    }

    private float measureTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        scroller = new Scroller(context);
        // attribute indices within the RulerView styleable
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dorlebex.hitfitpro.R.styleable.RulerView);
        alphaEnable = typedArray.getBoolean(R.styleable.RulerView_alphaEnable, alphaEnable);
        lineSpacing = typedArray.getDimension(R.styleable.RulerView_lineSpaceWidth, dp2px(context, lineSpacing));
        lineWidth = typedArray.getDimension(R.styleable.RulerView_lineWidth, dp2px(context, lineWidth));
        lineMaxHeight = typedArray.getDimension(R.styleable.RulerView_lineMaxHeight, dp2px(context, lineMaxHeight));
        lineBottom = typedArray.getDimension(R.styleable.RulerView_lineBottom, dp2px(context, lineBottom));
        lineMidHeight = typedArray.getDimension(R.styleable.RulerView_lineMidHeight, dp2px(context, lineMidHeight));
        lineMinHeight = typedArray.getDimension(R.styleable.RulerView_lineMinHeight, dp2px(context, lineMinHeight));
        lineColor = typedArray.getColor(R.styleable.RulerView_lineColor, getResources().getColor(R.color.minorBlue));
        textPadding = typedArray.getDimension(R.styleable.RulerView_rulerTextPadding, dp2px(context, textPadding));
        textColor = typedArray.getColor(R.styleable.RulerView_rulerTextColor, getResources().getColor(R.color.mainGray));
        textMarginTop = typedArray.getDimension(R.styleable.RulerView_textMarginTop, dp2px(context, textMarginTop));
        selectorValue = typedArray.getFloat(R.styleable.RulerView_selectorValue, 0);
        minValue = typedArray.getFloat(R.styleable.RulerView_minValue, 0);
        maxValue = typedArray.getFloat(R.styleable.RulerView_maxValue, 100);
        valueStep =  typedArray.getFloat(R.styleable.RulerView_valueStep, 0.1f);
        minFlingVelocity = ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity();

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(dp2px(context, 9));
        textPaint.setColor(textColor);
        textHeight = measureTextHeight(textPaint);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(getResources().getColor(R.color.mainGray));

        selectorPaint = new Paint();
        selectorPaint.setStyle(Paint.Style.FILL);
        selectorPaint.setAntiAlias(true);
        selectorPaint.setColor(getResources().getColor(R.color.mainGreen));

        indicatorPaint = new Paint();
        indicatorPaint.setStyle(Paint.Style.FILL);
        indicatorPaint.setColor(getResources().getColor(R.color.textColorBrown));

        typedArray.recycle();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // Runs during drawing; the postInvalidate in clampScroll brings the next call while the
        // Scroller is active. At the final x the position is rounded by snapToValue. If a bound
        // stops the Scroller first, no further snap follows.
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                snapToValue();
            } else {
                int currX = scroller.getCurrX();
                deltaX = (lastX - currX);
                clampScroll();
                lastX = currX;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //请求当前的父容器不要拦截触摸事件
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // center is half the width saved in onSizeChanged. alpha stays 0 and is unused when fading
        // is off.
        int center = viewWidth/2, alpha = 0;
        String monthName = "";
        String dateMonth = "";
        for (int i = 0; i < dataList.size() ; i++) {
            // Tick i sits i spacings right of tick 0. For example, width 400, spacing 10 and
            // offset -20 put tick 2 at 200. Ticks outside 0..viewWidth are not drawn.
            float startX =  center + scrollOffset + (float) i * lineSpacing;
            if (startX < 0 || startX > viewWidth) {
                continue;
            }

            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(getResources().getColor(R.color.mainGray));
            if (alphaEnable) {
                // Fades linearly with distance from the centre: 255 at the centre and 0 at either
                // edge. x 100 with centre 200 gives 127.
                alpha = (int) ((1 - Math.abs(startX - center) / (float) center) * 0xff);
                linePaint.setAlpha(alpha);
            }
            // Compares the rounded position with the integer half of the measured width. It matches
            // when a tick sits on it, as after snapToValue.
            if (Math.round(startX) == getMeasuredWidth() / 2) {
                textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                linePaint.setColor(getResources().getColor(R.color.koganBlue));
            } else {
                textPaint.setTypeface(Typeface.DEFAULT);
                linePaint.setColor(lineColor);
            }
            // Set again because setColor just above replaces the alpha along with the colour.
            if (alphaEnable) {
                linePaint.setAlpha(alpha);
            }
            // The line runs from a fixed 20 dp down to lineBottom. The 1 dp stroke set afterwards
            // is overwritten by lineWidth on the next tick.
            canvas.drawLine(startX, dp2px(getContext(),20), startX, lineBottom , linePaint);
            linePaint.setStrokeWidth(dp2px(getContext(),1));
            // The list index is this value truncated to int; with minValue 0 and valueStep 10 it
            // equals i.
            float value = minValue + (float) i * valueStep/10f;
            dateMonth = dataList.get((int) value);

            monthName = getMonthName(dateMonth);
            String[] split = dateMonth.split("-");
            // Keeps only the first two dash fields, so the entry must have at least two, for
            // comparison with the current month.
            dateMonth = split[0] + "-" + split[1];

            if (Math.round(startX) == getMeasuredWidth() / 2) {
                textPaint.setColor(getResources().getColor(R.color.koganBlue));
            } else {
                textPaint.setColor(textColor);
            }
            if (alphaEnable) {
                textPaint.setAlpha(alpha);
            }
            // Today's first two dash fields, recomputed for every drawn tick.
            String[] thisMonthArray = DateUtils.getToday().split("-");
            String thisMonth = thisMonthArray[0] + "-" + thisMonthArray[1];
            if (dateMonth.equals(thisMonth)) {
                // Text is centred on the tick by subtracting half its measured width, with the
                // baseline at textHeight so the glyphs sit at the top.
                canvas.drawText(getContext().getString(R.string.sportDetail_thisMonth), startX - textPaint.measureText(getResources().getString(R.string.sportDetail_thisMonth))/2, textHeight, textPaint);
            } else {
                canvas.drawText(monthName, startX - textPaint.measureText(monthName)/2, textHeight, textPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Zero sizes are ignored, so center keeps the last real width.
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            // Released here; onTouchEvent obtains a fresh tracker if the view is touched again.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is not masked, so pointer-indexed multi-touch actions match no case and only
        // update lastX below.
        int action = event.getAction();
        int eventX = (int) event.getX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Stopping a running fling lets the finger catch the ruler where it is.
                scroller.forceFinished(true);
                lastX = eventX;
                deltaX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                deltaX = (lastX - eventX);
                clampScroll();
                if (valueListener != null) {
                    // -1 marks an in-progress drag; snapped values are never below minValue.
                    valueListener.onValueChange(-1);
                }
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                snapToValue();
                // falls through: an up event snaps once more and then flings
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // On an up event, deltaX and lastX are already 0 here, so this second snap only
                // re-rounds the same offset and posts the page event again.
                snapToValue();
                startFling();
                // lastX is left at the 0 that snapToValue set, matching the fling's start x.
                return false;
        }
        // Down and move record the finger x so the next move's delta is relative to it.
        lastX = eventX;
        return true;
    }

    /**
     * Called by snapToValue once the offset sits on a tick, so the unrounded listener value
     * matches the rounded selectorValue up to float error.
     */
    private void notifyValueChanged() {
        if (valueListener != null) {
            float value = minValue + Math.abs(scrollOffset) * 1.0f / lineSpacing * valueStep / 10f;
            valueListener.onValueChange(value);
        }

        selectorValue = minValue + (Math.round(Math.abs(scrollOffset)*1.0f / lineSpacing)) * valueStep / 10f;
    }

    public float getSelectorValue() {
        return selectorValue;
    }

    public void setAlphaEnable(boolean enable) {
        alphaEnable = enable;
        invalidate();
    }

    public void setLineColor(int color) {
        lineColor = color;
        invalidate();
    }

    /**
     * This and the neighbouring setters only store a value and request a redraw; scrollOffset
     * keeps its pixel value until the next snap.
     */
    public void setLineMaxHeight(float maxHeightDp) {
        lineMaxHeight = maxHeightDp;
        invalidate();
    }

    public void setLineMidHeight(float midHeightDp) {
        lineMidHeight = midHeightDp;
        invalidate();
    }

    public void setLineMinHeight(float minHeightDp) {
        lineMinHeight = minHeightDp;
        invalidate();
    }

    public void setLineSpaceWidth(float lineSpaceWidth) {
        lineSpacing = lineSpaceWidth;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setTextMarginTop(float textMarginTop) {
        this.textMarginTop = textMarginTop;
        invalidate();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * Maps the second dash field to the string-array entry at month-1. A second field of 03
     * selects the third entry, and a blank string selects the first.
     */
    private String getMonthName(String time) {
        String [] monthNames = HitFitApplication.getInstance().getResources().getStringArray(R.array.yuefen);
        String[] split = time.split("-");
        int monthIndex = 1;
        if (!StepCalculator.isBlank(time)) {
            monthIndex = Integer.parseInt(split[1]);
        }
        return monthNames[monthIndex-1];
    }
    /**
     * Only stores the field: no redraw and no scroll; the next snap recomputes it from
     * scrollOffset.
     */
    public void setSelectorValue(float value) {
        selectorValue = value;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueListener = listener;
    }
    /**
     * Receives -1 during a drag and the tick value after each snap.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
