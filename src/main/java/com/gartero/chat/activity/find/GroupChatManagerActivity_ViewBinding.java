/*
 * Sends clicks on tv_left and tv_right of a GroupChatManagerActivity to its onClick(View). The
 * left view is kept as viewTitleLeft and the right as view2131366601, and unbind clears both
 * listeners and references, working only once.
 */
package com.gartero.chat.activity.find;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class GroupChatManagerActivity_ViewBinding implements Unbinder {
  public GroupChatManagerActivity target;

  public View viewTitleLeft;

  public View view2131366601;

  @UiThread
  public GroupChatManagerActivity_ViewBinding(GroupChatManagerActivity target) {
    // This single-argument form binds against the decor view, so it must run after the activity's
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatManagerActivity_ViewBinding(final GroupChatManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_left, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClick'");
    view2131366601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind twice throws here, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    view2131366601.setOnClickListener(null);
    view2131366601 = null;
  }
}
