/*
 * Draws a heart-rate series as a smooth curve coloured by heart-rate zone. Three value labels sit
 * on the left, a grid is optional, and a box in the top band shows the time and value of the
 * selected sample. setHeartRateData loads values and times from a list of summaries, setRange
 * rounds the vertical range to multiples of 15, and getColorArea turns that range into a vertical
 * gradient set on curvePaint. onLayout fixes the plot area that both drawing and the gradient use.
 * onDraw paints the optional grid, the labels, the curve and the value box in that order. Touches
 * move touchX, which drawValueLabel snaps to the nearest sample and reports to the listener.
 */
package com.dorlebex.hitfitpro.main.sportdetail.ui;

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

import app.util.DateUtils;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportSummary;

import java.util.ArrayList;
import java.util.List;

public class HealthHeartRateChart extends View {

    /**
     * These colour fields hold colour resource ids, not colour values; initView and the setters
     * resolve them with getColor before giving them to a paint.
     */
    int lineColor;
    int textColor;
    int maskColor;
    int maskTextColor;
    int circleColor;

    Context context;

    /**
     * The first sample sits paddingLeft in from the plot's left edge, and point spacing is
     * computed from the width left after both paddings.
     */
    float paddingLeft;
    float paddingRight;
    /**
     * These offsets frame the plot area; onLayout sets offsetTop and offsetBottom, while the left
     * and right offsets start at 0.
     */
    float offsetLeft = 0f;
    float offsetRight = 0f;
    float offsetTop = 0f;
    float offsetBottom = 0f;

    int width;
    int height;
    /**
     * Height of the plot between offsetTop and offsetBottom, set in onLayout; it is 0 before the
     * first layout.
     */
    float chartHeight;

    /**
     * Bottom, middle and top axis labels in drawing order; setRange overwrites them from the
     * rounded range.
     */
    String[] axisLabels = {"0", "96", "192"};
    /**
     * valueToY maps this range onto the plot, and getColorArea splits the same range into zones;
     * setRange replaces both ends with multiples of 15.
     */
    float maxValue = 206f;
    float minValue = 0f;
    String endLabel = getResources().getString(R.string.heartRate_end);
    String startLabel = getResources().getString(R.string.heartRate_start);

    /**
     * Smallest divisor getPointSpacing uses. With fewer visible slots than this, each point still
     * gets one tenth of the usable width by default rather than spreading out.
     */
    int minValueCount = 10;


    float pointSpacing;
    /**
     * Number of slots the usable width is divided into, set by setHeartRateData; it need not match
     * the number of samples.
     */
    int visibleCount;

    /**
     * The two lists run in parallel: the time label at index i belongs to heartRates.get(i).
     */
    List<Integer> heartRates;
    List<String> timeLabels;

    int average;

    Paint gridPaint;
    Paint axisPaint;
    Paint curvePaint;
    Paint whitePaint;
    Paint valueBackgroundPaint;
    Paint valueTextPaint;

    /**
     * Last x of a down or move event in view coordinates, which drawValueLabel uses to pick a
     * sample.
     */
    float touchX;
    /**
     * Raw screen coordinates of the last down event, which dispatchTouchEvent measures moves
     * against.
     */
    float downX;
    float downY;
    /**
     * Until a down event or setFirstTouch(true), the value box shows the last sample instead of
     * the touched one.
     */
    private boolean firstTouch;

    /**
     * When false, the value box shows only the no-data text, no marker is drawn and the listener
     * is not called.
     */
    private boolean touchEnabled = true;

    /**
     * The grid is drawn only when this is true; setShowLine does not redraw by itself.
     */
    boolean showLine = false;

    Shader.TileMode tileMode;

    public HealthHeartRateChart(Context context) {
        super(context);
        initView(context);
    }

    public HealthHeartRateChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HealthHeartRateChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * drawValueLabel calls this with the selected heart rate on every redraw that has data and
     * touch enabled, not only when the selection changes.
     */
    public interface OnDataChangeListener {
        void onValueSelected(int value);
    }

