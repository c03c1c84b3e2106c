/*
 * Horizontal scrolling list that builds one child view per adapter item and keeps them all
 * attached at once, with no recycling. rebuildChildren runs on setAdapter and on every data
 * change, and then measure and layout place the children side by side, shifted left by scrollX.
 * onLayout is also where maxScrollX is worked out, and scrollTo clamps against it, so scroll
 * limits only exist after a layout pass. Touches go to a GestureDetector that turns drags into
 * scroll changes and taps into item clicks, using the child index as the adapter position.
 */
package com.dorlebex.hitfitpro.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its adapter's rows out side by side and scrolls sideways. A tap on a row calls
 * the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /** How far the rows are scrolled to the left, in pixels. */
    private int scrollX;
    private int maxScrollX;
    private final GestureDetector gestureDetector;

    /**
     * Any data change, or the data becoming invalid, throws away every child and inflates all rows
     * again.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a finger moving left gives a
                // positive value, scrollX grows and the rows move left.
                scrollTo((int) (scrollX + distanceX));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The child index matches the adapter position, because rebuildChildren adds
                // exactly one child per item, in adapter order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()
                            && e.getY() >= child.getTop() && e.getY() < child.getBottom()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter always starts at the left edge.
        scrollX = 0;
        rebuildChildren();
    }

    private void rebuildChildren() {
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                // convertView is always null, so a fresh view is made for each row on each
                // rebuild.
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Rows without layout params get wrap-content width and full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // Adding with preventRequestLayout set avoids one layout request per row; the
                // single requestLayout below covers them all.
                addViewInLayout(child, -1, params, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            // A child's left is paddingLeft - scrollX + its offset, so its offset is left +
            // scrollX - paddingLeft; e.g. paddingLeft 10, scrollX 50 and left 110 scroll to 150,
            // which puts that row at the left edge, subject to clamping.
            scrollTo(getChildAt(position).getLeft() + scrollX - getPaddingLeft());
        }
    }

    private void scrollTo(int x) {
        // maxScrollX is 0 until the first onLayout, so any scroll before then clamps to 0.
        scrollX = Math.max(0, Math.min(maxScrollX, x));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to the full inner height; rows that wrap their height, or an unbounded parent,
        // are measured unspecified below instead.
        int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), LayoutParams.MATCH_PARENT);
        int maxChildHeight = 0;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams params = child.getLayoutParams();
            // A fixed width is used exactly; any other width lets the row pick its own.
            int childWidthSpec = params.width >= 0
                    ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || params.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        // The wanted size is the sum of row widths and the tallest row, each plus padding, limited
        // by the parent's specs.
        int width = resolveSize(totalWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxChildHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first row starts at the left padding minus the scroll distance, and each row is
        // placed right after the previous one.
        int x = getPaddingLeft() - scrollX;
        int totalWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            child.layout(x, getPaddingTop(), x + childWidth, getPaddingTop() + child.getMeasuredHeight());
            x += childWidth;
            totalWidth += childWidth;
        }
        // Farthest scroll is total row width minus the inner width, never below 0; e.g. rows
        // totalling 600 px in a 400 px list with 20 px padding on each side give 600 - 360 = 240.
        maxScrollX = Math.max(0, totalWidth - (right - left - getPaddingLeft() - getPaddingRight()));
        // When the rows shrink, for example after a data change, scrollX is pulled back and the
        // rows just laid out are moved right by the difference, so no empty space shows past the
        // last row.
        if (scrollX > maxScrollX) {
            int shift = scrollX - maxScrollX;
            scrollX = maxScrollX;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).offsetLeftAndRight(shift);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The list takes every touch itself, so its rows get none.
        return gestureDetector.onTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }
}
