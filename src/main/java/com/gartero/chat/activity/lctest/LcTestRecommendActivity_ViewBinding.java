/*
 * Attaches debouncing click listeners to the views with ids iv_back, ll_select_doctor and
 * tv_submit, each passing the clicked view to target.onClick, and unbind removes them again; both
 * steps run on the main thread.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcTestRecommendActivity_ViewBinding implements Unbinder {
  public LcTestRecommendActivity target;

  public View view2131363377;

  public View view2131365678;

  public View view2131366781;

  @UiThread
  public LcTestRecommendActivity_ViewBinding(LcTestRecommendActivity target) {
    // Delegates with the decor view as the lookup root, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestRecommendActivity_ViewBinding(final LcTestRecommendActivity target, View source) {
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
    // ll_select_doctor and tv_submit arrive at the same onClick as iv_back, so that method tells
    // them apart only by the view's id.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_select_doctor, "method 'onClick'");
    view2131365678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_submit, "method 'onClick'");
    view2131366781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener breaks the view-to-activity link that the anonymous listener holds.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131365678.setOnClickListener(null);
    view2131365678 = null;
    view2131366781.setOnClickListener(null);
    view2131366781 = null;
  }
}
