/*
 * Binds the close, img_add and txt_cxl views to the activity's onClick through debouncing
 * listeners. unbind removes them in the same order the constructor set them.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TestKjDetailActivity_ViewBinding implements Unbinder {
  public TestKjDetailActivity target;

  public View view2131363377;

  public View view2131362081;

  public View view2131362126;

  @UiThread
  public TestKjDetailActivity_ViewBinding(TestKjDetailActivity target) {
    // Uses the decor view as the root, so bind only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestKjDetailActivity_ViewBinding(final TestKjDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.close, "method 'onClick'");
    // Here view2131363377 holds the view with id close.
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // img_add and txt_cxl share onClick with close, so that method must switch on the clicked
    // view's id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.img_add, "method 'onClick'");
    view2131362081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.txt_cxl, "method 'onClick'");
    view2131362126 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // After the first unbind target is null, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    // Clearing each listener breaks the view's hold on the activity captured by the anonymous
    // class.
    view2131362081.setOnClickListener(null);
    view2131362081 = null;
    view2131362126.setOnClickListener(null);
    view2131362126 = null;
  }
}
