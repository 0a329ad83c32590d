/*
 * Routes clicks from tv_back, v_organizer and v_receiver to the activity's single onClick, which
 * receives the clicked View to branch on. The fields keep each view so that unbind can later
 * remove its listener. unbind also releases the anonymous listeners, which hold the activity, and
 * it works only once.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ReferralRecordDetailActivity_ViewBinding implements Unbinder {
  public ReferralRecordDetailActivity target;

  public View backView;

  public View organizerView;

  public View receiverView;

  @UiThread
  public ReferralRecordDetailActivity_ViewBinding(ReferralRecordDetailActivity target) {
    // Uses the window's decor view as the root, which contains these ids only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReferralRecordDetailActivity_ViewBinding(final ReferralRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws IllegalStateException if its id is missing, so the layout must
    // contain all three ids for binding to finish.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_organizer, "method 'onClick'");
    organizerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_receiver, "method 'onClick'");
    receiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReferralRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws at the check above instead of touching
    // views that are already null.
    this.target = null;

    // Each listener captures target, so removing it keeps the views from holding the activity
    // after unbind.
    backView.setOnClickListener(null);
    backView = null;
    organizerView.setOnClickListener(null);
    organizerView = null;
    receiverView.setOnClickListener(null);
    receiverView = null;
  }
}
