/*
 * Wires the iv_back and bt_sure views of an ApplyRefuseActivity layout so that each click is
 * forwarded to the activity's onViewClicked, and later detaches them again. The constructor looks
 * up both views and installs debounced listeners. unbind must run once, after which the binding
 * holds no references.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ApplyRefuseActivity_ViewBinding implements Unbinder {
  public ApplyRefuseActivity target;

  public View backView;

  public View actionView;

  @UiThread
  public ApplyRefuseActivity_ViewBinding(ApplyRefuseActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set before
    // this constructor runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRefuseActivity_ViewBinding(final ApplyRefuseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.bt_sure, "method 'onViewClicked'");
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
    // Calling unbind a second time throws here instead of failing later on a nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
