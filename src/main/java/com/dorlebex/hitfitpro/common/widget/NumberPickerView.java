package com.dorlebex.hitfitpro.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.dorlebex.connectgear.R;

/**
 * Vertical wheel picker of the values minValue..maxValue. With displayed values set, value v is
 * shown as displayedValues[v - minValue], otherwise as the number. The selected value sits in the
 * middle row between two divider lines. The wheel wraps round (after maxValue comes minValue)
 * when the range holds at least as many values as rows are shown; otherwise it stops at the ends.
 * A drag or fling that settles on another value reports it to the listener; setValue does not.
 */
public class NumberPickerView extends View {

    private static final int SHOWN_COUNT = 5;
    private static final int DEFAULT_ROW_HEIGHT_DP = 40;
    private static final int DEFAULT_TEXT_SIZE_SP = 18;

    private String[] displayedValues;
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private final boolean wrapSelectorWheel = true;

    private int selectedTextColor;
    private int normalTextColor;
    private int dividerColor;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Vertical offset of the wheel from its resting place, in pixels; positive moves it down. */
    private float scrollOffset;
    private float lastY;
    /** The value when the current touch began, to tell whether the gesture changed it. */
    private int valueAtTouchDown;
    private final Scroller scroller;
    private int lastScrollerY;
    private boolean flinging;
    private float moveDistance;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private OnValueChangedListener onValueChangedListener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedTextColor = getResources().getColor(R.color.mainBlack);
        normalTextColor = getResources().getColor(R.color.mainGray);
        dividerColor = getResources().getColor(R.color.huise);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /**
     * Replaces the displayed values together with the range maxValue..minValue, e.g. when the
     * number of days changes with the month. The value is kept inside the new range.
     */
    public void updateDisplayedValues(String[] displayedValues, int maxValue, int minValue) {
        this.displayedValues = displayedValues;
        this.minValue = minValue;
        this.maxValue = maxValue;
        value = clamp(value);
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        value = clamp(value);
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        value = clamp(value);
        invalidate();
    }

    /**
     * Out of range values are wrapped round when the wheel wraps, else pinned to the nearer end.
     * The listener is not called.
     */
    public void setValue(int value) {
        this.value = isWrapping() ? wrap(value) : clamp(value);
        scroller.forceFinished(true);
        flinging = false;
        scrollOffset = 0;
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalTextColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        onValueChangedListener = listener;
    }

    private int clamp(int v) {
        return Math.max(minValue, Math.min(maxValue, v));
    }

    private int wrap(int v) {
        int count = maxValue - minValue + 1;
        return minValue + (((v - minValue) % count) + count) % count;
    }

    private boolean isWrapping() {
        return wrapSelectorWheel && maxValue - minValue + 1 >= SHOWN_COUNT;
    }

    /**
     * The value `steps` rows away from the current one, or Integer.MIN_VALUE past an end of a
     * wheel that does not wrap.
     */
    private int valueAt(int steps) {
        int v = value + steps;
        if (isWrapping()) {
            return wrap(v);
        }
        return v < minValue || v > maxValue ? Integer.MIN_VALUE : v;
    }

    private String textOf(int v) {
        int index = v - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(v);
    }

    private float rowHeight() {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return DEFAULT_ROW_HEIGHT_DP * getResources().getDisplayMetrics().density;
        }
        return height / (float) SHOWN_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (100 * density), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_ROW_HEIGHT_DP * SHOWN_COUNT * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowHeight = rowHeight();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baselineShift = -(metrics.ascent + metrics.descent) / 2f;

        int half = SHOWN_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int v = valueAt(i);
            if (v == Integer.MIN_VALUE) {
                continue;
            }
            float y = centerY + i * rowHeight + scrollOffset;
            // The row nearest the centre is drawn as the selected one.
            boolean selected = Math.abs(y - centerY) < rowHeight / 2f;
            textPaint.setColor(selected ? selectedTextColor : normalTextColor);
            float distance = Math.min(1f, Math.abs(y - centerY) / (rowHeight * half));
            textPaint.setAlpha(isEnabled() ? (int) (0xff * (1f - 0.6f * distance)) : 0x60);
            canvas.drawText(textOf(v), centerX, y + baselineShift, textPaint);
        }

        dividerPaint.setColor(dividerColor);
        float top = centerY - rowHeight / 2f;
        float bottom = centerY + rowHeight / 2f;
        canvas.drawLine(getPaddingLeft(), top, getWidth() - getPaddingRight(), top, dividerPaint);
        canvas.drawLine(getPaddingLeft(), bottom, getWidth() - getPaddingRight(), bottom, dividerPaint);
    }

    /**
     * Moves the wheel by dy pixels; each time the offset passes half a row the value steps by one.
     * A wheel that does not wrap stops at its ends.
     */
    private void scrollBy(float dy) {
        float rowHeight = rowHeight();
        scrollOffset += dy;
        while (scrollOffset > rowHeight / 2f) {
            // Moving down brings the smaller values into the middle.
            if (valueAt(-1) == Integer.MIN_VALUE) {
                scrollOffset = Math.min(scrollOffset, 0);
                scroller.forceFinished(true);
                break;
            }
            value = valueAt(-1);
            scrollOffset -= rowHeight;
        }
        while (scrollOffset < -rowHeight / 2f) {
            if (valueAt(1) == Integer.MIN_VALUE) {
                scrollOffset = Math.max(scrollOffset, 0);
                scroller.forceFinished(true);
                break;
            }
            value = valueAt(1);
            scrollOffset += rowHeight;
        }
        invalidate();
    }

    /**
     * Snaps the wheel onto the current row and tells the listener when the gesture changed the
     * value.
     */
    private void settle() {
        scrollOffset = 0;
        invalidate();
        if (value != valueAtTouchDown && onValueChangedListener != null) {
            int oldValue = valueAtTouchDown;
            valueAtTouchDown = value;
            onValueChangedListener.onValueChange(this, oldValue, value);
        }
        valueAtTouchDown = value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || maxValue <= minValue) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch that stops a fling still reports against the value before the fling.
                if (!flinging) {
                    valueAtTouchDown = value;
                }
                flinging = false;
                scroller.forceFinished(true);
                lastY = event.getY();
                moveDistance = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveDistance += Math.abs(event.getY() - lastY);
                scrollBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                if (moveDistance < touchSlop) {
                    // A tap above or below the middle row moves one row that way.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    if (Math.abs(event.getY() - centerY) > rowHeight() / 2f) {
                        int step = event.getY() < centerY ? -1 : 1;
                        if (valueAt(step) != Integer.MIN_VALUE) {
                            value = valueAt(step);
                        }
                    }
                    settle();
                } else if (Math.abs(velocityY) > minFlingVelocity) {
                    flinging = true;
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                    postInvalidateOnAnimation();
                } else {
                    settle();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                settle();
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (!flinging) {
            return;
        }
        boolean more = scroller.computeScrollOffset();
        if (more) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
        }
        // scrollBy stops the scroller at the end of a wheel that does not wrap.
        if (!more || scroller.isFinished()) {
            flinging = false;
            settle();
        } else {
            postInvalidateOnAnimation();
        }
    }

    public interface OnValueChangedListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }
}
