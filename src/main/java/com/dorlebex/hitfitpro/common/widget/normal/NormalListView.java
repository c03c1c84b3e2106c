package com.dorlebex.hitfitpro.common.widget.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that is as tall as all its rows, so that it can sit inside a ScrollView.
 */
public class NormalListView extends ListView {

    public NormalListView(Context context) {
        super(context);
    }

    public NormalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NormalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The largest size the two spare bits allow, so every row is measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
