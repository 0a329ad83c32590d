/*
 * Binds the iv_close view of PayPasswordInputActivity to the activity's onViewClicked(View) and
 * unbinds it once. The view is found under the given root and kept in ivCloseView, so unbind can
 * later remove its click listener.
 */
package com.gartero.chat.activity.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PayPasswordInputActivity_ViewBinding implements Unbinder {
  public PayPasswordInputActivity target;

  public View ivCloseView;

  @UiThread
  public PayPasswordInputActivity_ViewBinding(PayPasswordInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordInputActivity_ViewBinding(final PayPasswordInputActivity target, View source) {
    this.target = target;

    View view;
    // Throws during binding if iv_close is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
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
    PayPasswordInputActivity target = this.target;
    // Guards against a second unbind, since target and ivCloseView are nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
