/*
 * Connects four views of UniversalPhoneVerificationActivity (iv_back, tv_send, btn_submit and
 * ll_area_code) to the activity's onViewClicked(View). The constructor looks up each view, stores
 * it and sets a forwarding click listener. unbind later clears those listeners through the stored
 * fields. Because every view shares one handler, the activity tells them apart by the View it
 * receives.
 */
package com.gartero.chat.activity.pay;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public class UniversalPhoneVerificationActivity_ViewBinding implements Unbinder {
  public UniversalPhoneVerificationActivity target;

  public View ivBackView;

  public View tvSendView;

  public View btnSubmitView;

  public View llAreaCodeView;

  @UiThread
  public UniversalPhoneVerificationActivity_ViewBinding(UniversalPhoneVerificationActivity target) {
    // The single-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UniversalPhoneVerificationActivity_ViewBinding(final UniversalPhoneVerificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, so all four views must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The listener captures target; the view holds the activity until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area_code, "method 'onViewClicked'");
    llAreaCodeView = view;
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
    UniversalPhoneVerificationActivity target = this.target;
    // A repeated unbind is rejected here, because the first call nulls target and all four view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llAreaCodeView.setOnClickListener(null);
    llAreaCodeView = null;
  }
}
