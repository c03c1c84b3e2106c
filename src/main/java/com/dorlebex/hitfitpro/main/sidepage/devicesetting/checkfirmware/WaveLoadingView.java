/*
 * Draws a progress gauge as water inside a circle, a centred square or the full view rectangle.
 * Each setter stores one value and calls invalidate, and onDraw rebuilds both paths from the
 * current size and fields on every frame. The wave is clipped to the shape, then the optional
 * border and the two titles are drawn unclipped on top. Because the setters call invalidate, they
 * belong on the main thread.
 */
package com.dorlebex.hitfitpro.main.sidepage.devicesetting.checkfirmware;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress shown as water filling a shape: the water level follows the progress value (0 to 100)
 * and its surface is a sine wave. A top title and a centre title are drawn over it.
 */
public class WaveLoadingView extends View {

    public enum ShapeType {
        CIRCLE, SQUARE, RECTANGLE
    }

    /**
     * Read only in onDraw; any value other than CIRCLE or SQUARE falls through to the full-view
     * rectangle branch.
     */
    private ShapeType shapeType = ShapeType.CIRCLE;
    private int progressValue = 0;
    private String topTitle = "";
    private String centerTitle = "";
    private int waveColor = Color.BLUE;
    private float borderWidth = 0;
    /** Wave height as a percentage of the view height / 10, as callers pass it (e.g. 30 = 3 %). */
    private int amplitudeRatio = 50;

    /**
     * The three paints and two paths are created once and reused, so onDraw allocates nothing per
     * frame.
     */
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path shapePath = new Path();

    public WaveLoadingView(Context context) {
        this(context, null);
    }

    public WaveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke is centred on its path, which is why onDraw insets the shape by half the border
        // width.
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    /** Clamped to 0..100. */
    public void setProgressValue(int progressValue) {
        // Out-of-range input is pinned, not rejected: 150 becomes 100 and -5 becomes 0.
        this.progressValue = Math.max(0, Math.min(100, progressValue));
        invalidate();
    }

    public void setTopTitle(String topTitle) {
        // Null is turned into an empty string so drawText in onDraw never receives null.
        this.topTitle = topTitle == null ? "" : topTitle;
        invalidate();
    }

    public void setCenterTitle(String centerTitle) {
        this.centerTitle = centerTitle == null ? "" : centerTitle;
        invalidate();
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setAmplitudeRatio(int amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0; skipping here also keeps the wave formula from dividing x
        // by a zero width.
        if (width == 0 || height == 0) {
            return;
        }
        // Keeps the whole stroke inside the view. For example, with a 300x200 view and a border of
        // 4, the circle radius is 200/2 - 2 = 98.
        float inset = borderWidth / 2;
        shapePath.reset();
        if (shapeType == ShapeType.CIRCLE) {
            float radius = Math.min(width, height) / 2f - inset;
            shapePath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        } else if (shapeType == ShapeType.SQUARE) {
            // For a square, the side is the shorter view edge minus the full border width, and the
            // square is centred on both axes.
            float side = Math.min(width, height) - borderWidth;
            float left = (width - side) / 2f;
            float top = (height - side) / 2f;
            shapePath.addRect(left, top, left + side, top + side, Path.Direction.CW);
        } else {
            shapePath.addRect(inset, inset, width - inset, height - inset, Path.Direction.CW);
        }

        // The water: from the level given by the progress down to the bottom, with a sine surface.
        float level = height * (1 - progressValue / 100f);
        // For example, a height of 200 with the default ratio of 50 gives 10 px. At progress 25
        // the level is 150, so the surface swings between 140 and 160.
        float amplitude = height * amplitudeRatio / 1000f;
        wavePath.reset();
        wavePath.moveTo(0, height);
        // One full sine period spans the width, sampled every 4 px. When the width is not a
        // multiple of 4, the last sample stops short of the right edge and the lineTo below closes
        // the gap.
        for (int x = 0; x <= width; x += 4) {
            float y = level + amplitude * (float) Math.sin(2 * Math.PI * x / width);
            wavePath.lineTo(x, y);
        }
        wavePath.lineTo(width, height);
        wavePath.close();

        // save/restore limits the clip to the water, so the border and the titles can reach past
        // the shape.
        canvas.save();
        canvas.clipPath(shapePath);
        wavePaint.setColor(waveColor);
        // At 0 the crests would still rise up to one amplitude above the bottom, so no water is
        // drawn at all.
        if (progressValue > 0) {
            canvas.drawPath(wavePath, wavePaint);
        }
        canvas.restore();

        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(waveColor);
            canvas.drawPath(shapePath, borderPaint);
        }

        // Above 50 the water level lies above the vertical centre, so the centre title sits on the
        // water and is drawn in white; otherwise it uses the wave colour.
        textPaint.setColor(progressValue > 50 ? Color.WHITE : waveColor);
        textPaint.setTextSize(height / 12f);
        canvas.drawText(topTitle, width / 2f, height * 0.3f, textPaint);
        textPaint.setTextSize(height / 6f);
        // ascent is negative, so subtracting half of descent+ascent moves the baseline down until
        // the glyphs are centred on height/2.
        canvas.drawText(centerTitle, width / 2f, height / 2f - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
