/*
 * Connects AddMeetingLiveActivity's iv_back and btn_submit views to the activity's onClick through
 * ButterKnife's debouncing listener, which drops a repeat click that arrives before the previous
 * one is handled. Both views are kept so unbind can detach them, and each lookup throws if its id
 * is absent from the layout.
 */
package com.gartero.chat.activity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gartero.chat.R;

public final class AddMeetingLiveActivity_ViewBinding implements Unbinder {
  public AddMeetingLiveActivity target;

  public View backView;

  public View actionView;

  @UiThread
  public AddMeetingLiveActivity_ViewBinding(AddMeetingLiveActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMeetingLiveActivity_ViewBinding(final AddMeetingLiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    actionView = view;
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

    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
