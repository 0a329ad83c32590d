/*
 * Routes clicks on seven of the activity's views to its single onClick method and removes those
 * routes in unbind. The constructor looks up iv_back, btn_submit, ll_hospital, tv_address, tv_fee,
 * btn_next_month and btn_pre_month in that order. It stores each in button1 to button7, and a
 * missing id throws IllegalStateException and ends construction. Every listener is a debouncing
 * one, so clicks are throttled across all seven views together. unbind runs once after a completed
 * constructor.
 */
package com.gartero.chat.activity.plus;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class UnfixedSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the guard in unbind relies on this.
   */
  public UnfixedSettingActivity target;

  public View button1;

  public View button2;

  public View button3;

  public View button4;

  public View button5;

  public View button6;

  public View button7;

  @UiThread
  public UnfixedSettingActivity_ViewBinding(UnfixedSettingActivity target) {
    // Uses the decor view so the lookups cover the entire window, not only a sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnfixedSettingActivity_ViewBinding(final UnfixedSettingActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception message for a missing view.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    button1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    button2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hospital, "method 'onClick'");
    button3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "method 'onClick'");
    button4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fee, "method 'onClick'");
    button5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_next_month and btn_pre_month share onClick with the rest. Example: tapping next and then
    // previous before the first tap's re-enable runs calls onClick once, for the next tap.
    view = Utils.findRequiredView(source, R.id.btn_next_month, "method 'onClick'");
    button6 = view;
    // Each listener captures the final target parameter, which keeps the activity reachable from
    // the view until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pre_month, "method 'onClick'");
    button7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind already ran; throwing here stops the second call before it
    // touches null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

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
    button6.setOnClickListener(null);
    button6 = null;
    // btn_pre_month is released last, and after this line none of the seven views reaches the
    // activity through these listeners.
    button7.setOnClickListener(null);
    button7 = null;
  }
}
