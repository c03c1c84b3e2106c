// Stand-in for the XTabLayout library's tab strip (com.androidkun.xtablayout.XTabLayout): a row
// of equal-width tab labels with a line under the selected one. A tap selects a tab; the
// selection listeners hear of every change; setupWithViewPager makes one tab per page title and
// keeps tabs and pages in step.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Selects the tab of the page a ViewPager moves to. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final XTabLayout tabLayout;

        public TabLayoutOnPageChangeListener(XTabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        /**
         * Empty in this stub, so the underline moves only when a page is selected. In the library,
         * this listener moves the indicator along with the scroll offset while the page is
         * dragged.
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            tabLayout.selectTab(position, false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    public final class Tab {
        private final TextView view;
        private int position = -1;

        private Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(UNSELECTED_COLOR);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position, true);
                }
            });
        }

        public Tab setText(int resId) {
            view.setText(resId);
            return this;
        }

        /** The tab's index in its XTabLayout, or -1 before it is added. */
        public int getPosition() {
            return position;
        }
    }

    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int UNSELECTED_COLOR = 0xFF999999;

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int selected = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Unlike the library, whose tab strip takes colors and indicator styling from XML attributes,
     * this stub reads none of its own attributes. It always uses fixed grey colors, 14sp text and
     * a 2dp underline.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Adds the tab at the end; the first tab added is selected. */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        if (tabs.size() == 1) {
            selectTab(0, false);
        }
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Replaces the tabs with one per page of the pager's adapter, titled by getPageTitle. */
    public void setupWithViewPager(final ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        selected = -1;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                Tab tab = newTab();
                tab.view.setText(adapter.getPageTitle(i));
                addTab(tab);
            }
            selectTab(viewPager.getCurrentItem(), false);
        }
        viewPager.addOnPageChangeListener(new TabLayoutOnPageChangeListener(this));
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    /** fromUser: a tap, which reports a tap on the selected tab as reselected. */
    private void selectTab(int position, boolean fromUser) {
        if (position < 0 || position >= tabs.size()) {
            return;
        }
        Tab tab = tabs.get(position);
        if (position == selected) {
            if (fromUser) {
                for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                    l.onTabReselected(tab);
                }
            }
            return;
        }
        Tab old = selected >= 0 ? tabs.get(selected) : null;
        selected = position;
        for (Tab t : tabs) {
            t.view.setTextColor(t == tab ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
        invalidate();
        List<OnTabSelectedListener> current = new ArrayList<>(listeners);
        if (old != null) {
            for (OnTabSelectedListener l : current) {
                l.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener l : current) {
            l.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected >= 0) {
            View v = tabs.get(selected).view;
            float h = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(v.getLeft(), getHeight() - h, v.getRight(), getHeight(), indicatorPaint);
        }
    }
}
