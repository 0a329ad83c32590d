/*
 * Wires four views of CourseDetailActivity (back, share, favourite and study) to its onViewClicked
 * method, so every one of these taps lands in a single handler that tells them apart by the view
 * passed in. The constructor looks each view up in the given root, keeps it in its own field and
 * installs a click listener. unbind later detaches those listeners and drops the references, and
 * may be called only once.
 */
package com.gartero.chat.activity.course;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class CourseDetailActivity_ViewBinding implements Unbinder {
  public CourseDetailActivity target;

  public View view2131363377;

  public View view2131365738;

  public View view2131366774;

  public View view2131366684;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // With no root given, the activity's window decor view is searched, so the activity's content
    // must already be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this view, this throws an exception naming the 'onViewClicked' binding
    // instead of returning null.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131365738 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fav, "method 'onViewClicked'");
    view2131366774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_study, "method 'onViewClicked'");
    view2131366684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws, so each binding must be paired with
    // exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131365738.setOnClickListener(null);
    view2131365738 = null;
    view2131366774.setOnClickListener(null);
    view2131366774 = null;
    view2131366684.setOnClickListener(null);
    view2131366684 = null;
  }
}
