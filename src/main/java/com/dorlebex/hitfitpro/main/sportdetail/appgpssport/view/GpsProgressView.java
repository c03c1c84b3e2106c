/*
 * Draws a gauge of 49 short track ticks, with a round-capped progress stroke over them spanning up
 * to 216 degrees from -198 degrees. updateProgress stores a 0 to 100 value and the stroke color,
 * then asks for a redraw. onMeasure derives the circle radius from the view height, and
 * drawProgress sizes the arc bounds from that radius, so measuring must come before drawing.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

public class GpsProgressView extends View {
    Paint progressPaint;
    private Paint trackPaint;
    int viewWidth;
    int viewHeight;
    float radius;
    float arcLength;
    /**
     * onMeasure divides the height by one plus this value to get the radius.
     */
    float spacingRatio = 0.309F;
    float sweepRatio = 0.951f;
    int progress = 0;
    float strokeWidth;

    public GpsProgressView(Context context) {
        super(context);
        initPaints(context);
    }

    public GpsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public GpsProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void drawProgress(Canvas canvas) {
        // The bounds are 2 * radius wide and 2 * radius minus one stroke width tall. They start
        // half a stroke below the top so the top of the stroke is not clipped.
        RectF rect = new RectF(viewWidth / 2 - radius, strokeWidth / 2, viewWidth / 2 + radius, 2 * radius - strokeWidth / 2);
        // 49 ticks, each 0.5 degrees wide and 4.5 degrees apart, cover -198 to 18 degrees, the
        // same 216-degree span the progress stroke uses.
        for (int i = 0; i <= 48; i++) {
            canvas.drawArc(rect, -216 + 18 + i * 4.5f, 0.5f, false, trackPaint);
        }
        // A zero sweep would draw nothing, so progress 0 uses 0.01 degrees and leaves just the
        // round cap as a dot; progress 50 sweeps 108 degrees.
        canvas.drawArc(rect, -216 + 18, progress == 0 ? 0.01f : progress / 100f * 216f, false, progressPaint);
    }


    void initPaints(Context context) {
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(R.color.koganRed));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // Both paints share this width, which also insets the arc bounds and enters the radius
        // formula.
        strokeWidth = DensityUtil.dpToPx(10.0F, context);
        progressPaint.setStrokeWidth(strokeWidth);
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(getResources().getColor(R.color.textColorBrown));
        trackPaint.setStrokeWidth(strokeWidth);
        trackPaint.setStyle(Paint.Style.STROKE);

    }

    public void updateProgress(int progress, int color) {
        Log.d("hinteengps", "initData: " + progress);
        // An out-of-range value keeps the previous progress, but the new color and the redraw
        // still apply.
        if (progress >= 0 && progress <= 100) {
            this.progress = progress;
        }
        // color goes straight to setColor, so it must be a color value, not a resource id.
        progressPaint.setColor(color);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawProgress(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // For a 200 px height and a 30 px stroke, (200 - 15) / 1.309 gives a radius of about 141.3
        // px.
        radius = (viewHeight - strokeWidth / 2f) / (spacingRatio + 1);
        arcLength = 2f * radius * sweepRatio;
    }
}