    /**
     * Draws four horizontal lines that split the plot height into thirds, plus the left and right
     * borders. For example, height 300 px with offsetTop 34 and offsetBottom 16 gives a 250 px
     * plot and lines at 34, about 117.3, about 200.7 and 284.
     */
    private void drawGrid(Canvas canvas) {
        canvas.drawLine(offsetLeft, offsetTop, width - offsetRight, offsetTop, gridPaint);
        canvas.drawLine(offsetLeft, 1 * (height - offsetTop - offsetBottom) / 3f * 1 + offsetTop, width - offsetRight, 1 * (height - offsetTop - offsetBottom) / 3f * 1 + offsetTop, gridPaint);
        canvas.drawLine(offsetLeft, 1 * (height - offsetTop - offsetBottom) / 3f * 2 + offsetTop, width - offsetRight, 1 * (height - offsetTop - offsetBottom) / 3f * 2 + offsetTop, gridPaint);
        canvas.drawLine(offsetLeft, height - offsetBottom, width - offsetRight, height - offsetBottom, gridPaint);
        canvas.drawLine(offsetLeft, offsetTop, offsetLeft, height - offsetBottom, gridPaint);
        canvas.drawLine(width - offsetRight, offsetTop, width - offsetRight, height - offsetBottom, gridPaint);
    }

    /**
     * Draws the rounded box in the top band and its text. While touch is enabled and there is
     * data, it also draws a 1 dp vertical marker at the selected sample. The box is 94 dp wide
     * when time labels exist and 66 dp otherwise, ends 16 dp from the right edge and is 20 dp
     * tall, centred in offsetTop: with offsetTop 34 dp it spans 7 dp to 27 dp.
     */
    private void drawValueLabel(Canvas canvas) {
        // A string literal is interned, so this block shares one monitor with setDatas and
        // setHeartRateData and cannot run at the same time as either of them.
        synchronized ("HeartRateChartLock") {
            int boxWidthDp = 0;
            if (timeLabels == null) {
                boxWidthDp = 66;
            } else {
                boxWidthDp = 94;
            }
            RectF rectF = new RectF(
                    width - DensityUtil.dpToPx(boxWidthDp, context),
                    (offsetTop - DensityUtil.dpToPx(20, context)) / 2f,
                    width - DensityUtil.dpToPx(16, context),
                    (offsetTop - DensityUtil.dpToPx(20, context)) / 2f + DensityUtil.dpToPx(20, context)
            );
            canvas.drawRoundRect(rectF, DensityUtil.dpToPx(2, context), DensityUtil.dpToPx(2, context), valueBackgroundPaint);
            // Default text, kept when touch is disabled or there is no data.
            String text = context.getResources().getString(R.string.commonUI_noData) + " " + context.getResources().getString(R.string.commonUnit_BPM);
            if (touchEnabled && heartRates != null && heartRates.size() > 0) {
                pointSpacing = getPointSpacing(visibleCount);
                int index = 0;
                // Snaps touchX to the nearest sample, rounding half a spacing up. With paddingLeft
                // 49, spacing 30 and touchX 125, the offset 76 is 2.53 spacings; the remainder 16
                // exceeds 15, so index becomes 3. Touches left of paddingLeft pick 0, and indexes
                // past the end are clamped to the last sample.
                if (firstTouch) {
                    if (touchX < paddingLeft) {
                        index = 0;
                    } else {
                        if ((touchX - paddingLeft) % pointSpacing > pointSpacing / 2) {
                            index = (int) ((touchX - paddingLeft) / pointSpacing) + 1;
                        } else {
                            index = (int) ((touchX - paddingLeft) / pointSpacing);
                        }
                        if (index >= heartRates.size()) {
                            index = heartRates.size() - 1;
                        }
                    }
                } else {
                    // Before any touch, the newest sample is shown.
                    index = heartRates.size() - 1;
                }
                // Each time label is read as epoch seconds and turned into milliseconds; an index
                // without a time label shows the value alone.
                String timeLabel = getTimeLabel(index);
                text = (timeLabel.isEmpty() ? "" : DateUtils.formatMillis(DateUtils.toUtcMillis(Long.parseLong(timeLabel) * 1000L), "HH:mm") + " ") + heartRates.get(index) + " " + context.getResources().getString(R.string.commonUnit_BPM);

                // The marker is 1 dp wide, centred on the sample's x and spanning the full plot
                // height.
                canvas.drawRect(pointSpacing * index + paddingLeft - DensityUtil.dpToPx(0.5f, context), offsetTop, pointSpacing * index + paddingLeft + DensityUtil.dpToPx(0.5f, context), offsetTop + chartHeight, gridPaint);
                if (onDataChangeListener != null) {
                    onDataChangeListener.onValueSelected(heartRates.get(index));
                }
            }
            // Centres the text in the box: x = left + (box width - text width) / 2 and baseline =
            // top + (box height + text height) / 2.
            Rect bounds = new Rect();
            valueTextPaint.getTextBounds(text, 0, text.length(), bounds);
            canvas.drawText(text, rectF.left + (rectF.width() - bounds.width()) / 2, rectF.top + (rectF.height() + bounds.height()) / 2, valueTextPaint);
        }
    }

