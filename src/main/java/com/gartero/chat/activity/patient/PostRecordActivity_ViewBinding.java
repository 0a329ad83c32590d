/*
 * Connects the iv_back and tv_update views of a PostRecordActivity to its onClick(View) through
 * debouncing listeners, and removes them once in unbind. The target field is set on construction
 * and cleared by the first unbind.
 */
package com.gartero.chat.activity.patient;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class PostRecordActivity_ViewBinding implements Unbinder {
  public PostRecordActivity target;

  public View firstView;

  public View secondView;

  @UiThread
  public PostRecordActivity_ViewBinding(PostRecordActivity target) {
    // Lookups run from the decor view, so the activity's content must be set before this
    // constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostRecordActivity_ViewBinding(final PostRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    firstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both ids are required; if tv_update is missing, the iv_back listener attached just before
    // stays in place, because construction throws.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_update, "method 'onClick'");
    secondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostRecordActivity target = this.target;
    // Clearing target before the views makes a second unbind throw instead of acting on null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the captured activity, so removing it, not just nulling the field, is
    // what ends click delivery.
    firstView.setOnClickListener(null);
    firstView = null;
    secondView.setOnClickListener(null);
    secondView = null;
  }
}
