/*
 * Binds the back button and the my-course entry of CourseListActivity to its onViewClicked
 * handler. Each found view is kept in a field so unbind can remove its listener afterwards, and
 * unbind may run only once.
 */
package com.gartero.chat.activity.course;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class CourseListActivity_ViewBinding implements Unbinder {
  public CourseListActivity target;

  public View view2131363377;

  public View view2131366790;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // Searches the activity's whole window, so its layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(final CourseListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.flow_back, "method 'onViewClicked'");
    view2131363377 = view;
    // The debouncing listener drops further taps delivered before the current one finishes
    // dispatching, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_course, "method 'onViewClicked'");
    view2131366790 = view;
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
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366790.setOnClickListener(null);
    view2131366790 = null;
  }
}
