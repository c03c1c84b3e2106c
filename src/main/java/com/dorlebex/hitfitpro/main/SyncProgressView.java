/*
 * Draws a filled pie wedge whose angle follows currentProgress, and can be held at 100 by
 * setComplete(true). setProgress and setComplete both cancel any pending step before anything new
 * is scheduled, so at most one step chain runs at a time.
 */
package com.dorlebex.hitfitpro.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.dorlebex.connectgear.R;

/**
 * Pie-style progress. On the main thread, currentProgress moves by one toward targetProgress every stepDelayMillis until
 * it equals targetProgress.
 */
public class SyncProgressView extends View {

    Context context;
    Paint paint;
    float viewHeight;
    float viewWidth;
    boolean complete;
    int targetProgress;
    int currentProgress = 0;

    int stepDelayMillis = 20; // 每一步刷新间隔时间（毫秒）

    Handler handler = new Handler(Looper.getMainLooper());

    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable is posted only while the two values differ, so each step lands on the
            // target exactly and never overshoots it.
            currentProgress += currentProgress < targetProgress ? 1 : -1;
            invalidate(); // 通知重绘界面

            scheduleNextStep();  // 继续安排下一次更新
        }
    };

    private void scheduleNextStep() {
        if (targetProgress != currentProgress) {
            // 安排下一次执行
            handler.postDelayed(progressRunnable, stepDelayMillis);
        }
    }
    public SyncProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SyncProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SyncProgressView(Context context) {
        super(context);
        initView(context);
    }

    void initView(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.main_sync_progress));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF(0, 0, viewWidth, viewHeight);
        // The sweep starts at 12 o'clock and is 3.6 degrees per unit plus 5 degrees. A value of 0
        // draws a 5-degree sliver, and 100 draws 365 degrees, a full disc. Passing true for
        // useCenter makes the arc a pie wedge.
        canvas.drawArc(rectF, -90F,  currentProgress*3.6f +5F , true, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored here so onDraw knows the oval to fill.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    void setComplete(boolean complete) {
        if (complete) {
            // setProgress runs before complete is set to true, because setProgress ignores all
            // calls once complete is true.
            setProgress(100);
        } else {
            // targetProgress is left unchanged here; the next setProgress call sets a new one.
            currentProgress = 0;
            handler.removeCallbacks(progressRunnable);
        }
        this.complete = complete;
    }

    public void setProgress(int progress) {
        if (complete) return;
        // Zero jumps straight to empty and redraws, instead of stepping down one unit at a time.
        if (progress == 0) {
            targetProgress = progress;
            currentProgress = 0;
            invalidate();
        } else {
            targetProgress = progress;
        }
        // Removing the pending step first keeps a single chain running, since two chains would
        // each move by one and double the speed. For example, moving from 10 to 30 takes 20 steps,
        // about 400 ms at 20 ms each.
        handler.removeCallbacks(progressRunnable);
        scheduleNextStep();

    }
}
