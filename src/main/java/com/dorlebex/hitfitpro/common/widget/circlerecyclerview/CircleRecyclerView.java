package com.dorlebex.hitfitpro.common.widget.circlerecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.pager.PageTransformer;

/**
 * Horizontal carousel. After every scroll or layout it applies the view mode to each child and
 * remembers the child nearest the centre; with centre force on, a scroll that comes to rest is
 * finished by moving that child exactly to the centre. With loop on, the list starts from the
 * middle of its adapter, so that a looping adapter can be scrolled either way.
 */
public class CircleRecyclerView extends RecyclerView {

    private PageTransformer viewMode;
    private boolean needCenterForce;
    private boolean needLoop;
    private View mCurrentCenterChildView;

    public CircleRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CircleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setViewMode(PageTransformer viewMode) {
        this.viewMode = viewMode;
    }

    public void setNeedCenterForce(boolean needCenterForce) {
        this.needCenterForce = needCenterForce;
    }

    public void setNeedLoop(boolean needLoop) {
        this.needLoop = needLoop;
    }

    /**
     * The child nearest the centre after the last scroll or layout, or null when there is none.
     */
    public View getmCurrentCenterChildView() {
        return mCurrentCenterChildView;
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        super.setAdapter(adapter);
        if (needLoop && adapter != null && adapter.getItemCount() > 0) {
            scrollToPosition(adapter.getItemCount() / 2);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateChildren();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        updateChildren();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && needCenterForce && mCurrentCenterChildView != null) {
            int offset = childCenter(mCurrentCenterChildView) - getWidth() / 2;
            if (offset != 0) {
                smoothScrollBy(offset, 0);
            }
        }
    }

    private int childCenter(View child) {
        return (child.getLeft() + child.getRight()) / 2;
    }

    private void updateChildren() {
        int center = getWidth() / 2;
        View nearest = null;
        int nearestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (viewMode != null) {
                viewMode.transformPage(child, this);
            }
            int distance = Math.abs(childCenter(child) - center);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = child;
            }
        }
        mCurrentCenterChildView = nearest;
    }
}
