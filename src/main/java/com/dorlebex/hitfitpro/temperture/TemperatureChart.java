/*
 * Draws a list of temperatures as a smooth Bezier curve over a fixed vertical range. It also draws
 * an optional grid, three y-axis labels, start and end labels, and a tooltip box at the top right
 * showing the selected point's label, value and unit. setData stores the values and reads the unit
 * preference. loadTemperatureRange then sets the range and axis labels, and the gradient shader is
 * rebuilt. onLayout sets the vertical geometry, and onDraw paints grid, labels, curve and
 * selection, in that order. Touch events move touchX and redraw, and drawSelection maps touchX to
 * the nearest point index and reports it to the listener. setData and drawSelection lock on the
 * same interned string literal.
 */
package com.dorlebex.hitfitpro.temperture;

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

import app.util.AppConfig;
import app.util.AppKeys;
import app.util.DensityUtil;
import app.util.SharedPrefsHelper;
import app.util.UnitConverter;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.main.health.HealthHeartRateChart;

import java.util.List;

/**
 * 显示温度折线数据的View
 */
public class TemperatureChart extends View {
    Paint gridPaint, textPaint, curvePaint, tooltipBackgroundPaint, highlightPaint, tooltipTextPaint;
    int width, height, circleColor;
    /**
     * plotTop and bottomPadding are set in onLayout. stepWidth is recomputed from getStepWidth
     * before each use in drawCurve and drawSelection.
     */
    float plotLeft = 0, plotRight = 0, plotTop = 0, plotHeight, stepWidth, bottomPadding = 0;//左、右、顶内间距、图表高度、阶跃宽度、底内间距
    int maskColor;//浮动框背景色
    float downX, downY, touchX;
    int maskTextColor;//浮动框文字颜色
    int textColor;
    int lineColor;//表格线颜色
    private boolean firstTouch;
    HealthHeartRateChart.OnDataChangeListener dataChangeListener;
    /**
     * Set in init to 49dp and 24dp. They shrink the horizontal span used to place points and leave
     * room for the y-axis labels on the left.
     */
    float leftPadding, rightPadding;//左、右去除内间距

    // y轴刻度值
    String[] axisLabels = {"35", "37", "40"};

    /**
     * 体温范围
     */
    float maxTemp = 50f;
    /**
     * The 0 to 50 defaults hold only until setData calls loadTemperatureRange, which sets 35 to
     * 42.5 °C or the Fahrenheit equivalents.
     */
    float minTemp = 0f;

    /**
     * 数据小于最小值时，X轴取最小值拉伸
     */
    int minStepCount = 7;

    /**
     * When false, drawSelection shows the no-data text instead of a selected value.
     */
    private boolean touchEnabled = true;
    boolean showLine = false;
    boolean fahrenheit;//温度单位
    /**
     * 折线颜色
     */
    int[] colors = {Color.argb(255, 255, 74, 86), Color.argb(255, 76, 217, 43)};

    Context context;
    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
    /**
     * Resolved from resources when the field is initialized, then replaced by the start and end
     * arguments of setData.
     */
    String endText = getResources().getString(R.string.heartRate_end);
    String startText = getResources().getString(R.string.heartRate_start);

    List<Float> values;
    List<String> labels;
    int visibleCount;

    /**
     * 曲线张度
     */
    float tension = 0.5f;
    /**
     * 曲线在y轴方向的伸缩
     */
    float scalY = 1;

    /**
     * Returns the two control points for the cubic segment from (x2, y2) to (x3, y3). The first
     * keeps the start's y and the second keeps the end's y, so the curve leaves and meets each
     * point horizontally. With tension 0.5 both control x values are the midpoint: from x2 = 0 to
     * x3 = 100 both are 50. Both y values are multiplied by scalY, which is 1 here.
     */
    public float[] controlPoints(float x2, float y2, float x3, float y3) {
        float[] rets = new float[4];
        rets[0] = x3 * tension + x2 * (1 - tension);
        rets[1] = y2 * scalY;
        rets[2] = x3 * (1 - tension) + x2 * tension;
        rets[3] = y3 * scalY;
        return rets;
    }