    /**
     * Returns the value's fraction of the plot height measured from the top: minValue gives 1 and
     * maxValue gives 0. With range 60 to 180, a value of 150 gives 1 - 90/120 = 0.25, a quarter of
     * the way down. Values outside the range fall outside the plot. setRange keeps maxValue above
     * minValue whenever maxHeartRate is at least minHeartRate.
     */
    private float valueToY(float value) {
        return 1 - (value - minValue) / (maxValue - minValue);
    }

    /**
     * Draws the three labels 12 dp in from the left: axisLabels[0] with its baseline 3.5 dp above
     * the plot bottom, axisLabels[1] centred on the plot's vertical midpoint, and axisLabels[2]
     * with its top touching the plot top.
     */
    private void drawAxisLabels(Canvas canvas) {
        for (int i = 0; i < axisLabels.length; i++) {
            Rect bounds = new Rect();
            switch (i) {
                case 0:
                    axisPaint.getTextBounds(axisLabels[i], 0, axisLabels[i].length(), bounds);
                    canvas.drawText(axisLabels[i], offsetLeft + DensityUtil.dpToPx(12, context), height - offsetTop - offsetBottom + offsetTop - DensityUtil.dpToPx(3.5f, context), axisPaint);
                    break;
                case 1:
                    axisPaint.getTextBounds(axisLabels[i], 0, axisLabels[i].length(), bounds);
                    canvas.drawText(axisLabels[i], offsetLeft + DensityUtil.dpToPx(12, context), (height - offsetTop - offsetBottom) / 2 + offsetTop + bounds.height() / 2f, axisPaint);
                    break;
                case 2:
                    axisPaint.getTextBounds(axisLabels[i], 0, axisLabels[i].length(), bounds);
                    canvas.drawText(axisLabels[i], offsetLeft + DensityUtil.dpToPx(12, context), offsetTop + bounds.height(), axisPaint);
                    break;

                default:
                    break;
            }
        }
        Rect bounds = new Rect();
        axisPaint.getTextBounds(endLabel, 0, endLabel.length(), bounds);
    }

    /**
     * Sample i sits at x = offsetLeft + paddingLeft + i * spacing and y = offsetTop + chartHeight
     * * valueToY(value). Consecutive samples are joined by cubic segments built from
     * getControlPoints. The stroke colour comes from the shader that getColorArea or setShader put
     * on curvePaint.
     */
    private void drawCurve(Canvas canvas) {
        if (heartRates != null && heartRates.size() > 0) {
            pointSpacing = getPointSpacing(visibleCount);
            Path path = new Path();

            for (int i = 0; i < heartRates.size(); i++) {
                if (i == 0) {
                    path.moveTo(offsetLeft + paddingLeft + pointSpacing * i, offsetTop + chartHeight * valueToY(heartRates.get(i)));
                } else {
                    float[] controlPoints = getControlPoints(offsetLeft + paddingLeft + pointSpacing * (i - 1), offsetTop + chartHeight * valueToY(heartRates.get(i - 1)), offsetLeft + paddingLeft + pointSpacing * i, offsetTop + chartHeight * valueToY(heartRates.get(i)));
                    path.cubicTo(controlPoints[0], controlPoints[1], controlPoints[2], controlPoints[3], offsetLeft + paddingLeft + pointSpacing * i, offsetTop + chartHeight * valueToY(heartRates.get(i)));
                }
            }

            canvas.drawPath(path, curvePaint);

            curvePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));

            canvas.drawRect(offsetLeft, offsetTop, width - offsetRight, height - offsetBottom, curvePaint);

            curvePaint.setXfermode(null);

