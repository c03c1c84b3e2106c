/*
 * Draws a step-goal ring: a thin full circle as the track, then a thick arc that starts at the top
 * and sweeps clockwise by steps as a share of the daily goal. The caller supplies steps through
 * setSteps, while the goal is reread from HealthDataManager on each draw, so a value given to
 * setGoal only holds until the next onDraw. None of the setters calls invalidate, so new values
 * show at the next redraw.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.db.HealthDataManager;

public class StepGoalRingView extends View {

    private int goal=8000;
    private int max;
    private int steps;
    Paint paint=new Paint();

    public StepGoalRingView(Context context) {
        super(context);
    }

    public StepGoalRingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StepGoalRingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        goal= HealthDataManager.getInstance().getDailyStepGoal();
        // The sweep is worked out from the goal just reloaded, the one the colour below is chosen
        // by. Integer math: 4000 of 8000 gives 180 degrees. A goal of 0 throws ArithmeticException
        // here.
        int sweepAngle=steps*360/goal;
        int height=canvas.getHeight();
        int width=canvas.getWidth();
        // One twentieth of the width is both the arc stroke and the inset of its bounds; both
        // bounds use the width, so the ring is a circle sized by the width alone.
        float strokeWidth=width/20;
        Log.d("fitlab0319","goal="+goal);
        // The track is a fifth as thick: a width of 400 gives a 20 px arc over a 4 px ring.
        paint.setStrokeWidth(strokeWidth/5);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(getResources().getColor(R.color.textColorBrown));
        canvas.drawArc(strokeWidth,strokeWidth,width-strokeWidth,width-strokeWidth,0,360,false,paint);

        // Green only when steps exceed the goal; exactly reaching it stays red.
        if(steps>goal)
            paint.setColor(getResources().getColor(R.color.mainGreen));
        else
            paint.setColor(getResources().getColor(R.color.koganRed));

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawArc(strokeWidth,strokeWidth,width-strokeWidth,width-strokeWidth,270,sweepAngle,false,paint);

    }

    public int getGoal() {
        return goal;
    }

    public int getMax() {
        return max;
    }

    public int getSteps() {
        return steps;
    }


    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
