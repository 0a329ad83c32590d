/*
 * Wires the image_back and btn_save views of an ArticleLabelAddActivity layout to the activity's
 * onViewClicked through debounced click listeners, and removes those listeners in unbind. Both
 * views share one handler, which receives the clicked view so it can tell them apart. The binding
 * must be unbound once, because a second unbind throws.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ArticleLabelAddActivity_ViewBinding implements Unbinder {
  public ArticleLabelAddActivity target;

  public View backView;

  public View actionView;

  @UiThread
  public ArticleLabelAddActivity_ViewBinding(ArticleLabelAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleLabelAddActivity_ViewBinding(final ArticleLabelAddActivity target, View source) {
    this.target = target;

    View view;
    // The back view here uses the image_back id, not iv_back, so the layout must contain
    // image_back or construction throws.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.image_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "method 'onViewClicked'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
