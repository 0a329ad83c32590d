/*
 * Routes taps on the back view of a SearchCompActivity to its onClick through a debounced listener
 * and removes that listener on unbind; the constructor throws if the layout lacks the id.
 */
package com.gartero.chat.activity.mcase;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchCompActivity_ViewBinding implements Unbinder {
  public SearchCompActivity target;

  public View view2131363377;

  @UiThread
  public SearchCompActivity_ViewBinding(SearchCompActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCompActivity_ViewBinding(final SearchCompActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbinding twice is rejected here, because the first call nulls target and the stored view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
