/*
 * Adds nothing to RecyclerView: each constructor only passes its arguments up, so layout,
 * scrolling and adapter handling are all RecyclerView's own.
 */
package com.dorlebex.hitfitpro.common.widget.sporttimelineview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of the sport timeline (month groups of sport records, see SportTimelineAdapter).
 */
public class TimeLineRecyclerView extends RecyclerView {

    public TimeLineRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * The layout inflater calls this form when a layout names the view.
     */
    public TimeLineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeLineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
