/*
 * Draws a month of daily blood pressure values as narrow paired bars, one slot per day. setData
 * stores the caller's arrays as given and requests a redraw, and onMeasure supplies the width and
 * chart height. drawBars spreads 31 slots of barWidth over the width between the margins. Each
 * slot's left half is the systolic bar and its right half the diastolic bar, coloured by
 * PressureLevel, with a dot under every day and a label under the first day and every fifth.
 */
package com.dorlebex.hitfitpro.main.blood.pressure;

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

import health.PressureLevel;

public class PressureViewMonth extends View {
    // 画笔
    Paint barPaint;
    Paint textPaint;
    // 数据
    int[] systolicValues; // 收缩压
    int[] diastolicValues; // 舒张压
    String[] xLabels;     // X轴标签数组
    String[] yLabels = {"0", "50", "100", "150", "200"};
    // 尺寸参数
    float leftMargin;
    float rightMargin;
    float bottomMargin;
    float chartHeight;
    float viewWidth;
    float viewHeight;
    float maxValue = 250;
    /**
     * Fixed at 4dp; each bar in a pair is half of it.
     */
    float barWidth; // 每根柱子的宽度
    Context context;

    public PressureViewMonth(Context context) {
        super(context);
        initialize(context);
    }

    public PressureViewMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PressureViewMonth(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    void initialize(Context context) {
        this.context = context;
        barPaint = new Paint();
        textPaint = new Paint();
        barPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        // 设置边距和柱宽
        leftMargin = DensityUtil.dpToPx(30, context);
        rightMargin = DensityUtil.dpToPx(30, context);
        bottomMargin = DensityUtil.dpToPx(20, context);
        barWidth = DensityUtil.dpToPx(4, context);
    }

    /**
     * The arrays are kept by reference, not copied, so later changes by the caller show on the
     * next draw. Once systolic is non-null, diastolic and labels must also be non-null for
     * drawBars.
     */
    public void setData(int[] systolic, int[] diastolic, String[] labels) {
        systolicValues = systolic;
        diastolicValues = diastolic;
        xLabels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制y轴标签
        drawYLabels(canvas);
        // 绘制柱状图
        drawBars(canvas);
        // 绘制坐标轴
        drawAxes(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
        chartHeight = viewHeight - bottomMargin;
    }

    private void drawYLabels(Canvas canvas) {
        textPaint.setTextSize(DensityUtil.spToPx(10, context));
        textPaint.setColor(context.getResources().getColor(R.color.mainBlack));
        Rect rect = new Rect();
        textPaint.getTextBounds("0", 0, 1, rect);
        // 绘制y轴标签
        for (int i = 0; i < yLabels.length; i++) {
            // Label i sits i fifths up the chart, matching a bar of value 50 times i on the 250
            // scale.
            float y = (viewHeight - bottomMargin) - (viewHeight - bottomMargin) / 5.0f * i;
            canvas.drawText(yLabels[i], 0, yLabels[i].length(), DensityUtil.dpToPx(5, context), y - DensityUtil.dpToPx(5, context), textPaint);
        }
    }

    private void drawBars(Canvas canvas) {
        if (systolicValues == null) return;

        barPaint.setColor(context.getResources().getColor(R.color.koganRed));
        textPaint.setTextSize(DensityUtil.spToPx(9, context));
        // 31 slots and 30 gaps fill the width between the margins, whatever the data length. With
        // 400 px there and 8 px slots, each gap is (400 − 248) / 30 ≈ 5.07 px.
        float barSpacing = (viewWidth - leftMargin - rightMargin - barWidth * 31) / 30f;
        // 绘制收缩压柱子
        for (int i = 0; i < systolicValues.length; i++) {
            float b = chartHeight;
            float t = (1 - (systolicValues[i] / maxValue)) * chartHeight;
            // Systolic values over 250 are clamped to the top edge.
            if (1 - (systolicValues[i] / maxValue) < 0) {
                t = 0;
            }
            if (PressureLevel.isSystolicHigh(systolicValues[i])) {
                barPaint.setColor(context.getResources().getColor(R.color.koganRed));
            } else {
                barPaint.setColor(context.getResources().getColor(R.color.koganBlue));
            }
            // Left half of slot i. Example: barWidth 8, spacing 5 and leftMargin 60 put slot 2's
            // systolic bar from 86 to 90.
            canvas.drawRect(new RectF(i * barWidth + i * barSpacing + leftMargin, t, (i + 1) * barWidth + i * barSpacing + leftMargin - barWidth / 2, b), barPaint);
        }
        // 绘制舒张压柱子
        for (int i = 0; i < diastolicValues.length; i++) {
            float b = chartHeight;
            float t = (1 - (diastolicValues[i] / maxValue)) * chartHeight;
            if (1 - (diastolicValues[i] / maxValue) < 0) {
                t = b;
            }
            if (PressureLevel.isDiastolicNormal(diastolicValues[i])) {
                barPaint.setColor(context.getResources().getColor(R.color.mainGreen_2));
            } else {
                barPaint.setColor(context.getResources().getColor(R.color.mainYellow));

            }
            // Right half of the same slot, from its middle to its right edge: 90 to 94 in the
            // example above.
            canvas.drawRect(new RectF(i * barWidth + i * barSpacing + leftMargin + barWidth / 2, t, (i + 1) * barWidth + i * barSpacing + leftMargin, b), barPaint);
        }
        // textPaint is now 9sp and black; the dots below also use it.
        textPaint.setColor(getResources().getColor(R.color.mainBlack));
        for (int i = 0; i < xLabels.length; i++) {
            Rect rect = new Rect();
            textPaint.getTextBounds(xLabels[i], 0, xLabels[i].length(), rect);
            // Labels show at indices 0, 4, 9, 14, 19, 24 and 29. Each is centred on its slot by
            // shifting left by half of how much the text is wider than the slot.
            if ((i + 1) % 5 == 0 || i == 0) {
                canvas.drawText(xLabels[i], i * barWidth + i * barSpacing - (rect.right - rect.left - barWidth) / 2 + leftMargin, viewHeight - bottomMargin + DensityUtil.dpToPx(12, context), textPaint);
            }

            // Every index gets a 3dp dot, 5dp below the label baseline and centred 2.5dp in from
            // the slot's left edge.
            canvas.drawCircle((i * barWidth) + i * barSpacing + leftMargin + DensityUtil.dpToPx(2.5f, context),
                    viewHeight - bottomMargin + DensityUtil.dpToPx(12, context) + DensityUtil.dpToPx(5, context),
                    DensityUtil.dpToPx(3, context),
                    textPaint);
        }


    }

    /**
     * Drawn after the bars, so the frame lies over them.
     */
    private void drawAxes(Canvas canvas) {
        // 绘制坐标轴
        barPaint.setColor(Color.parseColor("#9b959b"));
        barPaint.setStrokeWidth(DensityUtil.dpToPx(1, context));
        //左侧纵线
        canvas.drawLine(0, 0, 0, viewHeight - bottomMargin, barPaint);
        //最上方横线
        canvas.drawLine(0, 0, viewWidth, 0, barPaint);
        //右侧纵线
        canvas.drawLine(viewWidth, 0, viewWidth, viewHeight - bottomMargin, barPaint);
        //底部横线
        canvas.drawLine(0, viewHeight - bottomMargin, viewWidth, viewHeight - bottomMargin, barPaint);
    }
}
