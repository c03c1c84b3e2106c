/*
 * Draws the ScaleView ruler flipped: the baseline lies 30 px down and ticks rise from it toward
 * the top edge. The ticks at one and five sixths are 30 px tall and those at two and four sixths
 * 20 px tall, with none at the centre. The path is rebuilt from the canvas width on every draw.
 */
package com.dorlebex.hitfitpro.common.widget.goalssleeppicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import app.util.DensityUtil;

import com.dorlebex.connectgear.R;

public class ScaleViewNegative extends View {
    private Paint paint;
    private Path path;
    private Context context;
    public ScaleViewNegative(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public ScaleViewNegative(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initPaint();
    }

    public ScaleViewNegative(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.mainGray));
        // The stroke is 1 dp converted through DensityUtil, so its thickness follows screen
        // density while the path coordinates stay in raw pixels.
        paint.setStrokeWidth(DensityUtil.dpToPx(1.0f, context));
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        float segmentWidth = width / 6.0f;
        path = new Path();

        // Starting at y = 30 puts the baseline at the bottom of a 30 px band, so ticks grow upward
        // from it.
        path.moveTo(0, 30);

        path.lineTo(segmentWidth, 30);
        path.lineTo(segmentWidth, 0);
        // Each moveTo back to y = 30 lets the next segment continue along the baseline.
        path.moveTo(segmentWidth, 30);

        path.lineTo(segmentWidth * 2, 30);
        // Ending at y = 10 makes the inner ticks 20 px tall, against 30 px for the outer ones that
        // reach y = 0.
        path.lineTo(segmentWidth * 2, 10);
        path.moveTo(segmentWidth * 2, 30);

        path.lineTo(segmentWidth * 4, 30);
        path.lineTo(segmentWidth * 4, 10);
        path.moveTo(segmentWidth * 4, 30);

        path.lineTo(segmentWidth * 5, 30);
        path.lineTo(segmentWidth * 5, 0);
        path.moveTo(segmentWidth * 5, 30);

        path.lineTo(segmentWidth * 6, 30);

        canvas.drawPath(path, paint);
    }
}
