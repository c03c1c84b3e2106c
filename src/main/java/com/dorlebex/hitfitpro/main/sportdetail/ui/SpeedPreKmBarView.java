/*
 * Draws one row per value: a left label, a right-aligned right label, and a bar that starts after
 * the left label column and shrinks as the value grows. setData stores the three arrays and
 * requests layout. onMeasure sizes the height to the row count when the height is not fixed, and
 * onDraw lays the rows out from the top with a gap above each bar.
 */
package com.dorlebex.hitfitpro.main.sportdetail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

public class SpeedPreKmBarView extends View {

    /**
     * values, leftLabels and rightLabels are read by the same index, so both label arrays must be
     * at least as long as values.
     */
    float[] values;
    float width;
    String[] leftLabels;
    String[] rightLabels;

    float rowGap;
    float barHeight;

    float leftLabelWidth;
    float rightLabelWidth;

    /**
     * Values above highThreshold get the shortest bar, and values below lowThreshold get the
     * longest.
     */
    float highThreshold = 15f;
    float lowThreshold = 3f;

    /**
     * Shared by labels and bars; onDraw switches its colour back and forth within each row.
     */
    Paint labelPaint;
    Context context;

    public SpeedPreKmBarView(Context context) {
        super(context);
        initBar(context);
    }

    public SpeedPreKmBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBar(context);
    }

    public SpeedPreKmBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBar(context);
    }

    /**
     * Sets the text size, the row geometry and the 53 dp label columns; each row is an 8 dp gap
     * plus a 10 dp bar.
     */
    public void initBar(Context context) {
        this.context = context;
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(DensityUtil.spToPx(10, context));
        labelPaint.setColor(getResources().getColor(R.color.mainGray));

        rowGap = DensityUtil.dpToPx(8, context);
        barHeight = DensityUtil.dpToPx(10, context);

        leftLabelWidth = DensityUtil.dpToPx(53, context);
        rightLabelWidth = DensityUtil.dpToPx(53, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until setData supplies a non-empty array.
        if (values == null || values.length <= 0) {
            return;
        }
        for (int i = 0; i < values.length; i++) {
            // The colour is reset to the label colour because the previous row left the bar colour
            // on the paint.
            labelPaint.setColor(getResources().getColor(R.color.mainGray));
            Rect bounds = new Rect();
            labelPaint.getTextBounds(leftLabels[i], 0, leftLabels[i].length(), bounds);
            // The baseline is the bar's bottom minus half the difference between bar and text
            // height, which centres the text on the bar.
            canvas.drawText(leftLabels[i], 0, leftLabels[i].length(), DensityUtil.dpToPx(1, context), (rowGap + barHeight) * (i + 1) - (barHeight - bounds.height()) / 2, labelPaint);

            Rect bounds2 = new Rect();
            labelPaint.getTextBounds(rightLabels[i], 0, rightLabels[i].length(), bounds2);
            canvas.drawText(rightLabels[i], 0, rightLabels[i].length(), width - bounds2.width() - DensityUtil.dpToPx(1, context), (rowGap + barHeight) * (i + 1) - (barHeight - bounds2.height()) / 2, labelPaint);

            labelPaint.setColor(getResources().getColor(R.color.koganRed));

            float barWidth;

            // Bar width is a fixed 20 dp above highThreshold and the whole space between the label
            // columns below lowThreshold. In between it scales linearly from 20 dp at 15 up to
            // that full space at 3. With a 360 px width, 53 px columns and a 20 px minimum, a
            // value of 9 gives (15 - 9) / 12 * 234 + 20 = 137.
            if (values[i] > highThreshold) {
                barWidth = DensityUtil.dpToPx(20, context);
            } else if (values[i] < lowThreshold) {
                barWidth = width - (leftLabelWidth + rightLabelWidth);
            } else {
                barWidth = (highThreshold - values[i]) / (highThreshold - lowThreshold) * (width - leftLabelWidth - rightLabelWidth - DensityUtil.dpToPx(20, context)) + DensityUtil.dpToPx(20, context);
            }

            // Row i spans from i * barHeight + (i + 1) * rowGap to (i + 1) * (rowGap + barHeight).
            // With an 8 dp gap and a 10 dp bar, row 0 runs from 8 to 18 dp and row 1 from 26 to 36
            // dp.
            canvas.drawRect(new RectF(leftLabelWidth, i * barHeight + (rowGap) * (i + 1), barWidth + leftLabelWidth, (rowGap) * (i + 1) + barHeight * (i + 1)), labelPaint);
        }
    }

    /**
     * One row per split: the bar value in minutes, the split label on the left and its time on the
     * right. The view measures itself again for the new row count.
     */
    public void setData(float[] values, String[] leftLabels, String[] rightLabels) {
        // The arrays are kept, not copied. requestLayout is needed because the measured height
        // depends on the row count.
        this.values = values;
        this.leftLabels = leftLabels;
        this.rightLabels = rightLabels;
        requestLayout();
        invalidate();
    }

    /**
     * 重写onMeasure
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // width keeps the value super.onMeasure chose, and drawing uses it even when the measured
        // width is then set to 0 for a non-exact spec. A non-exact height becomes the row count
        // times (rowGap + barHeight); for example, 5 rows give 90 dp, ending exactly at the last
        // bar's bottom.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (modeWidth != MeasureSpec.EXACTLY) {
            widthSize = 0;
        }
        if (modeHeight != MeasureSpec.EXACTLY) {
            heightSize = values != null ? (int) (values.length * (rowGap + barHeight)) : 0;
        }
        setMeasuredDimension(widthSize, heightSize);
    }
}
