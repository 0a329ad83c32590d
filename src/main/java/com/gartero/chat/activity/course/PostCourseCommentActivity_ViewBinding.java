/*
 * Connects the back button and the submit button of PostCourseCommentActivity to its single
 * onViewClicked handler, which tells them apart by the clicked view. Both views are held in fields
 * until unbind removes their listeners and clears them.
 */
package com.gartero.chat.activity.course;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class PostCourseCommentActivity_ViewBinding implements Unbinder {
  public PostCourseCommentActivity target;

  public View view2131363377;

  public View view2131361937;

  @UiThread
  public PostCourseCommentActivity_ViewBinding(PostCourseCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostCourseCommentActivity_ViewBinding(final PostCourseCommentActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.flow_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Submit goes through the same debounced handler, so rapid double taps on it are filtered
    // before reaching onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131361937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Guards against a repeated unbind; once target is null the bindings are treated as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131361937.setOnClickListener(null);
    view2131361937 = null;
  }
}
