// Stand-in for the SpringView library's pull-to-refresh container
// (com.liaoinstan.springview.widget.SpringView). It holds one content child. Pulling the content
// down past the header's height (with a header set) refreshes, pulling it up past the footer's
// height (with a footer set) loads more; callFresh() refreshes from code. Either one shows its
// header/footer and calls the listener until onFinishFreshAndLoad().
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseHeader;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    private OnFreshListener listener;
    private BaseHeader header;
    private BaseHeader footer;
    private FrameLayout headerFrame;
    private FrameLayout footerFrame;
    private View headerView;
    private View footerView;
    private boolean enable = true;
    private int state = IDLE;
    private final int touchSlop;
    private float downY;
    // 1 while the content is pulled down, -1 while pulled up, 0 when not dragged
    private int dragDir;
    private boolean pastLimit;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(BaseHeader header) {
        if (headerFrame != null) {
            removeView(headerFrame);
        }
        this.header = header;
        headerFrame = new FrameLayout(getContext());
        headerView = makePartView(header, headerFrame, Gravity.TOP);
    }

    public void setFooter(BaseHeader footer) {
        if (footerFrame != null) {
            removeView(footerFrame);
        }
        this.footer = footer;
        footerFrame = new FrameLayout(getContext());
        footerView = makePartView(footer, footerFrame, Gravity.BOTTOM);
    }

    private View makePartView(BaseHeader part, FrameLayout frame, int gravity) {
        // Added after the content, so it is drawn over it; hidden until pulled or refreshing.
        addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        frame.setVisibility(View.INVISIBLE);
        View view = part.getView(LayoutInflater.from(getContext()), frame);
        if (view != frame && view.getParent() == null) {
            frame.addView(view);
        }
        return view;
    }

    public void callFresh() {
        // a refresh already running is not started again (its listener may call callFresh)
        if (state == REFRESHING) {
            return;
        }
        state = REFRESHING;
        if (header != null) {
            showPart(headerFrame, headerFrame.getHeight());
            header.onStartAnim();
        }
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void callLoadmore() {
        state = LOADING;
        if (footer != null) {
            showPart(footerFrame, -footerFrame.getHeight());
            footer.onStartAnim();
        }
        if (listener != null) {
            listener.onLoadmore();
        }
    }

    public void onFinishFreshAndLoad() {
        if (state == REFRESHING && header != null) {
            header.onFinishAnim();
        } else if (state == LOADING && footer != null) {
            footer.onFinishAnim();
        }
        state = IDLE;
        View content = getContent();
        if (content != null) {
            // The content jumps straight back to its rest place here, unlike the library's
            // SpringView, which animates it back.
            content.setTranslationY(0);
        }
        hidePart(headerFrame);
        hidePart(footerFrame);
    }

    private void showPart(FrameLayout frame, int contentOffset) {
        frame.setTranslationY(0);
        frame.setVisibility(View.VISIBLE);
        View content = getContent();
        if (content != null) {
            content.setTranslationY(contentOffset);
        }
    }

    private void hidePart(FrameLayout frame) {
        if (frame != null) {
            frame.setVisibility(View.INVISIBLE);
            frame.setTranslationY(0);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerFrame && child != footerFrame) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                return enable && state == IDLE && (header != null || footer != null);
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDir == 0 && !startDragIfPulled(dy)) {
                    return true;
                }
                // The content follows the finger at half its distance.
                int offset = (int) (dy / 2);
                drag(dragDir > 0 ? Math.max(0, offset) : Math.min(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                endDrag();
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfPulled(float dy) {
        View content = getContent();
        if (!enable || state != IDLE || content == null) {
            return false;
        }
        if (dy > touchSlop && header != null && !content.canScrollVertically(-1)) {
            dragDir = 1;
            header.onPreDrag(headerView);
        } else if (dy < -touchSlop && footer != null && !content.canScrollVertically(1)) {
            dragDir = -1;
            footer.onPreDrag(footerView);
        } else {
            return false;
        }
        pastLimit = false;
        (dragDir > 0 ? headerFrame : footerFrame).setVisibility(View.VISIBLE);
        return true;
    }

    private void drag(int offset) {
        getContent().setTranslationY(offset);
        FrameLayout frame = dragDir > 0 ? headerFrame : footerFrame;
        BaseHeader part = dragDir > 0 ? header : footer;
        View view = dragDir > 0 ? headerView : footerView;
        // The header/footer sits right next to the moved content edge.
        frame.setTranslationY(dragDir > 0 ? offset - frame.getHeight() : offset + frame.getHeight());
        part.onDropAnim(view, offset);
        int limit = frame.getHeight() > 0 ? frame.getHeight()
                : (int) (60 * getResources().getDisplayMetrics().density);
        boolean past = Math.abs(offset) >= limit;
        if (past != pastLimit) {
            pastLimit = past;
            part.onLimitDes(view, past);
        }
    }

    private void endDrag() {
        if (dragDir == 0) {
            return;
        }
        int dir = dragDir;
        dragDir = 0;
        if (pastLimit) {
            if (dir > 0) {
                callFresh();
            } else {
                callLoadmore();
            }
        } else {
            // A drag released short of the limit snaps the content back at once, where the
            // library's SpringView animates the return.
            getContent().setTranslationY(0);
            hidePart(dir > 0 ? headerFrame : footerFrame);
        }
        pastLimit = false;
    }
}
