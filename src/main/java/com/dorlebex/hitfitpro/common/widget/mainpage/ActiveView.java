/*
 * Draws a ring of twelve arc segments over two filled discs, colouring each segment by its value
 * and by the current hour. onLayout fixes the centre, a 47 dp arc rectangle and the per-segment
 * angle. onDraw paints the outer and inner discs, a full background track, then the segments, so
 * layout must precede drawing because arcRect is created only there. setSelect redraws, while
 * setSelectCount and setShowSelect only store values.
 */
package com.dorlebex.hitfitpro.common.widget.mainpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseView;

import java.util.Calendar;
import java.util.List;

public class ActiveView extends BaseView {
    private Paint paint;
    private int[] colors;
    private final String tag = "SuperCircleView";
    private int radius;// 内圆半径
    private float strokeWidth;// 路径宽度
    private int segmentCount;// 多少段
    private int centerX;// 圆心x坐标
    private int centerY;// 圆心ｙ坐标
    private int viewWidth;
    private int viewHeight;
    private int innerColor;
    private int trackColor;// 单独跑道颜色
    private int activeColor;// 活跃的颜色
    private int gap;// 段与段之间的间隔
    private float segmentAngle;// 每段的角度
    private RectF arcRect;// 圆弧的上下左右空间
    private int selectedCount = 0;
    private boolean showSelect = false;
    private List<Float> angles;
    private int offset;
    private int dataCount;
    /**
     * Resolved when the instance is built; segments with values under 300 use redColor, the rest
     * blueColor.
     */
    private int blueColor = getResources().getColor(R.color.koganBlue);
    private int redColor = getResources().getColor(R.color.koganRed);

    public ActiveView(Context context) {
        this(context, null);
    }

