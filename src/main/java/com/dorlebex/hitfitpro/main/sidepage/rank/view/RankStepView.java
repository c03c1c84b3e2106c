/*
 * Draws a framed horizontal bar chart of seven step ranges, each 3000 steps wide with the last one
 * open-ended, and highlights the range that a given step count falls in. setValue turns the count
 * into selectedIndex and asks for a redraw. onMeasure stores the size, and onDraw then draws the
 * frame and the bars from those stored fields. Bars shrink linearly from full width at the top to
 * minBarWidth at the bottom; the first four carry their label inside the bar and the rest carry it
 * outside to the right.
 */
package com.dorlebex.hitfitpro.main.sidepage.rank.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

/**
 *
 *  排行榜页面，条形步数图
 */
public class RankStepView extends View {

    Paint paint;
    float width;
    float height;
    /**
     * Width of the bottom bar, which is the shortest, so that row stays visible whatever the view
     * width.
     */
    float minBarWidth;
    private Context context;
    /**
     * Row to highlight, 0 to 6; it stays 0 until setValue runs.
     */
    int selectedIndex;

    public RankStepView(Context context) {
        super(context);

        init(context);
    }

    public RankStepView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public RankStepView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        minBarWidth = DensityUtil.dpToPx(5, context);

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
        canvas.drawLine(0, 0, width, 0, paint);
        canvas.drawLine(0, 0, 0, height, paint);
        canvas.drawLine(0, height, width, height, paint);
        canvas.drawLine(width, 0, width, height, paint);
    }

    private void drawBars(Canvas canvas) {
        // Seven bars spaced 2.5 bar heights apart put the last bar's top at 15 bar heights, so its
        // bottom lands exactly on the view's bottom edge.
        float barH = height / 16.f;
        float tmpTop;
        for (int i = 0; i < 7; i++) {
            // bars start 2.5 bar heights apart
            tmpTop = i * barH * 2.5f;

            // set paint color
            if(selectedIndex == i) {
                paint.setColor(context.getResources().getColor(R.color.timex_add_friend_btn_greed));
            } else {
                paint.setColor(context.getResources().getColor(R.color.mainBlack));
            }

            RectF r = new RectF();
            r.top = tmpTop;
            r.left = 0;
            // Linear taper: with width 605 and minBarWidth 5, row 0 ends at 605, row 3 at 305 and
            // row 6 at 5.
            r.right = (width - minBarWidth) / 6.f * (6 - i) + minBarWidth;
            r.bottom = r.top + barH;
            canvas.drawRect(r, paint);

            if (i <= 3) {
                // step label
                paint.setColor(context.getResources().getColor(R.color.timex_textColorBrown));
                Rect bound = new Rect();
                // Row 0 reads 1-3000 and row 3 reads 9001-12000.
                String label = "" + (i * 3000 + 1) + "-" + ((i + 1) * 3000);
                paint.getTextBounds(label, 0, label.length(), bound);
                // Right-aligned 10dp inside the bar's end; the baseline offset centres the text
                // vertically within the bar.
                canvas.drawText(label, r.right - bound.width() - DensityUtil.dpToPx(10, context), r.bottom - (r.height() - bound.height()) / 2.f, paint);
            } else {
                // set paint color
                if(selectedIndex == i) {
                    // The label reuses the bar's colour, so the highlighted row's text is
                    // highlighted too.
                    paint.setColor(context.getResources().getColor(R.color.timex_add_friend_btn_greed));
                } else {
                    paint.setColor(context.getResources().getColor(R.color.mainBlack));
                }

                // step label
                String label = "" + (i * 3000 + 1) + "-" + ((i + 1) * 3000);
                // The last row is open-ended, so its range label is replaced by the bare 18000
                // plus an upward icon.
                if (i == 6) {
                    label = "18000";
                }
                Rect bound = new Rect();
                paint.getTextBounds(label, 0, label.length(), bound);
                canvas.drawText(label, r.right + DensityUtil.dpToPx(5, context), r.bottom - (r.height() - bound.height()) / 2.f, paint);

                // up icon
                if (i == 6) {
                    Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.leaderboard_above_icon);
                    // The label starts 5dp past the bar, so this x leaves 10dp after the label;
                    // subtracting the bitmap height puts the icon's bottom on the text baseline.
                    canvas.drawBitmap(bmp, r.right + DensityUtil.dpToPx(15, context) + bound.width(), r.bottom - (r.height() - bound.height()) / 2.f - bmp.getHeight(), paint);
                }
            }
        }
    }

    public void setValue(int step) {
        // Integer division maps 1–3000 to 0, 3001–6000 to 1 and so on. For 0 steps the result is
        // (−1)/3000, which truncates to 0. Counts above 21000 are clamped to row 6, which
        // therefore covers 18001 and up.
        selectedIndex = (step - 1) / 3000;
        if (selectedIndex > 6) {
            selectedIndex = 6;
        }

        invalidate();
    }
}
