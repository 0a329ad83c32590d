/*
 * Connects six views in MyAccountActivity's window to the activity's onViewClicked(View), and
 * unbind removes those connections. The constructor finds each view by id under a root view and
 * stores it in a field. It then gives each view a click listener that passes the tapped view to
 * the activity, so onViewClicked must use that View to tell the six apart. unbind reads the same
 * fields to clear the listeners and drop the references, and it may run only once for each binding
 * object.
 */
package com.gartero.chat.activity.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class MyAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind checks this field for null to detect a second call.
   */
  public MyAccountActivity target;

  public View icChangeView;

  public View tvBankCardView;

  public View icIncomeView;

  public View btnChargeView;

  public View tvBillingView;

  public View view7f0a0631;

  @UiThread
  public MyAccountActivity_ViewBinding(MyAccountActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout, which must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAccountActivity_ViewBinding(final MyAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, so a layout that lacks any of these
    // ids fails while binding, not on a click.
    view = Utils.findRequiredView(source, R.id.ic_change, "method 'onViewClicked'");
    icChangeView = view;
    // The anonymous listener holds target, so this view keeps the activity reachable until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card, "method 'onViewClicked'");
    tvBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ic_income, "method 'onViewClicked'");
    icIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_charge, "method 'onViewClicked'");
    btnChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_billing, "method 'onViewClicked'");
    tvBillingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f0a0631 = view;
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
    MyAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so a repeated unbind stops at the check above instead of reaching
    // the nulled view fields.
    this.target = null;

    icChangeView.setOnClickListener(null);
    icChangeView = null;
    tvBankCardView.setOnClickListener(null);
    tvBankCardView = null;
    icIncomeView.setOnClickListener(null);
    icIncomeView = null;
    btnChargeView.setOnClickListener(null);
    btnChargeView = null;
    tvBillingView.setOnClickListener(null);
    tvBillingView = null;
    view7f0a0631.setOnClickListener(null);
    view7f0a0631 = null;
  }
}
