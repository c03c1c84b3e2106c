/*
 * Draws a heart-rate line chart on a plain View. The chart shows grid lines, three value labels,
 * start and end labels under the plot, a smoothed gradient curve through the values, and a callout
 * marker on one point. onLayout computes the size, offsets and plot height that every draw step
 * uses. updateData supplies the list, the axis range and the labels. Touch input moves touchX, and
 * drawMarker snaps the marker to the nearest point; before any touch the marker sits on the last
 * value. The color setters take color resource ids and resolve them.
 */
package com.dorlebex.hitfitpro.main.heartrate;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

import java.util.List;
import com.dorlebex.hitfitpro.common.widget.VerticalDragHandOff;

public class HeartRateChart extends View {
    /**
     * Set true by the first ACTION_DOWN; from then on drawMarker follows touchX instead of the
     * last point.
     */
    private boolean touching;
    private boolean touchEnabled = true;
    private final VerticalDragHandOff dragHandOff = new VerticalDragHandOff();
    Paint gridPaint;
    Paint textPaint;
    Paint linePaint;
    Paint calloutPaint;
    Paint dotPaint;
    Paint labelPaint;
    Shader.TileMode tileMode;

    /**
     * The values are plotted in list order; point i sits at x = leftOffset + paddingLeft + stepX *
     * i.
     */
    List<Integer> datas;
    /**
     * Assigned only in updateData, so calling setDatas alone keeps spacing based on the previous
     * count.
     */
    int dataCount;

    int textColor;
    int lineColor;
    int maskColor;
    int maskTextColor;
    int circleColor;

    Context context;
    int chartWidth; // view width
    int viewHeight;

    /**
     * These are insets inside the plot borders; the 34dp on the left leaves room for the axis
     * labels drawn 5dp from the left edge.
     */
    float paddingLeft;
    float paddingRight;
    float leftOffset = 0;   // left margin
    float rightOffset = 0;  // right margin
    float topOffset = 0;    // top margin
    float bottomOffset = 0; // bottom margin

    /**
     * Labels for the bottom, one-third and two-thirds grid lines, from the bottom upward; the top
     * line has no label. updateAxisRange rewrites them.
     */
    String[] axisLabels = {"0", "68", "136"};
    /**
     * normalizeValue maps this value range onto plotHeight; 206 and 0 apply until updateData is
     * called.
     */
    float maxValue = 206;
    float minValue = 0;
    String endLabel = getResources().getString(R.string.heartRate_end);
    String startLabel = getResources().getString(R.string.heartRate_start);

    /**
     * Minimum number of x slots. With fewer points, spacing stays as if there were this many, so
     * the curve does not stretch across the full width.
     */
    int minValueSize = 10;

    float stepX;
    /**
     * Set in onLayout as the height between topOffset and bottomOffset.
     */
    float plotHeight;
    float touchX;
    boolean showLine = true;

    /**
     * Colors of the vertical line gradient from top to bottom; updateLineShader turns them into a
     * shader.
     */
    int[] gradientColors = new int[]{
            Color.argb(255, 51, 255, 209),
            Color.argb(255, 51, 225, 225),
            Color.argb(255, 51, 204, 255)
    };

    /**
     * A value of 0.5 puts both control points at the x midpoint; 1.0 keeps each control point at
     * its own endpoint's y, so the curve leaves and enters every point flat.
     */
    float curveFactorX = 0.5f;
    float curveFactorY = 1.0f;

    public HeartRateChart(Context context) {
        super(context);
        initPaints(context);
    }

