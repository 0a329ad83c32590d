/*
 * Wires the back image iv_back and the tv_certain view of AllergicHistoryActivity to the
 * activity's single onClick(View) method, then detaches them later. The constructor finds each
 * view under a root, keeps it in a field and installs a debouncing listener. unbind() reverses
 * this and may run only once per instance.
 */
package com.gartero.chat.activity.patient.pacase;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AllergicHistoryActivity_ViewBinding implements Unbinder {
  public AllergicHistoryActivity target;

  public View button1;

  public View button2;

  @UiThread
  public AllergicHistoryActivity_ViewBinding(AllergicHistoryActivity target) {
    // The decor view covers the whole window, so this form finds the ids only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllergicHistoryActivity_ViewBinding(final AllergicHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_certain, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind() fails here, before any listener is touched, so the views are never cleared
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
  }
}
