/*
 * Draws one day of activity as evenly spaced vertical bars above five fixed time labels and lets
 * the user scrub across it to pick a bar. setData truncates the values to ints, records the
 * largest non-zero value for scaling, preselects the bar for the current time and requests a
 * redraw. Each onDraw lays out the bars from the measured size. The bar under touchX gets a
 * vertical line and is reported through the listener once per change, so selection is decided
 * while drawing, not in the touch handler.
 */
package com.dorlebex.hitfitpro.common.widget.activechart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ActiveChart extends View {
    private boolean touching;
    float labelPadding;
    float chartHeightMax;
    float topPadding;
    float bottomPadding;
    float leftPadding; //图表左边距
    float rightPadding; //图表右边距
    int dataCount; //Count of data.
    float barWidth;
    float strokeWidth;
    Paint paint;
    float viewWidth; //控件宽度
    float viewHeight; //控件高度
    OnSlotSelectedListener selectedListener; //到点后回调
    /**
     * Starts at -1 so the first selected slot, including slot 0, reaches the listener.
     */
    int lastSlot = -1; //上一次回调的点
    /**
     * Zero means nothing has been picked; selectCurrentSlot writes it only then, so a user's touch
     * survives later setData calls.
     */
    private float touchX = 0;//Selected x.
    Context context;
    List<Integer> values;
    String[] timeLabels;
    int maxValue;
    int minValue;

    public ActiveChart(Context context) {
        super(context);
        init(context);
    }

    public ActiveChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ActiveChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Clamps the touchX field itself into the plotting span, then accepts it within half a gap
     * either side of the bar; adjacent bars' ranges meet end to end.
     */
    private boolean isWithinBar(RectF rectf, float spaceX) {
        //限制当前触点不能小于横坐标限制最小值
        if (touchX < leftPadding) {
            touchX = leftPadding;
        }
        //限制当前触点不能大于横坐标限制最大值
        if (touchX > viewWidth - rightPadding) {
            touchX = viewWidth - rightPadding;
        }

        //允许触点在一定范围内，不仅精准点击到柱子矩形区域时才触发事件回调
        return touchX <= rectf.right + spaceX / 2 && touchX >= rectf.left - spaceX / 2;

    }

    /**
     * 绘制柱子
     */
    private void drawBars(Canvas canvas) {
        if (dataCount < 1) {
            return;
        }
        // The width left after the bars is shared among dataCount - 1 gaps. For example, 300 px of
        // plotting width with 24 bars of 6 px leaves 156 px, about 6.78 px per gap. A single bar
        // gets a gap of 0.
        float barLaneWidth = viewWidth - leftPadding - rightPadding - barWidth * dataCount; //柱子间隔的宽度
        float spaceX = dataCount > 1 ? barLaneWidth / (dataCount - 1) : 0; //计算实际两个柱子的间隔距离
        for (int i = 0; i < dataCount; i++) {
            RectF rectf = new RectF();
            rectf.left = leftPadding + (spaceX + barWidth) * i;
            rectf.right = rectf.left + barWidth;
            rectf.bottom = viewHeight - bottomPadding;
            rectf.top = barTop(i);

            // The selected bar gets a full-height centre line strokeWidth wide even when its value
            // is zero, and the listener fires from inside drawing.
            if (isWithinBar(rectf, spaceX)) {
                paint.setColor(getResources().getColor(R.color.mainBlack));
                RectF lineRect = new RectF((rectf.left + rectf.right - strokeWidth) / 2, 0, (rectf.left + rectf.right + strokeWidth) / 2, viewHeight);
                canvas.drawRect(lineRect, paint);
                notifySelected(i);
                //We do not draw the bar whose height is 0.
                if (rectf.top == rectf.bottom) {
                    continue;
                }
                paint.setColor(getResources().getColor(R.color.mainBlue));
                canvas.drawRect(rectf, paint);
            } else {
                //We do not draw the bar whose height is 0.
                if (rectf.top == rectf.bottom) {
                    continue;
                }
                paint.setColor(getResources().getColor(R.color.minorBlue));
                canvas.drawRect(rectf, paint);
            }
        }

    }

    /**
     * 绘制底部标签
     */
    private void drawLabels(Canvas canvas) {
        paint.setTextSize(DensityUtil.spToPx(10,context));
        paint.setColor(context.getResources().getColor(R.color.mainGray));
        for (int i = 0; i < timeLabels.length; i++) {
            Rect rect = new Rect();
            paint.getTextBounds(timeLabels[i], 0, timeLabels[i].length(), rect);
            // With labels of equal width, the first is centred on leftPadding and the last on
            // viewWidth - rightPadding, with even spacing between. ty roughly centres the text in
            // the bottom band.
            float ty = viewHeight - (bottomPadding - rect.height()) / 2;
            float spaceX = viewWidth - (leftPadding + rightPadding) + rect.width() - rect.width() * (timeLabels.length);
            float tx = leftPadding - rect.width() / 2f + spaceX / (timeLabels.length - 1) * i + rect.width() * i;

            canvas.drawText(timeLabels[i], tx, ty, paint);
        }
    }

    /**
     * Scales the value against maxValue over the height between the paddings, with a 5 dp floor so
     * small values stay visible. For example, with maxValue 100 and 200 px, a value of 1 gives 2
     * px, which is raised to 5 dp. A zero or negative value returns the bottom, and drawBars skips
     * such bars.
     */
    private float barTop(int position) {
        float value = 0;
        if (values.get(position) > 0) {
            value = values.get(position) / (maxValue * 1f) * (viewHeight - bottomPadding - topPadding);
            if (value < DensityUtil.dpToPx(5, context)) {
                value = DensityUtil.dpToPx(5, context);
            }
        }
        return viewHeight - bottomPadding - value; //top值等于一个不小于限制的最小高度
    }

    private void init(Context context) {
        this.context = context;
        labelPadding = DensityUtil.dpToPx(5, context);
        chartHeightMax = DensityUtil.dpToPx(120, context);
        topPadding = DensityUtil.dpToPx(17, context);
        bottomPadding = DensityUtil.dpToPx(24, context);
        barWidth = DensityUtil.dpToPx(3, context);
        leftPadding = DensityUtil.dpToPx(27, context);
        rightPadding = DensityUtil.dpToPx(27, context);
        strokeWidth = DensityUtil.dpToPx(1, context);
        paint = new Paint();
        paint.setAntiAlias(true); //surperAlias，set the edge of figure smooth，which can improve image quality.
        timeLabels = new String[]{"00:00", "06:00", "12:00", "18:00", "23:59"};
        values = new ArrayList<>();
    }

    private void notifySelected(int slot) {
        if (selectedListener != null && lastSlot != slot) {
            lastSlot = slot;
            selectedListener.onCallBack(slot);
        }
    }

    public void selectCurrentSlot(int count) {
        if (count == 0) {
            return;
        }
        // Auto click  if need.
        Calendar calendar = Calendar.getInstance();
        int curTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE); //当前时间有多少分钟
        //计算柱状图平均分布
        float barLaneWidth = viewWidth - leftPadding - rightPadding - barWidth * count; //柱子间隔的宽度
        float spaceX = count > 1 ? barLaneWidth / (count - 1) : 0; //计算实际两个柱子的间隔距离
        // Each slot covers 1440 / count minutes, using integer division. With 24 bars that is 60
        // minutes, so 14:30, which is 870 minutes, gives slot 14.
        int slot = curTime / (1440 / count); //平均每个柱子对应多少分钟
        float slotX = leftPadding + slot * (barWidth + spaceX);
        if (touchX == 0) {
            touchX = (slotX + 0.1f);
        }
        notifySelected(slot);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBars(canvas);
        drawLabels(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only down and move events update touchX. Every event, including up, triggers a redraw,
        // and returning true keeps the gesture coming to this view.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touching = true;
                touchX = event.getX();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                touchX = event.getX();
                break;
            }
        }
        invalidate(); //重绘View
        return true;
    }

    /**
     * Null or empty data clears the chart. Values are truncated to int, so 0.9 draws no bar, and
     * zeros are left out of maxValue and minValue. The bar width becomes 6 dp for up to 24 values
     * and 3 dp above that. This change happens after selectCurrentSlot, which therefore works with
     * the previous width.
     */
    public void setData(List<Float> data) {
        values.clear();
        dataCount = 0;
        if (data == null || data.size() == 0) {
            invalidate();
            return;
        }
        dataCount = data.size();
        maxValue = 0;
        minValue = 0;
        for (float y : data) {
            values.add((int) y);
            if((int) y!=0){
                if (maxValue < (int) y) {
                    maxValue = (int) y;
                }
                if (minValue == 0 || minValue > (int) y) {
                    minValue = (int) y;
                }
            }
        }
        selectCurrentSlot(dataCount);
        if (dataCount <= 24) {
            barWidth = DensityUtil.dpToPx(6, context);
        } else {
            barWidth = DensityUtil.dpToPx(3, context);
        }
        invalidate();
    }

    /**
     * 选中柱子时回调，返回柱子的序号
     */
    public interface OnSlotSelectedListener {
        void onCallBack(int index);
    }

    public void setOnTouchCallBack(OnSlotSelectedListener listener) {
        this.selectedListener = listener;
    }

}
