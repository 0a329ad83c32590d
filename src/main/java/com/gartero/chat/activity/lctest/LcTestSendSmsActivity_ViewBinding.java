/*
 * Binds the ids iv_back, tv_refresh, tv_resend_sms and tv_submit under a root view and gives each
 * a debouncing listener that forwards the clicked view to the activity's onClick. unbind undoes
 * all four in the same order. A missing id makes construction throw, and unbinding twice throws.
 */
package com.gartero.chat.activity.lctest;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LcTestSendSmsActivity_ViewBinding implements Unbinder {
  public LcTestSendSmsActivity target;

  public View view2131363377;

  public View view2131363419;

  public View tvResendSmsView;

  public View view2131366781;

  @UiThread
  public LcTestSendSmsActivity_ViewBinding(LcTestSendSmsActivity target) {
    // The decor view contains the content layout only after setContentView, so bind after that
    // call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LcTestSendSmsActivity_ViewBinding(final LcTestSendSmsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onClick'");
    // view2131363419 holds the tv_refresh view here, and unbind relies on it being non-null.
    view2131363419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resend_sms, "method 'onClick'");
    tvResendSmsView = view;
    // Each debounced click reaches onClick with the clicked view, so resend and submit must be
    // told apart by id in the activity; fast repeat taps within one debounce window are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131366781 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363419.setOnClickListener(null);
    view2131363419 = null;
    tvResendSmsView.setOnClickListener(null);
    tvResendSmsView = null;
    view2131366781.setOnClickListener(null);
    view2131366781 = null;
  }
}
