/*
 * Callback that applies a scroll effect to one item view, given the view and its RecyclerView.
 */
package app.pager;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 单个Item的滚动效果
 */
public interface PageTransformer {

    void transformPage(View view, RecyclerView parent);
}
