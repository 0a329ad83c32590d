/*
 * Connects eight views of the VIP centre screen to the activity's single onClick handler and
 * disconnects them again. The one-argument constructor searches the activity's decor view. The
 * two-argument constructor finds each required view by id, keeps it in a field and attaches a
 * debouncing listener that forwards the click to the activity. unbind may run once, after which no
 * view keeps a listener pointing back at the activity.
 */
package com.gartero.chat.activity.vip;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * VIP中心
 */
public final class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and also the flag that makes a second unbind call throw.
   */
  public VipCenterActivity target;

  public View v2131363377;

  public View v2131363637;

  public View v2131362445;

  public View vCtrlPay;

  public View vTvOpenVip;

  public View vTvRightEnd;

  public View v2131362107;

  public View v2131362426;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity activity) {
    // Searches the whole window's view tree, so it must run after the activity has set its content
    // view, or the lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the 'onClick' binding, if the layout has no view with
    // this id, so all eight ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    v2131363377 = view;
    // The listener captures the constructor parameter, not the field, so it keeps the activity
    // reachable until unbind removes it; the debounce drops further clicks until the reset posted
    // after the first one has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    v2131363637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_kefu, "method 'onClick'");
    v2131362445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ctrl_pay, "method 'onClick'");
    vCtrlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_vip, "method 'onClick'");
    vTvOpenVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_end, "method 'onClick'");
    vTvRightEnd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onClick'");
    v2131362107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onClick'");
    v2131362426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first means a repeated call fails on the check above rather than on an
    // already-cleared view.
    target = null;
    v2131363377.setOnClickListener(null);
    v2131363377 = null;
    v2131363637.setOnClickListener(null);
    v2131363637 = null;
    v2131362445.setOnClickListener(null);
    v2131362445 = null;
    vCtrlPay.setOnClickListener(null);
    vCtrlPay = null;
    vTvOpenVip.setOnClickListener(null);
    vTvOpenVip = null;
    vTvRightEnd.setOnClickListener(null);
    vTvRightEnd = null;
    v2131362107.setOnClickListener(null);
    v2131362107 = null;
    v2131362426.setOnClickListener(null);
    v2131362426 = null;
  }
}
