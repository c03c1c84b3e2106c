/*
 * Draws a night's sleep as coloured bars, with the x axis running from the first segment's start
 * to the last segment's end in minutes of the day. fillSegments loads the segments and fills gaps
 * with awake time. onDraw then reads the bound device type, recomputes the time span and the
 * per-stage totals, and draws one bar per segment or, for four device types, three summary bars of
 * deep, light and awake time. Down and move touches clamp x, report it through PositionListener
 * and redraw, which puts a marker triangle over the bar under that x. Drawing and clamping use the
 * size cached in onMeasure.
 */
package com.dorlebex.hitfitpro.main.sleep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.ble.BindedWatch;
import app.util.DensityUtil;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.HitFitApplication;
import com.dorlebex.hitfitpro.common.entity.SleepRecord;
import com.dorlebex.hitfitpro.common.entity.SleepSegment;

import java.util.ArrayList;
import java.util.List;

public class SleepSectionView extends View {
    Paint lightPaint;
    Paint awakePaint;
    Paint deepPaint;
    Paint durationPaint;
    /**
     * Minute of the day where the first segment starts. Each segment's x is measured from it, and
     * times earlier than it are treated as the next day by adding 1440.
     */
    int dayStartMinute;
    int durationColor;
    int lightColor;
    /**
     * Starts empty in initPaints and is refilled by fillSegments. onDraw draws nothing while it is
     * empty.
     */
    List<SleepSegment> segments;
    SleepRecord sleepData;
    int awakeMinutes;
    /**
     * Minutes from dayStartMinute to dayEndMinute after any midnight wrap. Every x conversion
     * divides by it, so onDraw skips all drawing when it is 0.
     */
    int spanMinutes;
    int viewWidth;
    /**
     * This and the other two stage totals are zeroed in computeSpan and summed in onDraw, so they
     * only ever hold the figures from the latest draw.
     */
    int deepMinutes;
    int dayEndMinute;
    int deepColor;
    int lightMinutes;
    /**
     * Set by updateDeviceType on every draw. When true, the per-segment bars are skipped and only
     * the three summary bars are drawn.
     */
    boolean stageBarsEnabled;
    int awakeColor;
    int viewHeight;

    /**
     * Gets the clamped touch x, in view pixels, on every down or move event.
     */
    interface PositionListener {
        void onPositionChanged(float x);
    }

    /**
     * -1 means no touch has happened yet, and drawSegment draws no marker while it holds this
     * value.
     */
    float touchX = -1.0f;
    PositionListener positionListener;
    private Paint markerPaint;

    /**
     * left and right are the x of the bar's edges, and height is measured up from the
     * bottom. The left edge is inclusive and the right edge exclusive, so a touch exactly on a
     * shared edge marks only the right-hand bar.
     */
    private void drawSegment(Canvas canvas, int left, int right, int height, Paint paint) {
        // The bar hangs from the bottom edge. For example, a viewHeight of 300 and a height of 250
        // give a rectangle from y 50 to y 300.
        RectF rectF = new RectF(left, this.viewHeight - height, right, this.viewHeight);
        canvas.drawRect(rectF, paint);
        // marker triangle above the segment under the touch position
        if (this.touchX != -1.0f && rectF.left <= this.touchX && rectF.right > this.touchX) {
            Path path = new Path();
            // The tip sits 2 dp above the bar's top at its centre, and the 8 dp wide base sits 8
            // dp above, so the triangle points down at the bar.
            path.moveTo((rectF.left + rectF.right) / 2.0f, rectF.top - DensityUtil.dpToPx(2.0f, HitFitApplication.getInstance()));
            path.lineTo(((rectF.left + rectF.right) / 2.0f) - DensityUtil.dpToPx(4.0f, HitFitApplication.getInstance()), rectF.top - DensityUtil.dpToPx(8.0f, HitFitApplication.getInstance()));
            path.lineTo(((rectF.left + rectF.right) / 2.0f) + DensityUtil.dpToPx(4.0f, HitFitApplication.getInstance()), rectF.top - DensityUtil.dpToPx(8.0f, HitFitApplication.getInstance()));
            path.lineTo((rectF.left + rectF.right) / 2.0f, rectF.top - DensityUtil.dpToPx(2.0f, HitFitApplication.getInstance()));
            canvas.drawPath(path, this.markerPaint);
        }
    }

    public SleepSectionView(Context context) {
        super(context);
        // Every constructor calls initPaints, so the paints and the empty list exist before
        // fillSegments or onDraw can run.
        initPaints();
    }

