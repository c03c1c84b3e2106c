/*
 * Draws a heart-rate series as a smoothed curve across a padded plot area, with three y-axis
 * values, start and end captions, an optional grid and a value bubble above the plot. Callers pass
 * samples through setData or setDataWithLabels, which round the value range to multiples of 15 and
 * redraw. setDataWithLabels also colors the curve with a vertical zone gradient, which
 * getColorArea builds and onLayout rebuilds when the bounds change. onDraw paints grid, labels,
 * curve and bubble in that order, and the bubble picks the sample nearest the last touch and
 * reports it to the listener. The data setters and the bubble lock on an interned string literal,
 * so all charts share that lock.
 */
package com.dorlebex.hitfitpro.main.health;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

import java.util.ArrayList;
import java.util.List;
import com.dorlebex.hitfitpro.common.widget.VerticalDragHandOff;

public class HealthHeartRateChart extends View {

    Paint gridPaint;
    Paint textPaint;
    Paint linePaint;
    Paint maskPaint;
    Paint circlePaint;
    Paint valuePaint;
    int width;
    int height;
    int lineColor;
    int textColor;
    /**
     * Number of horizontal slots the x axis is divided into. setData takes it from the list size,
     * setDataWithLabels from its dataSize argument, and setDatas leaves it unchanged.
     */
    int dataCount;
    int maskColor;
    int maskTextColor;
    int circleColor;
    float paddingLeft = 0;
    float paddingRight = 0;
    float paddingTop = 0;
    float paddingBottom = 0;
    /**
     * Left inset of 49dp before the first sample, which leaves room for the y values; it is also
     * the origin used to map touchX to a sample index.
     */
    float leftOffset;
    float rightOffset;
    float stepWidth;
    float plotHeight;
    String[] yLabels = new String[]{"0", "96", "192"};
    /**
     * Range used by toNormalizedY; until data arrives the curve area spans 0 to 206 and the labels
     * show the defaults above.
     */
    float maxValue = 206;
    float minValue = 0;
    String endText = getResources().getString(R.string.heartRate_end);
    String startText = getResources().getString(R.string.heartRate_start);
    /**
     * Last x of a down or move event, in view pixels; it only selects a sample once firstTouch is
     * true.
     */
    float touchX;
    List<Integer> datas;
    List<String> labels;
    /**
     * Minimum number of slots, so a shorter series keeps this spacing and fills only part of the
     * width instead of stretching.
     */
    int minValueSize = 10;
    /**
     * While false the bubble shows the last sample; a down event or setData can make it follow
     * touchX instead.
     */
    private boolean firstTouch;
    private boolean touchEnabled = true;
    /**
     * True while the curve shader comes from getColorArea, so layout and tile-mode changes rebuild
     * it; setShader clears it.
     */
    private boolean levelShader;
    private final VerticalDragHandOff dragHandOff = new VerticalDragHandOff();

    boolean showLine = false;

    Context context;

    //随手指实时显示数据
    OnDataChangeListener onDataChangeListener;

    int[] colors = new int[]{
            Color.argb(0xFF, 0x33, 0xFF, 0xD1),
            Color.argb(0xFF, 0x33, 0xE1, 0xE1),
            Color.argb(0xFF, 0x33, 0xCC, 0xFF)
    };

    Shader.TileMode tileMode = Shader.TileMode.CLAMP;

    public interface OnDataChangeListener {
        void onDataChanged(int data);
    }

