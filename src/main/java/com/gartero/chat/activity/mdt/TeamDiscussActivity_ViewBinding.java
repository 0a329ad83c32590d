/*
 * Connects the iv_back and iv_search views of TeamDiscussActivity to its one onClick through
 * Butter Knife debouncing listeners. Each view is kept in a field so unbind can detach its
 * listener and release it.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class TeamDiscussActivity_ViewBinding implements Unbinder {
  public TeamDiscussActivity target;

  public View view2131363377;

  public View view2131363656;

  @UiThread
  public TeamDiscussActivity_ViewBinding(TeamDiscussActivity target) {
    // Binds against the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDiscussActivity_ViewBinding(final TeamDiscussActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same lookup as iv_back, so a missing iv_search throws after the back button is already
    // wired.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    view2131363656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamDiscussActivity target = this.target;
    // A second call throws here, because the first one cleared target before releasing the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131363656.setOnClickListener(null);
    view2131363656 = null;
  }
}
