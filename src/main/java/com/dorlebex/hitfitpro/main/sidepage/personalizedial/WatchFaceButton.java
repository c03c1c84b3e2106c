/*
 * Draws a pill-shaped progress button: a light red rounded bar with a darker red fill whose width
 * is the progress percentage of the view width. onMeasure stores the size, setProgress stores the
 * value and redraws, and drawProgress picks the fill shape by where the fill ends: in the left
 * cap, the straight middle, the right cap, or past the end.
 */
package com.dorlebex.hitfitpro.main.sidepage.personalizedial;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dorlebex.connectgear.R;

public class WatchFaceButton extends View {

    Context context;
    /**
     * Percentage of the width to fill. It starts at 100, so a new button is drawn fully filled.
     */
    int progress = 100;
    Paint paint;
    float viewWidth;
    float viewHeight;

    public WatchFaceButton(Context context) {
        super(context);
        initPaint(context);
    }

    /**
     * The cap radius max is half the height. With a 200x40 view, max is 20: progress 5 gives a
     * fill width of 10 (left cap), 50 gives 100 (middle), 95 gives 190 (right cap), and 100 fills
     * the whole bar.
     */
    private void drawProgress(Canvas canvas) {
        paint.setColor(context.getResources().getColor(R.color.mainRedLight));
        canvas.drawRoundRect(0, 0, viewWidth, viewHeight, viewWidth / 2, viewWidth / 2, paint);
        paint.setColor(context.getResources().getColor(R.color.mainRed));
        Path path = new Path();
        float max = viewHeight / 2;
        float progressWidth = progress * viewWidth / 100;

        // The fill is the part of the left circle left of progressWidth. With width 10 and max 20,
        // cos is 0.5, so the arc spans about 60 degrees each side of 180.
        if (progressWidth < max) {
            float cos = (max - progressWidth) / max;
            double acos = Math.acos(cos);
            float degree = (float) (acos * 180 / 3.1415);
            float startYHeight = (float) (max - max * Math.sin(acos));
            RectF rectF = new RectF(0, 0, viewHeight, viewHeight);
            path.addArc(rectF, 180 - degree, 2 * degree);
            path.moveTo(progressWidth, startYHeight + max);
            path.addArc(rectF, 180 - degree, 2 * degree);
            path.lineTo(progressWidth, startYHeight + max);
            canvas.drawPath(path, paint);
        } else if (progressWidth < viewWidth - max) {
            path.moveTo(max, viewHeight);
            RectF rectF = new RectF(0, 0, viewHeight, viewHeight);
            path.addArc(rectF, 90, 180);
            path.moveTo(progressWidth, 0);
            path.lineTo(max, 0);
            path.lineTo(max, viewHeight);
            path.lineTo(progressWidth, viewHeight);
            canvas.drawPath(path, paint);
        } else if (progressWidth < viewWidth) {
            RectF rectFLeft = new RectF(0, 0, viewHeight, viewHeight);
            canvas.drawArc(rectFLeft, 90, 180, true, paint);
            RectF centerRect = new RectF(max, 0, viewWidth - max, viewHeight);
            canvas.drawRect(centerRect, paint);
            path.moveTo(viewWidth - max, 0);
            RectF rectFRight = new RectF(viewWidth - viewHeight, 0, viewWidth, viewHeight);
            double endX = progressWidth - (viewWidth - max);
            double acos = Math.acos(endX / max);
            float angle = (float) (180 * acos / 3.1415);
            path.addArc(rectFRight, -90, 90 - angle);
            path.lineTo(progressWidth, (float) (max + max * Math.sin(acos)));
            path.addArc(rectFRight, angle, 90 - angle);
            path.lineTo(viewWidth - max, 0);
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRoundRect(0, 0, viewWidth, viewHeight, viewWidth / 2, viewWidth / 2, paint);
        }
    }

    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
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
        // The shapes are drawn with the paint's default fill style, so this stroke width affects
        // none of them.
        paint.setStrokeWidth(viewHeight / 2);
    }

    /**
     * Values above 100 are ignored and keep the previous fill. Any other value is stored and
     * triggers a redraw.
     */
    public void setProgress(int progress) {
        if (progress > 100) {
            return;
        }
        this.progress = progress;
        invalidate();
    }

    public WatchFaceButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    public WatchFaceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }
}
