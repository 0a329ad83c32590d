/*
 * Wires one click handler for a FriendDetailActivity: the constructor finds the view with id
 * image_back and attaches a debouncing listener that calls the activity's no-argument onClick.
 * unbind may run once; it clears the target and detaches that listener.
 */
package com.gartero.chat.activity.friend;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class FriendDetailActivity_ViewBinding implements Unbinder {
  public FriendDetailActivity target;

  public View onClickView;

  @UiThread
  public FriendDetailActivity_ViewBinding(FriendDetailActivity target) {
    // The activity's content view must already be set, since the lookup from the decor view throws
    // if the view is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendDetailActivity_ViewBinding(final FriendDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, com.gartero.chat.R.id.image_back, "method 'onClick'");
    onClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    FriendDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so a repeated unbind hits the check above instead of touching the cleared view.
    this.target = null;

    onClickView.setOnClickListener(null);
    onClickView = null;
  }
}
