/*
 * Draws a horizontal, draggable ruler of week ticks, one per dataList pair of start and end date
 * strings. Each tick is labelled day/month-day/month, or with the this-week string, and the tick
 * at the view centre is highlighted. Finger moves go through clampScroll, which bounds
 * scrollOffset between minOffset and 0. Up or cancel calls snapToValue to round to a tick, post a
 * PageIndexEvent and notify the listener, then startFling. computeScroll steps the fling through
 * clampScroll and snaps once the Scroller reaches its final x, all sharing lastX, deltaX,
 * scrollOffset and selectorValue.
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

import app.util.DateUtils;

import com.dorlebex.connectgear.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import sport.PageIndexEvent;

public class SportWeekDataView extends View {

    private boolean isDragging;
    private Paint indicatorPaint;
    private Paint selectorPaint;
    private Paint linePaint;
    private Paint textPaint;
    private int viewWidth;
    private int viewHeight;
    /**
     * Pixel shift of tick 0 from the view centre, kept in [minOffset, 0]; minOffset centres the
     * last week.
     */
    private float scrollOffset;
    private int minOffset;
    private float selectorValue = 0;
    private float maxValue = 100;
    private float minValue = 0;
    /**
     * One tick corresponds to valueStep/10 in the value formulas below.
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
     * Each element holds a week's start and end as dash-separated year-month-day strings.
     */
    private final List<String[]> dataList = new ArrayList<>();
    private int lastX;
    /**
     * lastX minus the new x; subtracting it from scrollOffset moves the ruler with the finger.
     */
    private int deltaX;
    private VelocityTracker velocityTracker;
    private OnValueChangeListener valueListener;
    private int minFlingVelocity;
    private Scroller scroller;

    public SportWeekDataView(Context context) {
        this(context,null);
    }

    public SportWeekDataView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SportWeekDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Adds 0.5 before truncating to round: 8 dp at density 1.5 gives exactly 12 px.
     */
    private int dp2px(Context context, float dp) {
        Resources r = context.getResources();
        return (int) (dp * r.getDisplayMetrics().density + 0.5f);
    }

    /**
     * max(0, size-1) keeps the bound at 0 for an empty or single-entry list. Example: 4 weeks at
     * 12 px give -36, and an offset that would pass -36 is pinned there, also clearing deltaX and
     * stopping any fling.
     */
    private void clampScroll() {

        minOffset = (int) (-Math.max(0, dataList.size() - 1) * lineSpacing);
        scrollOffset -= deltaX;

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
        // Posted first on every snap, including the repeated snap of an up event.
        EventBus.getDefault().post(new PageIndexEvent(0));
        minOffset = (int) (-Math.max(0, dataList.size() - 1) * lineSpacing);
        scrollOffset -= deltaX;
        if (scrollOffset <= minOffset) {
            scrollOffset = minOffset;
        } else if (scrollOffset >= 0) {
            scrollOffset = 0;
        }
        // Zeroing lastX matches the Scroller start x 0 used by startFling.
        lastX = deltaX = 0;
        // Rounds to the nearest tick: offset -17 at spacing 12 gives round(1.42) = 1, and the next
        // line sets the offset to exactly -12.
        selectorValue = minValue + (Math.round(Math.abs(scrollOffset)*1.0f / lineSpacing)) * valueStep / 10f;
        scrollOffset = (float) ((minValue - selectorValue) * 10 / valueStep * lineSpacing);
        notifyValueChanged();
        postInvalidate();
    }

    private void startFling() {
        // Pixels per second; slower releases start no fling, and the unbounded range leaves
        // bounding to clampScroll.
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

    /**
     * Drops the zero from a two-digit field such as 05, giving 5; values without a leading zero,
     * such as 10, are returned unchanged.
     */
    private String withoutLeadingZero(String time) {
        if(time.startsWith("0"))
            return time.replace("0","");
        else
            return time;
    }

    private void initAttributes(Context context, AttributeSet attrs) {

        // Created before any touch or scroll callback can use it.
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
        lineColor = typedArray.getColor(R.styleable.RulerView_lineColor, getResources().getColor(R.color.mainGray));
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
        // The postInvalidate in clampScroll keeps these calls coming while the fling runs; the
        // final position is handled by snapToValue. A fling stopped at a bound gets no snap here.
        if (scroller.computeScrollOffset()) {
            if (scroller.getCurrX() == scroller.getFinalX()) {
                snapToValue();
            } else {
                int currX = scroller.getCurrX();
                deltaX = lastX - currX;
                clampScroll();
                lastX = currX;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Prevents a parent scroller from intercepting partway through a horizontal drag.
        getParent().requestDisallowInterceptTouchEvent(true);//请求当前的父容器不要拦截触摸事件
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // alpha is only read when fading is on; center comes from onSizeChanged.
        int center = viewWidth/2, alpha = 0;
        for (int i = 0; i < dataList.size() ; i++) {
            // Width 300, spacing 12 and offset -24 put tick 2 at 150, the centre; off-screen ticks
            // are skipped.
            float startX =  center + scrollOffset + (float) i * lineSpacing;
            if (startX < 0 || startX > viewWidth) {
                continue;
            }

            linePaint.setStrokeWidth(lineWidth);
            linePaint.setColor(getResources().getColor(R.color.mainGray));
            if (alphaEnable) {
                // Linear fade: full at the centre and zero at the edges; x 75 with centre 150
                // gives 127.
                alpha = (int) ((1 - Math.abs(startX - center) / (float) center) * 0xff);
                linePaint.setAlpha(alpha);
            }
            // True for the tick that rounds to the measured centre, as after a snap.
            if (Math.round(startX) == getMeasuredWidth() / 2) {
                textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                linePaint.setColor(getResources().getColor(R.color.textColorBrown));
            } else {
                linePaint.setColor(lineColor);
                textPaint.setTypeface(Typeface.DEFAULT);
            }
            // setColor above replaced the alpha, so it is applied again.
            if (alphaEnable) {
                linePaint.setAlpha(alpha);
            }
            canvas.drawLine(startX, dp2px(getContext(), 20), startX, lineBottom , linePaint);
            linePaint.setStrokeWidth(dp2px(getContext(), 1));
            // Truncated to an int list index; minValue 0 and valueStep 10 make it i.
            float value = minValue + (float) i * valueStep/10f;
            String[] labelTimes = dataList.get((int) value);
            String startTime = labelTimes[0];
            String endTime = labelTimes[1];
            String[] startParts = startTime.split("-");
            String startMonth = startParts[1];
            // Builds day/month: a start with month field 05 and day field 01 reads 1/5, and the
            // full label joins start and end with a dash.
            String startLabel = withoutLeadingZero(startParts[2])+ "/" + withoutLeadingZero(startMonth);
            String[] endParts = endTime.split("-");
            String endMonth = endParts[1];
            String endLabel = withoutLeadingZero(endParts[2]) + "/" + withoutLeadingZero(endMonth);
            String label = startLabel + "-" + endLabel;

            if (Math.round(startX) == getMeasuredWidth() / 2) {
                textPaint.setColor(getResources().getColor(R.color.textColorBrown));
            } else {
                textPaint.setColor(textColor);
            }
            if (alphaEnable) {
                textPaint.setAlpha(alpha);
            }
            // Recomputed per tick; a match between its first element and this entry's start string
            // draws the this-week text instead of the range.
            String thisWeek = DateUtils.getFirstAndLastDay(DateUtils.getWeekDates(DateUtils.getToday(), "yyyy-MM-dd"))[0];
            if (thisWeek.equals(startTime)) {
                canvas.drawText(getContext().getString(R.string.sportDetail_thisWeek), startX - textPaint.measureText(getResources().getString(R.string.sportDetail_thisWeek))/2, textHeight, textPaint);
            } else {
                // Centred on the tick by half the measured width, with its baseline at textHeight.
                canvas.drawText(label, startX - textPaint.measureText(label)/2, textHeight, textPaint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size leaves the previous width, so center stays usable.
        if (w > 0 && h > 0) {
            viewWidth = w;
            viewHeight = h;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            // A later touch obtains a new tracker in onTouchEvent.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The action is unmasked, so pointer-indexed actions fall through the switch and only
        // update lastX.
        int action = event.getAction();
        int eventX = (int) event.getX();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Halts a fling so the touch grabs the ruler in place.
                scroller.forceFinished(true);
                lastX = eventX;
                deltaX = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                isDragging = true;
                deltaX = (lastX - eventX);
                clampScroll();
                if (valueListener != null) {
                    // Sends -1 during a drag, below any snapped value.
                    valueListener.onValueChange(-1);
                }
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                snapToValue();
                // falls through: an up event snaps once more and then flings
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                // On up, the first snap already zeroed deltaX, so this one repeats the rounding
                // and the page event.
                snapToValue();
                startFling();
                // Leaves lastX at 0 for the fling that startFling may start.
                return false;
        }
        lastX = eventX;
        return true;
    }

    /**
     * Reached only from snapToValue, after the offset was moved onto a tick, so both values agree
     * up to float error.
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
     * This and the neighbouring setters store a value and invalidate; scrollOffset is not
     * rescaled.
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
     * Stores only; the next snap overwrites it from scrollOffset.
     */
    public void setSelectorValue(float value) {
        selectorValue = value;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueListener = listener;
    }
    /**
     * Gets -1 while dragging and the tick value after every snap.
     */
    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
