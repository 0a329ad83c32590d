/*
 * Hooks CircleSearchActivity's cancel button to its no-argument onClick through a debounced
 * listener, and detaches the listener on unbind.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class CircleSearchActivity_ViewBinding implements Unbinder {
  public CircleSearchActivity target;

  public View viewBtnCancel;

  @UiThread
  public CircleSearchActivity_ViewBinding(CircleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleSearchActivity_ViewBinding(final CircleSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_cancel is absent, so a missing cancel button fails at bind
    // time.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is not forwarded, because onClick takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    CircleSearchActivity target = this.target;
    // A null target means the binding is already unbound, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
