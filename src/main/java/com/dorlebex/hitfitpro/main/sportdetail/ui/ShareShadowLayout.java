/*
 * Paints a gradient rectangle beneath this LinearLayout's children. One colour stays opaque from
 * the top to halfway between 90 dp and the bottom, then fades to alpha 0 at the bottom. initShadow
 * builds the shader, and onMeasure rebuilds it only when the measured height changes.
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

public class ShareShadowLayout extends LinearLayout {
    Paint shadowPaint;
    int height;
    int width;

    public ShareShadowLayout(Context context) {
        super(context);
        initShadow(context);
    }

    public ShareShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context);
    }

    public ShareShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context);
    }

    private void initShadow(Context context) {
        // This LinearLayout's onDraw runs only with this flag cleared.
        setWillNotDraw(false);
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        int[] colors = {Color.argb(255, 47, 46, 51), Color.argb(255, 47, 46, 51), Color.argb(0, 47, 46, 51)};
        // Colours are evenly spaced from 90 dp down to height. At construction height is 0, so the
        // gradient that fits the view comes from the call in onMeasure.
        Shader shader = new LinearGradient(0, DensityUtil.dpToPx(90f, context),
                0, height, colors, null, Shader.TileMode.CLAMP);
        shadowPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, width, height, shadowPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int oldHeight = height;
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Comparing with the previous height avoids allocating a new shader on every measure pass.
        if (height != oldHeight) {
            initShadow(getContext());
        }
    }
}
