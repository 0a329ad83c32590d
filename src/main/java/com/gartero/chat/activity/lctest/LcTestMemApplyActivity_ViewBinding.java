/*
 * Attaches one debounced listener to the view with id iv_back in an LcTestMemApplyActivity layout
 * and removes it in unbind. Unlike the other bindings here, the listener calls onClick with no
 * argument.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class LcTestMemApplyActivity_ViewBinding implements Unbinder {
  public LcTestMemApplyActivity activity;

  public View clickView1;

  @UiThread
  public LcTestMemApplyActivity_ViewBinding(LcTestMemApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestMemApplyActivity_ViewBinding(final LcTestMemApplyActivity target, View source) {
    this.activity = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    clickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // The clicked view is dropped here; this no-argument onClick is reached only through
        // iv_back.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on reuse, because activity is nulled below on the first call.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    clickView1.setOnClickListener(null);
    clickView1 = null;
  }
}
