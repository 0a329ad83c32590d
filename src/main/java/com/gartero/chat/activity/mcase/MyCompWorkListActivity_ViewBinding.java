/*
 * Binds the back view of MyCompWorkListActivity so that a debounced tap calls the activity's
 * onClick(View), and unbind() removes that listener once, throwing on a second call.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyCompWorkListActivity_ViewBinding implements Unbinder {
  public MyCompWorkListActivity target;

  public View viewIvBack;

  @UiThread
  public MyCompWorkListActivity_ViewBinding(MyCompWorkListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCompWorkListActivity_ViewBinding(final MyCompWorkListActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if R.id.iv_back is not under source, so the layout must contain it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
