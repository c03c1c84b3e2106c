/*
 * Sets the field's font family to sans-serif once, at construction, and keeps the bold or italic
 * style that the theme and layout attributes gave it.
 */
package com.dorlebex.hitfitpro.common.widget.normal;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText in the app's regular sans-serif face, like NormalTextView.
 */
public class NormalEditText extends AppCompatEditText {

    public NormalEditText(Context context) {
        this(context, null);
    }

    public NormalEditText(Context context, AttributeSet attrs) {
        // The platform edit-text style keeps the default field look when the layout names no
        // style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public NormalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A null typeface means no style was set, so NORMAL is used.
        Typeface current = getTypeface();
        setTypeface(Typeface.create("sans-serif", current == null ? Typeface.NORMAL : current.getStyle()));
    }
}
