/*
 * NormalTextView's constructor asks fontFamilyName for the family and keeps the layout's bold or
 * italic style, so these constructors only pass their arguments up.
 */
package com.dorlebex.hitfitpro.common.widget.normal;

import android.content.Context;
import android.util.AttributeSet;

/**
 * NormalTextView in the regular weight of the sans-serif family.
 */
public class NormalTextViewPFRegular extends NormalTextView {

    public NormalTextViewPFRegular(Context context) {
        super(context);
    }

    public NormalTextViewPFRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalTextViewPFRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns the same family as NormalTextView's default, so this view draws exactly like it.
     */
    @Override
    protected String fontFamilyName() {
        return "sans-serif";
    }
}
