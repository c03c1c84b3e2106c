/*
 * Draws a single horizontal gray stroke across the full width of the view at its vertical middle.
 * Each constructor sets up the paint, and every draw rebuilds the paint and the path before
 * stroking them onto the canvas.
 */
package com.dorlebex.hitfitpro.main.sportdatacenter.weeklygoal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorlebex.connectgear.R;

public class LineView extends View {
    private Paint linePaint;
    private Path linePath;
    private Context context;


    public LineView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaint();
    }

    public LineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(R.color.mainGray));
        // Stroke width 5 is in pixels, and the stroke is centred on the path, so it reaches 2.5
        // pixels above and below the midline.
        linePaint.setStrokeWidth(5);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        int height = canvas.getHeight();
        float width = canvas.getWidth();
        // Dividing by a float keeps the fraction, so a height of 11 puts the midline at 5.5
        // instead of 5.
        float halfHeight = height / 2.0F;

        linePath = new Path();


        linePath.moveTo(0, halfHeight);
        linePath.lineTo(width, halfHeight);

        linePath.moveTo(0, halfHeight);

        canvas.drawPath(linePath, linePaint);



    }
}