            canvas.save();
            canvas.restore();
        }
    }

    float curveTension = 0.5f;
    float curveScale = 1f;

    /**
     * Returns both control points of the cubic from (x0, y0) to (x1, y1). The first shares y0 and
     * the second y1, so with curveScale 1 each sample has a horizontal tangent and a segment stays
     * between its end values. Tension sets their x: at 0.5 both sit at the midpoint, so x0 49 and
     * x1 79 give 64 for both; at 0.25 they are 56.5 and 71.5.
     */
    public float[] getControlPoints(float x0, float y0, float x1, float y1) {
        float getControlPoint1x = x0 * (1 - curveTension) + x1 * curveTension;
        float getControlPoint1y = y0 * curveScale;
        float getControlPoint2x = x0 * curveTension + x1 * (1 - curveTension);
        float getControlPoint2y = y1 * curveScale;
        return new float[]{getControlPoint1x, getControlPoint1y, getControlPoint2x, getControlPoint2y};
    }

    /**
     * The usable width is the view width minus both offsets and both paddings, divided by
     * valueCount but never by less than minValueCount. A 400 px view with paddings 49 and 24
     * leaves 327 px: 5 slots give 32.7 px and 20 slots give 16.35 px. Samples past valueCount are
     * placed beyond the usable width.
     */
    private float getPointSpacing(int valueCount) {
        return valueCount < minValueCount ? (width - offsetLeft - offsetRight - paddingLeft - paddingRight) / (minValueCount) : ((width - offsetLeft - offsetRight - paddingLeft - paddingRight) / (valueCount));
    }

    /**
     * Every constructor calls this, so the paints exist before any setter or draw. The 49 dp
     * paddingLeft contains the axis labels, which are drawn 12 dp in from the left.
     */
    private void initView(Context context) {

        tileMode = Shader.TileMode.CLAMP;

        lineColor = R.color.mainGray;
        textColor = R.color.mainGray;
        maskColor = R.color.mainWhite;
        maskTextColor = R.color.heartRateBlue;
        circleColor = R.color.mainWhite;

        this.context = context;

        paddingLeft = DensityUtil.dpToPx(49f, context);
        paddingRight = DensityUtil.dpToPx(24f, context);

        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(lineColor));
        gridPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f, context));

        axisPaint = new Paint();
        axisPaint.setAntiAlias(true);
        axisPaint.setColor(context.getResources().getColor(textColor));
        axisPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));

        curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        // No colour or shader is set here; the curve's colour comes from the gradient getColorArea
        // installs or from setShader.
        curvePaint.setStrokeWidth(DensityUtil.dpToPx(1.0f, context));
        curvePaint.setStyle(Paint.Style.STROKE);

        valueBackgroundPaint = new Paint();
        valueBackgroundPaint.setAntiAlias(true);
        valueBackgroundPaint.setColor(context.getResources().getColor(maskColor));

        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(context.getResources().getColor(circleColor));

        valueTextPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        valueTextPaint.setAntiAlias(true);
        valueTextPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
        valueTextPaint.setColor(context.getResources().getColor(maskTextColor));
        valueTextPaint.setStrokeWidth(DensityUtil.dpToPx(2f, context)); // 设置画笔宽度
    }

    /**
     * Records the view size and the fixed top and bottom offsets. getColorArea reads offsetTop and
     * chartHeight, so the gradient matches the plot only when it is built after this has run.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        height = getMeasuredHeight();
        width = getMeasuredWidth();

        offsetBottom = DensityUtil.dpToPx(16f, context);

        offsetTop = DensityUtil.dpToPx(34f, context);

        chartHeight = height - offsetTop - offsetBottom;
    }

    /**
     * Later steps paint over earlier ones, so the marker and value box end up above the curve.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showLine) {
            drawGrid(canvas);
        }
        drawAxisLabels(canvas);
        drawCurve(canvas);
        drawValueLabel(canvas);
    }

    int[] colors = {Color.argb(255, 51, 255, 209), Color.argb(255, 51, 225, 225), Color.argb(255, 51, 204, 255)};

    public void setColor(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    /**
     * Replaces only the values; time labels, range and gradient stay as they were.
     */
    public void setDatas(List<Integer> datas) {
        synchronized ("HeartRateChartLock") {
            heartRates = datas;
            invalidate();
        }
    }

    /**
     * This and the other colour setters take a colour resource id and resolve it with getColor.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        axisPaint.setColor(context.getResources().getColor(textColor));
        invalidate();
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    /**
     * Rebuilds the zone gradient with the new tile mode, replacing any shader given to setShader.
     */
    public void setTileMode(Shader.TileMode tileMode) {
        if (curvePaint != null) {
            this.tileMode = tileMode;
            getColorArea();
        }
    }

    /**
     * This shader stays until getColorArea runs again, which both setHeartRateData and setTileMode
     * trigger.
     */
    public void setShader(Shader shader) {
        if (curvePaint != null) {
            curvePaint.setShader(shader);
            invalidate();
        }
    }

    public void setMaskTextColor(int maskTextColor) {
        this.maskTextColor = maskTextColor;
        valueTextPaint.setColor(context.getResources().getColor(maskTextColor));
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        gridPaint.setColor(context.getResources().getColor(lineColor));
        invalidate();
    }

    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        valueBackgroundPaint.setColor(context.getResources().getColor(maskColor));
        invalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        whitePaint.setColor(context.getResources().getColor(circleColor));
        invalidate();
    }

    /**
     * Takes effect on the next draw; this setter does not invalidate.
     */
    public void setValueMiniSize(int minValueCount) {
        this.minValueCount = minValueCount;
    }

    private OnDataChangeListener onDataChangeListener;

    public void setOnDataChange(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    /**
     * Returns an empty string when there are no labels or the index is past the end.
     */
    String getTimeLabel(int index) {
        if (timeLabels != null && timeLabels.size() > index) {
            return timeLabels.get(index);
        } else {
            return "";
        }
    }

    /**
     * Setting this to false makes the box show the newest sample again.
     */
    public void setFirstTouch(boolean firstTouch) {
        this.firstTouch = firstTouch;
    }

    /**
     * Besides enabling or disabling the selection, this moves touchX to the horizontal centre;
     * that position is used only once firstTouch is true.
     */
    public void setTouch(boolean touch) {
        this.touchEnabled = touch;
        touchX = width / 2;
        invalidate();
    }

    public void setAverage(int average) {
        this.average = average;
    }

    /**
     * A down event marks the first touch, and both down and move update touchX. Up and cancel
     * leave touchX alone, so the last selection stays. Returning true keeps the rest of the
     * gesture coming to this view, and each event triggers a redraw.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                firstTouch = true;
                touchX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = event.getX();
                break;
        }
        invalidate();
        return true;
    }

    /**
     * 横向滑动时阻止父布局拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A horizontal move of more than 30 raw px from the down point asks the parent to stop
        // intercepting for the rest of the gesture. Horizontal distance is tested first, so a
        // diagonal move past 30 in both directions is still claimed; a mostly vertical move is
        // left to the parent.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downX) > 30) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                } else if (Math.abs(event.getRawY() - downY) > 30) {
                    return super.dispatchTouchEvent(event);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Splits the minValue..maxValue range at the zone thresholds 97, 135, 155, 174 and 250, and
     * builds a top-to-bottom gradient with one colour per band. It sets no shader if maxValue is
     * 0; a minimum heart rate below 15 rounds minValue to 0, which is still coloured.
     */
    void getColorArea() {
        // A maxValue of 0 leaves the current shader in place.
        if (maxValue == 0) {
            return;
        }
        List<String> axisX = new ArrayList<>();
        List<Integer> zones = new ArrayList<>();
        float[] num = {minValue, maxValue};
        int[] colorNum = {97, 135, 155, 174, 250};

        boolean minAdded = false;
        // Builds boundaries and the zone of each one from the thresholds. The minimum and the
        // maximum are each added at the first threshold above them, and adding the maximum ends
        // the loop. Range 60 to 180 gives boundaries 60, 97, 135, 155, 174 and 180 with zones 0,
        // 0, 1, 2, 3 and 4.
        for (int j = 0; j < colorNum.length; j++) {
            if (!minAdded) {
                if (num[0] < colorNum[j]) {
                    axisX.add(num[0] + "");
                    zones.add(j);
                    minAdded = true;
                }
            }
            if (num[1] < colorNum[j]) {
                axisX.add(num[1] + "");
                zones.add(j);
                break;
            } else {
                if (minAdded) {
                    axisX.add(colorNum[j] * 1f + "");
                    zones.add(j);
                }
            }
        }
        // The loop does not add a minimum at or above 250, and a maximum at or above 250 ends the
        // loop without being added, so both are placed in the last zone here. Boundaries are
        // matched as strings such as "60.0".
        if (!axisX.contains(num[0] + "")) {
            axisX.add(0, num[0] + "");
            zones.add(0, colorNum.length - 1);
        }
        if (!axisX.contains(num[1] + "")) {
            axisX.add(num[1] + "");
            zones.add(colorNum.length - 1);
        }

        float totalSpan = 0f;
        List<Integer> bandZones = new ArrayList<>();
        List<Float> bandSpans = new ArrayList<>();
        // Each band between neighbouring boundaries takes the zone of its upper boundary. Bands of
        // zero span, as when maxValue equals a threshold such as 135, are dropped. For 60 to 180
        // the spans are 37, 38, 20, 19 and 6 out of 120.
        for (int i = 0; i < axisX.size() - 1; i++) {
            int k = zones.get(i + 1);
            float y1 = Float.parseFloat(axisX.get(i));
            float y0 = Float.parseFloat(axisX.get(i + 1));
            totalSpan += (y0 - y1);
            if ((y0 - y1) > 0) {
                bandZones.add(k);
                bandSpans.add(y0 - y1);
            }
        }
        // LinearGradient needs at least two colours, so a single band, such as 100 to 120 in zone
        // 1, is split into two halves of 10 with the same colour.
        if (bandZones.size() == 1) {
            bandZones.add(bandZones.get(0));
            float halfSpan = bandSpans.remove(0) / 2;
            bandSpans.add(halfSpan);
            bandSpans.add(halfSpan);
        }
        int[] gradientColors = new int[bandZones.size()];
        float[] gradientPositions = new float[bandSpans.size()];
        float below = 0f;

        for (int i = 0; i < bandZones.size(); i++) {
            // 颜色倒序填充
            int j = bandZones.size() - 1 - i;
            gradientColors[j] = getZoneColor(bandZones.get(i));
            // Each position is the band's centre measured down from the top. For 60 to 180 the
            // bands give 0.846, 0.533, 0.292, 0.129 and 0.025, stored in reverse so the positions
            // ascend.
            gradientPositions[j] = 1 - (below + bandSpans.get(i) / totalSpan / 2);
            below += bandSpans.get(i) / totalSpan;
        }
        // The gradient runs from offsetTop down to the bottom of the plot, so the reversed array
        // puts the highest zone at the top. Each colour sits at the centre of its band's height.
        Shader shader = new LinearGradient(0, offsetTop, 0, offsetTop + chartHeight, gradientColors, gradientPositions, tileMode);
        curvePaint.setShader(shader);
        invalidate();
    }

    /**
     * Zones 0 to 3 map to their own colours; zone 4 and any other value use the last colour.
     */
    int getZoneColor(int zone) {
        switch (zone) {
            case 0:
                return Color.argb(255, 76, 217, 43);
            case 1:
                return Color.argb(255, 0, 160, 233);
            case 2:
                return Color.argb(255, 255, 241, 0);
            case 3:
                return Color.argb(255, 255, 152, 109);
            default:
                //最大值
                return Color.argb(255, 255, 74, 86);
        }
    }

    /**
     * Heart rates and times are filled from summaryList in the same order, so index i in both
     * lists refers to the same summary. Nothing is drawn until an invalidate, which getColorArea
     * issues when maxValue is non-zero.
     */
    public void setHeartRateData(int maxHeartRate, int minHeartRate, boolean firstTouch, int visibleCount, String startLabel, String endLabel, List<String> timeLabels, List<SportSummary> summaryList) {
        synchronized ("HeartRateChartLock") {
            List<Integer> heartRates = new ArrayList<>();
            List<String> times = new ArrayList<>();

            for (SportSummary sportSummary : summaryList) {

                // Values come from getSportTime and labels from getStartTime, the latter stored as
                // decimal text that drawValueLabel parses as epoch seconds.
                heartRates.add(sportSummary.getSportTime());
                times.add(String.valueOf(sportSummary.getStartTime()));
            }
            this.heartRates = heartRates;
            // The range must be set before getColorArea, which splits maxValue and minValue into
            // zones.
            setRange(maxHeartRate, minHeartRate);
            // The firstTouch argument sets touchEnabled; the firstTouch field is left as it is.
            this.touchEnabled = firstTouch;
            this.visibleCount = visibleCount;
            this.startLabel = startLabel;
            this.endLabel = endLabel;
            this.timeLabels = times;
            getColorArea();
        }
    }

    /**
     * maxValue rounds up to the next multiple of 15 strictly above maxHeartRate, and minValue
     * rounds down. For example, 172 and 62 give 180 and 60, labelled 60, 120 and 180. A maximum
     * already on a multiple, such as 180, still rises to 195.
     */
    private void setRange(int maxHeartRate, int minHeartRate) {
        maxValue = ((maxHeartRate / 15) + 1) * 15;
        minValue = (minHeartRate / 15) * 15;
        axisLabels[0] = "" + (int) minValue;
        axisLabels[1] = "" + (int) ((minValue + maxValue) / 2);
        axisLabels[2] = "" + (int) maxValue;
    }
}