    public HeartRateChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public HeartRateChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(context);
    }

    /**
     * Example with the default factors: (0,100) to (40,60) gives c1 = (20,100) and c2 = (20,60).
     * The result is an S-shaped bend whose y stays between 60 and 100.
     */
    public float[] computeControlPoints(float x1, float y1, float x2, float y2) {
        float[] points = new float[4];
        points[0] = x1 * (1 - curveFactorX) + x2 * curveFactorX;
        points[1] = y1 * curveFactorY;
        points[2] = x1 * curveFactorX + x2 * (1 - curveFactorX);
        points[3] = y2 * curveFactorY;

        return points;
    }

    /**
     * Draw chart grid
     */
    private void drawGrid(Canvas canvas) {

        // Horizontal lines at the top, one third, two thirds and the bottom of the plot band.
        canvas.drawLine(leftOffset, topOffset, chartWidth - rightOffset, topOffset, gridPaint);
        canvas.drawLine(leftOffset, topOffset + ((viewHeight - topOffset - bottomOffset) / 3f) * 1, chartWidth - rightOffset, topOffset + ((viewHeight - topOffset - bottomOffset) / 3f) * 1, gridPaint);
        canvas.drawLine(leftOffset, topOffset + ((viewHeight - topOffset - bottomOffset) / 3f) * 2, chartWidth - rightOffset, topOffset + ((viewHeight - topOffset - bottomOffset) / 3f) * 2, gridPaint);
        canvas.drawLine(leftOffset, viewHeight - bottomOffset, chartWidth - rightOffset, viewHeight - bottomOffset, gridPaint);

        // Vertical borders close the box at the left and right offsets.
        canvas.drawLine(leftOffset, topOffset, leftOffset, viewHeight - bottomOffset, gridPaint);
        canvas.drawLine(chartWidth - rightOffset, topOffset, chartWidth - rightOffset, viewHeight - bottomOffset, gridPaint);
    }

    /**
     * Draw axis value labels and the start/end labels
     */
    private void drawAxisLabels(Canvas canvas) {
        for (int i = 0; i < axisLabels.length; i++) {
            Rect rect = new Rect();
            textPaint.getTextBounds(axisLabels[i], 0, axisLabels[i].length(), rect);
            // Label i sits on grid line (3 - i) thirds down: i = 0 is on the bottom line. Each
            // baseline is 3.5dp above its line.
            canvas.drawText(axisLabels[i], leftOffset + DensityUtil.dpToPx(5, context), (viewHeight - topOffset - bottomOffset) / 3f * (axisLabels.length - i) + topOffset - DensityUtil.dpToPx(3.5f, context), textPaint);
        }
        // The start and end labels have their baseline at the view's bottom edge, inside the
        // bottomOffset band. The end label is right-aligned using its measured width, 4dp from the
        // right edge.
        canvas.drawText(startLabel, leftOffset + DensityUtil.dpToPx(4, context), viewHeight, textPaint);

        Rect rect = new Rect();
        textPaint.getTextBounds(endLabel, 0, endLabel.length(), rect);
        canvas.drawText(endLabel, chartWidth - rect.width() - DensityUtil.dpToPx(4, context), viewHeight, textPaint);
    }

    /**
     * Draw curve
     */
    private void drawCurve(Canvas canvas) {
        // An empty or missing list draws no curve.
        if (datas == null || datas.size() <= 0)
            return;
        stepX = calcStepX(dataCount);
        Path linePath = new Path();
        for (int i = 0; i < datas.size(); i++) {
            // y = topOffset + plotHeight * normalizeValue(v), so larger values sit higher. Each
            // later point is joined to the previous one by a cubic from computeControlPoints.
            if (i == 0) {
                linePath.moveTo(leftOffset + paddingLeft + stepX * i, topOffset + plotHeight * normalizeValue(datas.get(i)));
            } else {
                float[] points = computeControlPoints(leftOffset + paddingLeft + stepX * (i - 1),
                        topOffset + plotHeight * normalizeValue(datas.get(i - 1)), leftOffset + paddingLeft + stepX * (i),
                        topOffset + plotHeight * normalizeValue(datas.get(i)));
                float c1x = points[0];
                float c1y = points[1];
                float c2x = points[2];
                float c2y = points[3];
                linePath.cubicTo(c1x, c1y, c2x, c2y, leftOffset + paddingLeft + stepX * (i), topOffset + plotHeight * normalizeValue(datas.get(i)));
            }
        }
        canvas.drawPath(linePath, linePaint);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
        canvas.drawRect(this.leftOffset, this.topOffset, this.chartWidth - rightOffset, this.viewHeight - this.bottomOffset, linePaint);
        linePaint.setXfermode(null);

        canvas.save();
        canvas.restore();
    }

    /**
     * Draw touched point marker
     */
    private void drawMarker(Canvas canvas) {
        // The same interned string literal is used in setDatas and updateData, so all three
        // methods lock one shared monitor.
        synchronized ("HeartRateChartLock") {
            if (touchEnabled && datas != null && datas.size() > 0) {
                stepX = calcStepX(dataCount);
                int selected = 0;
                // Example: paddingLeft 100px, stepX 30, touchX 150. The offset is 50 and 50 % 30 =
                // 20 > 15, so it rounds up to index 2. At touchX 140 the remainder is 10, giving
                // index 1. Indices past the end are clamped to the last point.
                if (touching) {
                    if (touchX < paddingLeft) {
                        selected = 0;
                    } else {
                        // Snap to the data point nearest to the touch
                        if ((touchX - paddingLeft) % stepX > (stepX / 2f)) {
                            selected = (int) ((touchX - paddingLeft) / stepX) + 1;
                        } else {
                            selected = (int) ((touchX - paddingLeft) / stepX);
                        }
                        if (selected >= datas.size())
                            selected = datas.size() - 1;
                    }
                } else {
                    // Without any touch the marker shows the most recent value.
                    selected = datas.size() - 1;
                }
                canvas.drawCircle(paddingLeft + stepX * selected, topOffset + plotHeight * normalizeValue(datas.get(selected)), DensityUtil.dpToPx(3, context), dotPaint);

                Rect rect = new Rect();
                String pointValue = String.valueOf(datas.get(selected));
                labelPaint.getTextBounds(pointValue, 0, pointValue.length(), rect);
                // The callout bubble is the text bounds plus 10dp in width and height.
                float maskWidth = rect.width() + DensityUtil.dpToPx(10, context);
                float maskHeight = rect.height() + DensityUtil.dpToPx(10, context);

                // draw point marker triangle
                Path maskPath = new Path();
                // A downward triangle 6dp wide: its base is 14dp and its apex 9dp above the point.
                // The bubble rests on the base.
                maskPath.moveTo(paddingLeft + stepX * selected - DensityUtil.dpToPx(3, context), topOffset + plotHeight * normalizeValue(datas.get(selected)) - DensityUtil.dpToPx(14, context));
                maskPath.lineTo(paddingLeft + stepX * selected + DensityUtil.dpToPx(3, context), topOffset + plotHeight * normalizeValue(datas.get(selected)) - DensityUtil.dpToPx(14, context));
                maskPath.lineTo(paddingLeft + stepX * selected, topOffset + plotHeight * normalizeValue(datas.get(selected)) - DensityUtil.dpToPx(9, context));
                maskPath.lineTo(paddingLeft + stepX * selected - DensityUtil.dpToPx(3, context), topOffset + plotHeight * normalizeValue(datas.get(selected)) - DensityUtil.dpToPx(14, context));
                canvas.drawPath(maskPath, calloutPaint);

                // label text block
                canvas.drawRoundRect(paddingLeft + stepX * selected - maskWidth / 2f, topOffset + plotHeight * normalizeValue(datas.get(selected)) - maskHeight - DensityUtil.dpToPx(14, context), paddingLeft + stepX * selected + maskWidth / 2f, topOffset + plotHeight * normalizeValue(datas.get(selected)) - DensityUtil.dpToPx(14, context), DensityUtil.dpToPx(5, context), DensityUtil.dpToPx(5, context), calloutPaint);

                // draw text
                canvas.drawText(pointValue, selected * stepX + paddingLeft - rect.width() / 2, topOffset + plotHeight * normalizeValue(datas.get(selected)) - DensityUtil.dpToPx(19, context), labelPaint);
            }

        }

    }

    /**
     * Horizontal distance between points; at least minValueSize slots are laid out.
     */
    private float calcStepX(int dataSize) {
        // Example: 300px usable width and minValueSize 10. With 4 points the step is 30px, so the
        // curve spans 90px. With 20 points the step is 15px. Since point i sits at i * step, the
        // last point ends one step short of the right inset.
        if (dataSize < minValueSize) {
            return (chartWidth - leftOffset - rightOffset - paddingLeft - paddingRight) / minValueSize;
        } else {
            return (chartWidth - leftOffset - rightOffset - paddingLeft - paddingRight) / dataSize;
        }
    }

    /**
     * Init paint
     */
    private void initPaints(Context context) {
        tileMode = Shader.TileMode.CLAMP;

        // These hold color resource ids, resolved by getColor below and again by the color
        // setters, which update the paints already built.
        lineColor = R.color.mainGray;
        textColor = R.color.mainGray;
        maskColor = R.color.mainWhite;
        maskTextColor = R.color.textColorBrown;
        circleColor = R.color.mainWhite;

        this.context = context;
        // The horizontal paddings are fixed at construction; only the offsets are recomputed in
        // onLayout.
        paddingLeft = DensityUtil.dpToPx(34, context);
        paddingRight = DensityUtil.dpToPx(14, context);

        // grid paint
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(lineColor));
        gridPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f, context));

        // text paint
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));

        // line paint
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(1, context));
        linePaint.setStyle(Paint.Style.STROKE);

        // triangle mark tip paint
        calloutPaint = new Paint();
        calloutPaint.setAntiAlias(true);
        calloutPaint.setColor(context.getResources().getColor(maskColor));


        // dot paint
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(context.getResources().getColor(circleColor));

        // FAKE_BOLD_TEXT_FLAG makes the callout number bold.
        labelPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
        labelPaint.setColor(context.getResources().getColor(maskTextColor));
        labelPaint.setStrokeWidth(DensityUtil.dpToPx(2, context));

    }

    /**
     * Rounds the range outward to multiples of 15. Example: maxHr 142 and minHr 58 give max
     * (9+1)*15 = 150 and min 3*15 = 45, with labels 45, 80 and 115. A maxHr that is already a
     * multiple, such as 150, still moves up to 165.
     */
    private void updateAxisRange(int maxHr, int minHr) {
        maxValue = (maxHr / 15 + 1) * 15;
        minValue = (minHr / 15) * 15;
        axisLabels[0] = "" + (int) (minValue);
        axisLabels[1] = "" + (int) ((maxValue - minValue) / 3f * 1 + minValue);
        axisLabels[2] = "" + (int) ((maxValue - minValue) / 3f * 2 + minValue);
    }

    /**
     * Returns 0 at maxValue and 1 at minValue. Example with range 45–150: a value of 108 gives 1 -
     * 63/105 = 0.4. Values outside the range land outside the plot band.
     */
    private float normalizeValue(float value) {
        return (1 - ((value - minValue) / (maxValue - minValue)));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps a scrolling parent such as a ViewPager from taking horizontal drags away from the
        // chart; a vertical drag is left to the parent.
        dragHandOff.onDispatch(this, ev, touchEnabled);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draw order puts the grid and labels underneath and the marker on top of the curve.
        super.onDraw(canvas);
        if (showLine)
            drawGrid(canvas);
        drawAxisLabels(canvas);
        drawCurve(canvas);
        drawMarker(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The drawing math depends on these sizes; before the first layout they are all zero.
        viewHeight = getMeasuredHeight();
        chartWidth = getMeasuredWidth();

        Rect rect = new Rect();
        // bottomOffset fits a time-like sample string plus 8dp for the start and end labels. The
        // 28dp topOffset leaves room for the callout above high points.
        textPaint.getTextBounds("12:30", 0, 5, rect);
        bottomOffset = rect.height() + DensityUtil.dpToPx(8, context);
        topOffset = DensityUtil.dpToPx(28, context);
        plotHeight = viewHeight - topOffset - bottomOffset;

        // set curve color
        updateLineShader();
    }

    private void updateLineShader() {
        // The gradient runs vertically between viewHeight/3 and viewHeight - bottomOffset -
        // viewHeight/3, using integer division. tileMode fills the bands outside that span. It is
        // rebuilt on layout, setColor and setTileMode because the shader fixes its colors and
        // positions when created.
        Shader shader = new LinearGradient(0, viewHeight / 3, 0, viewHeight - bottomOffset - viewHeight / 3, gradientColors, null, tileMode);
        linePaint.setShader(shader);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the whole gesture, so MOVE events keep arriving. ACTION_UP changes
        // nothing, so the marker stays at the last touched point.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Unlike the other color setters, this takes ARGB color values directly, not resource ids.
     */
    public void setColor(int[] colors) {
        gradientColors = colors;
        updateLineShader();
        invalidate();
    }

    /**
     * Only the list is replaced; dataCount and the axis range stay as they were.
     */
    public void setDatas(List<Integer> datas) {
        synchronized ("HeartRateChartLock") {
            this.datas = datas;
            invalidate();
        }
    }

    /**
     * Replaced again whenever updateLineShader runs on layout, setColor or setTileMode.
     */
    public void setShader(Shader shader) {
        if (linePaint != null) {
            linePaint.setShader(shader);
            invalidate();
        }
    }

    public void setTileMode(Shader.TileMode tileMode) {
        if (linePaint != null) {
            this.tileMode = tileMode;
            updateLineShader();
            invalidate();
        }
    }

    /**
     * The marker is drawn only while touch is enabled, and dragHandOff receives the same flag.
     * touchX is centred here.
     */
    public void setTouch(boolean enabled) {
        touchEnabled = enabled;

        touchX = chartWidth / 2;
        invalidate();
    }


    /**
     * The grid is drawn only when this is true; the change shows on the next draw.
     */
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * Takes a color resource id, resolved through getColor in the same way as initPaints.
     */
    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        gridPaint.setColor(context.getResources().getColor(lineColor));
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(context.getResources().getColor(textColor));
        invalidate();
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        calloutPaint.setColor(context.getResources().getColor(maskColor));
        invalidate();
    }

    public void setMaskTextColor(int maskTextColor) {
        this.maskTextColor = maskTextColor;
        labelPaint.setColor(context.getResources().getColor(maskTextColor));
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        dotPaint.setColor(context.getResources().getColor(circleColor));
        invalidate();
    }

    /**
     * The list, count, range and labels change together under the lock, so drawMarker never pairs
     * a new list with an old count. hrList must be non-null because size() is called on it.
     */
    public void updateData(List<Integer> hrList, int maxHr, int minHr, String startLabel, String endLabel) {
        synchronized ("HeartRateChartLock") {
            this.datas = hrList;
            updateAxisRange(maxHr, minHr);
            this.startLabel = startLabel;
            this.endLabel = endLabel;
            dataCount = datas.size();
            invalidate();
        }
    }

    /**
     * Read by calcStepX, so the new minimum applies from the next draw.
     */
    public void setValueMiniSize(int minValueSize) {
        this.minValueSize = minValueSize;
    }

}
