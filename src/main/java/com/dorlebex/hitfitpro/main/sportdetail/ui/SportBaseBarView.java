/*
 * Draws a horizontal progress bar: a gray rounded track across the whole view, then a rounded fill
 * in barColor, and optional bold text on top. The fill is percent of the measured width but never
 * narrower than 20 dp. A label sits 5 dp from the left edge and a sub-label starts at the
 * horizontal middle, both centred vertically. onMeasure records the size that onDraw uses.
 * setLabelAndPercent and setLabelsAndPercent store their values and request a redraw, and
 * setPaintBarColor only stores the colour.
 */
package com.dorlebex.hitfitpro.main.sportdetail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import app.util.StepCalculator;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

public class SportBaseBarView extends View
{
    Context context;
    /**
     * Floor for the fill width, so a zero or tiny percent still shows a visible rounded piece of
     * bar.
     */
    int minBarWidth;
    Paint textPaint;
    int textSize;
    int textColor;
    Paint barPaint;
    int barColor;

    int barWidth;
    int barHeight;
    /**
     * Share of the measured width to fill, read as a value out of 100.
     */
    int percent;
    String label;
    String subLabel;

    public SportBaseBarView(Context context)
    {
        super(context);

        init(context);
    }

    void init(Context context)
    {
        this.context = context;

        minBarWidth = DensityUtil.dpToPx(20, context);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textSize = DensityUtil.spToPx(11, context);
        textColor = context.getResources().getColor(R.color.mainWhite);

        barPaint = new Paint();
        barPaint.setAntiAlias(true);
        // barColor is still its default here; onDraw sets the colour again on every pass, so a
        // later setPaintBarColor takes effect.
        barPaint.setColor(barColor);
    }

    public void setLabelAndPercent(String label, int percent)
    {
        this.label = label;
        this.percent = percent;

        invalidate();
    }

    public void setLabelsAndPercent(String label, String subLabel, int percent)
    {
        this.label = label;
        this.subLabel = subLabel;
        this.percent = percent;

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // textPaint is borrowed for the gray track; its text colour, typeface and size are set
        // again before any text is drawn.
        textPaint.setColor(context.getResources().getColor(R.color.mainGray));
        RectF barRectF = new RectF(0, 0, barWidth, barHeight);
        // Both track and fill use half the view width as corner radius, so the two shapes share
        // the same rounding.
        canvas.drawRoundRect(barRectF, barWidth/2, barWidth/2, textPaint);

        barPaint.setColor(barColor);
        // With barWidth 300 and percent 50 the fill is 150 px. With percent 5 it would be 15 px,
        // so the 20 dp floor (40 px at density 2) wins.
        float targetBarWidth = barWidth * percent / 100f > minBarWidth ? barWidth * percent / 100f : minBarWidth ;
        RectF barRectF2 = new RectF(0, 0, targetBarWidth, barHeight);
        canvas.drawRoundRect(barRectF2, barWidth/2, barWidth/2, barPaint);

        if(!StepCalculator.isBlank(label))
        {
            textPaint.setColor(textColor);
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textPaint.setTextSize(textSize);
            Rect bounds = new Rect();
            textPaint.getTextBounds(label, 0, label.length(), bounds);
            float startX = DensityUtil.dpToPx(5f, context);
            // Centres the text's measured bounds inside the bar height. barHeight 40 and a bounds
            // height of 14 give a baseline of 40 - 13 = 27.
            float baseLine = barHeight - (barHeight - bounds.height()) / 2f;
            canvas.drawText(label, startX, baseLine, textPaint);
        }

        // Null is checked before the blank test, so a bar set through setLabelAndPercent with no
        // sub-label simply skips this block.
        if(subLabel!=null && !StepCalculator.isBlank(subLabel))
        {
            textPaint.setColor(textColor);
            textPaint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textPaint.setTextSize(textSize);
            Rect bounds = new Rect();
            textPaint.getTextBounds(subLabel, 0, subLabel.length(), bounds);
            // The sub-label always starts at the middle of the bar, whatever the fill width.
            float startX = barWidth * 1f / 2f;
            float baseLine = barHeight - (barHeight - bounds.height()) / 2f;
            canvas.drawText(subLabel, startX, baseLine, textPaint);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The bar takes the whole measured size of the view, so its layout size sets the bar's
        // size.
        barHeight = getMeasuredHeight();
        barWidth = getMeasuredWidth();
    }

    public SportBaseBarView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SportBaseBarView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public int getPaintBarColor()
    {
        return barColor;
    }

    public void setPaintBarColor(int barColor)
    {
        // No redraw is requested here. The new colour shows on the next draw, for example after
        // setLabelsAndPercent.
        this.barColor = barColor;
    }
}