    public ActiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dorlebex.hitfitpro.R.styleable.ActiveView);
        // Without layout attributes: 50 dp radius, 6 dp stroke, 12 segments and a 3-degree gap.
        radius = typedArray.getInteger(R.styleable.ActiveView_radius, dpToPx(50f));
        strokeWidth = typedArray.getFloat(R.styleable.ActiveView_ringStrokeWidth, dpToPx(6f));
        segmentCount = typedArray.getInteger(R.styleable.ActiveView_segmentCount, 12);
        gap = typedArray.getInteger(R.styleable.ActiveView_gap, 3);
        innerColor = typedArray.getColor(R.styleable.ActiveView_innerColor, context.getResources().getColor(R.color.cardBg));
        activeColor = typedArray.getColor(R.styleable.ActiveView_activeColor, context.getResources().getColor(R.color.cardBg));
        trackColor = typedArray.getColor(R.styleable.ActiveView_ringTrackColor, context.getResources().getColor(R.color.mainGray));
        showSelect = typedArray.getBoolean(R.styleable.ActiveView_showSelect, false);
        selectedCount = typedArray.getInt(R.styleable.ActiveView_selectedCount, 0);
        typedArray.recycle();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        setWillNotDraw(false);

        colors = new int[3];
        colors[0] = Color.parseColor("#ff4a56");// 0,1红

        colors[1] = Color.parseColor("#ff4a56");
        colors[2] = Color.parseColor("#ff4a56");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When selection is shown but exceeds the segment count, nothing is drawn, not even the
        // discs.
        if (showSelect && selectedCount > segmentCount) {
            return;
        }
        paint.setColor(activeColor);
        // The outer disc reaches 20 px past the ring stroke; the inner disc then covers its middle
        // with innerColor.
        canvas.drawCircle(centerX, centerY, radius + strokeWidth + 20.0f, paint);
        paint.setColor(innerColor);
        canvas.drawCircle(centerX, centerY, radius, paint);
        drawTrack(canvas);
        // Any exception while drawing segments is printed and the remaining segments are skipped.
        try {
            if (angles != null) {
                for (int i = 0; i < 12; i++) {
                    if (offset + i < angles.size()){
                        int colorTag = angles.get(offset + i) < 300 ? 1 : 2;
                        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        // A segment turns grey when it lies past dataCount or its hour, offset +
                        // i, is still ahead of now; with offset 12 at 15:00, segments 4 to 11 are
                        // grey.
                        if (i > dataCount - offset  || hour < offset + i){
                            colorTag = 0;
                        }
                        drawSegment(canvas, i, colorTag);
                    }
                }
            } else {
                for (int i = 0; i < 12; i++) {
                    // Without data all twelve segments are drawn grey.
                    drawSegment(canvas, i, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param canvas
     * @param index
     * @param colorTag 0 没有开始 1 < 300 2 >= 300
     */
    private void drawSegment(Canvas canvas, int index, int colorTag) {
        // 正式开始绘画 画段
        Paint segment = new Paint(paint);
        segment.setStyle(Paint.Style.STROKE);
        segment.setStrokeWidth(strokeWidth);
        if (colorTag == 0) {
            segment.setColor(getResources().getColor(R.color.mainGray));
        } else if (colorTag == 1) {
            segment.setColor(redColor);
        } else {
            segment.setColor(blueColor);
        }
        if (!showSelect) {
            // Each start is index × 30 minus half a segment minus 90, so with 12 segments segment
            // 0 starts at −105 degrees, 15 degrees left of twelve o'clock. Without selection the
            // sweep is selectedCount degrees.
            canvas.drawArc(arcRect, index * 30 - 360 / segmentCount / 2 - 90,// 大的间隙角度
                    selectedCount, false,
                    segment);
            return;
        }
        // A full selection draws the whole circle; otherwise the sweep covers selectedCount
        // segments plus their gaps, e.g. 3 × 27 + 3 × 3 = 90 degrees with the defaults.
        if (selectedCount == segmentCount && segmentCount != 0 && selectedCount != 0) {
            canvas.drawArc(arcRect, index * 30 - 360 / segmentCount / 2 - 90, 360,
                    false, segment);
        } else {
            Log.d("SuperCircleView", "" + ((segmentAngle * selectedCount + gap + selectedCount)));
            canvas.drawArc(arcRect, index * 30 - 360 / segmentCount / 2 - 90,// 大的间隙角度
                    segmentAngle * selectedCount + gap * selectedCount, false,
                    segment);
        }
        // 画出选中的部分
        segment.setColor(activeColor);
        // Gap-wide ticks in activeColor mark the start of each selected segment over the coloured
        // arc.
        for (int i = 0; i < selectedCount; i++) {
            canvas.drawArc(arcRect, index * 30 - 360 / segmentCount / 2 + segmentAngle * i +
                            gap * i - 90,// 大的间隙角度
                    gap, false,
                    segment);
        }
    }

    private void drawTrack(Canvas canvas) {


        // 画跑道
        Paint track = new Paint(paint);
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(strokeWidth);
        track.setColor(trackColor);
        // The track starts half a segment before twelve o'clock (255 degrees with 12 segments) and
        // runs a full turn.
        canvas.drawArc(arcRect,
                270 - 360 / segmentCount / 2,
                360,
                false,
                track);
        if (!showSelect) {
            return;
        }
        track.setColor(activeColor);
        // Boundary ticks appear only in select mode, one per segment.
        for (int i = 0; i < segmentCount; i++) {
            canvas.drawArc(arcRect,
                    270 - 360 / segmentCount / 2 + segmentAngle * i + gap * i,
                    gap,
                    false,
                    track);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // The arc radius is fixed at 47 dp whatever the radius attribute, which sizes only the
        // inner disc.
        arcRect = new RectF(centerX - dpToPx(47f),
                centerY - dpToPx(47f),
                centerX + dpToPx(47f),
                centerY + dpToPx(47f));
        // Integer arithmetic: with 12 segments and gap 3, (360 − 36) / 12 = 27 degrees; a
        // segmentCount of 0 throws here.
        segmentAngle = (360 - gap * segmentCount) / segmentCount;
    }

    public void setColor(int[] colors) {
        this.colors = colors;
    }

    public void setSelectCount(int count) {
        // segmentCount and segmentAngle change here, and no redraw is requested.
        segmentCount = count;
        segmentAngle = (360 - gap * segmentCount) / segmentCount;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    /**
     * Only this setter invalidates, so it also makes earlier setSelectCount or setShowSelect calls
     * visible.
     */
    public void setSelect(int selectedCount) {
        this.selectedCount = selectedCount;
        invalidate();
    }


}
