/*
 * Wires five controls of a ConsultExpertActivity layout to the activity's single onClick handler:
 * back, area, filter, zh and subject. The constructor finds each one by id under the given root
 * and records it, because unbind must later detach the same view objects. unbind clears them and
 * the target, and throws if it is run twice.
 */
package com.gartero.chat.activity.friend;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ConsultExpertActivity_ViewBinding implements Unbinder {
  public ConsultExpertActivity target;

  public View view2131363377;

  public View view2131365284;

  public View view2131366778;

  public View view2131367123;

  public View view2131365752;

  @UiThread
  public ConsultExpertActivity_ViewBinding(ConsultExpertActivity target) {
    // For an activity, the decor view is the root, so lookups see the whole window once the layout
    // has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultExpertActivity_ViewBinding(final ConsultExpertActivity target, View source) {
    this.target = target;

    View view;
    // Ids here are written as com.gartero.chat.R in full, since this file imports no R. A missing
    // id throws IllegalStateException at once. Listeners already set on earlier views then stay in
    // place, and no binding is returned that could unbind them.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ibtn_back, "method 'onClick'");
    view2131363377 = view;
    // DebouncingOnClickListener forwards to doClick only when no other debounced click is still
    // pending, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_area, "method 'onClick'");
    view2131365284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_filter, "method 'onClick'");
    view2131366778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_zh, "method 'onClick'");
    view2131367123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_subject, "method 'onClick'");
    view2131365752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131365284.setOnClickListener(null);
    view2131365284 = null;
    view2131366778.setOnClickListener(null);
    view2131366778 = null;
    view2131367123.setOnClickListener(null);
    view2131367123 = null;
    view2131365752.setOnClickListener(null);
    view2131365752 = null;
  }
}
