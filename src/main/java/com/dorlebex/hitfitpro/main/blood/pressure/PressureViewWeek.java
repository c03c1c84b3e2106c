/*
 * Draws a weekly bar chart in which each of seven slots holds a pair of bars: an upper value on
 * the left and a lower value on the right, scaled so that 250 reaches the top of the plot. setData
 * parses one comma-separated pair per label into two int arrays and requests a redraw. onMeasure
 * derives the slot width and plot height from the measured size. onDraw then paints the Y labels,
 * the grey slot backgrounds, the bars with their X labels, and finally the frame. Drawing depends
 * on onMeasure having run, and the bar labels reuse the text size that drawYLabels sets earlier in
 * the same pass.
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

public class PressureViewWeek extends View {
    Paint barPaint;//画笔
    Paint textPaint;//画笔
    float leftMargin;//左边边界
    float rightMargin;

    float bottomMargin;

    float measuredWidth;
    float measuredHeight;//测量宽高
    Context context;
    float slotWidth;//每个时间段宽度
    float plotHeight;//绘图区域高度
    String[] yLabels={
            "0", "50", "100", "150", "200"};
    int yLabelCount = 5;

    /**
     * Value mapped to the top edge of the plot; bars for larger values are clamped to the top
     * rather than drawn above it.
     */
    float maxValue = 250f;

    /**
     * Both arrays start as seven zeros, so before setData the chart draws seven zero-height bar
     * pairs and no labels; setData resizes both arrays to the label count.
     */
    int[] upperValues = new int[7];
    int[] lowerValues = new int[7];
    /**
     * Null until setData; drawBars reads one label per value and draws no labels while this is
     * null.
     */
    String[] labels;



    public PressureViewWeek(Context context) {
        super(context);
        init(context);
    }

    public PressureViewWeek(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public PressureViewWeek(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }


    void init(Context context) {
        this.context = context;
        barPaint = new Paint();
        textPaint = new Paint();
        barPaint.setAntiAlias(true);//抗锯齿
        textPaint.setAntiAlias(true);
        leftMargin = DensityUtil.dpToPx(30f,context);
        rightMargin = DensityUtil.dpToPx(30f, context);
        bottomMargin = DensityUtil.dpToPx(20,context);
    }

    /**
     * Each dataList entry must hold at least two comma-separated integers, lower value first:
     * "80,120" gives lowerValues[i]=80 and upperValues[i]=120. The loop runs over labels.length,
     * so dataList needs at least that many entries or an ArrayIndexOutOfBoundsException follows. A
     * non-integer part makes parseInt throw NumberFormatException, leaving the new arrays partly
     * filled while labels keeps its old value.
     */
    public void setData(String []dataList, String[] labels) {
        upperValues = new int[labels.length];
        lowerValues = new int[labels.length];
        for (int i = 0; i < labels.length; i++) {
            String[] values = dataList[i].split(",");
            upperValues[i] = Integer.parseInt(values[1]);//后一个数
            lowerValues[i] = Integer.parseInt(values[0]);//前一个数
        }
        this.labels = labels;
        invalidate();
    }



    /**
     * Order matters: drawYLabels sets the textPaint size and color that the bar labels use, the
     * backgrounds go under the bars, and the frame is drawn last over everything.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYLabels(canvas);
        drawBarBackgrounds(canvas);//画背景方块
        drawBars(canvas);//画图
        drawAxes(canvas);//画边框
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        // Seven slots of slotWidth plus six gaps of 0.6 slotWidth add up to 10.6 slot widths; with
        // 1060 px between the margins, slotWidth is 100 and slot i starts at leftMargin + i*160.
        slotWidth = (measuredWidth - leftMargin - rightMargin) / 10.6f;//7个slot中间有6个空格
        // The bottom margin is kept free for the X labels drawn under the plot.
        plotHeight = measuredHeight-bottomMargin;
    }

    private void drawYLabels(Canvas canvas) {
        textPaint.setTextSize(DensityUtil.spToPx(10,context));
        textPaint.setColor(context.getResources().getColor(R.color.mainBlack));
        // 获取文字高度
        Rect textBounds = new Rect();
        textPaint.getTextBounds("0", 0, 1, textBounds);
        for (int i = 0; i < yLabels.length; i++) {
            // Label i sits i/5 of the plot height above the bottom, lifted 5dp: "200" at i=4 lands
            // at 4/5 of the height, which matches 200 out of maxValue 250, so each step of 50 is
            // one fifth.
            float y = measuredHeight-bottomMargin - (measuredHeight-bottomMargin) / yLabelCount * i - DensityUtil.dpToPx(5,context);

            canvas.drawText(yLabels[i], 0, yLabels[i].length(), DensityUtil.dpToPx(5,context), y, textPaint);
        }
    }

//画边框
    private void drawAxes(Canvas canvas) {
        // Lines along x=0, y=0 and x=measuredWidth frame the plot; the bottom line lies at the
        // plot height, above the label strip.
        barPaint.setColor(Color.parseColor("#9b959b"));
        barPaint.setStrokeWidth(DensityUtil.dpToPx(1,context));

        //---左侧纵轴
        canvas.drawLine(0, 0, 0, measuredHeight-bottomMargin, barPaint);
        //---上侧横轴
        canvas.drawLine(0, 0, measuredWidth, 0, barPaint);
        //---右侧纵轴
        canvas.drawLine(measuredWidth, 0, measuredWidth, measuredHeight-bottomMargin, barPaint);
        //---下侧横轴
        canvas.drawLine(0, measuredHeight-bottomMargin, measuredWidth, measuredHeight-bottomMargin, barPaint);

    }
    private void drawBarBackgrounds(Canvas canvas) {
        // 画背景方块
        barPaint.setColor(Color.parseColor("#dddddd"));
        // Always paints seven slot backgrounds, whatever the number of values setData supplied,
        // using the same slot origin as drawBars.
        for (int i = 0; i < 7; i++) {
            canvas.drawRect(new RectF(leftMargin + i * slotWidth * 1.6f, 0f, leftMargin + i * slotWidth * 1.6f + slotWidth, plotHeight), barPaint);
        }
    }
    private void drawBars(Canvas canvas) {
        //判断最大值和最小值是否存在，存在取执行循环
        if (upperValues != null & lowerValues != null) {
            for (int i = 0; i < upperValues.length; i++) {
                // Each slot is split into five equal cells: gap, upper bar, gap, lower bar, gap.
                // With slotWidth 100, the upper bar covers offsets 20 to 40 and the lower bar 60
                // to 80.
                float cellRoom = slotWidth / 5;
                // Dividing by the float maxValue keeps the division in floating point: 125 gives a
                // top at half the plot height, 0 gives a zero-height bar at the bottom, and 300
                // gives a negative top that the next check clamps to 0.
                float upperTop = plotHeight * (1 - (upperValues[i] / maxValue));
                if (upperTop<0){
                    upperTop =0;
                }
                //规则：矩形左x top右x bottom
                RectF upperRect = new RectF(leftMargin + i * slotWidth * 1.6f+cellRoom , upperTop, leftMargin + i * slotWidth * 1.6f + 2*cellRoom, plotHeight);//slot宽度分5档：空档，柱，空档，柱，空档
                //根据数值判断颜色
                if (PressureLevel.isSystolicHigh(upperValues[i])){
                    barPaint.setColor(context.getResources().getColor(R.color.koganRed));
                }else {
                    barPaint.setColor(context.getResources().getColor(R.color.koganBlue));
                }
                canvas.drawRect(upperRect, barPaint);

                float lowerTop = plotHeight * (1 - (lowerValues[i] / maxValue));
                if (lowerTop<0){
                    lowerTop=0;
                }
                RectF lowerRect = new RectF(leftMargin + i * slotWidth * 1.6f+3*cellRoom, lowerTop, leftMargin + i * slotWidth * 1.6f + 4*cellRoom, plotHeight);

                if (PressureLevel.isDiastolicNormal(lowerValues[i])){
                    barPaint.setColor(context.getResources().getColor(R.color.mainGreen_2));
                }else {
                    barPaint.setColor(context.getResources().getColor(R.color.mainYellow));

                }
                canvas.drawRect(lowerRect, barPaint);
                Rect labelRect = new Rect();
                textPaint.getTextBounds("00:00",0,5,labelRect);
                textPaint.setColor(context.getResources().getColor(R.color.mainBlack));
                // Labels start at the slot origin, 12dp below the bottom axis inside the 20dp
                // bottom margin; labels needs at least as many entries as upperValues.
                if (labels != null) {
                    canvas.drawText(labels[i], leftMargin + i * slotWidth * 1.6f, measuredHeight-bottomMargin+DensityUtil.dpToPx(12,context), textPaint);
                }
            }
        }

    }




}
