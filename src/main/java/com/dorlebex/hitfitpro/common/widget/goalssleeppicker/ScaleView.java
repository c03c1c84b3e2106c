/*
 * Draws a fixed ruler along the top edge: a baseline across the full width with four downward
 * ticks, long ones at one and five sixths and short ones at two and four sixths, leaving the
 * centre bare. All geometry is rebuilt from the canvas width in onDraw, so nothing carries over
 * between frames.
 */
package com.dorlebex.hitfitpro.common.widget.goalssleeppicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.dorlebex.connectgear.R;

public class ScaleView extends View {
    private Paint paint;
    private Path path;
    private Context context;
    public ScaleView(Context context) {
        super(context);
        this.context = context;
        initPaint();
    }

    public ScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context =context;
        initPaint();
    }

    public ScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.mainGray));
        // The stroke is 5 raw pixels, not scaled by screen density.
        paint.setStrokeWidth(5);
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        initPaint();
        int height = canvas.getHeight();
        int width = canvas.getWidth();
        // Six parts place the ticks; for a 600 px canvas segmentWidth is 100, giving 30 px ticks
        // at 100 and 500 and 20 px ticks at 200 and 400.
        float segmentWidth = width / 6.0f;
        path = new Path();

        // No moveTo comes first, so the path starts at the origin and the baseline begins at the
        // top-left corner.
        path.lineTo(segmentWidth, 0);
        path.lineTo(segmentWidth, 30);
        // Returning to the baseline after each tick makes the next lineTo run along the top edge,
        // not from the tick's tip.
        path.moveTo(segmentWidth, 0);

        path.lineTo(segmentWidth * 2, 0);
        path.lineTo(segmentWidth * 2, 20);
        path.moveTo(segmentWidth * 2, 0);

        // Skipping segmentWidth * 3 leaves the middle of the baseline without a tick.
        path.lineTo(segmentWidth * 4, 0);
        path.lineTo(segmentWidth * 4, 20);
        path.moveTo(segmentWidth * 4, 0);

        path.lineTo(segmentWidth * 5, 0);
        path.lineTo(segmentWidth * 5, 30);
        path.moveTo(segmentWidth * 5, 0);

        path.lineTo(segmentWidth * 6, 0);

        canvas.drawPath(path, paint);
    }
}
