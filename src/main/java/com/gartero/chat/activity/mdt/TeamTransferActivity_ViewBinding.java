/*
 * Connects only the iv_back view of TeamTransferActivity to its onClick through a Butter Knife
 * debouncing listener, which unbind removes again.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class TeamTransferActivity_ViewBinding implements Unbinder {
  public TeamTransferActivity target;

  public View view2131363377;

  @UiThread
  public TeamTransferActivity_ViewBinding(TeamTransferActivity target) {
    // Views are looked up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamTransferActivity_ViewBinding(final TeamTransferActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // The listener reaches the activity through the final constructor argument, so removing it in
    // unbind is what ends clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamTransferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
