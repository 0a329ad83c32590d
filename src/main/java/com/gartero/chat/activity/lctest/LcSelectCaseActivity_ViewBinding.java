/*
 * Routes clicks on the back, tv_confirm and tv_add_case views of LcSelectCaseActivity to its
 * onClick through debounced listeners. unbind removes them and can run only once.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcSelectCaseActivity_ViewBinding implements Unbinder {
  public LcSelectCaseActivity target;

  public View viewBack;

  public View viewHistory;

  public View viewAdd;

  @UiThread
  public LcSelectCaseActivity_ViewBinding(LcSelectCaseActivity target) {
    // Looks views up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcSelectCaseActivity_ViewBinding(final LcSelectCaseActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids throw at bind time rather than on the first click.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // viewHistory holds tv_confirm, and viewAdd holds tv_add_case; all three listeners pass the
    // clicked view to the same onClick.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_case, "method 'onClick'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The guard makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
  }
}
