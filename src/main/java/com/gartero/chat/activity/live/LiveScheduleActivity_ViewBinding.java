/*
 * Connects LiveScheduleActivity's iv_back and tv_date views to the activity's onClick, with
 * ButterKnife's debouncing listener guarding against rapid repeat clicks. The views are kept so
 * unbind can remove the listeners, and construction throws if either id is missing from the
 * layout.
 */
package com.gartero.chat.activity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class LiveScheduleActivity_ViewBinding implements Unbinder {
  public LiveScheduleActivity target;

  public View backView;

  public View actionView;

  @UiThread
  public LiveScheduleActivity_ViewBinding(LiveScheduleActivity target) {
    // The single-argument form uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveScheduleActivity_ViewBinding(final LiveScheduleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_date, "method 'onClick'");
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
    // A null target means unbind already ran, so a second call fails here instead of dereferencing
    // the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    actionView.setOnClickListener(null);
    actionView = null;
  }
}
