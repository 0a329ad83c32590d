/*
 * Connects iv_back, tv_income and btn_red_submit in a SendRedEnvelopeActivity layout to the
 * activity's onClick through debouncing listeners, keeping the views in askView, actionView and
 * confirmPaymentView. The constructor must run after the layout is set. unbind must run at most
 * once, and it releases the listeners that capture the activity.
 */
package com.gartero.chat.activity.redenvelope;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SendRedEnvelopeActivity_ViewBinding implements Unbinder {
  public SendRedEnvelopeActivity target;

  public View askView;

  public View actionView;

  public View confirmPaymentView;

  @UiThread
  public SendRedEnvelopeActivity_ViewBinding(SendRedEnvelopeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendRedEnvelopeActivity_ViewBinding(final SendRedEnvelopeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    askView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_red_submit, "method 'onClick'");
    confirmPaymentView = view;
    // Debouncing drops a second tap on btn_red_submit that arrives before the main thread
    // re-enables clicks, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the captured activity reference, so the views no longer keep it
    // reachable after unbind.
    askView.setOnClickListener(null);
    askView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    confirmPaymentView.setOnClickListener(null);
    confirmPaymentView = null;
  }
}