    private void initPaints() {
        // Colours come from the application's resources rather than the view's own context.
        this.durationColor = HitFitApplication.getInstance().getResources().getColor(R.color.sleep_duration);
        this.deepColor = HitFitApplication.getInstance().getResources().getColor(R.color.sleep_deep);
        this.lightColor = HitFitApplication.getInstance().getResources().getColor(R.color.sleep_light);
        this.awakeColor = HitFitApplication.getInstance().getResources().getColor(R.color.sleep_awake);
        this.durationPaint = new Paint();
        this.deepPaint = new Paint();
        this.lightPaint = new Paint();
        this.awakePaint = new Paint();
        this.markerPaint = new Paint();
        this.durationPaint.setColor(this.durationColor);
        this.deepPaint.setColor(this.deepColor);
        this.lightPaint.setColor(this.lightColor);
        this.awakePaint.setColor(this.awakeColor);
        this.markerPaint.setColor(Color.BLACK);
        this.markerPaint.setAntiAlias(true);
        this.segments = new ArrayList<>();
    }

    private void updateDeviceType() {
        // The device type is read again on every draw, so a change of bound watch shows on the
        // next redraw.
        switch (BindedWatch.getInstance().getDeviceType()) {
            case DEVICE_028:
            case DEVICE_027:
            case DEVICE_027S:
            case DEVICE_028P:
                this.stageBarsEnabled = true;
                break;
            default:
                this.stageBarsEnabled = false;
                break;
        }
    }

    /**
     * Sets the time window from the first segment's start and the last segment's end. get(0)
     * throws on an empty list, so this relies on onDraw checking the size first.
     */
    private void computeSpan() {
        List<SleepSegment> list = this.segments;
        if (list != null) {
            SleepSegment sleepSegment = list.get(0);
            if (sleepSegment != null) {
                this.dayStartMinute = sleepSegment.getStartTime();
                this.dayEndMinute = this.segments.get(this.segments.size() - 1).getEndTime();
                int endMinute = this.dayEndMinute;
                int startMinute = this.dayStartMinute;
                // sleep that ends after midnight
                if (endMinute < startMinute) {
                    // Example: a start of 1380 and an end of 420 give 420 + 1440 - 1380 = 480
                    // minutes.
                    endMinute += 1440;
                    this.spanMinutes = endMinute - startMinute;
                } else {
                    this.spanMinutes = endMinute - startMinute;
                }
                // Clearing the totals here keeps repeated draws from adding onto the previous
                // draw's sums.
                this.deepMinutes = 0;
                this.lightMinutes = 0;
                this.awakeMinutes = 0;
            }
        }
    }

    /**
     * Replaces the view's segments with the caller's, in the same order. The segment objects
     * themselves are added, not copies. Nothing is invalidated here, so the new segments show on
     * the next draw.
     */
    public void fillSegments(List<SleepSegment> list, float f) {
        this.segments.clear();
        // -1 marks "no previous segment", so no gap is ever added before the first one. Example:
        // segments 60-120 and 150-200 get an awake segment 120-150 between them.
        int previousEnd = -1;
        for (SleepSegment sleepSegment : list) {
            // fill a gap between two segments with an awake segment
            if (!(previousEnd == -1 || sleepSegment.getStartTime() == previousEnd)) {
                SleepSegment gapSegment = new SleepSegment();
                gapSegment.setStartTime(previousEnd);
                gapSegment.setEndTime(sleepSegment.getStartTime());
                gapSegment.setSleepStatus(0);
                this.segments.add(gapSegment);
            }
            this.segments.add(sleepSegment);
            previousEnd = sleepSegment.getEndTime();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Runs on every event. It stops a scrolling parent from taking over the gesture, so drags
        // keep moving the marker.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(motionEvent);
    }

    public SleepSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    public SleepSectionView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initPaints();
    }

    /**
     * onTouchEvent ignores touches while no listener is set, so without one the marker never
     * appears.
     */
    public void setCallBacK(PositionListener positionListener) {
        this.positionListener = positionListener;
    }

    public void setSleep(SleepRecord sleepRecord) {
        this.sleepData = sleepRecord;
    }

