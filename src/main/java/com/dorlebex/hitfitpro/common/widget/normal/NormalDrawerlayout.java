package com.dorlebex.hitfitpro.common.widget.normal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * DrawerLayout that accepts any measure spec: DrawerLayout itself throws unless it is measured
 * EXACTLY, so a wrap_content or unspecified size is turned into an exact one of the given size.
 */
public class NormalDrawerlayout extends DrawerLayout {

    public NormalDrawerlayout(Context context) {
        super(context);
    }

    public NormalDrawerlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalDrawerlayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