    public void setOnDataChange(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }
    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through the context before
     * applying it to the paint; the other color setters below work the same way.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(context.getResources().getColor(textColor));
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        gridPaint.setColor(context.getResources().getColor(lineColor));
        invalidate();
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        maskPaint.setColor(context.getResources().getColor(maskColor));
        invalidate();
    }

    public void setMaskTextColor(int maskTextColor) {
        this.maskTextColor = maskTextColor;
        valuePaint.setColor(context.getResources().getColor(maskTextColor));
        invalidate();
    }

    /**
     * Builds the zone gradient for the curve from minValue and maxValue. The bounds 97, 135, 155,
     * 174 and 250 cut the range into bands, each band takes the zone of its upper end, and each
     * zone color sits at the middle of its band measured from the plot top. Example: range 60..150
     * gives bands 60-97 zone 0, 97-135 zone 1 and 135-150 zone 2, sized 37, 38 and 15 of 90, so
     * the stops are 0.083 (zone 2), 0.378 (zone 1) and 0.794 (zone 0).
     */
    void getColorArea() {
        // A zero bound leaves the current shader untouched; updateRange turns any minimum under 15
        // into 0, so such ranges keep whatever shader was set before.
        if (minValue == 0 || maxValue == 0) return;
        List<Float> segments = new ArrayList<>();
        List<Integer> segmentLevels = new ArrayList<>();
        int[] levels = new int[]{97, 135, 155, 174, 250};
        boolean startCount = false;
        // The first bound strictly above minValue starts the list with minValue, each later bound
        // is added, and the first bound strictly above maxValue ends it with maxValue. A minValue
        // equal to a bound therefore starts at the next bound.
        for (int i = 0; i < levels.length; i++) {
            if (!startCount && minValue < levels[i]) {
                segments.add(minValue);
                segmentLevels.add(i);
                startCount = true;
            }
            if (maxValue < levels[i]) {
                segments.add(maxValue);
                segmentLevels.add(i);
                break;
            }
            if (startCount) {
                segments.add(1f * levels[i]);
                segmentLevels.add(i);
            }
        }
        // A minValue of 250 or more never starts the list, and a maxValue of 250 or more never
        // ends it, so here they are added with the top zone.
        if (!segments.contains(minValue)) {
            segments.add(0, minValue);
            segmentLevels.add(0, levels.length - 1);
        }
        if (!segments.contains(maxValue)) {
            segments.add(maxValue);
            segmentLevels.add(levels.length - 1);
        }
        List<Integer> areaLevels = new ArrayList<>();
        List<Float> areaValues = new ArrayList<>();
        float totalValue = 0;
        // Each band between two consecutive points takes the zone of its upper point, and bands of
        // zero length are skipped.
        for (int i = 0; i < segments.size() - 1; i++) {
            int level = segmentLevels.get(i + 1);
            float value = segments.get(i + 1) - segments.get(i);
            totalValue += value;
            if (value > 0) {
                areaLevels.add(level);
                areaValues.add(value);
            }
        }
        // LinearGradient needs at least two colors, so a range inside one zone is split into two
        // equal halves of the same color. Example: 105..135 gives one band of zone 1, and its two
        // halves of 15 place that color at 0.25 and 0.75.
        if (areaLevels.size() == 1) {
            areaLevels.add(areaLevels.get(0));
            float split = areaValues.remove(0) / 2;
            areaValues.add(split);
            areaValues.add(split);
        }

        int[] areaColors = new int[areaLevels.size()];
        float[] positions = new float[areaValues.size()];
        float covered = 0;
        // Colors and positions are filled from the end so the highest band comes first, matching a
        // gradient that runs from the plot top at position 0 down to its bottom at position 1.
        for (int i = 0; i < areaLevels.size(); i++) {
            areaColors[areaLevels.size() - 1 - i] = getLevelColor(areaLevels.get(i));
            covered += areaValues.get(i);
            positions[areaLevels.size() - 1 - i] = 1f - (covered - areaValues.get(i) / 2) / totalValue;
        }
        // Uses height and paddingTop as they are now. Before the first layout both are 0, and a
        // later layout rebuilds this shader when it came from setDataWithLabels.
        Shader shader = new LinearGradient(0, paddingTop, 0, height - paddingBottom, areaColors, positions, tileMode);
        linePaint.setShader(shader);
        invalidate();
    }

    public HealthHeartRateChart(Context context) {
        super(context);
        initPaints(context);
    }

    public HealthHeartRateChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public HealthHeartRateChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Runs from each constructor: stores the color resource ids and the dp-based side offsets,
     * then creates every paint; the value paint is fake-bold and uses the chart text size.
     */
    private void initPaints(Context context) {
        tileMode = Shader.TileMode.CLAMP;
        // These fields hold color resource ids, which are resolved with getColor here and in
        // the color setters.
        lineColor = R.color.mainGray;
        textColor = R.color.mainGray;
        maskColor = R.color.mainWhite;
        maskTextColor = R.color.textColorBrown;
        circleColor = R.color.mainWhite;
        this.context = context;
        leftOffset = DensityUtil.dpToPx(49, context);
        rightOffset = DensityUtil.dpToPx(24, context);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(lineColor));
        gridPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f, context));
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(textColor));
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(1, context));
        linePaint.setStyle(Paint.Style.STROKE);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setColor(context.getResources().getColor(maskColor));
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(context.getResources().getColor(circleColor));
        valuePaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
        valuePaint.setColor(context.getResources().getColor(maskTextColor));
        valuePaint.setStrokeWidth(DensityUtil.dpToPx(2, context));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each event goes to dragHandOff together with touchEnabled before normal dispatch.
        dragHandOff.onDispatch(this, ev, touchEnabled);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down sets firstTouch so the bubble follows the finger from then on; up and cancel keep
        // the last x, so the selection stays where the finger left. Returning true claims the
        // whole gesture even when touchEnabled is false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_DOWN:
                firstTouch = true;
                touchX = event.getX();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Maps maxValue to 0 and minValue to 1; callers scale this by plotHeight below paddingTop, so
     * larger values sit higher.
     */
    private float toNormalizedY(float value) {
        return 1f - (value - minValue) / (maxValue - minValue);
    }

    /**
     * Rounds the range out to multiples of 15. The top moves to the next multiple strictly above
     * max, and for a non-negative min the bottom moves down to a multiple at or below it. Example:
     * max 142 and min 58 give 150 and 45, with labels "45", "97" and "150", where the middle is
     * truncated from 97.5.
     */
    private void updateRange(int max, int min) {
        maxValue = ((max / 15) + 1) * 15;
        minValue = (min / 15) * 15;
        yLabels[0] = "" + (int) minValue;
        yLabels[1] = "" + (int) ((minValue + maxValue) / 2);
        yLabels[2] = "" + (int) maxValue;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Sizes and vertical paddings (34dp on top for the bubble, 16dp at the bottom for
        // captions) are refreshed on each layout. The gradient is rebuilt only when the bounds
        // changed and the zone shader is in use, since its end points depend on height.
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        this.paddingBottom = DensityUtil.dpToPx(16, context);
        this.paddingTop = DensityUtil.dpToPx(34, context);
        plotHeight = height - paddingTop - paddingBottom;
        if (changed && levelShader) {
            getColorArea();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLine) {
            drawGrid(canvas);
        }
        drawYLabels(canvas);
        drawCurve(canvas);
        drawValueBubble(canvas);
    }

    final float curveTension = 0.5f;
    final float curveYScale = 1f;

    /**
     * With tension 0.5 both control points sit at the horizontal midpoint of the segment, at the
     * heights of its two ends, so the curve leaves and reaches each sample flat and stays between
     * the two sample values.
     */
    public float[] getControlPoints(float x0, float y0, float x1, float y1) {
        float controlPointX1 = (1 - curveTension) * x0 + curveTension * x1;
        float controlPointY1 = y0 * curveYScale;

        float controlPointX2 = curveTension * x0 + (1 - curveTension) * x1;
        float controlPointY2 = y1 * curveYScale;

        return new float[]{controlPointX1, controlPointY1, controlPointX2, controlPointY2};
    }

    /**
     * Zone colors for indices 0 to 3; any other index, including the top zone 4, gets the last
     * color.
     */
    int getLevelColor(int level) {
        switch (level) {
            case 0:
                return Color.argb(0xFF, 76, 217, 43);
            case 1:
                return Color.argb(0xFF, 0, 160, 233);
            case 2:
                return Color.argb(0xFF, 255, 241, 0);
            case 3:
                return Color.argb(0xFF, 255, 152, 109);
            default:
                return Color.argb(0xFF, 255, 74, 86);
        }
    }

    /**
     * Empty string when no labels are set or the index is past their end.
     */
    String getLabel(int index) {
        return labels != null && labels.size() > index ? labels.get(index) : "";
    }

    /**
     * Sample i sits at x = leftOffset + stepWidth * i, so spacing depends on dataCount rather than
     * on the list length. Each sample after the first is joined to the previous one by a cubic
     * segment from getControlPoints.
     */
    private void drawCurve(Canvas canvas) {
        if (datas == null || datas.size() <= 0) return;
        stepWidth = getStepWidth(dataCount);
        Path path = new Path();
        for (int i = 0; i < datas.size(); i++) {
            if (i == 0) {
                path.moveTo(paddingLeft + leftOffset + stepWidth * i, paddingTop + plotHeight * toNormalizedY(datas.get(i)));
            } else {
                float[] controlPoints = getControlPoints(
                        paddingLeft + leftOffset + stepWidth * (i - 1), paddingTop + plotHeight * toNormalizedY(datas.get(i - 1)),
                        paddingLeft + leftOffset + stepWidth * i, paddingTop + plotHeight * toNormalizedY(datas.get(i))
                );

                path.cubicTo(controlPoints[0], controlPoints[1], controlPoints[2], controlPoints[3], paddingLeft + leftOffset + stepWidth * i, paddingTop + plotHeight * toNormalizedY(datas.get(i)));
            }
        }
        canvas.drawPath(path, linePaint);
        linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
        canvas.drawRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom, linePaint);
        linePaint.setXfermode(null);
        canvas.save();
        canvas.restore();
    }

    /**
     * Divides the width left after both offsets by the larger of count and minValueSize. Example:
     * 900 px free, 5 samples and minValueSize 10 give 90 px, so the last sample lands 360 px past
     * leftOffset.
     */
    private float getStepWidth(int count) {
        return count < minValueSize ?
                (width - paddingLeft - paddingRight - leftOffset - rightOffset) / minValueSize :
                (width - paddingLeft - paddingRight - leftOffset - rightOffset) / (count);
    }

    /**
     * Draws a rounded box 20dp tall, centered in the top padding and ending 16dp from the right
     * edge, then writes either the no-data text or the selected sample's label, value and unit
     * centered in it.
     */
    private void drawValueBubble(Canvas canvas) {
        synchronized ("HeartRateChartLock") {
            // Widths in dp; after the 16dp right margin the box is 50dp wide, or 78dp when labels
            // are set.
            int bubbleWidth = labels == null ? 66 : 94;
            RectF rectF = new RectF(
                    width - DensityUtil.dpToPx(bubbleWidth, context),
                    (paddingTop - DensityUtil.dpToPx(20, context)) / 2,
                    width - DensityUtil.dpToPx(16, context),
                    (paddingTop - DensityUtil.dpToPx(20, context)) / 2 + DensityUtil.dpToPx(20, context));
            canvas.drawRoundRect(rectF, DensityUtil.dpToPx(2, context), DensityUtil.dpToPx(2, context), maskPaint);
            String text = context.getResources().getString(R.string.commonUI_noData) + " "
                    + context.getResources().getString(R.string.commonUnit_BPM);
            //位置移动到 该点Y轴位置
            if (touchEnabled) {
                if (datas != null && datas.size() > 0) {
                    stepWidth = getStepWidth(dataCount);
                    // Without firstTouch the last sample is shown. Otherwise a touch left of
                    // leftOffset picks 0, and any other x rounds to the nearest slot. Example:
                    // stepWidth 40, leftOffset 100 and touchX 175 give 75 / 40 = 1 with remainder
                    // 35 > 20, so index 2.
                    int touchIndex = firstTouch ? touchX < leftOffset ? 0 :
                            ((touchX - leftOffset) % stepWidth) > (stepWidth / 2) ? (int) ((touchX - leftOffset) / stepWidth) + 1 :
                                    (int) ((touchX - leftOffset) / stepWidth)
                            : datas.size() - 1;
                    // An index past the end, from a touch right of the last sample or from
                    // dataCount exceeding the list size, is clamped to the last sample.
                    touchIndex = touchIndex >= datas.size() ? datas.size() - 1 : touchIndex;
                    text = getLabel(touchIndex) + " " + datas.get(touchIndex) + " "
                            + context.getResources().getString(R.string.commonUnit_BPM);
                    // A 1dp-wide vertical cursor in the grid color, spanning the plot height at
                    // the selected sample.
                    canvas.drawRect(
                            stepWidth * touchIndex + leftOffset - DensityUtil.dpToPx(0.5f, context),
                            paddingTop,
                            stepWidth * touchIndex + leftOffset + DensityUtil.dpToPx(0.5f, context),
                            paddingTop + plotHeight,
                            gridPaint);

                    //回调当前数值
                    if (onDataChangeListener != null) {
                        // This runs inside onDraw, so the listener gets the selected value on
                        // every redraw, not only on finger movement, and gets the last sample
                        // before any touch.
                        onDataChangeListener.onDataChanged(datas.get(touchIndex));
                    }
                }
            }
            Rect bounds = new Rect();
            valuePaint.getTextBounds(text, 0, text.length(), bounds);
            // Centers the text in the box using its measured bounds: the baseline is half the text
            // height below the box center.
            canvas.drawText(text, rectF.left + (rectF.width() - bounds.width()) / 2, (rectF.height() + bounds.height()) / 2 + rectF.top, valuePaint);
        }
    }

    /**
     * Values are drawn 12dp from the left: the minimum 3.5dp above the plot bottom, the middle
     * centered on the plot's vertical center, and the maximum with its top near the plot top. The
     * start caption sits on the view's bottom edge at 34dp, and the end caption is right-aligned
     * 18dp from the right edge.
     */
    private void drawYLabels(Canvas canvas) {
        for (int i = 0; i < yLabels.length; i++) {
            Rect rect = new Rect();
            switch (i) {
                case 0:
                    textPaint.getTextBounds(yLabels[0], 0, yLabels[0].length(), rect);
                    canvas.drawText(yLabels[0], paddingLeft + DensityUtil.dpToPx(12, context), height - paddingTop - paddingBottom + paddingTop - DensityUtil.dpToPx(3.5f, context), textPaint);
                    break;
                case 1:
                    textPaint.getTextBounds(yLabels[1], 0, yLabels[1].length(), rect);
                    canvas.drawText(yLabels[1], paddingLeft + DensityUtil.dpToPx(12, context), paddingTop + (height - paddingTop - paddingBottom) / 2 + rect.height() / 2f, textPaint);
                    break;
                case 2:
                    textPaint.getTextBounds(yLabels[2], 0, yLabels[2].length(), rect);
                    canvas.drawText(yLabels[2], paddingLeft + DensityUtil.dpToPx(12, context), paddingTop + rect.height(), textPaint);
                    break;
            }
            canvas.drawText(startText, paddingLeft + DensityUtil.dpToPx(34, context), height, textPaint);
        }
        canvas.drawText(startText, paddingLeft + DensityUtil.dpToPx(34, context), height, textPaint);
        Rect rect = new Rect();
        textPaint.getTextBounds(endText, 0, endText.length(), rect);
        canvas.drawText(endText, width - rect.width() - DensityUtil.dpToPx(18, context), height, textPaint);
    }

    /**
     * Horizontal lines split the plot into thirds and are framed by left and right edges; onDraw
     * draws them before the curve, so the curve covers them.
     */
    private void drawGrid(Canvas canvas) {
        //顶部
        canvas.drawLine(paddingLeft, paddingTop, width - paddingRight, paddingTop, gridPaint);
        //中间两条
        canvas.drawLine(paddingLeft, paddingTop + ((height - paddingTop - paddingBottom) / 3f) * 1, width - paddingRight, paddingTop + ((height - paddingTop - paddingBottom) / 3f) * 1, gridPaint);
        canvas.drawLine(paddingLeft, paddingTop + ((height - paddingTop - paddingBottom) / 3f) * 2, width - paddingRight, paddingTop + ((height - paddingTop - paddingBottom) / 3f) * 2, gridPaint);
        //底部
        canvas.drawLine(paddingLeft, height - paddingBottom, width - paddingRight, height - paddingBottom, gridPaint);
        //左右边
        canvas.drawLine(paddingLeft, paddingTop, paddingLeft, height - paddingBottom, gridPaint);
        canvas.drawLine(width - paddingRight, paddingTop, width - paddingRight, height - paddingBottom, gridPaint);
    }

    public void setColor(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * Replaces only the samples; range, dataCount and labels stay as the last setData or
     * setDataWithLabels left them.
     */
    public void setDatas(List<Integer> datas) {
        synchronized ("HeartRateChartLock") {
            this.datas = datas;
            invalidate();
        }
    }

    /**
     * dataCount follows the list size so the samples span the slots; a null list throws at
     * datas.size().
     */
    public void setData(List<Integer> datas, int maxValue, int minValue, boolean firstTouch) {
        synchronized ("HeartRateChartLock") {
            this.datas = datas;
            updateRange(maxValue, minValue);
            dataCount = datas.size();
            this.firstTouch = firstTouch;
            invalidate();
        }
    }
    /**
     * Besides the samples and range, this sets the slot count, captions, per-sample labels and
     * touch mode, and switches the curve to the zone gradient.
     */
    public void setDataWithLabels(List<Integer> datas, int maxValue, int minValue,boolean touchEnabled, int dataSize, String startTxt, String endTxt, List<String> labels) {
        synchronized ("HeartRateChartLock") {
            this.datas = datas;
            updateRange(maxValue, minValue);
            this.touchEnabled = touchEnabled;
            this.dataCount = dataSize;
            this.startText = startTxt;
            this.endText = endTxt;
            this.labels = labels;
            // getColorArea also invalidates. A tileMode set earlier takes effect when the shader
            // is rebuilt.
            levelShader = true;
            getColorArea();
        }
    }

    /**
     * A caller-supplied shader replaces the zone gradient, and because levelShader is cleared,
     * later layouts keep it.
     */
    public void setShader(Shader shader) {
        if (linePaint != null) {
            levelShader = false;
            linePaint.setShader(shader);
            invalidate();
        }
    }

    /**
     * The mode is used by the next zone gradient, and an active zone gradient is rebuilt right
     * away with it.
     */
    public void setTileMode(Shader.TileMode tileMode) {
        if (linePaint != null) {
            this.tileMode = tileMode;
            if (levelShader) {
                getColorArea();
            }
            invalidate();
        }
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    public void setValueMiniSize(int size) {
        minValueSize = size;
    }

    /**
     * Also resets touchX to the horizontal middle, which the bubble uses once firstTouch is set.
     */
    public void setTouch(boolean enable) {
        touchEnabled = enable;
        touchX = width / 2;
        invalidate();
    }

    public void setFirstTouch(boolean firstTouch) {
        this.firstTouch = firstTouch;
    }
}
