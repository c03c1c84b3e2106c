/*
 * Wires the map screen's layout to AppGpsMapShowActivity. The constructor looks up the map
 * container, the location button, the back button and the content layout by id, then stores them
 * in the activity's fields. Both buttons send clicks to the activity's single onViewClicked(View),
 * which switches on the view id. unbind clears the fields and detaches both listeners, and it must
 * not be called twice.
 */
package com.dorlebex.hitfitpro.main.sportdetail.appgpssport;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class AppGpsMapShowActivity_ViewBinding implements Unbinder {
    private AppGpsMapShowActivity target;

    private View viewBtnLocation;

    private View viewIvBackMap;

    public AppGpsMapShowActivity_ViewBinding(final AppGpsMapShowActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not a FrameLayout.
        target.mapContent = Utils.findRequiredViewAsType(source, R.id.map_content, "field 'mapContent'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
        target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", ImageView.class);
        viewBtnLocation = view;
        // Passes the clicked view through, so onViewClicked can tell the two buttons apart by id.
        // The debounce drops a second click that comes before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The layout id is iv_back_map while the field is ivBack. The lookup is by id, so only the
        // id has to match the layout.
        view = Utils.findRequiredView(source, R.id.iv_back_map, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back_map, "field 'ivBack'", ImageView.class);
        // Both button views are held here so unbind can remove their listeners.
        viewIvBackMap = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mapContentLayout = Utils.findRequiredViewAsType(source, R.id.map_content_layout, "field 'mapContentLayout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AppGpsMapShowActivity target = this.target;
        // Guards against a second unbind once target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapContent = null;
        target.btnLocation = null;
        target.ivBack = null;
        target.mapContentLayout = null;

        // Each listener is removed and its view reference dropped, so neither button keeps the
        // activity reachable.
        viewBtnLocation.setOnClickListener(null);
        viewBtnLocation = null;
        viewIvBackMap.setOnClickListener(null);
        viewIvBackMap = null;
    }
}
