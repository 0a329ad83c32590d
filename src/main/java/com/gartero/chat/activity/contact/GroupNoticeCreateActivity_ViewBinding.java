/*
 * Wires a GroupNoticeCreateActivity's back and save views to its onClick handler through debounced
 * listeners, and removes that wiring again. The constructor looks up each view under the given
 * root, keeps it in a field and attaches a listener. unbind() clears target first and then
 * detaches each kept listener, so it can only follow construction.
 */
package com.gartero.chat.activity.contact;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

/**
 * Routes clicks on views R.id.iv_back and R.id.btn_save to target.onClick. A second unbind() throws
 * because target is already null.
 */
public final class GroupNoticeCreateActivity_ViewBinding implements Unbinder {
  public GroupNoticeCreateActivity target;

  public View view2131363377;

  public View view2131362127;

  @UiThread
  public GroupNoticeCreateActivity_ViewBinding(GroupNoticeCreateActivity target) {
    // Uses the window's decor view as the search root, so both ids must exist in the activity's
    // current view tree or findRequiredView throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupNoticeCreateActivity_ViewBinding(final GroupNoticeCreateActivity target,
      View source) {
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
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The views are kept in fields only so their listeners can be removed here; once the listener
    // is detached it no longer references target.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
  }
}
