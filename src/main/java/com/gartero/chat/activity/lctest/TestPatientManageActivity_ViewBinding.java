/*
 * Connects iv_back and iv_download to the activity's onClick through debouncing listeners and
 * clears them in unbind.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TestPatientManageActivity_ViewBinding implements Unbinder {
  public TestPatientManageActivity target;

  public View view2131363377;

  public View view2131362068;

  @UiThread
  public TestPatientManageActivity_ViewBinding(TestPatientManageActivity target) {
    // Binds against the window's decor view, which needs the layout already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPatientManageActivity_ViewBinding(final TestPatientManageActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // If iv_download is missing, findRequiredView throws with "method 'onClick'" in the message,
    // after iv_back is already wired.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_download, "method 'onClick'");
    view2131362068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    // Removing the listener drops the view's link to the activity captured in the anonymous class.
    view2131362068.setOnClickListener(null);
    view2131362068 = null;
  }
}
