package com.dorlebex.hitfitpro.main.blood.oxygen.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

/**
 * Week chart: seven grey columns, each with a thin red bar for a 90–100 reading and a label
 * centred below it.
 */
public class OxygenViewWeek extends View {

    Paint barPaint;

    Paint textPaint;

    String[] yAxisLabels = {"90", "92", "94", "96", "98", "100"};

    /**
     * 柱形块宽度
     */
    float columnWidth;

    float viewWidth;

    float viewHeight;

    Context context;

    /**
     * 图表左右边距
     */
    float leftPadding;
    float rightPadding;

    float bottomPadding;

    float valueRange = 10f;

    /**
     * 实际绘制区域高度（不含底部文字区域）
     */
    float plotHeight;

    int[] values;
    String[] labels;

    public OxygenViewWeek(Context context) {
        super(context);
        init(context);
    }

    public OxygenViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OxygenViewWeek(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    void init(Context context) {
        this.context = context;
        barPaint = new Paint();
        textPaint = new Paint();
        barPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);
        leftPadding = DensityUtil.dpToPx(30, context);
        rightPadding = DensityUtil.dpToPx(30, context);
        bottomPadding = DensityUtil.dpToPx(20, context);
    }

    public void setData(int[] values, String[] labels) {
        // The arrays are kept by reference, not copied, so changes the caller makes show on the
        // next draw.
        this.values = values;
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: background columns come before the value bars so the red bars cover them,
        // and the axes are drawn last.
        super.onDraw(canvas);
        drawYLabels(canvas);
        //背景柱形图
        drawBackgroundBars(canvas);
        //数值柱形
        drawValueBars(canvas);
        //x和y轴交线
        drawAxes(canvas);
    }

    private void drawYLabels(Canvas canvas) {
        textPaint.setTextSize(DensityUtil.spToPx(10, context));
        textPaint.setColor(context.getResources().getColor(R.color.mainBlack));
        Rect textRect = new Rect();
        textPaint.getTextBounds("0", 0, 1, textRect);

        for (int i = 0; i < yAxisLabels.length; i++) {
            float y = Math.max(plotHeight - plotHeight / 5 * i - DensityUtil.dpToPx(10, context), textRect.height());
            canvas.drawText(yAxisLabels[i], 0, yAxisLabels[i].length(), DensityUtil.dpToPx(5, context), y, textPaint);
        }
    }

    private void drawBackgroundBars(Canvas canvas) {
        barPaint.setColor(Color.parseColor("#dddddd"));
        for (int i = 0; i < 7; i++) {
            RectF rectF = new RectF(leftPadding + i * columnWidth * 1.6f, 0, columnWidth + i * columnWidth * 1.6f + leftPadding, plotHeight);
            canvas.drawRect(rectF, barPaint);
        }
    }

    private void drawValueBars(Canvas canvas) {
        if (values != null) {
            barPaint.setColor(context.getResources().getColor(R.color.koganRed));
            for (int i = 0; i < values.length; i++) {
                // These are raw readings: 100 reaches the top and 95 reaches half height. Below 90
                // the bar has zero height.
                float top = plotHeight * (1 - (values[i] - 90) / valueRange);
                if (values[i] - 90 < 0) {
                    top = plotHeight;
                }
                // The red bar takes the middle fifth of its column, from 2/5 to 3/5 of
                // columnWidth.
                RectF rect = new RectF(leftPadding + i * columnWidth * 1.6f + columnWidth / 5 * 2, top, leftPadding + i * columnWidth * 1.6f + columnWidth / 5 * 3, plotHeight);
                canvas.drawRect(rect, barPaint);

            }
            // labels must be non-null whenever values is non-null; it is looped on its own length,
            // not the length of values.
            for (int i = 0; i < labels.length; i++) {
                Rect textRect = new Rect();
                textPaint.getTextBounds(labels[i], 0, labels[i].length(), textRect);
                textPaint.setColor(getResources().getColor(R.color.mainBlack));
                // This centres the label under its column by shifting it left by half the
                // difference between text width and columnWidth, using the 10sp size from
                // drawYLabels.
                canvas.drawText(labels[i], i * columnWidth * 1.6f - (textRect.right - textRect.left - columnWidth) / 2 + leftPadding, viewHeight - bottomPadding + DensityUtil.dpToPx(12, context), textPaint);
            }


        }
    }

    private void drawAxes(Canvas canvas) {
        barPaint.setColor(Color.parseColor("#9b959b"));
        barPaint.setStrokeWidth(DensityUtil.dpToPx(1, context));
        canvas.drawLine(0, 0, 0, viewHeight - bottomPadding, barPaint);
        canvas.drawLine(0, 0, viewWidth, 0, barPaint);
        canvas.drawLine(viewWidth, 0, viewWidth, viewHeight - bottomPadding, barPaint);
        canvas.drawLine(0, viewHeight - bottomPadding, viewWidth, viewHeight - bottomPadding, barPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // This uses the same divisor as the day chart: seven columns of width w, stepping 1.6w
        // apart, span 6 × 1.6w + w = 10.6w.
        columnWidth = (viewWidth - leftPadding - rightPadding) / 10.6f;
        plotHeight = viewHeight - bottomPadding;
    }

}
