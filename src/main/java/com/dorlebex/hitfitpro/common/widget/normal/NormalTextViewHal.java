/*
 * NormalTextView's constructor asks fontFamilyName for the family and keeps the layout's bold or
 * italic style, so these constructors only pass their arguments up.
 */
package com.dorlebex.hitfitpro.common.widget.normal;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NormalTextView in the light weight of the sans-serif family.
 */
public class NormalTextViewHal extends NormalTextView {

    public NormalTextViewHal(Context context) {
        super(context);
    }

    public NormalTextViewHal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalTextViewHal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This runs inside the superclass constructor, before this class's own fields are set, so it
     * must return a constant.
     */
    @Override
    protected String fontFamilyName() {
        return "sans-serif-light";
    }
}
