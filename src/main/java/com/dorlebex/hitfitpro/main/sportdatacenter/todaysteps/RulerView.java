/*
 * Draws nine gray tick marks across the right third of the view, one at each odd eighteenth of the
 * height, from 1/18 to 17/18.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.todaysteps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorlebex.connectgear.R;

public class RulerView extends View{

    Paint paint=new Paint();
    public RulerView(Context context) {
        super(context);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] values={1, 3, 5, 7, 9, 11, 13,15,17};
        int width=canvas.getWidth();
        int height=canvas.getHeight();
        // Height and width are divided as ints before widening: a 100 px height gives a gap of 5,
        // so the ticks sit at 5, 15 … 85.
        float yGap=height/18;
        float xGap=width/3;
        paint.setColor(getResources().getColor(R.color.mainGray));
        int numOfLines=9;
        for(int i=0;i<=numOfLines-1;i++)
            canvas.drawLine(xGap*2,yGap*values[i],xGap*3,yGap*values[i],paint);

    }
}
