/*
 * Draws four equal green bars as a signal meter. setLightCount turns a signal value into how many
 * leading bars are drawn fully opaque, and onDraw draws the rest at 30% alpha. onMeasure caches
 * the size that onDraw uses to place the bars.
 */
package com.dorlebex.hitfitpro.bindingdevice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

public class SignalView extends View {

    public SignalView(Context context) {
        super(context);
        initPaint(context);
    }

    /**
     * Every constructor calls this, so paint and the density-scaled 3dp gap exist before the first
     * onDraw.
     */
    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#4cd82b"));

        spacing = DensityUtil.dpToPx(3.0F, context);
    }

    int maxSignal = 160;


    int barCount = 4;//总分贝刻度数量
    int spacing;//间距
    int viewWidth;
    int viewHeight;
    Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < barCount; i++) {
            if (i < lightCount) {
                paint.setAlpha(255);
            } else {
                paint.setAlpha((int) (255 * 0.3));
            }

            // Three gaps separate four bars: a width of 100px and a spacing of 6px give (100 - 18)
            // / 4 = 20.5px per bar, so bar 1 spans 26 to 47.
            float barWidth = (viewWidth - spacing * 3) / 4f;
            canvas.drawRect(new Rect((int) (i * barWidth + spacing * i), 0, (int) ((i + 1) * barWidth + spacing * i), viewHeight), paint);

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }


    int lightCount = 1;

    /**
     * 信号值设置
     *
     * @param signal
     */
    public void setLightCount(int signal) {
        if (maxSignal <= Math.abs(signal)) {
            signal = maxSignal;
        }
        // The magnitude, capped at 160, removes one lit bar per 40 by integer division: -65 gives
        // 4 - 1 = 3, -39 keeps all 4, and -160 or beyond gives 0.
        lightCount = barCount - Math.abs(signal) / 40;

        invalidate();
    }


    public SignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public SignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }
}
