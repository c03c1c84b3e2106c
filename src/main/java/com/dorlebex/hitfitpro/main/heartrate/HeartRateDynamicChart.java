/*
 * Draws a live heart-rate line chart: a grid of four horizontal and two vertical lines, three
 * Y-axis value labels, start and end labels under the plot, a gradient-stroked cubic curve through
 * the values, and a value bubble over one point. Callers supply data through setData,
 * setDataWithEndLabel, setDataWithOptions or setDatas, and each of these ends in invalidate; the
 * first three also round the Y range to multiples of 15. onLayout has to run before drawing gives
 * sensible output, because it sets the view size, the plot height, the bottom margin and the line
 * shader that onDraw reads. In onDraw each value becomes a Y through normalize and each index
 * becomes an X through calcXStep. onTouchEvent records touchX, and drawMarker snaps that to the
 * nearest index, or uses the last value when no touch has happened yet.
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

import com.dorlebex.connectgear.R;

import app.util.DensityUtil;

import java.util.List;
import com.dorlebex.hitfitpro.common.widget.VerticalDragHandOff;

/**
 * 实时心率动态图表
 */
public class HeartRateDynamicChart extends View {

    /**
     * 数据点数量
     */
    int pointCount;
    /**
     * Values to plot, held by reference. When it is null or empty, both the curve and the marker
     * are skipped. The number of points that sets the X spacing comes from pointCount, not from
     * this list's size.
     */
    List<Integer> dataList;
    /**
     * 线颜色
     */
    int lineColor;
    /**
     * 字体颜色
     */
    int textColor;
    /**
     * 点击显示遮罩颜色
     */
    int maskColor;
    /**
     * 点击显示文字颜色
     */
    int maskTextColor;
    /**
     * 点击点颜色
     */
    int circleColor;
    /**
     * 渐变方式
     */
    Shader.TileMode tileMode;
    /**
     * View高度
     */
    int viewHeight;
    /**
     * View宽度
     */
    int viewWidth;
    /**
     * 图形中绘画内容最左端位置
     */
    float plotLeft = 0;
    /**
     * 图形中绘图内容最右端到控件最右端的距离
     */
    float plotRightMargin = 0;
    /**
     * 图形中绘画内容最上端位置
     */
    float plotTop = 0;
    /**
     * 图形中绘图内容最下端到控件最下端的距离
     */
    float plotBottomMargin = 0;
    /**
     * 绘图中内容的高度
     */
    float plotHeight;
    /**
     * x轴步长
     */
    float xStep;
    /**
     * 网格颜色画笔
     */
    Paint gridPaint;
    /**
     * 坐标轴文字画笔
     */
    Paint labelPaint;
    /**
     * 曲线画笔
     */
    Paint linePaint;
    /**
     * 上下文
     */
    Context context;
    /**
     * Y轴刻度文字
     */
    String[] axisLabels = new String[]{"0", "68", "136"};
    /**
     * Y轴最大值和最小值
     */
    float maxValue = 206;
    float minValue = 0;
    /**
     * 结束标签
     */
    String endLabel = getResources().getString(R.string.heartRate_end);
    /**
     * 开始标签
     */
    String startLabel = getResources().getString(R.string.heartRate_start);
    /**
     * 遮罩画笔
     */
    Paint bubblePaint;
    /**
     * 圆点画笔
     */
    Paint dotPaint;
    /**
     * 文字画笔
     */
    Paint valuePaint;
    /**
     * X轴最少分段数
     */
    int valueMiniSize = 10;
    /**
     * 是否显示触摸标志
     */
    private boolean touching;
    /**
     * 触摸标志坐标
     */
    float touchX;
    /**
     * 是否绘制标识 默认绘制
     */
    private boolean touchEnabled = true;
    private final VerticalDragHandOff dragHandOff = new VerticalDragHandOff();
    /**
     * 是否显示网格 默认显示
     */
    boolean showGrid = true;
    /**
     * 左内边距
     */
    float leftPadding;
    /**
     * 右内边距
     */
    float rightPadding;
    /**
     * 渐变色颜色数组
     */
    int[] gradientColors = new int[]{0Xff33ffd1, Color.argb(255, 51, 225, 225), Color.argb(255, 51, 204, 255)};
    /**
     * 控制点平滑度 0.0为直线，取值越大，曲线效果越明显
     */
    float curveSmoothness = 0.5f;
    /**
     * 控制点Y坐标缩放比例
     */
    float curveScaleY = 1.0f;

