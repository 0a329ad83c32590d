/*
 * Connects seven views of a DiscussListActivity window to the activity's onClick(View), and
 * disconnects them in unbind(). The constructor looks each view up by id under the given root and
 * stores it. It then gives the view a debounced listener that forwards the tapped view to the
 * activity. unbind() uses the stored references to detach the listeners. It then nulls them, so
 * the views no longer hold the activity.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussListActivity_ViewBinding implements Unbinder {
  public DiscussListActivity target;

  public View backView;

  public View successView;

  public View cancelView;

  public View submitView;

  public View submittedView;

  public View addDiscussView;

  public View teamView;

  @UiThread
  public DiscussListActivity_ViewBinding(DiscussListActivity target) {
    // Resolves views from the decor view, so the activity's layout must already be inflated into
    // its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussListActivity_ViewBinding(final DiscussListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when an id is not found, which makes all seven
    // ids mandatory in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debounced listener drops a click that arrives before the re-enable step posted by the
    // previous debounced click has run on the main thread, so rapid repeat taps call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    successView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onClick'");
    submittedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_active, "method 'onClick'");
    addDiscussView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_team, "method 'onClick'");
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind() fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener first matters, because the anonymous listeners capture target and
    // would otherwise keep the activity reachable through these views.
    backView.setOnClickListener(null);
    backView = null;
    successView.setOnClickListener(null);
    successView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    submittedView.setOnClickListener(null);
    submittedView = null;
    addDiscussView.setOnClickListener(null);
    addDiscussView = null;
    teamView.setOnClickListener(null);
    teamView = null;
  }
}
