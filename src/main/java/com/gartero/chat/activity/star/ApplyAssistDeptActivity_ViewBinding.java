/*
 * Connects the iv_left view of ApplyAssistDeptActivity to the activity's onClick method and later
 * removes that connection. One constructor searches the window's decor view and the other searches
 * any root it is given. unbind must run exactly once, and a second call throws.
 */
package com.gartero.chat.activity.star;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ApplyAssistDeptActivity_ViewBinding implements Unbinder {
  public ApplyAssistDeptActivity target;

  public View ivMenu;

  @UiThread
  public ApplyAssistDeptActivity_ViewBinding(ApplyAssistDeptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAssistDeptActivity_ViewBinding(final ApplyAssistDeptActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivMenu = view;
    // The anonymous listener captures the constructor's target parameter, not the field, so only
    // clearing the listener in unbind releases the activity from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyAssistDeptActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    ivMenu.setOnClickListener(null);
    ivMenu = null;
  }
}
