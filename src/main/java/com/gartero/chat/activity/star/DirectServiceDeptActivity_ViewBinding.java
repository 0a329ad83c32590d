/*
 * Binds the iv_left view of DirectServiceDeptActivity so its clicks reach the activity's onClick
 * method. unbind removes the listener and drops the references, and it may be called only once.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DirectServiceDeptActivity_ViewBinding implements Unbinder {
  public DirectServiceDeptActivity target;

  public View ivMenu;

  @UiThread
  public DirectServiceDeptActivity_ViewBinding(DirectServiceDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DirectServiceDeptActivity_ViewBinding(final DirectServiceDeptActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivMenu = view;
    // The DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // it after the previous click, so quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DirectServiceDeptActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
