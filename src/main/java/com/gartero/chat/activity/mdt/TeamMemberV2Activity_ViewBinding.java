/*
 * Connects only the back view of TeamMemberV2Activity to its onClick through a Butter Knife
 * debouncing listener, and removes it in unbind.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamMemberV2Activity_ViewBinding implements Unbinder {
  public TeamMemberV2Activity target;

  public View view2131363377;

  @UiThread
  public TeamMemberV2Activity_ViewBinding(TeamMemberV2Activity target) {
    // The decor view is searched, so the layout must be set before binding or findRequiredView
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMemberV2Activity_ViewBinding(final TeamMemberV2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMemberV2Activity target = this.target;
    // unbind is single-use: target is cleared first, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
