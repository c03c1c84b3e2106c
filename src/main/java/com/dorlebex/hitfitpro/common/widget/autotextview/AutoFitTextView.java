/*
 * Keeps a one-line text view's text inside its width. Whenever the text or the width changes, it
 * measures the text with a copy of its own paint. It lowers the size 1 px at a time from the
 * layout's size until the text fits the padded width or reaches 8 sp.
 */
package com.dorlebex.hitfitpro.common.widget.autotextview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One-line TextView that shrinks its text size until the text fits its width, down to a fixed
 * minimum; the size from the layout is the largest it uses.
 */
public class AutoFitTextView extends AppCompatTextView {

    private static final float MIN_TEXT_SIZE_SP = 8;

    private float maxTextSize;
    private final Paint testPaint = new Paint();

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read once here; later refits change getTextSize, so each refit starts again from this
        // size.
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    private void refitText(String text, int viewWidth) {
        // Before the first layout the width is 0; onSizeChanged refits once a width is known.
        if (viewWidth <= 0 || maxTextSize <= 0) {
            return;
        }
        int available = viewWidth - getPaddingLeft() - getPaddingRight();
        float minSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP, getResources().getDisplayMetrics());
        float size = maxTextSize;
        // Measuring with a copy leaves the paint the view draws with untouched.
        testPaint.set(getPaint());
        testPaint.setTextSize(size);
        while (size > minSize && testPaint.measureText(text) > available) {
            size -= 1;
            testPaint.setTextSize(size);
        }
        // The 1 px steps can pass a fractional minimum: with a minimum of 10.4 px and a start of
        // 40 px, the loop stops at 10.0, and 10.4 is used.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, minSize));
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a change in width affects the fit, so a change in height alone is skipped.
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }
}
