/*
 * Connects the back and btn_next views of TeamMemberSelectActivity to its one onClick through
 * Butter Knife debouncing listeners. unbind, allowed only once, removes both listeners and clears
 * the fields.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamMemberSelectActivity_ViewBinding implements Unbinder {
  public TeamMemberSelectActivity target;

  public View view2131363377;

  public View view2131362127;

  @UiThread
  public TeamMemberSelectActivity_ViewBinding(TeamMemberSelectActivity target) {
    // Uses the decor view as the root, so both ids must exist in the layout already set on the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamMemberSelectActivity_ViewBinding(final TeamMemberSelectActivity target, View source) {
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
    // Throws if btn_next is missing, leaving the back listener from the previous step attached.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_next, "method 'onClick'");
    view2131362127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamMemberSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Both fields are non-null here because the constructor either sets them or fails.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
