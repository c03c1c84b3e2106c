package com.dorlebex.hitfitpro.common.widget.horizontalnumberpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.dorlebex.connectgear.R;

/**
 * Horizontal wheel picker of the values minValue..maxValue. With displayed values set, value v is
 * shown as displayedValues[v - minValue], otherwise as the number. The selected value sits in the
 * middle column between two divider lines. The wheel wraps round (after maxValue comes minValue)
 * when the range holds at least as many values as columns are shown; otherwise it stops at the ends.
 * A drag or fling that settles on another value reports it to the listener; setValue does not.
 */
public class NumberPicker extends View {

    private static final int SHOWN_COUNT = 5;
    private static final int DEFAULT_COLUMN_WIDTH_DP = 56;
    private static final int DEFAULT_TEXT_SIZE_SP = 18;

    private String[] displayedValues;
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private final boolean wrapSelectorWheel = true;

    private final int selectedTextColor;
    private final int normalTextColor;
    private final int dividerColor;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Horizontal offset of the wheel from its resting place, in pixels; positive moves it right. */
    private float scrollOffset;
    private float lastX;
    /** The value when the current touch began, to tell whether the gesture changed it. */
    private int valueAtTouchDown;
    private final FlingScroller scroller;
    private int lastScrollerX;
    private boolean flinging;
    private float moveDistance;
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private OnValueChangeListener onValueChangedListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedTextColor = getResources().getColor(R.color.mainBlack);
        normalTextColor = getResources().getColor(R.color.mainGray);
        dividerColor = getResources().getColor(R.color.huise);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DEFAULT_TEXT_SIZE_SP * getResources().getDisplayMetrics().scaledDensity);
        dividerPaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        scroller = new FlingScroller(context, null);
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
        scroller.setFinished(true);
        flinging = false;
        scrollOffset = 0;
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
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
     * The value `steps` columns away from the current one, or Integer.MIN_VALUE past an end of a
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

    private float columnWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return DEFAULT_COLUMN_WIDTH_DP * getResources().getDisplayMetrics().density;
        }
        return width / (float) SHOWN_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (DEFAULT_COLUMN_WIDTH_DP * SHOWN_COUNT * density), widthMeasureSpec);
        int height = resolveSize((int) (48 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float columnWidth = columnWidth();
        float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = centerY - (metrics.ascent + metrics.descent) / 2f;

        int half = SHOWN_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int v = valueAt(i);
            if (v == Integer.MIN_VALUE) {
                continue;
            }
            float x = centerX + i * columnWidth + scrollOffset;
            // The column nearest the centre is drawn as the selected one.
            boolean selected = Math.abs(x - centerX) < columnWidth / 2f;
            textPaint.setColor(selected ? selectedTextColor : normalTextColor);
            float distance = Math.min(1f, Math.abs(x - centerX) / (columnWidth * half));
            textPaint.setAlpha(isEnabled() ? (int) (0xff * (1f - 0.6f * distance)) : 0x60);
            canvas.drawText(textOf(v), x, baseline, textPaint);
        }

        dividerPaint.setColor(dividerColor);
        float left = centerX - columnWidth / 2f;
        float right = centerX + columnWidth / 2f;
        canvas.drawLine(left, getPaddingTop(), left, getHeight() - getPaddingBottom(), dividerPaint);
        canvas.drawLine(right, getPaddingTop(), right, getHeight() - getPaddingBottom(), dividerPaint);
    }

    /**
     * Moves the wheel by dx pixels; each time the offset passes half a column the value steps by
     * one.
     * A wheel that does not wrap stops at its ends.
     */
    private void scrollBy(float dx) {
        float columnWidth = columnWidth();
        scrollOffset += dx;
        while (scrollOffset > columnWidth / 2f) {
            // Moving right brings the smaller values into the middle.
            if (valueAt(-1) == Integer.MIN_VALUE) {
                scrollOffset = Math.min(scrollOffset, 0);
                scroller.setFinished(true);
                break;
            }
            value = valueAt(-1);
            scrollOffset -= columnWidth;
        }
        while (scrollOffset < -columnWidth / 2f) {
            if (valueAt(1) == Integer.MIN_VALUE) {
                scrollOffset = Math.max(scrollOffset, 0);
                scroller.setFinished(true);
                break;
            }
            value = valueAt(1);
            scrollOffset += columnWidth;
        }
        invalidate();
    }

    /**
     * Snaps the wheel onto the current column and tells the listener when the gesture changed the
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
                scroller.setFinished(true);
                lastX = event.getX();
                moveDistance = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                moveDistance += Math.abs(event.getX() - lastX);
                scrollBy(event.getX() - lastX);
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityX = (int) velocityTracker.getXVelocity();
                if (moveDistance < touchSlop) {
                    // A tap left or right of the middle column moves one column that way.
                    float centerX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
                    if (Math.abs(event.getX() - centerX) > columnWidth() / 2f) {
                        int step = event.getX() < centerX ? -1 : 1;
                        if (valueAt(step) != Integer.MIN_VALUE) {
                            value = valueAt(step);
                        }
                    }
                    settle();
                } else if (Math.abs(velocityX) > minFlingVelocity) {
                    flinging = true;
                    lastScrollerX = 0;
                    scroller.fling(0, 0, velocityX, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2, 0, 0);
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
            int x = scroller.getCurrX();
            scrollBy(x - lastScrollerX);
            lastScrollerX = x;
        }
        // scrollBy stops the scroller at the end of a wheel that does not wrap.
        if (!more || scroller.isFinished()) {
            flinging = false;
            settle();
        } else {
            postInvalidateOnAnimation();
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
