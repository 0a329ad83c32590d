/*
 * Sends clicks on tv_back and tv_statistical to the same activity onClick, which must tell them
 * apart by the View it receives. Both listeners are attached in the constructor. unbind removes
 * them once, and a second call fails.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyReferralActivity_ViewBinding implements Unbinder {
  public MyReferralActivity target;

  public View backView;

  public View statisticalView;

  @UiThread
  public MyReferralActivity_ViewBinding(MyReferralActivity target) {
    // The search root is the window's decor view, so this needs the content view already set, or
    // the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReferralActivity_ViewBinding(final MyReferralActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_statistical, "method 'onClick'");
    statisticalView = view;
    // The debouncing listener drops a repeat click that arrives before it re-enables itself on the
    // next main-thread pass, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyReferralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is what makes the check above reject any later unbind call.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    statisticalView.setOnClickListener(null);
    statisticalView = null;
  }
}
