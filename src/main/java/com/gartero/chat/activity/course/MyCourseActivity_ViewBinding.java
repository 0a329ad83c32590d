/*
 * Binds the back button of MyCourseActivity to its onViewClicked handler and keeps the view so
 * unbind can detach the listener; calling unbind twice throws IllegalStateException.
 */
package com.gartero.chat.activity.course;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class MyCourseActivity_ViewBinding implements Unbinder {
  public MyCourseActivity target;

  public View view2131363377;

  @UiThread
  public MyCourseActivity_ViewBinding(MyCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseActivity_ViewBinding(final MyCourseActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing from the layout, this throws rather than returning null.
    view = Utils.findRequiredView(source, R.id.flow_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so the guard above rejects any later unbind, even though the view
    // clean-up follows.
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
