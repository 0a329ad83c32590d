/*
 * Binds the btn_save view of PayResultActivity, which is kept in view7f0a014f, to the activity's
 * onViewClicked(View). unbind removes that listener once and clears both references.
 */
package com.gartero.chat.activity.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  public PayResultActivity target;

  public View view7f0a014f;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_save is missing under source.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    view7f0a014f = view;
    // The listener holds target until unbind sets the view's listener to null.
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
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f0a014f.setOnClickListener(null);
    view7f0a014f = null;
  }
}
