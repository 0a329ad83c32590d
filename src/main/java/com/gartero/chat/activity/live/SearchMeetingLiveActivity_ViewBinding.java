/*
 * Routes clicks on SearchMeetingLiveActivity's btn_cancel to the activity's onClick through
 * ButterKnife's debouncing listener. The view is kept in backView so unbind can detach it once.
 */
package com.gartero.chat.activity.live;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SearchMeetingLiveActivity_ViewBinding implements Unbinder {
  public SearchMeetingLiveActivity target;

  public View backView;

  @UiThread
  public SearchMeetingLiveActivity_ViewBinding(SearchMeetingLiveActivity target) {
    // Searches the window's decor view, which requires the content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMeetingLiveActivity_ViewBinding(final SearchMeetingLiveActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_cancel, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first marks the binding as released, so a later call throws before it
    // reaches backView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
