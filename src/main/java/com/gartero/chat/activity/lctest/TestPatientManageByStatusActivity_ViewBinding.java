/*
 * Binds the single iv_left view to the activity's onClick through a debouncing listener and
 * removes it in unbind.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TestPatientManageByStatusActivity_ViewBinding implements Unbinder {
  public TestPatientManageByStatusActivity target;

  public View view2131363377;

  @UiThread
  public TestPatientManageByStatusActivity_ViewBinding(TestPatientManageByStatusActivity target) {
    // The decor view is searched, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPatientManageByStatusActivity_ViewBinding(
      final TestPatientManageByStatusActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_left, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Double taps within one debounce window reach onClick only once.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeated unbind, since target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listener frees the reference to the activity that it captured.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
