/*
 * Draws four stacked horizontal bars, one colour each. Each bar's length is its value divided by
 * the largest value handed to setData. setData turns the raw values into ratios and calls
 * invalidate. onMeasure caches the view's measured size. onDraw then uses those ratios and that
 * width to place each bar and the circle that rounds off its right end.
 */
package com.dorlebex.hitfitpro.main.sportdetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

public class HeartRateTimeZoneView extends View {
    Context context;
    float topPadding, barHeight, rightMargin, barStartOffset, dotSize;
    Paint paint;
    /**
     * Colour i goes with ratios[i]. onDraw loops over ratios.length, so this array needs at least
     * as many entries as ratios has.
     */
    String[] barColors = {"#ff4a56", "#ff6670", "#ffb2b8", "#ffe5e7"};
    float[] ratios = new float[4];
    float maxValue = 0f;
    float viewWidth, viewHeight;

    public HeartRateTimeZoneView(Context context) {
        super(context);
        init(context);
    }

    public HeartRateTimeZoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HeartRateTimeZoneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        topPadding = 0;
        // All spacings are converted from dp to pixels once, so bar geometry scales with screen
        // density.
        rightMargin = DensityUtil.dpToPx(14, context);
        topPadding = DensityUtil.dpToPx(9, context);
        barHeight = DensityUtil.dpToPx(30, context);
        barStartOffset = DensityUtil.dpToPx(30, context);
        dotSize = DensityUtil.dpToPx(30, context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ratios != null) {
            for (int i = 0; i < ratios.length; i++) {
                paint.setColor(Color.parseColor(barColors[i]));
                // Each bar's top is barHeight*i + topPadding*(i+1), which leaves a gap above every
                // bar. With barHeight 30 and topPadding 9, bar 1 spans 39 to 69. The right end
                // maps ratio 0..1 onto the width between barStartOffset and viewWidth minus
                // rightMargin, then pulls back by half a dot.
                canvas.drawRect(0, (barHeight * i) + topPadding * (i + 1), (ratios[i] * (viewWidth - rightMargin - barStartOffset) + barStartOffset) - dotSize / 2, barHeight*(i+1)+topPadding*(i+1), paint);
                // A circle of radius barHeight/2, centred on the bar's right end, rounds that end.
                // When the ratio is 0, a half-visible circle still marks the bar.
                canvas.drawCircle(ratios[i] * (viewWidth - rightMargin - barStartOffset) + barStartOffset - dotSize / 2, topPadding * (i + 1)+ (barHeight * i) + barHeight/2, barHeight/2, paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onDraw reads this width. It stays 0 until the first measure pass, which squeezes all
        // bars toward the left.
        viewWidth = this.getMeasuredWidth();
        viewHeight = this.getMeasuredHeight();
    }

    void setData(float[] data) {
        // Arrays shorter than four leave the previous ratios in place but still trigger a redraw.
        // The maximum is taken over every element, but only the first four become ratios.
        if (data.length > 3) {
            maxValue = 0f;
            for (int i = 0; i < data.length; i++) {
                // The zero test lets the first non-zero element replace the start value even if it
                // is negative. For {2, 8, 4, 0}, max ends at 8 and the ratios become 0.25, 1, 0.5,
                // 0.
                if (maxValue == 0f || maxValue < data[i]) {
                    maxValue = data[i];
                }
            }
            // When every value is zero, dividing by 1 gives ratios of 0 instead of NaN.
            if(maxValue == 0f){
                maxValue = 1f;
            }
            ratios[0] = data[0] / maxValue;
            ratios[1] = data[1] / maxValue;
            ratios[2] = data[2] / maxValue;
            ratios[3] = data[3] / maxValue;
        }
        invalidate();
    }
}
