/*
 * Attaches one debounced listener to CircleMemberListActivity's btn_back view that calls the
 * activity's no-argument onClick, and removes it again in unbind.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class CircleMemberListActivity_ViewBinding implements Unbinder {
  public CircleMemberListActivity target;

  public View viewIvBack;

  @UiThread
  public CircleMemberListActivity_ViewBinding(CircleMemberListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleMemberListActivity_ViewBinding(final CircleMemberListActivity target, View source) {
    this.target = target;

    View view;
    // The view is stored as viewIvBack only so unbind can reach it; because onClick takes no
    // argument, the tapped view is not passed on.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleMemberListActivity target = this.target;
    // unbind may run once: target is set to null to mark it done, and a repeat call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
