/*
 * Connects three views of a TeamCreateSelectActivity window to the activity's onViewClicked(View)
 * through debounced listeners, keeping the views in fields. unbind() uses those fields to remove
 * the listeners, then clears them.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class TeamCreateSelectActivity_ViewBinding implements Unbinder {
  public TeamCreateSelectActivity target;

  public View backView;

  public View confirmView;

  public View teamView;

  @UiThread
  public TeamCreateSelectActivity_ViewBinding(TeamCreateSelectActivity target) {
    // Finds views under the window's decor view, which requires the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamCreateSelectActivity_ViewBinding(final TeamCreateSelectActivity target, View source) {
    this.target = target;

    View view;
    // All three listeners call onViewClicked with the tapped View, so the activity tells them
    // apart by that argument.
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.btn_save, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.tv_open_contacts, "method 'onViewClicked'");
    teamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Rejects a second unbind() with IllegalStateException, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    teamView.setOnClickListener(null);
    teamView = null;
  }
}
