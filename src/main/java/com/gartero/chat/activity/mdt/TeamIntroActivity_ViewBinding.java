/*
 * Connects only the iv_back view of TeamIntroActivity to its onClick through a Butter Knife
 * debouncing listener, and detaches it again in unbind.
 */
package com.gartero.chat.activity.mdt;

import android.view.View;

import butterknife.Unbinder;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.gartero.chat.R;

public final class TeamIntroActivity_ViewBinding implements Unbinder {
  public TeamIntroActivity target;

  public View view2131363377;

  @UiThread
  public TeamIntroActivity_ViewBinding(TeamIntroActivity target) {
    // Searches the decor view, so the activity's layout must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamIntroActivity_ViewBinding(final TeamIntroActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
    // The listener keeps the final constructor argument reachable until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TeamIntroActivity target = this.target;
    // Clearing target before the view makes unbind single-use, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131363377.setOnClickListener(null);
    view2131363377 = null;
  }
}
