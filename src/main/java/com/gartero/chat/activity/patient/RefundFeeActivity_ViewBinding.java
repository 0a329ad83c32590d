/*
 * Binds the submit and back buttons of RefundFeeActivity to its onClick, passing the tapped view
 * so the activity can branch on its id. Both views are required. If R.id.btn_back is missing,
 * construction throws after submit is already wired.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class RefundFeeActivity_ViewBinding implements Unbinder {
  public RefundFeeActivity target;

  public View btnSubmitView;

  public View btnBackView;

  @UiThread
  public RefundFeeActivity_ViewBinding(RefundFeeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundFeeActivity_ViewBinding(final RefundFeeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundFeeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the views, so a repeated unbind hits the null check above and
    // throws instead of touching the nulled fields.
    this.target = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
