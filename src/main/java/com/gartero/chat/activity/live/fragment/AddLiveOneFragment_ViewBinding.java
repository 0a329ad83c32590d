/*
 * Routes clicks on AddLiveOneFragment's select_time view to the fragment's onClick through
 * ButterKnife's debouncing listener, and detaches the listener in unbind.
 */
package com.gartero.chat.activity.live.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class AddLiveOneFragment_ViewBinding implements Unbinder {
  public AddLiveOneFragment target;

  public View backView;

  @UiThread
  public AddLiveOneFragment_ViewBinding(final AddLiveOneFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.select_time, "method 'onClick'");
    backView = view;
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

    backView.setOnClickListener(null);
    backView = null;
  }
}
