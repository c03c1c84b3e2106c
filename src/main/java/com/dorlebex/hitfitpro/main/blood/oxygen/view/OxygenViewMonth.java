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
 * Month chart: up to 31 fixed-width bars spread across the plot, with a dot under every bar and a
 * label under the first bar and every fifth.
 */
public class OxygenViewMonth extends View {

    Paint barPaint;

    Paint textPaint;

    String[] yAxisLabels = {"90", "92", "94", "96", "98", "100"};

    /**
     * 柱形块宽度
     */
    float barWidth;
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

    public OxygenViewMonth(Context context) {
        super(context);
        init(context);
    }

    public OxygenViewMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OxygenViewMonth(Context context, AttributeSet attrs, int defStyle) {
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
        barWidth = DensityUtil.dpToPx(5, context);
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
        super.onDraw(canvas);
        drawYLabels(canvas);
        //数值柱形
        drawValueBars(canvas);
        //x和y轴交线
        drawAxes(canvas);
    }

    private void drawYLabels(Canvas canvas) {
        textPaint.setTextSize(DensityUtil.spToPx(10, context));
        textPaint.setColor(getResources().getColor(R.color.mainBlack));
        Rect textRect = new Rect();
        textPaint.getTextBounds("0", 0, 1, textRect);

        for (int i = 0; i < yAxisLabels.length; i++) {
            float y = Math.max(plotHeight - plotHeight / 5 * i - DensityUtil.dpToPx(10, context), textRect.height());
            canvas.drawText(yAxisLabels[i], 0, yAxisLabels[i].length(), DensityUtil.dpToPx(5, context), y, textPaint);

        }

    }

    private void drawValueBars(Canvas canvas) {
        if (values != null) {
            barPaint.setColor(context.getResources().getColor(R.color.koganRed));
            // This runs after drawYLabels has drawn at 10sp, so only the bottom labels are drawn
            // at 9sp.
            textPaint.setTextSize(DensityUtil.spToPx(9, context));
            // 31 bars leave 30 gaps, so the last bar ends at the right padding. For example, 400
            // px usable with 10 px bars leaves 90 px, which is a 3 px gap.
            float totalRemain = viewWidth - leftPadding - rightPadding - barWidth * 31;
            float barGap = totalRemain / 30;
            for (int i = 0; i < values.length; i++) {
                // These are raw readings: 100 reaches the top and 95 reaches half height. Below 90
                // the bar collapses to zero height.
                float top = plotHeight * (1 - (values[i] - 90) / valueRange);
                if (values[i] - 90 < 0) {
                    top = plotHeight;
                }
                RectF rect = new RectF(i * barWidth + leftPadding + i * barGap, top, (i + 1) * barWidth + leftPadding + i * barGap, plotHeight);
                canvas.drawRect(rect, barPaint);
            }
            //底部文字：第一个及每第5个显示文字，每一项都画小圆点
            textPaint.setColor(getResources().getColor(R.color.mainBlack));
            // labels must be non-null whenever values is non-null, and its length decides how many
            // dots and labels are drawn.
            for (int i = 0; i < labels.length; i++) {
                Rect textRect = new Rect();
                textPaint.getTextBounds(labels[i], 0, labels[i].length(), textRect);
                int currentIndex = i + 1;
                // Labels appear at indices 0, 4, 9, 14 and so on: the first day and every fifth
                // day, counting from 1.
                if(currentIndex % 5 == 0 || i == 0){
                    // This centres the label on its bar by shifting it left by half the difference
                    // between text width and bar width.
                    canvas.drawText(labels[i], i * barWidth + i * barGap - (textRect.right - textRect.left - barWidth) / 2 + leftPadding, viewHeight - bottomPadding + DensityUtil.dpToPx(12, context), textPaint);

                }
                // 2.5dp is half the 5dp bar width, so the dot sits under the bar centre, 5dp below
                // the label baseline; textPaint draws it in mainBlack.
                canvas.drawCircle(i * barWidth + i * barGap + DensityUtil.dpToPx(2.5f, context) + leftPadding, viewHeight - bottomPadding + DensityUtil.dpToPx(12, context) + DensityUtil.dpToPx(5, context), DensityUtil.dpToPx(3, context), textPaint);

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
        plotHeight = viewHeight - bottomPadding;
    }

}
