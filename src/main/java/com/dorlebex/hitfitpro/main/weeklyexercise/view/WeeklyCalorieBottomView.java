/*
 * Draws one filled circle whose colour comes from the weekly_color array at the index given to
 * setIndex, so it shows the same colour that WeekCalorieView uses for that index.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorlebex.connectgear.R;

/**
 * 功能描述: 运动详情点的底部颜色显示
 */

public class WeeklyCalorieBottomView extends View {
    Paint paint;
    Context context;

    int width;
    int height;

    String[] colors;
    /**
     * Defaults to 0 and must stay within the colors array, or onDraw will throw.
     */
    int index;

    public WeeklyCalorieBottomView(Context context) {
        super(context);
        init(context);
    }

    public WeeklyCalorieBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeeklyCalorieBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context=context;
        paint=new Paint();
        paint.setAntiAlias(true);
        colors = context.getResources().getStringArray(R.array.weekly_color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor(colors[index]));
        // The radius comes from the width alone, so a view shorter than it is wide clips the
        // circle at top and bottom.
        canvas.drawCircle(width/2,height/2,width/2,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width=getMeasuredWidth();
        height=getMeasuredHeight();
    }

    public void setIndex(int index){
        this.index=index;
        // Redraw so the new colour shows at once.
        invalidate();
    }
}
