/*
 * Draws one day's blood pressure readings as a bar chart. setData parses the records into
 * systolic, diastolic and time-label arrays and requests a redraw; onMeasure derives the slot
 * width and chart height that every draw step uses. onDraw paints the y labels and seven gray
 * slots. It then draws a pair of thin bars per reading, systolic left and diastolic right,
 * coloured by PressureLevel and each with its time label, and finally a frame. Bars are drawn for
 * every reading, while the gray slots stay fixed at seven.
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

import app.util.DateUtils;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.entity.SportRecord;

import java.util.List;

import health.PressureLevel;

public class PressureViewDay extends View {
    // 画笔
    Paint barPaint;
    Paint textPaint;
    // 数据
    int[] systolicValues;//收缩压
    int[] diastolicValues;//舒张压
    String[] xLabels;//时间标签
    /**
     * Five labels run from 0 to 200 while bars scale to 250. Label i sits i fifths up the chart,
     * exactly where a value of 50 times i lands, so "200" marks four fifths of the height.
     */
    String[] yLabels = {"0", "50", "100", "150", "200",};
    int yLabelCount = 5;
    // 尺寸参数
    float leftMargin;
    float rightMargin;
    float bottomMargin;
    float slotWidth;
    float chartHeight;
    float viewWidth;
    float viewHeight;
    /**
     * Top of the bar scale. A bar's top is (1 - value / 250) times chartHeight, so a value of 125
     * on a 200 px chart reaches y 100, half way up.
     */
    float maxValue = 250;
    Context context;

    public PressureViewDay(Context context) {
        super(context);
        initialize(context);
    }

    public PressureViewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }

    public PressureViewDay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    void initialize(Context context) {
        this.context = context;
        barPaint = new Paint();
        textPaint = new Paint();
        barPaint.setAntiAlias(true);
        textPaint.setAntiAlias(true);

        // 设置边距
        leftMargin = DensityUtil.dpToPx(30, context);
        rightMargin = DensityUtil.dpToPx(30, context);
        bottomMargin = DensityUtil.dpToPx(20, context); // 底部用于显示X轴标签
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制y轴标签
        drawYLabels(canvas);
        // 绘制背景网格
        drawBackgroundGrid(canvas);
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
        // Seven slots spaced 1.6 slot widths apart end at 6 × 1.6 + 1 = 10.6 slot widths, so they
        // exactly fill the space between the margins. With 530 px left after margins, slotWidth is
        // 50 and slots start 80 px apart.
        slotWidth = (viewWidth - leftMargin - rightMargin) / 10.6f; // 7根柱子，6个间隔
        chartHeight = viewHeight - bottomMargin;

    }

    /**
     * Sets the text size used for both these labels and the time labels drawn later in drawBars,
     * since onDraw calls this first. Each label is drawn 5dp above the height of its value.
     */
    private void drawYLabels(Canvas canvas) {
        textPaint.setTextSize(DensityUtil.spToPx(10, context));
        textPaint.setColor(context.getResources().getColor(R.color.mainBlack));
        Rect rect = new Rect();
        textPaint.getTextBounds("0", 0, 1, rect);
        // 绘制y轴标签
        for (int i = 0; i < yLabels.length; i++) {
            // 计算y轴标签位置
            float y = (viewHeight - bottomMargin) - (viewHeight - bottomMargin) / (yLabelCount * 1.0f) * i;
            // 绘制y轴标签
            canvas.drawText(yLabels[i], 0, yLabels[i].length(), DensityUtil.dpToPx(5, context), y - DensityUtil.dpToPx(5, context), textPaint);
        }
    }

    private void drawBackgroundGrid(Canvas canvas) {
        // 绘制背景柱子（灰色）
        barPaint.setColor(Color.parseColor("#dddddd")); // 浅灰色背景
        for (int i = 0; i < 7; i++) { // 7个时间段
            // Slot i starts 1.6 slot widths after the previous slot, leaving a gap of 0.6 slot
            // between slots.
            float left = leftMargin + i * slotWidth * 1.6f;
            float top = 0;
            float right = left + slotWidth;
            float bottom = chartHeight;

            canvas.drawRect(new RectF(left, top, right, bottom), barPaint);
        }
    }

    private void drawBars(Canvas canvas) {
        // Both arrays are needed. setData resets only systolicValues, which is enough to skip
        // drawing after empty data.
        if (systolicValues == null | diastolicValues == null) return; // 防止空对象

        for (int i = 0; i < systolicValues.length; i++) {
            float l, t, r, b;

            // Within its slot, the systolic bar takes the second fifth and the diastolic bar the
            // fourth. With slotWidth 50, they span 10 to 20 and 30 to 40 past the slot's left
            // edge.
            l = leftMargin + (i * slotWidth) * 1.6f + slotWidth / 5f;
            r = l + (slotWidth / 5f);
            b = chartHeight;
            t = (1 - (systolicValues[i] / maxValue)) * chartHeight;
            // Values above 250 would give a negative top, so the bar is clamped to the top edge.
            if (t < 0) {
                t = 0;
            }
            RectF rectHigh = new RectF(l, t, r, b);
            if (PressureLevel.isSystolicHigh(systolicValues[i])) {
                barPaint.setColor(context.getResources().getColor(R.color.koganRed));
            } else {
                barPaint.setColor(context.getResources().getColor(R.color.koganBlue));
            }
            canvas.drawRect(rectHigh, barPaint);

            l = leftMargin + (i * slotWidth) * 1.6f + slotWidth / 5f * 3;
            r = l + (slotWidth / 5f);
            b = chartHeight;
            t = (1 - (diastolicValues[i] / maxValue)) * chartHeight;
            if (t < 0) {
                t = 0;
            }
            RectF rectLow = new RectF(l, t, r, b);
            if (PressureLevel.isDiastolicNormal(diastolicValues[i])) {
                barPaint.setColor(context.getResources().getColor(R.color.mainGreen_2));
            } else {
                barPaint.setColor(context.getResources().getColor(R.color.mainYellow));

            }
            canvas.drawRect(rectLow, barPaint);


            Rect rect = new Rect();
            textPaint.getTextBounds("00:00", 0, 5, rect);
            textPaint.setColor(context.getResources().getColor(R.color.mainBlack));
            float x = leftMargin + (i * slotWidth) * 1.6f;
            float y = viewHeight - bottomMargin + DensityUtil.dpToPx(12, context);
            // The time label starts at the slot's left edge, 12dp below the chart's bottom line.
            canvas.drawText(xLabels[i], x, y, textPaint);


        }
    }


    /**
     * Runs last in onDraw, so the frame lies over the slots and bars; the bottom line sits where
     * every bar ends.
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

    /**
     * Each record's value holds "diastolic,systolic". Arrays are filled in reverse, so the first
     * record is drawn rightmost: records a, b, c appear as c, b, a. A null or empty list leaves
     * systolicValues null, so only the grid and axes are drawn.
     */
    void setData(List<SportRecord> bloodData) {
        systolicValues = null;
        if (bloodData != null && bloodData.size() > 0) {
            systolicValues = new int[bloodData.size()];
            diastolicValues = new int[bloodData.size()];
            xLabels = new String[bloodData.size()];
            for (int i = 0; i < bloodData.size(); i++) {
                String value = bloodData.get(i).getValue();
                String[] parts = value.split(",");
                systolicValues[bloodData.size() - 1 - i] = Integer.parseInt(parts[1]);
                diastolicValues[bloodData.size() - 1 - i] = Integer.parseInt(parts[0]);
                xLabels[bloodData.size() - 1 - i] = DateUtils.formatMillis(bloodData.get(i).getCreateTime(), "HH:mm");
            }
        }
        // Only schedules a redraw; onDraw reads the new arrays when it runs.
        invalidate();
    }
}
