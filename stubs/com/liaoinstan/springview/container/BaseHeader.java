// Stand-in for the SpringView library's header base (com.liaoinstan.springview.container.BaseHeader):
// the part of a SpringView shown above (header) or below (footer) its content while it is pulled
// or refreshing. SpringView calls these in the order onPreDrag, onDropAnim, onLimitDes while
// dragging, then onStartAnim when the refresh or load starts and onFinishAnim when it ends.
package com.liaoinstan.springview.container;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseHeader {

    /** Makes the header's view inside viewGroup; the view may be attached to it already. */
    public abstract View getView(LayoutInflater inflater, ViewGroup viewGroup);

    /** A drag has started. */
    public abstract void onPreDrag(View rootView);

    /** The content was dragged to dy pixels from its rest place. */
    public abstract void onDropAnim(View rootView, int dy);

    /** The drag passed the refresh distance (true) or went back under it (false). */
    public abstract void onLimitDes(View rootView, boolean upORdown);

    public abstract void onStartAnim();

    public abstract void onFinishAnim();
}
