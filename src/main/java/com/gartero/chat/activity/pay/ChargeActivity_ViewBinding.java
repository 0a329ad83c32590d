/*
 * Routes taps on the submit button, the pay-style row (R.id.layoutPayStyle) and the back image of
 * ChargeActivity to onViewClicked, and removes the routes in unbind. Each view is required under
 * the root. One missing id throws IllegalStateException and stops binding at that view.
 */
package com.gartero.chat.activity.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class ChargeActivity_ViewBinding implements Unbinder {
  public ChargeActivity target;

  public View btnSubmitView;

  public View layoutPayStyleView;

  public View ivBackView;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The caller supplies the root to search; the one-argument constructor passes the window's decor
   * view.
   */
  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    // A DebouncingOnClickListener forwards one tap and ignores others until the main thread
    // re-enables clicks, so a quick double tap on submit reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutPayStyle, "method 'onViewClicked'");
    layoutPayStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The order mirrors construction, and each field is nulled only after its listener is removed.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layoutPayStyleView.setOnClickListener(null);
    layoutPayStyleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
