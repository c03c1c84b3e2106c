/*
 * A plain View subclass: its three constructors only forward to View's constructors, and onDraw
 * calls the superclass and adds nothing, so the view shows only what View itself draws.
 */
package com.dorlebex.hitfitpro.bindingdevice.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class BluetToothSignalView extends View {
    public BluetToothSignalView(Context context) {
        super(context);
    }

    public BluetToothSignalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BluetToothSignalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }
}
