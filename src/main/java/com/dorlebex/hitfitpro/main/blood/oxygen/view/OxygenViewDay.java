package com.dorlebex.hitfitpro.main.blood.oxygen.view;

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

/**
 * Day chart of oxygen readings on a 90–100 scale: seven grey background columns, each with a thin
 * red value bar and an HH:mm label beneath.
 */
public class OxygenViewDay extends View {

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

    public OxygenViewDay(Context context) {
        super(context);
        init(context);
    }

    public OxygenViewDay(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OxygenViewDay(Context context, AttributeSet attrs, int defStyle) {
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

    @Override
    protected void onDraw(Canvas canvas) {
        // Order matters: background columns are drawn before the value bars so the red bars paint
        // over them, and the axes are drawn last.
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
            // The six labels step up by a fifth of the plot height from the bottom, matching the
            // bar scale, each lifted 10dp but kept inside the view at the top.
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
                // Values already have 90 subtracted in setData, so 10 reaches the top and 5
                // reaches half height; readings above 100 are clamped to the top and readings
                // below 90 to the baseline.
                float top = plotHeight * (1 - values[i] / valueRange);
                if (top < 0) {
                    top = 0;
                }
                if (top > plotHeight) {
                    top = plotHeight;
                }
                // The red bar takes the middle fifth of its column, from 2/5 to 3/5 of
                // columnWidth.
                RectF rect = new RectF(leftPadding + i * columnWidth * 1.6f + columnWidth / 5 * 2, top, leftPadding + i * columnWidth * 1.6f + columnWidth / 5 * 3, plotHeight);
                canvas.drawRect(rect, barPaint);
                //底部文字
                Rect labelBounds = new Rect();
                textPaint.getTextBounds("00:00", 0, 5, labelBounds);
                textPaint.setColor(getResources().getColor(R.color.mainBlack));
                // Labels start at the column's left edge and use the 10sp size set in drawYLabels,
                // which runs earlier in onDraw.
                canvas.drawText(labels[i], leftPadding + i * columnWidth * 1.6f, viewHeight - bottomPadding + DensityUtil.dpToPx(12, context), textPaint);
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
        // Every layout field stays zero until the first measure pass.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Seven columns of width w stepping 1.6w apart end at 6 × 1.6w + w = 10.6w, so the last
        // column meets the right padding. For example, 318 px of usable width gives w = 30 px.
        columnWidth = (viewWidth - leftPadding - rightPadding) / 10.6f;
        plotHeight = viewHeight - bottomPadding;
    }

    public void setData(List<SportRecord> datas) {
        // Null or empty input clears the bars; labels keeps its old array but is only read while
        // values is non-null.
        values = null;
        if (datas != null && datas.size() > 0) {
            int length = datas.size();
            values = new int[length];
            labels = new String[length];
            for (int j = 0; j < datas.size(); j++) {
                String oxygenValue = datas.get(j).getValue();
                // Records are stored in reverse, so the first list entry is drawn rightmost. The
                // getValue text must parse as an integer, or NumberFormatException is thrown.
                values[datas.size() - 1 - j] = Integer.parseInt(oxygenValue) - 90;
                labels[datas.size() - 1 - j] = DateUtils.formatMillis(datas.get(j).getCreateTime(), "HH:mm");
            }
        }
        invalidate();
    }

}
