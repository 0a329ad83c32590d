/*
 * Binds the back, btn_del and btn_trans views of DelTestMemActivity to its onClick through
 * debounced listeners, which ignore a click arriving too soon after the previous one. Each view is
 * kept so unbind can remove its listener.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DelTestMemActivity_ViewBinding implements Unbinder {
  public DelTestMemActivity target;

  public View viewBack;

  public View viewContinue;

  public View viewComplete;

  @UiThread
  public DelTestMemActivity_ViewBinding(DelTestMemActivity target) {
    // The root is the window's decor view, so lookups cover the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DelTestMemActivity_ViewBinding(final DelTestMemActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewContinue holds btn_del and viewComplete holds btn_trans. Both reach the same onClick,
    // which receives the clicked view.
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onClick'");
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_trans, "method 'onClick'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
