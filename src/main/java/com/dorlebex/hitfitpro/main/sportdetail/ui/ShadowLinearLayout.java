/*
 * Lays out children as a LinearLayout and paints a full-size gradient rectangle behind them. One
 * colour stays opaque from the top down to the point halfway between 160 dp and the bottom, then
 * fades to alpha 0 at the bottom. The gradient depends on the measured height, so every measure
 * pass rebuilds it.
 */
package com.dorlebex.hitfitpro.main.sportdetail.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.util.DensityUtil;

public class ShadowLinearLayout extends LinearLayout {
    Paint shadowPaint;
    int height;
    int width;

    public ShadowLinearLayout(Context context) {
        super(context);
        initShadow(context);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context);
    }

    private void initShadow(Context context) {
        // Without this, a LinearLayout does not call onDraw.
        setWillNotDraw(false);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        int[] colors = {Color.argb(255, 255, 255, 255), Color.argb(255, 255, 255, 255), Color.argb(0, 255, 255, 255)};
        // height is still 0 here, so onMeasure replaces this shader once the size is known.
        Shader shader = new LinearGradient(0, DensityUtil.dpToPx(160f, context),
                0, height, colors, null, Shader.TileMode.CLAMP);
        shadowPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This runs before the children are drawn, so the gradient lies beneath them.
        super.onDraw(canvas);
        canvas.drawRect(0, 0, width, height, shadowPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        int[] colors = {Color.argb(255, 255, 255, 255), Color.argb(255, 255, 255, 255), Color.argb(0, 255, 255, 255)};
        // With null positions, the three colours sit at 0, 0.5 and 1 of the span from 160 dp to
        // the height; CLAMP keeps everything above 160 dp opaque.
        shadowPaint.setShader(new LinearGradient(0, DensityUtil.dpToPx(160f, getContext()),
                0, height, colors, null, Shader.TileMode.CLAMP));
    }
}
