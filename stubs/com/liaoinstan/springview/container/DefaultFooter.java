// Stand-in for the SpringView library's plain footer (com.liaoinstan.springview.container.DefaultFooter):
// a small spinning progress indicator shown under the content while more is loading.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class DefaultFooter extends BaseHeader {

    private final Context context;
    private ProgressBar progressBar;

    public DefaultFooter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        FrameLayout root = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        int size = (int) (32 * context.getResources().getDisplayMetrics().density);
        root.addView(progressBar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        int pad = size / 4;
        root.setPadding(0, pad, 0, pad);
        progressBar.setVisibility(View.INVISIBLE);
        return root;
    }

    @Override
    public void onPreDrag(View rootView) {
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upORdown) {
        // Shows the progress bar once the pull passes the limit, unlike the library's footer,
        // which only changes its text prompt there and shows the progress bar when loading starts.
        progressBar.setVisibility(upORdown ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onStartAnim() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
