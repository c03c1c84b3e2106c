/*
 * Draws a two-state switch and holds its checked flag. A tap goes through performClick and toggle
 * into setChecked, which is the one place outside the constructor where the flag changes.
 * setChecked also asks for a redraw and tells the listener. onMeasure asks for a 48×28 dp default
 * size. onDraw works out the track and thumb from the padded size on every frame, takes the track
 * colour from the flag and dims both shapes when the switch is disabled.
 */
package com.dorlebex.hitfitpro.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.dorlebex.connectgear.R;

/**
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it; the listener is
 * told about every change of state, whether from a tap or from setChecked.
 */
public class SwitchButton extends View implements Checkable {

    private static final int DEFAULT_WIDTH_DP = 48;
    private static final int DEFAULT_HEIGHT_DP = 28;

    /**
     * Paints and the rect are reused on every draw so that onDraw allocates nothing.
     */
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF trackRect = new RectF();

    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbPaint.setColor(Color.WHITE);
        // Without this a tap would not reach performClick, and the switch would never toggle.
        setClickable(true);
        // A layout may start the switch on (android:checked); no listener is set yet.
        checked = attrs != null && attrs.getAttributeBooleanValue("http://schemas.android.com/apk/res/android", "checked", false);
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so any click listener already reads the new
        // state.
        toggle();
        return super.performClick();
    }

    @Override
    public void setChecked(boolean checked) {
        // Setting the current value again does nothing; for example, setChecked(true) twice tells
        // the listener only once.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Enabled state sets the alpha in onDraw, so the switch must be repainted.
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel, so at density 2, 48 dp gives 96.5 and then 96
        // px; resolveSize still yields to the parent's spec.
        int width = resolveSize((int) (DEFAULT_WIDTH_DP * density + 0.5f), widthMeasureSpec);
        int height = resolveSize((int) (DEFAULT_HEIGHT_DP * density + 0.5f), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The track keeps a 2:1 or wider shape inside the padding, centred vertically.
        float trackHeight = Math.min(height, width / 2f);
        float left = getPaddingLeft();
        float top = getPaddingTop() + (height - trackHeight) / 2f;
        trackRect.set(left, top, left + width, top + trackHeight);
        float radius = trackHeight / 2f;

        trackPaint.setColor(checked ? getResources().getColor(R.color.koganBlue) : getResources().getColor(R.color.huise));
        // setColor also sets alpha from the colour, so the alpha must be applied after it on every
        // draw.
        int alpha = isEnabled() ? 0xff : 0x80;
        trackPaint.setAlpha(alpha);
        thumbPaint.setAlpha(alpha);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);

        // A 48 px track gives a radius of 24, an inset of 4.8 and a thumb radius of 19.2.
        float inset = trackHeight * 0.1f;
        float thumbRadius = radius - inset;
        // The thumb centre sits one radius in from the track's end, so the thumb stays inside the
        // rounded cap.
        float cx = checked ? trackRect.right - radius : trackRect.left + radius;
        canvas.drawCircle(cx, trackRect.centerY(), thumbRadius, thumbPaint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
