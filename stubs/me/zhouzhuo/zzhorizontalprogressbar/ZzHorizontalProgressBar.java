// Stand-in for the ZzHorizontalProgressBar library view
// (me.zhouzhuo.zzhorizontalprogressbar.ZzHorizontalProgressBar): a horizontal bar filled from the
// left to progress out of 100 in the progress colour over the background colour.
package me.zhouzhuo.zzhorizontalprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ZzHorizontalProgressBar extends View {

    public enum ShowMode {
        /** Square ends. */
        RECT
    }

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int bgColor = Color.LTGRAY;
    private int progressColor = Color.BLUE;
    private ShowMode showMode = ShowMode.RECT;

    public ZzHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public ZzHorizontalProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * This stub reads no custom XML attributes from attrs, unlike the library, which takes its
     * colours, maximum and show mode from them; here only the setters change them, and the maximum
     * stays 100.
     */
    public ZzHorizontalProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setShowMode(ShowMode showMode) {
        this.showMode = showMode;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        paint.setColor(bgColor);
        canvas.drawRect(0, 0, w, h, paint);
        // Values outside 0..100 draw an empty or a full bar.
        int filled = Math.max(0, Math.min(MAX, progress));
        paint.setColor(progressColor);
        canvas.drawRect(0, 0, w * filled / (float) MAX, h, paint);
    }
}
