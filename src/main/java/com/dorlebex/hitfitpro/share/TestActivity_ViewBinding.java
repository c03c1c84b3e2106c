/*
 * Connects five buttons in the layout to TestActivity's session methods. The constructor looks up
 * each button by id, keeps a reference to it, and installs a debouncing click listener that
 * forwards to the matching method on the target. unbind() undoes this by clearing the target,
 * every listener and every view reference. A second unbind() finds the target already null and
 * throws IllegalStateException. Because unbind() dereferences the stored views, it only works on a
 * binding whose constructor completed.
 */
package com.dorlebex.hitfitpro.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlebex.connectgear.R;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View startSessionView;

  private View insertSegmentView;

  private View deleteSessionView;

  private View stopSessionView;

  private View readSessionView;

  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if source has no view with this id, and the description string names
    // the method in that error. A layout missing this button therefore fails when it is bound, not
    // when it is clicked.
    view = Utils.findRequiredView(source, R.id.btn_start_session, "method 'startSession'");
    startSessionView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks until it re-enables itself on the main
    // thread. A quick double tap thus calls startSession once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop_session, "method 'stopSession'");
    stopSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.stopSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_insert_segment, "method 'insertSegment'");
    insertSegmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.insertSegment();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_read_session, "method 'readSession'");
    readSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.readSession();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_session, "method 'deleteSessions'");
    deleteSessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.deleteSessions();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so the null check also guards
    // against a second unbind.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each anonymous listener captures target. Clearing the listeners before dropping the view
    // references stops the views from keeping the activity reachable.
    startSessionView.setOnClickListener(null);
    startSessionView = null;
    stopSessionView.setOnClickListener(null);
    stopSessionView = null;
    insertSegmentView.setOnClickListener(null);
    insertSegmentView = null;
    readSessionView.setOnClickListener(null);
    readSessionView = null;
    deleteSessionView.setOnClickListener(null);
    deleteSessionView = null;
  }
}