    /**
     * Each draw recounts the stage totals from scratch. Status 0 is awake and drawn full height; 1
     * is light at five sixths; 2 is deep at full height; any other status uses the duration paint
     * at five sixths and adds to no total.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int barHeight;
        Paint paint;
        super.onDraw(canvas);
        List<SleepSegment> list = this.segments;
        if (list != null && list.size() != 0) {
            updateDeviceType();
            computeSpan();
            if (this.spanMinutes != 0) {
                int height = this.viewHeight;
                // Five sixths of the height, with integer division. For example, a height of 300
                // gives 250.
                int lightHeight = (height * 5) / 6;
                for (SleepSegment sleepSegment : this.segments) {
                    int startOffset = sleepSegment.getStartTime();
                    int endOffset = sleepSegment.getEndTime();
                    int status = sleepSegment.getSleepStatus();
                    // Example: a dayStartMinute of 1380 and a segment starting at 30 give an
                    // offset of 30 + 1440 - 1380 = 90.
                    if (startOffset < this.dayStartMinute) {
                        startOffset = (startOffset + 1440) - this.dayStartMinute;
                    } else {
                        startOffset -= this.dayStartMinute;
                    }
                    if (endOffset < this.dayStartMinute) {
                        endOffset = (endOffset + 1440) - this.dayStartMinute;
                    } else {
                        endOffset -= this.dayStartMinute;
                    }
                    // The x position is proportional to the offset and truncated by integer
                    // division. For example, offset 90, width 480 and span 480 give x 90.
                    int startX = (startOffset * this.viewWidth) / this.spanMinutes;
                    int endX = (endOffset * this.viewWidth) / this.spanMinutes;
                    int startMinute = sleepSegment.getStartTime();
                    int endMinute = sleepSegment.getEndTime();
                    // A segment's own length also wraps at midnight. For example, 1410 to 30
                    // counts as 60 minutes.
                    if (endMinute < startMinute) {
                        endMinute += 1440;
                    }
                    int minutes = endMinute - startMinute;
                    if (status != 0) {
                        if (status == 1) {
                            this.lightMinutes += minutes;
                            paint = this.lightPaint;
                            barHeight = lightHeight;
                        } else if (status != 2) {
                            barHeight = (height * 5) / 6;
                            paint = this.durationPaint;
                        } else {
                            barHeight = height;
                            this.deepMinutes += minutes;
                            paint = this.deepPaint;
                        }
                    } else {
                        barHeight = height;
                        this.awakeMinutes += minutes;
                        paint = this.awakePaint;
                    }
                    if (!this.stageBarsEnabled) {
                        // The per-segment bars are 20 dp shorter than the stage heights, which
                        // leaves room above the tallest bar for the 8 dp marker.
                        drawSegment(canvas, startX, endX, barHeight - DensityUtil.dpToPx(20.0f, HitFitApplication.getInstance()), paint);
                    }
                }
                // summary bars: deep, then light, then awake up to the full width
                if (this.stageBarsEnabled) {
                    // Each part is truncated separately, so the awake bar starts exactly where the
                    // light bar ends. Example: width 480, span 480, deep 120 and light 240 give
                    // deep 0-120, light 120-360 and awake 360-480. The awake bar always runs to
                    // the full width, whatever awakeMinutes holds.
                    int awakeStartX = ((this.lightMinutes * this.viewWidth) / this.spanMinutes) + ((this.deepMinutes * this.viewWidth) / this.spanMinutes);
                    int deepEndX = (this.deepMinutes * this.viewWidth) / this.spanMinutes;
                    drawSegment(canvas, 0, deepEndX, this.viewHeight, this.deepPaint);
                    drawSegment(canvas, deepEndX, ((this.lightMinutes * this.viewWidth) / this.spanMinutes) + deepEndX, (height * 5) / 6, this.lightPaint);
                    drawSegment(canvas, awakeStartX, this.viewWidth, this.viewHeight, this.awakePaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Cached sizes used by onDraw, drawSegment and the touch clamp. Until measure has run they
        // are 0.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Up and cancel leave touchX unchanged, so the marker stays where it was.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            if (this.positionListener != null) {
                // Clamps x into the view. A negative x becomes 0, and an x past the width becomes
                // viewWidth - 1, so 500 with a width of 480 gives 479. An x exactly equal to the
                // width is left as it is.
                this.touchX = motionEvent.getX();
                float x = this.touchX;
                if (x < 0.0f) {
                    x = 0.0f;
                }
                this.touchX = x;
                if (this.touchX > this.viewWidth) {
                    this.touchX = this.viewWidth - 1.0f;
                }
                this.positionListener.onPositionChanged(this.touchX);
                invalidate();
            }
            Log.d("dorlebex_sleep", "onTouch: 2 ");
        }
        // Returning true claims the gesture, so the view keeps getting the move events that follow
        // a down.
        return true;
    }
}