    public TemperatureChart(Context context) {
        super(context);
        init(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger has moved more than 30 px sideways from where it went down, the
                // parent is asked not to take over the gesture, so a horizontal drag keeps moving
                // the selection. Vertical drift just passes the event on.
                if (Math.abs(event.getRawX() - downX) > 30) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else if (Math.abs(event.getRawY() - downY) > 30) {
                    return super.dispatchTouchEvent(event);
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    /**
     * 获取指定索引对应的标签（如日期）
     *
     * @param index 数据点索引
     * @return 索引对应的标签（如日期），或空字符串（标签列表为null）
     */
    String getLabel(int index) {
        if (labels != null && labels.size() > index) {
            return labels.get(index);
        }
        return "";
    }

    void getColorArea() {
        // Skipped only when both bounds are zero. Given the defaults and loadTemperatureRange, the
        // shader is built on every call in the shown code.
        if (minTemp == 0 && maxTemp == 0) {
            return;
        }

        // A vertical gradient from plotTop to the view bottom, with the colors spread evenly
        // because the positions argument is null. With the default colors, high temperatures near
        // the top draw red and low ones near the bottom draw green.
        Shader shader = new LinearGradient(0, plotTop, 0, height, colors, null, tileMode);
        curvePaint.setShader(shader);
        invalidate();
    }

    /**
     * 设置折线颜色背景色
     */
    public void setColor(int[] colors) {
        // Only stores the colors. The gradient uses them after the next getColorArea call, from
        // setData, onLayout or setTileMode.
        this.colors = colors;
        invalidate();
    }


    /**
     * 设置折线的渐变着色器
     * 如果想换成其他的渐变效果，只需要重新new一个Shader，可以参考下面几种
     * LinearGradient 线性渐变
     * BitmapShader   位图渐变
     * ComposeShader  混合渲染，两种渐变可以同时使用
     * RadialGradient 环形渐变
     * SweepGradient  扫描渐变
     */
    public void setShader(Shader shader) {
        // A shader set here lasts until the next getColorArea call replaces it with the gradient.
        if (curvePaint != null) {
            curvePaint.setShader(shader);
            invalidate();
        }
    }


    /**
     * 设置颜色渐变模式
     */
    public void setTileMode(Shader.TileMode tileMode) {
        if (curvePaint != null) {
            this.tileMode = tileMode;
            getColorArea();
        }
    }


    /**
     * 是否允许点击
     */
    public void setTouch(boolean enable) {
        this.touchEnabled = enable;
        // Moves the selection point to the horizontal middle (integer division). It only matters
        // once firstTouch is true, because before that the last point is shown.
        this.touchX = width / 2;
        invalidate();
    }


    /**
     * 设置图表数据
     *
     * @param values       体温数据
     * @param touchEnabled 是否允许触摸
     * @param visibleCount 可见数据点数量
     * @param start        起点标签文本
     * @param end          终点标签文本
     * @param labels       标签文本
     */
    public void setData(final List<Float> values, boolean touchEnabled, int visibleCount, final String start, final String end,
                        final List<String> labels) {
        // A string literal is interned, so this locks the same object as drawSelection and stops
        // the tooltip from reading values and labels while they are half replaced.
        synchronized ("WeatherChart_Lock") {
            this.values = values;
            this.fahrenheit = SharedPrefsHelper.getBoolean2(context, AppKeys.settingUnitTempKey, AppConfig.primaryFlag);

            // Must follow the unit read, because the range and axis label text depend on
            // fahrenheit.
            loadTemperatureRange();

            this.touchEnabled = touchEnabled;
            this.visibleCount = visibleCount;
            this.startText = start;
            this.endText = end;
            this.labels = labels;
            // Rebuilds the gradient for the new range and calls invalidate, which triggers the
            // redraw.
            getColorArea();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);//网格
        if (showLine) {
            drawGrid(canvas);
        }//坐标值
        drawAxisLabels(canvas);//折线

        drawCurve(canvas);//文本

        // Drawn last so the tooltip and the vertical marker sit on top of the curve.
        drawSelection(canvas);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Width and height come from the measured size. The top 34dp is kept for the tooltip box
        // and the bottom 16dp for the start and end labels. The gradient is rebuilt because it
        // spans down to height.
        this.height = this.getMeasuredHeight();
        this.width = this.getMeasuredWidth();
        bottomPadding = DensityUtil.dpToPx(16, context);
        plotTop = DensityUtil.dpToPx(34, context);
        plotHeight = height - plotTop - bottomPadding;

        getColorArea();
    }

    private float toYRatio(float value) {
        // Maps a temperature to 0 at maxTemp (top) and 1 at minTemp (bottom). In Celsius, 38.75
        // gives 1 - 3.75 / 7.5 = 0.5, the middle of the plot. Values outside the range land above
        // or below the plot area.
        return 1 - (value - minTemp) / (maxTemp - minTemp);
    }

    private void drawCurve(Canvas canvas) {
        //绘制曲线
        if (values != null && values.size() > 0) {
            // Point i sits at x = plotLeft + leftPadding + stepWidth * i and y = plotTop +
            // plotHeight * toYRatio(value). Each segment after the first is a cubic curve from the
            // previous point to this one.
            stepWidth = getStepWidth(visibleCount);
            Path curvePath = new Path();
            for (int i = 0; i < values.size(); i++) {
                if (i == 0) {
                    curvePath.moveTo(plotLeft + leftPadding + stepWidth * i, plotHeight * toYRatio(values.get(i)) + plotTop);
                } else {
                    float[] ret = controlPoints(plotLeft + leftPadding + stepWidth * (i - 1), plotHeight * toYRatio(values.get(i - 1)) + plotTop,
                            plotLeft + leftPadding + stepWidth * i, plotHeight * toYRatio(values.get(i)) + plotTop);
                    curvePath.cubicTo(ret[0], ret[1], ret[2], ret[3], plotLeft + leftPadding + stepWidth * i, plotHeight * toYRatio(values.get(i)) + plotTop);
                }
            }
            //绘制贝塞尔曲线
            canvas.drawPath(curvePath, curvePaint);//removes unnecessary bits of our layer to reveal below colors

            // In DST mode the rectangle draw leaves the destination pixels exactly as they are.
            curvePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
            canvas.drawRect(plotLeft, plotTop, width - plotRight, height - bottomPadding, curvePaint);//remember to clean up or subsequent canvas operations may be affected.

            curvePaint.setXfermode(null);
            canvas.save();
            canvas.restore();
        }
    }

    private void drawGrid(Canvas canvas) {
        //表格线
        canvas.drawLine(plotLeft, plotTop, width - plotRight, plotTop, gridPaint);
        // Splits the plot height into thirds, so with showLine set there are four horizontal lines
        // plus the left and right edges.
        canvas.drawLine(plotLeft, plotTop + (height - plotTop - bottomPadding) / 3 * 1, width - plotRight, plotTop + (height - plotTop - bottomPadding) / 3 * 1, gridPaint);
        canvas.drawLine(plotLeft, plotTop + (height - plotTop - bottomPadding) / 3 * 2, width - plotRight, plotTop + (height - plotTop - bottomPadding) / 3 * 2, gridPaint);
        canvas.drawLine(plotLeft, height - bottomPadding, width - plotRight, height - bottomPadding, gridPaint);
        canvas.drawLine(plotLeft, plotTop, plotLeft, height - bottomPadding, gridPaint);
        canvas.drawLine(width - plotRight, plotTop, width - plotRight, height - bottomPadding, gridPaint);
    }

    /**
     * 绘制浮动框
     */
    private void drawSelection(Canvas canvas) {
        synchronized ("WeatherChart_Lock") {
            // The box is widened to 94dp when labels are present so the date text fits beside the
            // value, and is 66dp otherwise. It ends 16dp from the right edge and is 20dp tall,
            // centred in the plotTop band: with plotTop at 34dp it runs from 7dp to 27dp.
            int boxPaddingPx = labels == null ? 66 : 94;

            RectF box = new RectF(width - DensityUtil.dpToPx(boxPaddingPx, context), (plotTop - DensityUtil.dpToPx(20, context)) / 2,
                    width - DensityUtil.dpToPx(16, context), (plotTop - DensityUtil.dpToPx(20, context)) / 2 + DensityUtil.dpToPx(20, context));
            canvas.drawRoundRect(box, DensityUtil.dpToPx(2, context), DensityUtil.dpToPx(2, context), tooltipBackgroundPaint);

            String unit = "";
            if (fahrenheit) {
                unit = getResources().getString(R.string.commonUnit_tempShortF);
            } else {
                unit = getResources().getString(R.string.commonUnit_tempShortC);
            }

            // Shown whenever touch is disabled or there are no values.
            String showStr = context.getResources().getString(R.string.commonUI_noData) + " " + unit;
            if (touchEnabled && values != null && values.size() > 0) {
                stepWidth = getStepWidth(visibleCount);
                int index;
                // Before the first touch the last point is selected, so the tooltip shows the
                // latest reading.
                if (firstTouch) {
                    if (touchX < leftPadding) {
                        index = 0;
                    } else {
                        // Rounds to the nearest point. With stepWidth 40, an offset of 130 leaves
                        // remainder 10 and selects index 3, while an offset of 150 leaves 30,
                        // which is past half, and selects index 4. Indexes past the data are
                        // clamped to the last point, and touches left of leftPadding select 0.
                        if ((touchX - leftPadding) % stepWidth > (stepWidth / 2)) {//过半
                            index = (int) ((touchX - leftPadding) / stepWidth) + 1;
                        } else {
                            index = (int) ((touchX - leftPadding) / stepWidth);
                        }
                        if (index >= values.size()) {
                            index = values.size() - 1;
                        }
                    }
                } else {
                    index = values.size() - 1;
                }

                showStr = getLabel(index) + " " + String.valueOf(values.get(index)) + " " + unit;
                // A 1dp-wide vertical bar through the selected point, drawn with the grid paint
                // over the full plot height.
                canvas.drawRect(stepWidth * index + leftPadding - DensityUtil.dpToPx(0.5f, context),
                        plotTop, stepWidth * index + leftPadding + DensityUtil.dpToPx(0.5f, context),
                        plotTop + plotHeight, gridPaint);

                // Called on every redraw, so the listener gets the same index again each time the
                // view repaints.
                if (dataChangeListener != null) {
                    dataChangeListener.onDataChanged(index);
                }
            }

            Rect rect = new Rect();
            tooltipTextPaint.getTextBounds(showStr, 0, showStr.length(), rect);
            canvas.drawText(showStr, box.left + (box.width() - rect.width()) / 2, (box.height() + rect.height()) / 2 + box.top, tooltipTextPaint);
        }
    }

    private void drawAxisLabels(Canvas canvas) {
        for (int i = 0; i < axisLabels.length; i++) {
            Rect rect = new Rect();
            switch (i) {
                case 0:
                    textPaint.getTextBounds(axisLabels[i], 0, axisLabels[i].length(), rect);
                    // The bottom label's baseline is 3.5dp above the plot bottom (the expression
                    // reduces to height - bottomPadding - 3.5dp). The middle label is centred on
                    // the plot's midpoint and the top label's top lines up with plotTop.
                    canvas.drawText(axisLabels[i], plotLeft + DensityUtil.dpToPx(12, context), height - plotTop - bottomPadding + plotTop - DensityUtil.dpToPx(3.5f, context), textPaint);
                    break;
                case 1:
                    textPaint.getTextBounds(axisLabels[i], 0, axisLabels[i].length(), rect);
                    canvas.drawText(axisLabels[i], plotLeft + DensityUtil.dpToPx(12, context), plotTop + (height - plotTop - bottomPadding) / 2 + rect.height() / 2f, textPaint);
                    break;
                case 2:
                    textPaint.getTextBounds(axisLabels[i], 0, axisLabels[i].length(), rect);
                    canvas.drawText(axisLabels[i], plotLeft + DensityUtil.dpToPx(12, context), plotTop + rect.height(), textPaint);
                    break;
                default:
                    break;
            }
        }

        //底部文本
        canvas.drawText(startText, plotLeft + DensityUtil.dpToPx(34, context), height, textPaint);

        Rect rect1 = new Rect();
        textPaint.getTextBounds(endText, 0, endText.length(), rect1);
        canvas.drawText(endText, width - rect1.width() - DensityUtil.dpToPx(18, context), height, textPaint);
    }

    private float getStepWidth(int visibleCount) {
        // Divides the usable width by visibleCount, or by minStepCount when visibleCount is
        // smaller, so a few points do not stretch across the whole chart. For example, 800 px
        // usable with visibleCount 5 and minStepCount 7 gives about 114.3 px per step.
        return visibleCount < minStepCount ? ((width - plotLeft - plotRight - leftPadding - rightPadding) / minStepCount)
                : ((width - plotLeft - plotRight - leftPadding - rightPadding) / visibleCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN turns on firstTouch so the selection follows the finger from then on.
        // ACTION_UP leaves touchX alone, so the last position stays selected.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                firstTouch = true;
                touchX = event.getX();
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
            }
            break;
        }
        invalidate();
        // Returning true keeps the view receiving the MOVE events of the gesture.
        return true;
    }

    /**
     * 初始化画笔
     */
    private void init(Context context) {
        // These fields hold resource ids. They are resolved into the paints here and in their setters.
        lineColor = R.color.mainGray;
        textColor = R.color.mainGray;
        maskColor = R.color.mainWhite;
        maskTextColor = R.color.textColorBrown;
        circleColor = R.color.mainWhite;
        this.context = context;
        leftPadding = DensityUtil.dpToPx(49, context);
        // These paddings feed getStepWidth and the point x positions, so changing them moves the
        // curve and the selection mapping together.
        rightPadding = DensityUtil.dpToPx(24, context);

        this.gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(lineColor));
        gridPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f, context));

