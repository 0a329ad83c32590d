/*
 * Connects the ll_back and ll_add views of TeamListActivity to its one onClick through Butter
 * Knife debouncing listeners. unbind removes both listeners and drops the view references, and may
 * be called only once.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamListActivity_ViewBinding implements Unbinder {
  public TeamListActivity target;

  public View view2131363377;

  public View view2131365560;

  @UiThread
  public TeamListActivity_ViewBinding(TeamListActivity target) {
    // The decor view is the search root, so both ids must be present in the layout already set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamListActivity_ViewBinding(final TeamListActivity target, View source) {
    this.target = target;

    View view;
    // The field keeps this ll_back view until unbind. findRequiredView throws rather than
    // returning null when the id is absent.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_back, "method 'onClick'");
    view2131363377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.ll_add, "method 'onClick'");
    view2131365560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131365560.setOnClickListener(null);
    view2131365560 = null;
  }
}
