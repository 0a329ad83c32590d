/*
 * Connects the iv_back and fl_intro views of TeamDetailTwoActivity to its one onClick method
 * through Butter Knife debouncing listeners. The constructor finds both views and installs the
 * listeners. unbind later removes them, clears every reference, and may run only once.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamDetailTwoActivity_ViewBinding implements Unbinder {
  public TeamDetailTwoActivity target;

  public View view2131363377;

  public View view2131362871;

  @UiThread
  public TeamDetailTwoActivity_ViewBinding(TeamDetailTwoActivity target) {
    // Looks views up under the window's decor view, so the activity's layout must already be set
    // or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamDetailTwoActivity_ViewBinding(final TeamDetailTwoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // The listener holds the final constructor argument, not the field, so only removing it in
    // unbind stops clicks from reaching the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.fl_intro, "method 'onClick'");
    view2131362871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamDetailTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362871.setOnClickListener(null);
    view2131362871 = null;
  }
}
