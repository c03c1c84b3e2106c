/*
 * Draws 24 dots evenly around a circle, one per hour of the day, starting at twelve o'clock and
 * running clockwise. Dots up to the current hour take colours from the per-hour list given to
 * setActiveList; later ones use the chart background colour. onLayout must run before onDraw
 * because it builds arcRect, whose height sets the circle's radius. setActiveColor, setActiveList
 * and setSelect redraw; the other setters only store values.
 */
package com.dorlebex.hitfitpro.common.widget.mainpage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dorlebex.connectgear.R;
import com.dorlebex.hitfitpro.common.base.BaseView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewActiveView extends BaseView {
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
    private int inActiveColor;// 不活动的颜色
    private int activeColor;// 活跃的颜色
    private int gap;// 段与段之间的间隔
    private float segmentAngle;// 每段的角度
    private RectF arcRect;// 圆弧的上下左右空间
    private int selectedCount = 0;
    private boolean showSelect = false;
    private List<Float> angles;

    public NewActiveView(Context context) {
        this(context, null);
    }

    public NewActiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewActiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The view owns this list; setActiveList copies into it, so later changes to the caller's
        // list do not reach the view.
        angles = new ArrayList<>();
        activeColor = getResources().getColor(R.color.mainRed);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.dorlebex.hitfitpro.R.styleable.ActiveView);
        radius = typedArray.getInteger(R.styleable.ActiveView_radius, dpToPx(50f));
        strokeWidth = typedArray.getFloat(R.styleable.ActiveView_ringStrokeWidth, dpToPx(6f));
        segmentCount = typedArray.getInteger(R.styleable.ActiveView_segmentCount, 12);
        gap = typedArray.getInteger(R.styleable.ActiveView_gap, 3);
        innerColor = typedArray.getColor(R.styleable.ActiveView_innerColor, context.getResources().getColor(R.color.cardBg));
        inActiveColor = typedArray.getColor(R.styleable.ActiveView_activeColor, context.getResources().getColor(R.color.cardBg));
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
        // When selection is shown but exceeds the segment count, no dots are drawn.
        if (showSelect && selectedCount > segmentCount) {
            return;
        }
        paint.setColor(inActiveColor);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        float circleRadius = ((arcRect.bottom - arcRect.top) / 2);
        for (int i = 0; i < 24; i++) {
            // HOUR_OF_DAY runs 0–23, so at 09:xx dots 0 to 9 are lit and 10 to 23 take the
            // background colour.
            if (i <= hour) {
                // Blue needs exactly 24 values and the hour's value above 300; with any other list
                // size every past hour uses activeColor.
                if (angles.size() == 24 && angles.get(i) > 300) {
                    paint.setColor(getResources().getColor(R.color.mainBlue));
                } else {
                    paint.setColor(activeColor);
                }
            } else {
                paint.setColor(getResources().getColor(R.color.chartBackground));
            }
            // Each hour advances 15 degrees; sin for x and minus cos for y put hour 0 at the top
            // and hour 6 at (centerX + r, centerY).
            canvas.drawCircle((float) (centerX + circleRadius * Math.sin(Math.toRadians(i * 15))),
                    (float) (centerY - circleRadius * Math.cos(Math.toRadians(i * 15))), dpToPx(4f), paint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
        // Insetting by 4 dp, the dot radius, keeps the top and bottom dots inside the view.
        arcRect = new RectF(dpToPx(4f),
                dpToPx(4f),
                viewWidth - dpToPx(4f),
                viewHeight - dpToPx(4f));
        segmentAngle = (360 - gap * segmentCount) / segmentCount;
    }

    public void setColor(int[] colors) {
        this.colors = colors;
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it immediately.
     */
    public void setActiveColor(int colorResId) {
        this.activeColor = getResources().getColor(colorResId);
        invalidate();
    }

    /**
     * A null list clears the data, so every past hour falls back to activeColor.
     */
    public void setActiveList(List<Float> angles) {
        this.angles.clear();
        if (angles != null) {
            this.angles.addAll(angles);
        }
        invalidate();
    }

    public void setSelectCount(int count) {
        segmentCount = count;
    }

    public void setShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
    }

    public void setSelect(int selectedCount) {
        this.selectedCount = selectedCount;
        invalidate();
    }


}
