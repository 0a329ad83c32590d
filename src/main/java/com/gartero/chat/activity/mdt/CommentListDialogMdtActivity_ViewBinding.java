/*
 * Connects three views in a CommentListDialogMdtActivity window to the activity's onClick(View)
 * handler, and disconnects them later. Each view is found by resource id and kept in a field. Each
 * gets a debounced listener that passes the tapped view on. unbind() removes those listeners and
 * clears every reference, and it can run only once per instance.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class CommentListDialogMdtActivity_ViewBinding implements Unbinder {
  public CommentListDialogMdtActivity target;

  public View reportCloseView;

  public View releaseView;

  public View applyView;

  @UiThread
  public CommentListDialogMdtActivity_ViewBinding(CommentListDialogMdtActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentListDialogMdtActivity_ViewBinding(final CommentListDialogMdtActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent from the source hierarchy, so a layout mismatch fails here and not later as a
    // null.
    view = Utils.findRequiredView(source, R.id.id_0733, "method 'onClick'");
    reportCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_167f, "method 'onClick'");
    releaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_0369, "method 'onClick'");
    applyView = view;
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
    // Nulling target first makes a second call throw before it touches fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    reportCloseView.setOnClickListener(null);
    reportCloseView = null;
    releaseView.setOnClickListener(null);
    releaseView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
