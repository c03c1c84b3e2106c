/*
 * Draws a framed seven-row sleep chart. A 90dp left column holds each row's day name and
 * time-range text, and to its right sits a bar whose length grows with that row's duration.
 * setData swaps in new time ranges and durations and asks for a redraw; until then the rows show
 * placeholder ranges and zero durations. onMeasure records the size that the row spacing and the
 * bar scale are derived from.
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

/**
 *
 *  排行榜页面，条形睡眠过程
 *
 */

public class SleepQualityView extends View {

    Paint paint;
    float width;
    float height;
    String deepSleepLabel;
    String lightSleepLabel;
    /**
     * Read from the week string-array resource; drawBars indexes it 0 to 6, so it needs at least
     * seven entries.
     */
    String[] dayLabels;
    String[] timeRanges;
    int[] durations;
    private Context context;

    public SleepQualityView(Context context) {
        super(context);

        init(context);
    }

    public SleepQualityView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public SleepQualityView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        dayLabels = context.getResources().getStringArray(R.array.week);
        // Eight placeholders, of which drawBars reads only the first seven.
        timeRanges = new String[]{"00:00-00:00", "00:00-00:00", "00:00-00:00", "00:00-00:00", "00:00-00:00", "00:00-00:00", "00:00-00:00", "00:00-00:00"};
        // With these zeros every row still draws its minimal 10dp bar.
        durations = new int[]{0, 0, 0, 0, 0, 0, 0};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawAxes(canvas);
        drawBars(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    private void drawAxes(Canvas canvas) {
        //set paint color
        paint.setColor(Color.parseColor("#000000"));
        canvas.drawLine(0, 0, width, 0, paint);
        canvas.drawLine(0, 0, 0, height, paint);
        canvas.drawLine(0, height, width, height, paint);
        canvas.drawLine(width, 0, width, height, paint);
        // separator between the label column and the bars
        canvas.drawLine(DensityUtil.dpToPx(90, context), 0, DensityUtil.dpToPx(90, context), height, paint);
    }

    private void drawBars(Canvas canvas) {
        float barH = 10;//dp
        // Six equal gaps between seven 10dp bars. With height 200px and bars of 20px, space is
        // 10px, so rows start at 0, 30, …, 180 and the last one ends at 200.
        float space = (height - DensityUtil.dpToPx(barH, context) * 7) / 6.f;
        // a duration of 8 fills the whole bar area
        float barAreaWidth = width - DensityUtil.dpToPx(90, context);

        Rect rectTextRange = new Rect();
        // Measured once from the placeholder, so every range is positioned as if it had this
        // width.
        paint.getTextBounds("00:00-00:00", 0, 11, rectTextRange);

        for (int i = 0; i < 7; i++) {
            int duration = durations[i];

            paint.setColor(Color.parseColor("#be34f6"));
            // Each bar ends at 90dp + duration·(barAreaWidth/8) + 10dp, so a zero duration still
            // shows a 10dp square; with a 400px area, a duration of 4 adds 200px. The row top
            // casts barH+space to an int before multiplying by i.
            Rect r = new Rect(DensityUtil.dpToPx(90, context), (int) (DensityUtil.dpToPx(barH, context) + space) * i, DensityUtil.dpToPx(90, context) + (int) (duration * (barAreaWidth / 8.f)) + DensityUtil.dpToPx(barH, context), (int) (DensityUtil.dpToPx(barH, context) + space) * i + DensityUtil.dpToPx(barH, context));
            canvas.drawRect(r, paint);

            paint.setColor(Color.parseColor("#000000"));
            //day text   time range
            float textY = r.bottom - (DensityUtil.dpToPx(barH, context) - rectTextRange.height()) / 2.f;
            // The range is right-aligned 5dp left of the separator, and the day name starts 5dp
            // from the left edge, on the same baseline.
            canvas.drawText(timeRanges[i], DensityUtil.dpToPx(90, context) - rectTextRange.width() - DensityUtil.dpToPx(5, context), textY, paint);
            canvas.drawText(dayLabels[i], DensityUtil.dpToPx(5, context), textY, paint);
        }
    }

    /**
     * Both arrays are kept as given rather than copied and need at least seven entries each; later
     * changes to them show on the next draw.
     */
    public void setData(String[] ranges, int[] durations) {
        this.timeRanges = ranges;
        this.durations = durations;

        invalidate();
    }
}
