/*
 * Binds FriendReportFormActivity's back and submit views to its onClick handler through debounced
 * click listeners, without storing either view on the activity. unbind detaches both listeners and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.gartero.chat.activity.friend;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class FriendReportFormActivity_ViewBinding implements Unbinder {
  public FriendReportFormActivity target;

  public View backView;

  public View submitView;

  @UiThread
  public FriendReportFormActivity_ViewBinding(FriendReportFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendReportFormActivity_ViewBinding(FriendReportFormActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks this binder as cleared; there are no activity fields to reset here.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
