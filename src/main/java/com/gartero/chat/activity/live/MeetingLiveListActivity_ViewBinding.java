/*
 * Connects MeetingLiveListActivity's iv_back, iv_post and iv_right views to its single onClick,
 * which must tell them apart by view id, each through ButterKnife's debouncing listener. The three
 * views are kept so unbind can clear their listeners, and unbind may run only once.
 */
package com.gartero.chat.activity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class MeetingLiveListActivity_ViewBinding implements Unbinder {
  public MeetingLiveListActivity target;

  public View backView;

  public View actionView;

  public View thirdActionView;

  @UiThread
  public MeetingLiveListActivity_ViewBinding(MeetingLiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeetingLiveListActivity_ViewBinding(final MeetingLiveListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the id and the bound method when a view
    // is missing, so the layout must contain all three ids.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onClick'");
    actionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
    thirdActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners ends the views' references to the activity, which the anonymous
    // listeners hold.
    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
    thirdActionView.setOnClickListener(null);
    thirdActionView = null;
  }
}
