/*
 * Draws a press-and-hold button: a red disc, a white square mark in the centre and a thin white
 * ring that fills clockwise while a finger stays down. Touch-down starts a Handler timer that adds
 * 2 to progress every 30 ms and redraws. Once progress passes 100 the timer fires the listener's
 * onComplete and stops. Release or cancel clears the pressed flag and resets progress to 0, which
 * also shrinks the disc back to the ring's size. onMeasure must run before drawing, because it
 * fills the cached sizes that onDraw uses.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

public class GpsOverView extends View {
    int measuredWidth, measuredHeight;
    Paint circlePaint;
    Paint rectPaint;
    private Paint arcPaint;
    int markWidth;
    int markHeight;

    /**
     * This is the fraction of the view's size used for the ring's bounds; in a 200 px view the
     * ring box is (int)(200 * 0.82) = 164 px.
     */
    float ratio = 0.82f;

    int arcWidth;
    int arcHeight;
    /**
     * This is the percent of the hold completed. It rises by 2 each tick and is reset to 0 on
     * release.
     */
    int progress;
    /**
     * This is true between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; pending ticks check it, so
     * a released press stops the chain.
     */
    boolean pressed;
    /**
     * A no-argument Handler binds to the creating thread's Looper, so ticks run on that thread and
     * may call invalidate directly.
     */
    Handler handler = new Handler();
    Context context;

    public GpsOverView(Context context) {
        super(context);
        initPaints(context);
    }

    public GpsOverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public GpsOverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }


    /**
     * Every constructor calls this: red fill for the disc, white fill for the 17 dp square mark
     * and a 1 dp white stroke for the ring, with sizes passed through DensityUtil.dpToPx.
     */
    void initPaints(Context context) {
        this.context = context;

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(getResources().getColor(R.color.koganRed));
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setColor(getResources().getColor(R.color.textColorWhite));
        markWidth = DensityUtil.dpToPx(17.0F, context);
        markHeight = DensityUtil.dpToPx(17.0F, context);
        arcPaint = new Paint();
        arcPaint.setColor(getResources().getColor(R.color.textColorWhite));
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(DensityUtil.dpToPx(1.0F, context));
        arcPaint.setStyle(Paint.Style.STROKE);

    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While idle the disc matches the ring's size. Once progress is above zero it grows to
        // half the measured width, for example from an 82 px to a 100 px radius in a 200 px view.
        float radius = progress > 0 ? measuredWidth / 2f : arcWidth / 2f;
        canvas.drawCircle(measuredWidth / 2f, measuredHeight / 2f, radius, circlePaint);
        // The square mark is centred using integer halves of the measured size and of the mark
        // size.
        canvas.drawRect(new Rect(measuredWidth / 2 - markWidth / 2, measuredHeight / 2 - markHeight / 2, measuredWidth / 2 + markWidth / 2, measuredHeight / 2 + markHeight / 2), rectPaint);
        // The ring starts at -90 degrees, the top, and sweeps clockwise by progress times 3.6
        // degrees; progress 50 gives 180 degrees.
        canvas.drawArc(measuredWidth / 2f - arcWidth / 2f, measuredHeight / 2f - arcHeight / 2f, measuredWidth / 2f + arcWidth / 2f, measuredHeight / 2f + arcHeight / 2f, -90, progress / 100f * 360f, false, arcPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes are cached for onDraw. The ring box is scaled by ratio in each dimension
        // separately, so a non-square view gets an oval ring.
        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        arcWidth = (int) (measuredWidth * ratio);
        arcHeight = (int) (measuredHeight * ratio);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true claims the whole gesture, which is what lets ACTION_UP and ACTION_CANCEL
        // arrive here.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                // Each press starts one timer chain, and its first tick lands 30 ms later.
                animateProgress();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                // The reset is immediate; a tick already posted finds pressed false and ends
                // without posting again.
                progress = 0;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Posts one tick 30 ms ahead. Each tick adds 2, then redraws and posts again while progress
     * stays at or below 100. Traced from 0, tick 50 reaches 100 and still redraws. Tick 51 makes
     * it 102, so onComplete fires once after about 1.5 s and the chain ends. Progress then stays
     * at 102, with no further redraw, until release.
     */
    void animateProgress() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pressed) {
                    progress += 2;
                    if (progress <= 100) {
                        invalidate();
                        animateProgress();
                    } else {
                        Log.d("tempcan", "run: onComplete ");
                        // The listener is optional; without one, a full hold ends with no
                        // callback.
                        if (listener != null) {
                            listener.onComplete();
                        }
                    }
                }
            }
        }, 30);
    }


    /**
     * Set through setListener, and notified on the handler's thread when a hold finishes.
     */
    OnCompleteListener listener;

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * This is the callback for a hold that reaches full progress while the finger is still down.
     */
    public interface OnCompleteListener {
        void onComplete();
    }
}
