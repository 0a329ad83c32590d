/*
 * Connects five views of MyBankCardActivity to its single onViewClicked(View) handler, and unbind
 * removes them again. Each view is found by id under the root and kept in its field, including
 * text_a, which is stored in view7f0a0cb2. Each view then gets a listener that forwards the tapped
 * view. Both constructors must run on the UI thread, and unbind works once.
 */
package com.gartero.chat.activity.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class MyBankCardActivity_ViewBinding implements Unbinder {
  public MyBankCardActivity target;

  public View view7f0a0631;

  public View tvCustomerServiceView;

  public View view7f0a0cb2;

  public View tvUpdateCardView;

  public View tvAddBankCardView;

  @UiThread
  public MyBankCardActivity_ViewBinding(MyBankCardActivity target) {
    // The decor view is the root, so all five ids must exist in the activity's layout by the time
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBankCardActivity_ViewBinding(final MyBankCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws on a missing id, so one absent id aborts the whole binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0631 = view;
    // The listener captures target, which ties the activity's lifetime to this view until unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onViewClicked'");
    tvCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_a, "method 'onViewClicked'");
    view7f0a0cb2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_card, "method 'onViewClicked'");
    tvUpdateCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_bank_card, "method 'onViewClicked'");
    tvAddBankCardView = view;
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
    MyBankCardActivity target = this.target;
    // A second unbind throws IllegalStateException here rather than a NullPointerException on the
    // nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a0631.setOnClickListener(null);
    view7f0a0631 = null;
    tvCustomerServiceView.setOnClickListener(null);
    tvCustomerServiceView = null;
    view7f0a0cb2.setOnClickListener(null);
    view7f0a0cb2 = null;
    tvUpdateCardView.setOnClickListener(null);
    tvUpdateCardView = null;
    tvAddBankCardView.setOnClickListener(null);
    tvAddBankCardView = null;
  }
}
