/*
 * Binds FAQActivity's back button, title, right-hand text view and WebView from the inflated
 * layout. Only the back button gets a debounced click listener, which calls onViewClicked().
 * unbind() clears those four fields and detaches the listener, and it throws if called a second
 * time.
 */
package com.dorlebex.hitfitpro.main.sidepage;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class FAQActivity_ViewBinding implements Unbinder {
    private FAQActivity target;

    private View viewGoBack;

    /**
     * Every lookup is required, so a layout without any of these ids throws IllegalStateException
     * here. title is looked up under butterknife.R.id.title rather than the app's R.
     */
    public FAQActivity_ViewBinding(final FAQActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.goBack, "field 'goBack' and method 'onViewClicked'");
        target.goBack = Utils.castView(view, R.id.goBack, "field 'goBack'", ImageView.class);
        viewGoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        FAQActivity target = this.target;
        // this.target doubles as the bound flag. It is cleared before the fields, so a repeat call
        // fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.goBack = null;
        target.title = null;
        target.tvRight = null;
        target.webView = null;

        viewGoBack.setOnClickListener(null);
        viewGoBack = null;
    }
}
