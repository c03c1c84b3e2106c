/*
 * Draws one round-capped bar per record with a label under it, and turns horizontal drags and
 * flings into changes of scrollOffset. setData fixes the range and the starting bar. A drag moves
 * the bars through scrollBy, which clamps the shift, and computeScroll steps a fling through the
 * same clamp. Each gesture ends in snap, which rounds the shift to a whole bar and reports that
 * bar's value. selectedIndex, worked out from scrollOffset and lineSpacing, picks both the
 * highlighted bar and the reported value.
 */
package com.dorlebex.hitfitpro.common.widget.sporttimelineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.dorlebex.connectgear.R;

import java.util.ArrayList;
import java.util.List;

import sport.DayRecord;

/**
 * Horizontal bar timeline of DayRecords (one bar per day, week or month). The bar heights follow
 * the record value chosen by setSportShowParamType (0 first ... 3 fourth), scaled to the largest
 * one. The bar resting at the centre is the selected one; drags and flings always settle on a
 * whole bar, and the listener gets the selected value (minValue + index * valueStep), or -1 while
 * a drag is under way.
 */
public class SportDayDataView extends View {

    /**
     * Holds its own list, so later changes to the caller's list don't reach the view until setData
     * runs again.
     */
    private final List<DayRecord> records = new ArrayList<>();
    /**
     * The value of bar 0 and the step between bars, used only to work out the value that is
     * reported.
     */
    private float minValue = 0;
    private float valueStep = 1;
    /**
     * Pixels between neighbouring bars: 35 dp until setLineSpaceWidth changes it.
     */
    private float lineSpacing;
    private int paramType = 0;
    private int sportTimeType = 0;
    private int sportType;

    /** Offset of bar 0 from the centre; zero or negative. */
    private float scrollOffset;
    /**
     * The last x fed to scrollBy: the finger position during a drag, the scroller position during
     * a fling.
     */
    private int lastX;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int minFlingVelocity;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnValueChangeListener valueListener;

    public SportDayDataView(Context context) {
        this(context, null);
    }

