package com.dorlebex.hitfitpro.common.widget.normal;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the app's regular sans-serif face. The font variants of this package extend it and
 * only choose another face.
 */
public class NormalTextView extends AppCompatTextView {

    public NormalTextView(Context context) {
        this(context, null);
    }

    public NormalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public NormalTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The style of the layout (bold, italic) is kept; only the family changes.
        Typeface current = getTypeface();
        setTypeface(Typeface.create(fontFamilyName(), current == null ? Typeface.NORMAL : current.getStyle()));
    }

    /**
     * The font family this view draws with.
     */
    protected String fontFamilyName() {
        return "sans-serif";
    }
}
