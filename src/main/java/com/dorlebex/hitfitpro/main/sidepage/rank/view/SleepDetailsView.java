/*
 * Draws a framed legend and two horizontal bars comparing deep and light sleep, both sized from a
 * single fraction. setValue stores that fraction and requests a redraw; onMeasure records the view
 * size that every horizontal position is computed from. Each draw paints the frame first, then a
 * legend row with a colour swatch and a label for each kind. Only when the fraction is nonzero
 * does it add a deep-sleep bar at 50–60dp and a light-sleep bar at 90–100dp, each with its
 * percentage at the bar's end.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

public class SleepDetailsView extends View {

    Paint paint;
    float width;
    float height;
    /**
     * Deep-sleep share: 0.25 shows as 25% deep and 75% light. setValue stores it as given, without
     * clamping.
     */
    double ratio;
    String deepSleepLabel;
    String lightSleepLabel;
    private Context context;

    public SleepDetailsView(Context context) {
        super(context);

        init(context);
    }

    public SleepDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public SleepDetailsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    void init(Context context) {
        this.context = context;

        paint = new Paint();
        paint.setColor(context.getResources().getColor(R.color.mainBlack));
        paint.setStrokeWidth(DensityUtil.dpToPx(1, context));
        paint.setTextSize(DensityUtil.spToPx(10, context));
        paint.setAntiAlias(true);
        deepSleepLabel = "Deep sleep";
        lightSleepLabel = "Light sleep";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawFrame(canvas);
        drawContent(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    private void drawFrame(Canvas canvas) {
        canvas.drawLine(0, 0, width, 0, paint);
        canvas.drawLine(0, 0, 0, height, paint);
        canvas.drawLine(0, height, width, height, paint);
        canvas.drawLine(width, 0, width, height, paint);
    }

    private void drawContent(Canvas canvas) {

        //deep sleep
        Rect rectText = new Rect();
        // Both label sizes are measured first because the right-hand legend entry is placed from
        // the light label's width.
        paint.getTextBounds(deepSleepLabel, 0, deepSleepLabel.length(), rectText);
        Rect rectText2 = new Rect();
        paint.getTextBounds(lightSleepLabel, 0, lightSleepLabel.length(), rectText2);

        paint.setColor(Color.parseColor("#000000"));
        // Placing the baseline at text height plus 10dp puts the label's top near 10dp, level with
        // the 10–20dp swatch.
        canvas.drawText(deepSleepLabel, DensityUtil.dpToPx(38, context), rectText.height() + DensityUtil.dpToPx(10, context), paint);
        canvas.drawText(lightSleepLabel, width - DensityUtil.dpToPx(14, context) - rectText2.width(), rectText2.height() + DensityUtil.dpToPx(10, context), paint);

        //set paint color
        paint.setColor(Color.parseColor("#be34f6"));
        Rect rectIcon = new Rect(DensityUtil.dpToPx(10, context), DensityUtil.dpToPx(10, context), DensityUtil.dpToPx(20, context), DensityUtil.dpToPx(20, context));
        canvas.drawRect(rectIcon, paint);

        //set paint color
        paint.setColor(Color.parseColor("#d992f6"));
        // The swatch ends 28dp plus the label width from the right edge. The light label is
        // right-aligned 14dp from the edge, so 14dp separate this swatch from it.
        canvas.drawRect(width - DensityUtil.dpToPx(38, context) - rectText2.width(), DensityUtil.dpToPx(10, context), width - DensityUtil.dpToPx(28, context) - rectText2.width(), DensityUtil.dpToPx(20, context), paint);

        // An exactly zero ratio skips both bars and both percentages, so only the frame and legend
        // appear.
        if (ratio == 0) {
            return;
        }
        //draw rect deep sleep
        Rect rectText3 = new Rect();
        // The cast truncates: 0.257 gives 25%, and the light text below becomes 75%, so the two
        // always add up to 100.
        String ratioText = (int) (ratio * 100) + "%";
        paint.getTextBounds(ratioText, 0, ratioText.length(), rectText3);
        paint.setColor(Color.parseColor("#be34f6"));
        // Every bar gets 20dp on top of its share of the remaining width, leaving room for the
        // text. With width 300px and 20dp at 40px, a ratio of 0.25 gives (300−40)·0.25+40 = 105px.
        int rectDeepSleepWidth = (int) ((width - DensityUtil.dpToPx(20, context)) * ratio + DensityUtil.dpToPx(20, context));
        Rect rectDeepSleep = new Rect(0, DensityUtil.dpToPx(50, context), rectDeepSleepWidth, DensityUtil.dpToPx(60, context));
        canvas.drawRect(rectDeepSleep, paint);
        paint.setColor(Color.parseColor("#000000"));
        // The text sits 2dp inside the bar's end. dpToPx yields an int here, as its use in the
        // Rect constructors shows, so the centring offset uses integer division.
        canvas.drawText(ratioText, rectDeepSleepWidth - rectText3.width() - DensityUtil.dpToPx(2, context), DensityUtil.dpToPx(60, context) - (DensityUtil.dpToPx(10, context) - rectText3.height()) / 2, paint);

        //draw rect light sleep
        Rect rectText4 = new Rect();
        String ratioText2 = 100 - (int) (ratio * 100) + "%";
        paint.getTextBounds(ratioText2, 0, ratioText2.length(), rectText4);
        paint.setColor(Color.parseColor("#d992f6"));
        // Same formula with the complementary share: at ratio 0.25 and the widths above, this is
        // 260·0.75+40 = 235px.
        int rectLightSleepWidth = (int) ((width - DensityUtil.dpToPx(20, context)) * (1.0 - ratio) + DensityUtil.dpToPx(20, context));
        Rect rectLightSleep = new Rect(0, DensityUtil.dpToPx(90, context), rectLightSleepWidth, DensityUtil.dpToPx(100, context));
        canvas.drawRect(rectLightSleep, paint);
        paint.setColor(Color.parseColor("#000000"));
        // Unlike the deep-sleep text, this text has no 2dp inset and ends flush with the bar.
        canvas.drawText(ratioText2, rectLightSleepWidth - rectText4.width(), DensityUtil.dpToPx(100, context) - (DensityUtil.dpToPx(10, context) - rectText4.height()) / 2, paint);

    }

    /**
     * Call again with a new fraction to update; the redraw comes from invalidate.
     */
    public void setValue(double value) {
        this.ratio = value;

        invalidate();
    }
}
