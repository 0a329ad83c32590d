/*
 * Connects iv_back to the activity's onClick on construction and disconnects it in unbind, which
 * may run only once. Without a root argument, the lookup uses the window's decor view.
 */
package com.gartero.chat.activity.referral;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SelectMyFriendActivity_ViewBinding implements Unbinder {
  public SelectMyFriendActivity target;

  public View backView;

  @UiThread
  public SelectMyFriendActivity_ViewBinding(SelectMyFriendActivity target) {
    // Call after setContentView, since iv_back must already be in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectMyFriendActivity_ViewBinding(final SelectMyFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if iv_back is absent, with the quoted text in
    // the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMyFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listener releases its captured reference to target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
