/*
 * Draws a ring chart in which each value gets an arc sized by its share of the total, coloured
 * from the weekly_color string array through a matching list of colour indexes. setData turns the
 * raw values into ratios, remembers the largest entry and requests a redraw. onDraw walks the
 * ratios clockwise from the top, drawing every arc but the largest with a thinner stroke, then
 * draws the largest last with the wider stroke so it sits on top. onMeasure stores the size that
 * both sets of arc bounds are built from, and a single entry is drawn as a full circle.
 */
package com.dorlebex.hitfitpro.main.weeklyexercise.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 健身记录
 */

public class WeekCalorieView extends View{

    Paint paint;
    Context context;
    List<Double> ratios =new ArrayList<>();
    /**
     * Position of the first largest value; ties keep the earliest index because setData only
     * replaces it on a strict greater-than.
     */
    int maxIndex;

    /**
     * These defaults are overwritten in init with 27dp and 22dp converted to pixels.
     */
    float highlightStrokeWidth=50;
    float strokeWidth=40;

    private int width;
    private int height;

     String[] colors;

     /**
      * One colour index per value; onDraw reads colorIndexes.get(i) for every ratio, so this list
      * must be at least as long as the data passed to setData.
      */
     List<Integer> colorIndexes=new ArrayList<>();

     void init(Context context){
        this.context=context;
        colors = context.getResources().getStringArray(R.array.weekly_color);
        paint=new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        highlightStrokeWidth=DensityUtil.dpToPx(27,context);
        strokeWidth=DensityUtil.dpToPx(22,context);
    }

    public WeekCalorieView(Context context) {
        super(context);
        init(context);
    }

    public WeekCalorieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WeekCalorieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Example: values [10, 30, 20] give a total of 60, ratios [1/6, 0.5, 1/3] and maxIndex 1. An
     * empty or all-zero list leaves ratios empty, so onDraw paints nothing.
     */
    public void setData(List<Integer> weekDatas,List<Integer> colorIndexes){
        ratios.clear();
        double maxValue=0;
        double allValue=0;
        for(int i=0;i<weekDatas.size();i++){
            if(i==0){
                maxValue=weekDatas.get(i);
                maxIndex=0;
            }

            if(maxValue<weekDatas.get(i)){
                maxValue=weekDatas.get(i);
                maxIndex=i;
            }
            allValue+=weekDatas.get(i);
        }
        // Skipping the division on a zero total avoids NaN ratios.
        if(allValue!=0){
            for(int i=0;i<weekDatas.size();i++){
                double ratio=weekDatas.get(i)/allValue;
                ratios.add(ratio);
            }
        }

        // The caller's list is kept, not copied.
        this.colorIndexes=colorIndexes;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(ratios.size()>0){
            if(ratios.size()>1){
                //上一个结束圆弧的位置
                int lastEndRound=-90;
                //最大圆弧的位置
                int maxArcStart=0;

                for(int i=0;i<ratios.size();i++){
                    paint.setColor(Color.parseColor(colors[colorIndexes.get(i)]));

                    // The largest arc is only located here and drawn after the loop, but the angle
                    // still advances so the arcs after it stay in place.
                    if(i==maxIndex){
                        maxArcStart=lastEndRound;
                        lastEndRound+=(int)(ratios.get(i)*360);
                        continue;
                    }

                    // Insetting by half the wide stroke plus half the width difference makes the
                    // thin arcs share the inner edge of the wide one: with 27 and 22, the thin
                    // ring's centre is 16 in from the edge, so it spans 5 to 27, while the wide
                    // ring spans 0 to 27.
                    RectF rectF=new RectF(
                            (int)(highlightStrokeWidth/2)+(highlightStrokeWidth-strokeWidth)/2 ,
                            (int)(highlightStrokeWidth/2)+(highlightStrokeWidth-strokeWidth)/2 ,
                            (int)(width-highlightStrokeWidth/2)-(highlightStrokeWidth-strokeWidth)/2,
                            (int)(height-highlightStrokeWidth/2)-(highlightStrokeWidth-strokeWidth)/2);

                    paint.setStrokeWidth(strokeWidth);
                    // The extra degree overlaps the next arc to cover gaps left by truncating each
                    // sweep to whole degrees.
                    canvas.drawArc(rectF,lastEndRound,(int)(ratios.get(i)*360)+1,false,paint);
                    lastEndRound+=(int)(ratios.get(i)*360);
                }

                RectF rectBotton=new RectF(
                        (int)(highlightStrokeWidth/2),
                        (int)(highlightStrokeWidth/2),
                        (int)(width-highlightStrokeWidth/2),
                        (int)(height-highlightStrokeWidth/2));
                paint.setColor(Color.parseColor(colors[colorIndexes.get(maxIndex)]));
                paint.setStrokeWidth(highlightStrokeWidth);
                // Drawn last with two extra degrees so it overlaps both neighbours.
                canvas.drawArc(rectBotton,maxArcStart,(int)(ratios.get(maxIndex)*360)+2,false,paint);

            }else{
                RectF rectBotton=new RectF(
                        (int)(highlightStrokeWidth/2),
                        (int)(highlightStrokeWidth/2),
                        (int)(width-highlightStrokeWidth/2),
                        (int)(height-highlightStrokeWidth/2));
                paint.setColor(Color.parseColor(colors[colorIndexes.get(0)]));
                paint.setStrokeWidth(highlightStrokeWidth);
                // With one entry the ratio is 1, so the whole ring is drawn in the wide stroke.
                canvas.drawArc(rectBotton,0,360,false,paint);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A non-square size turns the ring into an oval, because the bounds use width and height
        // separately.
        width=this.getMeasuredWidth();
        height=this.getMeasuredHeight();
    }
}
