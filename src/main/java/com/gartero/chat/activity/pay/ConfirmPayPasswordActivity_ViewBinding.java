/*
 * Binds the submit button and the back image of ConfirmPayPasswordActivity to its onViewClicked
 * through debouncing listeners; the back image is held in view7f0a0631. unbind may be called once:
 * it nulls target, removes both listeners and drops both views.
 */
package com.gartero.chat.activity.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class ConfirmPayPasswordActivity_ViewBinding implements Unbinder {
  public ConfirmPayPasswordActivity target;

  public View btnSubmitView;

  public View view7f0a0631;

  @UiThread
  public ConfirmPayPasswordActivity_ViewBinding(ConfirmPayPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmPayPasswordActivity_ViewBinding(final ConfirmPayPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A missing R.id.btn_submit throws here, before the back image is looked up.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // view7f0a0631 holds the R.id.iv_back view so that unbind can remove its listener.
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
    ConfirmPayPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views makes a second unbind fail fast at the check above.
    this.target = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    view7f0a0631.setOnClickListener(null);
    view7f0a0631 = null;
  }
}
