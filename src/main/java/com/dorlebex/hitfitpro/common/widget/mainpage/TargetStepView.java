/*
 * Draws a step-goal ring: a thin full-circle track and a thicker progress arc from twelve o'clock
 * whose sweep is animated. setGoalAndSteps stores the numbers, and setAnimation turns their ratio
 * into a target angle. It then runs a ValueAnimator that updates completeSweepAngle and redraws on
 * each frame. onDraw rebuilds both paints from the colour fields and switches to the complete
 * colour once steps reach the goal.
 */
package com.dorlebex.hitfitpro.common.widget.mainpage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseView;

public class TargetStepView extends BaseView {
    private Paint trackPaint;
    private Paint progressPaint;
    private int viewWidth;
    private int viewHeight;
    private int centerX;
    private int centerY;
    private RectF arcRect;
    /**
     * Defaults until setGoalAndSteps is called; with them the ring fills to 3500 / 6000 × 360 =
     * 210 degrees.
     */
    float goal = 6000;
    float steps = 3500;
    float percent;
    float warnThreshold = 2500;
    int progressColor = getResources().getColor(R.color.koganRed);
    int trackColor = getResources().getColor(R.color.stepRingEmpty);
    private int completeColor = getResources().getColor(R.color.mainGreen);
    float completeSweepAngle;


    public TargetStepView(Context context) {
        super(context);
        initTrackPaint();
        initProgressPaint();
    }


    public TargetStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTrackPaint();
        initProgressPaint();
    }

    public TargetStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTrackPaint();
        initProgressPaint();
    }

    private void initProgressPaint() {
        progressPaint = new Paint();
        progressPaint.setStrokeWidth(dpToPx(7f));
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
    }

    private void initTrackPaint() {
        trackPaint = new Paint();
        trackPaint.setStrokeWidth(dpToPx(2.5f));
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setColor(trackColor);
    }

    public float getCompleteSweepAngle() {
        return completeSweepAngle;
    }

    public void setCompleteSweepAngle(float completeSweepAngle) {
        this.completeSweepAngle = completeSweepAngle;
    }
    public void setColors(int progressColorRes, int trackColorRes, int completeColorRes) {
        progressColor = getResources().getColor(progressColorRes);
        trackColor = getResources().getColor(trackColorRes);
        completeColor = getResources().getColor(completeColorRes);
        invalidate();
    }

    /**
     * Neither redraws nor animates; call setAnimation afterwards to show the new values.
     */
    public void setGoalAndSteps(float goal, float steps) {
        this.goal = goal;
        this.steps = steps;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Rebuilding the paints each frame is what makes colours from setColors take effect.
        initTrackPaint();
        initProgressPaint();
        canvas.drawArc(arcRect, 0, 360, false, trackPaint);
        // A goal of 0 gives an infinite or NaN ratio through float division instead of an
        // exception.
        percent = steps / goal;
        if (percent >= 1) {
            progressPaint.setColor(completeColor);
        } else {
            progressPaint.setColor(progressColor);
        }
        // 270 degrees is twelve o'clock on the canvas; the sweep comes from the animator, not from
        // percent.
        canvas.drawArc(arcRect, 270, getCompleteSweepAngle(), false, progressPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Fixed 51 dp radius around the centre; onDraw needs this rectangle, so layout must come
        // first.
        arcRect = new RectF(centerX - dpToPx(51f), centerY - dpToPx(51f), centerX + dpToPx(51f), centerY + dpToPx(51f));
    }

    /**
     * time is in milliseconds, rounded; past 100 percent the target exceeds 360 degrees and the
     * ring is drawn fully.
     */
    public void setAnimation(float time) {
        percent = steps / goal;
        completeSweepAngle = 360 * percent;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, completeSweepAngle);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float angle = (float) animation.getAnimatedValue();
                setCompleteSweepAngle(angle);
                invalidate();
            }
        });
        valueAnimator.setDuration(Math.round(time));
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.start();
    }
}