        this.textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(context.getResources().getColor(textColor));
        //设置文本大小
        textPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));

        this.curvePaint = new Paint();
        curvePaint.setAntiAlias(true);
        curvePaint.setStrokeWidth(DensityUtil.dpToPx(1, context));
        // STROKE draws the curve as a line; a filled path would close the area under it.
        curvePaint.setStyle(Paint.Style.STROKE);

        this.tooltipBackgroundPaint = new Paint();
        tooltipBackgroundPaint.setAntiAlias(true);
        tooltipBackgroundPaint.setColor(context.getResources().getColor(maskColor));

        this.highlightPaint = new Paint();
        highlightPaint.setAntiAlias(true);
        highlightPaint.setColor(context.getResources().getColor(circleColor));

        tooltipTextPaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        tooltipTextPaint.setAntiAlias(true);
        tooltipTextPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
        tooltipTextPaint.setColor(context.getResources().getColor(maskTextColor));
        tooltipTextPaint.setStrokeWidth(DensityUtil.dpToPx(2, context));
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * 设置表格线颜色
     */
    public void setLineColor(int color) {
        this.lineColor = color;
        gridPaint.setColor(context.getResources().getColor(lineColor));
        invalidate();
    }

    /**
     * Setting false sends the selection back to the last point on the next draw.
     */
    public void setFirstTouch(boolean firstTouch) {
        this.firstTouch = firstTouch;
    }

    /**
     * 设置浮动框背景颜色
     *
     * @param maskColor app 资源颜色，如R.color.mainBlue
     */
    public void setMaskColor(int maskColor) {
        this.maskColor = maskColor;
        tooltipBackgroundPaint.setColor(context.getResources().getColor(maskColor));
        invalidate();
    }

    public void setMaskTextColor(int maskTextColor) {
        this.maskTextColor = maskTextColor;
        tooltipTextPaint.setColor(context.getResources().getColor(maskTextColor));
        invalidate();
    }

    public void setOnDataChange(HealthHeartRateChart.OnDataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    public void setShowLine(boolean showLine) {
        // Does not invalidate, so the grid appears or disappears on the next redraw.
        this.showLine = showLine;
    }

    public void setTextColor(int color) {
        this.textColor = color;
        textPaint.setColor(context.getResources().getColor(textColor));
        invalidate();
    }

    /**
     * 设置最小的数据量
     * 当实际数据少于最小数据量时，数据将根据最小数据量的标准均匀展示
     */
    public void setValueMiniSize(int count) {
        // Becomes the minimum divisor in getStepWidth.
        this.minStepCount = count;
    }

    //===========================Constructor==============================

    public TemperatureChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TemperatureChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Fixes the range at 35 to 42.5 °C, with 38.7 labelled at the middle, where 38.75 would fall.
     * In Fahrenheit all three values are converted, and the double result is turned into a float
     * through its string form. The labels come from the float text, so Celsius shows "35.0",
     * "38.7" and "42.5".
     */
    private void loadTemperatureRange() {
        maxTemp = 42.5f;
        minTemp = 35f;
        float mid = 38.7f;
        if (fahrenheit) {
            maxTemp = Float.parseFloat(String.valueOf(UnitConverter.celsiusToFahrenheit(42.5)));
            minTemp = Float.parseFloat(String.valueOf(UnitConverter.celsiusToFahrenheit(35.0)));
            mid = Float.parseFloat(String.valueOf(UnitConverter.celsiusToFahrenheit(38.7)));
        }
        axisLabels[0] = "" + minTemp;
        axisLabels[1] = "" + mid;
        axisLabels[2] = "" + maxTemp;
    }
}
