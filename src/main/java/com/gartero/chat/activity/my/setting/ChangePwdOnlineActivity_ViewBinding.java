/*
 * Wires the back and submit views of ChangePwdOnlineActivity to its onClick(View) through
 * ButterKnife and keeps each view so unbind can remove its listener; no fields of the activity are
 * assigned here.
 */
package com.gartero.chat.activity.my.setting;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePwdOnlineActivity_ViewBinding implements Unbinder {
  public ChangePwdOnlineActivity target;

  public View submitView;

  public View backView;

  @UiThread
  public ChangePwdOnlineActivity_ViewBinding(ChangePwdOnlineActivity target) {
    // Uses the window's decor view as the search root, so both ids must be in the activity's view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdOnlineActivity_ViewBinding(final ChangePwdOnlineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    // ButterKnife's debouncing listener ignores a click that follows another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target right after this check makes a second unbind throw instead of touching
    // listeners already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
