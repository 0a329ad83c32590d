/*
 * Wires CircleSelectorActivity's back, submit and create-circle views to its onClick(View), each
 * through a debounced listener, and sets no activity fields. The views are kept here only so
 * unbind can remove the listeners. unbind works once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class CircleSelectorActivity_ViewBinding implements Unbinder {
  public CircleSelectorActivity target;

  public View viewIvBack;

  public View viewBtnSubmit;

  /**
   * viewBtnMore holds the tv_create_circle view.
   */
  public View viewBtnMore;

  @UiThread
  public CircleSelectorActivity_ViewBinding(CircleSelectorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleSelectorActivity_ViewBinding(final CircleSelectorActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing, so all three views must be present in the layout.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_submit's id comes from the app's R class imported above.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_create_circle, "method 'onClick'");
    viewBtnMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CircleSelectorActivity target = this.target;
    // target is the bound flag; clearing it first makes a repeated unbind fail immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener captures the activity, so removing them stops these views from keeping it
    // reachable.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnMore.setOnClickListener(null);
    viewBtnMore = null;
  }
}
