/*
 * Connects a back view and a confirm view of a DiscussVerdictEditActivity window to the activity's
 * onViewClicked(View). It does this through debounced listeners, and removes them in unbind(). The
 * two fields keep the views so unbind() can reach them. unbind() may run only once.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DiscussVerdictEditActivity_ViewBinding implements Unbinder {
  public DiscussVerdictEditActivity target;

  public View backView;

  public View confirmView;

  @UiThread
  public DiscussVerdictEditActivity_ViewBinding(DiscussVerdictEditActivity target) {
    // Binds against the decor view, which holds the views only after the activity's content view
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscussVerdictEditActivity_ViewBinding(final DiscussVerdictEditActivity target,
      View source) {
    this.target = target;

    View view;
    // Both views forward to onViewClicked, not onClick, so the activity must declare that method
    // taking a View.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
