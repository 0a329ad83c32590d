/*
 * Sends clicks on iv_back and btn_submit to the activity's one onClick, which receives the tapped
 * View to tell them apart. The constructor attaches both debounced listeners. unbind detaches them
 * and nulls the fields, and a second unbind throws.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RefuseReferralActivity_ViewBinding implements Unbinder {
  public RefuseReferralActivity target;

  public View backView;

  public View submitView;

  @UiThread
  public RefuseReferralActivity_ViewBinding(RefuseReferralActivity target) {
    // The decor view is the search root, so call this only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefuseReferralActivity_ViewBinding(final RefuseReferralActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    submitView = view;
    // The debounce drops a second tap that comes before it re-enables on the next main-thread
    // pass, so one quick double tap yields a single onClick for submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RefuseReferralActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled here, the guard above turns any repeated unbind into an
    // IllegalStateException.
    this.target = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
