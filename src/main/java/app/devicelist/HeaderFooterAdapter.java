/*
 * Wraps another RecyclerView adapter and adds fixed header views before its rows and footer views
 * after them. Positions run as headers, then inner items, then footers. getItemViewType gives
 * headers and footers negative view types, and onCreateViewHolder turns those back into list
 * indices. Every other type and position goes to the inner adapter, shifted by the header count.
 */
package app.devicelist;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

public class HeaderFooterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter innerAdapter;
    private int columnCount;
    private boolean staggered;
    private ArrayList<View> headers;
    private ArrayList<View> footers;

    /**
     * In a multi-column layout, staggered grids get full-span params so the header or footer fills
     * the row; for GridLayoutManager only the params type is converted, and the span is left to
     * the layout manager.
     */
    private class HeaderFooterViewHolder extends RecyclerView.ViewHolder {
        HeaderFooterViewHolder(View itemView) {
            super(itemView);
            if (columnCount <= 1) return;
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            RecyclerView.LayoutParams layoutParams = null;
            if (lp == null) {
                layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (lp instanceof RecyclerView.LayoutParams) {
                layoutParams = (RecyclerView.LayoutParams) lp;
            } else {
                // Other params types are copied into RecyclerView params so the width and height
                // survive the conversion.
                layoutParams = new RecyclerView.LayoutParams(lp);
            }
            if (staggered) {
                StaggeredGridLayoutManager.LayoutParams stPara =
                        new StaggeredGridLayoutManager.LayoutParams(layoutParams);
                stPara.setFullSpan(true);
                itemView.setLayoutParams(stPara);
            } else {
                GridLayoutManager.LayoutParams slayoutParams =
                        new GridLayoutManager.LayoutParams(layoutParams);
                itemView.setLayoutParams(slayoutParams);
            }
        }
    }

    /**
     * Null lists become empty ones; non-null lists are kept by reference, so adding to them later
     * changes counts and positions.
     */
    public HeaderFooterAdapter(ArrayList<View> headerViews, ArrayList<View> footerViews, RecyclerView.Adapter adapter, int columns, boolean staggered) {
        columnCount = columns;
        this.staggered = staggered;
        innerAdapter = adapter;
        headers = headerViews == null ? new ArrayList<>() : headerViews;
        footers = footerViews == null ? new ArrayList<>() : footerViews;
    }

    public boolean isHeader(int pos) {
        return pos >= 0 && pos < headers.size();
    }

    public boolean isFooter(int pos) {
        int count = getItemCount();
        // With 2 headers, 3 inner items and 1 footer, count is 6 and only position 5 is a footer.
        return pos < count && pos >= (count - footers.size());
    }

    @Override
    public int getItemCount() {
        return innerAdapter != null ? getHeaderCount() + getFooterCount() + innerAdapter.getItemCount()
                : getHeaderCount() + getFooterCount();
    }

    @Override
    public long getItemId(int pos) {
        int numHeaders = getHeaderCount();
        if (innerAdapter != null && pos >= numHeaders) {
            int adjPosition = pos - numHeaders;
            int adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemId(adjPosition);
            }
        }
        // Header and footer rows, and every row when there is no inner adapter, get id -1.
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        int numHeaders = getHeaderCount();
        if (position < numHeaders) {
            // Header 0 maps to -1 and header 1 to -2. Inner view types must never fall in the
            // negative ranges used for headers and footers, or onCreateViewHolder would route
            // those rows here.
            return -1 - position;
        }

        final int adjPosition = position - numHeaders;
        int adapterCount = 0;
        if (innerAdapter != null) {
            adapterCount = innerAdapter.getItemCount();
            if (adjPosition < adapterCount) {
                return innerAdapter.getItemViewType(adjPosition);
            }
        }

        // Footer types continue below the header types: with 2 headers (-1, -2) and 3 inner items,
        // position 5 gives adj 3 and type -1 - 2 - 0 = -3.
        return -1 - numHeaders - (adjPosition - adapterCount);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        int numHeaders = getHeaderCount();
        if (pos < numHeaders) {
            // Header views are shown as passed in, so there is nothing to bind.
            return;
        }

        final int adjPosition = pos - numHeaders;
        if (innerAdapter != null) {
            if (adjPosition < innerAdapter.getItemCount()) {
                innerAdapter.onBindViewHolder(holder, adjPosition);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        int numHeaders = getHeaderCount();
        int numFooters = getFooterCount();

        // header types run from -1 downwards, footer types follow right after them
        int nHeaderTypeS = -1;
        // With 2 headers and 1 footer, nHeaderTypeE is -3 and nFooterTypeE is -4, so -1 and -2
        // pick headers 0 and 1, and -3 picks footer 0.
        int nHeaderTypeE = nHeaderTypeS - numHeaders;
        int nFooterTypeE = nHeaderTypeE - numFooters;

        if (viewType <= nHeaderTypeS && viewType > nHeaderTypeE) {
            View itemView = headers.get(-1 - viewType);
            return new HeaderFooterViewHolder(itemView);
        }

        if (viewType <= nHeaderTypeE && viewType > nFooterTypeE) {
            View itemView = footers.get(nHeaderTypeE - viewType);
            return new HeaderFooterViewHolder(itemView);
        }

        return innerAdapter.onCreateViewHolder(viewGroup, viewType);
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }
}