    /**
     * Each of the three constructors ends in initPaints, so every Paint exists before any setter
     * or draw runs.
     */
    public HeartRateDynamicChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public HeartRateDynamicChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaints(context);

    }

    public HeartRateDynamicChart(Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * 初始化画笔
     */
    private void initPaints(Context context) {
        tileMode = Shader.TileMode.CLAMP;
        // These color fields hold color resource ids, not ARGB values. Each one is resolved
        // through getResources().getColor here and again in its setter, so the setters also expect
        // resource ids.
        lineColor = R.color.mainGray;
        textColor = R.color.mainGray;
        maskColor = R.color.koganRed;
        circleColor = R.color.mainWhite;
        maskTextColor = R.color.textColorWhite;
        this.context = context;
        // leftPadding moves the first point right of plotLeft, which leaves room for the Y labels
        // drawn 5dp from plotLeft. rightPadding only reduces the width available to calcXStep.
        leftPadding = DensityUtil.dpToPx(34f, context);
        rightPadding = DensityUtil.dpToPx(14f, context);
        gridPaint = new Paint();
        gridPaint.setAntiAlias(true);
        gridPaint.setColor(context.getResources().getColor(lineColor));
        gridPaint.setStrokeWidth(DensityUtil.dpToPx(0.5f, context));
        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(context.getResources().getColor(textColor));
        labelPaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(DensityUtil.dpToPx(1f, context));
        // STROKE makes the path draw as a line only, with no fill under the curve.
        linePaint.setStyle(Paint.Style.STROKE);
        bubblePaint = new Paint();
        bubblePaint.setAntiAlias(true);
        bubblePaint.setColor(context.getResources().getColor(maskColor));
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(context.getResources().getColor(circleColor));
        valuePaint = new Paint(Paint.FAKE_BOLD_TEXT_FLAG);
        valuePaint.setAntiAlias(true);
        valuePaint.setTextSize(context.getResources().getDimension(R.dimen.heart_rate_chart_text_size));
        valuePaint.setColor(context.getResources().getColor(maskTextColor));
        valuePaint.setStrokeWidth(DensityUtil.dpToPx(2f, context));
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The size is read only here, so anything drawn before the first layout uses zero width
        // and height.
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        Rect firstStringBorder = new Rect();
        // A sample time string is measured to size the bottom margin as one line of label text
        // plus 8dp. The start and end labels are drawn with their baseline at viewHeight, inside
        // this margin.
        labelPaint.getTextBounds("12:30", 0, 5, firstStringBorder);
        plotBottomMargin = firstStringBorder.height() + DensityUtil.dpToPx(8f, context);
        plotTop = DensityUtil.dpToPx(28f, context);
        // normalize gives a fraction from 0 to 1, and multiplying it by this height gives the
        // offset below plotTop. At density 1, with a 300px view and 12px text, plotHeight is 300 -
        // 28 - 20 = 252.
        plotHeight = viewHeight - plotTop - plotBottomMargin;
        // Vertical gradient along the Y axis, rebuilt on every layout from gradientColors and
        // tileMode, and again by setColor and setTileMode.
        updateLineShader();
    }

    private void updateLineShader() {
        // The gradient runs vertically from a third of the view height down to the bottom edge of
        // the plot minus another third; beyond that range tileMode decides the color, and CLAMP
        // extends the end colors. viewHeight is an int, so viewHeight / 3 truncates. Passing null
        // positions spreads the colors evenly.
        Shader shader = new LinearGradient(0, viewHeight / 3,
                0, viewHeight - plotBottomMargin - viewHeight / 3,
                gradientColors,
                null, tileMode);
        // This replaces any shader that was set through setShader.
        linePaint.setShader(shader);
    }

    /**
     * 阻止父控件拦截触摸事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Keeps the parent, for example a scrolling container, from taking over a horizontal
        // drag, so it keeps moving the marker; a vertical drag is left to the parent.
        dragHandOff.onDispatch(this, ev, touchEnabled);
        // Returning the super result lets the event continue to onTouchEvent.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置数据集
     *
     * @param list 数据集
     */
    public void setData(List<Integer> list, int max, int min) {
        // drawMarker locks the same string literal, so the marker never sees the list and the
        // range halfway through an update.
        synchronized ("HeartRateChartLock") {
            // pointCount is left unchanged here, so the X spacing keeps the previous count. With
            // the default of 0, calcXStep falls back to valueMiniSize.
            dataList = list;
            // Max always rounds up to the next multiple of 15 strictly above it, and min rounds
            // down. Example: max 150 and min 62 give maxValue (10 + 1) * 15 = 165 and minValue 60,
            // so the labels read 60, 95 and 130. Integer division truncates toward zero, so a min
            // of -7 becomes 0.
            maxValue = (max / 15 + 1) * 15;
            minValue = (min / 15) * 15;
            // Three labels cover the bottom line, one third up and two thirds up; the top grid
            // line, at maxValue, has no label. The float result is cast to int, which truncates
            // it.
            axisLabels[0] = "" + (int) minValue;
            axisLabels[1] = "" + (int) ((maxValue - minValue) / 3 * 1 + minValue);
            axisLabels[2] = "" + (int) ((maxValue - minValue) / 3 * 2 + minValue);
            invalidate();
        }
    }

    /**
     * 设置数据集
     *
     * @param list  数据集
     * @param start 开始标签
     * @param end   结束标签
     */
    public void setDataWithEndLabel(List<Integer> list, int max, int min, String start, String end) {
        // Same range rounding as setData, but this also replaces both bottom labels and sets
        // pointCount to the list size, so the curve stretches to the full plot width. list.size()
        // is called, so list must not be null.
        synchronized ("HeartRateChartLock") {
            dataList = list;
            maxValue = (max / 15 + 1) * 15;
            minValue = (min / 15) * 15;
            axisLabels[0] = "" + (int) minValue;
            axisLabels[1] = "" + (int) ((maxValue - minValue) / 3 * 1 + minValue);
            axisLabels[2] = "" + (int) ((maxValue - minValue) / 3 * 2 + minValue);
            endLabel = end;
            startLabel = start;
            pointCount = list.size();
            invalidate();
        }
    }

    /**
     * pointCount comes from the caller. With 20 values and a count of 60 the curve covers only the
     * first third of the width, leaving space for values still to come. touch turns the marker on
     * or off.
     */
    public void setDataWithOptions(List<Integer> list, int max, int min, String end, boolean touch, int count) {
        synchronized ("HeartRateChartLock") {
            dataList = list;
            maxValue = (max / 15 + 1) * 15;
            minValue = (min / 15) * 15;
            axisLabels[0] = "" + (int) minValue;
            axisLabels[1] = "" + (int) ((maxValue - minValue) / 3 * 1 + minValue);
            axisLabels[2] = "" + (int) ((maxValue - minValue) / 3 * 2 + minValue);
            touchEnabled = touch;
            endLabel = end;
            pointCount = count;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: the grid and labels first, then the curve, then the marker, so the bubble
        // is painted on top of the line.
        super.onDraw(canvas);
        if (showGrid) {
            drawGrid(canvas);
        }
        drawAxisLabels(canvas);
        drawCurve(canvas);
        drawMarker(canvas);
    }

    /**
     * 网格
     */
    private void drawGrid(Canvas canvas) {
        // Horizontal lines at plotTop, one third, two thirds and the plot bottom. The middle lines
        // recompute the plot height inline, which gives the same value as plotHeight.
        canvas.drawLine(plotLeft, plotTop, viewWidth - plotRightMargin, plotTop, gridPaint);
        canvas.drawLine(plotLeft, plotTop + (viewHeight - plotTop - plotBottomMargin) / 3 * 1, viewWidth - plotRightMargin, plotTop + (viewHeight - plotTop - plotBottomMargin) / 3 * 1,
                gridPaint);
        canvas.drawLine(plotLeft, plotTop + (viewHeight - plotTop - plotBottomMargin) / 3 * 2, viewWidth - plotRightMargin, plotTop + (viewHeight - plotTop - plotBottomMargin) / 3 * 2,
                gridPaint);
        canvas.drawLine(plotLeft, viewHeight - plotBottomMargin, viewWidth - plotRightMargin, viewHeight - plotBottomMargin,
                gridPaint);
        // Left and right borders of the plot.
        canvas.drawLine(plotLeft, plotTop, plotLeft, viewHeight - plotBottomMargin, gridPaint);
        canvas.drawLine(viewWidth - plotRightMargin, plotTop, viewWidth - plotRightMargin, viewHeight - plotBottomMargin, gridPaint);
    }

    /**
     * 画曲线
     */
    private void drawCurve(Canvas canvas) {
        if (dataList != null && dataList.size() > 0) {
            // The step is stored in the xStep field; drawMarker computes it again from the same
            // pointCount.
            xStep = calcXStep(pointCount);
            // 开启Path曲线绘制
            Path markPath = new Path();
            for (int i = 0; i < dataList.size(); i++) {
                if (i == 0) {
                    // The first value only moves the pen. Y is plotTop + plotHeight *
                    // normalize(v): with a range of 60 to 165, v = 165 lands on plotTop and v = 60
                    // lands on the plot bottom.
                    markPath.moveTo(plotLeft + leftPadding + xStep * i, plotTop + plotHeight * normalize(dataList.get(i)));
                } else {
                    // Each later value adds one cubic segment from the previous point to this one,
                    // using control points from getControlPoints.
                    float[] controlPoints = getControlPoints(plotLeft + leftPadding + xStep * (i - 1),
                            plotTop + plotHeight * normalize(dataList.get(i - 1)),
                            plotLeft + leftPadding + xStep * i,
                            plotTop + plotHeight * normalize(dataList.get(i)));
                    markPath.cubicTo(controlPoints[0],
                            controlPoints[1], controlPoints[2], controlPoints[3],
                            plotLeft + leftPadding + xStep * i,
                            plotTop + plotHeight * normalize(dataList.get(i)));
                }
            }
            // 画曲线
            canvas.drawPath(markPath, linePaint);
            linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST));
            canvas.drawRect(plotLeft, plotTop, viewWidth - plotRightMargin, viewHeight - plotBottomMargin, linePaint);
            linePaint.setXfermode(null);
            canvas.save();
            canvas.restore();
        }
    }

    /**
     * 标识
     */
    private void drawMarker(Canvas canvas) {
        synchronized ("HeartRateChartLock") {
            // The value -1 is always replaced before it is used, because the draw code only runs
            // on branches that assign a real index.
            int position = - 1;
            if (!touchEnabled) {
                return;
            }
            if (dataList != null && dataList.size() > 0) {
                // The spacing is recomputed so the marker lines up with the curve drawn in the
                // same frame.
                xStep = calcXStep(pointCount);
                if (touching) {
                    // A touch left of the first point snaps to index 0.
                    if (touchX < leftPadding) {
                        position = 0;
                    } else {
                        // The touch rounds to the nearest index. Example: leftPadding 34, xStep
                        // 20, touchX 85 gives 51 / 20 = 2 with remainder 11 > 10, so position 3.
                        if ((touchX - leftPadding) % xStep > xStep / 2) {
                            position = (int) ((touchX - leftPadding) / xStep) + 1;
                        } else {
                            position = (int) ((touchX - leftPadding) / xStep);
                        }
                        // Clamps to the last loaded value. This also covers the empty space on the
                        // right when pointCount is larger than the list.
                        if (position >= dataList.size()) {
                            position = dataList.size() - 1;
                        }

                    }
                } else {
                    // Until the first touch, the marker follows the newest value at the end of the
                    // list.
                    position = dataList.size() - 1;
                }
                // 绘制选择点circle
                canvas.drawCircle(plotLeft + leftPadding + xStep * position,
                        plotTop + plotHeight * normalize(dataList.get(position)),
                        DensityUtil.dpToPx(3, context), dotPaint);
                // 获取标识文本的宽高
                Rect rect = new Rect();
                // The bubble shows the raw value. Its box is the text bounds plus 10dp in each
                // direction.
                String mark = String.valueOf(dataList.get(position));
                valuePaint.getTextBounds(mark, 0, mark.length(), rect);
                float markStringWidth = rect.width() + DensityUtil.dpToPx(10, context);
                float markStringHeight = rect.height() + DensityUtil.dpToPx(10, context);
                // 绘制三角形
                Path path = new Path();
                // The pointer is a triangle with a 6dp base 14dp above the point and its tip 9dp
                // above it; the path closes back at its start.
                path.moveTo(plotLeft + leftPadding + xStep * position - DensityUtil.dpToPx(3, context),
                        plotTop + plotHeight * normalize(dataList.get(position)) - DensityUtil.dpToPx(14, context));
                path.lineTo(plotLeft + leftPadding + xStep * position + DensityUtil.dpToPx(3, context),
                        plotTop + plotHeight * normalize(dataList.get(position)) - DensityUtil.dpToPx(14, context));
                path.lineTo(plotLeft + leftPadding + xStep * position,
                        plotTop + plotHeight * normalize(dataList.get(position)) - DensityUtil.dpToPx(9, context));
                path.lineTo(plotLeft + leftPadding + xStep * position - DensityUtil.dpToPx(3, context),
                        plotTop + plotHeight * normalize(dataList.get(position)) - DensityUtil.dpToPx(14, context));
                canvas.drawPath(path, bubblePaint);
                //绘制矩形
                canvas.drawRoundRect(plotLeft + leftPadding + xStep * position - markStringWidth / 2,
                        plotTop + plotHeight * normalize(dataList.get(position)) - markStringHeight - DensityUtil.dpToPx(14, context),
                        plotLeft + leftPadding + xStep * position + markStringWidth / 2,
                        plotTop + plotHeight * normalize(dataList.get(position)) - DensityUtil.dpToPx(14, context), DensityUtil.dpToPx(5f, context),
                        DensityUtil.dpToPx(5f, context), bubblePaint);
                // 绘制数值文本
                canvas.drawText(mark, plotLeft + leftPadding + xStep * position - rect.width() / 2,
                        plotTop + plotHeight * normalize(dataList.get(position)) - DensityUtil.dpToPx(19, context), valuePaint);
            }
        }
    }

    /**
     * X,Y轴刻度和说明文字
     */
    private void drawAxisLabels(Canvas canvas) {
        // Label i is drawn 3.5dp above the grid line at (3 - i) thirds of the plot height, so
        // index 0 sits on the bottom line.
        for (int i = 0; i < axisLabels.length; i++) {
            // 获取文本的宽高
            Rect rect = new Rect();
            labelPaint.getTextBounds(axisLabels[i], 0, axisLabels[i].length(), rect);
            // 绘制文本
            canvas.drawText(axisLabels[i],
                            plotLeft + DensityUtil.dpToPx(5.0F, context),
                            plotTop + (viewHeight - plotTop - plotBottomMargin) / 3 * (axisLabels.length - i) - DensityUtil.dpToPx(3.5f, context),
                            labelPaint);
        }
        // The start label is left-aligned 4dp in; the end label is measured so it ends 4dp from
        // the right edge.
        canvas.drawText(startLabel, plotLeft + DensityUtil.dpToPx(4, context), viewHeight, labelPaint);
        Rect rect = new Rect();
        labelPaint.getTextBounds(endLabel, 0, endLabel.length(), rect);
        canvas.drawText(endLabel, viewWidth - rect.width() - DensityUtil.dpToPx(4, context), viewHeight, labelPaint);
    }

    /**
     * 计算x轴步长
     */
    private float calcXStep(int numPoints) {
        // The usable width is divided by numPoints, but never by fewer than valueMiniSize.
        // Example: width 400 minus 48 padding = 352; 5 points give 352 / 10 = 35.2, and 32 points
        // give 11.
        return numPoints < valueMiniSize ? (viewWidth - plotLeft - plotRightMargin - leftPadding - rightPadding) /
                valueMiniSize :
                (viewWidth - plotLeft - plotRightMargin - leftPadding - rightPadding) / numPoints;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any other action, including UP, still redraws. Nothing in this class sets touching back
        // to false, so the marker stays at the last touched point.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            touchX = event.getX();
        } else if (action == MotionEvent.ACTION_MOVE) {
            touchX = event.getX();
        }
        invalidate();
        // Returning true claims the whole gesture, so later MOVE events arrive here.
        return true;
    }

    /**
     * Rebuilds the gradient at once; onLayout also rebuilds it from these colors.
     */
    public void setColor(int[] color) {
        // The array is kept by reference and used again on every onLayout.
        this.gradientColors = color;
        updateLineShader();
        invalidate();

    }

    /**
     * This shader holds until the next onLayout, setColor or setTileMode, because each of those
     * rebuilds the gradient.
     */
    public void setShader(Shader shader) {
        if (linePaint != null) {
            linePaint.setShader(shader);
            invalidate();
        }
    }

    public void setTileMode(Shader.TileMode mode) {
        if (linePaint != null) {
            // The new mode is stored only when linePaint exists; after construction it always
            // does.
            tileMode = mode;
            updateLineShader();
            invalidate();
        }
    }

    public void setLineColor(int color) {
        // color is a resource id and is resolved immediately.
        this.lineColor = color;
        gridPaint.setColor(context.getResources().getColor(lineColor));
        invalidate();
    }


    public void setTextColor(int color) {
        this.textColor = color;
        labelPaint.setColor(context.getResources().getColor(textColor));
        invalidate();
    }


    public void setMaskColor(int color) {
        this.maskColor = color;
        bubblePaint.setColor(context.getResources().getColor(maskColor));
        invalidate();
    }


    public void setMaskTextColor(int color) {
        this.maskTextColor = color;
        valuePaint.setColor(context.getResources().getColor(maskTextColor));
        invalidate();
    }


    public void setCircleColor(int color) {
        this.circleColor = color;
        dotPaint.setColor(context.getResources().getColor(circleColor));
        invalidate();
    }


    public void setTouch(boolean touch) {
        this.touchEnabled = touch;
        // touchX is only read while touching is true, so this has no visible effect before the
        // first touch.
        touchX = viewWidth / 2;
        invalidate();
    }


    public void setShowLine(boolean line) {
        // No invalidate here; the change shows on the next draw.
        showGrid = line;
    }


    public void setValueMiniSize(int size) {
        // This takes effect on the next draw, when calcXStep runs.
        this.valueMiniSize = size;
    }

    /**
     * Only the values are replaced; the range, the labels and pointCount stay as they were.
     */
    public void setDatas(List<Integer> datas) {
        synchronized ("HeartRateChartLock") {
            this.dataList = datas;
            invalidate();
        }
    }

    /**
     * 将数值换算为Y轴方向的比例，顶部为0，底部为1
     *
     * @param value 数值
     * @return Y轴方向的比例
     */
    private float normalize(float value) {
        // Returns 0 at maxValue, which is the top, and 1 at minValue, which is the bottom.
        // Example: with a range of 60 to 165, 130 gives 1 - 70 / 105 ≈ 0.33. Values outside the
        // range land beyond the plot edges.
        return 1 - ((value - minValue) / (maxValue - minValue));
    }

    /**
     * 使用三次贝塞尔曲线控制点,获取传入坐标控制点
     */
    public float[] getControlPoints(float x0, float y0, float x1, float y1) {
        float x2;
        float y2;
        float x3;
        float y3;
        // The first control point is s of the way from x0 toward x1 at the start Y, and the second
        // is s short of x1 at the end Y. The curve therefore leaves and arrives level. With s =
        // 0.5, x0 = 34 and x1 = 54, both land at 44. curveScaleY scales from the view's top edge,
        // not from plotTop.
        x2 = curveSmoothness * x1 + (1 - curveSmoothness) * x0;
        y2 = curveScaleY * y0;
        x3 = (1 - curveSmoothness) * x1 + curveSmoothness * x0;
        y3 = curveScaleY * y1;
        return new float[]{x2, y2, x3, y3};
    }

}
