/*
 * Wires the back control and the right-hand control of the team list screen to the activity's
 * onClick and removes that wiring on unbind. Both views are required, kept in fields and given
 * debouncing listeners that pass the tapped view on. unbind may run once and throws on a second
 * call.
 */
package com.gartero.chat.activity.team;

import android.view.View;

import butterknife.Unbinder;

import com.gartero.chat.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyTeamActivity_ViewBinding implements Unbinder {
  public MyTeamActivity target;

  public View view2131363377;

  public View view2131366601;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    // Looks the views up in the window's decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when iv_back is absent, so tv_right is never bound in that case.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131363377 = view;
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
    // target doubles as the cleared marker: null means unbind already ran, and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removes each listener before dropping the field, so neither view keeps a reference to the
    // activity.
    view2131363377.setOnClickListener(null);
    view2131363377 = null;
    view2131366601.setOnClickListener(null);
    view2131366601 = null;
  }
}
