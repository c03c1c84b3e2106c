/*
 * Binds TestAct's eight view fields to the inflated layout and routes clicks on its seven buttons
 * to onViewClicked, then undoes all of it in unbind. The constructor writes the activity's fields
 * directly and keeps its own reference to each button, so unbind can detach the listeners later.
 * One instance serves one activity, and unbind may run only once, since a second call throws.
 */
package com.dorlebex.hitfitpro.test;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class TestAct_ViewBinding implements Unbinder {
    private TestAct activity;

    private View button2View;
    private View button3View;
    private View button4View;
    private View button5View;
    private View button6View;
    private View button7View;
    private View button8View;

    /**
     * Each findRequiredView throws an IllegalStateException when the id is absent from source,
     * using the description string to name the field and method. A layout lacking any of these ids
     * therefore fails at bind time rather than on the first click.
     */
    public TestAct_ViewBinding(final TestAct activity, View source) {
        this.activity = activity;

        View view;
        view = Utils.findRequiredView(source, R.id.button2, "field 'button2' and method 'onViewClicked'");
        activity.button2 = Utils.castView(view, R.id.button2, "field 'button2'", Button.class);
        button2View = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its reset,
        // so a quick double tap reaches onViewClicked once. The View passed to doClick is the
        // clicked button, which lets the shared handler switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button3, "field 'button3' and method 'onViewClicked'");
        activity.button3 = Utils.castView(view, R.id.button3, "field 'button3'", Button.class);
        button3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button4, "field 'button4' and method 'onViewClicked'");
        activity.button4 = Utils.castView(view, R.id.button4, "field 'button4'", Button.class);
        button4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button5, "field 'button5' and method 'onViewClicked'");
        activity.button5 = Utils.castView(view, R.id.button5, "field 'button5'", Button.class);
        button5View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button6, "field 'button6' and method 'onViewClicked'");
        activity.button6 = Utils.castView(view, R.id.button6, "field 'button6'", Button.class);
        button6View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        // printArea takes no listener, so it is found and cast in one step and no View reference
        // is kept for it.
        activity.printArea = Utils.findRequiredViewAsType(source, R.id.print_area, "field 'printArea'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button7, "field 'button7' and method 'onViewClicked'");
        activity.button7 = Utils.castView(view, R.id.button7, "field 'button7'", Button.class);
        button7View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.button8, "field 'button8' and method 'onViewClicked'");
        activity.button8 = Utils.castView(view, R.id.button8, "field 'button8'", Button.class);
        button8View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                activity.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        TestAct target = activity;
        // Nulling activity right after this check marks the binding as used, so a second unbind
        // fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.button2 = null;
        target.button3 = null;
        target.button4 = null;
        target.button5 = null;
        target.button6 = null;
        target.printArea = null;
        target.button7 = null;
        target.button8 = null;

        // Each stored button has its listener removed before the reference is dropped. The
        // listeners capture the activity, so leaving them attached would keep it reachable through
        // the view tree.
        button2View.setOnClickListener(null);
        button2View = null;
        button3View.setOnClickListener(null);
        button3View = null;
        button4View.setOnClickListener(null);
        button4View = null;
        button5View.setOnClickListener(null);
        button5View = null;
        button6View.setOnClickListener(null);
        button6View = null;
        button7View.setOnClickListener(null);
        button7View = null;
        button8View.setOnClickListener(null);
        button8View = null;
    }
}
