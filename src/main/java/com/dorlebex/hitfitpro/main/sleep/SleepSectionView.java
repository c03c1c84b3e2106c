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

/**
 * Draws sleep segments as bars across the full width. The time axis runs from the first segment's
 * start minute to the last segment's end minute, and wraps past midnight (1440 minutes).
 */
public class SleepSectionView extends View {
    Paint lightPaint;
    Paint awakePaint;
    Paint deepPaint;
    Paint durationPaint;
    int dayStartMinute;
    int durationColor;
    int lightColor;
    List<SleepSegment> segments;
    SleepRecord sleepData;
    int awakeMinutes;
    int spanMinutes;
    int viewWidth;
    int deepMinutes;
    int dayEndMinute;
    int deepColor;
    int lightMinutes;
    boolean stageBarsEnabled;
    int awakeColor;
    int viewHeight;

    interface PositionListener {
        void onPositionChanged(float f);
    }

    /**
     * -1 means no touch yet. While it is -1, drawSegment draws no marker.
     */
    float touchX = -1.0f;
    PositionListener positionListener;
    private Paint markerPaint;

    /**
     * i and i2 are the left and right x of the bar, and i3 is its height measured up from the
     * bottom. The left edge is inclusive and the right edge exclusive, so a touch exactly on a
     * shared edge marks only the right-hand bar.
     */
    private void drawSegment(Canvas canvas, int i, int i2, int i3, Paint paint) {
        RectF rectF = new RectF((float) i, (float) (this.viewHeight - i3), (float) i2, (float) this.viewHeight);
        canvas.drawRect(rectF, paint);
        float f = this.touchX;
        // marker triangle above the segment under the touch position
        if (f != -1.0f && rectF.left <= f && rectF.right > f) {
            Path path = new Path();
            // The triangle's tip is 2dp above the bar and its 8dp-wide base is 8dp above the bar.
            path.moveTo((rectF.left + rectF.right) / 2.0f, rectF.top - DensityUtil.dpToPx(2.0f, HitFitApplication.getInstance()));
            path.lineTo(((rectF.left + rectF.right) / 2.0f) - DensityUtil.dpToPx(4.0f, HitFitApplication.getInstance()), rectF.top - DensityUtil.dpToPx(8.0f, HitFitApplication.getInstance()));
            path.lineTo(((rectF.left + rectF.right) / 2.0f) + DensityUtil.dpToPx(4.0f, HitFitApplication.getInstance()), rectF.top - DensityUtil.dpToPx(8.0f, HitFitApplication.getInstance()));
            path.lineTo((rectF.left + rectF.right) / 2.0f, rectF.top - DensityUtil.dpToPx(2.0f, HitFitApplication.getInstance()));
            canvas.drawPath(path, this.markerPaint);
        }
    }

    public SleepSectionView(Context context) {
        super(context);
        initPaints();
    }

    private void initPaints() {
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
     * Needs at least one segment, because get(0) on an empty list throws; onDraw checks this
     * first. Example: start 1380 and end 420 give 420 + 1440 - 1380 = 480. Equal start and end
     * give a span of 0, and onDraw then draws nothing.
     */
    private void computeSpan() {
        List<SleepSegment> list = this.segments;
        if (list != null) {
            SleepSegment sleepSegment = list.get(0);
            if (sleepSegment != null) {
                this.dayStartMinute = sleepSegment.getStartTime();
                this.dayEndMinute = this.segments.get(this.segments.size() - 1).getEndTime();
                int i = this.dayEndMinute;
                int i2 = this.dayStartMinute;
                // sleep that ends after midnight
                if (i < i2) {
                    i += 1440;
                    this.spanMinutes = i - i2;
                } else {
                    this.spanMinutes = i - i2;
                }
                // The totals are reset here because onDraw adds to them on every pass.
                this.deepMinutes = 0;
                this.lightMinutes = 0;
                this.awakeMinutes = 0;
            }
        }
    }

    /**
     * Expects segments in time order. Any gap between one segment's end and the next one's start
     * becomes a type 0 segment, which onDraw counts and paints as awake. Example: 0-60 and 90-120
     * gain a 60-90 segment. The caller's own segment objects are stored.
     */
    public void fillSegments(List<SleepSegment> list, float f) {
        this.segments.clear();
        int i = -1;
        for (SleepSegment sleepSegment : list) {
            // fill a gap between two segments with an awake segment
            if (!(i == -1 || sleepSegment.getStartTime() == i)) {
                SleepSegment sleepSegment2 = new SleepSegment();
                sleepSegment2.setStartTime(i);
                sleepSegment2.setEndTime(sleepSegment.getStartTime());
                sleepSegment2.setSleepStatus(0);
                this.segments.add(sleepSegment2);
            }
            this.segments.add(sleepSegment);
            i = sleepSegment.getEndTime();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Keeps the parent from taking over the gesture, so moves keep reaching onTouchEvent while
        // the finger drags across.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(motionEvent);
    }

    public SleepSectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();
    }

    public SleepSectionView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initPaints();
    }

