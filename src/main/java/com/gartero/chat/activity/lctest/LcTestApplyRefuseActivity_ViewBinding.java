/*
 * Sends clicks on the back and tv_commit views of LcTestApplyRefuseActivity to its onViewClicked
 * through debounced listeners. unbind detaches both and throws if repeated.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcTestApplyRefuseActivity_ViewBinding implements Unbinder {
  public LcTestApplyRefuseActivity target;

  public View viewBack;

  public View viewConfirm;

  @UiThread
  public LcTestApplyRefuseActivity_ViewBinding(LcTestApplyRefuseActivity target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestApplyRefuseActivity_ViewBinding(final LcTestApplyRefuseActivity target,
      View source) {
    this.target = target;

    View view;
    // Both views share onViewClicked, which is passed the clicked view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
