/*
 * Binds three views of ConfirmBookCallServicePhoneActivity, tv_take_call, tv_cancel and tv_other,
 * each to the activity's single onViewClicked(View) through a debounced listener, so the handler
 * must branch on the view's id. unbind detaches all three and clears the activity reference, once
 * only.
 */
package com.gartero.chat.activity.patient;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class ConfirmBookCallServicePhoneActivity_ViewBinding implements Unbinder {
  public ConfirmBookCallServicePhoneActivity target;

  public View tvTakeCallView;

  public View tvCancelView;

  public View tvOtherView;

  @UiThread
  public ConfirmBookCallServicePhoneActivity_ViewBinding(ConfirmBookCallServicePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmBookCallServicePhoneActivity_ViewBinding(final ConfirmBookCallServicePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The handler here is onViewClicked rather than onClick, and the description names it, so a
    // missing view's error points at that method.
    view = Utils.findRequiredView(source, R.id.tv_take_call, "method 'onViewClicked'");
    tvTakeCallView = view;
    // Taps on any of the three views within the same frame collapse to one, since the debounce
    // flag is shared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "method 'onViewClicked'");
    tvOtherView = view;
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
    ConfirmBookCallServicePhoneActivity target = this.target;
    // Throws on a repeat call, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view loses its listener before its field is cleared, so neither the views nor the
    // captured activity stay referenced.
    tvTakeCallView.setOnClickListener(null);
    tvTakeCallView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvOtherView.setOnClickListener(null);
    tvOtherView = null;
  }
}