    /**
     * Touches move the marker only once a listener is set.
     */
    public void setCallBacK(PositionListener positionListener2) {
        this.positionListener = positionListener2;
    }

    public void setSleep(SleepRecord sleepRecord) {
        this.sleepData = sleepRecord;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int i;
        Paint paint;
        super.onDraw(canvas);
        List<SleepSegment> list = this.segments;
        if (list != null && list.size() != 0) {
            updateDeviceType();
            computeSpan();
            if (this.spanMinutes != 0) {
                int i2 = this.viewHeight;
                int i3 = i2 * 5;
                // Light bars are 5/6 of the height. Example: a height of 120 gives 100.
                int i4 = i3 / 6;
                for (SleepSegment sleepSegment : this.segments) {
                    int f = sleepSegment.getStartTime();
                    int b = sleepSegment.getEndTime();
                    int e = sleepSegment.getSleepStatus();
                    // Minutes are turned into offsets from the span start, wrapping past midnight.
                    // Example: start 1380 and minute 30 give 30 + 1440 - 1380 = 90.
                    int i5 = this.dayStartMinute;
                    if (f < i5) {
                        f = (f + 1440) - i5;
                    } else {
                        f -= i5;
                    }
                    int i6 = this.dayStartMinute;
                    if (b < i6) {
                        b = (b + 1440) - i6;
                    } else {
                        b -= i6;
                    }
                    int i7 = this.viewWidth;
                    // Multiplying before dividing keeps the precision of integer math. Example:
                    // offset 90, width 480, span 480 gives x 90.
                    int i8 = (f * i7) / this.spanMinutes;
                    int i9 = (b * i7) / this.spanMinutes;
                    // This is the segment's own length, wrapped the same way. It is used only for
                    // the stage totals.
                    int f2 = sleepSegment.getStartTime();
                    int b2 = sleepSegment.getEndTime();
                    if (b2 < f2) {
                        b2 += 1440;
                    }
                    int i10 = b2 - f2;
                    // Type 0 is awake and type 2 is deep, both full height. Type 1 is light at
                    // 5/6. Any other type uses durationPaint at 5/6 and is not added to any total.
                    if (e != 0) {
                        if (e == 1) {
                            int i11 = this.lightMinutes + i10;
                            this.lightMinutes = i11;
                            paint = this.lightPaint;
                            i = i4;
                        } else if (e != 2) {
                            i = (i2 * 5) / 6;
                            paint = this.durationPaint;
                        } else {
                            i = i2;
                            int i12 = this.deepMinutes + i10;
                            this.deepMinutes = i12;
                            paint = this.deepPaint;
                        }
                    } else {
                        i = i2;
                        int i13 = this.awakeMinutes + i10;
                        this.awakeMinutes = i13;
                        paint = this.awakePaint;
                    }
                    if (!this.stageBarsEnabled) {
                        // The height is reduced by 20dp, so full-height bars top out 20dp below
                        // the view top, which leaves space for the 8dp-high marker.
                        drawSegment(canvas, i8, i9, i - DensityUtil.dpToPx(20.0f, HitFitApplication.getInstance()), paint);
                    }
                }
                // summary bars: deep, then light, then awake up to the full width
                if (this.stageBarsEnabled) {
                    // This is the same sum of truncated widths as the light bar's right edge, so
                    // the awake bar starts exactly where light ends.
                    int i14 = ((this.lightMinutes * this.viewWidth) / this.spanMinutes) + ((this.deepMinutes * this.viewWidth) / this.spanMinutes);
                    int i15 = (this.deepMinutes * this.viewWidth) / this.spanMinutes;
                    drawSegment(canvas, 0, i15, this.viewHeight, this.deepPaint);
                    drawSegment(canvas, i15, ((this.lightMinutes * this.viewWidth) / this.spanMinutes) + i15, (i2 * 5) / 6, this.lightPaint);
                    drawSegment(canvas, i14, this.viewWidth, this.viewHeight, this.awakePaint);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Drawing scales by these cached sizes. They stay 0 until the first measure.
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // 0 is ACTION_DOWN and 2 is ACTION_MOVE. Up and cancel leave touchX unchanged, so the
        // marker stays where it was.
        if (action == 0 || action == 2) {
            if (this.positionListener != null) {
                this.touchX = motionEvent.getX();
                float f = this.touchX;
                // Negative x becomes 0, and x past the right edge becomes width - 1.
                if (f < 0.0f) {
                    f = 0.0f;
                }
                this.touchX = f;
                float f2 = this.touchX;
                int i = this.viewWidth;
                if (f2 > ((float) i)) {
                    this.touchX = ((float) i) - 1.0f;
                }
                this.positionListener.onPositionChanged(this.touchX);
                invalidate();
            }
            Log.d("dorlebex_sleep", "onTouch: 2 ");
        }
        // Returning true for every event keeps this view receiving the rest of the gesture.
        return true;
    }
}
