/*
 * Routes clicks on iv_back and btn_submit to the activity's single onClick, which receives the
 * clicked View to decide between them. The constructor binds both views, and unbind clears the
 * listeners and fields. A second unbind throws.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectAddressContactActivity_ViewBinding implements Unbinder {
  public SelectAddressContactActivity target;

  public View backView;

  public View submitView;

  @UiThread
  public SelectAddressContactActivity_ViewBinding(SelectAddressContactActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs or the
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectAddressContactActivity_ViewBinding(final SelectAddressContactActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like iv_back above, btn_submit is required, and a missing id throws IllegalStateException.
    // Its debounced listener ignores a repeat tap until it re-enables on the next main-thread
    // pass.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectAddressContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes any later unbind fail at the guard above.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
