/*
 * Wires the back icon and the tv_fenxiang view of ActivityUserListActivity to its onClick,
 * searching the window decor view when only the activity is given. It binds no fields, and unbind
 * detaches both listeners and throws if called a second time.
 */
package com.gartero.chat.activity.activities;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ActivityUserListActivity_ViewBinding implements Unbinder {
  public ActivityUserListActivity target;

  public View view2131363377;

  public View view2131362068;

  @UiThread
  public ActivityUserListActivity_ViewBinding(ActivityUserListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityUserListActivity_ViewBinding(final ActivityUserListActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is not in the layout, and the quoted text names the
    // method in that error.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_fenxiang, "method 'onClick'");
    view2131362068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target right after the check is what makes a repeated unbind throw.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362068.setOnClickListener(null);
    view2131362068 = null;
  }
}
