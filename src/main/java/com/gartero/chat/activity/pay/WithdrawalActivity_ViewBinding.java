/*
 * Connects five of an activity's views to one click handler on that activity, and later
 * disconnects them. Either constructor can start the binding. The one-argument form passes the
 * activity's window decor view as the search root to the two-argument form. That form looks up
 * each id, stores the view in a buttonN field and attaches a debouncing listener. unbind may run
 * once after a completed constructor. It clears the target and then strips each listener.
 */
package com.gartero.chat.activity.pay;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class WithdrawalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to mark the bindings as already
   * released.
   */
  public WithdrawalActivity target;

  /**
   * Holds the iv_add view so unbind can remove its listener; button2 to button5 do the same for
   * ll_pay_type, iv_back, btn_submit and tv_all, in that order.
   */
  public View button1;

  public View button2;

  public View button3;

  public View button4;

  public View button5;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be
    // set, or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, with this
    // description in the message, so a layout without iv_add stops the binding at this step.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    button1 = view;
    // DebouncingOnClickListener shares one enabled flag across all instances and re-enables it
    // from a posted main-thread task, so two quick taps, even on different views, reach
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The only thing passed to the shared handler is the clicked view, so that view is what
        // distinguishes these five sources.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pay_type, "method 'onViewClicked'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The first call nulls target, so a repeat call throws here before touching the already-null
    // button fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class that captured target, so the view stops
    // keeping the activity reachable.
    button1.setOnClickListener(null);
    button1 = null;
    button2.setOnClickListener(null);
    button2 = null;
    button3.setOnClickListener(null);
    button3 = null;
    button4.setOnClickListener(null);
    button4 = null;
    button5.setOnClickListener(null);
    button5 = null;
  }
}
