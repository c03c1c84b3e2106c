/*
 * Extends RecyclerView with header and footer views, a whole-row item click callback and an
 * empty-state view. init picks a linear, grid or staggered manager from XML attributes, and
 * setLayoutManager keeps spanCount and isStaggered in step with whichever manager is set.
 * setAdapter wraps the caller's adapter in a HeaderFooterAdapter built from the header and footer
 * lists. It then watches the caller's adapter through an observer that is registered while
 * attached and switches the empty view. The view also listens to its own item touches to detect
 * taps.
 */
package com.dorlebex.hitfitpro.bindingdevice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.devicelist.HeaderFooterAdapter;

import com.dorlebex.hitfitpro.R;

import java.util.ArrayList;

public class XRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener {

    public XRecyclerView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Left empty because this listener never claims a gesture: onInterceptTouchEvent always
     * returns false, so disallow requests and touch events need no handling here.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {

    }

    // 自定义添加HeaderView和FooterView的支持
    private ArrayList<View> headerViews = new ArrayList<>();
    private ArrayList<View> footerViews = new ArrayList<>();
    private RecyclerView.Adapter originalAdapter;
    private RecyclerView.Adapter<?> wrapperAdapter;
    private GestureDetector gestureDetector;
    private int spanCount;  // 列数
    private boolean isStaggered; // 用于存储是否是瀑布流布局

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // The defaults are one column and not staggered.
        TypedArray array=context.obtainStyledAttributes(attrs,R.styleable.XRecyclerView,defStyleAttr,0);
        spanCount=array.getInteger(R.styleable.XRecyclerView_columnCount,1);
        isStaggered=array.getBoolean(R.styleable.XRecyclerView_isStaggered,false);
        array.recycle();
        // A columnCount of 1 or less gives a vertical list even if isStaggered is set. Each branch
        // ends in setLayoutManager, which recomputes both fields from the chosen manager.
        if (spanCount <= 1) {
            LinearLayoutManager manager = new LinearLayoutManager(context);
            manager.setOrientation(LinearLayoutManager.VERTICAL);  // 默认是列表，并且是垂直
            setLayoutManager(manager);
        } else if (isStaggered) {
            // 瀑布流布局
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL);
            setLayoutManager(staggeredGridLayoutManager);
        } else {
            // 普通网格布局
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
            setLayoutManager(gridLayoutManager);  // 默认是 GridLayout，垂直方向
        }

        // The view is its own item-touch listener, so onInterceptTouchEvent sees every touch. The
        // detector returns true on the up event of a single tap, and that is what fires an item
        // click.
        addOnItemTouchListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    private RecyclerView.AdapterDataObserver emptyObserver;
    private View emptyView;
    /**
     * Only stores the view; its visibility is set on the next observer onChanged, such as the one
     * setAdapter triggers.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach are paired, so the adapter holds the observer only while this view is
        // in a window.
        registerEmptyObserver();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEmptyObserver();
    }

    private void registerEmptyObserver() {
        // The null checks keep at most one registration live, so repeated attaches or setAdapter
        // calls never stack observers.
        if (originalAdapter != null && emptyObserver == null) {
            emptyObserver = new EmptyViewObserver();
            originalAdapter.registerAdapterDataObserver(emptyObserver);
        }
    }

    private void unregisterEmptyObserver() {
        if (originalAdapter != null && emptyObserver != null) {
            originalAdapter.unregisterAdapterDataObserver(emptyObserver);
            emptyObserver = null;
        }
    }

    /**
     * 添加HeaderView
     */
    public void addHeaderView(View header) {
        // A header without layout params gets full width and wrap-content height.
        if (header.getLayoutParams() == null) {
            header.setLayoutParams(new RecyclerView.LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT
            ));
        }
        headerViews.add(header);

        if (wrapperAdapter != null && !(wrapperAdapter instanceof HeaderFooterAdapter)) {
            // 如果适配器已存在，包装成新的 HeaderFooterAdapter
            wrapperAdapter = new HeaderFooterAdapter(headerViews, footerViews, wrapperAdapter, spanCount, isStaggered);
        }
        // Refreshes the existing wrapper so the new header shows. Before any setAdapter call there
        // is nothing to refresh, and setAdapter passes the header list to the wrapper it builds.
        if (wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
    }

    // 条目点击监听
    private OnItemClickListener onItemClickListener;

    public int getHeaderViewsCount() {
        return headerViews == null ? 0 : headerViews.size();
    }

    // 设置RecyclerView的适配器
    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old observer must be removed while originalAdapter still points at the previous
        // adapter; otherwise that adapter would keep notifying this view.
        unregisterEmptyObserver();
        // The wrapper is built even for a null adapter. It gets spanCount and isStaggered as they
        // are now, so a layout manager set after this call does not change the values it was
        // given.
        RecyclerView.Adapter<RecyclerView.ViewHolder> wrapper = new HeaderFooterAdapter(headerViews, footerViews, adapter, spanCount, isStaggered);
        if (adapter != null) {
            // This is copied before super.setAdapter registers RecyclerView's own observer,
            // because RecyclerView.Adapter rejects setHasStableIds once it has observers.
            wrapper.setHasStableIds(adapter.hasStableIds());
        }
        super.setAdapter(wrapper);
        wrapperAdapter = wrapper;
        originalAdapter = adapter;
        registerEmptyObserver();
        // Runs the observer once so the empty view matches the new adapter at once: an adapter
        // with 0 items hides this view and shows the empty view.
        if (emptyObserver != null) emptyObserver.onChanged();
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (onItemClickListener != null) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && gestureDetector.onTouchEvent(e)) {
                // The position is in the wrapper adapter's numbering, which also covers header
                // rows. It is not an index into the caller's adapter.
                int position = rv.getChildAdapterPosition(childView);
                //整个item只有一个点击事件，点击一行任意位置触发，头布局被点击时也会触发
                onItemClickListener.onItemClick(this, childView, position);
            }
        }
        // Returning false leaves scrolling and child clicks to RecyclerView as usual.
        return false;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View v, int position);
    }

    // 点击事件的接口
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    // 设置布局管理器
    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // 获取列数，用于适配
        updateSpanCount();
    }

    /*
     * 获取列数
     * */
    private void updateSpanCount() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            isStaggered = true; // 如果是瀑布流布局，则设置 isStaggered 为 true
        } else if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Headers and footers return the full spanCount so they fill a row: with 3 columns a
            // header spans 3 and each normal item 1. The lookup reads spanCount when layout runs,
            // by which time the assignment below has set it.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getAdapter() instanceof HeaderFooterAdapter) {
                        HeaderFooterAdapter adapter = (HeaderFooterAdapter) getAdapter();
                        if (adapter.isHeader(position) || adapter.isFooter(position)) {
                            return spanCount; // 占满一行
                        }
                    }
                    return 1; // 普通项占一列
                }
            });
            spanCount = gridLayoutManager.getSpanCount();
            isStaggered = false; // 如果是普通网格布局，则设置 isStaggered 为 false
        } else {
            // Any other manager, including a plain LinearLayoutManager, counts as a single column.
            spanCount = 1; // 默认为列表布局
            isStaggered = false; // 默认不是瀑布流布局
        }
    }

    /**
     * Observes the caller's adapter, not the wrapper, so the item count it checks leaves out
     * headers and footers.
     */
    private class EmptyViewObserver extends AdapterDataObserver {
        public EmptyViewObserver() {
            super();
        }

        @Override
        public void onChanged() {
            // Every change becomes a full refresh of the wrapper.
            if (wrapperAdapter != null) wrapperAdapter.notifyDataSetChanged();
            // Item-range notifications are routed here as well, so they also update the empty view.
            if (originalAdapter != null && emptyView != null) {
                if (originalAdapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    // With no data the list itself is set to GONE and the empty view takes its
                    // place; any data reverses this.
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }
}