    public SportDayDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportDayDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        lineSpacing = 35 * density;
        scroller = new Scroller(context);
        minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(8 * density);
        textPaint.setTextSize(9 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows the records with the bar of selectorValue at the centre. maxValue is the value of the
     * last bar, so the records from minValue to maxValue in steps of valueStep are reachable.
     */
    public void setData(List<DayRecord> records, float selectorValue, float minValue, float maxValue, float valueStep) {
        this.records.clear();
        if (records != null) {
            this.records.addAll(records);
        }
        this.minValue = minValue;
        this.valueStep = valueStep;
        scroller.forceFinished(true);
        // selectorValue is clamped to the range before the index is taken. With minValue 1,
        // maxValue 30 and step 1, a value of 15 gives index 14 and a value of 40 gives 29.
        int index = Math.round((Math.min(Math.max(selectorValue, minValue), maxValue) - minValue) / valueStep);
        scrollOffset = -index * lineSpacing;
        invalidate();
    }

    /**
     * Pixels between two bars; the selected bar stays selected.
     */
    public void setLineSpaceWidth(float lineSpaceWidth) {
        // The index is read before the spacing changes, because it is worked out from the old
        // spacing.
        int index = selectedIndex();
        lineSpacing = lineSpaceWidth;
        scrollOffset = -index * lineSpacing;
        invalidate();
    }

    public void setSportShowParamType(int paramType) {
        this.paramType = paramType;
        invalidate();
    }

    /**
     * 0 day, 1 week, 2 month, 3 year: the dates under the bars show day and month, except in year
     * mode, which shows the year.
     */
    public void setSportTimeType(int sportTimeType) {
        this.sportTimeType = sportTimeType;
        invalidate();
    }

    public void setSportType(int sportType) {
        this.sportType = sportType;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        valueListener = listener;
    }

    private int selectedIndex() {
        // Rounds to the nearest bar: an offset of -80 with 35 px spacing gives 2.29, so bar 2. A
        // spacing of zero or less gives bar 0.
        return lineSpacing <= 0 ? 0 : Math.round(-scrollOffset / lineSpacing);
    }

    private double valueOf(DayRecord record) {
        switch (paramType) {
            case 1:
                return record.getSecondValue();
            case 2:
                return record.getThirdValue();
            case 3:
                return record.getFourthValue();
            // Any paramType other than 1, 2 or 3 falls back to the first value.
            default:
                return record.getFirstValue();
        }
    }

    private String labelOf(DayRecord record) {
        String date = record.getDate();
        if (date == null) {
            return "";
        }
        String[] parts = date.split("-");
        // In year mode, or when the date has fewer than three dash-separated parts, the label is
        // the first part only, which is the whole string when there is no dash.
        if (sportTimeType == 3 || parts.length < 3) {
            return parts[0];
        }
        return parts[1] + "/" + parts[2];
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (records.isEmpty()) {
            return;
        }
        // Heights are scaled against the largest value of all records, not only the visible ones,
        // so a bar keeps its height while scrolling.
        double max = 0;
        for (DayRecord record : records) {
            max = Math.max(max, valueOf(record));
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float density = getResources().getDisplayMetrics().density;
        // The baseline leaves room for one line of label plus a 6 dp gap. The top is one stroke
        // width down so the round cap is not cut off.
        float bottom = getHeight() - getPaddingBottom() - textHeight - 6 * density;
        float top = getPaddingTop() + barPaint.getStrokeWidth();
        float center = getWidth() / 2f;
        int selected = selectedIndex();

        for (int i = 0; i < records.size(); i++) {
            float x = center + scrollOffset + i * lineSpacing;
            // Bar 0 sits at centre + scrollOffset. Bars more than one spacing beyond either edge
            // are skipped.
            if (x < -lineSpacing || x > getWidth() + lineSpacing) {
                continue;
            }
            DayRecord record = records.get(i);
            boolean isSelected = i == selected;
            barPaint.setColor(getResources().getColor(isSelected ? R.color.koganBlue : R.color.minorBlue));
            // With max 200 and a value of 50, the bar covers a quarter of the span. A max of zero
            // or less draws every bar with no height.
            float height = max <= 0 ? 0 : (float) (valueOf(record) / max) * (bottom - top);
            canvas.drawLine(x, bottom, x, bottom - height, barPaint);

            textPaint.setTypeface(isSelected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            textPaint.setColor(getResources().getColor(isSelected ? R.color.koganBlue : R.color.mainGray));
            canvas.drawText(labelOf(record), x, getHeight() - getPaddingBottom() - metrics.descent, textPaint);
        }
    }

    /**
     * Moves the bars by dx pixels, kept between the first and the last bar.
     */
    private void scrollBy(float dx) {
        // The offset stays between 0 (bar 0 at the centre) and minOffset (last bar at the centre).
        // With no records minOffset is positive, and Math.min cuts the range down to just 0.
        float minOffset = -(records.size() - 1) * lineSpacing;
        scrollOffset = Math.max(Math.min(0, scrollOffset + dx), Math.min(0, minOffset));
        // Stopping the scroller at either end lets computeScroll move on to snap instead of
        // pressing on against the clamp.
        if (scrollOffset == 0 || scrollOffset == minOffset) {
            scroller.forceFinished(true);
        }
        invalidate();
    }

    /**
     * Puts the nearest bar at the centre and reports its value.
     */
    private void snap() {
        scrollOffset = -selectedIndex() * lineSpacing;
        invalidate();
        if (valueListener != null && !records.isEmpty()) {
            // With minValue 1, step 1 and bar 14 at the centre, the listener receives 15.
            valueListener.onValueChange(minValue + selectedIndex() * valueStep);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        int x = (int) event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                // Keeps a scrolling parent from taking over a horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(x - lastX);
                if (valueListener != null) {
                    // -1 tells the listener the selection is moving and has no value yet.
                    valueListener.onValueChange(-1);
                }
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second. Anything at or below the system fling
                // threshold snaps at once.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                if (Math.abs(xVelocity) > minFlingVelocity) {
                    // The fling starts at x 0, so lastX is reset for computeScroll's first step.
                    lastX = 0;
                    scroller.fling(0, 0, (int) xVelocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                velocityTracker.recycle();
                velocityTracker = null;
                // Returning here skips the lastX update below, which would overwrite the 0 set for
                // the fling.
                return true;
            case MotionEvent.ACTION_CANCEL:
                snap();
                velocityTracker.recycle();
                velocityTracker = null;
                return true;
        }
        lastX = x;
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int currX = scroller.getCurrX();
            // Each frame applies only the change since the last frame.
            scrollBy(currX - lastX);
            lastX = currX;
        }
        if (scroller.isFinished()) {
            // Once the fling has run out, or scrollBy has stopped it at an end, the view settles
            // on a whole bar.
            snap();
        } else {
            postInvalidateOnAnimation();
        }
    }

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }
}
