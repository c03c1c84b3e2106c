/*
 * Draws a thin bar of five equal color segments and marks the segment chosen with setIndex with a
 * white upright marker. onMeasure stores the measured size that onDraw divides into segments, and
 * the colors are resource ids resolved on each draw.
 */
package com.dorlebex.hitfitpro.main.health;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

public class HealthLevelView extends View {

    Context context;
    int[] levelColors;
    float viewWidth;
    float viewHeight;
    float barHeight;
    float indicatorHeight;
    Paint paint;
    int index = 0;

    public HealthLevelView(Context context) {
        super(context);
        initView(context);
    }

    public HealthLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HealthLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    void initView(Context context) {
        this.context = context;
        paint = new Paint();
        barHeight = DensityUtil.dpToPx(5, context);
        indicatorHeight = DensityUtil.dpToPx(17, context);
        paint.setAntiAlias(true);
        // Resource ids for the five segment colors, left to right; onDraw reads exactly five
        // entries.
        levelColors = new int[]{
                R.color.health_heart_level1,
                R.color.health_heart_level2,
                R.color.health_heart_level3,
                R.color.health_heart_level4,
                R.color.health_heart_level5,
        };
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Kept as floats so segment edges at viewWidth / 5 * i keep their fraction.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < 5; i++) {
            paint.setColor(context.getResources().getColor(levelColors[i]));
            // Each segment is a fifth of the width and 5dp tall, centered vertically. Example: a
            // 500 px wide view puts segment edges at 0, 100, 200, 300, 400 and 500 px.
            RectF rect = new RectF(viewWidth / 5 * i, (viewHeight - barHeight) / 2, viewWidth / 5 * (i + 1), (viewHeight + barHeight) / 2);
            canvas.drawRect(rect, paint);
            // The marker is 5dp wide and 17dp tall, centered on the chosen segment, so it sticks
            // out above and below the bar; an index outside 0 to 4 draws no marker.
            if (i == index) {
                paint.setColor(context.getResources().getColor(R.color.mainWhite));
                canvas.drawRect(
                        (rect.width() - DensityUtil.dpToPx(5, context)) / 2 + rect.left,
                        (viewHeight - indicatorHeight) / 2,
                        (rect.width() + DensityUtil.dpToPx(5, context)) / 2 + rect.left,
                        (viewHeight + indicatorHeight) / 2,
                        paint);
            }
        }
    }

    public void setIndex(int index) {
        this.index = index;
        invalidate();
    }
}
