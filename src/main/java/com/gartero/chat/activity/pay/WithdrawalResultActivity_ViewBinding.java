/*
 * Attaches one click handler on the activity to its iv_back and btn_save views and detaches it
 * again in unbind. The one-argument constructor searches the window's decor view, and unbind may
 * run once after construction.
 */
package com.gartero.chat.activity.pay;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WithdrawalResultActivity_ViewBinding implements Unbinder {
  public WithdrawalResultActivity target;

  /**
   * The iv_back view, kept only so unbind can clear its listener; button2 holds btn_save.
   */
  public View button1;

  public View button2;

  @UiThread
  public WithdrawalResultActivity_ViewBinding(WithdrawalResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalResultActivity_ViewBinding(final WithdrawalResultActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if iv_back is absent from source, so the layout must already be
    // inflated.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeat call finds target null and throws instead of dereferencing the cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
  }
}
